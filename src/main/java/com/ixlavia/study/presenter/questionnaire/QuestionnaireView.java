/*
 * Callbacks through which the questionnaire presenter delivers topic-option pairs and reports an
 * accepted submission.
 */
package com.ixlavia.study.presenter.questionnaire;

import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.study.bean.StudyQuestionNairesTopicOptBean;

import java.util.List;

/**
 * 问卷视图接口
 */
public interface QuestionnaireView extends BaseMvpView
{
    void showTopics(List<StudyQuestionNairesTopicOptBean> data);

    void showSubmitSuccess();
}
