/*
 * Fetches the same practice data as PracticePresenter for a StudyPracticeResultView. It builds the
 * StudyPracticeBean and the per-topic StudyIntegratedBean list from the first object of the JSON
 * array response. Loading is shown for the whole request, and request failures go to getDataFail.
 */
package com.ixlavia.study.topic;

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

public class TopicPresenter extends BasePresenter<StudyPracticeResultView> {

    /**
     * Replaced with a fresh list at the start of each parse.
     */
    private  ArrayList<StudyIntegratedBean>  integratedBeans=new ArrayList<>();

    public TopicPresenter(StudyPracticeResultView view) {
        super();
        attachView(view);
    }


    /**
     * Sends the same request as PracticePresenter.loadPractice with the same OptionLabels values.
     */
    public void loadTopics(String actId, String taskId, String doAgain) {
        execute(apiService.getPracticeData(OptionLabels.APP_ID, OptionLabels.APP_KEY,
                OptionLabels.APP_SIGN, OptionLabels.SCHOOL_CODE, actId, taskId,
                doAgain, OptionLabels.CLIENT_TYPE), new ApiCallback() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(Object o) {
                // Raw callback: a non-String response would throw ClassCastException on this cast.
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

            // An empty response gives no view callback. Unlike PracticePresenter, a missing
            // sub-question key or null map here aborts the whole parse. The exception is only
            // logged, so the view gets neither topics nor an error, though onFinish still hides
            // loading.
            public void handleResult(String result) {
                if (!TextUtils.isEmpty(result)) {

                    try {
                        integratedBeans = new ArrayList<>();
                        JSONArray array = new JSONArray(result);
                        // An empty array throws here and is only logged.
                        JSONObject jsonObject = array.getJSONObject(0);
                        Gson gson = new Gson();
                        StudyPracticeBean bean = gson.fromJson(jsonObject.toString(), StudyPracticeBean.class);
                        if (bean != null) {

                            List<StudyTopicInfoMapBean> list = bean.getIntegratedList();
                            if (list != null && list.size() != 0) {
                                for (StudyTopicInfoMapBean info : list) {
                                    StudyIntegratedBean integratedBean = new StudyIntegratedBean();

                                    integratedBean.setTopicBean(info);

                                    // Looks up the topic's sub-questions under its QASTORE_ID in
                                    // the same object; for example, QASTORE_ID "q1" reads key
                                    // "q1".
                                    JSONArray subjectArry = jsonObject.getJSONArray(info.getMap().getQASTORE_ID());
                                    Type type = new TypeToken<ArrayList<StudyTopicInfoMapBean>>() {
                                    }.getType();
                                    // The TypeToken keeps the generic element type, so Gson builds
                                    // StudyTopicInfoMapBean items rather than plain maps.
                                    integratedBean.setSubTopicList((ArrayList<StudyTopicInfoMapBean>) gson.fromJson(subjectArry.toString(), type));
                                    integratedBeans.add(integratedBean);
                                }
                            }

                        }
                        // Unlike PracticePresenter, the view is checked only after parsing, so the
                        // parse runs even when no view is attached.
                        if (view!=null){
                            view.onPracticeLoaded(bean,integratedBeans);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
