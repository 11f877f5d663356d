package com.ixlavia.study.presenter.video;

import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.presenter.BasePresenter;
import com.ixlavia.study.mvp.ViewCallback;
import com.ixlavia.study.bean.StudyVideoResultBean;

/**
 * Loads the completion state of a video act and of each of its quiz topics.
 */
public class StudyVideoResultPresenter extends BasePresenter<StudyVideoResultView> {

    public StudyVideoResultPresenter(StudyVideoResultView view) {
        attachView(view);
    }

    public void loadResult(String actId, String actType) {
        addSubscription(apiStores.getVideoResult(OptionLabels.termCourseId, OptionLabels.classId,
                OptionLabels.userId, OptionLabels.courseId, actId, actType, OptionLabels.platform),
                new ViewCallback<StudyVideoResultBean>(this) {
                    @Override
                    public void onSuccess(StudyVideoResultBean data) {
                        // A null body is dropped without a callback.
                        if (mvpView != null && data != null) {
                            mvpView.showResult(data);
                        }
                    }
                });
    }
}
