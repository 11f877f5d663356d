/*
 * Handles password changes, profile edits and user-info refreshes for a LoginView. The password
 * and profile calls parse raw JSON and treat code 0 as success. A successful profile edit chains
 * into fetchUserInfo for the current session's user ID. That request stores the returned user in
 * UserSession and then signals onAccountUpdated. Failures go to getDataFail with the server msg,
 * the request's error text, or null when the reply is not valid JSON.
 */
package com.ixlavia.openuniversity.presenter.login2;

import android.util.Log;

import com.ixlavia.androidbase.callback.ApiCallback;
import com.ixlavia.openuniversity.UserSession;
import com.ixlavia.openuniversity.bean.BaseBean;
import com.ixlavia.openuniversity.bean.UserBean;
import com.ixlavia.openuniversity.presenter.ApiPresenter;
import com.ixlavia.openuniversity.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends ApiPresenter<LoginView> {

    public LoginPresenter(LoginView view) {
        attachView(view);
    }

    /**
     * 修改密码
     *
     * @param oldPassword 原密码
     * @param newPassword 新密码
     * @param userId      用户ID
     */
    public void changePassword(String oldPassword, String newPassword, String userId) {
        // Each lifecycle step of this request is also written to the error-level log.
        subscribe(api.updatePassword(oldPassword, newPassword, userId), new ApiCallback() {
            @Override
            public void onStart() {
                Log.e("==onBegin==", "onBegin");
                if (isViewAttached()) {
                    view.showLoading();
                }
            }

            @Override
            public void onFailure(String result) {
                Log.e("==onWrong==", "onWrong : " + result);
                view.getDataFail(result);
            }

            @Override
            public void onFinish() {
                Log.e("==onEng==", " onEnd");
                if (isViewAttached()) {
                    view.hideLoading();
                }
            }

            @Override
            public void onSuccess(Object result) {
                String resultStr = (String) result;
                parseResponse(resultStr);
            }

            public void parseResponse(String response) {
                Log.e("==onSuccess==", response + " |");
                // An empty or null body produces no view callback beyond loading.
                if (!StringUtils.isEmpty(response)) {
                    try {
                        JSONObject resultJson = new JSONObject(response);
                        int code = resultJson.getInt("code");
                        // getString throws when msg is missing, so such a reply goes to the catch
                        // even when code is 0.
                        String msg = resultJson.getString("msg");
                        if (code == 0) {
                            if (view != null) {
                                view.onAccountUpdated();
                            }
                        } else {
                            if (view != null) {
                                view.getDataFail(msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (view != null) {
                            // null tells the view that this failure carries no message text.
                            view.getDataFail(null);
                        }
                    }
                }

            }

        });
    }

    /**
     * 修改资料并获取用户信息
     *
     * @param address   地址
     * @param email     邮箱
     * @param phone     手机
     * @param headImage 头像
     * @param userId    用户ID
     */
    public void updateProfile(String address, String email, String phone, String headImage, String userId) {
        subscribe(api.updateProfile(address, email, phone, headImage, userId), new ApiCallback() {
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
                if (!StringUtils.isEmpty(response)) {
                    try {
                        JSONObject resultJson = new JSONObject(response);
                        int code = resultJson.getInt("code");
                        String msg = resultJson.getString("msg");
                        if (code == 0) {
                            if (view != null) {
                                // The ID comes from the current session, not from the
                                // updateProfile arguments, so a session user must be set. The
                                // follow-up request reports through its own callback.
                                String account = UserSession.getInstance().getUser().getUSER_ID();
                                // 获取用户信息
                                fetchUserInfo(account);
                            }
                        } else {
                            if (view != null) {
                                view.getDataFail(msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (view != null) {
                            view.getDataFail(null);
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
                view.getDataFail(result);
            }
        });
    }

    /**
     * 向服务器请求用户信息
     *
     * @param account 用户名
     */
    public void fetchUserInfo(String account) {
        // The callback is typed, so the reply arrives already converted to BaseBean<UserBean> and
        // no manual JSON parsing is needed.
        subscribe(api.getUserInfo(account), new ApiCallback<BaseBean<UserBean>>() {
            @Override
            public void onStart() {
                if (isViewAttached()) {
                    view.showLoading();
                }
            }

            @Override
            public void onFailure(String result) {
                view.getDataFail(result);
            }

            @Override
            public void onSuccess(BaseBean<UserBean> result) {
                if (isViewAttached()) {
                    if (result != null) {
                        /**
                         * 保存用户信息
                         */
                        UserSession.getInstance().setUser(result.getResult());
                        // The session is updated before the view is told, so the view can read the
                        // new user from UserSession while handling onAccountUpdated.
                        view.onAccountUpdated();
                    } else
                        view.getDataFail(result.getMsg());
                }
            }

            @Override
            public void onFinish() {
                if (isViewAttached()) {
                    view.hideLoading();
                }
            }
        });
    }

}
