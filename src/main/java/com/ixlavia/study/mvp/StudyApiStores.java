/*
 * Declares the study screens' HTTP calls as a Retrofit interface, so that a Retrofit instance can
 * generate the client and each method only describes a request: its path under BASE, its keys and
 * its verb. GET methods put their arguments in the query string. Form POST methods put theirs in a
 * URL-encoded body, and one multipart method sends a file together with text parts. Each call
 * returns an RxJava 1 Observable of the converted body, and the presenters handle replies and
 * failures in their subscribers. Arguments are positional Strings, so the compiler cannot catch
 * two swapped ids, and each caller must follow the key order declared on the method it uses.
 */
package com.ixlavia.study.mvp;

import com.ixlavia.study.bean.StudyAddDiscussionReplyBean;
import com.ixlavia.study.bean.StudyAutoResultBean;
import com.ixlavia.study.bean.StudyCaseAnalyseBean;
import com.ixlavia.study.bean.StudyCaseEssenceGsonBean;
import com.ixlavia.study.bean.StudyCaseStudentListBean;
import com.ixlavia.study.bean.StudyCourseCommentBean;
import com.ixlavia.study.bean.StudyCourseCommentSubBean;
import com.ixlavia.study.bean.StudyCourseDataBean;
import com.ixlavia.study.bean.StudyCoursePeriodGsonBean;
import com.ixlavia.study.bean.StudyCourseTaskGsonBean;
import com.ixlavia.study.bean.StudyDiscussionBean;
import com.ixlavia.study.bean.StudyEboardBean;
import com.ixlavia.study.bean.StudyEboardResultBean;
import com.ixlavia.study.bean.StudyExamSubmitAnsResultBean;
import com.ixlavia.study.bean.StudyFileUploadGsonBean;
import com.ixlavia.study.bean.StudyIntroductionBean;
import com.ixlavia.study.bean.StudyMyCaseAnalysisGsonBean;
import com.ixlavia.study.bean.StudyOfflineBean;
import com.ixlavia.study.bean.StudyProgressBean;
import com.ixlavia.study.bean.StudyReadBean;
import com.ixlavia.study.bean.StudyReleaseBean;
import com.ixlavia.study.bean.StudySectionBean;
import com.ixlavia.study.bean.StudyShareResoureBean;
import com.ixlavia.study.bean.StudyTeacherBean;
import com.ixlavia.study.bean.StudyVideoParentInfoBean;
import com.ixlavia.study.bean.StudyVideoResultBean;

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
 * Study platform requests keyed by the course context (term course, class, user, course).
 * Every answer is JSON in the shape its caller parses: methods returning Observable&lt;String&gt;
 * hand the raw body to the presenter, which reads it with org.json / Gson; the others are
 * mapped by Gson onto the bean named in the return type. Values the presenters URL-encode
 * themselves (titles, contents, answers) are declared encoded so they are not encoded twice.
 */
public interface StudyApiStores {

    /**
     * Interface fields are implicitly public static final. Every annotation below concatenates
     * this string into its path, so it must stay a compile-time constant; a computed or non-final
     * value would stop the annotations from compiling. Because the result is an absolute URL,
     * Retrofit uses each path as it stands, and the base URL of the Retrofit instance does not
     * change where these requests go. The trailing slash is what separates the prefix from each
     * endpoint name, as in BASE + "getSection".
     */
    String BASE = "http://portal.example/api/study/";

    // ---- course structure ----

    @GET(BASE + "getCoursePeriods")
    Observable<StudyCoursePeriodGsonBean> getCoursePeriods(@Query("termCourseId") String termCourseId,
                                                           @Query("classId") String classId,
                                                           @Query("userId") String userId);

    @GET(BASE + "getCourseTasks")
    Observable<StudyCourseTaskGsonBean> getCourseTasks(@Query("termCourseId") String termCourseId,
                                                       @Query("classId") String classId,
                                                       @Query("userId") String userId,
                                                       @Query("PERIOD_ID") String periodId,
                                                       @Query("PERIOD_FLG") String periodFlg);

    /**
     * getSection, getSectionProgress and getOfflineData take the same six query keys in the same
     * order and differ only in path and in the bean that Gson builds. One set of arguments
     * therefore fits all three calls. A key added to one of them does not carry over to the
     * others, and each declaration has to be changed on its own. Both taskId and platform are sent
     * as Strings, so any number the caller holds must be formatted before the call.
     */
    @GET(BASE + "getSection")
    Observable<StudySectionBean> getSection(@Query("termCourseId") String termCourseId,
                                            @Query("classId") String classId,
                                            @Query("userId") String userId,
                                            @Query("courseId") String courseId,
                                            @Query("taskId") String taskId,
                                            @Query("platform") String platform);

    /**
     * Takes the same query as getSection, but the reply is mapped onto StudyProgressBean. Fields
     * missing from the body are left at their Java defaults by Gson, so a zero or null in the bean
     * may mean the key was absent. A body of the wrong JSON kind, such as an array where an object
     * is expected, fails conversion and reaches the subscriber as an error instead of an item.
     */
    @GET(BASE + "getSectionProgress")
    Observable<StudyProgressBean> getSectionProgress(@Query("termCourseId") String termCourseId,
                                                     @Query("classId") String classId,
                                                     @Query("userId") String userId,
                                                     @Query("courseId") String courseId,
                                                     @Query("taskId") String taskId,
                                                     @Query("platform") String platform);

    @FormUrlEncoded
    @POST(BASE + "recordPageView")
    Observable<String> recordPageView(@Field("id") String id,
                                      @Field("name") String name,
                                      @Field("pageName") String pageName,
                                      @Field("userId") String userId,
                                      @Field("code") String code,
                                      @Field("appVersion") String appVersion);

    /**
     * Sends the same six keys as getSection, in the same order. The reply is mapped onto
     * StudyOfflineBean, so only the path and the target bean set this call apart from the other
     * two section calls.
     */
    @GET(BASE + "getOfflineData")
    Observable<StudyOfflineBean> getOfflineData(@Query("termCourseId") String termCourseId,
                                                @Query("classId") String classId,
                                                @Query("userId") String userId,
                                                @Query("courseId") String courseId,
                                                @Query("taskId") String taskId,
                                                @Query("platform") String platform);

    /**
     * Sends five keys: there is no taskId, unlike the section calls. The reply is a JSON array,
     * and Gson builds a List of StudyCourseDataBean from it. A body shaped as an object fails that
     * conversion, and the Observable ends with an error without emitting anything.
     */
    @GET(BASE + "getCourseData")
    Observable<List<StudyCourseDataBean>> getCourseData(@Query("termCourseId") String termCourseId,
                                                        @Query("classId") String classId,
                                                        @Query("userId") String userId,
                                                        @Query("courseId") String courseId,
                                                        @Query("platform") String platform);

    /**
     * Sends four context keys and no platform. The reply is a JSON array that becomes a List of
     * StudyTeacherBean, and an empty array yields an empty list rather than an error.
     */
    @GET(BASE + "getTeachers")
    Observable<List<StudyTeacherBean>> getTeachers(@Query("termCourseId") String termCourseId,
                                                   @Query("classId") String classId,
                                                   @Query("userId") String userId,
                                                   @Query("courseId") String courseId);

    /**
     * Sent as a GET, so the three ids travel in the URL query and no body is posted. The reply is
     * returned as the raw String, and the caller parses it itself.
     */
    @GET(BASE + "createSituationRequest")
    Observable<String> createSituationRequest(@Query("termCourseId") String termCourseId,
                                              @Query("classId") String classId,
                                              @Query("userId") String userId);

    // ---- course comments ----

    @GET(BASE + "getCourseComments")
    Observable<StudyCourseCommentBean> getCourseComments(@Query("termCourseId") String termCourseId,
                                                         @Query("classId") String classId,
                                                         @Query("userId") String userId,
                                                         @Query("courseId") String courseId,
                                                         @Query("platform") String platform,
                                                         @Query("page") String page);

    /**
     * In this form POST, content is declared encoded, so Retrofit copies it into the body
     * untouched. The caller must URL-encode it first, or an & or = inside the text would split it
     * into extra form pairs. The other five fields are plain, and Retrofit encodes them. The reply
     * is mapped onto StudyCourseCommentSubBean, a different bean from the one getCourseComments
     * returns.
     */
    @FormUrlEncoded
    @POST(BASE + "addCourseComment")
    Observable<StudyCourseCommentSubBean> addCourseComment(@Field("termCourseId") String termCourseId,
                                                           @Field("classId") String classId,
                                                           @Field("userId") String userId,
                                                           @Field("courseId") String courseId,
                                                           @Field("platform") String platform,
                                                           @Field(value = "content", encoded = true) String content);

    // ---- act introduction ----

    @GET(BASE + "getIntroduction")
    Observable<StudyIntroductionBean> getIntroduction(@Query("termCourseId") String termCourseId,
                                                      @Query("classId") String classId,
                                                      @Query("userId") String userId,
                                                      @Query("courseId") String courseId,
                                                      @Query("actId") String actId,
                                                      @Query("taskId") String taskId,
                                                      @Query("actType") String actType,
                                                      @Query("platform") String platform);

    // ---- e-lecture (eboard) ----

    @GET(BASE + "getEboard")
    Observable<StudyEboardBean> getEboard(@Query("termCourseId") String termCourseId,
                                          @Query("classId") String classId,
                                          @Query("userId") String userId,
                                          @Query("courseId") String courseId,
                                          @Query("actId") String actId,
                                          @Query("taskId") String taskId,
                                          @Query("actType") String actType,
                                          @Query("platform") String platform);

    /**
     * Although it is named get, this call is a form POST. It sends the context keys plus progress
     * and point values as form fields, mixing camel-case names with the upper-case PRO_OVER, POINT
     * and NEED_POINT, whose spelling and case must be kept exactly. All twelve values are Strings,
     * so numbers are formatted by the caller before the call. The reply stays a raw String.
     */
    @FormUrlEncoded
    @POST(BASE + "getBoardStatus")
    Observable<String> getBoardStatus(@Field("termCourseId") String termCourseId,
                                      @Field("classId") String classId,
                                      @Field("userId") String userId,
                                      @Field("courseId") String courseId,
                                      @Field("actId") String actId,
                                      @Field("taskId") String taskId,
                                      @Field("totalProgress") String totalProgress,
                                      @Field("PRO_OVER") String proOver,
                                      @Field("totalPoint") String totalPoint,
                                      @Field("POINT") String point,
                                      @Field("NEED_POINT") String needPoint,
                                      @Field("platform") String platform);

    /**
     * A form POST of the six context keys plus studyTime and platform. The unit and format of
     * studyTime are whatever the caller writes into the String, because nothing here converts it.
     * The reply is returned raw.
     */
    @FormUrlEncoded
    @POST(BASE + "getBoardFlag")
    Observable<String> getBoardFlag(@Field("termCourseId") String termCourseId,
                                    @Field("classId") String classId,
                                    @Field("userId") String userId,
                                    @Field("courseId") String courseId,
                                    @Field("actId") String actId,
                                    @Field("taskId") String taskId,
                                    @Field("studyTime") String studyTime,
                                    @Field("platform") String platform);

    /**
     * Sends seven keys: actType is present but taskId is not, unlike getEboard, which sends both.
     * The result is mapped onto StudyEboardResultBean. getVideoResult takes the same seven keys in
     * the same order.
     */
    @GET(BASE + "getEboardResult")
    Observable<StudyEboardResultBean> getEboardResult(@Query("termCourseId") String termCourseId,
                                                      @Query("classId") String classId,
                                                      @Query("userId") String userId,
                                                      @Query("courseId") String courseId,
                                                      @Query("actId") String actId,
                                                      @Query("actType") String actType,
                                                      @Query("platform") String platform);

    // ---- video ----

    @GET(BASE + "createVideoInfoRequest")
    Observable<StudyVideoParentInfoBean> createVideoInfoRequest(@Query("termCourseId") String termCourseId,
                                                                @Query("classId") String classId,
                                                                @Query("userId") String userId,
                                                                @Query("courseId") String courseId,
                                                                @Query("actId") String actId,
                                                                @Query("taskId") String taskId,
                                                                @Query("actType") String actType,
                                                                @Query("terminal") String terminal);

    /**
     * This form POST names the client key terminal, as createVideoInfoRequest does, where most
     * other calls use platform. The same client value therefore travels under a different key
     * depending on the endpoint. VIDEO_TIME and VIDEO_USER_ID are upper case while the rest are
     * camel case, and the server matches them exactly. There are thirteen positional Strings, so
     * the caller's order must match this declaration key by key.
     */
    @FormUrlEncoded
    @POST(BASE + "createVideoProgressRequest")
    Observable<String> createVideoProgressRequest(@Field("termCourseId") String termCourseId,
                                                  @Field("classId") String classId,
                                                  @Field("userId") String userId,
                                                  @Field("courseId") String courseId,
                                                  @Field("actId") String actId,
                                                  @Field("taskId") String taskId,
                                                  @Field("singlePoint") String singlePoint,
                                                  @Field("currentProgress") String currentProgress,
                                                  @Field("VIDEO_TIME") String videoTime,
                                                  @Field("finishTime") String finishTime,
                                                  @Field("VIDEO_USER_ID") String videoUserId,
                                                  @Field("duration") String duration,
                                                  @Field("terminal") String terminal);

    /**
     * Here answer is a plain field, so Retrofit form-encodes it. submitExamAnswer, by contrast,
     * declares its answer encoded and expects it already encoded. Passing a pre-encoded answer to
     * this method would encode it a second time, turning each % into %25. isRight also travels as
     * a String, in whatever form the caller writes it. The reply is returned raw.
     */
    @FormUrlEncoded
    @POST(BASE + "createTopicAnswerRequest")
    Observable<String> createTopicAnswerRequest(@Field("termCourseId") String termCourseId,
                                                @Field("classId") String classId,
                                                @Field("userId") String userId,
                                                @Field("courseId") String courseId,
                                                @Field("actId") String actId,
                                                @Field("taskId") String taskId,
                                                @Field("topicId") String topicId,
                                                @Field("isRight") String isRight,
                                                @Field("answer") String answer,
                                                @Field("terminal") String terminal);

    /**
     * Sends the same seven keys as getEboardResult, in the same order, with actType and no taskId.
     * The reply is mapped onto StudyVideoResultBean.
     */
    @GET(BASE + "getVideoResult")
    Observable<StudyVideoResultBean> getVideoResult(@Query("termCourseId") String termCourseId,
                                                    @Query("classId") String classId,
                                                    @Query("userId") String userId,
                                                    @Query("courseId") String courseId,
                                                    @Query("actId") String actId,
                                                    @Query("actType") String actType,
                                                    @Query("platform") String platform);

    // ---- reading ----

    @GET(BASE + "createReadRecordRequest")
    Observable<List<StudyReadBean>> createReadRecordRequest(@Query("termCourseId") String termCourseId,
                                                            @Query("classId") String classId,
                                                            @Query("userId") String userId,
                                                            @Query("courseId") String courseId,
                                                            @Query("actId") String actId,
                                                            @Query("taskId") String taskId,
                                                            @Query("actType") String actType,
                                                            @Query("platform") String platform);

    /**
     * A form POST with the same eight keys, in the same order, that createReadRecordRequest sends
     * as a query. Here they travel in the body instead of the URL, and the reply stays a raw
     * String rather than a list of beans.
     */
    @FormUrlEncoded
    @POST(BASE + "createReadStatusRequest")
    Observable<String> createReadStatusRequest(@Field("termCourseId") String termCourseId,
                                               @Field("classId") String classId,
                                               @Field("userId") String userId,
                                               @Field("courseId") String courseId,
                                               @Field("actId") String actId,
                                               @Field("taskId") String taskId,
                                               @Field("actType") String actType,
                                               @Field("platform") String platform);

    // ---- exam ----

    @GET(BASE + "getExam")
    Observable<String> getExam(@Query("userId") String userId,
                               @Query("studentId") String studentId,
                               @Query("classId") String classId,
                               @Query("termCourseId") String termCourseId,
                               @Query("actId") String actId,
                               @Query("taskId") String taskId,
                               @Query("doAgain") String doAgain,
                               @Query("appCode") String appCode);

    /**
     * In this form POST, only answer is declared encoded, so it must reach the method already
     * URL-encoded. Retrofit encodes paperTitle, courseName and every other field itself. The keys
     * start with userId, studentId, classId and termCourseId, as in getExam, while the course
     * calls start with termCourseId. All seventeen values are positional Strings. The reply is a
     * JSON array mapped onto a List of StudyExamSubmitAnsResultBean.
     */
    @FormUrlEncoded
    @POST(BASE + "submitExamAnswer")
    Observable<List<StudyExamSubmitAnsResultBean>> submitExamAnswer(@Field("userId") String userId,
                                                                    @Field("studentId") String studentId,
                                                                    @Field("classId") String classId,
                                                                    @Field("termCourseId") String termCourseId,
                                                                    @Field("coursePicturePathName") String coursePicturePathName,
                                                                    @Field("userCode") String userCode,
                                                                    @Field("appCode") String appCode,
                                                                    @Field("infoID") String infoID,
                                                                    @Field("paperTitle") String paperTitle,
                                                                    @Field("paperTime") String paperTime,
                                                                    @Field("examTime") String examTime,
                                                                    @Field("heardDesc") String heardDesc,
                                                                    @Field("cmbkind") String cmbkind,
                                                                    @Field("finishType") String finishType,
                                                                    @Field("resultPoint") String resultPoint,
                                                                    @Field(value = "answer", encoded = true) String answer,
                                                                    @Field("courseName") String courseName);

    /**
     * formMap carries one "formMap.RESULT_&lt;topicId&gt;" entry per self-rated topic.
     */
    @FormUrlEncoded
    @POST(BASE + "saveSelfRating")
    Observable<List<StudyAutoResultBean>> saveSelfRating(@Field("userId") String userId,
                                                         @Field("studentId") String studentId,
                                                         @Field("classId") String classId,
                                                         @Field("termCourseId") String termCourseId,
                                                         @Field("userCode") String userCode,
                                                         @Field("courseID") String courseID,
                                                         @Field("examID") String examID,
                                                         @Field("coursePicturePathName") String coursePicturePathName,
                                                         @Field("operation") String operation,
                                                         @Field("cmbKind") String cmbKind,
                                                         @FieldMap Map<String, String> formMap,
                                                         @Field("appCode") String appCode,
                                                         @Field("examType") String examType);

    @Multipart
    @POST(BASE + "uploadFile")
    Observable<StudyFileUploadGsonBean> uploadFile(@Part MultipartBody.Part file,
                                                   @Part("FILE_FIELD") String fileField,
                                                   @Part("UPLOAD_DIR") String uploadDir,
                                                   @Part("ACCESS_KEY") String accessKey,
                                                   @Part("SECRET_KEY") String secretKey);

    // ---- notes and questions ----

    @GET(BASE + "getNoteList")
    Observable<String> getNoteList(@Query("userId") String userId,
                                   @Query("studentId") String studentId,
                                   @Query("classId") String classId,
                                   @Query("scope") String scope,
                                   @Query("share") String share);

    /**
     * Although it is named get, this call is a form POST. Its title and content are declared
     * encoded and copied into the body as given, so the caller must encode both first.
     * termCourseId, classId and userId are plain fields, and Retrofit encodes them. The reply is
     * handed back as a raw String.
     */
    @FormUrlEncoded
    @POST(BASE + "getQuestionMap")
    Observable<String> getQuestionMap(@Field("termCourseId") String termCourseId,
                                      @Field("classId") String classId,
                                      @Field("userId") String userId,
                                      @Field(value = "title", encoded = true) String title,
                                      @Field(value = "content", encoded = true) String content);

    /**
     * A keyword search with paging. Retrofit encodes keyword and page itself as query values, so
     * callers pass them unencoded. A null keyword or page is left out of the URL entirely. The
     * reply is returned raw for the caller to parse.
     */
    @GET(BASE + "getMarkers")
    Observable<String> getMarkers(@Query("termCourseId") String termCourseId,
                                  @Query("classId") String classId,
                                  @Query("userId") String userId,
                                  @Query("courseId") String courseId,
                                  @Query("keyword") String keyword,
                                  @Query("page") String page,
                                  @Query("platform") String platform);

    /**
     * Takes a keyword but no page, so a single reply carries the whole result. That JSON array is
     * mapped at once onto a List of StudyShareResoureBean, and a null keyword is left out of the
     * query.
     */
    @GET(BASE + "getShareResources")
    Observable<List<StudyShareResoureBean>> getShareResources(@Query("termCourseId") String termCourseId,
                                                              @Query("classId") String classId,
                                                              @Query("userId") String userId,
                                                              @Query("courseId") String courseId,
                                                              @Query("keyword") String keyword,
                                                              @Query("platform") String platform);

    // ---- discussion ----

    @GET(BASE + "getDiscussion")
    Observable<StudyDiscussionBean> getDiscussion(@Query("termCourseId") String termCourseId,
                                                  @Query("classId") String classId,
                                                  @Query("userId") String userId,
                                                  @Query("courseId") String courseId,
                                                  @Query("taskId") String taskId,
                                                  @Query("actId") String actId,
                                                  @Query("actType") String actType,
                                                  @Query("platform") String platform);

    /**
     * Pages with the key pageNo, whereas getCourseComments and getMarkers use page. The key name
     * differs per endpoint and must be kept as written. Besides the context keys, it sends topicId
     * and discussionId but neither actId nor taskId, and the reply comes back raw.
     */
    @GET(BASE + "getMyDiscussionComment")
    Observable<String> getMyDiscussionComment(@Query("termCourseId") String termCourseId,
                                              @Query("classId") String classId,
                                              @Query("userId") String userId,
                                              @Query("courseId") String courseId,
                                              @Query("topicId") String topicId,
                                              @Query("discussionId") String discussionId,
                                              @Query("pageNo") String pageNo,
                                              @Query("platform") String platform);

    /**
     * Replies of a discussion; userId empty = everybody's, else only that user's.
     */
    @GET(BASE + "getDiscussionReply")
    Observable<String> getDiscussionReply(@Query("termCourseId") String termCourseId,
                                          @Query("classId") String classId,
                                          @Query("userId") String userId,
                                          @Query("courseId") String courseId,
                                          @Query("topicId") String topicId,
                                          @Query("discussionId") String discussionId,
                                          @Query("replyId") String replyId,
                                          @Query("platform") String platform);

    /**
     * discussionId is sent twice, as the callers pass it twice.
     */
    @FormUrlEncoded
    @POST(BASE + "addDiscussionReply")
    Observable<StudyAddDiscussionReplyBean> addDiscussionReply(@Field("termCourseId") String termCourseId,
                                                               @Field("classId") String classId,
                                                               @Field("userId") String userId,
                                                               @Field("courseId") String courseId,
                                                               @Field("topicId") String topicId,
                                                               @Field("discussionId") String discussionId,
                                                               @Field("replyId") String replyId,
                                                               @Field("discussionId") String discussionId2,
                                                               @Field(value = "title", encoded = true) String title,
                                                               @Field(value = "content", encoded = true) String content,
                                                               @Field("imageUrl") String imageUrl,
                                                               @Field("imageName") String imageName,
                                                               @Field("fileUrl") String fileUrl,
                                                               @Field("fileName") String fileName,
                                                               @Field("fileSize") String fileSize,
                                                               @Field("fileType") String fileType,
                                                               @Field("platform") String platform);

    /**
     * discussionId is sent twice, as the caller passes it twice.
     */
    @FormUrlEncoded
    @POST(BASE + "addDiscussion")
    Observable<String> addDiscussion(@Field("termCourseId") String termCourseId,
                                     @Field("classId") String classId,
                                     @Field("userId") String userId,
                                     @Field("courseId") String courseId,
                                     @Field("topicId") String topicId,
                                     @Field("discussionId") String discussionId,
                                     @Field("discussionId") String discussionId2,
                                     @Field(value = "content", encoded = true) String content,
                                     @Field("imageUrl") String imageUrl,
                                     @Field("imageName") String imageName,
                                     @Field("fileUrl") String fileUrl,
                                     @Field("fileName") String fileName,
                                     @Field("attachmentId") String attachmentId,
                                     @Field("fileSize") String fileSize,
                                     @Field("fileType") String fileType,
                                     @Field("fileFormat") String fileFormat);

    // ---- case analysis ----

    @GET(BASE + "getCaseAnalysis")
    Observable<StudyCaseAnalyseBean> getCaseAnalysis(@Query("termCourseId") String termCourseId,
                                                     @Query("classId") String classId,
                                                     @Query("userId") String userId,
                                                     @Query("courseId") String courseId,
                                                     @Query("taskId") String taskId,
                                                     @Query("actId") String actId,
                                                     @Query("actType") String actType,
                                                     @Query("platform") String platform);

    /**
     * getCaseAnalysis, getCaseEssence, getCaseStudents and getMyCaseAnalysis take the same eight
     * query keys in the same order, with taskId before actId. That is the reverse of
     * getIntroduction and getEboard, which put actId first. Both are Strings, so a caller that
     * copies arguments between the two groups still compiles while sending the ids swapped.
     */
    @GET(BASE + "getCaseEssence")
    Observable<StudyCaseEssenceGsonBean> getCaseEssence(@Query("termCourseId") String termCourseId,
                                                        @Query("classId") String classId,
                                                        @Query("userId") String userId,
                                                        @Query("courseId") String courseId,
                                                        @Query("taskId") String taskId,
                                                        @Query("actId") String actId,
                                                        @Query("actType") String actType,
                                                        @Query("platform") String platform);

    /**
     * Sends the same eight keys, in the same order, as getCaseAnalysis. The reply is mapped onto
     * StudyCaseStudentListBean, so an empty or missing list in the JSON shows up in that bean's
     * fields rather than as an error.
     */
    @GET(BASE + "getCaseStudents")
    Observable<StudyCaseStudentListBean> getCaseStudents(@Query("termCourseId") String termCourseId,
                                                         @Query("classId") String classId,
                                                         @Query("userId") String userId,
                                                         @Query("courseId") String courseId,
                                                         @Query("taskId") String taskId,
                                                         @Query("actId") String actId,
                                                         @Query("actType") String actType,
                                                         @Query("platform") String platform);

    /**
     * Sends the same eight keys as the other case-analysis reads, with taskId before actId. The
     * reply is mapped onto StudyMyCaseAnalysisGsonBean, and fields absent from the body are left
     * at their defaults by Gson.
     */
    @GET(BASE + "getMyCaseAnalysis")
    Observable<StudyMyCaseAnalysisGsonBean> getMyCaseAnalysis(@Query("termCourseId") String termCourseId,
                                                              @Query("classId") String classId,
                                                              @Query("userId") String userId,
                                                              @Query("courseId") String courseId,
                                                              @Query("taskId") String taskId,
                                                              @Query("actId") String actId,
                                                              @Query("actType") String actType,
                                                              @Query("platform") String platform);

    /**
     * New case reply. actId is sent twice, as the caller passes it twice.
     */
    @FormUrlEncoded
    @POST(BASE + "createFeedbackRequest")
    Observable<String> createFeedbackRequest(@Field("termCourseId") String termCourseId,
                                             @Field("classId") String classId,
                                             @Field("userId") String userId,
                                             @Field("courseId") String courseId,
                                             @Field("taskId") String taskId,
                                             @Field("actId") String actId,
                                             @Field("actType") String actType,
                                             @Field("actId") String actId2,
                                             @Field(value = "title", encoded = true) String title,
                                             @Field(value = "content", encoded = true) String content,
                                             @Field("terminal") String terminal);

    /**
     * Edits an existing case reply. Note the caller's order: courseId comes before userId, and
     * actId is sent twice.
     */
    @FormUrlEncoded
    @POST(BASE + "createReleaseRequest")
    Observable<StudyReleaseBean> createReleaseRequest(@Field("termCourseId") String termCourseId,
                                                      @Field("classId") String classId,
                                                      @Field("courseId") String courseId,
                                                      @Field("userId") String userId,
                                                      @Field("taskId") String taskId,
                                                      @Field("actId") String actId,
                                                      @Field("actId") String actId2,
                                                      @Field("terminal") String terminal,
                                                      @Field("actType") String actType,
                                                      @Field("replyId") String replyId,
                                                      @Field(value = "title", encoded = true) String title,
                                                      @Field(value = "content", encoded = true) String content);

    // ---- questionnaire result ----

    @GET(BASE + "getQuestionnaireResult")
    Observable<String> getQuestionnaireResult(@Query("userId") String userId,
                                              @Query("courseId") String courseId,
                                              @Query("classId") String classId,
                                              @Query("userName") String userName,
                                              @Query("actId") String actId,
                                              @Query("taskId") String taskId,
                                              @Query("actType") String actType,
                                              @Query("platform") String platform);
}
