/*
 * Holds one score record (course, exam type, points, pass flag, progress and the owning user) as
 * plain strings, reached only through getters and setters that neither check nor convert values.
 */
package com.ixlavia.openuniversity.bean;

public class ScoreBean {
    /**总分*/
    private String ALL_POINT;
    /**课程名称*/
    private String COURSE_NAME;
    /**考试分值*/
    private String EXAM_POINT;
    /**考试类型*/
    private String EXAM_TYPE;
    /**考试类型名称*/
    private String EXAM_TYPE_NAME;
    /**是否通过*/
    private String IS_FINISH;
    /**实际得分*/
    private String POINT;
    /**进度*/
    private String PROGRESS;
    /**
     * These three user fields carry no note. Their names are spelled exactly like three UserBean
     * fields.
     */
    private String USER_ID;
    private String USER_NAME;
    private String USER_NO;

    /**
     * Getters return the stored text as is, or null if nothing was set. ALL_POINT, EXAM_POINT and
     * POINT are strings, so parse them before adding or comparing them: as strings "85" sorts
     * before "9".
     */
    public String getALL_POINT() {
        return ALL_POINT;
    }

    public String getCOURSE_NAME() {
        return COURSE_NAME;
    }

    public String getEXAM_POINT() {
        return EXAM_POINT;
    }

    public String getEXAM_TYPE() {
        return EXAM_TYPE;
    }

    public String getEXAM_TYPE_NAME() {
        return EXAM_TYPE_NAME;
    }

    public String getIS_FINISH() {
        return IS_FINISH;
    }

    public String getPOINT() {
        return POINT;
    }

    public String getPROGRESS() {
        return PROGRESS;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public String getUSER_NO() {
        return USER_NO;
    }

    /**
     * Setters store the argument without checks, so null or an empty string is kept as given.
     */
    public void setALL_POINT(String ALL_POINT) {
        this.ALL_POINT = ALL_POINT;
    }

    public void setCOURSE_NAME(String COURSE_NAME) {
        this.COURSE_NAME = COURSE_NAME;
    }

    public void setEXAM_POINT(String EXAM_POINT) {
        this.EXAM_POINT = EXAM_POINT;
    }

    public void setEXAM_TYPE(String EXAM_TYPE) {
        this.EXAM_TYPE = EXAM_TYPE;
    }

    public void setEXAM_TYPE_NAME(String EXAM_TYPE_NAME) {
        this.EXAM_TYPE_NAME = EXAM_TYPE_NAME;
    }

    public void setIS_FINISH(String IS_FINISH) {
        this.IS_FINISH = IS_FINISH;
    }

    public void setPOINT(String POINT) {
        this.POINT = POINT;
    }

    public void setPROGRESS(String PROGRESS) {
        this.PROGRESS = PROGRESS;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public void setUSER_NO(String USER_NO) {
        this.USER_NO = USER_NO;
    }
}
