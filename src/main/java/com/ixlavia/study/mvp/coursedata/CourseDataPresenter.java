package com.ixlavia.study.mvp.coursedata;

import com.ixlavia.androidbase.network.ApiCallback;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.mvp.BasePresenter;
import com.ixlavia.study.bean.StudyCourseDataBean;

import java.util.List;

/**
 * Loads the course materials, one record (name + HTML) per tab.
 */
public class CourseDataPresenter extends BasePresenter<CourseDataView> {

    public CourseDataPresenter(CourseDataView view) {
        attachView(view);
    }

    public void loadCourseData() {
        addSubscription(apiStores.getCourseData(OptionLabels.termCourseId, OptionLabels.classId,
                OptionLabels.userId, OptionLabels.courseId, OptionLabels.platform),
                new ApiCallback<List<StudyCourseDataBean>>() {
                    @Override
                    public void onStart() {
                        if (mvpView != null) {
                            mvpView.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(List<StudyCourseDataBean> data) {
                        if (mvpView != null) {
                            mvpView.showCourseData(data);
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
                        if (mvpView != null) {
                            mvpView.hideLoading();
                        }
                    }
                });
    }
}
