package com.ixlavia.study.bean;

import java.util.List;

/**
 * One area of a study period with its tasks.
 */
public class StudyCourseTaskBean {
    private String AREA_NAME;
    private List<StudyCourseTaskItemBean> TASKLIST;

    public StudyCourseTaskBean() {
    }

    public String getAREA_NAME() {
        return AREA_NAME;
    }

    public List<StudyCourseTaskItemBean> getTASKLIST() {
        return TASKLIST;
    }
}
