/*
 * Screen-side callback that receives the completion result bean of a video act.
 */
package com.ixlavia.study.presenter.video;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyVideoResultBean;

public interface StudyVideoResultView extends BaseView {
    void showResult(StudyVideoResultBean bean);
}
