/*
 * Holds thirteen string fields of a session and lets them pass between Android components as a
 * Parcelable. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them. A field added, removed or moved must change both methods the same way, or each later field
 * takes its neighbour's value. The fields are private with getters only, so in the shown code they
 * get values only from a parcel.
 */
package com.ixlavia.geesen.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One online tutoring session of the live list. The join urls end in the room number: the student
 * url for the live class, the video url for its recording; each comes with its token.
 */
public class BeanLiveInfo implements Parcelable {
    private String ONLINETUTOR_ID;
    private String ONLINETUTOR_NAME;
    private String ONLINETUTOR_DESC;
    private String ONLINETUTOR_START;
    private String ONLINETUTOR_FINISH;
    private String ONLINETUTOR_START_M;
    private String ONLINETUTOR_START_D;
    private String REALNAME;
    /**
     * The participant count is held as text, so callers must parse it before any arithmetic.
     */
    private String PARTICIPATE_NUM;
    private String VIDEOJOINURL;
    private String VIDEOTOKEN;
    private String STUDENTJOINURL;
    private String STUDENTCLIENTTOKEN;

    public String getONLINETUTOR_ID() {
        return ONLINETUTOR_ID;
    }

    public String getONLINETUTOR_NAME() {
        return ONLINETUTOR_NAME;
    }

    public String getONLINETUTOR_DESC() {
        return ONLINETUTOR_DESC;
    }

    public String getONLINETUTOR_START() {
        return ONLINETUTOR_START;
    }

    public String getONLINETUTOR_FINISH() {
        return ONLINETUTOR_FINISH;
    }

    public String getONLINETUTOR_START_M() {
        return ONLINETUTOR_START_M;
    }

    public String getONLINETUTOR_START_D() {
        return ONLINETUTOR_START_D;
    }

    public String getREALNAME() {
        return REALNAME;
    }

    public String getPARTICIPATE_NUM() {
        return PARTICIPATE_NUM;
    }

    public String getVIDEOJOINURL() {
        return VIDEOJOINURL;
    }

    public String getVIDEOTOKEN() {
        return VIDEOTOKEN;
    }

    public String getSTUDENTJOINURL() {
        return STUDENTJOINURL;
    }

    public String getSTUDENTCLIENTTOKEN() {
        return STUDENTCLIENTTOKEN;
    }

    /**
     * Every field starts null here, and each getter returns null until something fills the field.
     */
    public BeanLiveInfo() {
    }

    /**
     * readString gives null back for a null that was written, so unset fields stay null across a
     * round trip.
     */
    protected BeanLiveInfo(Parcel in) {
        ONLINETUTOR_ID = in.readString();
        ONLINETUTOR_NAME = in.readString();
        ONLINETUTOR_DESC = in.readString();
        ONLINETUTOR_START = in.readString();
        ONLINETUTOR_FINISH = in.readString();
        ONLINETUTOR_START_M = in.readString();
        ONLINETUTOR_START_D = in.readString();
        REALNAME = in.readString();
        PARTICIPATE_NUM = in.readString();
        VIDEOJOINURL = in.readString();
        VIDEOTOKEN = in.readString();
        STUDENTJOINURL = in.readString();
        STUDENTCLIENTTOKEN = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes must keep the same sequence as the reads in the parcel constructor.
        dest.writeString(ONLINETUTOR_ID);
        dest.writeString(ONLINETUTOR_NAME);
        dest.writeString(ONLINETUTOR_DESC);
        dest.writeString(ONLINETUTOR_START);
        dest.writeString(ONLINETUTOR_FINISH);
        dest.writeString(ONLINETUTOR_START_M);
        dest.writeString(ONLINETUTOR_START_D);
        dest.writeString(REALNAME);
        dest.writeString(PARTICIPATE_NUM);
        dest.writeString(VIDEOJOINURL);
        dest.writeString(VIDEOTOKEN);
        dest.writeString(STUDENTJOINURL);
        dest.writeString(STUDENTCLIENTTOKEN);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds the object from
     * a parcel. newArray lets it also rebuild arrays of sessions.
     */
    public static final Creator<BeanLiveInfo> CREATOR = new Creator<BeanLiveInfo>() {
        @Override
        public BeanLiveInfo createFromParcel(Parcel in) {
            return new BeanLiveInfo(in);
        }

        @Override
        public BeanLiveInfo[] newArray(int size) {
            return new BeanLiveInfo[size];
        }
    };
}
