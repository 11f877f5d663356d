package com.ixlavia.androidbase.network;

/**
 * Base of the reply beans; each bean says how its own fields give the code, message and success.
 */
public abstract class BaseResponse implements ApiResult {

    @Override
    public abstract int getCode();

    @Override
    public abstract String getMessage();

    @Override
    public abstract boolean isSuccess();
}
