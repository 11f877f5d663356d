/*
 * Base presenter holding a view reference and the Rx subscriptions started for it. attachView
 * stores the view and calls the subclass init. subscribe runs an observable on the io scheduler,
 * delivers results on the main thread and keeps the subscription. detachView clears the view and
 * unsubscribes everything held.
 */
package com.ixlavia.androidbase.mvp;

import com.ixlavia.androidbase.BaseApplication;
import com.ixlavia.androidbase.utils.NetConnectUtils;
import com.ixlavia.androidbase.utils.ToastTool;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter基类
 */

public abstract class Presenter<V> {
    /**
     * Created lazily by the first subscribe call that passes the network check.
     */
    private CompositeSubscription subscriptions;
    public V view;

    private void unsubscribe() {
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
    }

    public void detachView(){
        view = null;
        unsubscribe();
    }

    public void attachView(V v) {
        view = v;
        init();
    }

    public void subscribe(Observable observable, Subscriber subscriber) {
        //判断是否联网
        if (!NetConnectUtils.isNetConnected(BaseApplication.getAppContext())) {
            ToastTool.showToast("没有网络连接,请稍后再试", ToastTool.Common);
            return;
        }
        if (subscriptions == null)
            subscriptions = new CompositeSubscription();
        // Passing true to observeOn delays an error until items already emitted have been
        // delivered.
        subscriptions.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread(), true).unsubscribeOn(Schedulers.io()).subscribe(subscriber));
    }

    /**
     * 初始化
     */
    protected abstract void init();


    protected boolean isViewAttached() {
        return view != null;
    }

}
