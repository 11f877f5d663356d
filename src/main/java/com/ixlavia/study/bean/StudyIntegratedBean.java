/*
 * Groups one composite topic with its sub-topics and parcels the pair so it can be passed between
 * screens. Unlike the server beans it has setters, because the presenters fill it themselves.
 * writeToParcel writes the topic and then the list, and the Parcel constructor reads them in that
 * order.
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * An integrated (composite) topic with its sub-topics, built by the presenters from the paper.
 */
public class StudyIntegratedBean implements Parcelable {
    public static final Creator<StudyIntegratedBean> CREATOR = new Creator<StudyIntegratedBean>() {
        @Override
        public StudyIntegratedBean createFromParcel(Parcel in) {
            return new StudyIntegratedBean(in);
        }

        @Override
        public StudyIntegratedBean[] newArray(int size) {
            return new StudyIntegratedBean[size];
        }
    };
    private StudyTopicInfoMapBean topicBean;
    private ArrayList<StudyTopicInfoMapBean> subTopicList;

    public StudyIntegratedBean() {
    }

    protected StudyIntegratedBean(Parcel in) {
        topicBean = in.readParcelable(StudyTopicInfoMapBean.class.getClassLoader());
        // Builds a fresh ArrayList through the sub-topic CREATOR; a null list written by
        // writeTypedList reads back as null rather than empty, so callers should check for null.
        subTopicList = in.createTypedArrayList(StudyTopicInfoMapBean.CREATOR);
    }

    public StudyTopicInfoMapBean getTopicBean() {
        return topicBean;
    }

    public void setTopicBean(StudyTopicInfoMapBean topicBean) {
        this.topicBean = topicBean;
    }

    public ArrayList<StudyTopicInfoMapBean> getSubTopicList() {
        return subTopicList;
    }

    public void setSubTopicList(ArrayList<StudyTopicInfoMapBean> subTopicList) {
        this.subTopicList = subTopicList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(topicBean, flags);
        dest.writeTypedList(subTopicList);
    }
}
