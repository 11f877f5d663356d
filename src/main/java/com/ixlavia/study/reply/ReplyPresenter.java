/*
 * Loads discussion replies and publishes replies and new discussions, drawing the term-course,
 * class, course and platform values from the static OptionLabels fields. Title and content text
 * goes through utf8String before it is sent, while file and image fields are passed unchanged.
 * Results go to this package's CommentView: loaded replies through discussionReplyDone, publishing
 * outcomes through onReleaseSuccess or onReleaseFailure, and request or JSON errors through
 * getDataFail. The three request methods are independent, and none relies on another having run
 * first.
 */
package com.ixlavia.study.reply;

import android.text.TextUtils;

import com.ixlavia.androidbase.rxjava.ApiCallback;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.mvp.BasePresenter;
import com.ixlavia.study.bean.StudyAddDiscussionReplyBean;
import com.ixlavia.study.bean.StudyDiscussionReplyBean;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;

public class ReplyPresenter extends BasePresenter<CommentView> {

    public ReplyPresenter(CommentView mView) {
        this.attachView(mView);
    }

    /**
     * Uses the same UTF-8 URL encoding: spaces become "+" and non-ASCII characters become
     * percent-escaped bytes; on UnsupportedEncodingException the text is sent as is.
     */
    private String utf8String(String param) {
        try {
            return URLEncoder.encode(param,"utf-8");
        } catch (UnsupportedEncodingException ex) {
        	ex.printStackTrace();
            return param;
        }
    }

    public void loadDiscussionReplies(String topicId, String discussionId, String replyId, String userId) {
        // userId comes from the argument, not from OptionLabels.userId.
        this.addSubscription(apiStores.getDiscussionReply(OptionLabels.termCourseId, OptionLabels.classId, userId, OptionLabels.courseId, topicId, discussionId, replyId, OptionLabels.platform), new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                this.parseReplyResult((String) data);
            }

            @Override
            public void onFailure(String msg) {
                if(mvpView != null) {
                    mvpView.getDataFail(msg);
                }
            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onCompleted() {

            }

            // The response is a JSON array whose first element holds the reply
            public void parseReplyResult(String data) {
                // A null or empty body means no callback reaches the view.
                if(!TextUtils.isEmpty(data)) {
                    try {
                        JSONArray array = new JSONArray(data);
                        Gson parser = new Gson();
                        // getString(0) yields the first element's JSON text for Gson; an empty
                        // array throws JSONException, which ends up in getDataFail.
                        StudyDiscussionReplyBean record = parser.fromJson(array.getString(0), StudyDiscussionReplyBean.class);
                        if(mvpView != null) {
                            mvpView.discussionReplyDone(record);
                            return;
                        }
                    } catch(JSONException ex) {
                    	ex.printStackTrace();
                        if(mvpView != null) {
                            mvpView.getDataFail(ex.getMessage());
                        }
                    }
                }
            }
        });
    }

    public void publishReply(String discussionId, String topicId, String replyId, String title, String content, String imageUrl, String imageName, String fileUrl, String fileName, String fileSize, String fileType) {
        // discussionId fills two argument positions of addDiscussionReply, once after topicId and
        // once after replyId.
        this.addSubscription(apiStores.addDiscussionReply(OptionLabels.termCourseId, OptionLabels.classId, OptionLabels.userId, OptionLabels.courseId, topicId, discussionId, replyId, discussionId, this.utf8String(title), this.utf8String(content), imageUrl, imageName, fileUrl, fileName, fileSize, fileType, OptionLabels.platform), new ApiCallback<StudyAddDiscussionReplyBean>() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onSuccess(StudyAddDiscussionReplyBean data) {
                // A null body reports nothing to the view.
                if(data != null) {
                    // Here the result is compared as the integer 1 rather than the string "1" used
                    // by the other beans; any other value, such as 0, reports onReleaseFailure.
                    if(data.getResult() == 1) {
                        mvpView.onReleaseSuccess();
                        return;
                    }
                    mvpView.onReleaseFailure();
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Only content is encoded; the file metadata, fileFormat and attachmentId are passed as given.
     */
    public void publishDiscussion(String discussionId, String topicId, String content, String title, String imageUrl, String imageName, String fileUrl, String fileName, String fileSize, String fileType, String fileFormat, String attachmentId) {
        // As in publishReply, discussionId is sent in two consecutive positions right after
        // topicId.
        this.addSubscription(apiStores.addDiscussion(OptionLabels.termCourseId, OptionLabels.classId, OptionLabels.userId, OptionLabels.courseId, topicId, discussionId, discussionId, this.utf8String(content), imageUrl, imageName, fileUrl, fileName, attachmentId, fileSize, fileType, fileFormat), new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                this.parseReplyResult((String) data);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onCompleted() {

            }

            // Any non-empty response counts as success
            public void parseReplyResult(String data) {
                if(!TextUtils.isEmpty(data)) {
                    mvpView.onReleaseSuccess();
                    return;
                }
                // A null or empty body reports onReleaseFailure.
                mvpView.onReleaseFailure();
            }
        });
    }
}
