package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of one exam topic, keyed by QASTORE_ID in the paper's RESULT map: its type, the topic's
 * points, the points caught (number text) and the answer given (option ids, text or
 * "path,name" of a file).
 */
public class StudyExamResultBean implements Parcelable {
    public static final Creator<StudyExamResultBean> CREATOR = new Creator<StudyExamResultBean>() {
        @Override
        public StudyExamResultBean createFromParcel(Parcel in) {
            return new StudyExamResultBean(in);
        }

        @Override
        public StudyExamResultBean[] newArray(int size) {
            return new StudyExamResultBean[size];
        }
    };
    private String QASTORE_TYPE;
    private String SUBJECT_POINT;
    private String CATCH_POINT;
    private String ANSWER;

    public StudyExamResultBean() {
    }

    protected StudyExamResultBean(Parcel in) {
        QASTORE_TYPE = in.readString();
        SUBJECT_POINT = in.readString();
        CATCH_POINT = in.readString();
        ANSWER = in.readString();
    }

    public String getQASTORE_TYPE() {
        return QASTORE_TYPE;
    }

    public String getSUBJECT_POINT() {
        return SUBJECT_POINT;
    }

    public String getCATCH_POINT() {
        return CATCH_POINT;
    }

    public String getANSWER() {
        return ANSWER;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(QASTORE_TYPE);
        dest.writeString(SUBJECT_POINT);
        dest.writeString(CATCH_POINT);
        dest.writeString(ANSWER);
    }
}
