/*
 * Parcelable in-video topic with six string fields and getters only, so its values come from the
 * data and are never changed here. The Parcel constructor and writeToParcel keep the same field
 * order, and StudyVideoTopicOptionBean nests this object as topicBean.
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An in-video topic. QASTORE_TYPE is "radio", "checkbox" or "whether"; QA_TIME when it pops up
 * (seconds, number text); IS_RIGHT "Y", "N" or "" when not answered yet.
 */
public class StudyVideoTopicBean implements Parcelable {
    public static final Creator<StudyVideoTopicBean> CREATOR = new Creator<StudyVideoTopicBean>() {
        @Override
        public StudyVideoTopicBean createFromParcel(Parcel in) {
            return new StudyVideoTopicBean(in);
        }

        @Override
        public StudyVideoTopicBean[] newArray(int size) {
            return new StudyVideoTopicBean[size];
        }
    };
    private String QASTORE_ID;
    private String QASTORE_TYPE;
    private String QASTORE_CONTENT;
    private String ANS_ANALYZE;
    private String QA_TIME;
    private String IS_RIGHT;

    public StudyVideoTopicBean() {
    }

    /**
     * Reads in the order writeToParcel writes (id, type, content, analysis, time, result); any
     * mismatch would shift values into the wrong fields.
     */
    protected StudyVideoTopicBean(Parcel in) {
        QASTORE_ID = in.readString();
        QASTORE_TYPE = in.readString();
        QASTORE_CONTENT = in.readString();
        ANS_ANALYZE = in.readString();
        QA_TIME = in.readString();
        IS_RIGHT = in.readString();
    }

    public String getQASTORE_ID() {
        return QASTORE_ID;
    }

    public String getQASTORE_TYPE() {
        return QASTORE_TYPE;
    }

    public String getQASTORE_CONTENT() {
        return QASTORE_CONTENT;
    }

    public String getANS_ANALYZE() {
        return ANS_ANALYZE;
    }

    /**
     * Returned as the raw text; nothing here parses or checks it.
     */
    public String getQA_TIME() {
        return QA_TIME;
    }

    /**
     * Empty text means the topic is not answered yet, so check for emptiness before comparing with
     * "Y" to tell answered topics apart.
     */
    public String getIS_RIGHT() {
        return IS_RIGHT;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(QASTORE_ID);
        dest.writeString(QASTORE_TYPE);
        dest.writeString(QASTORE_CONTENT);
        dest.writeString(ANS_ANALYZE);
        dest.writeString(QA_TIME);
        dest.writeString(IS_RIGHT);
    }
}
