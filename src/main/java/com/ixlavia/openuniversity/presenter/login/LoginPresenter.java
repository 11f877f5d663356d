/*
 * Signs a user in with two chained requests: login sends the credentials and, on a response code
 * of 0, passes the returned user id to loadUserInfo. loadUserInfo fetches the profile, stores it
 * in the UserSession singleton and only then tells the view through onUserInfoLoaded. Each request
 * shows loading when it starts and hides it when it finishes. Any non-zero code or request failure
 * reaches the view as getDataFail with the message.
 */
package com.ixlavia.openuniversity.presenter.login;

import com.ixlavia.androidbase.callback.ApiCallback;
import com.ixlavia.openuniversity.UserSession;
import com.ixlavia.openuniversity.bean.BaseBean;
import com.ixlavia.openuniversity.bean.LoginBean;
import com.ixlavia.openuniversity.bean.UserBean;
import com.ixlavia.openuniversity.presenter.ApiPresenter;

public class LoginPresenter extends ApiPresenter<LoginView> {
    public LoginPresenter(LoginView view) {
        attachView(view);
    }

    /**
     * Can be called directly, not only from login. A code of 0 is the only success: code 1 with
     * message "expired" reaches the view as getDataFail("expired"), and the session keeps whatever
     * user it held before.
     */
    public void loadUserInfo(String userid) {
        subscribe(api.getUserInfo(userid), new ApiCallback<BaseBean<UserBean>>() {
            @Override
            public void onStart() {
                if (isViewAttached()) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(BaseBean<UserBean> model) {
                if (isViewAttached()) {
                    if (model != null && model.getCode() == 0) {
                        UserSession.getInstance().setUser(model.getResult());
                        view.onUserInfoLoaded();
                    } else {
                        view.getDataFail(model.getMsg());
                    }

                }
            }

            @Override
            public void onFailure(String msg) {
                view.getDataFail(msg);
            }

            @Override
            public void onFinish() {
                if (isViewAttached()) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * A successful login produces no view call of its own. The view learns of success only when
     * the follow-up profile request succeeds.
     */
    public void login(String username, String password) {
        subscribe(api.login(username, password), new ApiCallback<BaseBean<LoginBean>>() {
            @Override
            public void onStart() {
                if (isViewAttached()) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(BaseBean<LoginBean> model) {
                if (isViewAttached()) {
                    if (model != null && model.getCode() == 0) {
                        loadUserInfo(model.getResult().getUserId());
                    } else {
                        view.getDataFail(model.getMsg());
                    }

                }
            }

            @Override
            public void onFailure(String msg) {
                view.getDataFail(msg);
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
