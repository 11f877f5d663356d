package com.ixlavia.study.bean;

/**
 * One course material record: its tab title and its HTML content.
 */
public class StudyCourseDataBean {
    private String RECORD_NAME;
    private String RECORD_HTML;

    public StudyCourseDataBean() {
    }

    public String getRECORD_NAME() {
        return RECORD_NAME;
    }

    public String getRECORD_HTML() {
        return RECORD_HTML;
    }
}
