package com.ixlavia.study.bean;

import java.util.List;

/**
 * One task of the offline data with its downloadable acts.
 */
public class StudyOfflineTaskBean {
    private String TASK_ID;
    private String TASK_NAME;
    private List<StudyOfflineActBean> ACT_DATA;

    public StudyOfflineTaskBean() {
    }

    public String getTASK_ID() {
        return TASK_ID;
    }

    public String getTASK_NAME() {
        return TASK_NAME;
    }

    public List<StudyOfflineActBean> getACT_DATA() {
        return ACT_DATA;
    }
}
