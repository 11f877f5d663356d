/*
 * Wraps a questionnaire topic's fields, nested under a "map" key in the answer, and parcels the
 * inner object so the topic can travel inside a parcelled page.
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One questionnaire topic: {"map":{…}}.
 */
public class StudyQuestionNairesTopicBean implements Parcelable {
    public static final Creator<StudyQuestionNairesTopicBean> CREATOR = new Creator<StudyQuestionNairesTopicBean>() {
        @Override
        public StudyQuestionNairesTopicBean createFromParcel(Parcel in) {
            return new StudyQuestionNairesTopicBean(in);
        }

        @Override
        public StudyQuestionNairesTopicBean[] newArray(int size) {
            return new StudyQuestionNairesTopicBean[size];
        }
    };
    private StudyQuestionNairesTopicMapBean map;

    public StudyQuestionNairesTopicBean() {
    }

    protected StudyQuestionNairesTopicBean(Parcel in) {
        // Reads the inner bean with its own class loader so its CREATOR is found; the result is
        // null if null was written.
        map = in.readParcelable(StudyQuestionNairesTopicMapBean.class.getClassLoader());
    }

    public StudyQuestionNairesTopicMapBean getMap() {
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flags pass through to the inner bean's writeToParcel.
        dest.writeParcelable(map, flags);
    }
}
