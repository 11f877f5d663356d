/*
 * Checks the offline cache screen for task t1. Tapping a row's right button downloads the act's
 * file into files/course/<course>/<task>/<act>/<act> and records it under CourseOffline in ACache.
 * A reopened screen still shows the row as downloaded. A downloaded video then plays without any
 * request to the server for it, and an eboard download also fetches the files of the acts it
 * embeds.
 */
package com.ixlavia.study.activitys;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlavia.androidbase.utils.ACache;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;
import com.ixlavia.study.StudyHomeSteps;
import com.ixlavia.study.widget.StudyVideoPlayerStandard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** S10: a task's videos downloaded from the server for offline study, and played from the download. */
@RunWith(RobolectricTestRunner.class)
public class StudyOfflineCacheActivityTest extends StudyHomeSteps.WithStandInServerAndDownloads {

    @Test
    public void downloadsAVideoAndRemembersIt() throws Exception {
        Activity screen = StudyHomeSteps.offlineCache("t1");
        assertEquals("1.1 函数", AppRun.text(screen, R.id.txt_module));
        View video = StudyHomeSteps.offlineCacheRow(screen, "函数的定义（视频）");
        assertTrue(AppRun.texts(video).contains("一、函数的概念 · 视频"));
        assertTrue(AppRun.texts(StudyHomeSteps.offlineCacheRow(screen, "函数的性质（电子讲义）")).contains("下载"));

        video.findViewById(R.id.rl_right).performClick();
        // Downloads run in the background, so the test polls for the downloaded label for up to 15
        // seconds.
        AppRun.until(() -> AppRun.texts(StudyHomeSteps.offlineCacheRow(screen, "函数的定义（视频）")).contains("已下载"), 15000);
        assertTrue(AppRun.texts(StudyHomeSteps.offlineCacheRow(screen, "函数的定义（视频）")).contains("已下载"));
        // 52428800 bytes is 50 × 1024 × 1024, the whole video file.
        assertEquals(52428800, new File(AppRun.context().getFilesDir(), "course/c1/t1/a1/a1").length());
        JsonArray cached = JsonParser.parseString(ACache.get(AppRun.context()).getAsString("CourseOffline")).getAsJsonArray();
        assertEquals(1, cached.size());
        JsonObject act = cached.get(0).getAsJsonObject();
        assertEquals("a1", act.get("ACT_ID").getAsString());
        // The cache holds one entry for a1 with state 1, stored together with its course name.
        assertEquals("1", act.get("state").getAsString());
        assertEquals("高等数学", act.get("COURSE_NAME").getAsString());

        Activity again = StudyHomeSteps.offlineCache("t1");
        assertTrue(AppRun.texts(StudyHomeSteps.offlineCacheRow(again, "函数的定义（视频）")).contains("已下载"));
        assertTrue(AppRun.texts(StudyHomeSteps.offlineCacheRow(again, "函数的性质（电子讲义）")).contains("下载"));

        // Opened from the section list, the downloaded video plays from its file.
        List<String> asked = new ArrayList<>();
        // The route records any request for the video's address, so an empty list at the end shows
        // the player read the local file.
        server.route("files.example/video/a1.mp4", r -> {
            asked.add(r.path);
            return null;
        });
        Activity section = StudyHomeSteps.sectionScreen("t1", "3", "");
        AppRun.untilShown(section, "函数的定义（视频）");
        AppRun.row((RecyclerView) section.findViewById(R.id.recyclerView), "函数的定义（视频）").performClick();
        Activity played = AppRun.next(section, 1000);
        AppRun.idle(1500);
        StudyVideoPlayerStandard player = played.findViewById(R.id.studyVideoPlayer);
        assertEquals(600000, player.getDuration());
        assertTrue(player.getCurrentPositionWhenPlaying() >= 200000);
        assertEquals(new ArrayList<String>(), asked);
    }

    @Test
    public void anEboardBringsTheVideosOfItsEmbeddedActs() throws Exception {
        Activity screen = StudyHomeSteps.offlineCache("t1");
        StudyHomeSteps.offlineCacheRow(screen, "函数的性质（电子讲义）").findViewById(R.id.rl_right).performClick();
        AppRun.until(() -> AppRun.texts(StudyHomeSteps.offlineCacheRow(screen, "函数的性质（电子讲义）")).contains("已下载"), 15000);
        assertTrue(AppRun.texts(StudyHomeSteps.offlineCacheRow(screen, "函数的性质（电子讲义）")).contains("已下载"));
        // The eboard a4 brings 31457280 bytes (30 × 1024 × 1024), and its embedded act a6 brings
        // 10485760 bytes (10 × 1024 × 1024). Each file lands in its own act directory.
        assertEquals(31457280, new File(AppRun.context().getFilesDir(), "course/c1/t1/a4/a4").length());
        assertEquals(10485760, new File(AppRun.context().getFilesDir(), "course/c1/t1/a6/a6").length());
    }
}
