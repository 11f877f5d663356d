/*
 * Pairs one topic's info with its option list so a single question page can be parcelled as a
 * unit; the Parcel constructor reads the info bean and then the option list, the order
 * writeToParcel writes them.
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One question page: the topic and its options. Built by the exam and practice screens and passed
 * to the question fragments as the "StudySubjectBean" parcel.
 */
public class StudySubjectBean implements Parcelable {
    public static final Creator<StudySubjectBean> CREATOR = new Creator<StudySubjectBean>() {
        @Override
        public StudySubjectBean createFromParcel(Parcel in) {
            return new StudySubjectBean(in);
        }

        @Override
        public StudySubjectBean[] newArray(int size) {
            return new StudySubjectBean[size];
        }
    };
    private StudyTopicInfoBean infoBean;
    /**
     * The options shown for the topic; null until set, since no default list is created.
     */
    private List<StudyTopicOptionMapBean> optionList;

    public StudySubjectBean() {
    }

    protected StudySubjectBean(Parcel in) {
        infoBean = in.readParcelable(StudyTopicInfoBean.class.getClassLoader());
        // createTypedArrayList returns null for a list written as null, so a topic with no options
        // keeps optionList null instead of empty.
        optionList = in.createTypedArrayList(StudyTopicOptionMapBean.CREATOR);
    }

    public StudyTopicInfoBean getInfoBean() {
        return infoBean;
    }

    public void setInfoBean(StudyTopicInfoBean infoBean) {
        this.infoBean = infoBean;
    }

    public List<StudyTopicOptionMapBean> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<StudyTopicOptionMapBean> optionList) {
        this.optionList = optionList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(infoBean, flags);
        dest.writeTypedList(optionList);
    }
}
