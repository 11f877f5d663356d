/*
 * Part of the stand-in server (see StubServer): the app's own endpoints on portal.example
 * (account, courses, exams, lives, scores, notices, feedback), the version check on
 * updates.example and the file upload on upload.example / files.example.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

class AppRoutes {

    private static final String API = "portal.example/api/";

    static void register(StubServer s) {
        s.route(API + "login", r -> {
            JsonObject user = s.first("users", "USER_NO", r.get("username").trim(), "password", r.get("password"));
            if (user == null) {
                return StubServer.fail("账号或密码错误");
            }
            JsonObject login = new JsonObject();
            login.addProperty("userId", StubServer.text(user, "USER_ID"));
            return StubServer.ok(login);
        });
        s.route(API + "examUserInfo/getUserInfo", r -> {
            JsonObject user = s.first("users", "USER_ID", r.get("USER_ID"));
            if (user == null) {
                return StubServer.fail("用户不存在");
            }
            JsonObject copy = user.deepCopy();
            copy.remove("password");
            return StubServer.ok(copy);
        });
        s.route(API + "examUserInfo/updateUserInfo", r -> updateUserInfo(s, r));
        s.route(API + "check/sendVerificationCode", r -> {
            String code = String.format("%06d", new Random().nextInt(1000000));
            JsonObject sent = new JsonObject();
            sent.addProperty("PHONE_NUMBER", r.get("PHONE_NUMBER"));
            sent.addProperty("verCode", code);
            s.table("verificationCodes").add(sent);
            JsonObject result = new JsonObject();
            result.addProperty("verCode", code);
            return StubServer.ok(result);
        });
        s.route(API + "check/registerUser", r -> {
            String phone = r.get("PHONE_NUMBER");
            JsonObject result = new JsonObject();
            if (s.first("users", "PHONE_NUMBER", phone) != null) {
                result.addProperty("num", "-1");
            } else {
                JsonObject user = new JsonObject();
                user.addProperty("USER_ID", s.newId("u"));
                user.addProperty("USER_NO", phone);
                user.addProperty("PHONE_NUMBER", phone);
                user.addProperty("password", phone.length() > 6 ? phone.substring(phone.length() - 6) : phone);
                s.table("users").add(user);
                result.addProperty("num", "1");
            }
            return StubServer.ok(result);
        });
        s.route(API + "examstudy/getUserChooseList", r -> StubServer.ok(chosenCourses(s, r.get("USER_ID"))));
        s.route(API + "examstudy/getUserPointList", r -> StubServer.ok(chosenCourses(s, r.get("USER_ID"))));
        s.route(API + "examstudy/getUserExamList", r -> StubServer.ok(s.where("exams", "USER_ID", r.get("USER_ID"))));
        s.route(API + "examstudy/getUserLiveList", r -> {
            JsonArray lives = s.table("lives");
            int count = StubServer.number(r.get("PAGECOUNT"), lives.size());
            JsonArray out = new JsonArray();
            for (int i = 0; i < lives.size() && i < count; i++) {
                out.add(lives.get(i));
            }
            return StubServer.ok(out);
        });
        s.route(API + "examstudy/getUserLiveDetails", r -> {
            JsonObject live = s.first("lives", "ONLINETUTOR_ID", r.get("ONLINETUTOR_ID"));
            return live == null ? StubServer.fail("直播不存在") : StubServer.ok(live);
        });
        s.route(API + "examstudy/syncStudyScore", r -> {
            StudyRoutes.syncScores(s, r.get("USER_ID"));
            return StubServer.ok(new JsonObject());
        });
        s.route(API + "examstudy/getPageCourseListByOpen", r -> openCourses(s, r, false));
        s.route(API + "examstudy/getOpenCourseRecordListByUser", r -> openCourses(s, r, true));
        s.route(API + "examstudy/getClassId", r -> {
            JsonObject choose = choose(s, r.get("USER_ID"), r.get("COURSE_ID"));
            if (choose == null && s.first("courses", "COURSE_ID", r.get("COURSE_ID")) != null) {
                // first open of a catalogue course: the user joins the course's class
                JsonObject other = s.first("chooses", "COURSE_ID", r.get("COURSE_ID"));
                choose = new JsonObject();
                choose.addProperty("CHOOSE_ID", s.newId("ch"));
                choose.addProperty("USER_ID", r.get("USER_ID"));
                choose.addProperty("COURSE_ID", r.get("COURSE_ID"));
                choose.addProperty("CLASS_ID", other != null ? StubServer.text(other, "CLASS_ID") : s.newId("cl"));
                choose.addProperty("POINT", "");
                choose.addProperty("PROGRESS", 0);
                choose.addProperty("IS_FINISH", "N");
                choose.addProperty("EXAM_POINT", "");
                choose.addProperty("ALL_POINT", "");
                s.table("chooses").add(choose);
            }
            JsonObject out = new JsonObject();
            out.addProperty("code", 0);
            JsonObject data = new JsonObject();
            data.addProperty("CLASS_ID", StubServer.text(choose, "CLASS_ID"));
            out.add("data", data);
            return out.toString();
        });
        s.route(API + "examNoticeInfo/list", r -> {
            JsonArray notices = notices(s, r.get("USER_ID"), r.params.containsKey("STATE") ? r.get("STATE") : null);
            return StubServer.page(notices, StubServer.number(r.get("page"), 1), 10);
        });
        s.route(API + "examNoticeInfo/updateMyNotice", r -> {
            JsonObject read = new JsonObject();
            read.addProperty("USER_ID", r.get("USER_ID"));
            read.addProperty("NOTICE_ID", r.get("NOTICE_ID"));
            if (s.first("noticeReads", "USER_ID", r.get("USER_ID"), "NOTICE_ID", r.get("NOTICE_ID")) == null) {
                s.table("noticeReads").add(read);
            }
            return StubServer.ok(new JsonObject());
        });
        s.route(API + "examUserInfo/getFeedback", r -> StubServer.ok(s.where("feedback", "USER_ID", r.get("USER_ID"))));
        s.route(API + "examUserInfo/addFeedback", r -> {
            JsonObject user = s.first("users", "USER_ID", r.get("USER_ID"));
            JsonObject result = new JsonObject();
            if (user == null || r.get("FEEDBACK_CONTENT").isEmpty()) {
                result.addProperty("num", "0");
                return StubServer.ok(result);
            }
            JsonObject item = new JsonObject();
            item.addProperty("FEEDBACK_ID", s.newId("f"));
            item.addProperty("USER_ID", r.get("USER_ID"));
            item.addProperty("USER_NAME", StubServer.text(user, "USER_NAME"));
            for (String key : new String[]{"FEEDBACK_TITILE", "FEEDBACK_TYPE", "CONTACT_NUMBER", "FEEDBACK_CONTENT"}) {
                item.addProperty(key, r.get(key));
            }
            item.addProperty("CREATED_DT", now());
            JsonArray images = new JsonArray();
            for (String url : r.get("IMG_URL").split(",")) {
                if (!url.trim().isEmpty()) {
                    JsonObject image = new JsonObject();
                    image.addProperty("IMG_ID", s.newId("img"));
                    image.addProperty("IMG_URL", url.trim());
                    images.add(image);
                }
            }
            item.add("imgList", images);
            item.add("replyList", new JsonArray());
            s.table("feedback").add(item);
            result.addProperty("num", "1");
            return StubServer.ok(result);
        });
        s.route("updates.example/appstore/getnewapp.do", r -> {
            JsonObject version = s.db.getAsJsonObject("version").deepCopy();
            version.addProperty("code", "0");
            return version.toString();
        });
        // The update package the version answer's url names, so that the update can be downloaded.
        s.route(StubServer.text(s.db.getAsJsonObject("version"), "url").replaceFirst("^https?://", ""),
                r -> updatePackage());
        StubServer.Route upload = r -> {
            JsonArray list = new JsonArray();
            for (String part : r.files.keySet()) {
                String path = "/uploads/" + s.newId("file") + "-" + r.fileNames.get(part);
                s.stored.put("files.example" + path, r.files.get(part));
                JsonObject saved = new JsonObject();
                saved.addProperty("FILE_PATH", "http://files.example" + path);
                saved.addProperty("FILENAME", r.fileNames.get(part));
                list.add(saved);
            }
            JsonObject out = new JsonObject();
            out.addProperty("code", list.size() > 0 ? 0 : 1);
            out.add("resultList", list);
            return out.toString();
        };
        s.route("upload.example/ossupload/uploadInterface.do", upload);
        s.route("files.example/ossupload/uploadInterface.do", upload);
    }

    /** One URL serves three forms; which fields are present tells them apart. */
    private static String updateUserInfo(StubServer s, StubServer.Request r) {
        JsonObject out = new JsonObject();
        if (r.params.containsKey("oldPassword")) {
            JsonObject user = s.first("users", "USER_ID", r.get("USER_ID"));
            if (user == null || !StubServer.text(user, "password").equals(r.get("oldPassword"))) {
                return StubServer.fail("原密码错误");
            }
            user.addProperty("password", r.get("password"));
            return StubServer.ok(new JsonObject());
        }
        if (r.params.containsKey("PAPERS_NUMBER")) {
            JsonObject user = s.first("users", "PHONE_NUMBER", r.get("PHONE_NUMBER"), "USER_NAME", r.get("USER_NAME"),
                    "PAPERS_NUMBER", r.get("PAPERS_NUMBER"));
            JsonObject result = new JsonObject();
            result.addProperty("num", user == null ? "0" : "1");
            if (user != null) {
                user.addProperty("password", r.get("password"));
            }
            out.addProperty("code", 0);
            out.addProperty("msg", user == null ? "用户信息不匹配" : "");
            out.add("result", result);
            return out.toString();
        }
        JsonObject user = s.first("users", "USER_ID", r.get("USER_ID"));
        if (user == null) {
            return StubServer.fail("用户不存在");
        }
        user.addProperty("ADDRESS", r.get("address"));
        user.addProperty("EMAIL", r.get("email"));
        user.addProperty("PHONE_NUMBER", r.get("phone"));
        user.addProperty("HEAD_IMAGE", r.get("headImg"));
        return StubServer.ok(new JsonObject());
    }

    private static JsonObject choose(StubServer s, String userId, String courseId) {
        return s.first("chooses", "USER_ID", userId, "COURSE_ID", courseId);
    }

    /** The user's chosen courses: the course row joined with the user's record of it. */
    private static JsonArray chosenCourses(StubServer s, String userId) {
        JsonArray out = new JsonArray();
        for (JsonElement element : s.where("chooses", "USER_ID", userId)) {
            JsonObject choose = element.getAsJsonObject();
            JsonObject row = s.first("courses", "COURSE_ID", StubServer.text(choose, "COURSE_ID")).deepCopy();
            for (String key : choose.keySet()) {
                row.add(key, choose.get(key));
            }
            JsonObject user = s.first("users", "USER_ID", userId);
            row.addProperty("USER_NAME", StubServer.text(user, "USER_NAME"));
            out.add(row);
        }
        return out;
    }

    /** The public catalogue (or the user's records of it) filtered by name, one page of "limit". */
    private static String openCourses(StubServer s, StubServer.Request r, boolean recordsOnly) {
        String userId = r.get("USER_ID");
        String keyword = r.get("COURSE_NAME");
        JsonArray rows = new JsonArray();
        for (JsonElement element : s.table("courses")) {
            JsonObject course = element.getAsJsonObject();
            if (!StubServer.text(course, "COURSE_NAME").contains(keyword)) {
                continue;
            }
            JsonObject choose = choose(s, userId, StubServer.text(course, "COURSE_ID"));
            if (recordsOnly && choose == null) {
                continue;
            }
            JsonObject row = course.deepCopy();
            row.addProperty("USER_ID", userId);
            row.addProperty("USER_NAME", StubServer.text(s.first("users", "USER_ID", userId), "USER_NAME"));
            row.addProperty("CHOOSE_ID", StubServer.text(choose, "CHOOSE_ID"));
            row.addProperty("CLASS_ID", StubServer.text(choose, "CLASS_ID"));
            row.addProperty("CHOOSE_COUNT", s.where("chooses", "COURSE_ID", StubServer.text(course, "COURSE_ID")).size());
            if (recordsOnly) {
                row.add("PROGRESS", choose.get("PROGRESS"));
            }
            rows.add(row);
        }
        return StubServer.page(rows, StubServer.number(r.get("page"), 1), StubServer.number(r.get("limit"), 20));
    }

    /** The user's notices, pinned first, each with the user's read state; optionally only one state. */
    private static JsonArray notices(StubServer s, String userId, String state) {
        JsonArray pinned = new JsonArray();
        JsonArray rest = new JsonArray();
        for (JsonElement element : s.table("notices")) {
            JsonObject notice = element.getAsJsonObject().deepCopy();
            String read = s.first("noticeReads", "USER_ID", userId, "NOTICE_ID", StubServer.text(notice, "NOTICE_ID")) != null ? "1" : "0";
            if (state != null && !state.equals(read)) {
                continue;
            }
            notice.addProperty("STATE", read);
            ("1".equals(StubServer.text(notice, "STICK")) ? pinned : rest).add(notice);
        }
        pinned.addAll(rest);
        return pinned;
    }

    /** A stand-in installation package: a zip holding only a manifest entry. */
    private static byte[] updatePackage() throws java.io.IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("AndroidManifest.xml"));
            zip.write(new byte[4096]);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
