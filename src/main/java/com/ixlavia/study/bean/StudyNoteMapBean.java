/*
 * Holds one note as six strings and parcels them between the note screens. Title, content and the
 * sharing flag have setters, so a screen can edit the note in place before passing it on, while
 * id, author and date stay as received. The Parcel constructor reads the fields in the order
 * writeToParcel writes them.
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One note. IS_COMMUNION is "Y" when shared with classmates. Travels between the note screens as
 * a parcel.
 */
public class StudyNoteMapBean implements Parcelable {
    public static final Creator<StudyNoteMapBean> CREATOR = new Creator<StudyNoteMapBean>() {
        @Override
        public StudyNoteMapBean createFromParcel(Parcel in) {
            return new StudyNoteMapBean(in);
        }

        @Override
        public StudyNoteMapBean[] newArray(int size) {
            return new StudyNoteMapBean[size];
        }
    };
    private String NOTE_ID;
    private String NOTE_TITLE;
    private String NOTE_CONTENT;
    private String REALNAME;
    private String CREATED_DT;
    private String IS_COMMUNION;

    public StudyNoteMapBean() {
    }

    /**
     * Reads NOTE_ID through IS_COMMUNION in writeToParcel's order; a field added to only one of
     * the two methods shifts every later value.
     */
    protected StudyNoteMapBean(Parcel in) {
        NOTE_ID = in.readString();
        NOTE_TITLE = in.readString();
        NOTE_CONTENT = in.readString();
        REALNAME = in.readString();
        CREATED_DT = in.readString();
        IS_COMMUNION = in.readString();
    }

    public String getNOTE_ID() {
        return NOTE_ID;
    }

    public String getNOTE_TITLE() {
        return NOTE_TITLE;
    }

    public void setNOTE_TITLE(String NOTE_TITLE) {
        this.NOTE_TITLE = NOTE_TITLE;
    }

    public String getNOTE_CONTENT() {
        return NOTE_CONTENT;
    }

    public void setNOTE_CONTENT(String NOTE_CONTENT) {
        this.NOTE_CONTENT = NOTE_CONTENT;
    }

    public String getREALNAME() {
        return REALNAME;
    }

    public String getCREATED_DT() {
        return CREATED_DT;
    }

    public String getIS_COMMUNION() {
        return IS_COMMUNION;
    }

    /**
     * Takes "Y" to mark the note shared with classmates; the value is stored as given, with no
     * check.
     */
    public void setIS_COMMUNION(String IS_COMMUNION) {
        this.IS_COMMUNION = IS_COMMUNION;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(NOTE_ID);
        dest.writeString(NOTE_TITLE);
        dest.writeString(NOTE_CONTENT);
        dest.writeString(REALNAME);
        dest.writeString(CREATED_DT);
        dest.writeString(IS_COMMUNION);
    }
}
