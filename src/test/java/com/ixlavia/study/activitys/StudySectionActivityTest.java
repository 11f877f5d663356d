/*
 * Tests the section screen of a task: the score header, act rows with their completion, opening an
 * act, the more menu and the download button. It also covers the last studied act, which is kept
 * in preferences under "ActId" plus the task id, and a refresh after StudyRefreshEvent.
 * openTaskFromCourseTab reaches the screen by tapping the course home; startSection starts it
 * directly with a task id, a required act count and a progress value. courseRefreshes collects
 * each StudyCourseRefreshEvent that the bus delivers to onCourseRefresh, so the last test can
 * check when one is posted.
 */
package com.ixlavia.study.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;
import com.ixlavia.study.StudyHomeSteps;
import com.ixlavia.study.event.StudyCourseRefreshEvent;
import com.ixlavia.study.event.StudyRefreshEvent;
import com.ixlavia.study.widget.StudyProgressView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S6: a task's chapters and acts with their completion, the last studied act, the task's intro, comments and download. */
@RunWith(RobolectricTestRunner.class)
public class StudySectionActivityTest extends AppRun.WithStandInServerAndEvents {

    /**
     * Filled only by onCourseRefresh; it stays empty until the section screen posts a course
     * refresh.
     */
    private final List<Object> courseRefreshes = new ArrayList<>();

    @Subscribe
    public void onCourseRefresh(StudyCourseRefreshEvent event) {
        courseRefreshes.add(event);
    }

    @Test
    public void showsTheTasksActsWithProgressAndOpensOne() throws Exception {
        Activity section = openTaskFromCourseTab();
        assertEquals("1.1 函数", AppRun.text(section, R.id.courseTitle));
        assertEquals("50", AppRun.text(section, R.id.totalSocre));
        assertEquals("5", AppRun.text(section, R.id.socre));
        assertEquals("20%", AppRun.text(section, R.id.schedule));
        RecyclerView acts = section.findViewById(R.id.recyclerView);
        // Chapter headers are rows of the same list as the acts.
        assertNotNull(AppRun.row(acts, "一、函数的概念"));
        View video = AppRun.row(acts, "函数的定义（视频）");
        assertTrue(AppRun.texts(video).contains("视频 · 必修"));
        assertEquals(-33f, ((StudyProgressView) video.findViewById(R.id.stateBar)).getPercent(), 0f);
        // The done icon shows only for finished acts; the reading act is done in the server data.
        assertEquals(View.VISIBLE, AppRun.row(acts, "基本初等函数（阅读）").findViewById(R.id.stateIcon).getVisibility());

        video.performClick();
        // getNextStartedActivity removes the intent it returns, so later calls see only newer
        // starts.
        Intent opened = shadowOf(section).getNextStartedActivity();
        assertEquals(StudyVideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("a1", opened.getStringExtra("ActId"));
        assertEquals("33", opened.getStringExtra("Progress"));
        // Tapping an act also makes it the last studied act shown in the header.
        assertTrue(AppRun.texts(section).contains("上次学到:函数的定义（视频）"));
        AppRun.idle(300);
        // After the idle, the server has page views for task t1 (code C002) and for act a1 (code
        // C003, user u1).
        assertNotNull(server.first("pageViews", "id", "t1", "code", "C002"));
        assertNotNull(server.first("pageViews", "id", "a1", "code", "C003", "userId", "u1"));
    }

    @Test
    public void moreMenuOpensIntroAndCommentsAndDownloadOpensTheOfflineCache() throws Exception {
        Activity section = openTaskFromCourseTab();
        AppRun.tap(section.findViewById(R.id.btn_more));
        // The menu is a PopupWindow, found through the application shadow's latest popup.
        AppRun.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.llayout_intro));
        Intent intro = shadowOf(section).getNextStartedActivity();
        assertEquals(StudyCourseInfoActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals("<p>理解函数的概念，掌握基本初等函数的性质。</p>", intro.getStringExtra("intro"));

        AppRun.tap(section.findViewById(R.id.btn_more));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.llayout_comment).performClick();
        Intent comments = shadowOf(section).getNextStartedActivity();
        assertEquals(StudyCourseCommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("t1", comments.getStringExtra("TaskId"));
        // Choosing a menu item also dismisses the menu.
        assertFalse(menu.isShowing());

        AppRun.tap(section.findViewById(R.id.btn_download));
        Intent download = shadowOf(section).getNextStartedActivity();
        assertEquals(StudyOfflineCacheActivity.class.getName(), download.getComponent().getClassName());
        // The download screen receives the task under "taskId", while the comment screen uses
        // "TaskId".
        assertEquals("t1", download.getStringExtra("taskId"));
    }

    @Test
    public void scoreHeaderShowsTheTasksCompletion() throws Exception {
        StudyHomeSteps.openCourse();
        // Each pair is a progress value and the completion it should show: "Y" gives 100%, "N" or
        // "" gives 0%, and a number n gives n%.
        String[][] cases = {{"Y", "100%"}, {"N", "0%"}, {"", "0%"}, {"45", "45%"}};
        for (String[] c : cases) {
            // All three startSection cases use required act count "5".
            Activity section = startSection("t2", "5", c[0]);
            assertEquals(c[1], AppRun.text(section, R.id.schedule));
        }
        // a task without required acts has no score header
        assertNull(startSection("t3", "0", "").findViewById(R.id.schedule));
    }

    @Test
    public void lastStudiedActIsShownAndReopened() throws Exception {
        StudyHomeSteps.openCourse();
        Activity first = startSection("t1", "5", "20");
        // The rows load after the screen starts, so the test waits for the row before tapping it.
        AppRun.untilShown(first, "基本初等函数（阅读）");
        AppRun.row(first.findViewById(R.id.recyclerView), "基本初等函数（阅读）").performClick();
        // Tapping an act stores its id under "ActId" + task id, here "ActIdt1".
        assertEquals("a2", PreferencesUtils.getString(AppRun.context(), "ActIdt1"));

        Activity again = startSection("t1", "5", "20");
        // A fresh screen for the same task reads the stored id back and shows it in the header.
        AppRun.untilShown(again, "上次学到:基本初等函数（阅读）");
        again.findViewById(R.id.lastStudyLayout).performClick();
        Intent opened = shadowOf(again).getNextStartedActivity();
        assertEquals(StudyReadActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("a2", opened.getStringExtra("ActId"));
        // The last studied act reopens as a read act with its done progress "Y" and title "阅读".
        assertEquals("Y", opened.getStringExtra("Progress"));
        assertEquals("阅读", opened.getStringExtra("Title"));
    }

    @Test
    public void anActDoneElsewhereRefreshesTheListAndTheCourseOnLeaving() throws Exception {
        Activity section = openTaskFromCourseTab();
        View video = AppRun.row(section.findViewById(R.id.recyclerView), "函数的定义（视频）");
        assertEquals(View.GONE, video.findViewById(R.id.stateIcon).getVisibility());
        // The server row is changed in place, so the next fetch reports a1 as done with 10 points.
        JsonObject progress = server.first("studyProgress", "USER_ID", "u1", "ACT_ID", "a1");
        progress.addProperty("PRO_OVER", "Y");
        progress.addProperty("POINT", "10");

        // The event makes the screen fetch its acts again; the wait allows up to 5 s for the icon
        // to show.
        EventBus.getDefault().post(new StudyRefreshEvent());
        AppRun.until(() -> {
            View row = AppRun.row(section.findViewById(R.id.recyclerView), "函数的定义（视频）");
            return row != null && row.findViewById(R.id.stateIcon).getVisibility() == View.VISIBLE;
        }, 5000);
        video = AppRun.row(section.findViewById(R.id.recyclerView), "函数的定义（视频）");
        assertEquals(View.VISIBLE, video.findViewById(R.id.stateIcon).getVisibility());
        // No course refresh is posted while the screen stays open.
        assertTrue(courseRefreshes.isEmpty());
        AppRun.tap(section.findViewById(R.id.btn_back));
        // Leaving through the back button posts exactly one course refresh.
        assertEquals(1, courseRefreshes.size());
    }

    /** Taps task 1.1 on the course tab of the course home, as a student does; waits for its acts' completion. */
    private static Activity openTaskFromCourseTab() throws Exception {
        FragmentActivity home = StudyHomeSteps.openCourse();
        AppRun.untilShown(home, "1.1 函数");
        // The task row sits inside a nested RecyclerView of the home list, so its parent is the
        // list to tap in.
        RecyclerView tasks = (RecyclerView) AppRun.row(home.findViewById(R.id.recyclerView), "1.1 函数").getParent();
        AppRun.row(tasks, "1.1 函数").performClick();
        Activity section = AppRun.next(home, 2000);
        // The reading act's done icon shows that the completion data has arrived, so callers can
        // read progress from the rows.
        AppRun.until(() -> {
            View read = AppRun.row(section.findViewById(R.id.recyclerView), "基本初等函数（阅读）");
            return read != null && read.findViewById(R.id.stateIcon).getVisibility() == View.VISIBLE;
        }, 5000);
        return section;
    }

    /** The section screen as the course tab starts it for a task, after a moment. */
    private static Activity startSection(String taskId, String mustAct, String proOver) throws Exception {
        // Starts the screen directly with the given extras instead of going through the course
        // home; the idle lets it load.
        Activity section = StudyHomeSteps.sectionScreen(taskId, mustAct, proOver);
        AppRun.idle(300);
        return section;
    }
}
