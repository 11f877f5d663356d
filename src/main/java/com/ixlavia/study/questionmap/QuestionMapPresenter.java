/*
 * Submits a question title and content for the term course, class and user in OptionLabels and
 * shows the parsed reply. Both strings are URL-encoded as UTF-8 before they reach the API. The raw
 * callback hands the response body to parseQuestionMap, which reads the first element of a JSON
 * array into a StudyQuestionMapBean with Gson and gives it to QuestionMapView, or else reports a
 * JSON error through getDataFail.
 */
package com.ixlavia.study.questionmap;

import android.text.TextUtils;

import com.ixlavia.androidbase.rxjava.ApiCallback;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.mvp.BasePresenter;
import com.ixlavia.study.bean.StudyQuestionMapBean;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;

public class QuestionMapPresenter extends BasePresenter<QuestionMapView> {

    public QuestionMapPresenter(QuestionMapView mView) {
        attachView(mView);
    }

    /**
     * Percent-encodes with UTF-8, so "a b" becomes "a+b" and "é" becomes "%C3%A9"; if the charset
     * is rejected, the input is returned unchanged.
     */
    private String utf8String(String param) {
        try {
            return URLEncoder.encode(param,"utf-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            return param;
        }
    }

    public void submitQuestion(String title, String content) {
        this.addSubscription(apiStores.getQuestionMap(OptionLabels.termCourseId,  OptionLabels.classId,  OptionLabels.userId, this.utf8String(title), this.utf8String(content)), new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                this.parseQuestionMap((String) data);
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onCompleted() {

            }

            // The response is a JSON array whose first element holds the map
            public void parseQuestionMap(String data) {
                // A null or empty body produces no view callback.
                if(!TextUtils.isEmpty(data)) {
                    try {
                        // getString(0) returns the element's text, which for a JSON object is its
                        // serialized form, ready for Gson.
                        JSONArray dataArray = new JSONArray(data);
                        Gson parser = new Gson();
                        // An empty array makes getString(0) throw JSONException, which is caught
                        // below and shown to the view.
                        StudyQuestionMapBean record = parser.fromJson(dataArray.getString(0), StudyQuestionMapBean.class);
                        if(mvpView != null) {
                            mvpView.onSubmitResult(record);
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
}
