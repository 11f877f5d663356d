/*
 * Parcelable wrapper that holds one option under map; parcelling writes and reads the wrapped
 * StudyTopicOptionBean as a nested Parcelable.
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Option list element: {"map":{…}}.
 */
public class StudyTopicOptionMapBean implements Parcelable {
    public static final Creator<StudyTopicOptionMapBean> CREATOR = new Creator<StudyTopicOptionMapBean>() {
        @Override
        public StudyTopicOptionMapBean createFromParcel(Parcel in) {
            return new StudyTopicOptionMapBean(in);
        }

        @Override
        public StudyTopicOptionMapBean[] newArray(int size) {
            return new StudyTopicOptionMapBean[size];
        }
    };
    private StudyTopicOptionBean map;

    public StudyTopicOptionMapBean() {
    }

    protected StudyTopicOptionMapBean(Parcel in) {
        // Uses the option class's loader so readParcelable can resolve the stored class name; the
        // option's answer state comes back along with it.
        map = in.readParcelable(StudyTopicOptionBean.class.getClassLoader());
    }

    public StudyTopicOptionBean getMap() {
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
