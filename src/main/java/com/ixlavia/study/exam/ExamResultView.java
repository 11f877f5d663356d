/*
 * Callback that receives a loaded exam together with its list of integrated topics.
 */
package com.ixlavia.study.exam;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyExamBean;
import com.ixlavia.study.bean.StudyIntegratedBean;

import java.util.ArrayList;

public interface ExamResultView extends BaseView {
    void onExamLoaded(StudyExamBean examBean, ArrayList<StudyIntegratedBean> integratedList);
}
