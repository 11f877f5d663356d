package com.ixlavia.study.bean;

import java.util.List;

/**
 * Upload answer: {"resultList":[…]}, one entry per file sent.
 */
public class StudyFileUploadGsonBean {
    private List<StudyFileUploadBean> resultList;

    public StudyFileUploadGsonBean() {
    }

    public List<StudyFileUploadBean> getResultList() {
        return resultList;
    }
}
