/*
 * Rx subscriber that turns Rx callbacks into request lifecycle hooks: onStart maps to
 * onRequestStart, each item to onSuccess, and completion to onRequestFinish. On error it
 * classifies the throwable into an ApiError and calls onFailure and then onRequestFinish, so the
 * finish hook runs on both outcomes.
 */
package com.ixlavia.androidbase.network.subscriber;

import com.ixlavia.androidbase.network.ApiError;
import com.ixlavia.androidbase.network.ErrorType;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

import rx.Subscriber;

public abstract class ApiSubscriber<T> extends Subscriber<T> {

    @Override
    public void onStart() {
        onRequestStart();
    }

    @Override
    public void onCompleted() {
        onRequestFinish();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();

        ApiError.Builder builder = new ApiError.Builder();

        // An HttpException means the server answered, so the type is SERVER and the code is the
        // HTTP status. Other throwables are CLIENT errors with one fixed code for timeouts,
        // another for connect or unknown-host failures, and a fallback code for everything else.
        if (e instanceof HttpException) {
            builder.setType(ErrorType.SERVER);
            try {
                builder.setCode(((HttpException) e).code());
            } catch (Exception e1) {
                e1.printStackTrace();
                builder.setCode(-1111);
            }
        } else {
            builder.setType(ErrorType.CLIENT);
            if (e instanceof SocketTimeoutException) {
                builder.setCode(-1112);
            } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                builder.setCode(-1113);
            } else {
                builder.setCode(-1111);
            }
        }

        // onFailure runs before onRequestFinish, matching the success path, where items arrive
        // before completion.
        onFailure(builder.build());
        onRequestFinish();

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onRequestStart();

    public abstract void onFailure(ApiError apiError);

    public abstract void onSuccess(T t);

    public abstract void onRequestFinish();

}
