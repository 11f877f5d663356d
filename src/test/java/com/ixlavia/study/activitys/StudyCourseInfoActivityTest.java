/*
 * Tests the task intro reached from the section screen's more menu. section opens the course and a
 * section screen for a task, waiting until its title is filled in; openIntro taps the menu, picks
 * the intro item from the popup and returns the intent that was started, or null if none. With a
 * study target the intro shows it as HTML; with an empty one no screen opens and a toast says
 * there is no intro.
 */
package com.ixlavia.study.activitys;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;
import com.ixlavia.study.StudyHomeSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S8: a task's intro (its study target) opened from the section screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class StudyCourseInfoActivityTest extends AppRun.WithStandInServer {

    @Test
    public void showsTheTasksStudyTarget() throws Exception {
        Activity section = section("t2");
        Intent opened = openIntro(section);
        Activity intro = AppRun.start(opened);
        assertEquals("课程简介", AppRun.text(intro, R.id.title));
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) intro.findViewById(R.id.webView)).getLastLoadDataWithBaseURL();
        assertEquals("<p>掌握极限的定义与四则运算法则。</p>", page.data);
        // The study target is loaded as HTML data, so markup in it is rendered rather than shown
        // as text.
        assertEquals("text/html", page.mimeType);

        AppRun.tap(intro.findViewById(R.id.back_layout));
        // The back area is expected to finish the intro screen directly.
        assertTrue(intro.isFinishing());
    }

    @Test
    public void aTaskWithoutStudyTargetHasNoIntro() throws Exception {
        // An empty STUDY_TARGET on task t2 is the case where no intro screen may be started.
        server.first("studyTasks", "TASK_ID", "t2").addProperty("STUDY_TARGET", "");
        Activity section = section("t2");
        assertNull(openIntro(section));
        assertEquals("暂无课程简介", ShadowToast.getTextOfLatestToast());
    }

    private static Activity section(String taskId) throws Exception {
        StudyHomeSteps.openCourse();
        Activity section = StudyHomeSteps.sectionScreen(taskId, "3", "");
        // The course title being filled in shows the section data has loaded; tapping the menu
        // before that could see an empty task.
        AppRun.until(() -> ((TextView) section.findViewById(R.id.courseTitle)).length() > 0, 5000);
        return section;
    }

    private static Intent openIntro(Activity section) throws InterruptedException {
        AppRun.tap(section.findViewById(R.id.btn_more));
        // The menu opens as a popup window, so its intro item is found through the latest popup's
        // content view, not the activity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.llayout_intro).performClick();
        // Returns null when tapping the intro item started nothing, which the no-target test
        // relies on.
        return shadowOf(section).getNextStartedActivity();
    }
}
