/*
 * Records the answer given to one questionnaire topic, set through the setters, and parcels both
 * strings so the answer can travel between screens.
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer given to one questionnaire topic; sent as formMap.answer_<topicId>.
 */
public class StudyQuestionNairesCheckedBean implements Parcelable {
    public static final Creator<StudyQuestionNairesCheckedBean> CREATOR = new Creator<StudyQuestionNairesCheckedBean>() {
        @Override
        public StudyQuestionNairesCheckedBean createFromParcel(Parcel in) {
            return new StudyQuestionNairesCheckedBean(in);
        }

        @Override
        public StudyQuestionNairesCheckedBean[] newArray(int size) {
            return new StudyQuestionNairesCheckedBean[size];
        }
    };
    private String topicId;
    private String answer;

    public StudyQuestionNairesCheckedBean() {
    }

    /**
     * Reads topicId then answer, the order writeToParcel uses; both may be null.
     */
    protected StudyQuestionNairesCheckedBean(Parcel in) {
        topicId = in.readString();
        answer = in.readString();
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * Replaces any previous answer; the bean holds one answer string per topic, so how several
     * choices are combined into it is left to the caller.
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topicId);
        dest.writeString(answer);
    }
}
