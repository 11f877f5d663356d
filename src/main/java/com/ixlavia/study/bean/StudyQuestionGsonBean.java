package com.ixlavia.study.bean;

import java.util.List;

/**
 * One page of questions: {"RESULT_LIST":[{"map":{…}}],"pages":"N"}, pages being the page count.
 */
public class StudyQuestionGsonBean {
    private List<StudyQuestionListBean> RESULT_LIST;
    private String pages;

    public StudyQuestionGsonBean() {
    }

    public List<StudyQuestionListBean> getRESULT_LIST() {
        return RESULT_LIST;
    }

    public String getPages() {
        return pages;
    }
}
