/*
 * Screen-side callback that receives a question list together with a pages value passed as a
 * string.
 */
package com.ixlavia.study.presenter.question;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyQuestionMapBean;

import java.util.List;

public interface StudySolveQuestionView extends BaseView {
    void showQuestions(String pages, List<StudyQuestionMapBean> questions);
}
