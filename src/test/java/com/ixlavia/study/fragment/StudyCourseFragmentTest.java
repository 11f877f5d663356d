package com.ixlavia.study.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;
import com.ixlavia.study.StudyHomeSteps;
import com.ixlavia.study.activitys.StudySectionActivity;
import com.ixlavia.study.event.StudyCourseRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S2: the course tab shows one page per study period, each listing its tasks; an open task opens its sections. */
@RunWith(RobolectricTestRunner.class)
public class StudyCourseFragmentTest extends AppRun.WithStandInServer {

    @Test
    public void periodsArePagesAndAnOpenTaskOpensItsSections() throws Exception {
        FragmentActivity home = StudyHomeSteps.openCourse();
        // Waits until the first task's title is shown, so the pager and its lists are filled.
        AppRun.untilShown(home, "1.1 函数");
        ViewPager pager = home.findViewById(R.id.mViewPager);
        // There are two periods, so the pager has two pages titled by period.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("第一章 函数与极限", pager.getAdapter().getPageTitle(0));
        assertEquals("第二章 导数与微分", pager.getAdapter().getPageTitle(1));

        // Each row combines a label with the start and end dates. The score is shown as 50.0.
        View task = AppRun.row(tasks(pager, 0), "1.1 函数");
        assertTrue(AppRun.texts(task).contains("必修 2026-09-01-2027-01-15"));
        assertTrue(AppRun.texts(task).contains("50.0"));
        task.performClick();

        // The click starts the sections screen. Its extras carry the same figures as strings, with
        // the total as "50".
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(StudySectionActivity.class.getName(), opened.getComponent().getClassName());
        Bundle extras = opened.getExtras();
        assertEquals("t1", extras.getString("TaskId"));
        assertEquals("50", extras.getString("TotalSocre"));
        assertEquals("5", extras.getString("Socre"));
        assertEquals("20", extras.getString("ProOver"));
        assertEquals("5", extras.getString("MustAct"));
    }

    @Test
    public void aTaskNotYetOpenSaysSoInsteadOfOpening() throws Exception {
        // The server row is edited before the course opens, so the first load already sees the
        // far-off start date.
        task("t2").addProperty("STARTED_DT", "2999-09-15");
        FragmentActivity home = StudyHomeSteps.openCourse();
        AppRun.untilShown(home, "1.2 极限");
        View task = AppRun.row(tasks(home.findViewById(R.id.mViewPager), 0), "1.2 极限");
        // A task not yet open swaps its label for the not-open notice and keeps the date range
        // with the new start date.
        assertTrue(AppRun.texts(task).contains("本章暂未开放 2999-09-15-2027-01-15"));

        // The click only shows the toast, so no started activity is recorded.
        task.performClick();
        assertEquals("本章的课程内容暂未开放", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aRefreshAfterStudyingReloadsTheTasks() throws Exception {
        FragmentActivity home = StudyHomeSteps.openCourse();
        AppRun.untilShown(home, "1.1 函数");
        // Records act a4 as done for u1 with 10 points. The task's score should go from 5 to 15.
        StudyHomeSteps.recordActDone(server, "u1", "a4", "10");

        // Without this event the list would keep showing the old score. Waiting for "15" proves
        // that the reload ran.
        EventBus.getDefault().post(new StudyCourseRefreshEvent());
        AppRun.untilShown(home, "15");
        RecyclerView tasks = tasks(home.findViewById(R.id.mViewPager), 0);
        assertTrue(AppRun.texts(AppRun.row(tasks, "1.1 函数")).contains("15"));
    }

    @Test
    public void aCourseWithoutPeriodsSaysSoAndCloses() throws Exception {
        // Course tc9 has no periods. The meaning of the third argument is defined in
        // StudyHomeSteps.
        FragmentActivity home = StudyHomeSteps.openCourse("tc9", "u1", false);
        AppRun.idle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's text is read from its window's decor view. Its "返回" button finishes the
        // home screen.
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains("暂无学习内容，请联系班主任"));
        AppRun.clickDialog("返回");
        assertTrue(home.isFinishing());
    }

    /**
     * Returns the server row for a task, so a test can change it before a screen loads it.
     */
    private JsonObject task(String taskId) {
        return server.first("studyTasks", "TASK_ID", taskId);
    }

    /**
     * Reads the view of the fragment the pager adapter returns for the page. It is used on pages
     * that are already shown, so that fragment has a view to read.
     */
    private static RecyclerView tasks(ViewPager pager, int page) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.recyclerView);
    }
}
