package com.ixlavia.study.mvp.coursedata;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyCourseDataBean;

import java.util.List;

/**
 * Receives the materials list from CourseDataPresenter; the list may be null.
 */
public interface CourseDataView extends BaseView {
    void showCourseData(List<StudyCourseDataBean> courseDataBeans);
}
