/*
 * Subscriber for ApiResult responses that checks each result's own success flag. A successful
 * result goes to onSuccess, and any other result becomes an API-type ApiError carrying the
 * result's code and message. The start and finish hooks default to doing nothing.
 */
package com.ixlavia.androidbase.network.subscriber;

import com.ixlavia.androidbase.network.ApiError;
import com.ixlavia.androidbase.network.ApiResult;
import com.ixlavia.androidbase.network.ErrorType;

public abstract class ResultSubscriber<T extends ApiResult> extends ApiSubscriber<T> {

    @Override
    public void onRequestStart() {

    }

    public void onResult(T t) {
        if (isResultSuccess(t)) {
            onSuccess(t);
        } else {
            ApiError.Builder error = new ApiError.Builder();
            error.setType(ErrorType.API);
            error.setCode(t.getCode()) .setMessage(t.getMessage());
            onFailure(error.build());

        }
    }

    /**
     * Subclasses can override this to judge success differently, which changes which results reach
     * onSuccess and which become failures.
     */
    protected boolean isResultSuccess(T result) {
       return result.isSuccess();
    }

    @Override
    public void onRequestFinish() {

    }

    /**
     * Every item goes through onResult, which checks the result before onSuccess sees it.
     */
    @Override
    public void onNext(T o) {
        onResult((T) o);
    }
}
