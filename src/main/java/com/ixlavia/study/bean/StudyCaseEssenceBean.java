/*
 * Holds one elite reply as eight text fields and lets it cross between screens as a parcel.
 * writeToParcel and the Parcel constructor move the fields in one fixed order, and CREATOR uses
 * that constructor to rebuild the bean, so any new field must be added to both at the same
 * position. Only getters are exposed, so the values stay as parsed or unparcelled.
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One elite (recommended) reply of a case analysis. Travels to its detail screen as a parcel.
 * SCORE_POINT is the teacher's score as number text, empty while unrated; REPLY_CONTENT and
 * TCHR_COMMENTS are HTML.
 */
public class StudyCaseEssenceBean implements Parcelable {
    /**
     * Called by the platform when reading a parcel; it delegates to the Parcel constructor.
     */
    public static final Creator<StudyCaseEssenceBean> CREATOR = new Creator<StudyCaseEssenceBean>() {
        @Override
        public StudyCaseEssenceBean createFromParcel(Parcel in) {
            return new StudyCaseEssenceBean(in);
        }

        @Override
        public StudyCaseEssenceBean[] newArray(int size) {
            return new StudyCaseEssenceBean[size];
        }
    };
    private String IMG_PATH;
    private String REPLY_TITLE;
    private String REPLY_CONTENT;
    private String CREATED_DT;
    private String IS_RECOMMEND;
    private String REALNAME;
    private String SCORE_POINT;
    private String TCHR_COMMENTS;

    public StudyCaseEssenceBean() {
    }

    /**
     * Reads back in exactly the order writeToParcel writes; swapping two lines would put, say, the
     * title into the content field.
     */
    protected StudyCaseEssenceBean(Parcel in) {
        IMG_PATH = in.readString();
        REPLY_TITLE = in.readString();
        REPLY_CONTENT = in.readString();
        CREATED_DT = in.readString();
        IS_RECOMMEND = in.readString();
        REALNAME = in.readString();
        SCORE_POINT = in.readString();
        TCHR_COMMENTS = in.readString();
    }

    public String getIMG_PATH() {
        return IMG_PATH;
    }

    public String getREPLY_TITLE() {
        return REPLY_TITLE;
    }

    public String getREPLY_CONTENT() {
        return REPLY_CONTENT;
    }

    public String getCREATED_DT() {
        return CREATED_DT;
    }

    public String getIS_RECOMMEND() {
        return IS_RECOMMEND;
    }

    public String getREALNAME() {
        return REALNAME;
    }

    public String getSCORE_POINT() {
        return SCORE_POINT;
    }

    public String getTCHR_COMMENTS() {
        return TCHR_COMMENTS;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it, so unset fields survive the trip.
        dest.writeString(IMG_PATH);
        dest.writeString(REPLY_TITLE);
        dest.writeString(REPLY_CONTENT);
        dest.writeString(CREATED_DT);
        dest.writeString(IS_RECOMMEND);
        dest.writeString(REALNAME);
        dest.writeString(SCORE_POINT);
        dest.writeString(TCHR_COMMENTS);
    }
}
