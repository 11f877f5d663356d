package com.ixlavia.geesen.mvp.live;

import com.ixlavia.androidbase.mvp.BaseView;

/**
 * The live-class screen as its presenter sees it.
 */
public interface LiveView extends BaseView {
}
