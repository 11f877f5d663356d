package com.ixlavia.study.bean;

import java.util.List;

/**
 * Result of an e-board: isSuccess "Y" when done, "N" otherwise, and one item per embedded act.
 */
public class StudyEboardResultBean {
    private String isSuccess;
    private List<StudyEboardResultItemBean> items;

    public StudyEboardResultBean() {
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public List<StudyEboardResultItemBean> getItems() {
        return items;
    }
}
