/*
 * Loads the course period list for the term course, class and user held in OptionLabels and shows
 * it in CourseView, with a loading indicator shown on start and hidden on completion.
 */
package com.ixlavia.study.period;

import com.ixlavia.androidbase.rxjava.ApiCallback;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.mvp.BasePresenter;
import com.ixlavia.study.bean.StudyCoursePeriodGsonBean;

public class PeriodPresenter extends BasePresenter<CourseView> {

    public PeriodPresenter(CourseView mView) {
        attachView(mView);
    }

    public void loadPeriods() {
        this.addSubscription(apiStores.getCoursePeriods(OptionLabels.termCourseId, OptionLabels.classId, OptionLabels.userId), new ApiCallback<StudyCoursePeriodGsonBean>() {
            @Override
            public void onStarted() {
                if(mvpView != null) {
                    mvpView.showLoading();
                }
            }

            @Override
            public void onSuccess(StudyCoursePeriodGsonBean result) {
                // A missing view or a null response ends the handler with no callback.
                if(mvpView == null || result == null) {
                    return;
                }
                // The server signals success with the string "1" in its result field; any other
                // value, for example "0", sends the server's message to getDataFail instead of the
                // list.
                if(result.getResult().equals("1")) {
                    mvpView.showPeriods(result.getPERIODLIST());
                    return;
                }
                mvpView.getDataFail(result.getMsg());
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
}
