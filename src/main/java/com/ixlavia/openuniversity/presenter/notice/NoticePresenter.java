/*
 * Fetches notices for a user and turns the JSON reply into NoticeBean objects. loadNotices
 * requests a filtered list and only broadcasts how many entries it parsed, as a NoticeEvent on the
 * default EventBus. loadNoticePage hands the parsed page and its page numbers to the view.
 * updateNotice sends an update for a set of notice ids and only logs the reply. Both loading
 * methods show loading on start, hide it on finish and report failures with showError(null), and
 * every view call here is made only while a view is attached.
 */
package com.ixlavia.openuniversity.presenter.notice;

import android.util.Log;

import com.ixlavia.androidbase.callback.ApiCallback;
import com.ixlavia.openuniversity.bean.NoticeBean;
import com.ixlavia.openuniversity.event.NoticeEvent;
import com.ixlavia.openuniversity.presenter.ApiPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticePresenter extends ApiPresenter<NoticeView> {
    public NoticePresenter(NoticeView view) {
        attachView(view);
    }

    //加载首页公告（首页数量）
    public void loadNotices(String userId) {
        // The two fixed arguments "1" and "0" go to getNoticeListByState unchanged. The callback
        // is raw, so onSuccess receives a plain Object.
        subscribe(api.getNoticeListByState(userId, "1", "0"), new ApiCallback() {
            @Override
            public void onStart() {
                if (isViewAttached()) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(Object model) {
                // The Object is cast to String and read as the JSON body text.
                parseNotices((String)model);
            }

            @Override
            public void onFailure(String msg) {
                if (isViewAttached()) {
                    // The error passed is null, so the view gets no detail and msg is dropped.
                    view.showError(null);
                }
            }

            @Override
            public void onFinish() {
                if (isViewAttached()) {
                    view.hideLoading();
                }
            }
            // Beans are built only to be counted: the view gets no list, just the size posted in a
            // NoticeEvent. Parsing needs a "page" object holding a "list" array, and without
            // either the count is 0. If a JSONException stops the loop, the count covers only the
            // entries parsed before it, so a list of three whose third item is not an object posts
            // NoticeEvent(2). A null body posts nothing.
            public void parseNotices(String jsonResult){
                // Logs the raw body at error level under the tag onSuccess, even when no view is
                // attached.
                Log.e("onSuccess",jsonResult+" |") ;
                if (isViewAttached()) {
                    List<NoticeBean> data = new ArrayList();
                    if (jsonResult != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonResult);
                            if (jsonObject.has("page")) {
                                JSONObject jsonPage = jsonObject.getJSONObject("page");
                                if (jsonPage != null && jsonPage.has("list")) {
                                    JSONArray jsonArray = jsonPage.getJSONArray("list");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                        if (jsonObject1 != null) {
                                            // Each field falls back to "" when its key is absent,
                                            // so a missing key never leaves a null in the bean.
                                            String NOTICE_TITLE = jsonObject1.has("NOTICE_TITLE") ? jsonObject1.getString("NOTICE_TITLE") : "";
                                            String FILE_NAME = jsonObject1.has("FILE_NAME") ? jsonObject1.getString("FILE_NAME") : "";
                                            String STATE = jsonObject1.has("STATE") ? jsonObject1.getString("STATE") : "";
                                            String CONTENT = jsonObject1.has("CONTENT") ? jsonObject1.getString("CONTENT") : "";
                                            String STICK = jsonObject1.has("STICK") ? jsonObject1.getString("STICK") : "";
                                            String NOTICE_TYPE = jsonObject1.has("NOTICE_TYPE") ? jsonObject1.getString("NOTICE_TYPE") : "";
                                            String NOTICE_ID = jsonObject1.has("NOTICE_ID") ? jsonObject1.getString("NOTICE_ID") : "";
                                            String CREATED_DT = jsonObject1.has("CREATED_DT") ? jsonObject1.getString("CREATED_DT") : "";
                                            NoticeBean bean = new NoticeBean();
                                            bean.setNOTICE_TITLE(NOTICE_TITLE);
                                            bean.setSTATE(STATE);
                                            bean.setCONTENT(CONTENT);
                                            bean.setSTICK(STICK);
                                            bean.setNOTICE_TYPE(NOTICE_TYPE);
                                            bean.setFILE_NAME(FILE_NAME);
                                            bean.setNOTICE_ID(NOTICE_ID);
                                            bean.setCREATED_DT(CREATED_DT);
                                            data.add(bean);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Sits outside the try, so a parse error still broadcasts the partial
                        // count.
                        EventBus.getDefault().post(new NoticeEvent(data.size()));
                    }
                }
            }
        });
    }

    //加载首页公告（分页加载）
    public void loadNoticePage(String userid, String page) {
        // Requests the given page for the user. As in loadNotices, the reply arrives as an untyped
        // Object.
        subscribe(api.getNoticeList(userid, page), new ApiCallback() {
            @Override
            public void onStart() {
                if (isViewAttached()) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(Object model) {
                // Cast to String and parsed as JSON text.
                parseNoticePage((String)model);

            }

            @Override
            public void onFailure(String msg) {
                if (isViewAttached()) {
                    view.showError(null);
                }
            }

            @Override
            public void onFinish() {
                if (isViewAttached()) {
                    view.hideLoading();
                }
            }

            // Reads currPage, totalPage and the list from the "page" object, and page numbers that
            // are absent stay 0. For example,
            // {"page":{"currPage":2,"totalPage":5,"list":[{...},{...}]}} yields showNotices(two
            // beans, 2, 5), and a body without "page" yields showNotices(empty list, 0, 0). Unlike
            // loadNotices, each bean here also gets CREATED_BY and REAL_NAME.
            public void parseNoticePage(String jsonResult){
                Log.e("onSuccess",jsonResult+" |") ;
                if (isViewAttached()) {
                    if (jsonResult != null) {
                        List<NoticeBean> data = new ArrayList();
                        int currPage=0;
                        int totalPage=0;
                        try {
                            JSONObject jsonObject = new JSONObject(jsonResult);
                            if (jsonObject.has("page")) {
                                JSONObject pageObreturn = jsonObject.getJSONObject("page");
                                if (pageObreturn != null && pageObreturn.has("currPage")) {
                                    // The fields are read in order: currPage, then totalPage, then
                                    // the list. If getInt throws because currPage is not numeric,
                                    // the rest of the parse is abandoned, so the view receives an
                                    // empty list with both page numbers at 0.
                                    currPage = pageObreturn.getInt("currPage");
                                }
                                if (pageObreturn != null && pageObreturn.has("totalPage")) {
                                    totalPage = pageObreturn.getInt("totalPage");
                                }
                                if (pageObreturn != null && pageObreturn.has("list")) {
                                    JSONArray jsonArray = pageObreturn.getJSONArray("list");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                        if (jsonObject1 != null) {
                                            String NOTICE_TITLE = jsonObject1.has("NOTICE_TITLE") ? jsonObject1.getString("NOTICE_TITLE") : "";//标题
                                            String FILE_NAME = jsonObject1.has("FILE_NAME") ? jsonObject1.getString("FILE_NAME") : "";//附件名
                                            String STATE = jsonObject1.has("STATE") ? jsonObject1.getString("STATE") : "";//状态
                                            String CONTENT = jsonObject1.has("CONTENT") ? jsonObject1.getString("CONTENT") : "";//详情
                                            String STICK = jsonObject1.has("STICK") ? jsonObject1.getString("STICK") : "";//置顶标记
                                            String NOTICE_TYPE = jsonObject1.has("NOTICE_TYPE") ? jsonObject1.getString("NOTICE_TYPE") : "";//公告类型
                                            String NOTICE_ID = jsonObject1.has("NOTICE_ID") ? jsonObject1.getString("NOTICE_ID") : "";//id
                                            String CREATED_DT = jsonObject1.has("CREATED_DT") ? jsonObject1.getString("CREATED_DT") : "";//公告时间
                                            String CREATED_BY = jsonObject1.has("CREATED_BY") ? jsonObject1.getString("CREATED_BY") : "";//用户名
                                            String REAL_NAME = jsonObject1.has("REAL_NAME") ? jsonObject1.getString("REAL_NAME") : "";//真实名
                                            NoticeBean bean = new NoticeBean();
                                                    bean.setNOTICE_TITLE(NOTICE_TITLE);
                                                    bean.setSTATE(STATE);
                                                    bean.setCONTENT(CONTENT);
                                                    bean.setSTICK(STICK);
                                                    bean.setNOTICE_TYPE(NOTICE_TYPE);
                                                    bean.setFILE_NAME(FILE_NAME);
                                                    bean.setNOTICE_ID(NOTICE_ID);
                                                    bean.setCREATED_DT(CREATED_DT);
                                                    bean.setCREATED_BY(CREATED_BY);
                                                    bean.setREAL_NAME(REAL_NAME);
                                            data.add(bean);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        //解析出错时也显示已解析的部分
                        view.showNotices(data, currPage, totalPage);
                    }
                }
            }
        });
    }

    //更新公告状态，只打印返回结果
    public void updateNotice(String userid,String nids){
        // Makes no loading or view call for this request: start, failure and finish are empty, and
        // a success only logs the body. The nids string is passed on as given.
        subscribe(api.updateMyNotice(userid,nids), new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object model) {
                logUpdateResult((String)model);
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
            public void logUpdateResult(String jsonResult){
                Log.e("==updateMyNotice==", " | "+jsonResult);
            }
        });
    }
}
