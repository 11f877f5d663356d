package com.ixlavia.openuniversity.course;

import com.ixlavia.androidbase.http.RequestFactory;
import com.ixlavia.openuniversity.presenter.ApiService;

import rx.Observable;

/**
 * Course requests made outside the presenters' own ApiService, through one shared instance.
 */
public class CourseApi {

    private static ApiService api;

    private static synchronized ApiService api() {
        if (api == null) {
            api = RequestFactory.forBaseUrl("http://portal.example")
                    .create(ApiService.class);
        }
        return api;
    }

    /**
     * One page of the open course catalogue, filtered by course name.
     */
    public static Observable<String> getCourses(String userId, String page, String limit, String courseName) {
        return api().getOpenCourseList(userId, page, limit, courseName);
    }

    /**
     * One page of the user's open course records with their progress, filtered by course name.
     */
    public static Observable<String> getCoursesWithProgress(String userId, String page, String limit, String courseName) {
        return api().getOpenCourseRecordList(userId, page, limit, courseName);
    }

    /**
     * The class the user studies the course in, as {"code":0,"data":{"CLASS_ID":...}}.
     */
    public static Observable<String> getClassId(String userId, String courseId) {
        return api().getClassId(userId, courseId);
    }
}
