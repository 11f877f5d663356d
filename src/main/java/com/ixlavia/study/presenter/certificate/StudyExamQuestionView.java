/*
 * Screen-side callback that takes a list of image strings to append to the answer.
 */
package com.ixlavia.study.presenter.certificate;

import com.ixlavia.androidbase.mvp.BaseView;

import java.util.ArrayList;

public interface StudyExamQuestionView extends BaseView {
    void appendImagesToAnswer(ArrayList<String> files);
}
