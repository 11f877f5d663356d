/*
 * Callback pair receiving either a raw data list or an ApiError.
 */
package com.ixlavia.androidbase.base;

import com.ixlavia.androidbase.network.ApiError;

import java.util.List;

public interface DataListener {
    void onSuccess(List data);

    void onError(ApiError error);

}
