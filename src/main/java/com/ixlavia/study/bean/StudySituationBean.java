package com.ixlavia.study.bean;

/**
 * Learning situation of the student in the course: overall state STUDYSTATE ("1".."5") with a tip,
 * and grade, progress and online time, each with a message, a comparison state ("1".."3") and the
 * comparison with the class average.
 */
public class StudySituationBean {
    private String STUDYSTATE;
    private String TIPSMSG;
    private String MY_GRADES;
    private String ALL_GRADES;
    private String GRADEMSG;
    private String GRADESTATE;
    private String GRADESAVGMSG;
    private String MY_PROGRESS;
    private String PROGRESSMSG;
    private String PROGRESSSTATE;
    private String PROGRESSAVGMSG;
    private String MY_ONLINE_TIME;
    private String TIMEMSG;
    private String TIMESTATE;
    private String TIMEAVGMSG;

    public StudySituationBean() {
    }

    public String getSTUDYSTATE() {
        return STUDYSTATE;
    }

    public String getTIPSMSG() {
        return TIPSMSG;
    }

    public String getMY_GRADES() {
        return MY_GRADES;
    }

    public String getALL_GRADES() {
        return ALL_GRADES;
    }

    public String getGRADEMSG() {
        return GRADEMSG;
    }

    public String getGRADESTATE() {
        return GRADESTATE;
    }

    public String getGRADESAVGMSG() {
        return GRADESAVGMSG;
    }

    public String getMY_PROGRESS() {
        return MY_PROGRESS;
    }

    public String getPROGRESSMSG() {
        return PROGRESSMSG;
    }

    public String getPROGRESSSTATE() {
        return PROGRESSSTATE;
    }

    public String getPROGRESSAVGMSG() {
        return PROGRESSAVGMSG;
    }

    public String getMY_ONLINE_TIME() {
        return MY_ONLINE_TIME;
    }

    public String getTIMEMSG() {
        return TIMEMSG;
    }

    public String getTIMESTATE() {
        return TIMESTATE;
    }

    public String getTIMEAVGMSG() {
        return TIMEAVGMSG;
    }
}
