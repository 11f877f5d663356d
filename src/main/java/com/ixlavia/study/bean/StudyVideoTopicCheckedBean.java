/*
 * Parcelable, mutable record of the answer given on one question page, held as six strings. Every
 * field has a getter and a setter. The Parcel constructor and writeToParcel move the fields in one
 * fixed order, so a filled-in answer can be parcelled and rebuilt with the same values.
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer to one question page. answer is what is sent; mindAns what is shown as the
 * student's answer; isRight "Y"/"N"; rightAns the right answer shown; subjectPoint the points
 * caught. The question fragments write into the instance they are given.
 */
public class StudyVideoTopicCheckedBean implements Parcelable {
    public static final Creator<StudyVideoTopicCheckedBean> CREATOR = new Creator<StudyVideoTopicCheckedBean>() {
        @Override
        public StudyVideoTopicCheckedBean createFromParcel(Parcel in) {
            return new StudyVideoTopicCheckedBean(in);
        }

        @Override
        public StudyVideoTopicCheckedBean[] newArray(int size) {
            return new StudyVideoTopicCheckedBean[size];
        }
    };
    private String topicId;
    private String subjectPoint;
    private String answer;
    private String mindAns;
    private String isRight;
    private String rightAns;

    /**
     * All fields start null until a question page fills them in.
     */
    public StudyVideoTopicCheckedBean() {
    }

    /**
     * The order here must match writeToParcel: topicId, subjectPoint, answer, mindAns, isRight,
     * rightAns.
     */
    protected StudyVideoTopicCheckedBean(Parcel in) {
        topicId = in.readString();
        subjectPoint = in.readString();
        answer = in.readString();
        mindAns = in.readString();
        isRight = in.readString();
        rightAns = in.readString();
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getSubjectPoint() {
        return subjectPoint;
    }

    public void setSubjectPoint(String subjectPoint) {
        this.subjectPoint = subjectPoint;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * answer and mindAns are kept apart, so what is sent can differ from what is shown to the
     * student.
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getMindAns() {
        return mindAns;
    }

    public void setMindAns(String mindAns) {
        this.mindAns = mindAns;
    }

    public String getIsRight() {
        return isRight;
    }

    /**
     * Stored as text rather than a boolean, so values other than "Y" and "N" are not rejected.
     */
    public void setIsRight(String isRight) {
        this.isRight = isRight;
    }

    public String getRightAns() {
        return rightAns;
    }

    public void setRightAns(String rightAns) {
        this.rightAns = rightAns;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Unset fields are written as null strings and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topicId);
        dest.writeString(subjectPoint);
        dest.writeString(answer);
        dest.writeString(mindAns);
        dest.writeString(isRight);
        dest.writeString(rightAns);
    }
}
