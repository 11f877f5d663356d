/*
 * Robolectric tests cover the video screen: resuming from the saved point, topics that open at
 * their play times, saving progress on leaving, the drag lock on unfinished videos, seek-bar
 * markers, and leaving a video the server does not know. Playback moves forward by advancing the
 * main looper's clock with idleFor, so positions are worked out from the simulated seconds. Saved
 * progress is read back from the server's studyProgress row for user u1 and act a1. The base class
 * closes screens between tests.
 */
package com.ixlavia.study.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;
import com.ixlavia.study.StudyHomeSteps;
import com.ixlavia.study.bean.StudyVideoTopicOptionBean;
import com.ixlavia.study.widget.StudyVideoPlayerSeekBar;
import com.ixlavia.study.widget.StudyVideoPlayerStandard;
import com.ixlavia.study.widget.StudyVideoPointBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S11: a video plays on from the saved point, opens its topics at their points and saves where it was left. */
@RunWith(RobolectricTestRunner.class)
public class StudyVideoActivityTest extends StudyHomeSteps.WithStandInServerClosingScreens {

    @Test
    public void playsFromSavedPointOpensTopicAtItsPointAndSavesProgressOnLeaving() throws Exception {
        Activity video = StudyHomeSteps.openFunctionVideo(StudyHomeSteps.enterCourse());
        StudyVideoPlayerStandard player = video.findViewById(R.id.studyVideoPlayer);
        // The video lasts 600000 ms and resumes at or after 200000 ms, the saved point.
        assertEquals(600000, player.getDuration());
        assertTrue(player.getCurrentPositionWhenPlaying() >= 200000);

        // Playing on past 50%, where the true/false topic sits (the 20% one is behind the saved point).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(101));
        // 101 simulated seconds from at least 200000 ms reach at least 301000 ms. That passes
        // 300000 ms, which is 50% of the video, so the true/false topic v2 opens.
        Activity topic = AppRun.next(video, 1000);
        // The topic screen receives its topic as the parcelable "TopicOption" extra.
        StudyVideoTopicOptionBean option = topic.getIntent().getParcelableExtra("TopicOption");
        assertEquals("v2", option.getTopicBean().getQASTORE_ID());
        assertTrue(AppRun.texts(topic).contains("一个 x 可以对应两个不同的 y 值。"));
        topic.finish();

        // Back on an unfinished video asks for confirmation. The button labelled "离开" confirms
        // leaving, after which progress is saved.
        AppRun.pressBack(video);
        AppRun.clickDialog("离开");
        AppRun.idle(1000);
        JsonObject saved = server.first("studyProgress", "USER_ID", "u1", "ACT_ID", "a1");
        int position = Integer.parseInt(StubServer.text(saved, "VIDEO_TIME"));
        // The saved position is about 301000 ms plus the time idled since. The window up to 320000
        // ms allows for that extra time.
        assertTrue("saved at " + position, position >= 300000 && position < 320000);
        // PRO_OVER holds a whole-number percent. For example, 301000 * 100 / 600000 gives 50 by
        // integer division.
        assertEquals(String.valueOf(position * 100 / 600000), StubServer.text(saved, "PRO_OVER"));
        assertTrue(video.isFinishing());
    }

    @Test
    public void unfinishedVideoCannotBeDraggedAFinishedOneRestartsOnRedoAndLeavesWithoutSaving() throws Exception {
        Activity home = StudyHomeSteps.enterCourse();
        Activity video = StudyHomeSteps.openFunctionVideo(home);
        // A drag on an unfinished video is refused with a toast instead of seeking.
        drag(video);
        assertEquals("未完成观看要求，不允许拖动或快进", ShadowToast.getTextOfLatestToast());
        video.finish();

        // Editing this row marks act a1 as finished at 300000 ms. The test expects the screens
        // opened next to read these edits.
        JsonObject saved = server.first("studyProgress", "USER_ID", "u1", "ACT_ID", "a1");
        saved.addProperty("PRO_OVER", "Y");
        saved.addProperty("VIDEO_TIME", "300000");
        // Builds the same intent the result screen receives for a finished act, with Progress "Y".
        Intent fromResult = new Intent(home, StudyVideoResultActivity.class).putExtra("ActId", "a1").putExtra("ActType", "BACT004")
                .putExtra("TaskId", "t1").putExtra("OpenType", 1).putExtra("Title", "函数的定义（视频）").putExtra("Progress", "Y");
        Activity result = AppRun.start(fromResult);
        AppRun.idle(500);
        // The redo button starts the video screen again for the same act.
        result.findViewById(R.id.doaginBtn).performClick();
        Activity again = AppRun.next(result, 1000);
        AppRun.idle(1500);
        StudyVideoPlayerStandard player = again.findViewById(R.id.studyVideoPlayer);
        // A redo starts near the beginning, under 60000 ms after 1500 ms idle, and not from the
        // saved 300000 ms.
        assertTrue("at " + player.getCurrentPositionWhenPlaying(), player.getCurrentPositionWhenPlaying() < 60000);
        // Clears earlier toasts, so a null latest toast proves this drag raised none.
        ShadowToast.reset();
        drag(again);
        assertNull(ShadowToast.getTextOfLatestToast());

        // A finished video leaves on back without the confirm dialog. Its saved VIDEO_TIME stays
        // at 300000.
        AppRun.pressBack(again);
        AppRun.idle(500);
        assertTrue(again.isFinishing());
        assertEquals("300000", StubServer.text(saved, "VIDEO_TIME"));
    }

    @Test
    public void topicsAtOneMomentGetMarkersApartAndOneWithoutATimeGetsNone() throws Exception {
        Activity home = StudyHomeSteps.enterCourse();
        // The copy is taken before any edits. deepCopy keeps the new v4 row from sharing state
        // with the v1 row.
        JsonObject untimed = server.first("studyTopics", "QASTORE_ID", "v1").deepCopy();
        // Every topic of a1 is moved to 300000 ms, the same moment.
        for (JsonElement topic : server.where("studyTopics", "ACT_ID", "a1")) {
            topic.getAsJsonObject().addProperty("QA_TIME", "300000");       // half of the 600000 ms video
        }
        untimed.addProperty("QASTORE_ID", "v4");
        // An empty QA_TIME is meant to produce no marker at all.
        untimed.addProperty("QA_TIME", "");
        server.table("studyTopics").add(untimed);
        Activity video = StudyHomeSteps.openFunctionVideo(home);
        StudyVideoPlayerStandard player = video.findViewById(R.id.studyVideoPlayer);
        assertEquals(600000, player.getDuration());
        List<Float> markers = new ArrayList<>();
        for (StudyVideoPointBean point : ((StudyVideoPlayerSeekBar) video.findViewById(R.id.progress)).getPointBeanList()) {
            markers.add(point.getPercentage());
        }
        // The list starts at 0. The topics that share 300000 ms are then spread 0.03 apart from
        // 0.5, giving 0.5, 0.53 and 0.56. The untimed v4 adds no entry.
        assertEquals(Arrays.asList(0f, 0.5f, 0.53f, 0.56f), markers);
    }

    @Test
    public void aVideoTheServerDoesNotKnowCanBeLeft() throws Exception {
        // Act a99 is not in the server's data. The screen must still let the user leave through
        // the same confirm dialog.
        Activity video = StudyHomeSteps.openAct(StudyHomeSteps.enterCourse(), "已删除的视频", "a99", "BACT004", "33");
        AppRun.idle(1000);
        AppRun.pressBack(video);
        AppRun.clickDialog("离开");
        AppRun.idle(300);
        assertTrue(video.isFinishing());
    }

    /**
     * Sends a down and an up 10 ms apart at x 10, y 5 on the progress bar. The bar treats this as
     * an attempt to seek.
     */
    private static void drag(Activity video) {
        View bar = video.findViewById(R.id.progress);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 5, 0));
    }
}
