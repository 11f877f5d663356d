package com.ixlavia.study.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.study.activitys.StudyCaseAnalysisActivity;
import com.ixlavia.study.activitys.StudyDiscussionActivity;
import com.ixlavia.study.activitys.StudyEboardActivity;
import com.ixlavia.study.activitys.StudyExamActivity;
import com.ixlavia.study.activitys.StudyPracticeActivity;
import com.ixlavia.study.activitys.StudyQuestionNairesActivity;
import com.ixlavia.study.activitys.StudyReadActivity;
import com.ixlavia.study.activitys.StudyVideoActivity;

/**
 * Opens an act of a task on the screen for its type and remembers it as the task's last studied
 * act. The act is saved in preferences under "ActId", "ActName", "ActType", "TaskId" and "Title",
 * each followed by the task id, which the section list reads back for its "last studied" bar.
 */
public class StudyActRecorder {
    // Act type codes (ACT_TYPE_ID).
    private static final String TYPE_READ = "BACT001";
    private static final String TYPE_EXAM = "BACT002";
    private static final String TYPE_PRACTICE = "BACT003";
    private static final String TYPE_VIDEO = "BACT004";
    private static final String TYPE_QUESTIONNAIRE = "BACT005";
    private static final String TYPE_DISCUSSION = "BACT006";
    private static final String TYPE_CASE_ANALYSIS = "BACT007";
    private static final String TYPE_EBOARD = "BACT014";

    /**
     * Every act screen gets ActId, TaskId, ActType, OpenType, Title and Progress ("Y" when the act
     * is already completed). An act type with no screen is not saved and shows a hint instead.
     */
    public void record(Context context, String actName, String actId, String taskId, String actType,
                       String title, String progress, int openType) {
        Class<? extends Activity> screen = screenFor(actType);
        if (screen == null) {
            ToastTool.showToast("暂不支持该类型的学习活动", ToastTool.Common);
            return;
        }
        PreferencesUtils.putString(context, "ActId" + taskId, actId);
        PreferencesUtils.putString(context, "ActName" + taskId, actName);
        PreferencesUtils.putString(context, "ActType" + taskId, actType);
        PreferencesUtils.putString(context, "TaskId" + taskId, taskId);
        PreferencesUtils.putString(context, "Title" + taskId, title);

        Bundle bundle = new Bundle();
        bundle.putString("ActId", actId);
        bundle.putString("TaskId", taskId);
        bundle.putString("ActType", actType);
        bundle.putInt("OpenType", openType);
        bundle.putString("Title", title);
        bundle.putString("Progress", progress);
        Intent intent = new Intent(context, screen);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private Class<? extends Activity> screenFor(String actType) {
        if (actType == null) {
            return null;
        }
        switch (actType) {
            case TYPE_VIDEO:
                return StudyVideoActivity.class;
            case TYPE_EBOARD:
                return StudyEboardActivity.class;
            case TYPE_READ:
                return StudyReadActivity.class;
            case TYPE_EXAM:
                return StudyExamActivity.class;
            case TYPE_PRACTICE:
                return StudyPracticeActivity.class;
            case TYPE_QUESTIONNAIRE:
                return StudyQuestionNairesActivity.class;
            case TYPE_DISCUSSION:
                return StudyDiscussionActivity.class;
            case TYPE_CASE_ANALYSIS:
                return StudyCaseAnalysisActivity.class;
            default:
                return null;
        }
    }
}
