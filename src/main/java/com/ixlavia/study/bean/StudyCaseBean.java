package com.ixlavia.study.bean;

/**
 * The case of a case analysis act. CASE_CONTENT and CASE_QA are HTML.
 */
public class StudyCaseBean {
    private String CASE_TITLE;
    private String CASE_CONTENT;
    private String CASE_QA;
    private String ACT_REQUIRE_MESSAGE;

    public StudyCaseBean() {
    }

    public String getCASE_TITLE() {
        return CASE_TITLE;
    }

    public String getCASE_CONTENT() {
        return CASE_CONTENT;
    }

    public String getCASE_QA() {
        return CASE_QA;
    }

    public String getACT_REQUIRE_MESSAGE() {
        return ACT_REQUIRE_MESSAGE;
    }
}
