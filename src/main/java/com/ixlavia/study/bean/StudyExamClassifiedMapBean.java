/*
 * Wraps a section in the {"map":…} envelope of the paper's CLASSIFIED list and parcels it by
 * nesting the inner bean, so callers reach the id through getMap().getCLASSIFIED_ID().
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Element of the paper's CLASSIFIED list: {"map":{"CLASSIFIED_ID":…}}.
 */
public class StudyExamClassifiedMapBean implements Parcelable {
    public static final Creator<StudyExamClassifiedMapBean> CREATOR = new Creator<StudyExamClassifiedMapBean>() {
        @Override
        public StudyExamClassifiedMapBean createFromParcel(Parcel in) {
            return new StudyExamClassifiedMapBean(in);
        }

        @Override
        public StudyExamClassifiedMapBean[] newArray(int size) {
            return new StudyExamClassifiedMapBean[size];
        }
    };
    private StudyExamClassifiedBean map;

    public StudyExamClassifiedMapBean() {
    }

    /**
     * Passes the inner class's loader so the nested StudyExamClassifiedBean can be found when
     * unparcelling; a null map written by writeToParcel reads back as null.
     */
    protected StudyExamClassifiedMapBean(Parcel in) {
        map = in.readParcelable(StudyExamClassifiedBean.class.getClassLoader());
    }

    public StudyExamClassifiedBean getMap() {
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(map, flags);
    }
}
