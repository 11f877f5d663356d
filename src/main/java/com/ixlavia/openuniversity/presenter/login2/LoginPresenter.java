package com.ixlavia.openuniversity.presenter.login2;

import android.util.Log;

import com.ixlavia.androidbase.callback.ApiCallback;
import com.ixlavia.openuniversity.UserSession;
import com.ixlavia.openuniversity.bean.BaseBean;
import com.ixlavia.openuniversity.bean.UserBean;
import com.ixlavia.openuniversity.presenter.ApiPresenter;
import com.ixlavia.openuniversity.util.StringUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends ApiPresenter<LoginView> {

    public LoginPresenter(LoginView view) {
        attachView(view);
    }

    /**
     * 只登录
     *
     * @param userName 用户名
     * @param password 密码
     * @param token    token
     */
    public void login(String userName, String password, String token) {
        subscribe(api.updatePassword(userName, password, token), new ApiCallback() {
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
                if (!StringUtils.isEmpty(response)) {
                    try {
                        JSONObject resultJson = new JSONObject(response);
                        int code = resultJson.getInt("code");
                        String msg = resultJson.getString("msg");
                        if (code == 0) {
                            if (view != null) {
                                view.onLoginSuccess();
                            }
                        } else {
                            if (view != null) {
                                view.getDataFail(msg);
                            }
                        }
                    } catch (JSONException e) {
                        ThrowableExtension.printStackTrace(e);
                        if (view != null) {
                            view.getDataFail(null);
                        }
                    }
                }

            }

        });
    }

    /**
     * 登录并获取用户信息
     *
     * @param userName 用户名
     * @param password 密码
     * @param type     类型
     * @param userType 用户类型
     * @param unitType 学校类型
     */
    public void loginAndFetchUser(String userName, String password, String type, String userType, String unitType) {
        subscribe(api.updateProfile(userName, password, type, userType, unitType), new ApiCallback() {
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
                        ThrowableExtension.printStackTrace(e);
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
                        view.onLoginSuccess();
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
