/*
 * Inner object of the case-analysis answer, holding my replies under the myReplylist key.
 */
package com.ixlavia.study.bean;

import java.util.List;

public class StudyMyCaseAnalysisListBean {
    private List<StudyMyCaseAnalysisBean> myReplylist;

    public StudyMyCaseAnalysisListBean() {
    }

    public List<StudyMyCaseAnalysisBean> getMyReplylist() {
        return myReplylist;
    }
}
