/*
 * Requests one act's elite replies, using the OptionLabels session ids plus the caller's task, act
 * and act-type ids. The result goes to the view's showData. ViewCallback covers the loading
 * indicator and the failure text. onSuccess drops a null body and any reply that arrives once
 * mvpView is null.
 */
package com.ixlavia.study.mvp.caseessence;

import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.mvp.BasePresenter;
import com.ixlavia.study.mvp.ViewCallback;
import com.ixlavia.study.bean.StudyCaseEssenceGsonBean;

/**
 * Loads the elite (recommended) replies of a case-analysis act.
 */
public class CaseEssencePresenter extends BasePresenter<CaseEssenceView> {

    public CaseEssencePresenter(CaseEssenceView view) {
        attachView(view);
    }

    /**
     * Parameter order matches the request: taskId, then actId, then actType.
     */
    public void loadCaseEssence(String taskId, String actId, String actType) {
        addSubscription(apiStores.getCaseEssence(OptionLabels.termCourseId, OptionLabels.classId,
                OptionLabels.userId, OptionLabels.courseId, taskId, actId, actType, OptionLabels.platform),
                new ViewCallback<StudyCaseEssenceGsonBean>(this) {
                    @Override
                    public void onSuccess(StudyCaseEssenceGsonBean data) {
                        // A null body is dropped without a callback.
                        if (mvpView != null && data != null) {
                            mvpView.showData(data);
                        }
                    }
                });
    }
}
