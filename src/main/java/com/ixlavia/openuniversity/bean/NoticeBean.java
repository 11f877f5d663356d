/*
 * Holds one notice: its content, title, type, author and creation values, an attached file name
 * and path, and state, stick, read and unread markers, all as Strings. Getters and setters pass
 * values through unchanged, and every field starts as null. The class is Serializable with no
 * serialVersionUID, so its derived version changes whenever the fields change. Serialized notices
 * stored from an earlier shape then no longer load.
 */
package com.ixlavia.openuniversity.bean;

import java.io.Serializable;

public class NoticeBean implements Serializable {
    private String CONTENT;
    private String CREATED_BY;
    private String CREATED_DT;
    /**
     * The one lowercase field. It is a String here, whereas ExamBean keeps code as an int, so the
     * same response value is typed differently in the two classes.
     */
    private String code;
    private String FILE_NAME;
    private String FILE_PATH;
    private String NOTICE_ID;
    private String NOTICE_TITLE;
    private String NOTICE_TYPE;
    /**
     * READ and UNREAD are independent strings, and nothing keeps them in step, so setting one does
     * not change the other.
     */
    private String READ;
    private String REAL_NAME;
    private String STATE;
    private String STICK;
    private String UNREAD;

    public String getCONTENT() {
        return this.CONTENT;
    }

    public String getCREATED_BY() {
        return this.CREATED_BY;
    }

    public String getCREATED_DT() {
        return this.CREATED_DT;
    }

    public String getCode() {
        return this.code;
    }

    public String getFILE_NAME() {
        return this.FILE_NAME;
    }

    public String getFILE_PATH() {
        return this.FILE_PATH;
    }

    public String getNOTICE_ID() {
        return this.NOTICE_ID;
    }

    public String getNOTICE_TITLE() {
        return this.NOTICE_TITLE;
    }

    public String getNOTICE_TYPE() {
        return this.NOTICE_TYPE;
    }

    public String getREAD() {
        return this.READ;
    }

    public String getREAL_NAME() {
        return this.REAL_NAME;
    }

    public String getSTATE() {
        return this.STATE;
    }

    public String getSTICK() {
        return this.STICK;
    }

    public String getUNREAD() {
        return this.UNREAD;
    }

    public void setCONTENT(String content) {
        this.CONTENT = content;
    }

    public void setCREATED_BY(String createdBy) {
        this.CREATED_BY = createdBy;
    }

    public void setCREATED_DT(String createdDt) {
        this.CREATED_DT = createdDt;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFILE_NAME(String fileName) {
        this.FILE_NAME = fileName;
    }

    public void setFILE_PATH(String filePath) {
        this.FILE_PATH = filePath;
    }

    public void setNOTICE_ID(String noticeId) {
        this.NOTICE_ID = noticeId;
    }

    public void setNOTICE_TITLE(String noticeTitle) {
        this.NOTICE_TITLE = noticeTitle;
    }

    public void setNOTICE_TYPE(String noticeType) {
        this.NOTICE_TYPE = noticeType;
    }

    public void setREAD(String read) {
        this.READ = read;
    }

    public void setREAL_NAME(String realName) {
        this.REAL_NAME = realName;
    }

    public void setSTATE(String state) {
        this.STATE = state;
    }

    public void setSTICK(String stick) {
        this.STICK = stick;
    }

    public void setUNREAD(String unread) {
        this.UNREAD = unread;
    }
}
