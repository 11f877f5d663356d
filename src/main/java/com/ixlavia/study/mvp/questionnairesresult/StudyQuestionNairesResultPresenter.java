/*
 * Fetches a questionnaire's vote results as raw text and turns them into one entry per topic, each
 * paired with its option. It also passes on the participant count. The request uses a different id
 * order from the other presenters, adds OptionLabels.userName, and sends a fixed terminal value in
 * place of OptionLabels.platform. ViewCallback shows loading and request failures, while
 * parseResults reports empty or unparsable bodies through getDataFail.
 */
package com.ixlavia.study.mvp.questionnairesresult;

import android.text.TextUtils;

import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.mvp.BasePresenter;
import com.ixlavia.study.mvp.ViewCallback;
import com.ixlavia.study.bean.StudyQuestionNairesBean;
import com.ixlavia.study.bean.StudyQuestionNairesOptBean;
import com.ixlavia.study.bean.StudyQuestionNairesTopicBean;
import com.ixlavia.study.bean.StudyQuestionNairesTopicOptBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the vote results of a questionnaire and the number of people who took part.
 */
public class StudyQuestionNairesResultPresenter extends BasePresenter<StudyQuestionNairesResultView> {

    public StudyQuestionNairesResultPresenter(StudyQuestionNairesResultView view) {
        attachView(view);
    }

    public void loadResults(String actId, String taskId, String actType) {
        // ViewCallback is raw here, so onSuccess gets the body as Object and casts it to String.
        addSubscription(apiStores.getQuestionnaireResult(OptionLabels.userId, OptionLabels.courseId,
                OptionLabels.classId, OptionLabels.userName, actId, taskId, actType, "IOSPHONE"),
                new ViewCallback(this) {
                    @Override
                    public void onSuccess(Object data) {
                        parseResults((String) data);
                    }

                    // The body is a JSON array; its first object holds the topics (voteSubList),
                    // the options with their percentages (voteOptList) and the participant count
                    // (PERSON_NUM). Options are joined to topics on VOTE_SUBJECT_ID, as the
                    // questionnaire screen does.
                    void parseResults(String data) {
                        // The view is checked before any parsing, so a closed screen costs no
                        // work.
                        if (mvpView == null) {
                            return;
                        }
                        // A null or empty body counts as a failure, with the same fixed text as a
                        // parse error.
                        if (TextUtils.isEmpty(data)) {
                            mvpView.getDataFail("未知错误");
                            return;
                        }
                        try {
                            // Only the first array element is read; an empty array throws here and
                            // ends in getDataFail.
                            JSONObject jsonObject = new JSONArray(data).getJSONObject(0);
                            StudyQuestionNairesBean bean = new Gson().fromJson(jsonObject.toString(), StudyQuestionNairesBean.class);
                            List<StudyQuestionNairesTopicOptBean> topicOpts = new ArrayList<>();
                            // Either list may be null. Null topics give an empty result, and null
                            // options leave every topic without an option.
                            List<StudyQuestionNairesTopicBean> topics = bean.getVoteSubList();
                            List<StudyQuestionNairesOptBean> options = bean.getVoteOptList();
                            if (topics != null) {
                                for (StudyQuestionNairesTopicBean topic : topics) {
                                    StudyQuestionNairesTopicOptBean topicOptBean = new StudyQuestionNairesTopicOptBean();
                                    topicOptBean.setTopic(topic);
                                    if (options != null) {
                                        for (StudyQuestionNairesOptBean option : options) {
                                            // The loop does not break, so the last matching option
                                            // wins. With options for subjects A, A and B, topic A
                                            // gets the second A option. A topic with no match
                                            // keeps no option. A null map or subject id throws and
                                            // ends in getDataFail.
                                            if (topic.getMap().getVOTE_SUBJECT_ID().equals(option.getMap().getVOTE_SUBJECT_ID())) {
                                                topicOptBean.setOpt(option);
                                            }
                                        }
                                    }
                                    topicOpts.add(topicOptBean);
                                }
                            }
                            // optString yields an empty string when PERSON_NUM is missing, so the
                            // count is never null.
                            mvpView.showResults(topicOpts, jsonObject.optString("PERSON_NUM"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            mvpView.getDataFail("未知错误");
                        }
                    }
                });
    }
}
