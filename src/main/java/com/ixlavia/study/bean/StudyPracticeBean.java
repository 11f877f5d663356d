/*
 * Holds one practice parsed from the answer and carries it between screens as a Parcelable. The
 * Parcel constructor reads fields in the exact order writeToParcel writes them: returnApp, the
 * seven topic lists, then OPTION and RESULT, each map as a count followed by its key/value pairs.
 * Any change to the order or type of one write must be mirrored in the matching read, or every
 * later field is read from the wrong place.
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A practice: element 0 of the practice answer. returnApp is "doTest" while it is to be done and
 * "testComplete" once submitted. Topics come in one list per type; the options of each topic are
 * in OPTION under the topic's QASTORE_ID, and the per-topic results in RESULT under the same key.
 * Integrated topics' sub-topics sit beside this object in arrays keyed by their QASTORE_ID.
 */
public class StudyPracticeBean implements Parcelable {
    public static final Creator<StudyPracticeBean> CREATOR = new Creator<StudyPracticeBean>() {
        @Override
        public StudyPracticeBean createFromParcel(Parcel in) {
            return new StudyPracticeBean(in);
        }

        @Override
        public StudyPracticeBean[] newArray(int size) {
            return new StudyPracticeBean[size];
        }
    };
    private String returnApp;
    private List<StudyTopicInfoMapBean> radioList;
    private List<StudyTopicInfoMapBean> whetherList;
    private List<StudyTopicInfoMapBean> checkBoxList;
    private List<StudyTopicInfoMapBean> questionList;
    private List<StudyTopicInfoMapBean> fillList;
    private List<StudyTopicInfoMapBean> pullList;
    private List<StudyTopicInfoMapBean> integratedList;
    /**
     * Looking up a topic's QASTORE_ID gives that topic's option list; a topic with no entry gets
     * null from get.
     */
    private Map<String, List<StudyTopicOptionMapBean>> OPTION;
    private Map<String, StudyPracticeSubmitBean> RESULT;

    public StudyPracticeBean() {
    }

    protected StudyPracticeBean(Parcel in) {
        returnApp = in.readString();
        // createTypedArrayList returns null for a list written as null, so a missing topic type
        // stays null after the round trip rather than becoming empty.
        radioList = in.createTypedArrayList(StudyTopicInfoMapBean.CREATOR);
        whetherList = in.createTypedArrayList(StudyTopicInfoMapBean.CREATOR);
        checkBoxList = in.createTypedArrayList(StudyTopicInfoMapBean.CREATOR);
        questionList = in.createTypedArrayList(StudyTopicInfoMapBean.CREATOR);
        fillList = in.createTypedArrayList(StudyTopicInfoMapBean.CREATOR);
        pullList = in.createTypedArrayList(StudyTopicInfoMapBean.CREATOR);
        integratedList = in.createTypedArrayList(StudyTopicInfoMapBean.CREATOR);
        // Maps travel as a count (-1 for null) followed by that many key/value pairs.
        int optionCount = in.readInt();
        // A count of 0 rebuilds an empty HashMap, which stays distinct from null.
        if (optionCount >= 0) {
            // The rebuilt map is always a HashMap, so whatever entry order the written map had is
            // not kept.
            OPTION = new HashMap<>(optionCount);
            for (int i = 0; i < optionCount; i++) {
                String key = in.readString();
                // The key is read before its list because writeToParcel writes each key
                // immediately followed by its value.
                OPTION.put(key, in.createTypedArrayList(StudyTopicOptionMapBean.CREATOR));
            }
        }
        int resultCount = in.readInt();
        if (resultCount >= 0) {
            RESULT = new HashMap<>(resultCount);
            for (int i = 0; i < resultCount; i++) {
                String key = in.readString();
                // The class loader lets readParcelable find StudyPracticeSubmitBean's CREATOR; a
                // null value written for a key comes back as null.
                RESULT.put(key, (StudyPracticeSubmitBean) in.readParcelable(StudyPracticeSubmitBean.class.getClassLoader()));
            }
        }
    }

    public String getReturnApp() {
        return returnApp;
    }

    public List<StudyTopicInfoMapBean> getRadioList() {
        return radioList;
    }

    public List<StudyTopicInfoMapBean> getWhetherList() {
        return whetherList;
    }

    public List<StudyTopicInfoMapBean> getCheckBoxList() {
        return checkBoxList;
    }

    public List<StudyTopicInfoMapBean> getQuestionList() {
        return questionList;
    }

    public List<StudyTopicInfoMapBean> getFillList() {
        return fillList;
    }

    public List<StudyTopicInfoMapBean> getPullList() {
        return pullList;
    }

    public List<StudyTopicInfoMapBean> getIntegratedList() {
        return integratedList;
    }

    public Map<String, List<StudyTopicOptionMapBean>> getOPTION() {
        return OPTION;
    }

    public Map<String, StudyPracticeSubmitBean> getRESULT() {
        return RESULT;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(returnApp);
        dest.writeTypedList(radioList);
        dest.writeTypedList(whetherList);
        dest.writeTypedList(checkBoxList);
        dest.writeTypedList(questionList);
        dest.writeTypedList(fillList);
        dest.writeTypedList(pullList);
        dest.writeTypedList(integratedList);
        // Writes -1 for a null map so the reader can tell null from empty; the count must equal
        // the number of entries written after it.
        dest.writeInt(OPTION == null ? -1 : OPTION.size());
        if (OPTION != null) {
            for (Map.Entry<String, List<StudyTopicOptionMapBean>> entry : OPTION.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeTypedList(entry.getValue());
            }
        }
        dest.writeInt(RESULT == null ? -1 : RESULT.size());
        if (RESULT != null) {
            for (Map.Entry<String, StudyPracticeSubmitBean> entry : RESULT.entrySet()) {
                dest.writeString(entry.getKey());
                // Flags pass through to each nested result, and writeParcelable stores the class
                // name first so readParcelable can rebuild it.
                dest.writeParcelable(entry.getValue(), flags);
            }
        }
    }
}
