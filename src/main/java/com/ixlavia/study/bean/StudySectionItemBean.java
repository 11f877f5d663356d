package com.ixlavia.study.bean;

import java.util.List;

/**
 * One chapter of a task with its acts.
 */
public class StudySectionItemBean {
    private String CHAPTER_NAME;
    private List<StudySectionActBean> ACTLIST;

    public StudySectionItemBean() {
    }

    public String getCHAPTER_NAME() {
        return CHAPTER_NAME;
    }

    public List<StudySectionActBean> getACTLIST() {
        return ACTLIST;
    }
}
