/*
 * Callbacks through which ExamSubmitPresenter reports a submitted exam's result or failure.
 */
package com.ixlavia.study.examsubmit;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyExamSubmitAnsResultBean;

public interface ExamSubmitView extends BaseView {
    void onSubmitResult(StudyExamSubmitAnsResultBean resultBean);

    void onSubmitFailed();
}
