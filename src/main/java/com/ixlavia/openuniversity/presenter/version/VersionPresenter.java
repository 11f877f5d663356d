/*
 * Sends the same version request as the update check to find out whether the installed app version
 * is current. When it is not, it calls the view's onNewVersion instead of opening a dialog, and it
 * shows loading around the request.
 */
package com.ixlavia.openuniversity.presenter.version;

import android.content.Context;

import com.ixlavia.androidbase.callback.ApiCallback;
import com.ixlavia.androidbase.utils.PhoneInfomation;
import com.ixlavia.openuniversity.bean.OucVersionBean;
import com.ixlavia.openuniversity.presenter.ApiPresenter;

public class VersionPresenter extends ApiPresenter<VersionView> {
    public VersionPresenter(VersionView view) {
        attachView(view);
    }


    public void checkVersion(final Context context) {
        subscribe(api.checkAppVersion("MAPP071001", PhoneInfomation.getAppVersion()), new ApiCallback<OucVersionBean>() {
            @Override
            public void onStart() {
                if (isViewAttached()) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(OucVersionBean model) {
                if (model != null) {
                    String version = model.getUserVersion();
                    // Any mismatch counts, because no ordering is applied: a reported "1.0"
                    // against an installed "1.1" still triggers onNewVersion, and so does a null
                    // version. A null reply triggers nothing.
                    if (version != null && version.equals(PhoneInfomation.getAppVersion())) {  //最新版本 无更新
                        return;
                    }

                    view.onNewVersion();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (isViewAttached()) {
                    view.getDataFail(msg);
                }
            }

            @Override
            public void onFinish() {
                if (isViewAttached()) {
                    view.hideLoading();
                }
            }
        });
    }
}
