package com.ixlavia.study.bean;

/**
 * One study bookmark: its title, what it points at and when it was made.
 */
public class StudyMarkerBean {
    private String MARKER_TITLE;
    private String MARKER_CONTENT;
    private String CREATED_DT;

    public StudyMarkerBean() {
    }

    public String getMARKER_TITLE() {
        return MARKER_TITLE;
    }

    public String getMARKER_CONTENT() {
        return MARKER_CONTENT;
    }

    public String getCREATED_DT() {
        return CREATED_DT;
    }
}
