/*
 * Loads the learner's study situation for the current term course and class and passes it to a
 * SituationView. The raw String body is parsed as a JSON array, and its first element is converted
 * to StudySituationBean with Gson and shown through showSituation. Nothing reaches the view when
 * it is detached, when the body is null, or when the first object is empty. JSON parse errors
 * report a fixed busy message through getDataFail, while transport failures pass on the server's
 * message.
 */
package com.ixlavia.study.presenter.situation;

import com.ixlavia.androidbase.network.ApiCallback;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.presenter.BasePresenter;
import com.ixlavia.study.bean.StudySituationBean;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SituationPresenter extends BasePresenter<SituationView> {
    public SituationPresenter(SituationView view) {
        attachView(view);
    }

    public void loadSituation() {
        subscribe(apiStores.createSituationRequest(OptionLabels.termCourseId, OptionLabels.classId
                , OptionLabels.userId)
                , new ApiCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Object model) {
                        parseSituation((String) model);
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

                    public void parseSituation(String model) {
                        if (view == null) {
                            return;
                        }
                        if (model == null) {
                            return;
                        }

                        StudySituationBean bean = null;
                        try {
                            JSONArray jsonArray = new JSONArray(model);
                            // get(0) throws JSONException for an empty array "[]", so that case
                            // lands in the catch below rather than being skipped quietly.
                            JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                            // A body such as "[{}]" is treated as having no data, so the view is
                            // left untouched instead of receiving a bean with no fields set.
                            if (jsonObject.toString().equals("{}")){
                                return;
                            }
                            Gson gson = new Gson();
                            bean = gson.fromJson(jsonObject.toString(), StudySituationBean.class);
                            if (bean != null) {
                                view.showSituation(bean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse errors reach the view as the fixed message, not the exception
                            // text.
                            view.getDataFail("系统繁忙，请稍后再试");
                        }


                    }
                });
    }
}
