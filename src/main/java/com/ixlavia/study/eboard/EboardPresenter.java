/*
 * Loads eboard data for an activity and task, then reports study progress and study time back to
 * the server. loadEboard first refills the static OptionLabels fields from stored preferences when
 * any of them is empty. saveProgress and saveStudyTime read those same fields without refilling
 * them, so they depend on whatever values loadEboard or other code left there. Results go to
 * EboardView through ApiCallback handlers, each guarded by a null check on the view; loadEboard
 * and saveProgress also bracket their request with showLoading and hideLoading.
 */
package com.ixlavia.study.eboard;

import android.text.TextUtils;

import com.ixlavia.androidbase.BaseApplication;
import com.ixlavia.androidbase.rxjava.ApiCallback;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.mvp.BasePresenter;
import com.ixlavia.study.bean.StudyEboardBean;

public class EboardPresenter extends BasePresenter<EboardView> {

    public EboardPresenter(EboardView mView) {
        attachView(mView);
    }

    public void loadEboard(String actId, String taskId, String actType) {
        // Restore the study parameters from preferences when any of them is missing
        if(TextUtils.isEmpty(OptionLabels.termCourseId)
                || TextUtils.isEmpty(OptionLabels.classId)
                || TextUtils.isEmpty(OptionLabels.userId)
                || TextUtils.isEmpty(OptionLabels.courseId)
                || TextUtils.isEmpty(OptionLabels.platform)) {

            // All four ids are reloaded together, including those that were already set, so a
            // single empty field replaces every value with what preferences hold.
            OptionLabels.classId = PreferencesUtils.getString(BaseApplication.getAppContext(), "CLASS_ID");
            OptionLabels.termCourseId = PreferencesUtils.getString(BaseApplication.getAppContext(), "TERMCOURSE_ID");
            OptionLabels.courseId = PreferencesUtils.getString(BaseApplication.getAppContext(), "COURSE_ID");
            OptionLabels.userId = PreferencesUtils.getString(BaseApplication.getAppContext(), "USER_ID");
            // platform has no stored key and is reset to the fixed string.
            OptionLabels.platform = "IOSPHONE";
        }
        // actType is sent only by this request; saveProgress and saveStudyTime send no activity
        // type.
        this.addSubscription(apiStores.getEboard(OptionLabels.termCourseId, OptionLabels.classId, OptionLabels.userId, OptionLabels.courseId, actId, taskId, actType, OptionLabels.platform), new ApiCallback<StudyEboardBean>() {
            @Override
            public void onStarted() {
                // The indicator shown here is hidden again in onCompleted.
                if(mvpView != null) {
                    mvpView.showLoading();
                }
            }

            @Override
            public void onSuccess(StudyEboardBean data) {
                // A null board produces no view callback from this handler.
                if(data != null
                        && mvpView != null) {
                    mvpView.onBoardLoaded(data);
                }
            }

            @Override
            public void onFailure(String msg) {
                if(mvpView != null) {
                    mvpView.getDataFail(msg);
                }
            }

            @Override
            public void onCompleted() {
                if(mvpView != null) {
                    mvpView.hideLoading();
                }
            }
        });
    }

    /**
     * All seven progress values are sent as strings exactly as given; nothing here parses or
     * range-checks them.
     */
    public void saveProgress(String actId, String taskId, String totalProgress, String proOver, String totalPoint, String point, String needPoint) {
        // The callback is raw, so onSuccess receives an Object and treats the body as a String.
        this.addSubscription(apiStores.getBoardStatus(OptionLabels.termCourseId, OptionLabels.classId, OptionLabels.userId, OptionLabels.courseId, actId, taskId, totalProgress, proOver, totalPoint, point, needPoint, OptionLabels.platform), new ApiCallback() {
            @Override
            public void onStarted() {
                if(mvpView != null) {
                    mvpView.showLoading();
                }
            }

            @Override
            public void onSuccess(Object data) {
                this.parseBoardStatus((String) data);
            }

            @Override
            public void onFailure(String msg) {
                // On failure the view first gets onSubmitResult(false) and then the error message,
                // in that order.
                if(mvpView != null) {
                    mvpView.onSubmitResult(false);
                    mvpView.getDataFail(msg);
                }
            }

            @Override
            public void onCompleted() {
                if(mvpView != null) {
                    mvpView.hideLoading();
                }
            }

            // Success depends only on the body being non-null; its content is not inspected, so
            // even an empty string yields onSubmitResult(true).
            public void parseBoardStatus(String data) {
                if(mvpView != null) {
                    mvpView.onSubmitResult(data != null);
                    return;
                }
            }
        });
    }

    /**
     * Reports study time with no loading indicator, since both onStarted and onCompleted are
     * empty.
     */
    public void saveStudyTime(String actId, String taskId, String studyTime) {
        this.addSubscription(apiStores.getBoardFlag(OptionLabels.termCourseId, OptionLabels.classId, OptionLabels.userId, OptionLabels.courseId, actId, taskId, studyTime, OptionLabels.platform), new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                this.parseBoardFlag((String) data);
            }

            @Override
            public void onFailure(String msg) {
                // As in saveProgress, onSaveResult(false) comes before getDataFail.
                if(mvpView != null) {
                    mvpView.onSaveResult(false);
                    mvpView.getDataFail(msg);
                }
            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onCompleted() {

            }

            // Same rule as parseBoardStatus: any non-null body, even an empty string, reports
            // onSaveResult(true).
            public void parseBoardFlag(String data) {
                if(mvpView != null) {
                    mvpView.onSaveResult(data != null);
                    return;
                }
            }
        });
    }
}
