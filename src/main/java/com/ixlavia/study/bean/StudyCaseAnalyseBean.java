package com.ixlavia.study.bean;

/**
 * Case analysis act: {"map":{CASE_TITLE, CASE_CONTENT, CASE_QA, ACT_REQUIRE_MESSAGE}}.
 */
public class StudyCaseAnalyseBean {
    private StudyCaseBean map;

    public StudyCaseAnalyseBean() {
    }

    public StudyCaseBean getMap() {
        return map;
    }
}
