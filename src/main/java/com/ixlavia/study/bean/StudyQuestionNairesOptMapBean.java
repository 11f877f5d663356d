/*
 * Holds one questionnaire option's topic id, text and vote share, plus a checked flag the client
 * flips, and parcels all four so the selection survives being passed between screens.
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields of a questionnaire option: its topic, its text and the share of votes (whole percent as
 * text). checked is the choice made on this client.
 */
public class StudyQuestionNairesOptMapBean implements Parcelable {
    public static final Creator<StudyQuestionNairesOptMapBean> CREATOR = new Creator<StudyQuestionNairesOptMapBean>() {
        @Override
        public StudyQuestionNairesOptMapBean createFromParcel(Parcel in) {
            return new StudyQuestionNairesOptMapBean(in);
        }

        @Override
        public StudyQuestionNairesOptMapBean[] newArray(int size) {
            return new StudyQuestionNairesOptMapBean[size];
        }
    };
    private String VOTE_SUBJECT_ID;
    private String RESULT_CONTENT;
    /**
     * Kept as text, so it must be parsed before any numeric use.
     */
    private String PERCENTAGE;
    /**
     * Not part of the answer, so it starts false for each option built from it; only setChecked
     * changes it.
     */
    private boolean checked;

    public StudyQuestionNairesOptMapBean() {
    }

    protected StudyQuestionNairesOptMapBean(Parcel in) {
        VOTE_SUBJECT_ID = in.readString();
        RESULT_CONTENT = in.readString();
        PERCENTAGE = in.readString();
        // The boolean travels as one byte: 1 for true, 0 for false; any nonzero byte reads back as
        // true.
        checked = in.readByte() != 0;
    }

    public String getVOTE_SUBJECT_ID() {
        return VOTE_SUBJECT_ID;
    }

    public String getRESULT_CONTENT() {
        return RESULT_CONTENT;
    }

    public String getPERCENTAGE() {
        return PERCENTAGE;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(VOTE_SUBJECT_ID);
        dest.writeString(RESULT_CONTENT);
        dest.writeString(PERCENTAGE);
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}
