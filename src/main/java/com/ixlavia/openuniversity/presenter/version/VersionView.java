/*
 * Base view plus a callback for when the server reports a different version.
 */
package com.ixlavia.openuniversity.presenter.version;

import com.ixlavia.androidbase.mvp.BaseView;

public interface VersionView extends BaseView {
    void onNewVersion();
}
