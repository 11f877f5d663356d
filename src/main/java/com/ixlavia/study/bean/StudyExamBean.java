/*
 * Carries one exam paper between Android components: its name, option lists keyed by string,
 * classified groups, topic list, work list, answer results keyed by string, and several status and
 * score strings. Plain getters and setters hold the state, and writeToParcel together with the
 * Parcel constructor flattens and rebuilds it. The two must write and read the same fields in the
 * same order, because a Parcel has no field names, so a new field has to go in at the same
 * position in both. CREATOR is what Android uses to rebuild instances from a Parcel.
 */
package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyExamBean implements Parcelable {
    /**
     * Android looks this static field up by name to unparcel the class; createFromParcel hands the
     * work to the Parcel constructor.
     */
    public static final Creator<StudyExamBean> CREATOR = new Creator<StudyExamBean>() {
        @Override
        public StudyExamBean createFromParcel(Parcel in) {
            return new StudyExamBean(in);
        }

        @Override
        public StudyExamBean[] newArray(int size) {
            return new StudyExamBean[size];
        }
    };
    private String returnApp;
    //试卷名称
    private String TASK_NAME;
    //是否是需要分类的综合题.
    private String HAS_CLASSIFIED;
    //试卷选项.
    private Map<String, List<StudyTopicOptionMapBean>> OPTION;
    private String WORK_STUD_STATUS;
    private List<StudyExamClassifiedMapBean> CLASSIFIED;
    //题目列表.
    private List<StudyTopicInfoMapBean> topicInfoMapBeanList;

    private StudyExamWorkListMapBean workList;
    private String qaIdsStr;
    private String LAST_WORK_POINT;
    //老师回复
    private String TEACHER_REPLY;
    //是否需要求助
    private String HELP_FLG;
    private String HELP_MESSAGE;
    //考试次数
    private String workCount;
    //访问考试的用户ID
    private String WORK_USER_ID;
    /**
     * Parcelled with the same count-then-pairs layout as OPTION, but each value is written as a
     * single Parcelable.
     */
    private Map<String, StudyExamResultBean> RESULT;

    private String MY_NEED_POINT;
    //得分
    private String WORK_POINT;

    /**
     * Used when the fields are filled through setters instead of from a Parcel.
     */
    public StudyExamBean() {
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; one mismatch shifts every later
     * read and yields wrong values or a failed read.
     */
    protected StudyExamBean(Parcel in) {
        returnApp = in.readString();
        TASK_NAME = in.readString();
        HAS_CLASSIFIED = in.readString();
        // A null map on the writing side is written as count 0, so OPTION comes back as an empty
        // HashMap rather than null.
        int count = in.readInt();
        OPTION = new HashMap<>(count);
        for (int i = 0; i < count; i++) {
            String key = in.readString();
            // A list written from null comes back as null here, so a key can map to a null list.
            List<StudyTopicOptionMapBean> option = in.createTypedArrayList(StudyTopicOptionMapBean.CREATOR);
            OPTION.put(key, option);
        }
        // These lists keep null across the round trip: writeTypedList writes a -1 marker for null
        // and createTypedArrayList returns null for it.
        CLASSIFIED = in.createTypedArrayList(StudyExamClassifiedMapBean.CREATOR);
        topicInfoMapBeanList = in.createTypedArrayList(StudyTopicInfoMapBean.CREATOR);

        // The class loader is needed so the Parcelable's CREATOR can be found.
        workList = in.readParcelable(StudyExamWorkListMapBean.class.getClassLoader());
        qaIdsStr = in.readString();
        WORK_STUD_STATUS = in.readString();
        LAST_WORK_POINT = in.readString();
        TEACHER_REPLY = in.readString();
        HELP_FLG = in.readString();
        HELP_MESSAGE = in.readString();
        workCount = in.readString();
        WORK_USER_ID = in.readString();
        // Same layout as OPTION; with count 0 RESULT becomes an empty map, never null.
        int resultCount = in.readInt();
        RESULT = new HashMap<>(resultCount);
        for (int i = 0; i < resultCount; i++) {
            String key = in.readString();
            // Read with the result class's loader, matching writeParcelable on the write side.
            StudyExamResultBean resultBean = in.readParcelable(StudyExamResultBean.class.getClassLoader());
            RESULT.put(key, resultBean);
        }
        MY_NEED_POINT = in.readString();
        WORK_POINT = in.readString();
    }

    public List<StudyExamClassifiedMapBean> getCLASSIFIED() {
        return CLASSIFIED;
    }

    public String getHAS_CLASSIFIED() {
        return HAS_CLASSIFIED;
    }

    public String getHELP_FLG() {
        return HELP_FLG;
    }

    public String getHELP_MESSAGE() {
        return HELP_MESSAGE;
    }

    public String getLAST_WORK_POINT() {
        return LAST_WORK_POINT;
    }

    public String getMY_NEED_POINT() {
        return MY_NEED_POINT;
    }

    public Map<String, List<StudyTopicOptionMapBean>> getOPTION() {
        return OPTION;
    }

    public String getQaIdsStr() {
        return qaIdsStr;
    }


    public Map<String, StudyExamResultBean> getRESULT() {
        return RESULT;
    }

    public String getReturnApp() {
        return returnApp;
    }

    public String getTASK_NAME() {
        return TASK_NAME;
    }

    public String getTEACHER_REPLY() {
        return TEACHER_REPLY;
    }

    public List<StudyTopicInfoMapBean> getTopicInfoMapBeanList() {
        return topicInfoMapBeanList;
    }

    public String getWORK_POINT() {
        return WORK_POINT;
    }

    public String getWORK_STUD_STATUS() {
        return WORK_STUD_STATUS;
    }

    public String getWORK_USER_ID() {
        return WORK_USER_ID;
    }

    public String getWorkCount() {
        return workCount;
    }

    public StudyExamWorkListMapBean getWorkList() {
        return workList;
    }

    public void setCLASSIFIED(List<StudyExamClassifiedMapBean> CLASSIFIED) {
        this.CLASSIFIED = CLASSIFIED;
    }

    public void setHAS_CLASSIFIED(String HAS_CLASSIFIED) {
        this.HAS_CLASSIFIED = HAS_CLASSIFIED;
    }

    public void setHELP_FLG(String HELP_FLG) {
        this.HELP_FLG = HELP_FLG;
    }

    public void setHELP_MESSAGE(String HELP_MESSAGE) {
        this.HELP_MESSAGE = HELP_MESSAGE;
    }

    public void setLAST_WORK_POINT(String LAST_WORK_POINT) {
        this.LAST_WORK_POINT = LAST_WORK_POINT;
    }

    public void setMY_NEED_POINT(String MY_NEED_POINT) {
        this.MY_NEED_POINT = MY_NEED_POINT;
    }

    public void setOPTION(Map<String, List<StudyTopicOptionMapBean>> OPTION) {
        this.OPTION = OPTION;
    }

    public void setQaIdsStr(String qaIdsStr) {
        this.qaIdsStr = qaIdsStr;
    }

    public void setRESULT(Map<String, StudyExamResultBean> RESULT) {
        this.RESULT = RESULT;
    }

    public void setReturnApp(String returnApp) {
        this.returnApp = returnApp;
    }

    public void setTASK_NAME(String TASK_NAME) {
        this.TASK_NAME = TASK_NAME;
    }

    public void setTEACHER_REPLY(String TEACHER_REPLY) {
        this.TEACHER_REPLY = TEACHER_REPLY;
    }

    public void setTopicInfoMapBeanList(List<StudyTopicInfoMapBean> topicInfoMapBeanList) {
        this.topicInfoMapBeanList = topicInfoMapBeanList;
    }

    public void setWORK_POINT(String WORK_POINT) {
        this.WORK_POINT = WORK_POINT;
    }

    public void setWORK_STUD_STATUS(String WORK_STUD_STATUS) {
        this.WORK_STUD_STATUS = WORK_STUD_STATUS;
    }

    public void setWORK_USER_ID(String WORK_USER_ID) {
        this.WORK_USER_ID = WORK_USER_ID;
    }

    public void setWorkCount(String workCount) {
        this.workCount = workCount;
    }

    public void setWorkList(StudyExamWorkListMapBean workList) {
        this.workList = workList;
    }

    /**
     * True for both null and an empty list, so callers need no separate null check.
     */
    public boolean topicIsEmpty() {
        return topicInfoMapBeanList == null || topicInfoMapBeanList.size() <= 0;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(returnApp);
        dest.writeString(TASK_NAME);
        dest.writeString(HAS_CLASSIFIED);
        // Writes 0 for null so the reader allocates an empty map and reads no entries.
        dest.writeInt(OPTION == null ? 0 : OPTION.size());
        if (OPTION != null) {
            // Entries go out in the map's iteration order; the reader re-inserts them by key, so
            // that order does not matter.
            for (Map.Entry<String, List<StudyTopicOptionMapBean>> entry : OPTION.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeTypedList(entry.getValue());
            }
        }
        dest.writeTypedList(CLASSIFIED);
        dest.writeTypedList(topicInfoMapBeanList);
        dest.writeParcelable(workList, flags);
        dest.writeString(qaIdsStr);
        dest.writeString(WORK_STUD_STATUS);
        dest.writeString(LAST_WORK_POINT);
        dest.writeString(TEACHER_REPLY);
        dest.writeString(HELP_FLG);
        dest.writeString(HELP_MESSAGE);
        dest.writeString(workCount);
        dest.writeString(WORK_USER_ID);
        //RESULT是个map.这里要单独处理了.
        int count = RESULT == null ? 0 : RESULT.size() > 0 ? RESULT.size() : 0;
        dest.writeInt(count);
        if (RESULT != null && RESULT.size() > 0) {
            for (Map.Entry<String, StudyExamResultBean> entry : RESULT.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeParcelable(entry.getValue(), flags);
            }
        }

        // Written last to match the constructor, which reads these two after the RESULT entries.
        dest.writeString(MY_NEED_POINT);
        dest.writeString(WORK_POINT);
    }
}
