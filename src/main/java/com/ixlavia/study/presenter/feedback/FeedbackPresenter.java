/*
 * Sends a feedback report about a knowledge point and tells the attached FeedbackView whether it
 * went through. submitFeedback builds the request from the session values held in OptionLabels
 * plus its own arguments, URL-encoding only the question text and the mobile value, and subscribes
 * an ApiCallback. The server body is read as a String: non-empty text leads to onSuccess, while an
 * empty or null body leads to onFailure. A transport failure goes to getDataFail instead, and
 * every view call is skipped once the view is null.
 */
package com.ixlavia.study.presenter.feedback;

import android.text.TextUtils;

import com.ixlavia.androidbase.network.ApiCallback;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.presenter.BasePresenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {
    public FeedbackPresenter(FeedbackView view) {
        attachView(view);
    }

    /**
     * Percent-encodes with URLEncoder, so for example "a b&c" becomes "a+b%26c". If the charset
     * were rejected, the raw text is returned so the submission still goes out.
     */
    private String encodeUtf8(String raw) {
        String encoded = null;
        try {
            encoded = URLEncoder.encode(raw, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encoded = raw;
        }
        return encoded;
    }

    public void submitFeedback(String knowledgePointName,String knowledgePointId,String feedbackType,String questionType,
                               String questionContent,String mobile){
        // The other ids and the terminal are read from the static OptionLabels fields when this
        // line runs, so they must be set beforehand; the knowledge-point name and the two type
        // values go out unencoded.
        subscribe(apiStores.createFeedbackRequest(OptionLabels.termCourseId, OptionLabels.classId
                , OptionLabels.userId, OptionLabels.courseId,knowledgePointId,knowledgePointName,feedbackType
                        ,questionType, encodeUtf8(questionContent), encodeUtf8(mobile),OptionLabels.terminal)
                , new ApiCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Object model) {
                        handleSubmitResult((String) model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (view != null) {
                            view.getDataFail(msg);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    // Called from onSuccess with the body cast to String; both null and "" count
                    // as failure.
                    public void handleSubmitResult(String model) {
                        if (view == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(model)) {
                            view.onSuccess();
                        } else {
                            view.onFailure();
                        }

                    }
                });
    }
}
