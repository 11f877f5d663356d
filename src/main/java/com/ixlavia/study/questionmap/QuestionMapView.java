/*
 * Screen-side callback that receives the question bean returned after a submission.
 */
package com.ixlavia.study.questionmap;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyQuestionMapBean;

public interface QuestionMapView extends BaseView {
    void onSubmitResult(StudyQuestionMapBean data);
}
