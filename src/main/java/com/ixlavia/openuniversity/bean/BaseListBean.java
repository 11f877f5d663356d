/*
 * Wraps a list response as a BaseResponse with a numeric code, a msg text and a payload of any
 * type T. isSuccess is true only when code is 0, which is also the value before setCode is called.
 */
package com.ixlavia.openuniversity.bean;

import com.ixlavia.androidbase.network.BaseResponse;

public class BaseListBean<T>  extends BaseResponse {
    int code;
    String msg;
    T list;

    @Override
    public int getCode() {
        return code;
    }

    public T getList() {
        return list;
    }

    @Override
    public String getMessage() {
        return null;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public boolean isSuccess() {
        return 0 == code;
    }
    public void setCode(int code) {
        this.code = code;
    }

    public void setList(T list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
