package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of one practice topic, keyed by QASTORE_ID in the practice RESULT map. CATCH_POINT is
 * the points caught (number text, empty when none); ANSWER the answer given; index is the topic's
 * place in the answer card, set on the client.
 */
public class StudyPracticeSubmitBean implements Parcelable {
    public static final Creator<StudyPracticeSubmitBean> CREATOR = new Creator<StudyPracticeSubmitBean>() {
        @Override
        public StudyPracticeSubmitBean createFromParcel(Parcel in) {
            return new StudyPracticeSubmitBean(in);
        }

        @Override
        public StudyPracticeSubmitBean[] newArray(int size) {
            return new StudyPracticeSubmitBean[size];
        }
    };
    private int index;
    private String CATCH_POINT;
    private String ANSWER;

    public StudyPracticeSubmitBean() {
    }

    protected StudyPracticeSubmitBean(Parcel in) {
        index = in.readInt();
        CATCH_POINT = in.readString();
        ANSWER = in.readString();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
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
        dest.writeInt(index);
        dest.writeString(CATCH_POINT);
        dest.writeString(ANSWER);
    }
}
