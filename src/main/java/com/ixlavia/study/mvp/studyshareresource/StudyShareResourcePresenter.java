package com.ixlavia.study.mvp.studyshareresource;

import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.mvp.BasePresenter;
import com.ixlavia.study.mvp.ViewCallback;
import com.ixlavia.study.bean.StudyShareResoureBean;

import java.util.List;

/**
 * Loads the materials shared in the class, filtered by a keyword (empty = all).
 */
public class StudyShareResourcePresenter extends BasePresenter<StudyShareResourceView> {

    public StudyShareResourcePresenter(StudyShareResourceView view) {
        attachView(view);
    }

    public void fetchResources(String keyword) {
        addSubscription(apiStores.getShareResources(OptionLabels.termCourseId, OptionLabels.classId,
                OptionLabels.userId, OptionLabels.courseId, keyword, OptionLabels.platform),
                new ViewCallback<List<StudyShareResoureBean>>(this) {
                    @Override
                    public void onSuccess(List<StudyShareResoureBean> data) {
                        // The screen handles a null or empty list (it only redraws).
                        if (mvpView != null) {
                            mvpView.onResourcesLoaded(data);
                        }
                    }
                });
    }
}
