package com.ixlavia.study.bean;

/**
 * A reading act. ADD_TYPE "1" means CONTENT is a URL, otherwise CONTENT is the HTML itself;
 * ERROR_MSG, when set, is shown instead.
 */
public class StudyReadBean {
    private String ERROR_MSG;
    private String ADD_TYPE;
    private String CONTENT;

    public StudyReadBean() {
    }

    public String getERROR_MSG() {
        return ERROR_MSG;
    }

    public String getADD_TYPE() {
        return ADD_TYPE;
    }

    public String getCONTENT() {
        return CONTENT;
    }
}
