/*
 * Holds an exam's settings as five strings and parcels them so they can travel to other screens.
 * The Parcel constructor reads WORK_DES, WORK_EXAMINE_TIMES, QUALIFIED, WORK_TYPE and WORK_TIME in
 * the order writeToParcel writes them, and the two must stay in step. Every value is text, so
 * callers parse the attempt count, pass mark and time limit themselves.
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings of an exam: instructions (HTML), allowed attempts, pass mark, WORK_TYPE ("auto" means
 * subjective topics are self-rated) and the time limit WORK_TIME (minutes, number text, empty for
 * none). Travels as the "workList" parcel.
 */
public class StudyExamWorkListBean implements Parcelable {
    public static final Creator<StudyExamWorkListBean> CREATOR = new Creator<StudyExamWorkListBean>() {
        @Override
        public StudyExamWorkListBean createFromParcel(Parcel in) {
            return new StudyExamWorkListBean(in);
        }

        @Override
        public StudyExamWorkListBean[] newArray(int size) {
            return new StudyExamWorkListBean[size];
        }
    };
    private String WORK_DES;
    private String WORK_EXAMINE_TIMES;
    private String QUALIFIED;
    private String WORK_TYPE;
    private String WORK_TIME;

    public StudyExamWorkListBean() {
    }

    /**
     * Must match writeToParcel field for field; swapping two reads would silently put, for
     * example, the pass mark into the attempts count.
     */
    protected StudyExamWorkListBean(Parcel in) {
        WORK_DES = in.readString();
        WORK_EXAMINE_TIMES = in.readString();
        QUALIFIED = in.readString();
        WORK_TYPE = in.readString();
        WORK_TIME = in.readString();
    }

    public String getWORK_DES() {
        return WORK_DES;
    }

    public String getWORK_EXAMINE_TIMES() {
        return WORK_EXAMINE_TIMES;
    }

    public String getQUALIFIED() {
        return QUALIFIED;
    }

    public String getWORK_TYPE() {
        return WORK_TYPE;
    }

    /**
     * Minutes as text, empty when the exam has no limit, so check for empty before parsing.
     */
    public String getWORK_TIME() {
        return WORK_TIME;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(WORK_DES);
        dest.writeString(WORK_EXAMINE_TIMES);
        dest.writeString(QUALIFIED);
        dest.writeString(WORK_TYPE);
        dest.writeString(WORK_TIME);
    }
}
