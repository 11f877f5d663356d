/*
 * Carries one exam section's CLASSIFIED_ID and makes it parcelable so section lists can be passed
 * between Android components; the single string is written by writeToParcel and read back by the
 * Parcel constructor that CREATOR calls.
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One section of an exam paper. The paper carries the section's topics in an array keyed by
 * CLASSIFIED_ID.
 */
public class StudyExamClassifiedBean implements Parcelable {
    public static final Creator<StudyExamClassifiedBean> CREATOR = new Creator<StudyExamClassifiedBean>() {
        @Override
        public StudyExamClassifiedBean createFromParcel(Parcel in) {
            return new StudyExamClassifiedBean(in);
        }

        @Override
        public StudyExamClassifiedBean[] newArray(int size) {
            return new StudyExamClassifiedBean[size];
        }
    };
    private String CLASSIFIED_ID;

    public StudyExamClassifiedBean() {
    }

    /**
     * Reads the one string written by writeToParcel; a null id comes back as null.
     */
    protected StudyExamClassifiedBean(Parcel in) {
        CLASSIFIED_ID = in.readString();
    }

    public String getCLASSIFIED_ID() {
        return CLASSIFIED_ID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CLASSIFIED_ID);
    }
}
