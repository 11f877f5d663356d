/*
 * Extends DataListener with the calls for one session's detail: showing the full BaseBean and
 * toggling a detail-only loading indicator.
 */
package com.ixlavia.openuniversity.presenter.live;

import com.ixlavia.androidbase.base.DataListener;
import com.ixlavia.openuniversity.bean.BaseBean;
import com.ixlavia.openuniversity.bean.LiveBean;

public interface LiveView extends DataListener {
    void showLiveDetail(BaseBean<LiveBean> bean);

    void showDetailLoading();

    void hideDetailLoading();
}
