package com.ixlavia.study.bean;

/**
 * A discussion with its counts: all posts, my posts and my replies.
 */
public class StudyDiscussionContentBean {
    private StudyDiscussionSubBean FORUMINFO;
    private String FORUM_COUNT;
    private String MY_COUNT;
    private String MY_REPLAY_COUNT;

    public StudyDiscussionContentBean() {
    }

    public StudyDiscussionSubBean getFORUMINFO() {
        return FORUMINFO;
    }

    public String getFORUM_COUNT() {
        return FORUM_COUNT;
    }

    public String getMY_COUNT() {
        return MY_COUNT;
    }

    public String getMY_REPLAY_COUNT() {
        return MY_REPLAY_COUNT;
    }
}
