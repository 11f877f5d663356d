/*
 * Carries one course record for a user: identifiers for the course, choice, class and term,
 * display data such as name, image and teacher, and study figures such as points, progress and
 * finish state. Every field is a String except USER_COUNT, so numeric or flag values arrive as
 * text and callers must parse or compare them themselves. Setters store values and getters return
 * them unchanged, and toString prints all 21 fields. Unlike most of the beans beside it, this
 * class does not implement Serializable, so it cannot be written with Java serialization.
 */
package com.ixlavia.openuniversity.bean;

public class CourseBean {
    /**
     * ALL_POINT, EXAM_POINT and POINT are separate strings, and nothing in this class keeps them
     * consistent with one another.
     */
    private String ALL_POINT;
    private String CHOOSE_COUNT;
    private String CHOOSE_ID;
    private String CLASS_ID;
    private String COURSE_ID;
    private String COURSE_IMG;
    private String COURSE_NAME;
    private String EXAM_POINT;
    /**
     * This is a string, not a boolean, so any test of it has to be a string comparison that also
     * allows for null when the field was never set.
     */
    private String IS_FINISH;
    private String PCOURSE_COURSE_ID;
    private String PCOURSE_DOMAIN;
    private String POINT;
    /**
     * Held as text, so a numeric check needs parsing first. For example,
     * Integer.parseInt(getPROGRESS()) throws NumberFormatException on null or on a non-numeric
     * value.
     */
    private String PROGRESS;
    private String STUDY_STATE;
    private String TEACHER_NAME;
    private String TERMCOURSE_ID;
    /**
     * The only primitive field. It starts at 0 and never reads as null, so an unset count and a
     * real count of zero look the same.
     */
    private int USER_COUNT;
    private String USER_ID;
    private String USER_INFO;
    private String USER_NAME;
    private String USER_NO;
    public String getALL_POINT() {
        return this.ALL_POINT;
    }

    public String getCHOOSE_COUNT() {
        return this.CHOOSE_COUNT;
    }

    public String getCHOOSE_ID() {
        return this.CHOOSE_ID;
    }

    public String getCLASS_ID() {
        return this.CLASS_ID;
    }

    public String getCOURSE_ID() {
        return this.COURSE_ID;
    }

    public String getCOURSE_IMG() {
        return this.COURSE_IMG;
    }

    public String getCOURSE_NAME() {
        return this.COURSE_NAME;
    }

    public String getEXAM_POINT() {
        return this.EXAM_POINT;
    }

    public String getIS_FINISH() {
        return this.IS_FINISH;
    }

    public String getPCOURSE_COURSE_ID() {
        return this.PCOURSE_COURSE_ID;
    }

    public String getPCOURSE_DOMAIN() {
        return this.PCOURSE_DOMAIN;
    }

    public String getPOINT() {
        return this.POINT;
    }

    public String getPROGRESS() {
        return this.PROGRESS;
    }

    public String getSTUDY_STATE() {
        return this.STUDY_STATE;
    }

    public String getTEACHER_NAME() {
        return this.TEACHER_NAME;
    }

    public String getTERMCOURSE_ID() {
        return this.TERMCOURSE_ID;
    }

    public int getUSER_COUNT() {
        return this.USER_COUNT;
    }

    public String getUSER_ID() {
        return this.USER_ID;
    }

    public String getUSER_INFO() {
        return this.USER_INFO;
    }

    public String getUSER_NAME() {
        return this.USER_NAME;
    }

    public String getUSER_NO() {
        return this.USER_NO;
    }

    public void setALL_POINT(String allPoint) {
        this.ALL_POINT = allPoint;
    }

    public void setCHOOSE_COUNT(String chooseCount) {
        this.CHOOSE_COUNT = chooseCount;
    }

    public void setCHOOSE_ID(String chooseId) {
        this.CHOOSE_ID = chooseId;
    }

    public void setCLASS_ID(String classId) {
        this.CLASS_ID = classId;
    }

    public void setCOURSE_ID(String courseId) {
        this.COURSE_ID = courseId;
    }

    public void setCOURSE_IMG(String courseImg) {
        this.COURSE_IMG = courseImg;
    }

    public void setCOURSE_NAME(String courseName) {
        this.COURSE_NAME = courseName;
    }

    public void setEXAM_POINT(String examPoint) {
        this.EXAM_POINT = examPoint;
    }

    public void setIS_FINISH(String isFinish) {
        this.IS_FINISH = isFinish;
    }

    public void setPCOURSE_COURSE_ID(String pcourseCourseId) {
        this.PCOURSE_COURSE_ID = pcourseCourseId;
    }

    public void setPCOURSE_DOMAIN(String pcourseDomain) {
        this.PCOURSE_DOMAIN = pcourseDomain;
    }

    public void setPOINT(String point) {
        this.POINT = point;
    }

    public void setPROGRESS(String progress) {
        this.PROGRESS = progress;
    }

    public void setSTUDY_STATE(String studyState) {
        this.STUDY_STATE = studyState;
    }

    public void setTEACHER_NAME(String teacherName) {
        this.TEACHER_NAME = teacherName;
    }

    public void setTERMCOURSE_ID(String termcourseId) {
        this.TERMCOURSE_ID = termcourseId;
    }

    /**
     * Takes a primitive int, so no null can be stored here. Callers holding the count as text must
     * parse it before calling.
     */
    public void setUSER_COUNT(int userCount) {
        this.USER_COUNT = userCount;
    }

    public void setUSER_ID(String userId) {
        this.USER_ID = userId;
    }

    public void setUSER_INFO(String userInfo) {
        this.USER_INFO = userInfo;
    }

    public void setUSER_NAME(String userName) {
        this.USER_NAME = userName;
    }

    public void setUSER_NO(String userNo) {
        this.USER_NO = userNo;
    }

    /**
     * Lists the fields in a fixed order that differs from the declaration order. Strings are
     * quoted and a null string prints as 'null', so an unset COURSE_NAME yields
     * COURSE_NAME='null'. USER_COUNT appears unquoted, as USER_COUNT=0 when it was never set.
     */
    @Override
    public String toString() {
        return "CourseBean{" +
                "PCOURSE_COURSE_ID='" + PCOURSE_COURSE_ID + '\'' +
                ", TEACHER_NAME='" + TEACHER_NAME + '\'' +
                ", COURSE_ID='" + COURSE_ID + '\'' +
                ", CHOOSE_ID='" + CHOOSE_ID + '\'' +
                ", USER_ID='" + USER_ID + '\'' +
                ", ALL_POINT='" + ALL_POINT + '\'' +
                ", USER_NAME='" + USER_NAME + '\'' +
                ", CLASS_ID='" + CLASS_ID + '\'' +
                ", COURSE_NAME='" + COURSE_NAME + '\'' +
                ", USER_COUNT=" + USER_COUNT +
                ", USER_NO='" + USER_NO + '\'' +
                ", EXAM_POINT='" + EXAM_POINT + '\'' +
                ", PROGRESS='" + PROGRESS + '\'' +
                ", IS_FINISH='" + IS_FINISH + '\'' +
                ", TERMCOURSE_ID='" + TERMCOURSE_ID + '\'' +
                ", STUDY_STATE='" + STUDY_STATE + '\'' +
                ", POINT='" + POINT + '\'' +
                ", COURSE_IMG='" + COURSE_IMG + '\'' +
                ", CHOOSE_COUNT='" + CHOOSE_COUNT + '\'' +
                ", PCOURSE_DOMAIN='" + PCOURSE_DOMAIN + '\'' +
                ", USER_INFO='" + USER_INFO + '\'' +
                '}';
    }
}
