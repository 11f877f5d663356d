/*
 * Runs three account requests and reports each outcome to an AccountView: sending a verification
 * code, resetting a password from identity details, and registering a user. Each method subscribes
 * an API call with an anonymous callback. onStart shows loading, onFinish hides it, and onSuccess
 * passes the raw reply to a local parseResponse that reads it as JSON shaped like {code, msg,
 * result}. A reply counts as success only when code is 0 and the expected field inside result has
 * the right value. Otherwise the view gets msg or a fixed retry text. Every view update is guarded
 * by isViewAttached, so replies that arrive after the view detaches are ignored.
 */
package com.ixlavia.openuniversity.presenter.account;

import com.ixlavia.androidbase.callback.ApiCallback;
import com.ixlavia.openuniversity.presenter.ApiPresenter;
import com.ixlavia.openuniversity.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountPresenter extends ApiPresenter<AccountView> {

    /**
     * The view is attached before any request can start; `api`, `view` and subscribe are inherited
     * from ApiPresenter.
     */
    public AccountPresenter(AccountView view) {
        attachView(view);
    }


    /**
     * 请求验证码
     * @param account 用户名
     */
    public void requestVerifyCode(String account){
        // The code is read from result.verCode. For example,
        // {"code":0,"result":{"verCode":"1234"}} calls onVerifyCode("1234"), while a non-zero
        // code, a missing field or an empty value calls onNoVerifyCode.
        subscribe(api.sendVerificationCode(account), new ApiCallback() {
            @Override
            public void onStart() {
                if (isViewAttached()) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(Object result) {
                // The callback is untyped, and this cast assumes the API hands back the raw
                // response body as a String.
                String resultStr = (String) result;
                parseResponse(resultStr);
            }

            // This is not an override: it is a helper on the anonymous callback, reached only from
            // onSuccess.
            public void parseResponse(String response) {
                if(isViewAttached()) {
                    // An empty or null body produces no result callback at all; the view sees only
                    // the loading callbacks.
                    if (!StringUtils.isEmpty(response)) {
                        try {
                            JSONObject resultJson = new JSONObject(response);
                            // getInt throws JSONException when code is absent or not numeric,
                            // which lands in the catch below.
                            int code = resultJson.getInt("code");
                            String verCode = "";
                            if (code == 0 && resultJson.has("result")) {
                                JSONObject resultObj = resultJson.getJSONObject("result");
                                if (resultObj.has("verCode")) {
                                    verCode = resultObj.getString("verCode");
                                }
                            }
                            if (!StringUtils.isEmpty(verCode)) {
                                if (view != null) {
                                    view.onVerifyCode(verCode);
                                }
                            } else {
                                if (view != null) {
                                    view.onNoVerifyCode();
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is reported the same way as a reply with no code.
                            e.printStackTrace();
                            if (view != null) {
                                view.onNoVerifyCode();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                if (isViewAttached()) {
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String result) {
               // A request failure also ends in onNoVerifyCode, and the failure text is discarded.
               if(isViewAttached()){
                   view.onNoVerifyCode();
               }
            }
        });
    }

    /**
     * 修改密码
     * @param phoneNumber 手机号
     * @param userName 姓名
     * @param papersNumber 证件号
     * @param password 新密码
     */
    public void changePassword(String phoneNumber, String userName, String papersNumber, String password) {
        // Success requires code 0 and result.num equal to "1". For example,
        // {"code":0,"result":{"num":"0"},"msg":"x"} shows "x", and the same reply without msg
        // shows the fixed retry text.
        subscribe(api.updateAccountInfo(phoneNumber, userName, papersNumber, password), new ApiCallback() {
            @Override
            public void onStart() {
                if (isViewAttached()) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(Object result) {
                String resultStr = (String) result;
                parseResponse(resultStr);
            }

            public void parseResponse(String response) {
                if(isViewAttached()) {
                    if (!StringUtils.isEmpty(response)) {
                        try {
                            JSONObject resultJson = new JSONObject(response);
                            int code = resultJson.getInt("code");
                            // num starts empty, so a missing result or num field falls through to
                            // the failure branch.
                            String num = "";
                            if (code == 0 && resultJson.has("result")) {
                                JSONObject resultObj = resultJson.getJSONObject("result");
                                if(resultObj.has("num")){
                                    num = resultObj.getString("num");
                                }
                            }
                            if (StringUtils.isEqual(num,"1")) {
                                if (view != null) {
                                    view.onModifySuccess();
                                }
                            } else {
                                if (view != null) {
                                    String msgStr = "";
                                    // msg is optional, unlike code; has() avoids a JSONException
                                    // when the server leaves it out.
                                    if(resultJson.has("msg")){
                                        msgStr = resultJson.getString("msg");
                                    }
                                    view.showMessage(StringUtils.isEmpty(msgStr)?"修改失败，请重试":msgStr);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (view != null) {
                                view.showMessage("修改失败，请重试");
                            }
                        }
                    }
                }

            }

            @Override
            public void onFinish() {
                if (isViewAttached()) {
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String result) {
                if (isViewAttached()) {
                   // Only a null failure text is replaced by the fixed message; an empty string is
                   // shown as it is.
                   view.showMessage(result==null?"修改失败，请重试":result);
                }
            }
        });
    }


    /**
     * 注册
     * @param account 用户名
     */
    public void register(String account){
        // A successful registration reuses onModifySuccess. num "1" succeeds, "-1" reports an
        // existing user, and any other value shows msg or the fixed registration failure text.
        subscribe(api.checkRegisterUser(account), new ApiCallback() {
            @Override
            public void onStart() {
                if (isViewAttached()) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(Object result) {
                String resultStr = (String) result;
                parseResponse(resultStr);
            }

            public void parseResponse(String response) {
                if(isViewAttached()) {
                    if (!StringUtils.isEmpty(response)) {
                        try {
                            JSONObject resultJson = new JSONObject(response);
                            int code = resultJson.getInt("code");
                            String num = "";
                            if (code == 0 && resultJson.has("result")) {
                                JSONObject resultObj = resultJson.getJSONObject("result");
                                if(resultObj.has("num")){
                                    num = resultObj.getString("num");
                                }
                            }
                            if (StringUtils.isEqual(num,"1")) {
                                if (view != null) {
                                    view.onModifySuccess();
                                }
                            } else if (StringUtils.isEqual(num,"-1")){
                                if(view!=null){
                                    view.showMessage("用户已经存在");
                                }
                            } else {
                                if (view != null) {
                                    String msgStr = "";
                                    if(resultJson.has("msg")){
                                        msgStr = resultJson.getString("msg");
                                    }
                                    view.showMessage(StringUtils.isEmpty(msgStr)?"注册失败，请重试":msgStr);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (view != null) {
                                view.showMessage("注册失败，请重试");
                            }
                        }
                    }
                }

            }

            @Override
            public void onFinish() {
                if (isViewAttached()) {
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String result) {
                if (isViewAttached()) {
                    view.showMessage(result==null?"注册失败，请重试":result);
                }
            }
        });
    }

}
