/*
 * Loads paged notices matching a keyword and marks a notice as read, reporting to an attached
 * NoticeView. Each method sends one request through execute with the app credentials from
 * OptionLabels and handles the string response in an anonymous ApiCallback. Neither method shows
 * loading, and request failures are passed to getDataFail with their code.
 */
package com.ixlavia.study.notice;

import android.text.TextUtils;

import com.ixlavia.androidbase.network.ApiCallback;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.mvp.BasePresenter;
import com.ixlavia.study.bean.StudyNoticeBean;
import com.ixlavia.study.bean.StudyNoticeGsonBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticePresenter extends BasePresenter<NoticeView> {

    public NoticePresenter(NoticeView view) {
        super();
        attachView(view);
    }

    /**
     * The client type sent here is the literal "IOSPHONE", not the OptionLabels.CLIENT_TYPE used
     * by the other presenters.
     */
    public void loadNotices(final String keyword,final String page){
        execute(apiService.getCourseInfos(OptionLabels.APP_ID, OptionLabels.APP_KEY,
                OptionLabels.APP_SIGN,"IOSPHONE", page,
                keyword), new ApiCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object o) {
                // The callback is raw, so the result arrives as Object; a response that is not a
                // String would throw ClassCastException on this cast.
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
            }

            public void handleResult(String result) {
                // A null or empty body produces no callback to the view at all.
                if (!TextUtils.isEmpty(result)) {
                    Gson gson=new Gson();
                    StudyNoticeGsonBean gsonBean=gson.fromJson(result, StudyNoticeGsonBean.class);

                    List<StudyNoticeBean> data=new ArrayList<>();

                    // A null or empty course list falls back to the fresh empty list, so
                    // showNotices receives a non-null list.
                    if (gsonBean.getCourseInfos()!=null && gsonBean.getCourseInfos().size()>0){
                        data=gsonBean.getCourseInfos();
                    }
                    if (view!=null){
                        view.showNotices(data);
                    }

                }
            }
        });
    }

    /**
     * index is only handed back to markOpened, while bulletinId identifies the notice to the
     * server.
     */
    public void markNoticeRead(final int index,String bulletinId) {

        execute(apiService.getNewNoticeCount(OptionLabels.APP_ID, OptionLabels.APP_KEY,
                OptionLabels.APP_SIGN, bulletinId), new ApiCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object o) {
                // Same raw cast as in loadNotices: the response must be a String.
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
            }

            public void handleResult(String result) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject resultp = new JSONObject(result);
                        // Only a count of exactly 1 triggers markOpened. A missing NUM key throws
                        // JSONException, which is logged, and the view hears nothing. The index is
                        // passed back so the view can tell which entry to mark.
                        if (resultp.getInt("NUM")==1 && view != null) {
                            view.markOpened(index);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }
}
