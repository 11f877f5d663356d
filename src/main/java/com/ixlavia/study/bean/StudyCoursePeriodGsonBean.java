package com.ixlavia.study.bean;

import java.util.List;

/**
 * Study periods answer: {"result":"1","msg":"","PERIODLIST":[…]}; result "1" means success,
 * otherwise msg says why.
 */
public class StudyCoursePeriodGsonBean {
    private String result;
    private String msg;
    private List<StudyCoursePeriodBean> PERIODLIST;

    public StudyCoursePeriodGsonBean() {
    }

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public List<StudyCoursePeriodBean> getPERIODLIST() {
        return PERIODLIST;
    }
}
