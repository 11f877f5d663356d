/*
 * Fetches the tutor list for the course and class held in OptionLabels and hands it to the
 * attached view.
 */
package com.ixlavia.study.presenter.teacher;

import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.presenter.BasePresenter;
import com.ixlavia.study.mvp.ViewCallback;
import com.ixlavia.study.bean.StudyTeacherBean;

import java.util.List;

/**
 * Loads the tutors of the current course and class.
 */
public class StudyTeacherPresenter extends BasePresenter<StudyTeacherView> {

    /**
     * The view is attached at construction, so mvpView is set before any request can answer.
     */
    public StudyTeacherPresenter(StudyTeacherView view) {
        attachView(view);
    }

    /**
     * All four keys are read from the static OptionLabels fields at call time, so they must be set
     * before loadTeachers runs.
     */
    public void loadTeachers() {
        addSubscription(apiStores.getTeachers(OptionLabels.termCourseId, OptionLabels.classId,
                OptionLabels.userId, OptionLabels.courseId),
                new ViewCallback<List<StudyTeacherBean>>(this) {
                    @Override
                    public void onSuccess(List<StudyTeacherBean> data) {
                        // A null body is dropped without a callback.
                        if (mvpView != null && data != null) {
                            // The null check covers a response that arrives when no view is
                            // attached.
                            mvpView.showTeachers(data);
                        }
                    }
                });
    }
}
