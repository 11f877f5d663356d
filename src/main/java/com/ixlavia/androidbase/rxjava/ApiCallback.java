package com.ixlavia.androidbase.rxjava;

import rx.Subscriber;

/**
 * Request callback of the study presenters: onStarted when the request is subscribed, onSuccess
 * with the reply, onFailure with the error text, and onCompleted last after a reply or an error
 * alike, so loading can be hidden there.
 */
public abstract class ApiCallback<T> extends Subscriber<T> {

    public abstract void onStarted();

    public abstract void onSuccess(T model);

    public abstract void onFailure(String msg);

    @Override
    public void onStart() {
        onStarted();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onFailure(e.getMessage() != null ? e.getMessage() : e.toString());
        onCompleted();
    }
}
