/*
 * Receives one PERIODLIST element as three text fields; with no setters it is read-only after
 * parsing, and PERIOD_FLG is kept as sent.
 */
package com.ixlavia.study.bean;

/**
 * One study period of the course.
 */
public class StudyCoursePeriodBean {
    private String PERIOD_ID;
    private String PERIOD_NAME;
    private String PERIOD_FLG;

    public StudyCoursePeriodBean() {
    }

    public String getPERIOD_ID() {
        return PERIOD_ID;
    }

    public String getPERIOD_NAME() {
        return PERIOD_NAME;
    }

    public String getPERIOD_FLG() {
        return PERIOD_FLG;
    }
}
