/*
 * Tests reading acts. Act a3 gives an address, which is loaded into the WebView, and opening it
 * writes a done row to studyProgress. Act a13 is already done (progress "Y"); its HTML is loaded
 * as data and no progress row is written. Act a99 gets a server message, which appears as a dialog
 * whose button closes the screen.
 */
package com.ixlavia.study.activitys;

import android.app.Activity;
import android.webkit.WebView;

import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;
import com.ixlavia.study.StudyHomeSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S15: a reading act shows its material and is marked read on the server. */
@RunWith(RobolectricTestRunner.class)
public class StudyReadActivityTest extends StudyHomeSteps.WithStandInServerClosingScreens {

    @Test
    public void readingFromAnAddressIsShownAndMarkedRead() throws Exception {
        Activity read = StudyHomeSteps.openAct(StudyHomeSteps.enterCourse(), "函数的历史（拓展阅读）", "a3", "BACT001", "");
        AppRun.idle(1000);
        assertTrue(AppRun.texts(read).contains("函数的历史（拓展阅读）"));
        // getLastLoadedUrl records loadUrl, so this shows the material came from an address.
        assertEquals("http://files.example/read/a3.html", shadowOf((WebView) read.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("Y", StubServer.text(server.first("studyProgress", "USER_ID", "u1", "ACT_ID", "a3"), "PRO_OVER"));
    }

    @Test
    public void readMaterialIsNotMarkedAgainAndAServerMessageClosesTheScreen() throws Exception {
        Activity home = StudyHomeSteps.enterCourse();
        Activity read = StudyHomeSteps.openAct(home, "t3", "连续函数的性质（阅读）", "a13", "BACT001", "Y");
        AppRun.idle(1000);
        // getLastLoadDataWithBaseURL records inline HTML, the other way the material can be given.
        assertEquals("<p>闭区间上的连续函数有最大值和最小值。</p>",
                shadowOf((WebView) read.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        // An act opened with progress "Y" is not marked again.
        assertNull(server.first("studyProgress", "USER_ID", "u1", "ACT_ID", "a13"));

        Activity missing = StudyHomeSteps.openAct(home, "t3", "已删除的阅读", "a99", "BACT001", "");
        AppRun.idle(1000);
        assertTrue(AppRun.dialogShows("阅读内容不存在"));
        AppRun.clickDialog("返回");
        // Pressing "返回" finishes the screen, and no progress is written for the missing act.
        assertTrue(missing.isFinishing());
        assertNull(server.first("studyProgress", "USER_ID", "u1", "ACT_ID", "a99"));
    }
}
