/*
 * Receives the tasks answer of one study period; result is text, so success is the string "1", and
 * AREALIST groups the tasks by area.
 */
package com.ixlavia.study.bean;

import java.util.List;

/**
 * Tasks of a study period: {"result":"1","msg":"","AREALIST":[…]}; result "1" means success.
 */
public class StudyCourseTaskGsonBean {
    private String result;
    private String msg;
    private List<StudyCourseTaskBean> AREALIST;

    public StudyCourseTaskGsonBean() {
    }

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public List<StudyCourseTaskBean> getAREALIST() {
        return AREALIST;
    }
}
