/*
 * Loads a questionnaire and submits its answers for the current user, course, class and user name.
 * loadQuestionnaire takes the first bean of the reply and pairs each topic with the options that
 * share its VOTE_SUBJECT_ID. It then hands the pairs to the view. submitAnswers checks locally
 * that every entry has an answer and builds one form field per topic. Only a JSON reply with
 * RESULT "SUCCESS" counts as accepted. Other replies show an error toast, while request failures
 * go to the view's getDataFail.
 */
package com.ixlavia.study.presenter.questionnaire;

import android.text.TextUtils;

import com.ixlavia.androidbase.callback.ApiCallback;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.presenter.BasePresenter;
import com.ixlavia.study.bean.StudyQuestionNairesBean;
import com.ixlavia.study.bean.StudyQuestionNairesCheckedBean;
import com.ixlavia.study.bean.StudyQuestionNairesOptBean;
import com.ixlavia.study.bean.StudyQuestionNairesTopicBean;
import com.ixlavia.study.bean.StudyQuestionNairesTopicOptBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问卷来源
 */
public class QuestionnairePresenter extends BasePresenter<QuestionnaireView>
{
    public QuestionnairePresenter(QuestionnaireView view) {
        attachView(view);
    }

    /**
     * actId is sent in two argument positions. The fixed "IOSPHONE" value goes with every request.
     */
    public void loadQuestionnaire(String actId, String taskId, String actType)
    {
        addSubscription(apiService.getQuestionnaire(
                OptionLabels.userId,
                OptionLabels.courseId,
                OptionLabels.classId,
                OptionLabels.userName,
                actId,
                taskId,
                actId,
                actType,
                "IOSPHONE"),
                new ApiCallback<List<StudyQuestionNairesBean>>() {
                    // showLoading here and hideLoading in onFinish bracket the request, and
                    // hideLoading runs whether or not topics were shown.
                    @Override
                    public void onStart() {
                        if (mvpView != null)
                            mvpView.showLoading();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (mvpView != null)
                            mvpView.getDataFail(errorMsg);
                    }

                    @Override
                    public void onSuccess(List<StudyQuestionNairesBean> data) {
                        // Only the first bean is used. An empty or null list, or a null first
                        // bean, leaves the view untouched apart from the loading indicator.
                        if (data != null && data.size() != 0)
                        {
                            StudyQuestionNairesBean gsonBean = data.get(0);
                            if (gsonBean != null)
                            {
                                // Topics and options arrive as two separate flat lists in the
                                // first bean and are joined below.
                                List<StudyQuestionNairesTopicBean> topics = gsonBean.getVoteSubList();
                                List<StudyQuestionNairesOptBean> options = gsonBean.getVoteOptList();
                                // A null topic list shows nothing, but an empty one still calls
                                // showTopics with an empty list.
                                if (topics != null)
                                {
                                    List<StudyQuestionNairesTopicOptBean> topicOpts = new ArrayList<>();
                                    if (topics.size() != 0)
                                    {
                                        // For topics A and B with options a1 (A), b1 (B) and a2
                                        // (A), A is paired with a1 then a2, and B with b1.
                                        for (int i = 0; i < topics.size(); i++)
                                        {
                                            // One pair is made per topic, in topic order, even
                                            // when no option matches it.
                                            StudyQuestionNairesTopicOptBean topicOptBean = new StudyQuestionNairesTopicOptBean();
                                            topicOptBean.setTopic(topics.get(i));

                                            //找到topic的选项集合
                                            if (options != null && options.size() != 0)
                                            {
                                                for (int j = 0; j < options.size(); j++)
                                                {
                                                    // Options are matched to topics by VOTE_SUBJECT_ID,
                                                    // and each topic scans every option. setOpt adds
                                                    // each match to the topic's options, in option
                                                    // order. The topic's id must be non-null,
                                                    // because equals is called on it.
                                                    if (topics.get(i).getMap().getVOTE_SUBJECT_ID().equals(options.get(j).getMap().getVOTE_SUBJECT_ID()))
                                                    {
                                                        topicOptBean.setOpt(options.get(j));
                                                    }
                                                }
                                            }

                                            topicOpts.add(topicOptBean);
                                        }
                                    }
                                    if (mvpView != null)
                                        ((QuestionnaireView) mvpView).showTopics(topicOpts);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (mvpView != null)
                            mvpView.hideLoading();
                    }
                });
    }

    /**
     * Checks run before any request: a toast cancels the whole call if the list is empty or any
     * entry is null or has an empty answer.
     */
    public void submitAnswers(String actId, String taskId, List<StudyQuestionNairesCheckedBean> answers)
    {
        if (answers == null || answers.size() == 0)
        {
            // Only this toast is shown; the view gets neither loading nor an error callback.
            ToastTool.showToast("没有选择任何答案", ToastTool.Common);
            return;
        } else {
            // A HashMap, so the order of the submitted answers follows hashing, not the order of
            // the list.
            Map<String, String> voteAnswers = new HashMap<>();
            for (StudyQuestionNairesCheckedBean item : answers)
            {
                if (item != null && !TextUtils.isEmpty(item.getAnswer()))
                {
                    // Each answer goes under "formMap.answer_" plus the topic id, so topic 12
                    // answered "B" becomes formMap.answer_12=B. A repeated topic id keeps only its
                    // last answer.
                    voteAnswers.put("formMap.answer_" + item.getTopicId(), item.getAnswer());
                } else {
                    ToastTool.showToast("还有题没答完喔", ToastTool.Common);
                    return;
                }
            }
            // Request arguments follow loadQuestionnaire, with the answer map in place of actType.
            addSubscription(apiService.submitQuestionnaire(
                    OptionLabels.userId,
                    OptionLabels.courseId,
                    OptionLabels.classId,
                    OptionLabels.userName,
                    actId,
                    taskId,
                    actId,
                    voteAnswers,
                    "IOSPHONE"),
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
                            if (!TextUtils.isEmpty(value))
                            {
                                try {
                                    JSONObject jsonValue = new JSONObject(value);
                                    // optString gives an empty string when RESULT is absent, so
                                    // such a reply is treated as a failure instead of throwing.
                                    String result = jsonValue.optString("RESULT");
                                    if (result.equals("SUCCESS"))
                                    {
                                        //提交成功
                                        if (mvpView != null) {
                                            ((QuestionnaireView) mvpView).showSubmitSuccess();
                                        }
                                    } else {
                                        ToastTool.showToast("提交失败，请重试", ToastTool.Error);
                                    }
                                } catch (JSONException e) {
                                    // An unparseable reply and an empty reply get the same error
                                    // toast as a non-SUCCESS result, and none of them reach the
                                    // view.
                                    ToastTool.showToast("提交失败，请重试", ToastTool.Error);
                                }
                            } else {
                                ToastTool.showToast("提交失败，请重试", ToastTool.Error);
                            }
                        }
                    });
        }
    }
}
