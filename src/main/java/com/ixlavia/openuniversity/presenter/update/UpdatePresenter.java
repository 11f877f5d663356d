/*
 * Checks the server for a newer app version. When the reply has a download url, update notes and a
 * force flag, it opens a VersionAlertDialog that fetches the package under a fixed file name.
 * checkUpdate throttles the dialog with an "app_date" entry in ACache, so repeated checks stay
 * silent while that entry is present. checkUpdateAlways skips that entry and shows the dialog
 * whenever an update is offered. Both show loading around the request and pass failures to
 * getDataFail.
 */
package com.ixlavia.openuniversity.presenter.update;

import android.content.Context;
import android.text.TextUtils;

import com.ixlavia.androidbase.callback.ApiCallback;
import com.ixlavia.androidbase.utils.ACache;
import com.ixlavia.androidbase.utils.PhoneInfomation;
import com.ixlavia.androidbase.widget.VersionAlertDialog;
import com.ixlavia.openuniversity.bean.OucVersionBean;
import com.ixlavia.openuniversity.presenter.ApiPresenter;

public class UpdatePresenter extends ApiPresenter<UpdateView> {
    public UpdatePresenter(UpdateView view) {
        attachView(view);
    }
    public void checkUpdate(final Context context) {
        // Sends a fixed identifier and the installed version read from PhoneInfomation.
        subscribe(api.checkAppVersion("MAPP071001", PhoneInfomation.getAppVersion()), new ApiCallback<OucVersionBean>() {
            @Override
            public void onStart() {
                if (isViewAttached()) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(OucVersionBean model) {
                // A null reply ends silently, with no view call besides hideLoading.
                if (model != null) {
                    String version = model.getUserVersion();
                    // Only an exact string match counts as current. An installed "1.2.0" against a
                    // reported "1.2" still counts as an update, and so does a null reported
                    // version.
                    if (version != null && version.equals(PhoneInfomation.getAppVersion())) {  //最新版本 无更新
                        return;
                    }
                    // The marker is written before the fields are checked, so even a reply that
                    // lacks a url, notes or a flag silences further checks until the entry lapses.
                    // Its lifetime argument is 3*60*60 = 10800.
                    if(TextUtils.isEmpty(ACache.get(context).getAsString("app_date"))){
                        ACache.get(context).put("app_date","true",3*60*60);
                        String url = model.getUrl();//下载链接
                        String info = model.getUpDataLog();//更新的信息
                        String forceUpdate = model.getMustUpdate();
                        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(info) && !TextUtils.isEmpty(forceUpdate)) {
                            // Only an exact "Y" forces the update; "y" or "N" gives an optional
                            // one.
                            boolean needForceUpdate = forceUpdate.equals("Y");
                            new VersionAlertDialog(context, url, "OPEN_UNIVERSITY_PHONE.apk", info, needForceUpdate).updateDialog();
                        }
                    }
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

    /**
     * Same flow as checkUpdate, but without the cache marker: it neither reads nor writes
     * "app_date".
     */
    public void checkUpdateAlways(final Context context) {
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
                    if (version != null && version.equals(PhoneInfomation.getAppVersion())) {  //最新版本 无更新
                        return;
                    }
                    String url = model.getUrl();//下载链接
                    String info = model.getUpDataLog();//更新的信息
                    String forceUpdate = model.getMustUpdate();
                    if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(info) && !TextUtils.isEmpty(forceUpdate)) {
                        boolean needForceUpdate = forceUpdate.equals("Y");
                        new VersionAlertDialog(context, url, "OPEN_UNIVERSITY_PHONE.apk", info, needForceUpdate).updateDialog();
                    }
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
