package com.ixlavia.study.bean;

import java.util.List;

/**
 * A task with its chapters; STUDY_TARGET is the HTML course introduction.
 */
public class StudySectionBean {
    private String TASK_NAME;
    private String STUDY_TARGET;
    private List<StudySectionItemBean> CHAPTERLIST;

    public StudySectionBean() {
    }

    public String getTASK_NAME() {
        return TASK_NAME;
    }

    public String getSTUDY_TARGET() {
        return STUDY_TARGET;
    }

    public List<StudySectionItemBean> getCHAPTERLIST() {
        return CHAPTERLIST;
    }
}
