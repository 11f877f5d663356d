/*
 * Base view with no additions, enough for loading and failure calls.
 */
package com.ixlavia.openuniversity.presenter.update;

import com.ixlavia.androidbase.mvp.BaseView;

public interface UpdateView extends BaseView {
}
