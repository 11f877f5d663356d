package com.ixlavia.study.bean;

/**
 * One follow-up under a reply to a question; identify is "stud" when a student wrote it.
 */
public class StudyQuestionReplyCommentBean {
    private String identify;
    private String replycontent;
    private String name;
    private String date;

    public StudyQuestionReplyCommentBean() {
    }

    public String getIdentify() {
        return identify;
    }

    public String getReplycontent() {
        return replycontent;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }
}
