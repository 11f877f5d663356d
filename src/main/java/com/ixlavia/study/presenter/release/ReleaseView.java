/*
 * Callback a release screen implements to hear of a successful update.
 */
package com.ixlavia.study.presenter.release;

import com.ixlavia.androidbase.mvp.BaseView;

public interface ReleaseView extends BaseView {
    void onReleaseSuccess();
}
