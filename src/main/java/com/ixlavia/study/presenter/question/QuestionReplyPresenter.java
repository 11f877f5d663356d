/*
 * Loads the answers to a question with each answer's comments attached, and posts new comments.
 * loadReplies strips the reply's outer brackets and parses it as the answer data bean. For each
 * answer it then calls attachComments, which looks up that answer's id as a key in the same JSON
 * object to read its comment list. postComment only tells the view whether a comment list came
 * back.
 */
package com.ixlavia.study.presenter.question;

import com.ixlavia.androidbase.callback.ApiCallback;
import com.ixlavia.study.presenter.BasePresenter;
import com.ixlavia.study.bean.StudyQuestionCommentBean;
import com.ixlavia.study.bean.StudyQuestionReplyBean;
import com.ixlavia.study.bean.StudyQuestionReplyCommentBean;
import com.ixlavia.study.bean.StudyQuestionReplyDataBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回答和评论来源
 */
public class QuestionReplyPresenter extends BasePresenter<StudyQuestionDetailView>
{
    public QuestionReplyPresenter(StudyQuestionDetailView view) {
        attachView(view);
    }

    /**
     * Reads the array stored under the reply's id in the parsed object and sets it as that reply's
     * comments, only when it is non-empty. A missing key makes getJSONArray throw. That is logged
     * and leaves this reply without comments, and other replies are unaffected.
     */
    private void attachComments(StudyQuestionReplyBean reply, String value)
    {
        try {
            JSONObject root = new JSONObject(value);
            JSONArray array = root.getJSONArray(reply.getId());
            if (array != null)
            {
                Type listType = new TypeToken<ArrayList<StudyQuestionReplyCommentBean>>(){}.getType();
                List<StudyQuestionReplyCommentBean> list = new Gson().fromJson(array.toString(), listType);
                if (list != null && list.size() != 0)
                {
                    reply.setComments(list);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadReplies(String qId)
    {
        addSubscription(apiService.getQuestionReplies(qId),
                new ApiCallback() {
                    @Override
                    public void onStart() {
                        if (mvpView != null)
                            mvpView.showLoading();
                    }

                    @Override
                    public void onSuccess(Object value) {
                        handleResult((String) value);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (mvpView != null)
                            mvpView.getDataFail(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        if (mvpView != null)
                            mvpView.hideLoading();
                    }

                    public void handleResult(String value)
                    {
                        if (value != null)
                        {
                            try
                            {
                                // Drops the first and last character, so a one-element array reply
                                // such as [{...}] becomes the object {...}. A string shorter than
                                // two characters throws here and is caught below.
                                value = value.substring(1, value.length() - 1);
                                StudyQuestionReplyDataBean gsonBean = new Gson().fromJson(value, StudyQuestionReplyDataBean.class);
                                // Nothing reaches the view when the answer list is missing or
                                // empty; onFinish still hides loading.
                                if (gsonBean != null && gsonBean.getRLIST() != null && gsonBean.getRLIST().size() != 0)
                                {
                                    // Each answer parses the whole object again to find its own
                                    // comment key.
                                    for (StudyQuestionReplyBean item : gsonBean.getRLIST())
                                    {
                                        //添加评论
                                        attachComments(item, value);
                                    }
                                    if (mvpView != null)
                                        ((StudyQuestionDetailView) mvpView).showReplies(gsonBean.getRLIST());
                                }

                            } catch (Exception e) {
                                // Catches any exception, including Gson parse errors and the
                                // substring bounds error, and shows its message.
                                e.printStackTrace();
                                if (mvpView != null)
                                    mvpView.getDataFail(e.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Tells the view true when the request returns a non-null comment list, and false on a null
     * list or a request failure.
     */
    public void postComment(String subjectId, String content, String parentId, String userId)
    {
        addSubscription(apiService.getComments(
                subjectId,
                content,
                parentId,
                userId
                ),
                new ApiCallback<List<StudyQuestionCommentBean>>() {
                    @Override
                    public void onStart() {
                        if (mvpView != null)
                            mvpView.showLoading();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (mvpView != null)
                        {
                            mvpView.getDataFail(errorMsg);
                            // On failure the view gets the error message first and then a false
                            // comment result.
                            mvpView.onCommentResult(false);
                        }
                    }

                    @Override
                    public void onSuccess(List<StudyQuestionCommentBean> data) {
                        if (mvpView != null)
                            mvpView.onCommentResult(data != null);
                    }

                    @Override
                    public void onFinish() {
                        if (mvpView != null)
                            mvpView.hideLoading();
                    }
                });
    }
}
