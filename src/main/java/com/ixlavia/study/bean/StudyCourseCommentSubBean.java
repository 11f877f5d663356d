/*
 * Receives one course comment's fields, as text, from an allDynaList element's map. CREATED_DT is
 * kept as sent, with no date parsing, and there are no setters.
 */
package com.ixlavia.study.bean;

/**
 * One course comment: author avatar and name, text and time.
 */
public class StudyCourseCommentSubBean {
    private String IMG_PATH;
    private String REALNAME;
    private String COMMENTCONTENT;
    private String CREATED_DT;

    public StudyCourseCommentSubBean() {
    }

    public String getIMG_PATH() {
        return IMG_PATH;
    }

    public String getREALNAME() {
        return REALNAME;
    }

    public String getCOMMENTCONTENT() {
        return COMMENTCONTENT;
    }

    public String getCREATED_DT() {
        return CREATED_DT;
    }
}
