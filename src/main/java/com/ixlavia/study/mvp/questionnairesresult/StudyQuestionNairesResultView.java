package com.ixlavia.study.mvp.questionnairesresult;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyQuestionNairesTopicOptBean;

import java.util.List;

/**
 * Gets one entry per topic, each with its matched option, and the participant count as text.
 */
public interface StudyQuestionNairesResultView extends BaseView {
    void showResults(List<StudyQuestionNairesTopicOptBean> topicOptBeanList, String personNum);
}
