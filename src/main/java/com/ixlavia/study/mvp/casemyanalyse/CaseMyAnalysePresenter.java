/*
 * Requests the current user's replies to one case-analysis act and passes the bean to the view's
 * showData. The request is built from the OptionLabels session ids and the caller's task, act and
 * act-type ids. Loading and failures are shown by ViewCallback. A null body, or a missing view,
 * ends the call silently.
 */
package com.ixlavia.study.mvp.casemyanalyse;

import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.mvp.BasePresenter;
import com.ixlavia.study.mvp.ViewCallback;
import com.ixlavia.study.bean.StudyMyCaseAnalysisGsonBean;

/**
 * Loads the current user's own replies of a case-analysis act.
 */
public class CaseMyAnalysePresenter extends BasePresenter<CaseMyAnalyseView> {

    public CaseMyAnalysePresenter(CaseMyAnalyseView view) {
        attachView(view);
    }

    /**
     * Called with taskId first, then actId and actType, in the order the request takes them.
     */
    public void loadMyCaseAnalysis(String taskId, String actId, String actType) {
        addSubscription(apiStores.getMyCaseAnalysis(OptionLabels.termCourseId, OptionLabels.classId,
                OptionLabels.userId, OptionLabels.courseId, taskId, actId, actType, OptionLabels.platform),
                new ViewCallback<StudyMyCaseAnalysisGsonBean>(this) {
                    @Override
                    public void onSuccess(StudyMyCaseAnalysisGsonBean data) {
                        // A null body is dropped without a callback.
                        if (mvpView != null && data != null) {
                            mvpView.showData(data);
                        }
                    }
                });
    }
}
