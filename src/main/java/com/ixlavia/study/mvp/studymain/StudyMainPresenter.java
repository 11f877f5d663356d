package com.ixlavia.study.mvp.studymain;

import android.content.Context;
import android.text.TextUtils;

import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.mvp.BasePresenter;

/**
 * Holds the study session of the course home: completes it when the home opens and clears it
 * when the home is left or the user logs out.
 */
public class StudyMainPresenter extends BasePresenter<StudyMainView> {

    public StudyMainPresenter(StudyMainView view) {
        attachView(view);
    }

    /**
     * Ids the screen found empty are read from the preferences again, and the terminal values get
     * the fixed client name when they were cleared.
     */
    public void loadSession(Context context) {
        if (TextUtils.isEmpty(OptionLabels.termCourseId)
                || TextUtils.isEmpty(OptionLabels.classId)
                || TextUtils.isEmpty(OptionLabels.userId)
                || TextUtils.isEmpty(OptionLabels.courseId)) {
            OptionLabels.classId = PreferencesUtils.getString(context, "CLASS_ID");
            OptionLabels.termCourseId = PreferencesUtils.getString(context, "TERMCOURSE_ID");
            OptionLabels.courseId = PreferencesUtils.getString(context, "COURSE_ID");
            OptionLabels.userId = PreferencesUtils.getString(context, "USER_ID");
        }
        if (TextUtils.isEmpty(OptionLabels.platform)) {
            OptionLabels.platform = "IOSPHONE";
        }
        if (TextUtils.isEmpty(OptionLabels.terminal)) {
            OptionLabels.terminal = "IOSPHONE";
        }
    }

    /**
     * Ends the running requests and forgets the course of this session; the next course home
     * copies it from the preferences again.
     */
    public void clearData() {
        unsubscribe();
        OptionLabels.classId = null;
        OptionLabels.termCourseId = null;
        OptionLabels.courseId = null;
        OptionLabels.userId = null;
        OptionLabels.userName = null;
        OptionLabels.courseName = null;
        OptionLabels.chooseId = null;
        OptionLabels.typeId = null;
        OptionLabels.appId = null;
    }
}
