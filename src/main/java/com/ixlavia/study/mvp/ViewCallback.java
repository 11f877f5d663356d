package com.ixlavia.study.mvp;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.androidbase.network.ApiCallback;

/**
 * Request callback of a study presenter that shows the loading state and failures on the
 * presenter's view: showLoading on start, getDataFail with the error text, hideLoading at the
 * end. Each hook reads the view when it runs and does nothing once the view is detached; only
 * onSuccess is left to the presenter.
 */
public abstract class ViewCallback<T> extends ApiCallback<T> {

    private final BasePresenter<? extends BaseView> presenter;

    public ViewCallback(BasePresenter<? extends BaseView> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        BaseView view = presenter.mvpView;
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onFailure(String msg) {
        BaseView view = presenter.mvpView;
        if (view != null) {
            view.getDataFail(msg);
        }
    }

    @Override
    public void onFinish() {
        BaseView view = presenter.mvpView;
        if (view != null) {
            view.hideLoading();
        }
    }
}
