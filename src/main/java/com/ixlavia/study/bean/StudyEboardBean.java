package com.ixlavia.study.bean;

import java.util.ArrayList;

/**
 * An e-board act: its video, total length ALL_TIME and watched position BOARD_TIME (seconds,
 * number text), its completion and points, and the acts embedded in it.
 */
public class StudyEboardBean {
    private ArrayList<StudyEboardActBean> ACT_LIST;
    private String ACT_NAME;
    private String VIDEO_URL;
    private String ALL_TIME;
    private String BOARD_TIME;
    private String PRO_OVER;
    private String POINT;
    private String NEED_POINT;

    public StudyEboardBean() {
    }

    public ArrayList<StudyEboardActBean> getACT_LIST() {
        return ACT_LIST;
    }

    public String getACT_NAME() {
        return ACT_NAME;
    }

    public String getVIDEO_URL() {
        return VIDEO_URL;
    }

    public String getALL_TIME() {
        return ALL_TIME;
    }

    public String getBOARD_TIME() {
        return BOARD_TIME;
    }

    public String getPRO_OVER() {
        return PRO_OVER;
    }

    public String getPOINT() {
        return POINT;
    }

    public String getNEED_POINT() {
        return NEED_POINT;
    }
}
