package com.ixlavia.study.bean;

/**
 * A video act: its length ALL_TIME and watched position VIDEO_TIME (seconds, number text),
 * IS_VIDEO_SUCCESS "Y" once completed, and the ids and points the progress upload sends back.
 */
public class StudyVideoInfoBean {
    private String VIDEO_NAME;
    private String VIDEO_URL;
    private String ALL_TIME;
    private String VIDEO_TIME;
    private String IS_VIDEO_SUCCESS;
    private String NEED_POINT;
    private String FINISH_TIME;
    private String VIDEO_USER_ID;

    public StudyVideoInfoBean() {
    }

    public String getVIDEO_NAME() {
        return VIDEO_NAME;
    }

    public String getVIDEO_URL() {
        return VIDEO_URL;
    }

    public String getALL_TIME() {
        return ALL_TIME;
    }

    public String getVIDEO_TIME() {
        return VIDEO_TIME;
    }

    public String getIS_VIDEO_SUCCESS() {
        return IS_VIDEO_SUCCESS;
    }

    public String getNEED_POINT() {
        return NEED_POINT;
    }

    public String getFINISH_TIME() {
        return FINISH_TIME;
    }

    public String getVIDEO_USER_ID() {
        return VIDEO_USER_ID;
    }
}
