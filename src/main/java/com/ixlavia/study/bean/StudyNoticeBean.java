/*
 * Holds one course notice as six strings and parcels it to the detail screen. IS_OPEN is the only
 * field with a setter, so the read flag is the one value a screen changes. The Parcel constructor
 * reads the fields in the order writeToParcel writes them, so both must change together.
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One course notice. IS_OPEN is "N" until the notice has been read. Travels to the detail screen
 * as the "noticeBean" parcel.
 */
public class StudyNoticeBean implements Parcelable {
    public static final Creator<StudyNoticeBean> CREATOR = new Creator<StudyNoticeBean>() {
        @Override
        public StudyNoticeBean createFromParcel(Parcel in) {
            return new StudyNoticeBean(in);
        }

        @Override
        public StudyNoticeBean[] newArray(int size) {
            return new StudyNoticeBean[size];
        }
    };
    private String BULLETIN_ID;
    private String BULLETIN_TITLE;
    private String BULLETIN_CONTENT;
    private String REALNAME;
    private String PUBLISH_DT;
    private String IS_OPEN;

    public StudyNoticeBean() {
    }

    /**
     * Order matches writeToParcel, BULLETIN_ID first and IS_OPEN last; a mismatch would hand each
     * field the next one's value.
     */
    protected StudyNoticeBean(Parcel in) {
        BULLETIN_ID = in.readString();
        BULLETIN_TITLE = in.readString();
        BULLETIN_CONTENT = in.readString();
        REALNAME = in.readString();
        PUBLISH_DT = in.readString();
        IS_OPEN = in.readString();
    }

    public String getBULLETIN_ID() {
        return BULLETIN_ID;
    }

    public String getBULLETIN_TITLE() {
        return BULLETIN_TITLE;
    }

    public String getBULLETIN_CONTENT() {
        return BULLETIN_CONTENT;
    }

    public String getREALNAME() {
        return REALNAME;
    }

    public String getPUBLISH_DT() {
        return PUBLISH_DT;
    }

    public String getIS_OPEN() {
        return IS_OPEN;
    }

    /**
     * Setting the flag on an unparcelled copy leaves the sender's instance unchanged, because
     * createFromParcel builds a new object.
     */
    public void setIS_OPEN(String IS_OPEN) {
        this.IS_OPEN = IS_OPEN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(BULLETIN_ID);
        dest.writeString(BULLETIN_TITLE);
        dest.writeString(BULLETIN_CONTENT);
        dest.writeString(REALNAME);
        dest.writeString(PUBLISH_DT);
        dest.writeString(IS_OPEN);
    }
}
