/*
 * Receives one task's downloadable acts; OfflinePresenter passes a null body through too.
 */
package com.ixlavia.study.mvp.offline;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyOfflineBean;

public interface OfflineCacheView extends BaseView {
    void showCourseData(StudyOfflineBean bean);
}
