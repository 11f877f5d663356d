/*
 * Part of the stand-in server (see StubServer): the live classes' endpoints on
 * portal.example/api/live/ (a class's tutoring sessions by status, the members of a session,
 * watch records) and the analytics uploads on analytics.example, which are stored as posted.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.zip.GZIPInputStream;

class LiveRoutes {

    private static final String API = "portal.example/api/live/";

    static void register(StubServer s) {
        s.route(API + "getLiveList", r -> {
            JsonArray matching = new JsonArray();
            for (JsonElement element : s.table("liveTutors")) {
                JsonObject tutor = element.getAsJsonObject();
                if (r.get("TERMCOURSE_ID").equals(StubServer.text(tutor, "TERMCOURSE_ID"))
                        && r.get("CLASS_ID").equals(StubServer.text(tutor, "CLASS_ID"))
                        && r.get("COURSE_TYPE").equals(status(tutor))) {
                    matching.add(info(s, tutor));
                }
            }
            int size = Math.max(StubServer.number(r.get("PAGE_SIZE"), 10), 1);
            int from = (Math.max(StubServer.number(r.get("PAGE_INDEX"), 1), 1) - 1) * size;
            JsonArray list = new JsonArray();
            for (int i = from; i < matching.size() && i < from + size; i++) {
                list.add(matching.get(i));
            }
            JsonObject out = new JsonObject();
            out.addProperty("COUNT", matching.size());
            out.add("list", list);
            return out;
        });
        s.route(API + "getTutorNumber", r -> {
            JsonObject tutor = s.first("liveTutors", "ONLINETUTOR_ID", r.get("ONLINETUTOR_ID"));
            JsonArray members = new JsonArray();
            if (tutor != null) {
                for (String userId : members(s, tutor)) {
                    JsonObject user = s.first("users", "USER_ID", userId);
                    JsonObject member = new JsonObject();
                    member.addProperty("REALNAME", user != null ? StubServer.text(user, "USER_NAME") : userId);
                    member.addProperty("IMG_PATH", StubServer.text(user, "HEAD_IMAGE"));
                    members.add(member);
                }
            }
            JsonObject out = new JsonObject();
            out.add("memberList", members);
            return out;
        });
        s.route(API + "saveWatchRecord", r -> {
            JsonObject record = new JsonObject();
            for (String key : new String[]{"USER_ID", "USER_NAME", "ACTIVITY_MARK", "MOBILE", "DATA_SOURCE"}) {
                record.addProperty(key, r.get(key));
            }
            record.addProperty("CREATED_DT", AppRoutes.now());
            s.table("liveWatchRecords").add(record);
            return StubServer.ok(record);
        });
        StubServer.Route analytics = r -> {
            JsonObject upload = new JsonObject();
            upload.addProperty("PATH", r.path);
            upload.addProperty("CREATED_DT", AppRoutes.now());
            String body = new String(unzip(r.body), StandardCharsets.UTF_8);
            try {
                upload.add("BODY", JsonParser.parseString(body));
            } catch (RuntimeException e) {
                upload.addProperty("BODY", body);
            }
            s.table("analyticsUploads").add(upload);
            JsonObject result = new JsonObject();
            result.addProperty("stored", s.table("analyticsUploads").size());
            return StubServer.ok(result);
        };
        s.route("analytics.example/sendEvents", analytics);
        s.route("analytics.example/abtest-api/api/senderrorlog", analytics);
    }

    /** tutoring (running now), notutor (not started) or tutorend (over), from the session's times. */
    private static String status(JsonObject tutor) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date now = new Date();
        if (now.before(format.parse(StubServer.text(tutor, "ONLINETUTOR_START")))) {
            return "notutor";
        }
        return now.after(format.parse(StubServer.text(tutor, "ONLINETUTOR_FINISH"))) ? "tutorend" : "tutoring";
    }

    /** The session's members: those seeded and those who recorded watching its room. */
    private static Set<String> members(StubServer s, JsonObject tutor) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonElement member : tutor.getAsJsonArray("MEMBERS")) {
            out.add(member.getAsString());
        }
        String room = room(tutor);
        for (JsonElement element : s.table("liveWatchRecords")) {
            JsonObject record = element.getAsJsonObject();
            if (!room.isEmpty() && room.equals(StubServer.text(record, "ACTIVITY_MARK"))) {
                out.add(StubServer.text(record, "USER_ID"));
            }
        }
        return out;
    }

    private static String room(JsonObject tutor) {
        String url = StubServer.text(tutor, "STUDENTJOINURL").isEmpty() ? StubServer.text(tutor, "VIDEOJOINURL")
                : StubServer.text(tutor, "STUDENTJOINURL");
        return url.substring(url.lastIndexOf('/') + 1);
    }

    private static JsonObject info(StubServer s, JsonObject tutor) {
        JsonObject info = tutor.deepCopy();
        info.remove("MEMBERS");
        String start = StubServer.text(tutor, "ONLINETUTOR_START");
        info.addProperty("ONLINETUTOR_START_M", String.valueOf(Integer.parseInt(start.substring(5, 7))));
        info.addProperty("ONLINETUTOR_START_D", String.valueOf(Integer.parseInt(start.substring(8, 10))));
        info.addProperty("PARTICIPATE_NUM", String.valueOf(members(s, tutor).size()));
        return info;
    }

    /** The analytics client gzips its bodies; plain ones pass through. */
    private static byte[] unzip(byte[] body) throws java.io.IOException {
        if (body.length < 2 || (body[0] & 0xff) != 0x1f || (body[1] & 0xff) != 0x8b) {
            return body;
        }
        return StubServer.readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
    }
}
