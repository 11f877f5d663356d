/*
 * Top of the notices answer; each courseInfos entry is a notice ready to parcel.
 */
package com.ixlavia.study.bean;

import java.util.List;

/**
 * Notices answer: {"courseInfos":[…]}.
 */
public class StudyNoticeGsonBean {
    private List<StudyNoticeBean> courseInfos;

    public StudyNoticeGsonBean() {
    }

    public List<StudyNoticeBean> getCourseInfos() {
        return courseInfos;
    }
}
