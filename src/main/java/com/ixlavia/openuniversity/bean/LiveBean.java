/*
 * Holds one live session record: identifiers, an image, a label, a name, a description, start and
 * finish values, a state, a user count and a join URL, each as a String. The class only stores and
 * returns values, and no field is checked or converted. It is Serializable with no
 * serialVersionUID declared, so the runtime derives one from the class shape. Adding or removing a
 * field therefore stops older serialized copies from being read.
 */
package com.ixlavia.openuniversity.bean;

import java.io.Serializable;

public class LiveBean implements Serializable {
    private String ID;
    private String IMG_URL;
    private String ONLINETUTOR_DESC;
    private String ONLINETUTOR_FINISH;
    private String ONLINETUTOR_ID;
    private String ONLINETUTOR_LABEL;
    private String ONLINETUTOR_NAME;
    /**
     * Start and finish are kept as raw strings, so any ordering or duration has to be worked out
     * by the caller after parsing them.
     */
    private String ONLINETUTOR_START;
    private String ONLINETUTOR_STATE;
    /**
     * This count is text here, while CourseBean keeps its USER_COUNT as an int. Code that moves
     * the value between the two must parse or format it.
     */
    private String USER_COUNT;
    private String VIDEOJOINURL;

    public String getID() {
        return this.ID;
    }

    public String getIMG_URL() {
        return this.IMG_URL;
    }

    public String getONLINETUTOR_DESC() {
        return this.ONLINETUTOR_DESC;
    }

    public String getONLINETUTOR_FINISH() {
        return this.ONLINETUTOR_FINISH;
    }

    public String getONLINETUTOR_ID() {
        return this.ONLINETUTOR_ID;
    }

    public String getONLINETUTOR_LABEL() {
        return this.ONLINETUTOR_LABEL;
    }

    public String getONLINETUTOR_NAME() {
        return this.ONLINETUTOR_NAME;
    }

    public String getONLINETUTOR_START() {
        return this.ONLINETUTOR_START;
    }

    public String getONLINETUTOR_STATE() {
        return this.ONLINETUTOR_STATE;
    }

    public String getUSER_COUNT() {
        return this.USER_COUNT;
    }

    public String getVIDEOJOINURL() {
        return this.VIDEOJOINURL;
    }

    public void setID(String id) {
        this.ID = id;
    }

    public void setIMG_URL(String imgUrl) {
        this.IMG_URL = imgUrl;
    }

    public void setONLINETUTOR_DESC(String onlinetutorDesc) {
        this.ONLINETUTOR_DESC = onlinetutorDesc;
    }

    public void setONLINETUTOR_FINISH(String onlinetutorFinish) {
        this.ONLINETUTOR_FINISH = onlinetutorFinish;
    }

    public void setONLINETUTOR_ID(String onlinetutorId) {
        this.ONLINETUTOR_ID = onlinetutorId;
    }

    public void setONLINETUTOR_LABEL(String onlinetutorLabel) {
        this.ONLINETUTOR_LABEL = onlinetutorLabel;
    }

    public void setONLINETUTOR_NAME(String onlinetutorName) {
        this.ONLINETUTOR_NAME = onlinetutorName;
    }

    public void setONLINETUTOR_START(String onlinetutorStart) {
        this.ONLINETUTOR_START = onlinetutorStart;
    }

    public void setONLINETUTOR_STATE(String onlinetutorState) {
        this.ONLINETUTOR_STATE = onlinetutorState;
    }

    public void setUSER_COUNT(String userCount) {
        this.USER_COUNT = userCount;
    }

    public void setVIDEOJOINURL(String videoJoinUrl) {
        this.VIDEOJOINURL = videoJoinUrl;
    }
}
