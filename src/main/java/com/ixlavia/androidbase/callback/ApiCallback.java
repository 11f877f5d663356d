package com.ixlavia.androidbase.callback;

/**
 * The request callback of com.ixlavia.androidbase.network.ApiCallback under the name the
 * callback package's presenters use; it adds nothing.
 */
public abstract class ApiCallback<T> extends com.ixlavia.androidbase.network.ApiCallback<T> {
}
