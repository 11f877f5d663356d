/*
 * Holds a comment's title, HTML content, author name and time as text, and parcels them in that
 * order. The Parcel constructor reads the same four fields in the same order that writeToParcel
 * writes them. CREATOR calls that constructor when the wrapping comment bean unparcels its map.
 * Title, content and time have setters, while the author name can only be set by parsing or
 * unparcelling.
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields of a discussion comment. FORUM_CONTENT is HTML.
 */
public class StudyCommentSubMapBean implements Parcelable {
    public static final Creator<StudyCommentSubMapBean> CREATOR = new Creator<StudyCommentSubMapBean>() {
        @Override
        public StudyCommentSubMapBean createFromParcel(Parcel in) {
            return new StudyCommentSubMapBean(in);
        }

        @Override
        public StudyCommentSubMapBean[] newArray(int size) {
            return new StudyCommentSubMapBean[size];
        }
    };
    private String REPLY_TITLE;
    private String FORUM_CONTENT;
    private String USER_NAME;
    private String CREATED_DT;

    public StudyCommentSubMapBean() {
    }

    /**
     * The order is title, content, name, time; changing it here without changing writeToParcel
     * would swap values.
     */
    protected StudyCommentSubMapBean(Parcel in) {
        REPLY_TITLE = in.readString();
        FORUM_CONTENT = in.readString();
        USER_NAME = in.readString();
        CREATED_DT = in.readString();
    }

    public String getREPLY_TITLE() {
        return REPLY_TITLE;
    }

    public void setREPLY_TITLE(String REPLY_TITLE) {
        this.REPLY_TITLE = REPLY_TITLE;
    }

    public String getFORUM_CONTENT() {
        return FORUM_CONTENT;
    }

    public void setFORUM_CONTENT(String FORUM_CONTENT) {
        this.FORUM_CONTENT = FORUM_CONTENT;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public String getCREATED_DT() {
        return CREATED_DT;
    }

    public void setCREATED_DT(String CREATED_DT) {
        this.CREATED_DT = CREATED_DT;
    }

    @Override
    public int describeContents() {
        // 0 because only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(REPLY_TITLE);
        dest.writeString(FORUM_CONTENT);
        dest.writeString(USER_NAME);
        dest.writeString(CREATED_DT);
    }
}
