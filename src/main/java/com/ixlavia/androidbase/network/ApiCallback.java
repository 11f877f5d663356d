package com.ixlavia.androidbase.network;

import rx.Subscriber;

/**
 * Request callback of the presenters: onStart (rx's own hook) runs when the request is
 * subscribed, onSuccess gets the reply, onFailure gets the error text, and onFinish runs last
 * after a reply or an error alike, so loading can be hidden there.
 */
public abstract class ApiCallback<T> extends Subscriber<T> {

    public abstract void onSuccess(T model);

    public abstract void onFailure(String msg);

    public void onFinish() {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onFailure(e.getMessage() != null ? e.getMessage() : e.toString());
        onFinish();
    }

    @Override
    public void onCompleted() {
        onFinish();
    }
}
