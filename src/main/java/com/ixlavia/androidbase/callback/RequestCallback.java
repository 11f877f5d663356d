package com.ixlavia.androidbase.callback;

import rx.Subscriber;

/**
 * Callback for requests whose reply is read as it comes (the String body): onStart (rx's own
 * hook) when subscribed, onSuccess with the reply, onError with the error text, and onFinish last
 * after either.
 */
public abstract class RequestCallback extends Subscriber<Object> {

    public abstract void onSuccess(Object result);

    public abstract void onError(String msg);

    public void onFinish() {
    }

    @Override
    public void onNext(Object o) {
        onSuccess(o);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onError(e.getMessage() != null ? e.getMessage() : e.toString());
        onFinish();
    }

    @Override
    public void onCompleted() {
        onFinish();
    }
}
