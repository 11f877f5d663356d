/*
 * Holds a main post's fields as text plus its list of comment beans, and parcels the whole tree so
 * the detail screen receives the comments too. Seven strings go first and then the list, in the
 * same order in writeToParcel and in the Parcel constructor. The list is written as typed
 * parcelables and rebuilt through the comment bean's CREATOR, which in turn unparcels each nested
 * map.
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One main post (floor) of a discussion with the comments under it. Travels to the post detail
 * screen as the "DetailData" parcel. FORUM_CONTENT is HTML.
 */
public class StudyCommentBean implements Parcelable {
    public static final Creator<StudyCommentBean> CREATOR = new Creator<StudyCommentBean>() {
        @Override
        public StudyCommentBean createFromParcel(Parcel in) {
            return new StudyCommentBean(in);
        }

        @Override
        public StudyCommentBean[] newArray(int size) {
            return new StudyCommentBean[size];
        }
    };
    private String USER_ID;
    private String FORUM_REPLY_ID;
    private String USER_NAME;
    private String IMG_PATH;
    private String REPLY_TITLE;
    private String FORUM_CONTENT;
    private String CREATED_DT;
    /**
     * Comments under this post, each wrapping its fields in a map object.
     */
    private List<StudyCommentSubBean> REPLY_LIST;

    public StudyCommentBean() {
    }

    protected StudyCommentBean(Parcel in) {
        USER_ID = in.readString();
        FORUM_REPLY_ID = in.readString();
        USER_NAME = in.readString();
        IMG_PATH = in.readString();
        REPLY_TITLE = in.readString();
        FORUM_CONTENT = in.readString();
        CREATED_DT = in.readString();
        // Must stay last, matching writeTypedList at the end of writeToParcel; a null list is
        // written as a marker and comes back null rather than empty.
        REPLY_LIST = in.createTypedArrayList(StudyCommentSubBean.CREATOR);
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public String getFORUM_REPLY_ID() {
        return FORUM_REPLY_ID;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public String getIMG_PATH() {
        return IMG_PATH;
    }

    public String getREPLY_TITLE() {
        return REPLY_TITLE;
    }

    public String getFORUM_CONTENT() {
        return FORUM_CONTENT;
    }

    public String getCREATED_DT() {
        return CREATED_DT;
    }

    public List<StudyCommentSubBean> getREPLY_LIST() {
        return REPLY_LIST;
    }

    @Override
    public int describeContents() {
        // 0 because no field carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(USER_ID);
        dest.writeString(FORUM_REPLY_ID);
        dest.writeString(USER_NAME);
        dest.writeString(IMG_PATH);
        dest.writeString(REPLY_TITLE);
        dest.writeString(FORUM_CONTENT);
        dest.writeString(CREATED_DT);
        dest.writeTypedList(REPLY_LIST);
    }
}
