/*
 * Parcelable pairing of an in-video topic with its option list; both are parcelled, the topic
 * first and then the list.
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An in-video topic with its options. Travels to the topic screen as the "TopicOption" parcel.
 */
public class StudyVideoTopicOptionBean implements Parcelable {
    public static final Creator<StudyVideoTopicOptionBean> CREATOR = new Creator<StudyVideoTopicOptionBean>() {
        @Override
        public StudyVideoTopicOptionBean createFromParcel(Parcel in) {
            return new StudyVideoTopicOptionBean(in);
        }

        @Override
        public StudyVideoTopicOptionBean[] newArray(int size) {
            return new StudyVideoTopicOptionBean[size];
        }
    };
    private StudyVideoTopicBean topicBean;
    private List<StudyVideoMapOptionBean> options;

    public StudyVideoTopicOptionBean() {
    }

    protected StudyVideoTopicOptionBean(Parcel in) {
        // Reads the topic before the list because writeToParcel writes it first; the topic's class
        // loader resolves the nested class name.
        topicBean = in.readParcelable(StudyVideoTopicBean.class.getClassLoader());
        options = in.createTypedArrayList(StudyVideoMapOptionBean.CREATOR);
    }

    public StudyVideoTopicBean getTopicBean() {
        return topicBean;
    }

    public List<StudyVideoMapOptionBean> getOptions() {
        return options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(topicBean, flags);
        // writeTypedList writes each option's contents without class names, so the constructor
        // rebuilds them through StudyVideoMapOptionBean.CREATOR; a null list comes back as null.
        dest.writeTypedList(options);
    }
}
