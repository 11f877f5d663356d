package com.ixlavia.study.manager;

import android.content.Context;

import com.ixlavia.androidbase.BaseApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * Records how the study space is used: each hook reports one usage event to the analytics
 * service, named like the other study events ("...EventID"). Hooks run on the main thread from
 * the study screens; before the application context exists they report nothing.
 */
public class StudyManager {
    private static StudyManager instance;

    private StudyManager() {
    }

    public static synchronized StudyManager getInstance() {
        if (instance == null) {
            instance = new StudyManager();
        }
        return instance;
    }

    private void record(String eventId) {
        Context context = BaseApplication.getAppContext();
        if (context != null) {
            MobclickAgent.onEvent(context, eventId);
        }
    }

    /**
     * The course tab of the study space was built.
     */
    public void init() {
        record("StudyCourseEventID");
    }

    /**
     * A video is being studied again from its result screen.
     */
    public void reset() {
        record("VideoRedoEventID");
    }

    public void onToolPageShown() {
        record("StudyToolEventID");
    }

    public void onCourseDataClick() {
        record("CourseDataEventID");
    }

    public void onNoteListClick() {
        record("NoteListEventID");
    }

    public void onShareResourceClick() {
        record("ShareResourceEventID");
    }

    public void onSolveQuestionClick() {
        record("SolveQuestionEventID");
    }

    public void onNoticeClick() {
        record("CourseNoticeEventID");
    }

    public void onLiveClick() {
        record("StudyLiveEventID");
    }

    public void onSolveQuestionOpen() {
        record("SolveQuestionPageEventID");
    }

    public void onAddQuestionOpen() {
        record("AddQuestionClickEventID");
    }

    public void markAddQuestionOpened() {
        record("AddQuestionPageEventID");
    }

    public void markAddQuestionSubmitted() {
        record("AddQuestionSubmitEventID");
    }

    public void prepareNotes() {
        record("NoteListPageEventID");
    }

    /**
     * A new note is about to be written.
     */
    public void clearEditCache() {
        record("NewNoteEventID");
    }

    public void onPublishNoteOpened() {
        record("PublishNotePageEventID");
    }

    public void onNoteCommunionSelected() {
        record("NoteCommunionEventID");
    }

    public void onNoteSecretSelected() {
        record("NoteSecretEventID");
    }

    public void onNoteSaveClicked() {
        record("NoteSaveEventID");
    }
}
