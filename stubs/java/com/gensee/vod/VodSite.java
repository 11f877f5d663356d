// Stands in for the GenSee SDK class com.gensee.vod.VodSite (not served by any registry); written
// from this app's callers. It resolves a recording from the room number of its join URL and pages
// the chat and Q&A history that the stand-in service (com.gensee.server.LiveServer) holds for that
// room. Results are reported on the main thread.
package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.server.LiveServer;
import com.gensee.taskret.OnTaskRet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VodSite {

    private static final int ERR_NO_SUCH_VIDEO = 15;
    private static final int PAGE_SIZE = 20;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnVodListener listener;

    public VodSite(Context context) {
    }

    /**
     * Makes the vod service ready; the callback hears that it is.
     */
    public static void init(Context context, final OnTaskRet ret) {
        if (ret == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ret.onTaskRet(true, 0, "");
            }
        });
    }

    public void setVodListener(OnVodListener listener) {
        this.listener = listener;
    }

    /**
     * Resolves the recording of the room param names: the listener hears its id and then its
     * details, or error 15 (no such video) when there is no room number or site.
     */
    public void getVodObject(InitParam param) {
        if (param == null || TextUtils.isEmpty(param.getNumber()) || TextUtils.isEmpty(param.getDomain())) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onVodErr(ERR_NO_SUCH_VIDEO);
                    }
                }
            });
            return;
        }
        final String number = param.getNumber();
        final String vodId = LiveServer.recordingId(number);
        LiveServer.Room room = LiveServer.find(number);
        final VodObject detail = new VodObject(vodId, number, room == null ? 0L : room.recordedLength());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVodObject(vodId);
                    listener.onVodDetail(detail);
                }
            }
        });
    }

    /**
     * Page pageIndex (from 1) of the recording's chat, oldest first; the last argument of the
     * answer tells whether more pages follow.
     */
    public void getChatHistory(final String vodId, final int pageIndex) {
        LiveServer.Room room = LiveServer.find(LiveServer.recordingNumber(vodId));
        List<ChatMsg> all = room == null ? Collections.<ChatMsg>emptyList() : room.chatHistory();
        final List<ChatMsg> page = page(all, pageIndex);
        final boolean more = hasMore(all, pageIndex);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onChatHistory(vodId, page, pageIndex, more);
                }
            }
        });
    }

    /**
     * Page pageIndex (from 1) of the recording's questions, oldest first; the last argument of the
     * answer tells whether more pages follow.
     */
    public void getQaHistory(final String vodId, final int pageIndex) {
        LiveServer.Room room = LiveServer.find(LiveServer.recordingNumber(vodId));
        List<QAMsg> all = room == null ? Collections.<QAMsg>emptyList() : room.qaHistory();
        final List<QAMsg> page = page(all, pageIndex);
        final boolean more = hasMore(all, pageIndex);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onQaHistory(vodId, page, pageIndex, more);
                }
            }
        });
    }

    private static <T> List<T> page(List<T> all, int pageIndex) {
        int from = (Math.max(pageIndex, 1) - 1) * PAGE_SIZE;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
    }

    private static boolean hasMore(List<?> all, int pageIndex) {
        return Math.max(pageIndex, 1) * PAGE_SIZE < all.size();
    }

    /**
     * What the vod site reports. Error codes: -108 authentication failed, -105 expired, -103 site
     * unavailable, 14 player could not start, 15 no such video, 17 playing failed, 18 not playable on
     * mobile devices.
     */
    public interface OnVodListener {
        void onVodObject(String vodId);

        void onVodErr(int errCode);

        void onVodDetail(VodObject vodObject);

        void onChatHistory(String vodId, List<ChatMsg> list, int pageIndex, boolean more);

        void onQaHistory(String vodId, List<QAMsg> list, int pageIndex, boolean more);
    }
}
