package com.ixlavia.study.bean;

/**
 * One in-video topic of a video result: isSuccess "Y"/"N" and its title.
 */
public class StudyVideoResultItemBean {
    private String isSuccess;
    private String itemTitle;

    public StudyVideoResultItemBean() {
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getItemTitle() {
        return itemTitle;
    }
}
