/*
 * Screen-side callback that receives the tutors loaded for the current course and class.
 */
package com.ixlavia.study.presenter.teacher;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyTeacherBean;

import java.util.List;

public interface StudyTeacherView extends BaseView {
    void showTeachers(List<StudyTeacherBean> teachers);
}
