package com.ixlavia.study.bean;

import java.util.List;

/**
 * A questionnaire: its topics and all their options, joined on VOTE_SUBJECT_ID.
 */
public class StudyQuestionNairesBean {
    private List<StudyQuestionNairesTopicBean> voteSubList;
    private List<StudyQuestionNairesOptBean> voteOptList;

    public StudyQuestionNairesBean() {
    }

    public List<StudyQuestionNairesTopicBean> getVoteSubList() {
        return voteSubList;
    }

    public List<StudyQuestionNairesOptBean> getVoteOptList() {
        return voteOptList;
    }
}
