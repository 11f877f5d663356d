/*
 * Requests one act's texts from the OptionLabels session ids plus the caller's act, task and
 * act-type ids, and passes the bean to showIntroduction. ViewCallback shows loading and failures.
 * onSuccess forwards only a non-null body while mvpView is set.
 */
package com.ixlavia.study.mvp.introduction;

import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.mvp.BasePresenter;
import com.ixlavia.study.mvp.ViewCallback;
import com.ixlavia.study.bean.StudyIntroductionBean;

/**
 * Loads the teacher, introduction and requirement texts of one act.
 */
public class IntroductionPresenter extends BasePresenter<IntroductionView> {

    public IntroductionPresenter(IntroductionView view) {
        attachView(view);
    }

    /**
     * Unlike the case and discussion presenters, this takes actId before taskId and passes them to
     * the request in that order.
     */
    public void loadIntroduction(String actId, String taskId, String actType) {
        addSubscription(apiStores.getIntroduction(OptionLabels.termCourseId, OptionLabels.classId,
                OptionLabels.userId, OptionLabels.courseId, actId, taskId, actType, OptionLabels.platform),
                new ViewCallback<StudyIntroductionBean>(this) {
                    @Override
                    public void onSuccess(StudyIntroductionBean data) {
                        // A null body is dropped without a callback.
                        if (mvpView != null && data != null) {
                            mvpView.showIntroduction(data);
                        }
                    }
                });
    }
}
