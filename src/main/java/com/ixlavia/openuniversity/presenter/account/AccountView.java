package com.ixlavia.openuniversity.presenter.account;

import com.ixlavia.androidbase.mvp.BaseView;

public interface AccountView extends BaseView {

    /**
     * 成功回调,对于注册,改密码只返回成功/失败,只有获取验证码获取信息才有结果
     * @param verifyCode  验证码
     */
    void onVerifyCode(String verifyCode);

    /**
     * 请求验证码结束但未得到验证码时回调
     */
    void onNoVerifyCode();

    /**
     * 修改或注册成功
     */
    void onModifySuccess();

    /**
     * 请求返回的失败信息
     * @param message 信息
     */
    void showMessage(final String message);
}
