/*
 * A Robolectric test plays the video to its end by advancing the main looper's clock. It checks
 * that progress is saved as completed and that the result screen lists the video's topics. The
 * topic screens started along the way are skipped until the result screen's intent is found. That
 * intent is then started by hand to inspect the result and its redo button.
 */
package com.ixlavia.study.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;
import com.ixlavia.study.StudyHomeSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S13: a video watched to its end is saved as completed and its result screen lists the topics. */
@RunWith(RobolectricTestRunner.class)
public class StudyVideoResultActivityTest extends StudyHomeSteps.WithStandInServerClosingScreens {

    @Test
    public void videoPlayedToTheEndIsCompletedAndItsResultListsTheTopics() throws Exception {
        Activity video = StudyHomeSteps.openFunctionVideo(StudyHomeSteps.enterCourse());
        // From at least 200000 ms, 401 simulated seconds reach at least 601000 ms. That is past
        // the 600000 ms end, so the end handling runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(401));
        AppRun.idle(1000);

        JsonObject saved = server.first("studyProgress", "USER_ID", "u1", "ACT_ID", "a1");
        // At the end the full duration is saved and PRO_OVER becomes "Y" in place of a percent.
        assertEquals("600000", StubServer.text(saved, "VIDEO_TIME"));
        assertEquals("Y", StubServer.text(saved, "PRO_OVER"));
        Intent started;
        // Drains the started intents in order until it reaches the one for
        // StudyVideoResultActivity.
        do {
            // The topics at 50% and 75% opened on the way.
            started = shadowOf(video).getNextStartedActivity();
        } while (!started.getComponent().getClassName().endsWith("StudyVideoResultActivity"));
        // The video screen closes itself once it has started the result screen.
        assertTrue(video.isFinishing());

        Activity result = AppRun.start(started);
        AppRun.idle(1000);
        List<String> texts = AppRun.texts(result);
        assertTrue(texts.toString(), texts.contains("已完成"));
        assertTrue(texts.contains("函数 y=1/x 的定义域是？"));
        assertTrue(texts.contains("下列哪些是基本初等函数？"));

        // Redo starts StudyVideoActivity again, passing the same act id a1.
        result.findViewById(R.id.doaginBtn).performClick();
        Intent again = shadowOf(result).getNextStartedActivity();
        assertEquals(StudyVideoActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("a1", again.getStringExtra("ActId"));
    }
}
