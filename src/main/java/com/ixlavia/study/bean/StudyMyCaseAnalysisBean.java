package com.ixlavia.study.bean;

/**
 * One of my replies to a case analysis. SCORE_POINT is the teacher's score as number text, empty
 * while unrated; REPLY_CONTENT and TCHR_COMMENTS are HTML.
 */
public class StudyMyCaseAnalysisBean {
    private String CASE_REPLY_ID;
    private String IMG_PATH;
    private String REPLY_TITLE;
    private String REPLY_CONTENT;
    private String CREATED_DT;
    private String SCORE_POINT;
    private String TCHR_COMMENTS;

    public StudyMyCaseAnalysisBean() {
    }

    public String getCASE_REPLY_ID() {
        return CASE_REPLY_ID;
    }

    public String getIMG_PATH() {
        return IMG_PATH;
    }

    public String getREPLY_TITLE() {
        return REPLY_TITLE;
    }

    public String getREPLY_CONTENT() {
        return REPLY_CONTENT;
    }

    public String getCREATED_DT() {
        return CREATED_DT;
    }

    public String getSCORE_POINT() {
        return SCORE_POINT;
    }

    public String getTCHR_COMMENTS() {
        return TCHR_COMMENTS;
    }
}
