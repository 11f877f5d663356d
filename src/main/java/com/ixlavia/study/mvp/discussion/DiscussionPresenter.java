/*
 * Requests a discussion act's forum data from the OptionLabels session ids plus the caller's task,
 * act and act-type ids, and passes it to showDiscussion. ViewCallback takes care of the loading
 * indicator and failure text. A null body, or a view that was cleared, leads to no callback.
 */
package com.ixlavia.study.mvp.discussion;

import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.mvp.BasePresenter;
import com.ixlavia.study.mvp.ViewCallback;
import com.ixlavia.study.bean.StudyDiscussionBean;

/**
 * Loads the forum of a discussion act with its counts and requirements.
 */
public class DiscussionPresenter extends BasePresenter<DiscussionView> {

    public DiscussionPresenter(DiscussionView view) {
        attachView(view);
    }

    /**
     * Ids are passed on as taskId, actId, actType, in that order.
     */
    public void getDiscussionData(String taskId, String actId, String actType) {
        addSubscription(apiStores.getDiscussion(OptionLabels.termCourseId, OptionLabels.classId,
                OptionLabels.userId, OptionLabels.courseId, taskId, actId, actType, OptionLabels.platform),
                new ViewCallback<StudyDiscussionBean>(this) {
                    @Override
                    public void onSuccess(StudyDiscussionBean data) {
                        // A null body is dropped without a callback.
                        if (mvpView != null && data != null) {
                            mvpView.showDiscussion(data);
                        }
                    }
                });
    }
}
