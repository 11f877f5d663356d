package com.ixlavia.study.bean;

/**
 * Completion of one act in a task ({@code resultList} element of the section progress).
 * pro_over is "Y" (done), "N" (not started), "" (not tracked) or a percentage as text.
 */
public class StudyActCompletionBean {
    private String act_id;
    private String point;
    private String pro_over;

    public StudyActCompletionBean() {
    }

    public String getAct_id() {
        return act_id;
    }

    public String getPoint() {
        return point;
    }

    public String getPro_over() {
        return pro_over;
    }
}
