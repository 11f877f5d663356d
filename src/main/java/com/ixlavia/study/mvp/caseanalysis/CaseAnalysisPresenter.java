/*
 * Fetches the case of one case-analysis act for the view passed to the constructor. The request
 * combines the session ids kept in OptionLabels with the caller's task, act and act-type ids.
 * ViewCallback shows the loading state and any failure text. onSuccess only forwards a non-null
 * body, and only while mvpView is set.
 */
package com.ixlavia.study.mvp.caseanalysis;

import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.mvp.BasePresenter;
import com.ixlavia.study.mvp.ViewCallback;
import com.ixlavia.study.bean.StudyCaseAnalyseBean;

/**
 * Loads the case (title, content, question, requirement) of a case-analysis act.
 */
public class CaseAnalysisPresenter extends BasePresenter<CaseAnalysisView> {

    public CaseAnalysisPresenter(CaseAnalysisView view) {
        attachView(view);
    }

    /**
     * The ids reach the request in the order taskId, actId, actType, as in the other case
     * presenters.
     */
    public void loadCaseAnalysis(String taskId, String actId, String actType) {
        addSubscription(apiStores.getCaseAnalysis(OptionLabels.termCourseId, OptionLabels.classId,
                OptionLabels.userId, OptionLabels.courseId, taskId, actId, actType, OptionLabels.platform),
                new ViewCallback<StudyCaseAnalyseBean>(this) {
                    @Override
                    public void onSuccess(StudyCaseAnalyseBean data) {
                        // A null body is dropped without a callback.
                        if (mvpView != null && data != null) {
                            mvpView.onAnalyseLoaded(data);
                        }
                    }
                });
    }
}
