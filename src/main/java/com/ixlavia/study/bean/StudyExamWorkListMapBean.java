/*
 * Wraps the exam settings in the paper's {"map":…} envelope and parcels them by nesting the inner
 * bean, so callers read every setting through getMap().
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The paper's workList: {"map":{…}}.
 */
public class StudyExamWorkListMapBean implements Parcelable {
    public static final Creator<StudyExamWorkListMapBean> CREATOR = new Creator<StudyExamWorkListMapBean>() {
        @Override
        public StudyExamWorkListMapBean createFromParcel(Parcel in) {
            return new StudyExamWorkListMapBean(in);
        }

        @Override
        public StudyExamWorkListMapBean[] newArray(int size) {
            return new StudyExamWorkListMapBean[size];
        }
    };
    private StudyExamWorkListBean map;

    public StudyExamWorkListMapBean() {
    }

    /**
     * Needs the inner class's loader to rebuild the nested bean; this single read matches the
     * single writeParcelable call below.
     */
    protected StudyExamWorkListMapBean(Parcel in) {
        map = in.readParcelable(StudyExamWorkListBean.class.getClassLoader());
    }

    public StudyExamWorkListBean getMap() {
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
