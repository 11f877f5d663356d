package com.ixlavia.geesen.mvp.vod;

import com.ixlavia.androidbase.network.ApiCallback;
import com.ixlavia.geesen.mvp.BasePresenter;

import java.util.Map;

/**
 * Presenter of the recording screen.
 */
public class LivePresenter extends BasePresenter<LiveView> {

    public LivePresenter(LiveView view) {
        attachView(view);
    }

    /**
     * Records with the portal that the user (USER_ID, USER_NAME, MOBILE) watched the recording of
     * room ACTIVITY_MARK. The reply carries nothing the screen shows; a failure goes to the view.
     */
    public void saveWatchRecord(Map<String, Object> params) {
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
