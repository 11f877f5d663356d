package com.ixlavia.study.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.google.gson.JsonObject;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;
import com.ixlavia.study.fragment.studyeboard.StudyEboardCatalogFragment;
import com.ixlavia.study.widget.StudyVideoPlayerStandard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S14: an e-board plays its lecture, opens its embedded acts from the catalog and saves time and progress. */
@RunWith(RobolectricTestRunner.class)
public class StudyEboardActivityTest {

    private StubServer server;
    private Activity board;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
    }

    @After
    public void tearDown() {
        StudyActsSteps.closeAll();
        server.stop();
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void catalogActIsDoneAndLeavingSavesTimeAndProgress() throws Exception {
        board = StudyActsSteps.openAct(StudyActsSteps.enterCourse(), "函数的性质（电子讲义）", "a4", "BACT014", "");
        AppRun.idle(1500);
        assertEquals(900000, ((StudyVideoPlayerStandard) board.findViewById(R.id.studyVideoPlayer)).getDuration());
        List<String> texts = AppRun.texts(board);
        assertTrue(texts.toString(), texts.contains("奇偶性例题（阅读）") && texts.contains("周期性讲解（视频）"));

        StudyActsSteps.clickItem(catalog(), 0);
        Intent opened = shadowOf(board).getNextStartedActivity();
        assertEquals(StudyReadActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("OpenType", 0));
        AppRun.start(opened);
        AppRun.idle(1500);
        assertEquals("Y", StubServer.text(server.first("studyProgress", "USER_ID", "u1", "ACT_ID", "a5"), "PRO_OVER"));
        StudyActsSteps.clickItem(catalog(), 0);
        assertEquals("2", ((android.widget.TextView) catalog().findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.score)).getText().toString());

        board.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        StudyActsSteps.clickDialog("确定");
        AppRun.idle(1500);
        JsonObject saved = server.first("studyProgress", "USER_ID", "u1", "ACT_ID", "a4");
        int time = Integer.parseInt(StubServer.text(saved, "STUDY_TIME"));
        assertTrue("studied " + time, time > 0 && time < 20000);
        // One share of three for the read act, a sliver of the time share.
        assertEquals("33", StubServer.text(saved, "PRO_OVER"));
        assertTrue(board.isFinishing());
    }

    @Test
    public void lecturePlayedToTheEndWithItsActsDoneOpensTheResult() throws Exception {
        JsonObject read = new JsonObject();
        read.addProperty("USER_ID", "u1");
        read.addProperty("ACT_ID", "a5");
        read.addProperty("PRO_OVER", "Y");
        read.addProperty("POINT", "2");
        server.table("studyProgress").add(read);
        board = StudyActsSteps.openAct(StudyActsSteps.enterCourse(), "函数的性质（电子讲义）", "a4", "BACT014", "");
        AppRun.idle(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(901));
        AppRun.idle(1500);

        assertEquals("Y", StubServer.text(server.first("studyProgress", "USER_ID", "u1", "ACT_ID", "a4"), "PRO_OVER"));
        Intent started;
        do {
            // The acts at a third and two thirds of the lecture opened on the way.
            started = shadowOf(board).getNextStartedActivity();
        } while (!started.getComponent().getClassName().endsWith("StudyEboardResultActivity"));
        Activity result = AppRun.start(started);
        AppRun.idle(1000);
        List<String> texts = AppRun.texts(result);
        assertTrue(texts.toString(), texts.contains("已完成") && texts.contains("奇偶性例题（阅读）"));

        result.findViewById(R.id.doaginBtn).performClick();
        assertEquals(StudyEboardActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    private RecyclerView catalog() {
        for (Fragment fragment : ((FragmentActivity) board).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StudyEboardCatalogFragment) {
                return (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no catalog");
    }
}
