package com.ixlavia.geesen.mvp;

import com.ixlavia.geesen.bean.BeanLiveList;
import com.ixlavia.geesen.bean.BeanTutorNumber;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The portal's live-class requests.
 */
public interface LiveApiService {

    /**
     * One page of a class's online tutoring sessions of one status (courseType tutoring, notutor or
     * tutorend).
     */
    @GET("http://portal.example/api/live/getLiveList")
    Observable<BeanLiveList> getLiveList(@Query("TERMCOURSE_ID") String termCourseId, @Query("CLASS_ID") String classId,
                                         @Query("STUDENT_ID") String studentId, @Query("COURSE_TYPE") String courseType,
                                         @Query("TYPE") String type, @Query("PLATFORM") String platform,
                                         @Query("PAGE_INDEX") String pageIndex, @Query("PAGE_SIZE") String pageSize);

    /**
     * The members taking part in one tutoring session.
     */
    @GET("http://portal.example/api/live/getTutorNumber")
    Observable<BeanTutorNumber> getTutorNumber(@Query("TERMCOURSE_ID") String termCourseId, @Query("CLASS_ID") String classId,
                                               @Query("ONLINETUTOR_ID") String onlinetutorId, @Query("PLATFORM") String platform);

    /**
     * Records that a user watched a live class or a recording (USER_ID, USER_NAME, ACTIVITY_MARK = the
     * room number, MOBILE, DATA_SOURCE).
     */
    @GET("http://portal.example/api/live/saveWatchRecord")
    Observable<String> saveWatchRecord(@QueryMap Map<String, String> params);
}
