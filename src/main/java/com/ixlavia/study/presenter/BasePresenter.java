package com.ixlavia.study.presenter;

/**
 * Base of the presenters under this package; same members as the mvp one (view / mvpView,
 * apiStores, apiService, attachView, detachView, addSubscription, unsubscribe). The inherited
 * subscribe(Observable, Subscriber) of androidbase Presenter is used by several subclasses.
 */
public abstract class BasePresenter<V> extends com.ixlavia.study.mvp.BasePresenter<V> {
}
