/*
 * Fetches one page of a user's courses in two variants and turns the JSON reply into CourseBean
 * objects for an attached CourseListView. Each public load method passes a CourseApi request to
 * subscribe with an anonymous callback. That callback's start, finish and failure methods toggle
 * loading or report an error, and its success method parses the reply. Both parsers read the same
 * page structure and the same course keys, and only the progress variant also reads PROGRESS. The
 * view is touched only while isViewAttached() holds, and a parse failure reports an error instead
 * of showing courses.
 */
package com.ixlavia.openuniversity.course;

import android.util.Log;

import com.ixlavia.androidbase.callback.ApiCallback;
import com.ixlavia.openuniversity.bean.CourseBean;
import com.ixlavia.openuniversity.presenter.ApiPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor binds the view through attachView, and every callback below uses it only after
 * an isViewAttached() check.
 */
public class CourseListPresenter extends ApiPresenter<CourseListView> {

    public CourseListPresenter(CourseListView view) {
        attachView(view);
    }

    /**
     * Requests page currPage of courses that carry a PROGRESS value, forwarding currPage and
     * totalPage as strings with "20" as the third request argument.
     */
    public void loadCoursesWithProgress(String userId, String currPage, String totalPage) {
        subscribe(CourseApi.getCoursesWithProgress(userId, currPage, "20", totalPage), new ApiCallback() {
            @Override
            public void onStart() {
                if (isViewAttached()) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(Object data) {
                parseCoursesWithProgress((String) data);
            }

            // The failure message is not forwarded, so the view gets showError(null), the same
            // call made when the reply cannot be parsed.
            @Override
            public void onFailure(String msg) {
                if (isViewAttached()) {
                    view.showError(null);
                }
            }

            @Override
            public void onFinish() {
                if (isViewAttached()) {
                    view.hideLoading();
                }
            }

            // Builds the list, page number and page count from a reply shaped like
            // {"page":{"currPage":2,"totalPage":5,"list":[...]}}, which ends in showCourses(list,
            // 2, 5).
            void parseCoursesWithProgress(String data) {
                // The raw reply is logged at error level before the null check, so a null reply is
                // logged as "null |".
                Log.e("onSuccess", data + " |");
                // A detached view or a null reply ends the call with no showCourses or showError.
                if (!isViewAttached() || data == null) {
                    return;
                }
                List listData = new ArrayList<CourseBean>();
                // Both page values stay 0 when the reply has no page object or lacks these keys. A
                // reply without page still ends in showCourses with an empty list and 0, 0.
                int currentPage = 0;
                int pageTotal = 0;
                try {
                    JSONObject object = new JSONObject(data);
                    if (object != null && object.has("page")) {
                        // A page value that is not a JSON object throws JSONException here and
                        // skips straight to the catch.
                        JSONObject pageObject = object.getJSONObject("page");
                        if (pageObject != null && pageObject.has("currPage")) {
                            currentPage = pageObject.getInt("currPage");
                        }
                        if (pageObject != null && pageObject.has("totalPage")) {
                            pageTotal = pageObject.getInt("totalPage");
                        }

                        // A missing list key gives an empty list together with whatever page
                        // numbers were read above.
                        if (pageObject != null && pageObject.has("list")) {
                            JSONArray list = pageObject.getJSONArray("list");
                            // An element that is not a JSON object makes getJSONObject throw
                            // JSONException, which discards every course parsed so far.
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject listObj = list.getJSONObject(i);
                                if (listObj == null) {
                                    continue;
                                }

                                // Each key defaults to "" when absent. For example,
                                // {"COURSE_ID":"c1"} produces a bean whose COURSE_ID is "c1" and
                                // whose other string fields are empty.
                                String courseId = "";
                                if (listObj.has("COURSE_ID")) {
                                    courseId = listObj.getString("COURSE_ID");
                                }
                                String courseName = "";
                                if (listObj.has("COURSE_NAME")) {
                                    courseName = listObj.getString("COURSE_NAME");
                                }
                                String courseImg = "";
                                if (listObj.has("COURSE_IMG")) {
                                    courseImg = listObj.getString("COURSE_IMG");
                                }
                                String teacherName = "";
                                if (listObj.has("TEACHER_NAME")) {
                                    teacherName = listObj.getString("TEACHER_NAME");
                                }
                                String domain = "";
                                if (listObj.has("PCOURSE_DOMAIN")) {
                                    domain = listObj.getString("PCOURSE_DOMAIN");
                                }
                                String userInfo = "";
                                if (listObj.has("USER_INFO")) {
                                    userInfo = listObj.getString("USER_INFO");
                                }
                                String chooseId = "";
                                if (listObj.has("CHOOSE_ID")) {
                                    chooseId = listObj.getString("CHOOSE_ID");
                                }
                                String userId = "";
                                if (listObj.has("USER_ID")) {
                                    userId = listObj.getString("USER_ID");
                                }
                                String userName = "";
                                if (listObj.has("USER_NAME")) {
                                    userName = listObj.getString("USER_NAME");
                                }
                                String classId = "";
                                if (listObj.has("CLASS_ID")) {
                                    classId = listObj.getString("CLASS_ID");
                                }
                                String termCourseId = "";
                                if (listObj.has("TERMCOURSE_ID")) {
                                    termCourseId = listObj.getString("TERMCOURSE_ID");
                                }

                                // CHOOSE_COUNT is read with get and concatenated with "" rather
                                // than read with getString, so a numeric value such as 12 becomes
                                // "12" and a JSON null becomes "null".
                                String count = "";
                                if (listObj.has("CHOOSE_COUNT")) {
                                    count = listObj.get("CHOOSE_COUNT") + "";
                                }
                                String progress = "";
                                // PROGRESS is converted the same way, so 0.5 becomes "0.5", and
                                // this key is read only by this parser, not by parseCourses.
                                if (listObj.has("PROGRESS")) {
                                    progress = listObj.get("PROGRESS") + "";
                                }

                                // All thirteen values are copied into a new bean, including the ""
                                // defaults for missing keys.
                                CourseBean bean = new CourseBean();
                                bean.setCOURSE_ID(courseId);
                                bean.setCOURSE_IMG(courseImg);
                                bean.setCOURSE_NAME(courseName);
                                bean.setTEACHER_NAME(teacherName);
                                bean.setPCOURSE_DOMAIN(domain);
                                bean.setUSER_INFO(userInfo);
                                bean.setCHOOSE_ID(chooseId);
                                bean.setUSER_ID(userId);
                                bean.setUSER_NAME(userName);
                                bean.setCLASS_ID(classId);
                                bean.setPROGRESS(progress);
                                bean.setTERMCOURSE_ID(termCourseId);
                                bean.setCHOOSE_COUNT(count);

                                // Beans are appended in the order of the JSON array, so the view
                                // receives courses in the order the reply lists them.
                                listData.add(bean);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // The exception is printed and the view is shown an error instead of a
                    // partial list.
                    e.printStackTrace();
                    view.showError(null);
                    return;
                }
                // Only reached when parsing completed without a JSONException.
                view.showCourses(listData, currentPage, pageTotal);
            }
        });
    }


    /**
     * Same request shape as loadCoursesWithProgress, but it goes through CourseApi.getCourses with
     * its own callback whose parser does not read PROGRESS.
     */
    public void loadCourses(String userId, String currPage, String totalPage) {
        subscribe(CourseApi.getCourses(userId, currPage, "20", totalPage), new ApiCallback() {
            @Override
            public void onStart() {
                if (isViewAttached()) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(Object data) {
                parseCourses((String) data);
            }

            @Override
            public void onFailure(String msg) {
                if (isViewAttached()) {
                    view.showError(null);
                }
            }

            @Override
            public void onFinish() {
                if (isViewAttached()) {
                    view.hideLoading();
                }
            }

            // Mirrors parseCoursesWithProgress step for step, including the 0 defaults for page
            // values and the "" defaults for course keys. A change to the reply format has to be
            // made in both parsers.
            void parseCourses(String data) {
                Log.e("onSuccess", data + " |");
                if (!isViewAttached() || data == null) {
                    return;
                }
                // Created anew on every reply, so each showCourses call carries only the courses
                // of the page just parsed.
                List listData = new ArrayList<CourseBean>();
                int currentPage = 0;
                int pageTotal = 0;
                try {
                    JSONObject object = new JSONObject(data);
                    if (object != null && object.has("page")) {
                        JSONObject pageObject = object.getJSONObject("page");
                        if (pageObject != null && pageObject.has("currPage")) {
                            currentPage = pageObject.getInt("currPage");
                        }
                        if (pageObject != null && pageObject.has("totalPage")) {
                            pageTotal = pageObject.getInt("totalPage");
                        }

                        if (pageObject != null && pageObject.has("list")) {
                            JSONArray list = pageObject.getJSONArray("list");
                            // A list element that is not a JSON object makes getJSONObject throw,
                            // and the whole page is discarded here as well.
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject listObj = list.getJSONObject(i);
                                if (listObj == null) {
                                    continue;
                                }

                                String courseId = "";
                                if (listObj.has("COURSE_ID")) {
                                    courseId = listObj.getString("COURSE_ID");
                                }
                                String courseName = "";
                                if (listObj.has("COURSE_NAME")) {
                                    courseName = listObj.getString("COURSE_NAME");
                                }
                                String courseImg = "";
                                if (listObj.has("COURSE_IMG")) {
                                    courseImg = listObj.getString("COURSE_IMG");
                                }
                                String teacherName = "";
                                if (listObj.has("TEACHER_NAME")) {
                                    teacherName = listObj.getString("TEACHER_NAME");
                                }
                                String domain = "";
                                if (listObj.has("PCOURSE_DOMAIN")) {
                                    domain = listObj.getString("PCOURSE_DOMAIN");
                                }
                                String userInfo = "";
                                if (listObj.has("USER_INFO")) {
                                    userInfo = listObj.getString("USER_INFO");
                                }
                                String chooseId = "";
                                if (listObj.has("CHOOSE_ID")) {
                                    chooseId = listObj.getString("CHOOSE_ID");
                                }
                                String userId = "";
                                if (listObj.has("USER_ID")) {
                                    userId = listObj.getString("USER_ID");
                                }
                                String userName = "";
                                if (listObj.has("USER_NAME")) {
                                    userName = listObj.getString("USER_NAME");
                                }
                                String classId = "";
                                if (listObj.has("CLASS_ID")) {
                                    classId = listObj.getString("CLASS_ID");
                                }
                                String termCourseId = "";
                                if (listObj.has("TERMCOURSE_ID")) {
                                    termCourseId = listObj.getString("TERMCOURSE_ID");
                                }

                                // CHOOSE_COUNT is turned into a string with + "" as in the
                                // progress parser, and since no PROGRESS key is read, setPROGRESS
                                // is never called on these beans.
                                String count = "";
                                if (listObj.has("CHOOSE_COUNT")) {
                                    count = listObj.get("CHOOSE_COUNT") + "";
                                }

                                CourseBean bean = new CourseBean();
                                bean.setCOURSE_ID(courseId);
                                bean.setCOURSE_IMG(courseImg);
                                bean.setCOURSE_NAME(courseName);
                                bean.setTEACHER_NAME(teacherName);
                                bean.setPCOURSE_DOMAIN(domain);
                                bean.setUSER_INFO(userInfo);
                                bean.setCHOOSE_ID(chooseId);
                                bean.setUSER_ID(userId);
                                bean.setUSER_NAME(userName);
                                bean.setCLASS_ID(classId);
                                bean.setTERMCOURSE_ID(termCourseId);
                                bean.setCHOOSE_COUNT(count);

                                listData.add(bean);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Reached for malformed JSON, a currPage or totalPage that cannot be read as
                    // an int, or a non-object list element, and no partial list is shown.
                    e.printStackTrace();
                    view.showError(null);
                    return;
                }
                // Called only when parsing completed without a failure.
                view.showCourses(listData, currentPage, pageTotal);
            }
        });
    }
}
