package com.ixlavia.study.bean;

import java.util.List;

/**
 * One reply to a question (RLIST element): who wrote it, when, and its HTML text. Its follow-ups
 * are not inside it in the answer: they sit beside RLIST in an array keyed by the reply's id and
 * are attached by the presenter.
 */
public class StudyQuestionReplyBean {
    private String id;
    private String subject_id;
    private String name;
    private String date;
    private String replycontent;
    private List<StudyQuestionReplyCommentBean> comments;

    public String getId() {
        return id;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getReplycontent() {
        return replycontent;
    }

    public List<StudyQuestionReplyCommentBean> getComments() {
        return comments;
    }

    public void setComments(List<StudyQuestionReplyCommentBean> comments) {
        this.comments = comments;
    }
}
