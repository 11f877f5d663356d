/*
 * Wraps one allDynaList element; the comment's fields sit under its map key.
 */
package com.ixlavia.study.bean;

public class StudyCourseCommentItemBean {
    private StudyCourseCommentSubBean map;

    public StudyCourseCommentItemBean() {
    }

    public StudyCourseCommentSubBean getMap() {
        return map;
    }
}
