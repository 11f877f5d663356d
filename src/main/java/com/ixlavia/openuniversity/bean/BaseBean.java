package com.ixlavia.openuniversity.bean;

import com.ixlavia.androidbase.network.ApiResult;

/**
 * Common server answer {"code":int,"msg":string,"result":T}. Only a code of 0 counts as success.
 */
public class BaseBean<T> implements ApiResult {
    private int code;
    private String msg;
    private T result;

    @Override
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }

    /**
     * The server text, the same value as getMsg().
     */
    @Override
    public String getMessage() {
        return msg;
    }

    @Override
    public boolean isSuccess() {
        return 0 == code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
