package com.ixlavia.androidbase.network;

/**
 * A server reply that carries its own result code and message besides the data.
 */
public interface ApiResult {

    int getCode();

    String getMessage();

    /**
     * True when the server reports the request as done.
     */
    boolean isSuccess();
}
