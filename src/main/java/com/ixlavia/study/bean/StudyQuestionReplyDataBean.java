package com.ixlavia.study.bean;

import java.util.List;

/**
 * Replies to a question: {"RLIST":[…]} plus, beside it, one array of follow-ups per reply keyed by
 * the reply's id.
 */
public class StudyQuestionReplyDataBean {
    private List<StudyQuestionReplyBean> RLIST;

    public StudyQuestionReplyDataBean() {
    }

    public List<StudyQuestionReplyBean> getRLIST() {
        return RLIST;
    }
}
