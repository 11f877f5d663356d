/*
 * Base view plus a callback fired once the user's profile is stored.
 */
package com.ixlavia.openuniversity.presenter.login;

import com.ixlavia.androidbase.mvp.BaseView;

public interface LoginView extends BaseView {
    void onUserInfoLoaded();
}
