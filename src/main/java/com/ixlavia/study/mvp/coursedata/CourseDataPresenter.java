/*
 * Fetches the course materials list using only the session ids in OptionLabels, with no task or
 * act id. It hands the list to the view's showCourseData. ViewCallback shows the loading state and
 * failure text around the request.
 */
package com.ixlavia.study.mvp.coursedata;

import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.mvp.BasePresenter;
import com.ixlavia.study.mvp.ViewCallback;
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
                new ViewCallback<List<StudyCourseDataBean>>(this) {
                    @Override
                    public void onSuccess(List<StudyCourseDataBean> data) {
                        // Only the view is checked here, not data, so a null list reaches
                        // showCourseData.
                        if (mvpView != null) {
                            mvpView.showCourseData(data);
                        }
                    }
                });
    }
}
