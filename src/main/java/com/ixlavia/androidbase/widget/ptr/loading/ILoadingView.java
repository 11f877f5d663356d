package com.ixlavia.androidbase.widget.ptr.loading;

import com.ixlavia.androidbase.network.ApiError;

/**
 * A view that covers content while it loads and shows a failure the user can retry.
 */
public interface ILoadingView {

    void setReloadListener(IReloadListener listener);

    boolean isVisible();

    void onLoadingStart();

    void onLoadingComplete();

    void onLoadingFailure(ApiError error);
}
