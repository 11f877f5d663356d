package com.ixlavia.androidbase.mvp;

/**
 * What every screen shows around a request: a loading state and a failure message.
 */
public interface BaseMvpView {

    void showLoading();

    void hideLoading();

    void getDataFail(String msg);
}
