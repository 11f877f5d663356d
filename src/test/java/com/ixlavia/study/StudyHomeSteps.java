package com.ixlavia.study;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.androidbase.widget.CustomViewPager;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.activitys.StudyMainActivity;
import com.ixlavia.study.activitys.StudyOfflineCacheActivity;
import com.ixlavia.study.activitys.StudySectionActivity;
import com.ixlavia.study.utils.StudyActRecorder;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the study tests: entering a course as the app does, its tabs and tools, acts, sections and offline cache. */
public final class StudyHomeSteps {

    /** The screens a test opened, closed after it so their players and subscriptions do not live on. */
    private static final List<Activity> OPENED = new ArrayList<>();

    private StudyHomeSteps() {
    }

    /** The preferences the course list writes when a course is opened (CourseStudyFragment.openCourse): course c1 (高等数学) of class cl1. */
    public static void writeCoursePreferences(String termCourseId, String userId, boolean eeFlag) {
        Context c = AppRun.context();
        PreferencesUtils.putString(c, "CLASS_ID", "cl1");
        PreferencesUtils.putString(c, "COURSE_ID", "c1");
        PreferencesUtils.putString(c, "TERMCOURSE_ID", termCourseId);
        PreferencesUtils.putString(c, "USER_ID", userId);
        PreferencesUtils.putString(c, "USER_NAME", "张三");
        PreferencesUtils.putBoolean(c, "EEFlag", eeFlag);
        PreferencesUtils.putString(c, "COURSE_NAME", "高等数学");
        PreferencesUtils.putString(c, "CHOOSE_ID", "ch1");
        PreferencesUtils.putString(c, "TYPE_ID", "APP038");
        PreferencesUtils.putString(c, "APP_ID", "MAPP071001");
    }

    /** Student u1's course c1 (高等数学, class cl1) opened as the course list opens it. */
    public static FragmentActivity openCourse() throws Exception {
        return openCourse("tc1", "u1", false);
    }

    /** Writes the preferences CourseStudyFragment.openCourse writes, then starts the course home it starts. */
    public static FragmentActivity openCourse(String termCourseId, String userId, boolean eeFlag) throws Exception {
        writeCoursePreferences(termCourseId, userId, eeFlag);
        FragmentActivity home = (FragmentActivity) AppRun.start(new Intent(AppRun.context(), StudyMainActivity.class));
        AppRun.idle(300);
        return home;
    }

    /** The course home of openCourse(), with no subscribers of earlier tests' screens left on the EventBus. */
    public static FragmentActivity studySpace() throws Exception {
        AppRun.resetEventBus();
        return openCourse();
    }

    /** Checks a tab's radio button on the course home and returns the fragment it shows. */
    public static Fragment tab(FragmentActivity home, int radioId) throws InterruptedException {
        ((RadioGroup) home.findViewById(R.id.tab_rg_menu)).check(radioId);
        AppRun.idle(200);
        return home.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    /** Taps a tile of the tools tab and returns the screen it opens. */
    public static Activity tool(Activity main, int position) throws Exception {
        ((RadioButton) main.findViewById(R.id.tab_rb_tool)).performClick();
        AppRun.idle(200);
        GridView grid = (GridView) main.findViewById(R.id.toolGridView);
        grid.performItemClick(grid.getChildAt(position), position, position);
        return AppRun.next(main, 2000);
    }

    /**
     * Student 2024001 opens course c1 from the course list: the list's preferences, then what the
     * course home copies from them into OptionLabels. Returns a plain screen to open acts from.
     */
    public static Activity enterCourse() throws Exception {
        AppRun.resetClickDebounce();
        ((Application) AppRun.context()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                OPENED.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        writeCoursePreferences("tc1", "u1", false);
        OptionLabels.classId = "cl1";
        OptionLabels.termCourseId = "tc1";
        OptionLabels.courseId = "c1";
        OptionLabels.userId = "u1";
        OptionLabels.userName = "张三";
        OptionLabels.eeFlag = false;
        OptionLabels.courseName = "高等数学";
        OptionLabels.chooseId = "ch1";
        OptionLabels.typeId = "APP038";
        OptionLabels.appId = "MAPP071001";
        OptionLabels.platform = "IOSPHONE";
        OptionLabels.terminal = "IOSPHONE";
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Destroys every screen the test opened after enterCourse (Robolectric leaves them resumed). */
    public static void closeAll() {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            Activity activity = OPENED.get(i);
            if (!activity.isDestroyed()) {
                try {
                    ActivityController.of(activity).pause().stop().destroy();
                } catch (RuntimeException e) {
                    // A screen that cannot be closed cleanly is left as it is.
                }
            }
        }
        OPENED.clear();
    }

    /** Opens an act from the study space of openCourse() the way the section list does (OpenType 1, not done yet), and lets it load. */
    public static Activity openActInStudySpace(String taskId, String actName, String actId, String actType) throws Exception {
        Activity screen = openAct(studySpace(), taskId, actName, actId, actType, "N");
        AppRun.idle(800);
        return screen;
    }

    /** Opens an act of task t1 the way a row of the section list does (OpenType 1), and returns its screen. */
    public static Activity openAct(Activity from, String actName, String actId, String actType, String progress) throws Exception {
        return openAct(from, "t1", actName, actId, actType, progress);
    }

    public static Activity openAct(Activity from, String taskId, String actName, String actId, String actType, String progress)
            throws Exception {
        new StudyActRecorder().record(from, actName, actId, taskId, actType, actName, progress, 1);
        return AppRun.next(from, 1000);
    }

    /** Video act a1 (函数的定义, watched to 33%) opened from the section list, left to start playing. */
    public static Activity openFunctionVideo(Activity from) throws Exception {
        Activity video = openAct(from, "函数的定义（视频）", "a1", "BACT004", "33");
        AppRun.idle(1500);
        return video;
    }

    /** The list of the screen's page fragment at this index, which must be of the given type. */
    public static RecyclerView pageList(Activity screen, Class<? extends Fragment> type, int index) {
        Fragment page = type.cast(((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(index));
        return page.getView().findViewById(R.id.recyclerView);
    }

    /** Taps the item at this position of a list. */
    public static void clickItem(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The question page an exam or practice screen (and its analysis) shows now. */
    public static View questionPage(Activity paper) {
        CustomViewPager pager = paper.findViewById(R.id.viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Taps an option of the shown question. */
    public static void chooseOption(Activity paper, int position) {
        clickItem((RecyclerView) questionPage(paper).findViewById(R.id.recyclerView), position);
    }

    /** Types the answers into the blanks of the shown fill-in question, as its page's script reports them. */
    public static void fillBlanks(Activity paper, String... answers) throws Exception {
        Object input = shadowOf((WebView) questionPage(paper).findViewById(R.id.questionContent)).getJavascriptInterface("input");
        for (int i = 0; i < answers.length; i++) {
            input.getClass().getMethod("checkChange", String.class, String.class).invoke(input, String.valueOf(i + 1), answers[i]);
        }
    }

    /** For each blank of the shown pull-down question in turn, opens it from its page's script and taps the option. */
    public static void chooseInBlanks(Activity paper, int... options) throws Exception {
        Object blanks = shadowOf((WebView) questionPage(paper).findViewById(R.id.questionContent)).getJavascriptInterface("jsInterface");
        for (int i = 0; i < options.length; i++) {
            blanks.getClass().getMethod("call", String.class).invoke(blanks, String.valueOf(i + 1));
            chooseOption(paper, options[i]);
        }
    }

    /** The server's record of an act the student has done, with the points it gave. */
    public static void recordActDone(StubServer server, String userId, String actId, String point) {
        JsonObject progress = new JsonObject();
        progress.addProperty("USER_ID", userId);
        progress.addProperty("ACT_ID", actId);
        progress.addProperty("PRO_OVER", "Y");
        progress.addProperty("POINT", point);
        server.table("studyProgress").add(progress);
    }

    /** Types into the screen's search box and presses the keyboard's search key. */
    public static void search(Activity screen, String text) throws InterruptedException {
        EditText search = screen.findViewById(R.id.txt_seachStr);
        search.requestFocus();
        // Robolectric keeps the activity's focused view apart from the view tree.
        shadowOf(screen).setCurrentFocus(search);
        search.setText(text);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.idle(500);
    }

    /** The section screen as the course tab starts it for a task (the other scores as the server gives them). */
    public static Activity sectionScreen(String taskId, String mustAct, String proOver) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("TaskId", taskId);
        extras.putString("TotalSocre", "25");
        extras.putString("Socre", "0");
        extras.putString("ProOver", proOver);
        extras.putString("MustAct", mustAct);
        return AppRun.start(new Intent(AppRun.context(), StudySectionActivity.class).putExtras(extras));
    }

    /** The offline cache screen as the section screen's download button opens it. */
    public static Activity offlineCache(String taskId) throws Exception {
        Activity screen = AppRun.start(new Intent(AppRun.context(), StudyOfflineCacheActivity.class).putExtra("taskId", taskId));
        AppRun.until(() -> ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildCount() > 1, 5000);
        return screen;
    }

    /** The offline cache screen's row of the act. */
    public static View offlineCacheRow(Activity screen, String act) {
        return AppRun.row((RecyclerView) screen.findViewById(R.id.recyclerView), act);
    }

    /**
     * On a device, binding FileDownloader's service starts it (in its own process) and there is free
     * space to save to; under Robolectric the service is built and bound here, and the data partition
     * and the shared materials' download folder given 2 GB free. Sharing one JVM, the service takes
     * over the message flow the app side reads, so the app side's receiver is put back.
     */
    public static void deviceForDownloads() {
        Application app = (Application) AppRun.context();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get().onBind(intent);
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
        ShadowStatFs.registerStats(app.getFilesDir(), 1000000, 500000, 500000);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 500000, 500000);
        ShadowStatFs.registerStats(OptionLabels.DOWNLOAD_DIR, 1000000, 500000, 500000);
    }

    /**
     * Stops the downloads and lets go of the service, as leaving the app does; FileDownloader is a
     * process-wide singleton, and the next test must bind its own service.
     */
    public static void releaseDownloads() {
        FileDownloader.getImpl().pauseAll();
        FileDownloader.getImpl().unBindService();
    }

    /** A test with the stand-in server, course c1 opened and the device ready for downloads before it, downloads let go after it. */
    public abstract static class WithStandInServerAndDownloads extends AppRun.WithStandInServer {

        @Before
        public void openCourseForDownloads() throws Exception {
            openCourse();
            deviceForDownloads();
        }

        @After
        public void releaseTheDownloads() {
            releaseDownloads();
        }
    }

    /** A test with the stand-in server whose act screens, opened after enterCourse, are closed after it. */
    public abstract static class WithStandInServerClosingScreens extends AppRun.WithStandInServer {

        @After
        public void closeOpenedScreens() {
            closeAll();
        }
    }
}
