/*
 * Submits the learner's answer to a question shown in a video and reports to a StudyVideoTopicView
 * whether the server accepted it. submitTopicAnswer takes the topic id, correctness flag and
 * answer from the given StudyVideoTopicCheckedBean and adds the OptionLabels session values. The
 * request runs between showLoading and hideLoading. The body is parsed as a JSON array, and the
 * RESULT field of its first object decides the boolean passed to showCheckResult; transport
 * failures go to getDataFail instead.
 */
package com.ixlavia.study.presenter.video;

import android.text.TextUtils;

import com.ixlavia.androidbase.network.ApiCallback;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.presenter.BasePresenter;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoTopicPresenter extends BasePresenter<StudyVideoTopicView> {
    public VideoTopicPresenter(StudyVideoTopicView view) {
        attachView(view);
    }

    public void submitTopicAnswer(String actId, String taskId, StudyVideoTopicCheckedBean currentBean) {
        // currentBean is read while the request is being built, so it must not be null.
        subscribe(apiStores.createTopicAnswerRequest(
                OptionLabels.termCourseId, OptionLabels.classId, OptionLabels.userId, OptionLabels.courseId,
                actId,taskId,currentBean.getTopicId(),currentBean.getIsRight(),currentBean.getAnswer(),OptionLabels.terminal)
                , new ApiCallback() {
                    @Override
                    public void onStart() {
                        if (view != null) {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(Object model) {
                        parseTopicResult((String) model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (view != null) {
                            view.getDataFail(msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    public void parseTopicResult(String model) {
                        if (view == null) {
                            return;
                        }
                        // A null or empty body is dropped without calling showCheckResult.
                        if (TextUtils.isEmpty(model)) {
                            return;
                        }

                        try {
                            JSONArray jsonArray = new JSONArray(model);
                            // getJSONObject(0) throws JSONException when the array is empty or its
                            // first element is not an object, which sends those bodies to the
                            // false result in the catch.
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            if (jsonObject != null) {
                                // optString yields "" when RESULT is missing, so only an exact,
                                // case-sensitive "SUCCESS" gives true; a body like
                                // [{"RESULT":"success"}] shows false.
                                if (jsonObject.optString("RESULT").equals("SUCCESS")) {
                                    view.showCheckResult(true);
                                } else {
                                    view.showCheckResult(false);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that cannot be parsed counts as a wrong answer rather than a
                            // data failure, so getDataFail is not called here.
                            view.showCheckResult(false);
                        }

                    }
                });
    }
}
