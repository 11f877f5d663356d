/*
 * Top of the download-list answer, a course whose tasks each list their acts; it has no setters,
 * and the client's download state is kept in StudyOfflineActBean.
 */
package com.ixlavia.study.bean;

import java.util.List;

/**
 * Downloadable acts of a course: {COURSE_ID, COURSE_NAME, "TASK_DATA":[{TASK_ID, TASK_NAME,
 * "ACT_DATA":[…]}]}.
 */
public class StudyOfflineBean {
    private String COURSE_ID;
    private String COURSE_NAME;
    private List<StudyOfflineTaskBean> TASK_DATA;

    public StudyOfflineBean() {
    }

    public String getCOURSE_ID() {
        return COURSE_ID;
    }

    public String getCOURSE_NAME() {
        return COURSE_NAME;
    }

    public List<StudyOfflineTaskBean> getTASK_DATA() {
        return TASK_DATA;
    }
}
