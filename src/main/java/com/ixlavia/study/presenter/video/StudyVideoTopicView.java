/*
 * Screen-side callback reporting whether checking a video topic succeeded.
 */
package com.ixlavia.study.presenter.video;

import com.ixlavia.androidbase.mvp.BaseView;

public interface StudyVideoTopicView extends BaseView {
    void showCheckResult(boolean isSuccess);
}
