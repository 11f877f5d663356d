package com.ixlavia.geesen.mvp.live;

import com.ixlavia.androidbase.network.ApiCallback;
import com.ixlavia.geesen.mvp.BasePresenter;

import java.util.Map;

/**
 * Presenter of the live-class screen.
 */
public class LivePresenter extends BasePresenter<LiveView> {

    public LivePresenter(LiveView view) {
        attachView(view);
    }

    /**
     * Hands the joining user's details (USER_ID, USER_NAME, ACTIVITY_MARK, MOBILE, DATA_SOURCE) to
     * the portal, which records that they watched this live class. The reply carries nothing the
     * screen shows; a failure goes to the view.
     */
    public void setUserParams(Map<String, Object> params) {
        subscribe(apiService.saveWatchRecord(toQuery(params)), new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(String msg) {
                if (view != null) {
                    view.getDataFail(msg);
                }
            }
        });
    }
}
