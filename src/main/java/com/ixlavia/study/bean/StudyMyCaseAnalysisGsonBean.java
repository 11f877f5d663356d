package com.ixlavia.study.bean;

/**
 * My replies to a case analysis: {"map":{"myReplylist":[…]}}.
 */
public class StudyMyCaseAnalysisGsonBean {
    private StudyMyCaseAnalysisListBean map;

    public StudyMyCaseAnalysisGsonBean() {
    }

    public StudyMyCaseAnalysisListBean getMap() {
        return map;
    }
}
