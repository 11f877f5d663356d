/*
 * Parcelable carrier for one topic, so a topic can be passed between Android components inside a
 * Parcel. The Parcel constructor and writeToParcel move the eight string fields in one fixed
 * order. All fields except WORK_CLASSIFIED_ID are read-only here; that one is set after the topic
 * has been obtained.
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One exam or practice topic. QASTORE_TYPE is "radio", "checkbox", "whether", "fill", "pull",
 * "question", "file" or "integrated"; QASTORE_CONTENT and ANS_ANALYZE are HTML; SUBJECT_POINT is
 * number text; QASTORE_ANS_TEMP holds the blanks' answers ("a,b&c": blanks split by ",",
 * alternatives by "&"). WORK_CLASSIFIED_ID is the section the topic was read from.
 */
public class StudyTopicInfoBean implements Parcelable {
    /**
     * Android finds this static CREATOR by reflection when unparcelling; without it, reading this
     * type back from a Parcel fails.
     */
    public static final Creator<StudyTopicInfoBean> CREATOR = new Creator<StudyTopicInfoBean>() {
        @Override
        public StudyTopicInfoBean createFromParcel(Parcel in) {
            return new StudyTopicInfoBean(in);
        }

        @Override
        public StudyTopicInfoBean[] newArray(int size) {
            return new StudyTopicInfoBean[size];
        }
    };
    private String QASTORE_ID;
    private String QASTORE_TYPE;
    private String QASTORE_CONTENT;
    private String SUBJECT_POINT;
    private String ANS_ANALYZE;
    private String QASTORE_ANS_TEMP;
    private String CLASSIFIED_ID;
    private String WORK_CLASSIFIED_ID;

    /**
     * Leaves every field null.
     */
    public StudyTopicInfoBean() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, because a Parcel stores only values and
     * no field names. Swapping two reads would silently assign each string to the other field.
     */
    protected StudyTopicInfoBean(Parcel in) {
        QASTORE_ID = in.readString();
        QASTORE_TYPE = in.readString();
        QASTORE_CONTENT = in.readString();
        SUBJECT_POINT = in.readString();
        ANS_ANALYZE = in.readString();
        QASTORE_ANS_TEMP = in.readString();
        CLASSIFIED_ID = in.readString();
        WORK_CLASSIFIED_ID = in.readString();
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

    public String getSUBJECT_POINT() {
        return SUBJECT_POINT;
    }

    public String getANS_ANALYZE() {
        return ANS_ANALYZE;
    }

    public String getQASTORE_ANS_TEMP() {
        return QASTORE_ANS_TEMP;
    }

    public String getCLASSIFIED_ID() {
        return CLASSIFIED_ID;
    }

    /**
     * The only setter, recording the section the topic was read from; the value is parcelled last.
     */
    public void setWORK_CLASSIFIED_ID(String WORK_CLASSIFIED_ID) {
        this.WORK_CLASSIFIED_ID = WORK_CLASSIFIED_ID;
    }

    /**
     * Zero, because no file descriptors are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null field is written as a null string and comes back null, so unset fields survive the
     * round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(QASTORE_ID);
        dest.writeString(QASTORE_TYPE);
        dest.writeString(QASTORE_CONTENT);
        dest.writeString(SUBJECT_POINT);
        dest.writeString(ANS_ANALYZE);
        dest.writeString(QASTORE_ANS_TEMP);
        dest.writeString(CLASSIFIED_ID);
        dest.writeString(WORK_CLASSIFIED_ID);
    }
}
