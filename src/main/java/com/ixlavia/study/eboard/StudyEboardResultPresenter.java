package com.ixlavia.study.eboard;

import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.mvp.BasePresenter;
import com.ixlavia.study.mvp.ViewCallback;
import com.ixlavia.study.bean.StudyEboardResultBean;

/**
 * Loads the completion state of an e-lecture and of each act embedded in it.
 */
public class StudyEboardResultPresenter extends BasePresenter<StudyEboardResultView> {

    public StudyEboardResultPresenter(StudyEboardResultView view) {
        attachView(view);
    }

    public void getResult(String actId, String actType) {
        addSubscription(apiStores.getEboardResult(OptionLabels.termCourseId, OptionLabels.classId,
                OptionLabels.userId, OptionLabels.courseId, actId, actType, OptionLabels.platform),
                new ViewCallback<StudyEboardResultBean>(this) {
                    @Override
                    public void onSuccess(StudyEboardResultBean data) {
                        // A null body is dropped without a callback.
                        if (mvpView != null && data != null) {
                            mvpView.showResult(data);
                        }
                    }
                });
    }
}
