package com.ixlavia.study.bean;

import java.util.List;

/**
 * Posts of a discussion (element 0 of the answer array): {"dataList":[…]}, one main post each with
 * the comments under it.
 */
public class StudyDiscussionReplyBean {
    private List<StudyCommentBean> dataList;

    public StudyDiscussionReplyBean() {
    }

    public List<StudyCommentBean> getDataList() {
        return dataList;
    }
}
