/*
 * Holds a questionnaire topic's id, type and title and parcels them; the Parcel constructor reads
 * the three strings in the order writeToParcel writes them.
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields of a questionnaire topic. SUBJECT_TYPE is "radio", "checkbox" or "question".
 */
public class StudyQuestionNairesTopicMapBean implements Parcelable {
    public static final Creator<StudyQuestionNairesTopicMapBean> CREATOR = new Creator<StudyQuestionNairesTopicMapBean>() {
        @Override
        public StudyQuestionNairesTopicMapBean createFromParcel(Parcel in) {
            return new StudyQuestionNairesTopicMapBean(in);
        }

        @Override
        public StudyQuestionNairesTopicMapBean[] newArray(int size) {
            return new StudyQuestionNairesTopicMapBean[size];
        }
    };
    private String VOTE_SUBJECT_ID;
    /**
     * Compared as a string, so a value outside the three known kinds gets no special handling
     * here; whatever reads it decides how to show the topic.
     */
    private String SUBJECT_TYPE;
    private String SUBJECT_TITLE;

    public StudyQuestionNairesTopicMapBean() {
    }

    protected StudyQuestionNairesTopicMapBean(Parcel in) {
        // The order must stay VOTE_SUBJECT_ID, SUBJECT_TYPE, SUBJECT_TITLE to match writeToParcel;
        // all three may be null.
        VOTE_SUBJECT_ID = in.readString();
        SUBJECT_TYPE = in.readString();
        SUBJECT_TITLE = in.readString();
    }

    public String getVOTE_SUBJECT_ID() {
        return VOTE_SUBJECT_ID;
    }

    public String getSUBJECT_TYPE() {
        return SUBJECT_TYPE;
    }

    public String getSUBJECT_TITLE() {
        return SUBJECT_TITLE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(VOTE_SUBJECT_ID);
        dest.writeString(SUBJECT_TYPE);
        dest.writeString(SUBJECT_TITLE);
    }
}
