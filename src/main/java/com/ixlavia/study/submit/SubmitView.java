/*
 * Screen-side callback that receives the exam submission result bean and whether a self-rating
 * succeeded.
 */
package com.ixlavia.study.submit;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyExamSubmitAnsResultBean;

public interface SubmitView extends BaseView {
    void onSubmitDone(StudyExamSubmitAnsResultBean resultBean);

    void onSelfRatingDone(boolean success);
}
