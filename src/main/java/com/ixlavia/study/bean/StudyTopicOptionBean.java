/*
 * Parcelable option of a topic that combines the four strings from the data with three fields of
 * answer state, which the setters change in place. The Parcel constructor and writeToParcel keep
 * one field order, so the answer state travels with the option whenever it is parcelled.
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One option of a topic. IS_ANSWER is "Y" for a right option; QASTORE_ANS lists the right option ids
 * ("id1,id2,"). checked, right and checkedNum (the blank number a select-fill option went to, 0 for
 * none) are the state of this client.
 */
public class StudyTopicOptionBean implements Parcelable {
    public static final Creator<StudyTopicOptionBean> CREATOR = new Creator<StudyTopicOptionBean>() {
        @Override
        public StudyTopicOptionBean createFromParcel(Parcel in) {
            return new StudyTopicOptionBean(in);
        }

        @Override
        public StudyTopicOptionBean[] newArray(int size) {
            return new StudyTopicOptionBean[size];
        }
    };
    private String OPTION_ID;
    private String OPTION_CONTENT;
    private String IS_ANSWER;
    private String QASTORE_ANS;
    /**
     * Set and cleared through setChecked; starts false.
     */
    private boolean checked;
    private boolean right;
    private int checkedNum;

    public StudyTopicOptionBean() {
    }

    /**
     * Reads the four strings first, then the two flags as single bytes, then checkedNum as an int,
     * mirroring writeToParcel.
     */
    protected StudyTopicOptionBean(Parcel in) {
        OPTION_ID = in.readString();
        OPTION_CONTENT = in.readString();
        IS_ANSWER = in.readString();
        QASTORE_ANS = in.readString();
        // Any nonzero byte counts as true, and writeToParcel only ever writes 1 or 0.
        checked = in.readByte() != 0;
        right = in.readByte() != 0;
        checkedNum = in.readInt();
    }

    public String getOPTION_ID() {
        return OPTION_ID;
    }

    public String getOPTION_CONTENT() {
        return OPTION_CONTENT;
    }

    public String getIS_ANSWER() {
        return IS_ANSWER;
    }

    public String getQASTORE_ANS() {
        return QASTORE_ANS;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public int getCheckedNum() {
        return checkedNum;
    }

    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(OPTION_ID);
        dest.writeString(OPTION_CONTENT);
        dest.writeString(IS_ANSWER);
        dest.writeString(QASTORE_ANS);
        // Each flag is packed as one byte, 1 for true and 0 for false, and turned back into a
        // boolean by the byte reads in the constructor.
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (right ? 1 : 0));
        dest.writeInt(checkedNum);
    }
}
