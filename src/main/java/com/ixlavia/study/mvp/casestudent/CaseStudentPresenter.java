/*
 * Requests the classmates' replies to one case-analysis act and hands the list bean to the view's
 * showData. The OptionLabels session ids and the caller's task, act and act-type ids form the
 * request. ViewCallback shows loading and failures. onSuccess ignores a null body and a view that
 * is already gone.
 */
package com.ixlavia.study.mvp.casestudent;

import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.mvp.BasePresenter;
import com.ixlavia.study.mvp.ViewCallback;
import com.ixlavia.study.bean.StudyCaseStudentListBean;

/**
 * Loads the classmates' replies of a case-analysis act.
 */
public class CaseStudentPresenter extends BasePresenter<CaseStudentView> {

    public CaseStudentPresenter(CaseStudentView view) {
        attachView(view);
    }

    /**
     * Takes taskId, actId and actType in the same order the request expects them.
     */
    public void loadCaseStudents(String taskId, String actId, String actType) {
        addSubscription(apiStores.getCaseStudents(OptionLabels.termCourseId, OptionLabels.classId,
                OptionLabels.userId, OptionLabels.courseId, taskId, actId, actType, OptionLabels.platform),
                new ViewCallback<StudyCaseStudentListBean>(this) {
                    @Override
                    public void onSuccess(StudyCaseStudentListBean data) {
                        // A null body is dropped without a callback.
                        if (mvpView != null && data != null) {
                            mvpView.showData(data);
                        }
                    }
                });
    }
}
