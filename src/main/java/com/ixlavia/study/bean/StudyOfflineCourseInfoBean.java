package com.ixlavia.study.bean;

/**
 * A course that has downloaded acts; one group of the offline manager.
 */
public class StudyOfflineCourseInfoBean {
    private String COURSE_ID;
    private String COURSE_NAME;

    public StudyOfflineCourseInfoBean(String COURSE_ID, String COURSE_NAME) {
        this.COURSE_ID = COURSE_ID;
        this.COURSE_NAME = COURSE_NAME;
    }

    public String getCOURSE_ID() {
        return COURSE_ID;
    }

    public String getCOURSE_NAME() {
        return COURSE_NAME;
    }
}
