package com.ixlavia.study.bean;

import java.util.List;

/**
 * Classmates' replies of a case analysis: {"dataList":[…]}.
 */
public class StudyCaseStudentListBean {
    private List<StudyCaseStudentBean> dataList;

    public StudyCaseStudentListBean() {
    }

    public List<StudyCaseStudentBean> getDataList() {
        return dataList;
    }
}
