/*
 * Screen-side callback that receives the course period items to show in a list.
 */
package com.ixlavia.study.period;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyCoursePeriodBean;

import java.util.List;

public interface CourseView extends BaseView {
    void showPeriods(List<StudyCoursePeriodBean> list);
}
