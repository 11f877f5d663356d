/*
 * Retrofit declaration of the app's remote calls, each returning an RxJava Observable that
 * presenters pass to subscribe. Every path is an absolute URL, so Retrofit uses it as written
 * instead of the base URL the client was built with. All calls go to the portal host except the
 * version check. Typed calls deserialize into BaseBean wrappers that carry a code and a result.
 * String calls return the raw body for the caller to parse as JSON.
 */
package com.ixlavia.openuniversity.presenter;

import com.ixlavia.openuniversity.bean.AdviseBean;
import com.ixlavia.openuniversity.bean.BaseBean;
import com.ixlavia.openuniversity.bean.CourseBean;
import com.ixlavia.openuniversity.bean.ExamBean;
import com.ixlavia.openuniversity.bean.LiveBean;
import com.ixlavia.openuniversity.bean.LoginBean;
import com.ixlavia.openuniversity.bean.OucVersionBean;
import com.ixlavia.openuniversity.bean.ScoreBean;
import com.ixlavia.openuniversity.bean.UserBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {

    /**
     * Form-encoded POST, so the credentials travel in the request body rather than the URL.
     */
    @POST("http://portal.example/api/login")
    @FormUrlEncoded
    Observable<BaseBean<LoginBean>> login(@Field("username") String username, @Field("password") String password);

    /**
     * updatePassword, updateAccountInfo and updateProfile all post to the same updateUserInfo
     * path, and only the set of form fields sent tells the three apart.
     */
    @POST("http://portal.example/api/examUserInfo/updateUserInfo")
    @FormUrlEncoded
    Observable<String> updatePassword(@Field("oldPassword") String oldPassword, @Field("password") String password, @Field("USER_ID") String userId);

    @POST("http://portal.example/api/examUserInfo/updateUserInfo")
    @FormUrlEncoded
    Observable<String> updateAccountInfo(@Field("PHONE_NUMBER") String phoneNumber, @Field("USER_NAME") String userName,
                                         @Field("PAPERS_NUMBER") String papersNumber, @Field("password") String password);

    @POST("http://portal.example/api/examUserInfo/updateUserInfo")
    @FormUrlEncoded
    Observable<String> updateProfile(@Field("address") String address, @Field("email") String email,
                                     @Field("phone") String phone, @Field("headImg") String headImg,
                                     @Field("USER_ID") String userId);

    /**
     * The phone number goes in the URL query string, and the raw String reply is left to the
     * caller.
     */
    @GET("http://portal.example/api/check/sendVerificationCode")
    Observable<String> sendVerificationCode(@Query("PHONE_NUMBER") String phoneNumber);

    @GET("http://portal.example/api/check/registerUser")
    Observable<String> checkRegisterUser(@Query("PHONE_NUMBER") String phoneNumber);

    @GET("http://portal.example/api/examUserInfo/getUserInfo")
    Observable<BaseBean<UserBean>> getUserInfo(@Query("USER_ID") String userId);

    @GET("http://portal.example/api/examstudy/getUserChooseList")
    Observable<BaseBean<List<CourseBean>>> getUserChooseList(@Query("USER_ID") String userId);

    /**
     * PAGECOUNT is typed as a string; LivePresenter always passes "50".
     */
    @GET("http://portal.example/api/examstudy/getUserLiveList")
    Observable<BaseBean<List<LiveBean>>> getUserLiveList(@Query("USER_ID") String userId, @Query("PAGECOUNT") String pageCount);

    @GET("http://portal.example/api/examstudy/getUserLiveDetails")
    Observable<BaseBean<LiveBean>> getUserLiveDetails(@Query("USER_ID") String userId, @Query("ONLINETUTOR_ID") String onlineTutorId);

    @GET("http://portal.example/api/examstudy/getUserExamList")
    Observable<BaseBean<List<ExamBean>>> getUserExamList(@Query("USER_ID") String userId);

    @GET("http://portal.example/api/examstudy/getUserPointList")
    Observable<BaseBean<List<ScoreBean>>> getUserPointList(@Query("USER_ID") String userId);

    /**
     * The path spells synchStudentCourseInfo, and changing it to match the method name would
     * change the request.
     */
    @GET("http://portal.example/api/examstudy/synchStudentCourseInfo")
    Observable<String> syncStudentCourseInfo(@Query("USER_ID") String userId, @Query("COURSE_ID") String courseId);

    @GET("http://portal.example/api/examstudy/syncStudyScore")
    Observable<String> syncStudyScore(@Query("USER_ID") String userId);

    /**
     * This is the only call to the separate update host. Its form keys carry the formMap. prefix,
     * and the reply maps straight to OucVersionBean with no BaseBean wrapper.
     */
    @POST("http://updates.example/appstore/getnewapp.do")
    @FormUrlEncoded
    Observable<OucVersionBean> checkAppVersion(@Field("formMap.appcode")String appcode, @Field("formMap.version")String version);

    /**
     * Shares its path with getNoticeListByState, which adds a STATE query parameter.
     */
    @GET("http://portal.example/api/examNoticeInfo/list")
    Observable<String> getNoticeList(@Query("USER_ID") String userId, @Query("page") String page);

    @GET("http://portal.example/api/examUserInfo/getFeedback")
    Observable<BaseBean<List<AdviseBean>>> getFeedback(@Query("USER_ID") String userId);

    /**
     * Although this is a POST, every argument is sent as a URL query parameter and none as a form
     * field, so the content and title end up in the query string. The FEEDBACK_TITILE key is sent
     * exactly as spelled.
     */
    @POST("http://portal.example/api/examUserInfo/addFeedback")
    Observable<String> addFeedback(@Query("USER_ID") String userId, @Query("FEEDBACK_TITILE") String title
            ,@Query("FEEDBACK_TYPE") String type, @Query("CONTACT_NUMBER") String contactNumber
            , @Query("FEEDBACK_CONTENT") String content, @Query("IMG_URL") String imgUrl);

    /**
     * Paged POST whose page, limit and COURSE_NAME filter all go in the query string, with a raw
     * String reply.
     */
    @POST("http://portal.example/api/examstudy/getOpenCourseRecordListByUser")
    Observable<String> getOpenCourseRecordList(@Query("USER_ID") String userId, @Query("page") String page, @Query("limit") String limit, @Query("COURSE_NAME") String courseName);

    @GET("http://portal.example/api/examNoticeInfo/list")
    Observable<String> getNoticeListByState(@Query("USER_ID") String userId, @Query("page") String page, @Query("STATE") String state);

    @POST("http://portal.example/api/examNoticeInfo/updateMyNotice")
    Observable<String> updateMyNotice(@Query("USER_ID") String userId, @Query("NOTICE_ID") String noticeId);

    /**
     * Same query shape as getOpenCourseRecordList but on a different path.
     */
    @POST("http://portal.example/api/examstudy/getPageCourseListByOpen")
    Observable<String> getOpenCourseList(@Query("USER_ID") String userId, @Query("page") String page, @Query("limit") String limit, @Query("COURSE_NAME") String courseName);

    @GET("http://portal.example/api/examstudy/getClassId")
    Observable<String> getClassId(@Query("USER_ID") String userId, @Query("COURSE_ID") String courseId);

}
