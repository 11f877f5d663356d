package com.ixlavia.study.bean;

import java.util.List;

/**
 * Result of a video: isSuccess "Y" when done, "N" otherwise, and one item per in-video topic.
 */
public class StudyVideoResultBean {
    private String isSuccess;
    private List<StudyVideoResultItemBean> items;

    public StudyVideoResultBean() {
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public List<StudyVideoResultItemBean> getItems() {
        return items;
    }
}
