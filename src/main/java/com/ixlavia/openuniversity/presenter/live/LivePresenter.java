/*
 * Loads a user's live-session list, and the detail of one session, for a LiveView. The list uses
 * ResultSubscriber and reports only success or error. The detail request uses ApiSubscriber, whose
 * start and finish callbacks drive a separate detail loading indicator. Every callback checks that
 * the view is still attached before touching it.
 */
package com.ixlavia.openuniversity.presenter.live;

import com.ixlavia.androidbase.network.ApiError;
import com.ixlavia.androidbase.network.subscriber.ApiSubscriber;
import com.ixlavia.androidbase.network.subscriber.ResultSubscriber;
import com.ixlavia.openuniversity.bean.BaseBean;
import com.ixlavia.openuniversity.bean.LiveBean;
import com.ixlavia.openuniversity.presenter.ApiPresenter;

import java.util.List;

public class LivePresenter extends ApiPresenter<LiveView> {

    public LivePresenter(LiveView view) {
        attachView(view);
    }

    public void loadLives(String userId) {
        // PAGECOUNT is always sent as the string "50", and callers cannot change it.
        subscribe(api.getUserLiveList(userId, "50"), new ResultSubscriber<BaseBean<List<LiveBean>>>() {

            @Override
            public void onSuccess(BaseBean<List<LiveBean>> bean) {
                if (isViewAttached() && bean.getCode() == 0 && bean.getResult() != null) {
                    view.onSuccess(bean.getResult());
                }
            }

            @Override
            public void onFailure(ApiError e) {
                if (isViewAttached()) {
                    view.onError(e);
                }
            }
        });
    }

    public void loadLiveDetail(String userId, String onlineTutorId) {
        subscribe(api.getUserLiveDetails(userId, onlineTutorId), new ApiSubscriber<BaseBean<LiveBean>>() {
            @Override
            public void onRequestStart() {
                if (isViewAttached()) {
                    view.showDetailLoading();
                }
            }

            @Override
            public void onSuccess(BaseBean<LiveBean> bean) {
                // Unlike the list, the whole BaseBean is handed to the view rather than just its
                // result. A non-zero code or a null result shows nothing.
                if (isViewAttached() && bean.getCode() == 0 && bean.getResult() != null) {
                    view.showLiveDetail(bean);
                }
            }

            @Override
            public void onFailure(ApiError e) {
                if (isViewAttached()) {
                    view.onError(e);
                }
            }

            @Override
            public void onRequestFinish() {
                if (isViewAttached()) {
                    view.hideDetailLoading();
                }
            }
        });
    }
}
