/*
 * Callback through which the e-lecture result presenter hands a loaded, non-null result to its
 * view.
 */
package com.ixlavia.study.eboard;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyEboardResultBean;

public interface StudyEboardResultView extends BaseView {
    void showResult(StudyEboardResultBean result);
}
