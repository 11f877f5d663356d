/*
 * Retrofit declarations of the study platform's HTTP calls, grouped into practice and exam
 * submission, notices, notes, questions and questionnaires, each returning an RxJava Observable.
 * GET calls put their values in the URL query; POST calls send them either as form fields or, for
 * the file upload, as multipart parts. Every path joins the BASE constant with an endpoint name,
 * so changing BASE moves all endpoints at once. Many calls repeat the same APP_ID, APP_KEY and
 * APP_SIGN values, while the note and question calls send only user, course and class ids.
 */
package com.ixlavia.study.presenter;

import com.ixlavia.study.bean.StudyExamSubmitAnsResultBean;
import com.ixlavia.study.bean.StudyFileUploadGsonBean;
import com.ixlavia.study.bean.StudyQuestionCommentBean;
import com.ixlavia.study.bean.StudyQuestionNairesBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Study platform requests keyed by the app credentials (APP_ID / APP_KEY / APP_SIGN) or by the
 * user alone. Every answer is JSON in the shape its caller parses: methods returning
 * Observable&lt;String&gt; hand the raw body to the presenter, which reads it with org.json /
 * Gson; the others are mapped by Gson onto the bean named in the return type. Values the
 * callers URL-encode themselves are declared encoded so they are not encoded twice.
 */
public interface StudyApiService {

    /**
     * Prefix of every endpoint; annotation values must be compile-time constants, so each path is
     * written as BASE plus the endpoint name, giving a full URL that ends in, for example,
     * getPracticeData. Because the result is an absolute URL, these requests do not depend on the
     * base URL the Retrofit instance is built with.
     */
    String BASE = "http://portal.example/api/study/";

    // ---- practice and exam submit ----

    @GET(BASE + "getPracticeData")
    Observable<String> getPracticeData(@Query("APP_ID") String appId,
                                       @Query("APP_KEY") String appKey,
                                       @Query("APP_SIGN") String appSign,
                                       @Query("SCHOOL_CODE") String schoolCode,
                                       @Query("actId") String actId,
                                       @Query("taskId") String taskId,
                                       @Query("doAgain") String doAgain,
                                       @Query("CLIENT_TYPE") String clientType);

    /**
     * The submission goes out as form fields in the POST body. The answer field is marked encoded
     * and is passed through as given, so the caller must URL-encode it first, or an & or = inside
     * an answer would split it into extra fields.
     */
    @FormUrlEncoded
    @POST(BASE + "getSubmitResult")
    Observable<StudyExamSubmitAnsResultBean> getSubmitResult(@Field("APP_ID") String appId,
                                                             @Field("APP_KEY") String appKey,
                                                             @Field("APP_SIGN") String appSign,
                                                             @Field("SCHOOL_CODE") String schoolCode,
                                                             @Field("workUserId") String workUserId,
                                                             @Field("workUserTermId") String workUserTermId,
                                                             @Field("CLIENT_TYPE") String clientType,
                                                             @Field("workStudId") String workStudId,
                                                             @Field(value = "answer", encoded = true) String answer,
                                                             @Field("taskId") String taskId);

    /**
     * Each MultipartBody.Part in files is sent exactly as the caller built it, including its form
     * name and file name, and the four named string parts travel beside the files in the same
     * request. Unlike the other credentialed calls, this one sends APP_SECRET rather than APP_KEY
     * and APP_SIGN.
     */
    @Multipart
    @POST(BASE + "uploadFiles")
    Observable<StudyFileUploadGsonBean> uploadFiles(@Part List<MultipartBody.Part> files,
                                                    @Part("FILE_FIELD") String fileField,
                                                    @Part("UPLOAD_DIR") String uploadDir,
                                                    @Part("APP_ID") String appId,
                                                    @Part("APP_SECRET") String appSecret);

    // ---- notices ----

    @GET(BASE + "getCourseInfos")
    Observable<String> getCourseInfos(@Query("APP_ID") String appId,
                                      @Query("APP_KEY") String appKey,
                                      @Query("APP_SIGN") String appSign,
                                      @Query("CLIENT_TYPE") String clientType,
                                      @Query("page") String page,
                                      @Query("keyword") String keyword);

    /**
     * Unlike getCourseInfos, this call sends its values as form fields in a POST body and carries
     * no CLIENT_TYPE; BULLETIN_ID is its only field besides the credentials.
     */
    @FormUrlEncoded
    @POST(BASE + "getNewNoticeCount")
    Observable<String> getNewNoticeCount(@Field("APP_ID") String appId,
                                         @Field("APP_KEY") String appKey,
                                         @Field("APP_SIGN") String appSign,
                                         @Field("BULLETIN_ID") String bulletinId);

    // ---- notes ----

    @FormUrlEncoded
    @POST(BASE + "getNoteMap")
    Observable<String> getNoteMap(@Field("userId") String userId,
                                  @Field("courseId") String courseId,
                                  @Field("classId") String classId,
                                  @Field(value = "title", encoded = true) String title,
                                  @Field(value = "content", encoded = true) String content,
                                  @Field("communionFlag") String communionFlag);

    /**
     * Takes the same fields as getNoteMap plus NOTE_ID; as there, title and content must already
     * be URL-encoded by the caller.
     */
    @FormUrlEncoded
    @POST(BASE + "getNoteMapByResource")
    Observable<String> getNoteMapByResource(@Field("userId") String userId,
                                            @Field("courseId") String courseId,
                                            @Field("classId") String classId,
                                            @Field("NOTE_ID") String noteId,
                                            @Field(value = "title", encoded = true) String title,
                                            @Field(value = "content", encoded = true) String content,
                                            @Field("communionFlag") String communionFlag);

    // ---- questions and answers ----

    @GET(BASE + "getQuestionList")
    Observable<String> getQuestionList(@Query("userId") String userId,
                                       @Query("courseId") String courseId,
                                       @Query("classId") String classId,
                                       @Query("did") String did,
                                       @Query("aid") String aid,
                                       @Query("page") String page,
                                       @Query("pageSize") String pageSize);

    /**
     * Takes only the subject id, with no user id or app credentials.
     */
    @GET(BASE + "getQuestionReplies")
    Observable<String> getQuestionReplies(@Query("SUBJECT_ID") String subjectId);

    /**
     * Posts a comment whose content the caller has already encoded, along with its parent id, and
     * Gson maps the answer into a list of StudyQuestionCommentBean items.
     */
    @FormUrlEncoded
    @POST(BASE + "getComments")
    Observable<List<StudyQuestionCommentBean>> getComments(@Field("subjectId") String subjectId,
                                                           @Field(value = "content", encoded = true) String content,
                                                           @Field("parentId") String parentId,
                                                           @Field("userId") String userId);

    // ---- questionnaire ----

    /**
     * actId is sent twice, as the caller passes it twice.
     */
    @GET(BASE + "getQuestionnaire")
    Observable<List<StudyQuestionNairesBean>> getQuestionnaire(@Query("userId") String userId,
                                                               @Query("courseId") String courseId,
                                                               @Query("classId") String classId,
                                                               @Query("userName") String userName,
                                                               @Query("actId") String actId,
                                                               @Query("taskId") String taskId,
                                                               @Query("actId") String actId2,
                                                               @Query("actType") String actType,
                                                               @Query("platform") String platform);

    /**
     * answers carries one "formMap.answer_&lt;topicId&gt;" entry per topic; actId is sent twice,
     * as the caller passes it twice.
     */
    @FormUrlEncoded
    @POST(BASE + "submitQuestionnaire")
    Observable<String> submitQuestionnaire(@Field("userId") String userId,
                                           @Field("courseId") String courseId,
                                           @Field("classId") String classId,
                                           @Field("userName") String userName,
                                           @Field("actId") String actId,
                                           @Field("taskId") String taskId,
                                           @Field("actId") String actId2,
                                           @FieldMap Map<String, String> answers,
                                           @Field("platform") String platform);
}
