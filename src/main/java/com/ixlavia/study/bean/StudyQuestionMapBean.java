/*
 * Carries one question's fields and sends them between screens as a Parcelable; the Parcel
 * constructor reads the six strings in the same order writeToParcel writes them, so the two must
 * change together.
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One question to the teachers. SUBJECT_CONTENT is HTML. Travels to the detail screen as the
 * "userQuestionBean" parcel.
 */
public class StudyQuestionMapBean implements Parcelable {
    public static final Creator<StudyQuestionMapBean> CREATOR = new Creator<StudyQuestionMapBean>() {
        @Override
        public StudyQuestionMapBean createFromParcel(Parcel in) {
            return new StudyQuestionMapBean(in);
        }

        @Override
        public StudyQuestionMapBean[] newArray(int size) {
            return new StudyQuestionMapBean[size];
        }
    };
    private String SUBJECT_ID;
    private String SUBJECT_TITLE;
    private String SUBJECT_CONTENT;
    private String REALNAME;
    private String CREATED_DT;
    /**
     * The reply count arrives as text, not a number, so any arithmetic on it needs parsing first.
     */
    private String REPLY_COUNT;

    public StudyQuestionMapBean() {
    }

    /**
     * Reads in the order SUBJECT_ID, SUBJECT_TITLE, SUBJECT_CONTENT, REALNAME, CREATED_DT,
     * REPLY_COUNT; swapping two reads would silently put one field's text into another.
     */
    protected StudyQuestionMapBean(Parcel in) {
        SUBJECT_ID = in.readString();
        SUBJECT_TITLE = in.readString();
        SUBJECT_CONTENT = in.readString();
        REALNAME = in.readString();
        CREATED_DT = in.readString();
        REPLY_COUNT = in.readString();
    }

    public String getSUBJECT_ID() {
        return SUBJECT_ID;
    }

    public String getSUBJECT_TITLE() {
        return SUBJECT_TITLE;
    }

    public String getSUBJECT_CONTENT() {
        return SUBJECT_CONTENT;
    }

    public String getREALNAME() {
        return REALNAME;
    }

    public String getCREATED_DT() {
        return CREATED_DT;
    }

    public String getREPLY_COUNT() {
        return REPLY_COUNT;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field may be null; writeString records null so the reader gets null back, not an
        // empty string.
        dest.writeString(SUBJECT_ID);
        dest.writeString(SUBJECT_TITLE);
        dest.writeString(SUBJECT_CONTENT);
        dest.writeString(REALNAME);
        dest.writeString(CREATED_DT);
        dest.writeString(REPLY_COUNT);
    }
}
