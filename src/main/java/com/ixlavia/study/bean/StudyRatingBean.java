/*
 * Records the self-rating a student gives one subjective exam topic, filled through the setters,
 * and parcels both strings so ratings can be passed between screens.
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Self-rating of one subjective exam topic; sent as formMap.RESULT_<topicId>.
 */
public class StudyRatingBean implements Parcelable {
    public static final Creator<StudyRatingBean> CREATOR = new Creator<StudyRatingBean>() {
        @Override
        public StudyRatingBean createFromParcel(Parcel in) {
            return new StudyRatingBean(in);
        }

        @Override
        public StudyRatingBean[] newArray(int size) {
            return new StudyRatingBean[size];
        }
    };
    private String topicId;
    /**
     * The rating is kept as text exactly as the caller gives it; no range is checked here.
     */
    private String rating;

    public StudyRatingBean() {
    }

    /**
     * Reads topicId before rating, mirroring writeToParcel; both come back null if they were
     * written as null.
     */
    protected StudyRatingBean(Parcel in) {
        topicId = in.readString();
        rating = in.readString();
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topicId);
        dest.writeString(rating);
    }
}
