/*
 * Outer wrapper of the discussion act answer; the discussion and its three counts sit under
 * forumInfo.
 */
package com.ixlavia.study.bean;

/**
 * Discussion act: {"forumInfo":{"FORUMINFO":{…},FORUM_COUNT,MY_COUNT,MY_REPLAY_COUNT}}.
 */
public class StudyDiscussionBean {
    private StudyDiscussionContentBean forumInfo;

    public StudyDiscussionBean() {
    }

    public StudyDiscussionContentBean getForumInfo() {
        return forumInfo;
    }
}
