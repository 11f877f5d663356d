package com.ixlavia.study.bean;

import java.util.List;

/**
 * My comments in a discussion (element 0 of the answer array): {"dataList":[{"map":{…}}]}.
 */
public class StudyDiscussionMyCommentBean {
    private List<StudyCommentSubBean> dataList;

    public StudyDiscussionMyCommentBean() {
    }

    public List<StudyCommentSubBean> getDataList() {
        return dataList;
    }
}
