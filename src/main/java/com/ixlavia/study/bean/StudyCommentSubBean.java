/*
 * Wraps one comment's map object and parcels it as a single nested parcelable. writeParcelable
 * records the map's class before its fields, and readParcelable uses the map class's loader to
 * find it again. A null map is written as null and read back as null.
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One comment under a discussion post: {"map":{…}}.
 */
public class StudyCommentSubBean implements Parcelable {
    public static final Creator<StudyCommentSubBean> CREATOR = new Creator<StudyCommentSubBean>() {
        @Override
        public StudyCommentSubBean createFromParcel(Parcel in) {
            return new StudyCommentSubBean(in);
        }

        @Override
        public StudyCommentSubBean[] newArray(int size) {
            return new StudyCommentSubBean[size];
        }
    };
    private StudyCommentSubMapBean map;

    public StudyCommentSubBean() {
    }

    protected StudyCommentSubBean(Parcel in) {
        map = in.readParcelable(StudyCommentSubMapBean.class.getClassLoader());
    }

    public StudyCommentSubMapBean getMap() {
        return map;
    }

    public void setMap(StudyCommentSubMapBean map) {
        this.map = map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed through to the nested map.
        dest.writeParcelable(map, flags);
    }
}
