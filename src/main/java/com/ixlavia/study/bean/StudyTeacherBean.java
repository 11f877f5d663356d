package com.ixlavia.study.bean;

/**
 * One teacher of the course: name, service hours, introduction, avatar URL and IM number.
 */
public class StudyTeacherBean {
    private String REALNAME;
    private String SERVE_TITME;
    private String TEACHER_MSG;
    private String HEAD;
    private String EE_NO;

    public StudyTeacherBean() {
    }

    public String getREALNAME() {
        return REALNAME;
    }

    public String getSERVE_TITME() {
        return SERVE_TITME;
    }

    public String getTEACHER_MSG() {
        return TEACHER_MSG;
    }

    public String getHEAD() {
        return HEAD;
    }

    public String getEE_NO() {
        return EE_NO;
    }
}
