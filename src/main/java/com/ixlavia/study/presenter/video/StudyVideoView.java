/*
 * Screen-side callback that shows a video's parent info and reports whether a save succeeded.
 */
package com.ixlavia.study.presenter.video;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyVideoParentInfoBean;

public interface StudyVideoView extends BaseView {
    void showVideoInfo(StudyVideoParentInfoBean videoParentInfoBean);

    void handleSaveResult(boolean success);
}
