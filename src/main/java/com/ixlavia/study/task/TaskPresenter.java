/*
 * Loads the tasks of one period, filtered by task type, for the term course, class and user in
 * OptionLabels, and passes them to CourseItemView. Unlike the period list, it shows no loading
 * indicator.
 */
package com.ixlavia.study.task;

import com.ixlavia.androidbase.rxjava.ApiCallback;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.mvp.BasePresenter;
import com.ixlavia.study.bean.StudyCourseTaskGsonBean;

public class TaskPresenter extends BasePresenter<CourseItemView> {

    public TaskPresenter(CourseItemView mView) {
        attachView(mView);
    }

    public void loadTasks(String taskType, String periodId) {
        this.addSubscription(apiStores.getCourseTasks(OptionLabels.termCourseId, OptionLabels.classId, OptionLabels.userId, taskType, periodId), new ApiCallback<StudyCourseTaskGsonBean>() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onSuccess(StudyCourseTaskGsonBean data) {
                // A missing view or a null response means no callback at all.
                if(mvpView == null || data == null) {
                    return;
                }
                // As with periods, only the string "1" in the result field counts as success and
                // shows the area list; any other value sends the server's message to getDataFail.
                if(data.getResult().equals("1")) {
                    mvpView.showTasks(data.getAREALIST());
                    return;
                }
                mvpView.getDataFail(data.getMsg());
            }

            @Override
            public void onFailure(String msg) {
                if(mvpView != null) {
                    mvpView.getDataFail(msg);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
