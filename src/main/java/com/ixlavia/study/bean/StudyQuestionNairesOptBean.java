/*
 * Wraps a questionnaire option's fields, which arrive nested under a "map" key, and parcels that
 * inner object so lists of options can be passed between screens.
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One questionnaire option: {"map":{…}}.
 */
public class StudyQuestionNairesOptBean implements Parcelable {
    public static final Creator<StudyQuestionNairesOptBean> CREATOR = new Creator<StudyQuestionNairesOptBean>() {
        @Override
        public StudyQuestionNairesOptBean createFromParcel(Parcel in) {
            return new StudyQuestionNairesOptBean(in);
        }

        @Override
        public StudyQuestionNairesOptBean[] newArray(int size) {
            return new StudyQuestionNairesOptBean[size];
        }
    };
    private StudyQuestionNairesOptMapBean map;

    public StudyQuestionNairesOptBean() {
    }

    protected StudyQuestionNairesOptBean(Parcel in) {
        // readParcelable uses the inner class's loader to find its CREATOR; a map written as null
        // is read back as null.
        map = in.readParcelable(StudyQuestionNairesOptMapBean.class.getClassLoader());
    }

    public StudyQuestionNairesOptMapBean getMap() {
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the inner class name before its fields, which is what
        // readParcelable relies on.
        dest.writeParcelable(map, flags);
    }
}
