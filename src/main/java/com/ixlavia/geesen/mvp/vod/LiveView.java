package com.ixlavia.geesen.mvp.vod;

import com.ixlavia.androidbase.mvp.BaseView;

/**
 * The recording screen as its presenter sees it.
 */
public interface LiveView extends BaseView {
}
