/*
 * Parcelable wrapper of one in-video option that reuses StudyTopicOptionBean as its map, so these
 * options also carry checked, right and checkedNum.
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One option of an in-video topic: {"map":{OPTION_ID, OPTION_CONTENT, IS_ANSWER}}.
 */
public class StudyVideoMapOptionBean implements Parcelable {
    public static final Creator<StudyVideoMapOptionBean> CREATOR = new Creator<StudyVideoMapOptionBean>() {
        @Override
        public StudyVideoMapOptionBean createFromParcel(Parcel in) {
            return new StudyVideoMapOptionBean(in);
        }

        @Override
        public StudyVideoMapOptionBean[] newArray(int size) {
            return new StudyVideoMapOptionBean[size];
        }
    };
    private StudyTopicOptionBean map;

    public StudyVideoMapOptionBean() {
    }

    protected StudyVideoMapOptionBean(Parcel in) {
        // Reads back the nested option written by writeParcelable, using its class loader to
        // resolve the stored class; a null map stays null.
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
