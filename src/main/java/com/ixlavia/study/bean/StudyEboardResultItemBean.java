package com.ixlavia.study.bean;

/**
 * One embedded act of an e-board result: isSuccess "Y"/"N" and its title.
 */
public class StudyEboardResultItemBean {
    private String isSuccess;
    private String itemTitle;

    public StudyEboardResultItemBean() {
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getItemTitle() {
        return itemTitle;
    }
}
