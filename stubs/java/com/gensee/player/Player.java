// Stands in for the GenSee SDK class com.gensee.player.Player (not served by any registry); written
// from this app's callers. It joins the stand-in service's room (com.gensee.server.LiveServer),
// reports the join result and the room's state, and carries chat and questions to and from the
// room. It renders no audio, video or documents.
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.chat.msg.AbsChatMessage;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.UserInfo;
import com.gensee.server.LiveServer;
import com.gensee.view.GSChatView;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSQaView;
import com.gensee.view.GSVideoView;

import java.util.ArrayList;
import java.util.List;

public class Player {

    private static final int JOIN_OK = 6;
    private static final int JOIN_CONNECTING = 7;
    private static final int JOIN_FAILED = 8;
    private static final int LEAVE_NORMAL = 1;

    /**
     * Everything the player reports is handed over to the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnPlayListener listener;
    private LiveServer.Room room;
    private UserInfo self;
    private boolean publishing;

    private GSVideoView videoView;
    private GSDocViewGx docView;
    private GSChatView chatView;
    private GSQaView qaView;

    private boolean videoStopped;
    private boolean audioStopped;

    private final LiveServer.Member member = new LiveServer.Member() {
        @Override
        public UserInfo getSelf() {
            return self;
        }

        @Override
        public void onChat(final AbsChatMessage msg) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (chatView != null) {
                        chatView.onChatMessage(msg);
                    }
                }
            });
        }

        @Override
        public void onQa(final QAMsg msg) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (qaView != null) {
                        qaView.onQaMessage(msg);
                    }
                }
            });
        }

        @Override
        public void onUserJoin(final UserInfo user) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onUserJoin(user);
                    }
                }
            });
        }

        @Override
        public void onUserLeave(final UserInfo user) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onUserLeave(user);
                    }
                }
            });
        }

        @Override
        public void onRosterTotal(final int total) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRosterTotal(total);
                    }
                }
            });
        }
    };

    /**
     * Joins the room param names. The listener hears "connecting" (7), then "joined" (6) followed by
     * the room's state (the broadcast is on, the head count), or a failed join when the room number
     * or the site is missing. Joining again first leaves the room joined before.
     */
    public void join(Context context, InitParam param, OnPlayListener listener) {
        this.listener = listener;
        if (room != null) {
            room.exit(member);
            room = null;
        }
        postJoin(JOIN_CONNECTING);
        if (context == null || param == null || TextUtils.isEmpty(param.getNumber())
                || TextUtils.isEmpty(param.getDomain())) {
            postJoin(JOIN_FAILED);
            return;
        }
        UserInfo user = new UserInfo();
        user.setUserId(LiveServer.newUserId());
        user.setName(param.getNickName());
        self = user;
        publishing = true;
        final LiveServer.Room joined = LiveServer.open(param.getNumber());
        room = joined;
        postJoin(JOIN_OK);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (room != joined) {
                    return;
                }
                if (Player.this.listener != null) {
                    Player.this.listener.onPublish(publishing);
                }
                if (chatView != null) {
                    chatView.onPublish(publishing);
                }
            }
        });
        // Entering reports the head count, so it comes after "joined".
        joined.enter(member);
    }

    private void postJoin(final int code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onJoin(code);
                }
            }
        });
    }

    /**
     * Leaves the room; the listener hears "left" (1).
     */
    public void leave() {
        if (room == null) {
            return;
        }
        room.exit(member);
        room = null;
        self = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLeave(LEAVE_NORMAL);
                }
            }
        });
    }

    /**
     * Lets go of the listener and the views; nothing is reported after this.
     */
    public void release(Context context) {
        if (room != null) {
            room.exit(member);
            room = null;
            self = null;
        }
        listener = null;
        videoView = null;
        docView = null;
        if (chatView != null) {
            chatView.setPlayer(null);
            chatView = null;
        }
        if (qaView != null) {
            qaView.setPlayer(null);
            qaView = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * true stops receiving the room's video, false receives it again.
     */
    public void videoSet(boolean stop) {
        videoStopped = stop;
    }

    /**
     * true stops receiving the room's audio, false receives it again.
     */
    public void audioSet(boolean stop) {
        audioStopped = stop;
    }

    public void setGSVideoView(GSVideoView view) {
        videoView = view;
    }

    public void setGSDocViewGx(GSDocViewGx view) {
        docView = view;
    }

    /**
     * The chat view sends through this player and lists what the room says from now on.
     */
    public void setGSChatView(GSChatView view) {
        chatView = view;
        if (view != null) {
            view.setPlayer(this);
            if (room != null) {
                view.onPublish(publishing);
            }
        }
    }

    /**
     * The Q&A view asks through this player and lists the answers it gets from now on.
     */
    public void setGSQaView(GSQaView view) {
        qaView = view;
        if (view != null) {
            view.setPlayer(this);
        }
    }

    /**
     * This user as the room knows them, or null while not in a room.
     */
    public UserInfo getSelfInfo() {
        return room == null ? null : self;
    }

    /**
     * Who is in the room now; empty while not in a room.
     */
    public List<UserInfo> getRoster() {
        return room == null ? new ArrayList<UserInfo>() : room.roster();
    }

    /**
     * Sends a chat line (rich text) to everyone ({@link LiveServer#PUBLIC_ID}) or to one member. Returns false
     * when not in a room or the addressee has gone.
     */
    public boolean chatTo(String rich, long toUserId) {
        return room != null && room.chat(member, rich, toUserId);
    }

    /**
     * Asks the room a question. Returns false when not in a room.
     */
    public boolean question(String text) {
        return room != null && room.ask(member, text);
    }
}
