/*
 * Adds to the base view a single callback that signals account data changed.
 */
package com.ixlavia.openuniversity.presenter.login2;

import com.ixlavia.androidbase.mvp.BaseView;

public interface LoginView extends BaseView {

    void onAccountUpdated();

}
