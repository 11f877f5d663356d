/*
 * Tests the e-board act a4: its lecture length, the catalog of acts embedded in the lecture,
 * completing an act from the catalog, and saving study time and progress on leaving or when the
 * lecture ends. openBoard opens the act from the course's section list and stores the screen in
 * board; catalog reads the catalog fragment's list from that screen, so openBoard must run first.
 * Progress is checked in the server's studyProgress table by user and act. The lecture is driven
 * by advancing the main looper's clock, which also opens the acts placed along the lecture.
 */
package com.ixlavia.study.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;
import com.ixlavia.study.StudyHomeSteps;
import com.ixlavia.study.fragment.studyeboard.StudyEboardCatalogFragment;
import com.ixlavia.study.widget.StudyVideoPlayerStandard;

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
public class StudyEboardActivityTest extends StudyHomeSteps.WithStandInServerClosingScreens {

    /**
     * Set by openBoard and read by catalog and the tests; holds the e-board screen of the current
     * test.
     */
    private Activity board;

    @Test
    @Config(qualifiers = "zh-rCN")
    public void catalogActIsDoneAndLeavingSavesTimeAndProgress() throws Exception {
        openBoard();
        // The lecture lasts 900000 milliseconds, fifteen minutes, which fixes the clock advance in
        // the second test.
        assertEquals(900000, ((StudyVideoPlayerStandard) board.findViewById(R.id.studyVideoPlayer)).getDuration());
        List<String> texts = AppRun.texts(board);
        assertTrue(texts.toString(), texts.contains("奇偶性例题（阅读）") && texts.contains("周期性讲解（视频）"));

        StudyHomeSteps.clickItem(catalog(), 0);
        Intent opened = shadowOf(board).getNextStartedActivity();
        assertEquals(StudyReadActivity.class.getName(), opened.getComponent().getClassName());
        // Acts started from the e-board carry OpenType 2, while acts from the section list carry
        // OpenType 1.
        assertEquals(2, opened.getIntExtra("OpenType", 0));
        AppRun.start(opened);
        AppRun.idle(1500);
        // Running the read act once is enough for it to be stored as done for u1.
        assertEquals("Y", StubServer.text(server.first("studyProgress", "USER_ID", "u1", "ACT_ID", "a5"), "PRO_OVER"));
        StudyHomeSteps.clickItem(catalog(), 0);
        // Tapping the catalog row again is expected to refresh it so its score shows the completed
        // act's 2.
        assertEquals("2", AppRun.text(catalog().findViewHolderForAdapterPosition(0).itemView, R.id.score));

        AppRun.pressBack(board);
        // Leaving asks for confirmation first; only after 确定 are time and progress saved and the
        // screen closed.
        AppRun.clickDialog("确定");
        AppRun.idle(1500);
        JsonObject saved = server.first("studyProgress", "USER_ID", "u1", "ACT_ID", "a4");
        int time = Integer.parseInt(StubServer.text(saved, "STUDY_TIME"));
        // Time is only bounded, since the exact value depends on how long the test ran: more than
        // zero and under 20000.
        assertTrue("studied " + time, time > 0 && time < 20000);
        // One share of three for the read act, a sliver of the time share.
        assertEquals("33", StubServer.text(saved, "PRO_OVER"));
        assertTrue(board.isFinishing());
    }

    @Test
    public void lecturePlayedToTheEndWithItsActsDoneOpensTheResult() throws Exception {
        // Marking a5 done beforehand leaves nothing pending, so reaching the end of the lecture is
        // expected to count the board as complete.
        StudyHomeSteps.recordActDone(server, "u1", "a5", "2");
        openBoard();
        // Advancing 901 seconds moves the clock one second past the 900-second lecture so its end
        // is reached.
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

        // Doing it again starts a fresh e-board screen.
        result.findViewById(R.id.doaginBtn).performClick();
        assertEquals(StudyEboardActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void actsThatPopUpAtTheSameTimeGetMarkersOfTheirOwn() throws Exception {
        // A copy of a5 under id a5b, with a5, a5b and a6 all set to pop at 441000, makes three
        // acts share one time.
        JsonObject again = server.first("studyActs", "ACT_ID", "a5").deepCopy();
        again.addProperty("ACT_ID", "a5b");
        server.table("studyActs").add(again);
        for (String act : new String[]{"a5", "a5b", "a6"}) {
            server.first("studyActs", "ACT_ID", act).addProperty("POP_TIME", "441000");
        }
        openBoard();
        assertEquals(900000, ((StudyVideoPlayerStandard) board.findViewById(R.id.studyVideoPlayer)).getDuration());
        // The duration must stay unchanged and all three acts must keep their own catalog entries,
        // none merged away.
        assertEquals(3, ((BaseQuickAdapter) catalog().getAdapter()).getData().size());
    }

    /** E-board act a4 opened from the section list, left to start its lecture. */
    private void openBoard() throws Exception {
        // The empty last argument and type code BACT014 open a4 from the course's section list.
        board = StudyHomeSteps.openAct(StudyHomeSteps.enterCourse(), "函数的性质（电子讲义）", "a4", "BACT014", "");
        // Idling lets the lecture load, so its duration and catalog are ready when tests read
        // them.
        AppRun.idle(1500);
    }

    private RecyclerView catalog() {
        return AppRun.fragment(board, StudyEboardCatalogFragment.class).getView().findViewById(R.id.recyclerView);
    }
}
