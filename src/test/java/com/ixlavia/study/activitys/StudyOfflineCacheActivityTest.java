package com.ixlavia.study.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlavia.androidbase.utils.ACache;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;
import com.ixlavia.study.StudyHomeSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** S10: a task's videos downloaded from the server for offline study. */
@RunWith(RobolectricTestRunner.class)
public class StudyOfflineCacheActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
        StudyHomeSteps.openCourse();
        StudyHomeSteps.deviceForDownloads();
    }

    @After
    public void tearDown() {
        StudyHomeSteps.releaseDownloads();
        server.stop();
    }

    @Test
    public void downloadsAVideoAndRemembersIt() throws Exception {
        Activity screen = offlineCache("t1");
        assertEquals("1.1 函数", ((TextView) screen.findViewById(R.id.txt_module)).getText().toString());
        View video = row(screen, "函数的定义（视频）");
        assertTrue(StudyHomeSteps.texts(video).contains("一、函数的概念 · 视频"));
        assertTrue(StudyHomeSteps.texts(row(screen, "函数的性质（电子讲义）")).contains("下载"));

        video.findViewById(R.id.rl_right).performClick();
        StudyHomeSteps.until(() -> StudyHomeSteps.texts(row(screen, "函数的定义（视频）")).contains("已下载"), 15000);
        assertTrue(StudyHomeSteps.texts(row(screen, "函数的定义（视频）")).contains("已下载"));
        assertEquals(52428800, new File(AppRun.context().getFilesDir(), "course/c1/t1/a1/a1").length());
        JsonArray cached = JsonParser.parseString(ACache.get(AppRun.context()).getAsString("CourseOffline")).getAsJsonArray();
        assertEquals(1, cached.size());
        JsonObject act = cached.get(0).getAsJsonObject();
        assertEquals("a1", act.get("ACT_ID").getAsString());
        assertEquals("1", act.get("state").getAsString());
        assertEquals("高等数学", act.get("COURSE_NAME").getAsString());

        Activity again = offlineCache("t1");
        assertTrue(StudyHomeSteps.texts(row(again, "函数的定义（视频）")).contains("已下载"));
        assertTrue(StudyHomeSteps.texts(row(again, "函数的性质（电子讲义）")).contains("下载"));
    }

    @Test
    public void anEboardBringsTheVideosOfItsEmbeddedActs() throws Exception {
        Activity screen = offlineCache("t1");
        row(screen, "函数的性质（电子讲义）").findViewById(R.id.rl_right).performClick();
        StudyHomeSteps.until(() -> StudyHomeSteps.texts(row(screen, "函数的性质（电子讲义）")).contains("已下载"), 15000);
        assertTrue(StudyHomeSteps.texts(row(screen, "函数的性质（电子讲义）")).contains("已下载"));
        assertEquals(31457280, new File(AppRun.context().getFilesDir(), "course/c1/t1/a4/a4").length());
        assertEquals(10485760, new File(AppRun.context().getFilesDir(), "course/c1/t1/a6/a6").length());
    }

    /** The screen as the section screen's download button opens it. */
    static Activity offlineCache(String taskId) throws Exception {
        Activity screen = AppRun.start(new Intent(AppRun.context(), StudyOfflineCacheActivity.class).putExtra("taskId", taskId));
        StudyHomeSteps.until(() -> ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildCount() > 1, 5000);
        return screen;
    }

    static View row(Activity screen, String act) {
        return StudyHomeSteps.row(screen.findViewById(R.id.recyclerView), act);
    }
}
