package com.ixlavia.study.mvp.studysection;

import com.ixlavia.androidbase.network.ApiCallback;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.mvp.BasePresenter;
import com.ixlavia.study.mvp.ViewCallback;
import com.ixlavia.study.bean.StudyProgressBean;
import com.ixlavia.study.bean.StudySectionBean;

/**
 * Chapter / act list of one task, the completion of its acts, and page-view counting.
 */
public class StudySectionPresenter extends BasePresenter<StudySectionView> {

    public StudySectionPresenter(StudySectionView view) {
        attachView(view);
    }

    /**
     * The screen also gets a null bean (it stops its refresh spinner on any result).
     */
    public void loadSection(String taskId) {
        addSubscription(apiStores.getSection(OptionLabels.termCourseId, OptionLabels.classId,
                OptionLabels.userId, OptionLabels.courseId, taskId, OptionLabels.platform),
                new ViewCallback<StudySectionBean>(this) {
                    @Override
                    public void onSuccess(StudySectionBean data) {
                        if (mvpView != null) {
                            mvpView.onSectionLoaded(data);
                        }
                    }
                });
    }

    /**
     * Completion of every act of the task; runs without a loading indicator.
     */
    public void loadProgress(String taskId) {
        addSubscription(apiStores.getSectionProgress(OptionLabels.termCourseId, OptionLabels.classId,
                OptionLabels.userId, OptionLabels.courseId, taskId, OptionLabels.platform),
                new ApiCallback<StudyProgressBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(StudyProgressBean data) {
                        if (mvpView != null) {
                            mvpView.onProgressLoaded(data);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (mvpView != null) {
                            mvpView.getDataFail(msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Counts one visit of a page (code "C002" course chapter page, "C003" act page). The outcome
     * is not shown to the user.
     */
    public void recordPageView(String id, String name, String pageName, String userId, String code, String appVersion) {
        addSubscription(apiStores.recordPageView(id, name, pageName, userId, code, appVersion),
                new ApiCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
