package com.ixlavia.study.bean;

import java.util.List;

/**
 * One page of course comments: {"allDynaList":[{"map":{…}}],"pages":"N"}, pages being the page count.
 */
public class StudyCourseCommentBean {
    private List<StudyCourseCommentItemBean> allDynaList;
    private String pages;

    public StudyCourseCommentBean() {
    }

    public List<StudyCourseCommentItemBean> getAllDynaList() {
        return allDynaList;
    }

    public String getPages() {
        return pages;
    }
}
