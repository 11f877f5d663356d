/*
 * Wrapper for one video list element, holding its fields under map.
 */
package com.ixlavia.study.bean;

public class StudyVideoMapInfoBean {
    private StudyVideoInfoBean map;

    public StudyVideoMapInfoBean() {
    }

    public StudyVideoInfoBean getMap() {
        return map;
    }
}
