/*
 * Fetches practice data for an activity and task and turns it into a StudyPracticeBean plus one
 * StudyIntegratedBean per integrated topic, each holding that topic's sub-questions. The response
 * is a JSON array whose first object carries both the bean fields and, under each topic's
 * QASTORE_ID, the array of that topic's sub-questions. Results go to an attached PracticeView, and
 * any parse failure becomes a generic error message.
 */
package com.ixlavia.study.practice;

import android.text.TextUtils;

import com.ixlavia.androidbase.network.ApiCallback;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.mvp.BasePresenter;
import com.ixlavia.study.bean.StudyIntegratedBean;
import com.ixlavia.study.bean.StudyPracticeBean;
import com.ixlavia.study.bean.StudyTopicInfoMapBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PracticePresenter extends BasePresenter<PracticeView> {

    /**
     * Rebuilt on every response, so each load replaces the previous topics rather than appending
     * to them.
     */
    private  ArrayList<StudyIntegratedBean>  integratedBeans=new ArrayList<>();

    public PracticePresenter(PracticeView view) {
        super();
        attachView(view);
    }

    /**
     * doAgain is passed to the server unchanged.
     */
    public void loadPractice(String actId, String taskId, String doAgain) {
        execute(apiService.getPracticeData(OptionLabels.APP_ID, OptionLabels.APP_KEY,
                OptionLabels.APP_SIGN, OptionLabels.SCHOOL_CODE,
                actId, taskId, doAgain, OptionLabels.CLIENT_TYPE), new ApiCallback() {
            // Loading is shown here and hidden in onFinish.
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(Object o) {
                // Raw callback: the response is cast to String, so a non-String would throw
                // ClassCastException.
                handleResult((String) o);
            }

            @Override
            public void onFailure(String code) {
                if (view != null) {
                    view.getDataFail(code);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            public void handleResult(String result) {
                // With no view attached, the response is dropped before any parsing.
                if (view != null) {
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            integratedBeans = new ArrayList<>();
                            JSONArray array = new JSONArray(result);
                            // Only the first element is used; an empty array throws here and ends
                            // in the generic error below.
                            JSONObject jsonObject = array.getJSONObject(0);
                            Gson gson = new Gson();
                            StudyPracticeBean bean = gson.fromJson(jsonObject.toString(), StudyPracticeBean.class);
                            if (bean != null) {

                                List<StudyTopicInfoMapBean> list = bean.getIntegratedList();
                                if (list != null && list.size() != 0) {
                                    for (StudyTopicInfoMapBean info : list) {
                                        StudyIntegratedBean integratedBean = new StudyIntegratedBean();

                                        integratedBean.setTopicBean(info);
                                        try {
                                            // Sub-questions sit in the same object under the
                                            // topic's QASTORE_ID; a topic whose QASTORE_ID is "q1"
                                            // reads the array at key "q1".
                                            JSONArray subjectArry = jsonObject.getJSONArray(info.getMap().getQASTORE_ID());
                                            Type type = new TypeToken<ArrayList<StudyTopicInfoMapBean>>() {
                                            }.getType();
                                            integratedBean.setSubTopicList((ArrayList<StudyTopicInfoMapBean>) gson.fromJson(subjectArry.toString(), type));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            integratedBean.setSubTopicList(new ArrayList<StudyTopicInfoMapBean>());
                                        }

                                        integratedBeans.add(integratedBean);
                                    }
                                }

                            }
                            // The return skips the error call below, so that call is reached only
                            // when parsing threw.
                            view.onPracticeLoaded(bean,integratedBeans);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Uses the same message as an empty body, so the view cannot tell the two
                        // cases apart.
                        view.getDataFail("未知错误");
                    } else {
                        view.getDataFail("未知错误");
                    }
                }
            }
        });
    }
}
