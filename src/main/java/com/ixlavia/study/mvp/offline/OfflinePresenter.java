package com.ixlavia.study.mvp.offline;

import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.mvp.BasePresenter;
import com.ixlavia.study.mvp.ViewCallback;
import com.ixlavia.study.bean.StudyOfflineBean;

/**
 * Loads the downloadable acts of one task.
 */
public class OfflinePresenter extends BasePresenter<OfflineCacheView> {

    public OfflinePresenter(OfflineCacheView view) {
        attachView(view);
    }

    public void loadOfflineData(String taskId) {
        addSubscription(apiStores.getOfflineData(OptionLabels.termCourseId, OptionLabels.classId,
                OptionLabels.userId, OptionLabels.courseId, taskId, OptionLabels.platform),
                new ViewCallback<StudyOfflineBean>(this) {
                    @Override
                    public void onSuccess(StudyOfflineBean data) {
                        // A null body is passed on too; the screen then hides its module label.
                        if (mvpView != null) {
                            mvpView.showCourseData(data);
                        }
                    }
                });
    }
}
