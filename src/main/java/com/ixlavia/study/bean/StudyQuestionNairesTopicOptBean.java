package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One questionnaire page: a topic with the options that belong to it. Built by the presenters,
 * which pair each topic with the options carrying its VOTE_SUBJECT_ID, and passed to the page
 * fragments as the "TopicBean" parcel.
 */
public class StudyQuestionNairesTopicOptBean implements Parcelable {
    public static final Creator<StudyQuestionNairesTopicOptBean> CREATOR = new Creator<StudyQuestionNairesTopicOptBean>() {
        @Override
        public StudyQuestionNairesTopicOptBean createFromParcel(Parcel in) {
            return new StudyQuestionNairesTopicOptBean(in);
        }

        @Override
        public StudyQuestionNairesTopicOptBean[] newArray(int size) {
            return new StudyQuestionNairesTopicOptBean[size];
        }
    };
    private StudyQuestionNairesTopicBean topic;
    private List<StudyQuestionNairesOptBean> opt = new ArrayList<>();

    public StudyQuestionNairesTopicOptBean() {
    }

    protected StudyQuestionNairesTopicOptBean(Parcel in) {
        topic = in.readParcelable(StudyQuestionNairesTopicBean.class.getClassLoader());
        opt = in.createTypedArrayList(StudyQuestionNairesOptBean.CREATOR);
    }

    public StudyQuestionNairesTopicBean getTopic() {
        return topic;
    }

    public void setTopic(StudyQuestionNairesTopicBean topic) {
        this.topic = topic;
    }

    /**
     * The topic's options in the order they were added.
     */
    public List<StudyQuestionNairesOptBean> getOpt() {
        return opt;
    }

    /**
     * Adds one option to the topic; a topic has one option per choice, so each matching option
     * is called in turn.
     */
    public void setOpt(StudyQuestionNairesOptBean option) {
        opt.add(option);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(topic, flags);
        dest.writeTypedList(opt);
    }
}
