// Part of the stand-in for the GenSee SDK (not served by any registry): stands in for the GenSee
// live and vod service that the SDK classes (Player, VodSite, VodPlayer) talk to. It runs in this
// process: per room number it keeps who is in the room and what was said there, and a recording of
// that number replays that chat and those questions. There is no network and no media.
package com.gensee.server;

import android.os.SystemClock;

import com.gensee.chat.msg.AbsChatMessage;
import com.gensee.chat.msg.PrivateMessage;
import com.gensee.chat.msg.PublicMessage;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.QAMsg;
import com.gensee.entity.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LiveServer {

    /**
     * Chat target meaning "everyone in the room".
     */
    public static final long PUBLIC_ID = -1000L;

    private static final String VOD_PREFIX = "vod-";

    private static final Map<String, Room> ROOMS = new HashMap<>();
    private static long lastUserId = 10000L;
    private static int lastQuestId = 0;

    private LiveServer() {
    }

    /**
     * The room with this number; it is opened when first asked for.
     */
    public static synchronized Room open(String number) {
        Room room = ROOMS.get(number);
        if (room == null) {
            room = new Room();
            ROOMS.put(number, room);
        }
        return room;
    }

    /**
     * The room with this number, or null when it was never opened.
     */
    public static synchronized Room find(String number) {
        return ROOMS.get(number);
    }

    /**
     * A fresh id for a member joining a room.
     */
    public static synchronized long newUserId() {
        return ++lastUserId;
    }

    private static synchronized String newQuestId() {
        return "q" + (++lastQuestId);
    }

    /**
     * The id of the recording made in the room with this number.
     */
    public static String recordingId(String number) {
        return VOD_PREFIX + number;
    }

    /**
     * The room number a recording id was made from, or null when the id is not a recording id.
     */
    public static String recordingNumber(String vodId) {
        if (vodId == null || !vodId.startsWith(VOD_PREFIX) || vodId.length() == VOD_PREFIX.length()) {
            return null;
        }
        return vodId.substring(VOD_PREFIX.length());
    }

    /**
     * What the room tells a member. It is called on the sender's thread, so a member hands the news
     * over to its own thread.
     */
    public interface Member {
        UserInfo getSelf();

        void onChat(AbsChatMessage msg);

        void onQa(QAMsg msg);

        void onUserJoin(UserInfo user);

        void onUserLeave(UserInfo user);

        void onRosterTotal(int total);
    }

    private static final class ChatRecord {
        final long senderId;
        final String senderName;
        final String rich;

        ChatRecord(long senderId, String senderName, String rich) {
            this.senderId = senderId;
            this.senderName = senderName;
            this.rich = rich;
        }
    }

    private static final class QaRecord {
        final String questId;
        final String ownerName;
        final String question;

        QaRecord(String questId, String ownerName, String question) {
            this.questId = questId;
            this.ownerName = ownerName;
            this.question = question;
        }
    }

    public static final class Room {
        private final long openedAt = SystemClock.elapsedRealtime();
        private long lastActivityAt = openedAt;
        private final List<Member> members = new ArrayList<>();
        private final List<ChatRecord> chat = new ArrayList<>();
        private final List<QaRecord> qa = new ArrayList<>();

        private Room() {
        }

        /**
         * Adds a member; the others hear that they came, everyone hears the new head count.
         */
        public synchronized void enter(Member member) {
            if (members.contains(member)) {
                return;
            }
            members.add(member);
            touch();
            for (Member other : members) {
                if (other != member) {
                    other.onUserJoin(member.getSelf());
                }
                other.onRosterTotal(members.size());
            }
        }

        /**
         * Removes a member; those who stay hear that they left and the new head count.
         */
        public synchronized void exit(Member member) {
            if (!members.remove(member)) {
                return;
            }
            touch();
            for (Member other : members) {
                other.onUserLeave(member.getSelf());
                other.onRosterTotal(members.size());
            }
        }

        public synchronized List<UserInfo> roster() {
            List<UserInfo> users = new ArrayList<>();
            for (Member member : members) {
                users.add(member.getSelf());
            }
            return users;
        }

        /**
         * Sends a chat line. To {@link #PUBLIC_ID} it reaches every member, the sender included, and
         * goes into the room's record; to a member id it reaches that member only. Returns false when
         * the sender is not in the room or the addressee is not there.
         */
        public synchronized boolean chat(Member from, String rich, long toId) {
            if (!members.contains(from)) {
                return false;
            }
            UserInfo sender = from.getSelf();
            if (toId == PUBLIC_ID) {
                chat.add(new ChatRecord(sender.getUserId(), sender.getName(), rich));
                touch();
                for (Member member : members) {
                    member.onChat(new PublicMessage(sender.getUserId(), sender.getName(), rich));
                }
                return true;
            }
            for (Member member : members) {
                if (member.getSelf().getUserId() == toId) {
                    touch();
                    member.onChat(new PrivateMessage(sender.getUserId(), sender.getName(), rich));
                    return true;
                }
            }
            return false;
        }

        /**
         * Asks a question. It goes into the room's record and back to the asker; it has no answer
         * until a teacher gives one. Returns false when the asker is not in the room.
         */
        public synchronized boolean ask(Member from, String question) {
            if (!members.contains(from)) {
                return false;
            }
            UserInfo owner = from.getSelf();
            QaRecord record = new QaRecord(newQuestId(), owner.getName(), question);
            qa.add(record);
            touch();
            from.onQa(new QAMsg(record.questId, record.ownerName, record.question, null, null));
            return true;
        }

        /**
         * The public chat said in the room so far, oldest first.
         */
        public synchronized List<ChatMsg> chatHistory() {
            List<ChatMsg> list = new ArrayList<>();
            for (ChatRecord record : chat) {
                list.add(new ChatMsg(record.senderName, record.rich));
            }
            return list;
        }

        /**
         * The questions asked in the room so far, oldest first.
         */
        public synchronized List<QAMsg> qaHistory() {
            List<QAMsg> list = new ArrayList<>();
            for (QaRecord record : qa) {
                list.add(new QAMsg(record.questId, record.ownerName, record.question, null, null));
            }
            return list;
        }

        /**
         * How long the room has been recorded: from its opening to the last thing that happened in
         * it, in milliseconds.
         */
        public synchronized long recordedLength() {
            return lastActivityAt - openedAt;
        }

        private void touch() {
            lastActivityAt = SystemClock.elapsedRealtime();
        }
    }
}
