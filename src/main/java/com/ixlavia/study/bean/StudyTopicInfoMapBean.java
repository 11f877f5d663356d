/*
 * Parcelable wrapper that holds one topic under map, matching the {"map":{…}} element shape;
 * parcelling is handed to the wrapped StudyTopicInfoBean.
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Topic array element: {"map":{…}}.
 */
public class StudyTopicInfoMapBean implements Parcelable {
    public static final Creator<StudyTopicInfoMapBean> CREATOR = new Creator<StudyTopicInfoMapBean>() {
        @Override
        public StudyTopicInfoMapBean createFromParcel(Parcel in) {
            return new StudyTopicInfoMapBean(in);
        }

        @Override
        public StudyTopicInfoMapBean[] newArray(int size) {
            return new StudyTopicInfoMapBean[size];
        }
    };
    private StudyTopicInfoBean map;

    public StudyTopicInfoMapBean() {
    }

    protected StudyTopicInfoMapBean(Parcel in) {
        // readParcelable needs the inner class's loader to resolve the class name that
        // writeParcelable stored; a null map comes back as null.
        map = in.readParcelable(StudyTopicInfoBean.class.getClassLoader());
    }

    public StudyTopicInfoBean getMap() {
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
