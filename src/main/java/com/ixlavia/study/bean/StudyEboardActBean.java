/*
 * Holds one act embedded in an e-board as nine strings and lets lists of them cross between
 * screens as Android parcels. writeToParcel writes the fields in one fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must change
 * together. There are only getters, so values come from the parsed answer or from a parcel.
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One act embedded in an e-board. POP_TIME is where it pops up in the e-board video (seconds,
 * number text); PRO_OVER is "Y", "N", "" or a percentage as text. Travels to the catalog tab in
 * the "ActList" parcel list.
 */
public class StudyEboardActBean implements Parcelable {
    /**
     * Android looks up this static CREATOR by name when unparcelling; without it the framework
     * cannot rebuild the bean or arrays of it.
     */
    public static final Creator<StudyEboardActBean> CREATOR = new Creator<StudyEboardActBean>() {
        @Override
        public StudyEboardActBean createFromParcel(Parcel in) {
            return new StudyEboardActBean(in);
        }

        @Override
        public StudyEboardActBean[] newArray(int size) {
            return new StudyEboardActBean[size];
        }
    };
    private String ACT_ID;
    private String ACT_NAME;
    private String ACT_TYPE_ID;
    private String ACT_TYPE_NAME;
    private String NEED_TYPE_CODE;
    private String NEED_POINT;
    private String POINT;
    private String PRO_OVER;
    private String POP_TIME;

    public StudyEboardActBean() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them, ACT_ID first and POP_TIME
     * last; a field added to one method but not the other shifts every later value.
     */
    protected StudyEboardActBean(Parcel in) {
        ACT_ID = in.readString();
        ACT_NAME = in.readString();
        ACT_TYPE_ID = in.readString();
        ACT_TYPE_NAME = in.readString();
        NEED_TYPE_CODE = in.readString();
        NEED_POINT = in.readString();
        POINT = in.readString();
        PRO_OVER = in.readString();
        POP_TIME = in.readString();
    }

    public String getACT_ID() {
        return ACT_ID;
    }

    public String getACT_NAME() {
        return ACT_NAME;
    }

    public String getACT_TYPE_ID() {
        return ACT_TYPE_ID;
    }

    public String getACT_TYPE_NAME() {
        return ACT_TYPE_NAME;
    }

    public String getNEED_TYPE_CODE() {
        return NEED_TYPE_CODE;
    }

    public String getNEED_POINT() {
        return NEED_POINT;
    }

    public String getPOINT() {
        return POINT;
    }

    public String getPRO_OVER() {
        return PRO_OVER;
    }

    public String getPOP_TIME() {
        return POP_TIME;
    }

    /**
     * Returns 0 because the bean holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ACT_ID);
        dest.writeString(ACT_NAME);
        dest.writeString(ACT_TYPE_ID);
        dest.writeString(ACT_TYPE_NAME);
        dest.writeString(NEED_TYPE_CODE);
        dest.writeString(NEED_POINT);
        dest.writeString(POINT);
        dest.writeString(PRO_OVER);
        dest.writeString(POP_TIME);
    }
}
