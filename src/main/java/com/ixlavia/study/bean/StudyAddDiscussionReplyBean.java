package com.ixlavia.study.bean;

/**
 * Answer to adding a discussion reply: {"result":1}, where 1 means saved.
 */
public class StudyAddDiscussionReplyBean {
    private int result;

    public StudyAddDiscussionReplyBean() {
    }

    public int getResult() {
        return result;
    }
}
