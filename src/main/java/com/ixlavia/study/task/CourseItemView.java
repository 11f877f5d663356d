/*
 * Screen-side callback that receives the list of course tasks to display.
 */
package com.ixlavia.study.task;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyCourseTaskBean;

import java.util.List;

public interface CourseItemView extends BaseView {
    void showTasks(List<StudyCourseTaskBean> list);
}
