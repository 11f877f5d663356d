/*
 * Part of the stand-in server (see StubServer): the study space's endpoints on
 * portal.example/api/study/ (course periods, tasks and acts, progress, video, e-board, reading,
 * exams, practice, questionnaires, discussions, case analyses, notes, teacher Q&A, markers,
 * shared resources, notices, course data, teachers and the learning situation). Every answer is
 * computed from the seed's study tables and from what clients send.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

class StudyRoutes {

    private static final String API = "portal.example/api/study/";
    private static final List<String> SUBJECTIVE = Arrays.asList("question", "file");
    private static final Map<String, String> TYPE_NAMES = new LinkedHashMap<>();

    static {
        TYPE_NAMES.put("BACT001", "阅读");
        TYPE_NAMES.put("BACT002", "测验");
        TYPE_NAMES.put("BACT003", "练习");
        TYPE_NAMES.put("BACT004", "视频");
        TYPE_NAMES.put("BACT005", "问卷");
        TYPE_NAMES.put("BACT006", "讨论");
        TYPE_NAMES.put("BACT007", "案例分析");
        TYPE_NAMES.put("BACT014", "电子讲义");
    }

    private final StubServer s;

    private StudyRoutes(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        new StudyRoutes(s).routes();
    }

    private void on(String name, StubServer.Route route) {
        s.route(API + name, route);
    }

    private void routes() {
        // ---- course structure, progress, tools ----
        on("getCoursePeriods", r -> {
            JsonObject out = obj("result", "1", "msg", "");
            out.add("PERIODLIST", pickAll(s.where("studyPeriods", "TERMCOURSE_ID", r.get("termCourseId")),
                    "PERIOD_ID", "PERIOD_NAME", "PERIOD_FLG"));
            return out;
        });
        on("getCourseTasks", r -> {
            Map<String, JsonArray> areas = new LinkedHashMap<>();
            for (JsonObject task : rows("studyTasks", t -> text(t, "PERIOD_ID").equals(r.get("PERIOD_ID")))) {
                areas.computeIfAbsent(text(task, "AREA_NAME"), k -> new JsonArray()).add(taskRow(r.get("userId"), task));
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> area : areas.entrySet()) {
                JsonObject item = obj("AREA_NAME", area.getKey());
                item.add("TASKLIST", area.getValue());
                list.add(item);
            }
            JsonObject out = obj("result", "1", "msg", "");
            out.add("AREALIST", list);
            return out;
        });
        on("getSection", r -> {
            JsonObject task = s.first("studyTasks", "TASK_ID", r.get("taskId"));
            Map<String, JsonArray> chapters = new LinkedHashMap<>();
            for (JsonObject act : acts(r.get("taskId"))) {
                chapters.computeIfAbsent(text(act, "CHAPTER_NAME"), k -> new JsonArray()).add(actRow(act));
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> chapter : chapters.entrySet()) {
                JsonObject item = obj("CHAPTER_NAME", chapter.getKey());
                item.add("ACTLIST", chapter.getValue());
                list.add(item);
            }
            JsonObject out = obj("TASK_NAME", text(task, "TASK_NAME"), "STUDY_TARGET", text(task, "STUDY_TARGET"));
            out.add("CHAPTERLIST", list);
            return out;
        });
        on("getSectionProgress", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject act : acts(r.get("taskId"))) {
                JsonObject p = progressOf(r.get("userId"), text(act, "ACT_ID"));
                list.add(obj("act_id", text(act, "ACT_ID"), "point", pointOf(p), "pro_over", text(p, "PRO_OVER")));
            }
            JsonObject out = new JsonObject();
            out.add("resultList", list);
            return out;
        });
        on("recordPageView", r -> StubServer.ok(save("pageViews", r, "id", "name", "pageName", "userId", "code", "appVersion")));
        on("getOfflineData", r -> {
            JsonObject course = s.first("courses", "COURSE_ID", r.get("courseId"));
            JsonObject task = s.first("studyTasks", "TASK_ID", r.get("taskId"));
            JsonArray acts = new JsonArray();
            for (JsonObject act : acts(r.get("taskId"))) {
                JsonArray children = new JsonArray();
                for (JsonObject child : children(text(act, "ACT_ID"))) {
                    if (!text(child, "VIDEO_URL").isEmpty()) {
                        children.add(offlineAct(child, course, task));
                    }
                }
                if (!text(act, "VIDEO_URL").isEmpty() || children.size() > 0) {
                    JsonObject item = offlineAct(act, course, task);
                    item.add("CHILD_ACT_DATA", children);
                    acts.add(item);
                }
            }
            JsonObject taskData = obj("TASK_ID", text(task, "TASK_ID"), "TASK_NAME", text(task, "TASK_NAME"));
            taskData.add("ACT_DATA", acts);
            JsonObject out = obj("COURSE_ID", r.get("courseId"), "COURSE_NAME", text(course, "COURSE_NAME"));
            out.add("TASK_DATA", array(taskData));
            return out;
        });
        on("getCourseData", r -> pickAll(s.where("courseData", "TERMCOURSE_ID", r.get("termCourseId")), "RECORD_NAME", "RECORD_HTML"));
        on("getTeachers", r -> pickAll(s.where("studyTeachers", "TERMCOURSE_ID", r.get("termCourseId")),
                "REALNAME", "SERVE_TITME", "TEACHER_MSG", "HEAD", "EE_NO"));
        on("createSituationRequest", r -> array(situation(r.get("termCourseId"), r.get("classId"), r.get("userId"))));
        on("getMarkers", r -> {
            JsonArray markers = new JsonArray();
            for (JsonObject marker : rows("studyMarkers", m -> text(m, "USER_ID").equals(r.get("userId"))
                    && text(m, "TERMCOURSE_ID").equals(r.get("termCourseId")))) {
                JsonObject act = act(text(marker, "ACT_ID"));
                JsonObject task = s.first("studyTasks", "TASK_ID", text(act, "TASK_ID"));
                JsonObject item = marker.deepCopy();
                item.addProperty("ACT_NAME", text(act, "ACT_NAME"));
                item.addProperty("ACT_TYPE_ID", text(act, "ACT_TYPE_ID"));
                item.addProperty("ACT_TYPE_NAME", typeName(act));
                item.addProperty("TASK_ID", text(task, "TASK_ID"));
                item.addProperty("TASK_NAME", text(task, "TASK_NAME"));
                if (contains(item, r.get("keyword"), "MARKER_TITLE", "MARKER_CONTENT", "ACT_NAME")) {
                    markers.add(item);
                }
            }
            JsonObject out = obj("pages", String.valueOf(pages(markers.size(), 10)));
            out.add("MARKLIST", pageOf(markers, r.get("page"), 10));
            return out;
        });
        on("getShareResources", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject res : rows("shareResources", x -> text(x, "TERMCOURSE_ID").equals(r.get("termCourseId"))
                    && contains(x, r.get("keyword"), "RES_NAME"))) {
                JsonObject item = res.deepCopy();
                item.addProperty("FILE_OWNER", text(res, "USER_ID").equals(r.get("userId")) ? "me" : "other");
                item.addProperty("RES_URL", text(res, "FILE_PATH"));
                out.add(item);
            }
            return out;
        });
        // The seeded materials' files: FILE_SIZE bytes each (uploaded ones are served as stored).
        for (JsonObject res : rows("shareResources", x -> true)) {
            s.route(text(res, "FILE_PATH").replaceFirst("^https?://", ""), r -> new byte[(int) number(text(res, "FILE_SIZE"))]);
        }

        // ---- course comments, notes, questions, notices ----
        on("getCourseComments", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : newestFirst(s.where("courseComments", "TASK_ID", r.get("courseId")))) {
                list.add(mapped(pick(c, "IMG_PATH", "REALNAME", "COMMENTCONTENT", "CREATED_DT")));
            }
            JsonObject out = obj("pages", String.valueOf(pages(list.size(), 10)));
            out.add("allDynaList", pageOf(list, r.get("page"), 10));
            return out;
        });
        on("addCourseComment", r -> {
            JsonObject user = need(s.first("users", "USER_ID", r.get("userId")), "用户不存在");
            JsonObject c = obj("COMMENT_ID", s.newId("cc"), "TASK_ID", r.get("courseId"), "USER_ID", r.get("userId"),
                    "IMG_PATH", text(user, "HEAD_IMAGE"), "REALNAME", text(user, "USER_NAME"),
                    "COMMENTCONTENT", required(r, "content"), "CREATED_DT", AppRoutes.now());
            s.table("courseComments").add(c);
            return pick(c, "IMG_PATH", "REALNAME", "COMMENTCONTENT", "CREATED_DT");
        });
        on("getNoteList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject note : newestFirst(rows("studyNotes", n -> text(n, "CLASS_ID").equals(r.get("classId"))))) {
                boolean mine = text(note, "USER_ID").equals(r.get("userId"));
                boolean shared = "Y".equals(text(note, "IS_COMMUNION"));
                if ("my".equals(r.get("scope")) ? mine : "CLSMT_SHARE".equals(r.get("share")) ? shared && !mine : mine || shared) {
                    list.add(mapped(noteRow(note)));
                }
            }
            JsonObject out = new JsonObject();
            out.add("NOTELIST", list);
            return array(out);
        });
        on("getNoteMap", r -> {
            JsonObject user = need(s.first("users", "USER_ID", r.get("userId")), "用户不存在");
            JsonObject note = obj("NOTE_ID", s.newId("nt"), "USER_ID", r.get("userId"), "CLASS_ID", r.get("classId"),
                    "COURSE_ID", r.get("courseId"), "REALNAME", text(user, "USER_NAME"), "CREATED_DT", AppRoutes.now());
            s.table("studyNotes").add(fillNote(note, r));
            return array(noteRow(note));
        });
        on("getNoteMapByResource", r -> {
            JsonObject note = need(s.first("studyNotes", "NOTE_ID", r.get("NOTE_ID"), "USER_ID", r.get("userId")), "笔记不存在");
            return array(noteRow(fillNote(note, r)));
        });
        on("getQuestionMap", r -> {
            JsonObject user = need(s.first("users", "USER_ID", r.get("userId")), "用户不存在");
            JsonObject q = obj("SUBJECT_ID", s.newId("sq"), "TERMCOURSE_ID", r.get("termCourseId"), "CLASS_ID", r.get("classId"),
                    "USER_ID", r.get("userId"), "REALNAME", text(user, "USER_NAME"), "SUBJECT_TITLE", required(r, "title"),
                    "SUBJECT_CONTENT", r.get("content"), "CREATED_DT", AppRoutes.now());
            s.table("studyQuestions").add(q);
            return array(questionRow(q));
        });
        on("getQuestionList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject q : newestFirst(s.where("studyQuestions", "CLASS_ID", r.get("classId")))) {
                JsonObject row = questionRow(q);
                boolean answered = !"0".equals(text(row, "REPLY_COUNT"));
                boolean mine = text(q, "USER_ID").equals(r.get("userId"));
                // The app's lists: 未解答 sends did=READLY, 我的答疑 aid=yes, 已解答 / 常见问题 neither.
                if ("yes".equals(r.get("aid")) ? mine : "READLY".equals(r.get("did")) ? !answered : answered) {
                    list.add(mapped(row));
                }
            }
            int size = StubServer.number(r.get("pageSize"), 10);
            JsonObject out = obj("pages", String.valueOf(pages(list.size(), size)));
            out.add("RESULT_LIST", pageOf(list, r.get("page"), size));
            return array(out);
        });
        on("getQuestionReplies", r -> {
            JsonObject out = new JsonObject();
            JsonArray replies = new JsonArray();
            for (JsonObject reply : rows("questionReplies", q -> text(q, "subject_id").equals(r.get("SUBJECT_ID"))
                    && text(q, "parent_id").isEmpty())) {
                replies.add(reply);
                JsonArray thread = array(reply);
                s.where("questionReplies", "parent_id", text(reply, "id")).forEach(thread::add);
                out.add(text(reply, "id"), thread);
            }
            out.add("RLIST", replies);
            return array(out);
        });
        on("getComments", r -> {
            JsonObject reply = need(s.first("questionReplies", "id", r.get("parentId"), "subject_id", r.get("subjectId")), "回复不存在");
            JsonObject user = need(s.first("users", "USER_ID", r.get("userId")), "用户不存在");
            JsonObject c = obj("id", s.newId("qr"), "subject_id", text(reply, "subject_id"), "parent_id", text(reply, "id"),
                    "identify", "stud", "name", text(user, "USER_NAME"), "date", AppRoutes.now(), "replycontent", required(r, "content"));
            s.table("questionReplies").add(c);
            return array(c);
        });
        on("getCourseInfos", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject n : newestFirst(rows("courseNotices", n -> contains(n, r.get("keyword"), "BULLETIN_TITLE", "BULLETIN_CONTENT")))) {
                JsonObject item = n.deepCopy();
                item.addProperty("IS_OPEN", s.first("courseNoticeReads", "BULLETIN_ID", text(n, "BULLETIN_ID")) != null ? "Y" : "N");
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("courseInfos", pageOf(list, r.get("page"), 10));
            return out;
        });
        on("getNewNoticeCount", r -> {
            boolean known = s.first("courseNotices", "BULLETIN_ID", r.get("BULLETIN_ID")) != null;
            if (known && s.first("courseNoticeReads", "BULLETIN_ID", r.get("BULLETIN_ID")) == null) {
                s.table("courseNoticeReads").add(obj("BULLETIN_ID", r.get("BULLETIN_ID")));
            }
            JsonObject out = new JsonObject();
            out.addProperty("NUM", known ? 1 : 0);
            return out;
        });

        // ---- acts: introduction, video, e-board, reading ----
        on("getIntroduction", r -> {
            // The app shows these three as plain text.
            JsonObject act = act(r.get("actId"));
            return obj("TEACHER_DES", plain(text(act, "TEACHER_DES")), "INTRODUCTION", plain(text(act, "INTRODUCTION")),
                    "STUDY_REQUIRE", plain(text(act, "STUDY_REQUIRE")));
        });
        on("createVideoInfoRequest", r -> {
            JsonObject act = need(act(r.get("actId")), "视频不存在");
            JsonObject p = progressOf(r.get("userId"), r.get("actId"));
            JsonObject video = obj("VIDEO_NAME", text(act, "ACT_NAME"), "VIDEO_URL", text(act, "VIDEO_URL"),
                    "ALL_TIME", text(act, "ALL_TIME"), "VIDEO_TIME", text(p, "VIDEO_TIME"),
                    "IS_VIDEO_SUCCESS", "Y".equals(text(p, "PRO_OVER")) ? "Y" : "N", "NEED_POINT", text(act, "NEED_POINT"),
                    "FINISH_TIME", text(p, "FINISH_TIME"), "VIDEO_USER_ID", "vu-" + r.get("userId") + "-" + r.get("actId"));
            JsonArray marks = new JsonArray();
            JsonArray topics = new JsonArray();
            List<JsonObject> inVideo = topics(r.get("actId"));
            // In time order: the app sorts the marks' times but pairs them with topics in answer order.
            inVideo.sort(Comparator.comparingDouble(t -> number(text(t, "QA_TIME"))));
            for (JsonObject topic : inVideo) {
                String right = text(s.first("topicAnswers", "USER_ID", r.get("userId"), "QASTORE_ID", text(topic, "QASTORE_ID")), "IS_RIGHT");
                JsonObject bean = pick(topic, "QASTORE_ID", "QASTORE_TYPE", "QASTORE_CONTENT", "ANS_ANALYZE", "QA_TIME");
                bean.addProperty("IS_RIGHT", right);
                JsonObject mark = bean.deepCopy();
                mark.addProperty("qa_time", text(topic, "QA_TIME"));
                mark.addProperty("is_right", right);
                marks.add(mark);
                JsonObject item = new JsonObject();
                item.add("topicBean", bean);
                item.add("options", options(topic));
                topics.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("videoList", array(mapped(video)));
            out.add("videoQaHtml", marks);
            out.add("videoQaList", topics);
            return out;
        });
        // The acts' video files (played, and downloaded for offline study): VIDEO_SIZE bytes of an MP4
        // carrying no picture, whose movie header holds the length, which a player also reads (in
        // seconds) from X-Content-Duration.
        for (JsonObject act : rows("studyActs", a -> !text(a, "VIDEO_URL").isEmpty())) {
            String length = fmt(number(text(act, "ALL_TIME")) / 1000);
            s.route(text(act, "VIDEO_URL").replaceFirst("^https?://", ""), r -> {
                r.replyHeaders.put("X-Content-Duration", length);
                return mp4((long) number(text(act, "ALL_TIME")), (int) number(text(act, "VIDEO_SIZE")));
            });
        }
        on("createVideoProgressRequest", r -> {
            JsonObject act = need(act(r.get("actId")), "视频不存在");
            JsonObject p = progress(r.get("userId"), r.get("actId"));
            long position = StubServer.number(r.get("currentProgress"), 0);
            long length = number(text(act, "ALL_TIME")) > 0 ? (long) number(text(act, "ALL_TIME")) : StubServer.number(r.get("duration"), 0);
            long max = Math.max((long) number(text(p, "MAX_TIME")), position);
            p.addProperty("VIDEO_TIME", String.valueOf(position));
            p.addProperty("MAX_TIME", String.valueOf(max));
            p.addProperty("STUDY_TIME", String.valueOf(max));
            if (length > 0 && max >= length - 2000) {
                if (!"Y".equals(text(p, "PRO_OVER"))) {
                    p.addProperty("FINISH_TIME", AppRoutes.now());
                }
                complete(p, act);
            } else if (!"Y".equals(text(p, "PRO_OVER"))) {
                p.addProperty("PRO_OVER", length > 0 ? String.valueOf(max * 100 / length) : "");
            }
            return StubServer.ok(p);
        });
        on("createTopicAnswerRequest", r -> {
            JsonObject topic = s.first("studyTopics", "QASTORE_ID", r.get("topicId"), "ACT_ID", r.get("actId"));
            if (topic == null) {
                return array(obj("RESULT", "FAIL"));
            }
            Double point = score(topic, r.get("answer"));
            JsonObject answer = s.first("topicAnswers", "USER_ID", r.get("userId"), "QASTORE_ID", r.get("topicId"));
            if (answer == null) {
                answer = obj("USER_ID", r.get("userId"), "ACT_ID", r.get("actId"), "QASTORE_ID", r.get("topicId"));
                s.table("topicAnswers").add(answer);
            }
            answer.addProperty("ANSWER", r.get("answer"));
            answer.addProperty("IS_RIGHT", point != null && point > 0 ? "Y" : "N");
            return array(obj("RESULT", "SUCCESS"));
        });
        on("getVideoResult", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject topic : topics(r.get("actId"))) {
                String right = text(s.first("topicAnswers", "USER_ID", r.get("userId"), "QASTORE_ID", text(topic, "QASTORE_ID")), "IS_RIGHT");
                items.add(obj("isSuccess", "Y".equals(right) ? "Y" : "N", "itemTitle", plain(text(topic, "QASTORE_CONTENT"))));
            }
            return result(progressOf(r.get("userId"), r.get("actId")), items);
        });
        on("getEboard", r -> {
            JsonObject act = need(act(r.get("actId")), "讲义不存在");
            JsonObject p = progressOf(r.get("userId"), r.get("actId"));
            JsonObject out = pick(act, "ACT_NAME", "VIDEO_URL", "ALL_TIME", "NEED_POINT");
            out.addProperty("BOARD_TIME", text(p, "VIDEO_TIME"));
            out.addProperty("PRO_OVER", text(p, "PRO_OVER"));
            out.addProperty("POINT", pointOf(p));
            JsonArray list = new JsonArray();
            for (JsonObject child : children(r.get("actId"))) {
                JsonObject item = actRow(child);
                JsonObject cp = progressOf(r.get("userId"), text(child, "ACT_ID"));
                item.addProperty("POINT", pointOf(cp));
                item.addProperty("PRO_OVER", text(cp, "PRO_OVER"));
                item.addProperty("POP_TIME", text(child, "POP_TIME"));
                list.add(item);
            }
            out.add("ACT_LIST", list);
            return out;
        });
        on("getBoardFlag", r -> {
            need(act(r.get("actId")), "讲义不存在");
            JsonObject p = progress(r.get("userId"), r.get("actId"));
            long time = StubServer.number(r.get("studyTime"), 0);
            p.addProperty("VIDEO_TIME", String.valueOf(time));
            p.addProperty("MAX_TIME", String.valueOf(Math.max((long) number(text(p, "MAX_TIME")), time)));
            p.addProperty("STUDY_TIME", text(p, "MAX_TIME"));
            return StubServer.ok(p);
        });
        on("getBoardStatus", r -> {
            JsonObject act = need(act(r.get("actId")), "讲义不存在");
            JsonObject p = progress(r.get("userId"), r.get("actId"));
            boolean done = number(text(p, "MAX_TIME")) >= number(text(act, "ALL_TIME")) - 2000;
            for (JsonObject child : children(r.get("actId"))) {
                done &= !"Y".equals(text(child, "NEED_TYPE_CODE")) || "Y".equals(text(progressOf(r.get("userId"), text(child, "ACT_ID")), "PRO_OVER"));
            }
            if (done) {
                complete(p, act);
            } else if (!"Y".equals(text(p, "PRO_OVER"))) {
                p.addProperty("PRO_OVER", String.valueOf(Math.max(0, Math.min(99, (int) number(r.get("totalProgress"))))));
            }
            return StubServer.ok(p);
        });
        on("getEboardResult", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject child : children(r.get("actId"))) {
                boolean done = "Y".equals(text(progressOf(r.get("userId"), text(child, "ACT_ID")), "PRO_OVER"));
                items.add(obj("isSuccess", done ? "Y" : "N", "itemTitle", text(child, "ACT_NAME")));
            }
            return result(progressOf(r.get("userId"), r.get("actId")), items);
        });
        on("createReadRecordRequest", r -> {
            JsonObject act = act(r.get("actId"));
            return array(act == null ? obj("ERROR_MSG", "阅读内容不存在", "ADD_TYPE", "", "CONTENT", "")
                    : obj("ERROR_MSG", "", "ADD_TYPE", text(act, "ADD_TYPE"), "CONTENT", text(act, "CONTENT")));
        });
        on("createReadStatusRequest", r -> StubServer.ok(complete(progress(r.get("userId"), r.get("actId")),
                need(act(r.get("actId")), "阅读内容不存在"))));

        // ---- exam ----
        on("getExam", r -> array(exam(r.get("userId"), need(act(r.get("actId")), "测验不存在"), "Y".equals(r.get("doAgain")))));
        on("submitExamAnswer", r -> {
            JsonObject act = need(act(r.get("infoID")), "测验不存在");
            JsonObject work = s.first("examWorks", "USER_ID", r.get("userId"), "ACT_ID", r.get("infoID"));
            int limit = (int) number(text(act, "WORK_EXAMINE_TIMES"));
            if (work != null && limit > 0 && number(text(work, "COUNT")) >= limit) {
                return array(obj("IS_SUCCEED", "N"));
            }
            if (work == null) {
                work = obj("WORK_USER_ID", s.newId("wu"), "USER_ID", r.get("userId"), "ACT_ID", r.get("infoID"), "COUNT", "0", "BEST_POINT", "0");
                s.table("examWorks").add(work);
            }
            Map<String, String> answers = answers(r.get("answer"));
            JsonObject results = new JsonObject();
            for (JsonObject topic : topics(r.get("infoID"))) {
                if ("integrated".equals(text(topic, "QASTORE_TYPE"))) {
                    continue;
                }
                String answer = answers.containsKey(text(topic, "QASTORE_ID")) ? answers.get(text(topic, "QASTORE_ID")) : "";
                Double point = answer.trim().isEmpty() ? Double.valueOf(0) : score(topic, answer);
                JsonObject result = obj("QASTORE_TYPE", text(topic, "QASTORE_TYPE"), "SUBJECT_POINT", text(topic, "SUBJECT_POINT"),
                        "CATCH_POINT", point != null && point > 0 ? fmt(point) : "", "ANSWER", answer, "RATED", point == null ? "N" : "Y");
                results.add(text(topic, "QASTORE_ID"), result);
            }
            work.add("RESULT", results);
            work.addProperty("COUNT", String.valueOf((int) number(text(work, "COUNT")) + 1));
            work.addProperty("FINISH_TYPE", r.get("finishType"));
            work.addProperty("EXAM_TIME", r.get("examTime"));
            work.addProperty("CREATED_DT", AppRoutes.now());
            settle(act, work);
            return array(obj("IS_SUCCEED", "Y"));
        });
        on("saveSelfRating", r -> {
            JsonObject act = need(act(r.get("examID")), "测验不存在");
            JsonObject work = s.first("examWorks", "USER_ID", r.get("userId"), "ACT_ID", r.get("examID"));
            if (work == null || !work.has("RESULT")) {
                return array(obj("IS_SUCCEED", "N"));
            }
            JsonObject results = work.getAsJsonObject("RESULT");
            for (Map.Entry<String, String> field : r.params.entrySet()) {
                String id = field.getKey().replaceFirst("^formMap\\.RESULT_", "");
                if (!id.equals(field.getKey()) && results.has(id)) {
                    JsonObject result = results.getAsJsonObject(id);
                    double point = Math.max(0, Math.min(number(field.getValue()), number(text(result, "SUBJECT_POINT"))));
                    result.addProperty("CATCH_POINT", fmt(point));
                    result.addProperty("RATED", "Y");
                }
            }
            settle(act, work);
            return array(obj("IS_SUCCEED", "Y"));
        });
        StubServer.Route upload = r -> {
            JsonArray list = new JsonArray();
            for (String part : r.files.keySet()) {
                String path = "/uploads/" + s.newId("file") + "-" + r.fileNames.get(part);
                s.stored.put("files.example" + path, r.files.get(part));
                list.add(obj("STATUS", "1", "FILE_PATH", "http://files.example" + path, "FILENAME", r.fileNames.get(part)));
            }
            JsonObject out = new JsonObject();
            out.add("resultList", list);
            return out;
        };
        on("uploadFile", upload);
        on("uploadFiles", upload);

        // ---- practice ----
        on("getPracticeData", r -> array(practice(need(act(r.get("actId")), "练习不存在"), "Y".equals(r.get("doAgain")))));
        on("getSubmitResult", r -> {
            JsonObject act = need(act(r.get("workStudId")), "练习不存在");
            Map<String, String> answers = answers(r.get("answer"));
            JsonObject results = new JsonObject();
            for (JsonObject topic : topics(r.get("workStudId"))) {
                String id = text(topic, "QASTORE_ID");
                if (!"integrated".equals(text(topic, "QASTORE_TYPE")) && answers.containsKey(id)) {
                    Double point = score(topic, answers.get(id));
                    if (point == null) {
                        point = answers.get(id).trim().isEmpty() ? 0 : number(text(topic, "SUBJECT_POINT"));
                    }
                    results.add(id, obj("CATCH_POINT", point > 0 ? fmt(point) : "", "ANSWER", answers.get(id)));
                }
            }
            JsonObject work = s.first("practiceWorks", "ACT_ID", text(act, "ACT_ID"));
            if (work == null) {
                work = obj("ACT_ID", text(act, "ACT_ID"));
                s.table("practiceWorks").add(work);
            }
            work.addProperty("WORK_USER_ID", r.get("workUserId"));
            work.addProperty("TASK_ID", r.get("taskId"));
            work.add("RESULT", results);
            complete(progress(r.get("workUserId"), text(act, "ACT_ID")), act);
            return obj("IS_SUCCEED", "Y");
        });

        // ---- questionnaire ----
        on("getQuestionnaire", r -> array(questionnaire(r.get("actId"), false)));
        on("getQuestionnaireResult", r -> array(questionnaire(r.get("actId"), true)));
        on("submitQuestionnaire", r -> {
            JsonObject act = need(act(r.get("actId")), "问卷不存在");
            for (JsonObject subject : rows("voteSubjects", v -> text(v, "ACT_ID").equals(r.get("actId")))) {
                String answer = r.params.get("formMap.answer_" + text(subject, "VOTE_SUBJECT_ID"));
                if (answer == null) {
                    continue;
                }
                s.table("voteAnswers").remove(s.first("voteAnswers", "USER_ID", r.get("userId"),
                        "VOTE_SUBJECT_ID", text(subject, "VOTE_SUBJECT_ID")));
                s.table("voteAnswers").add(obj("USER_ID", r.get("userId"), "ACT_ID", r.get("actId"),
                        "VOTE_SUBJECT_ID", text(subject, "VOTE_SUBJECT_ID"), "ANSWER", answer));
            }
            complete(progress(r.get("userId"), r.get("actId")), act);
            return obj("RESULT", "SUCCESS");
        });

        // ---- discussion ----
        on("getDiscussion", r -> {
            JsonObject act = need(act(r.get("actId")), "讨论不存在");
            String me = r.get("userId");
            JsonObject info = new JsonObject();
            info.add("FORUMINFO", pick(act, "FORUM_TITLE", "FORUM_CONTENT", "ACT_REQUIRE_MESSAGE", "MAIN_WORD_COUNT",
                    "MAIN_COUNT", "LAYER_COUNT", "NEED_TYPE_CODE", "NEED_POINT"));
            info.addProperty("FORUM_COUNT", String.valueOf(posts(r.get("actId"), "", null).size()));
            info.addProperty("MY_COUNT", String.valueOf(posts(r.get("actId"), "", me).size()));
            info.addProperty("MY_REPLAY_COUNT", String.valueOf(posts(r.get("actId"), null, me).size()
                    - posts(r.get("actId"), "", me).size()));
            JsonObject out = new JsonObject();
            out.add("forumInfo", info);
            return out;
        });
        on("getDiscussionReply", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject post : newestFirst(posts(r.get("discussionId"), "", r.get("userId").isEmpty() ? null : r.get("userId")))) {
                if (r.get("replyId").isEmpty() || r.get("replyId").equals(text(post, "FORUM_REPLY_ID"))) {
                    list.add(postRow(post));
                }
            }
            JsonObject out = obj("pages", String.valueOf(pages(list.size(), 10)));
            out.add("dataList", list);
            return array(out);
        });
        on("getMyDiscussionComment", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject post : newestFirst(posts(r.get("discussionId"), null, r.get("userId")))) {
                if (!text(post, "PARENT_ID").isEmpty()) {
                    // A reply row that also carries its fields under "map", the comment item shape.
                    JsonObject row = postRow(post);
                    row.add("map", pick(post, "REPLY_TITLE", "FORUM_CONTENT", "USER_NAME", "CREATED_DT"));
                    list.add(row);
                }
            }
            JsonObject out = obj("pages", String.valueOf(pages(list.size(), 10)));
            out.add("dataList", pageOf(list, r.get("pageNo"), 10));
            return array(out);
        });
        on("addDiscussionReply", r -> {
            JsonObject act = need(act(r.get("discussionId")), "讨论不存在");
            post(r, act, "", r.get("title"));
            JsonObject out = new JsonObject();
            out.addProperty("result", 1);
            return out;
        });
        on("addDiscussion", r -> {
            JsonObject act = need(act(r.get("discussionId")), "讨论不存在");
            // The reply commented on comes as imageUrl, where the dialog's parent_id lands in publishDiscussion.
            String parent = r.get("imageUrl");
            if (s.first("forumPosts", "FORUM_REPLY_ID", parent, "ACT_ID", text(act, "ACT_ID")) == null) {
                throw new IllegalArgumentException("回复的主题不存在");
            }
            return StubServer.ok(post(r, act, parent, ""));
        });

        // ---- case analysis ----
        on("getCaseAnalysis", r -> mapped(pick(need(act(r.get("actId")), "案例不存在"), "CASE_TITLE", "CASE_CONTENT", "CASE_QA",
                "ACT_REQUIRE_MESSAGE")));
        on("getMyCaseAnalysis", r -> caseList("myReplylist", r, c -> text(c, "USER_ID").equals(r.get("userId"))));
        on("getCaseEssence", r -> caseList("eliteList", r, c -> "Y".equals(text(c, "IS_RECOMMEND"))));
        on("getCaseStudents", r -> caseList("dataList", r, c -> !text(c, "USER_ID").equals(r.get("userId"))).getAsJsonObject("map"));
        on("createFeedbackRequest", r -> {
            JsonObject act = need(act(r.get("actId")), "案例不存在");
            JsonObject user = need(s.first("users", "USER_ID", r.get("userId")), "用户不存在");
            JsonObject reply = obj("CASE_REPLY_ID", s.newId("cr"), "ACT_ID", r.get("actId"), "USER_ID", r.get("userId"),
                    "REALNAME", text(user, "USER_NAME"), "IMG_PATH", text(user, "HEAD_IMAGE"), "REPLY_TITLE", required(r, "title"),
                    "REPLY_CONTENT", required(r, "content"), "CREATED_DT", AppRoutes.now(), "SCORE_POINT", "",
                    "TCHR_COMMENTS", "", "IS_RECOMMEND", "N");
            s.table("caseReplies").add(reply);
            complete(progress(r.get("userId"), r.get("actId")), act);
            return StubServer.ok(reply);
        });
        on("createReleaseRequest", r -> {
            JsonObject reply = need(s.first("caseReplies", "CASE_REPLY_ID", r.get("replyId"), "USER_ID", r.get("userId")), "分析不存在");
            reply.addProperty("REPLY_TITLE", required(r, "title"));
            reply.addProperty("REPLY_CONTENT", required(r, "content"));
            reply.addProperty("CREATED_DT", AppRoutes.now());
            return reply;
        });
    }

    // ---- course structure ---------------------------------------------------------------

    /** Top-level acts of a task in seed order (acts inside an e-board have a PARENT_ID). */
    private List<JsonObject> acts(String taskId) {
        return rows("studyActs", a -> text(a, "TASK_ID").equals(taskId) && text(a, "PARENT_ID").isEmpty());
    }

    private List<JsonObject> children(String actId) {
        return rows("studyActs", a -> text(a, "PARENT_ID").equals(actId));
    }

    private JsonObject act(String actId) {
        return s.first("studyActs", "ACT_ID", actId);
    }

    private static String typeName(JsonObject act) {
        String name = TYPE_NAMES.get(text(act, "ACT_TYPE_ID"));
        return name == null ? "" : name;
    }

    private static JsonObject actRow(JsonObject act) {
        JsonObject row = pick(act, "ACT_ID", "ACT_NAME", "ACT_TYPE_ID", "NEED_POINT", "NEED_TYPE_CODE");
        row.addProperty("ACT_TYPE_NAME", typeName(act));
        return row;
    }

    private JsonObject offlineAct(JsonObject act, JsonObject course, JsonObject task) {
        JsonObject row = pick(act, "ACT_ID", "ACT_NAME", "CHAPTER_NAME", "VIDEO_URL", "VIDEO_SIZE");
        row.addProperty("ACT_TYPE_NAME", typeName(act));
        row.addProperty("COURSE_ID", text(course, "COURSE_ID"));
        row.addProperty("COURSE_NAME", text(course, "COURSE_NAME"));
        row.addProperty("TASK_ID", text(task, "TASK_ID"));
        row.addProperty("TASK_NAME", text(task, "TASK_NAME"));
        return row;
    }

    /** A task with the user's standing: open once started, required acts, points, completion. */
    private JsonObject taskRow(String userId, JsonObject task) {
        int must = 0;
        int done = 0;
        double allPoint = 0;
        double userPoint = 0;
        boolean touched = false;
        for (JsonObject act : acts(text(task, "TASK_ID"))) {
            JsonObject p = progressOf(userId, text(act, "ACT_ID"));
            touched |= !text(p, "PRO_OVER").isEmpty();
            userPoint += number(text(p, "POINT"));
            if ("Y".equals(text(act, "NEED_TYPE_CODE"))) {
                must++;
                allPoint += number(text(act, "NEED_POINT"));
                done += "Y".equals(text(p, "PRO_OVER")) ? 1 : 0;
            }
        }
        JsonObject row = pick(task, "TASK_ID", "TASK_NAME", "STARTED_DT", "FINISHED_DT");
        row.addProperty("DO_FINISH", text(task, "STARTED_DT").compareTo(today()) <= 0 ? "Y" : "N");
        row.addProperty("TASK_MUST_ACT_COUNT", String.valueOf(must));
        row.addProperty("TASK_ALL_POINT", fmt(allPoint));
        row.addProperty("USERPOINT", fmt(userPoint));
        row.addProperty("PRO_OVER", !touched ? "" : must > 0 && done == must ? "Y" : String.valueOf(must == 0 ? 0 : done * 100 / must));
        return row;
    }

    // ---- progress -----------------------------------------------------------------------

    /** The user's progress on an act (a fresh row, not stored, when there is none yet). */
    private JsonObject progressOf(String userId, String actId) {
        JsonObject row = s.first("studyProgress", "USER_ID", userId, "ACT_ID", actId);
        return row != null ? row : obj("USER_ID", userId, "ACT_ID", actId, "PRO_OVER", "", "POINT", "");
    }

    private JsonObject progress(String userId, String actId) {
        JsonObject row = s.first("studyProgress", "USER_ID", userId, "ACT_ID", actId);
        if (row == null) {
            row = progressOf(userId, actId);
            s.table("studyProgress").add(row);
        }
        return row;
    }

    private static JsonObject complete(JsonObject progress, JsonObject act) {
        progress.addProperty("PRO_OVER", "Y");
        progress.addProperty("POINT", text(act, "NEED_POINT"));
        return progress;
    }

    private static String pointOf(JsonObject progress) {
        return text(progress, "POINT").isEmpty() ? "0" : text(progress, "POINT");
    }

    /** {"isSuccess","items"} of an act's result screen. */
    private static JsonObject result(JsonObject progress, JsonArray items) {
        JsonObject out = obj("isSuccess", "Y".equals(text(progress, "PRO_OVER")) ? "Y" : "N");
        out.add("items", items);
        return out;
    }

    /** Learning situation of a user in a course, measured against the class average. */
    private JsonObject situation(String termCourseId, String classId, String userId) {
        List<JsonObject> acts = requiredActs(termCourseId);
        if (acts.isEmpty()) {
            return new JsonObject();
        }
        Set<String> classmates = new HashSet<>();
        classmates.add(userId);
        s.where("chooses", "CLASS_ID", classId).forEach(c -> classmates.add(text(c.getAsJsonObject(), "USER_ID")));
        double total = 0;
        for (JsonObject act : acts) {
            total += number(text(act, "NEED_POINT"));
        }
        double[] mine = measure(acts, userId);
        double[] sum = new double[3];
        for (String mate : classmates) {
            double[] m = measure(acts, mate);
            for (int i = 0; i < 3; i++) {
                sum[i] += m[i] / classmates.size();
            }
        }
        String state = mine[1] == 0 && mine[0] == 0 ? "1" : mine[0] >= total * 0.9 ? "5" : mine[0] >= total * 0.6 ? "4"
                : mine[1] < sum[1] ? "2" : "3";
        String[] tips = {"", "你还没有开始学习本课程，快去学习吧。", "你的学习进度落后于班级平均水平，请加油。",
                "你的学习进度正常，请继续保持。", "你已达到课程考核要求。", "你已完成绝大部分学习任务，表现优秀！"};
        JsonObject out = obj("STUDYSTATE", state, "TIPSMSG", tips[Integer.parseInt(state)],
                "MY_GRADES", fmt(mine[0]), "ALL_GRADES", fmt(total), "GRADEMSG", "已获得" + fmt(mine[0]) + "分，满分" + fmt(total) + "分",
                "MY_PROGRESS", String.valueOf((int) mine[1]), "PROGRESSMSG", "已完成" + (int) Math.round(mine[1] * acts.size() / 100)
                        + "/" + acts.size() + "个必修活动",
                "MY_ONLINE_TIME", fmt(Math.round(mine[2] / 360000.0) / 10.0), "TIMEMSG", "累计在线学习时长");
        String[] keys = {"GRADE", "PROGRESS", "TIME"};
        String[] units = {"分", "%", "小时"};
        for (int i = 0; i < 3; i++) {
            double my = i == 2 ? Math.round(mine[2] / 360000.0) / 10.0 : mine[i];
            double avg = i == 2 ? Math.round(sum[2] / 360000.0) / 10.0 : Math.round(sum[i] * 10) / 10.0;
            String compare = my > avg ? "1" : my == avg ? "2" : "3";
            out.addProperty(keys[i] + "STATE", compare);
            out.addProperty(keys[i] + (i == 0 ? "SAVGMSG" : "AVGMSG"),
                    (compare.equals("1") ? "高于" : compare.equals("2") ? "等于" : "低于") + "班级平均（" + fmt(avg) + units[i] + "）");
        }
        return out;
    }

    /** The required acts of a course. */
    private List<JsonObject> requiredActs(String termCourseId) {
        List<JsonObject> acts = new ArrayList<>();
        for (JsonObject period : rows("studyPeriods", p -> text(p, "TERMCOURSE_ID").equals(termCourseId))) {
            for (JsonObject task : rows("studyTasks", t -> text(t, "PERIOD_ID").equals(text(period, "PERIOD_ID")))) {
                for (JsonObject act : rows("studyActs", a -> text(a, "TASK_ID").equals(text(task, "TASK_ID")))) {
                    if ("Y".equals(text(act, "NEED_TYPE_CODE"))) {
                        acts.add(act);
                    }
                }
            }
        }
        return acts;
    }

    /** Recomputes a student's course records (POINT, PROGRESS) from the study progress, as the learning situation measures it. */
    static void syncScores(StubServer s, String userId) {
        StudyRoutes study = new StudyRoutes(s);
        for (JsonElement element : s.where("chooses", "USER_ID", userId)) {
            JsonObject choose = element.getAsJsonObject();
            List<JsonObject> acts = study.requiredActs(text(s.first("courses", "COURSE_ID", text(choose, "COURSE_ID")), "TERMCOURSE_ID"));
            if (!acts.isEmpty()) {
                double[] measured = study.measure(acts, userId);
                choose.addProperty("POINT", fmt(measured[0]));
                choose.addProperty("PROGRESS", (int) measured[1]);
            }
        }
    }

    /** {points, percent of required acts done, studied milliseconds} of a user. */
    private double[] measure(List<JsonObject> acts, String userId) {
        double[] m = new double[3];
        int done = 0;
        for (JsonObject act : acts) {
            JsonObject p = progressOf(userId, text(act, "ACT_ID"));
            m[0] += number(text(p, "POINT"));
            m[2] += number(text(p, "STUDY_TIME"));
            done += "Y".equals(text(p, "PRO_OVER")) ? 1 : 0;
        }
        m[1] = done * 100 / acts.size();
        return m;
    }

    // ---- topics, scoring, exams and practice ----------------------------------------------

    private List<JsonObject> topics(String actId) {
        return rows("studyTopics", t -> text(t, "ACT_ID").equals(actId));
    }

    private static JsonObject topicRow(JsonObject topic) {
        return pick(topic, "QASTORE_ID", "QASTORE_TYPE", "QASTORE_CONTENT", "SUBJECT_POINT", "ANS_ANALYZE", "QASTORE_ANS_TEMP",
                "CLASSIFIED_ID");
    }

    private static List<String> rightIds(JsonObject topic) {
        List<String> ids = new ArrayList<>();
        if (topic.has("OPTIONS")) {
            for (JsonElement option : topic.getAsJsonArray("OPTIONS")) {
                if ("Y".equals(option.getAsJsonArray().get(2).getAsString())) {
                    ids.add(option.getAsJsonArray().get(0).getAsString());
                }
            }
        }
        return ids;
    }

    /** [{"map":{OPTION_ID, OPTION_CONTENT, IS_ANSWER, QASTORE_ANS}}] of a topic's seeded options. */
    private static JsonArray options(JsonObject topic) {
        JsonArray out = new JsonArray();
        if (topic.has("OPTIONS")) {
            String key = String.join(",", rightIds(topic));
            for (JsonElement option : topic.getAsJsonArray("OPTIONS")) {
                JsonArray o = option.getAsJsonArray();
                out.add(mapped(obj("OPTION_ID", o.get(0).getAsString(), "OPTION_CONTENT", o.get(1).getAsString(),
                        "IS_ANSWER", o.get(2).getAsString(), "QASTORE_ANS", key)));
            }
        }
        return out;
    }

    /**
     * Points an answer earns against the stored key; null for subjective topics. Choices compare
     * option ids, blanks ("a,b" with "x&y" alternatives) earn an equal share each.
     */
    private static Double score(JsonObject topic, String answer) {
        String type = text(topic, "QASTORE_TYPE");
        double point = number(text(topic, "SUBJECT_POINT"));
        if (SUBJECTIVE.contains(type)) {
            return null;
        }
        if ("fill".equals(type) || "pull".equals(type)) {
            String[] keys = text(topic, "QASTORE_ANS_TEMP").split(",");
            String[] given = answer.split(",", -1);
            double share = Math.round(point / keys.length * 10) / 10.0;
            double sum = 0;
            for (int i = 0; i < keys.length && i < given.length; i++) {
                if (!given[i].trim().isEmpty() && Arrays.asList(keys[i].trim().split("\\s*&\\s*")).contains(given[i].trim())) {
                    sum += share;
                }
            }
            return sum;
        }
        Set<String> chosen = new HashSet<>(Arrays.asList(answer.trim().split("\\s*,\\s*")));
        return chosen.equals(new HashSet<>(rightIds(topic))) ? point : 0;
    }

    /** The {QASTORE_ID, ANSWER} array a paper is submitted as, by topic id. */
    private static Map<String, String> answers(String json) {
        Map<String, String> out = new LinkedHashMap<>();
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            out.put(text(e.getAsJsonObject(), "QASTORE_ID"), text(e.getAsJsonObject(), "ANSWER"));
        }
        return out;
    }

    /** Adds every topic's options under OPTION and each integrated topic's sub-topics under its id. */
    private void paper(JsonObject out, List<JsonObject> topics) {
        JsonObject optionMap = new JsonObject();
        for (JsonObject topic : topics) {
            if (topic.has("OPTIONS")) {
                optionMap.add(text(topic, "QASTORE_ID"), options(topic));
            }
            if (!text(topic, "PARENT_ID").isEmpty()) {
                if (!out.has(text(topic, "PARENT_ID"))) {
                    out.add(text(topic, "PARENT_ID"), new JsonArray());
                }
                out.getAsJsonArray(text(topic, "PARENT_ID")).add(mapped(topicRow(topic)));
            }
        }
        out.add("OPTION", optionMap);
    }

    private JsonObject exam(String userId, JsonObject act, boolean again) {
        JsonObject work = s.first("examWorks", "USER_ID", userId, "ACT_ID", text(act, "ACT_ID"));
        List<JsonObject> topics = topics(text(act, "ACT_ID"));
        JsonObject out = obj("returnApp", work == null || again ? "doWork" : "workResult", "TASK_NAME", text(act, "ACT_NAME"),
                "HAS_CLASSIFIED", "Y", "WORK_STUD_STATUS", text(work, "STATUS"), "LAST_WORK_POINT", text(work, "LAST_POINT"),
                "TEACHER_REPLY", "", "HELP_FLG", "N", "HELP_MESSAGE", "", "workCount", work == null ? "0" : text(work, "COUNT"),
                "WORK_USER_ID", text(work, "WORK_USER_ID"), "MY_NEED_POINT", text(act, "NEED_POINT"),
                "WORK_POINT", text(work, "BEST_POINT"));
        out.add("workList", mapped(pick(act, "WORK_DES", "WORK_EXAMINE_TIMES", "QUALIFIED", "WORK_TYPE", "WORK_TIME")));
        JsonArray sections = new JsonArray();
        List<String> ids = new ArrayList<>();
        for (JsonElement section : act.has("CLASSIFIED") ? act.getAsJsonArray("CLASSIFIED") : new JsonArray()) {
            String sectionId = text(section.getAsJsonObject(), "CLASSIFIED_ID");
            sections.add(mapped(section.getAsJsonObject().deepCopy()));
            JsonArray list = new JsonArray();
            for (JsonObject topic : topics) {
                if (text(topic, "CLASSIFIED_ID").equals(sectionId) && text(topic, "PARENT_ID").isEmpty()) {
                    list.add(mapped(topicRow(topic)));
                }
            }
            out.add(sectionId, list);
        }
        for (JsonObject topic : topics) {
            ids.add(text(topic, "QASTORE_ID"));
        }
        out.addProperty("qaIdsStr", String.join(",", ids));
        out.add("CLASSIFIED", sections);
        paper(out, topics);
        JsonObject results = new JsonObject();
        if (work != null && work.has("RESULT") && !again) {
            for (Map.Entry<String, JsonElement> e : work.getAsJsonObject("RESULT").entrySet()) {
                results.add(e.getKey(), pick(e.getValue().getAsJsonObject(), "QASTORE_TYPE", "SUBJECT_POINT", "CATCH_POINT", "ANSWER"));
            }
        }
        out.add("RESULT", results);
        return out;
    }

    /** Re-totals a work: last and best points, status (subjective answers waiting for a rating first), act progress. */
    private void settle(JsonObject act, JsonObject work) {
        double total = 0;
        boolean waiting = false;
        for (Map.Entry<String, JsonElement> e : work.getAsJsonObject("RESULT").entrySet()) {
            JsonObject result = e.getValue().getAsJsonObject();
            total += number(text(result, "CATCH_POINT"));
            waiting |= "N".equals(text(result, "RATED"));
        }
        double best = Math.max(total, number(text(work, "BEST_POINT")));
        work.addProperty("LAST_POINT", fmt(total));
        work.addProperty("BEST_POINT", fmt(best));
        boolean passed = best >= number(text(act, "QUALIFIED"));
        work.addProperty("STATUS", waiting ? "unchecked" : passed ? "complete" : "unpass");
        JsonObject p = progress(text(work, "USER_ID"), text(act, "ACT_ID"));
        if (passed && !waiting) {
            complete(p, act);
        } else if (!"Y".equals(text(p, "PRO_OVER"))) {
            p.addProperty("PRO_OVER", "N");
            p.addProperty("POINT", "0");
        }
    }

    private JsonObject practice(JsonObject act, boolean again) {
        JsonObject work = s.first("practiceWorks", "ACT_ID", text(act, "ACT_ID"));
        List<JsonObject> topics = topics(text(act, "ACT_ID"));
        JsonObject out = obj("returnApp", work == null || again ? "doTest" : "testComplete");
        String[][] lists = {{"radio", "radioList"}, {"whether", "whetherList"}, {"checkbox", "checkBoxList"},
                {"question", "questionList"}, {"fill", "fillList"}, {"pull", "pullList"}, {"integrated", "integratedList"}};
        for (String[] list : lists) {
            JsonArray items = new JsonArray();
            for (JsonObject topic : topics) {
                if (list[0].equals(text(topic, "QASTORE_TYPE")) && text(topic, "PARENT_ID").isEmpty()) {
                    items.add(mapped(topicRow(topic)));
                }
            }
            out.add(list[1], items);
        }
        paper(out, topics);
        out.add("RESULT", work == null || again ? new JsonObject() : work.getAsJsonObject("RESULT").deepCopy());
        return out;
    }

    // ---- questionnaire, discussion, case, notes, questions -----------------------------------

    /** Topics and options of a questionnaire; options carry the share of respondents choosing them. */
    private JsonObject questionnaire(String actId, boolean withCount) {
        JsonArray subjects = new JsonArray();
        JsonArray options = new JsonArray();
        Set<String> people = new HashSet<>();
        for (JsonObject subject : rows("voteSubjects", v -> text(v, "ACT_ID").equals(actId))) {
            String id = text(subject, "VOTE_SUBJECT_ID");
            subjects.add(mapped(pick(subject, "VOTE_SUBJECT_ID", "SUBJECT_TYPE", "SUBJECT_TITLE")));
            List<JsonObject> answers = rows("voteAnswers", a -> text(a, "VOTE_SUBJECT_ID").equals(id));
            answers.forEach(a -> people.add(text(a, "USER_ID")));
            JsonArray texts = subject.getAsJsonArray("OPTIONS");
            for (int i = 0; i < texts.size(); i++) {
                String label = String.valueOf((char) ('A' + i));
                String content = texts.get(i).getAsString();
                int votes = 0;
                for (JsonObject a : answers) {
                    List<String> parts = Arrays.asList(text(a, "ANSWER").split("\\s*,\\s*"));
                    votes += parts.contains(label) || parts.contains(content) ? 1 : 0;
                }
                options.add(mapped(obj("VOTE_SUBJECT_ID", id, "RESULT_CONTENT", content,
                        "PERCENTAGE", String.valueOf(answers.isEmpty() ? 0 : Math.round(votes * 100.0 / answers.size())))));
            }
        }
        JsonObject out = new JsonObject();
        out.add("voteSubList", subjects);
        out.add("voteOptList", options);
        if (withCount) {
            out.addProperty("PERSON_NUM", String.valueOf(people.size()));
        }
        return out;
    }

    /** Posts of a discussion; parent "" = main posts, null = any; userId null = anyone's. */
    private List<JsonObject> posts(String actId, String parent, String userId) {
        return rows("forumPosts", p -> text(p, "ACT_ID").equals(actId) && (parent == null || text(p, "PARENT_ID").equals(parent))
                && (userId == null || text(p, "USER_ID").equals(userId)));
    }

    private JsonObject postRow(JsonObject post) {
        JsonObject row = pick(post, "USER_ID", "FORUM_REPLY_ID", "USER_NAME", "IMG_PATH", "REPLY_TITLE", "FORUM_CONTENT", "CREATED_DT");
        JsonArray replies = new JsonArray();
        for (JsonObject reply : posts(text(post, "ACT_ID"), text(post, "FORUM_REPLY_ID"), null)) {
            replies.add(mapped(pick(reply, "REPLY_TITLE", "FORUM_CONTENT", "USER_NAME", "CREATED_DT")));
        }
        row.add("REPLY_LIST", replies);
        return row;
    }

    private JsonObject post(StubServer.Request r, JsonObject act, String parent, String title) throws Exception {
        JsonObject user = need(s.first("users", "USER_ID", r.get("userId")), "用户不存在");
        String content = required(r, "content");
        if (parent.isEmpty() && plain(content).length() < number(text(act, "MAIN_WORD_COUNT"))) {
            throw new IllegalArgumentException("内容字数不足");
        }
        JsonObject post = obj("FORUM_REPLY_ID", s.newId("fp"), "ACT_ID", text(act, "ACT_ID"), "PARENT_ID", parent,
                "USER_ID", r.get("userId"), "USER_NAME", text(user, "USER_NAME"), "IMG_PATH", text(user, "HEAD_IMAGE"),
                "REPLY_TITLE", title, "FORUM_CONTENT", content, "CREATED_DT", AppRoutes.now());
        s.table("forumPosts").add(post);
        String me = r.get("userId");
        String actId = text(act, "ACT_ID");
        int mains = posts(actId, "", me).size();
        if (mains >= number(text(act, "MAIN_COUNT")) && posts(actId, null, me).size() - mains >= number(text(act, "LAYER_COUNT"))) {
            complete(progress(me, actId), act);
        }
        return post;
    }

    private JsonObject caseList(String key, StubServer.Request r, Predicate<JsonObject> filter) {
        JsonArray list = new JsonArray();
        for (JsonObject c : newestFirst(rows("caseReplies", c -> text(c, "ACT_ID").equals(r.get("actId")) && filter.test(c)))) {
            list.add(pick(c, "CASE_REPLY_ID", "IMG_PATH", "REPLY_TITLE", "REPLY_CONTENT", "REALNAME", "CREATED_DT", "IS_RECOMMEND",
                    "SCORE_POINT", "TCHR_COMMENTS"));
        }
        JsonObject inner = new JsonObject();
        inner.add(key, list);
        JsonObject out = new JsonObject();
        out.add("map", inner);
        return out;
    }

    private static JsonObject noteRow(JsonObject note) {
        return pick(note, "NOTE_ID", "NOTE_TITLE", "NOTE_CONTENT", "CREATED_DT", "REALNAME", "IS_COMMUNION");
    }

    private static JsonObject fillNote(JsonObject note, StubServer.Request r) {
        note.addProperty("NOTE_TITLE", required(r, "title"));
        note.addProperty("NOTE_CONTENT", required(r, "content"));
        note.addProperty("IS_COMMUNION", "Y".equals(r.get("communionFlag")) ? "Y" : "N");
        return note;
    }

    private JsonObject questionRow(JsonObject q) {
        JsonObject row = pick(q, "SUBJECT_ID", "SUBJECT_TITLE", "SUBJECT_CONTENT", "REALNAME", "CREATED_DT");
        row.addProperty("REPLY_COUNT", String.valueOf(rows("questionReplies", x -> text(x, "subject_id").equals(text(q, "SUBJECT_ID"))
                && text(x, "parent_id").isEmpty()).size()));
        return row;
    }

    // ---- generic helpers ----------------------------------------------------------------

    private List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            if (filter.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static List<JsonObject> newestFirst(Iterable<JsonElement> rows) {
        List<JsonObject> out = new ArrayList<>();
        rows.forEach(e -> out.add(e.getAsJsonObject()));
        return newestFirst(out);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort((a, b) -> (text(b, "CREATED_DT") + text(b, "PUBLISH_DT")).compareTo(text(a, "CREATED_DT") + text(a, "PUBLISH_DT")));
        return out;
    }

    private static JsonObject obj(String... keyValues) {
        JsonObject out = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            out.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return out;
    }

    private static JsonArray array(JsonElement... items) {
        JsonArray out = new JsonArray();
        for (JsonElement item : items) {
            out.add(item);
        }
        return out;
    }

    /** The named fields of a row, "" for missing ones. */
    private static JsonObject pick(JsonObject row, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            JsonElement value = row == null ? null : row.get(key);
            out.add(key, value == null || value.isJsonNull() ? new JsonPrimitive("") : value.deepCopy());
        }
        return out;
    }

    private static JsonArray pickAll(Iterable<JsonElement> rows, String... keys) {
        JsonArray out = new JsonArray();
        rows.forEach(e -> out.add(pick(e.getAsJsonObject(), keys)));
        return out;
    }

    private static JsonObject mapped(JsonObject item) {
        JsonObject out = new JsonObject();
        out.add("map", item);
        return out;
    }

    private JsonObject save(String table, StubServer.Request r, String... keys) {
        JsonObject row = new JsonObject();
        for (String key : keys) {
            row.addProperty(key, r.get(key));
        }
        row.addProperty("CREATED_DT", AppRoutes.now());
        s.table(table).add(row);
        return row;
    }

    private static boolean contains(JsonObject row, String keyword, String... keys) {
        for (String key : keys) {
            if (text(row, key).contains(keyword.trim())) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray pageOf(Iterable<? extends JsonElement> items, String page, int size) {
        JsonArray out = new JsonArray();
        int from = (Math.max(StubServer.number(page, 1), 1) - 1) * size;
        int i = 0;
        for (JsonElement item : items) {
            if (i >= from && i < from + size) {
                out.add(item);
            }
            i++;
        }
        return out;
    }

    private static int pages(int count, int size) {
        return (count + size - 1) / size;
    }

    private static <T> T need(T value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    private static String required(StubServer.Request r, String key) {
        return need(r.get(key).trim().isEmpty() ? null : r.get(key), "内容不能为空");
    }

    private static String text(JsonObject row, String key) {
        return StubServer.text(row, key);
    }

    /** An MP4 file of "size" bytes: 'ftyp', then 'moov' holding an 'mvhd' of the length (ms, time scale 1000), then zeros. */
    private static byte[] mp4(long lengthMs, int size) {
        ByteBuffer file = ByteBuffer.allocate(Math.max(size, 132));
        file.putInt(16).put(ascii("ftyp")).put(ascii("isom")).putInt(0);
        file.putInt(116).put(ascii("moov")).putInt(108).put(ascii("mvhd"));
        file.putInt(0).putInt(0).putInt(0).putInt(1000).putInt((int) lengthMs);
        return file.array();
    }

    private static byte[] ascii(String fourCc) {
        return fourCc.getBytes(StandardCharsets.US_ASCII);
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String fmt(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(Math.round(value * 10) / 10.0);
    }

    private static String plain(String html) {
        return html.replaceAll("<[^>]*>", "").trim();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
