/*
 * Wraps one question under the "map" key of a RESULT_LIST element.
 */
package com.ixlavia.study.bean;

public class StudyQuestionListBean {
    private StudyQuestionMapBean map;

    public StudyQuestionListBean() {
    }

    public StudyQuestionMapBean getMap() {
        return map;
    }
}
