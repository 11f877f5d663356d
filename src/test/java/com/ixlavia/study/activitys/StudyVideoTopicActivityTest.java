/*
 * Robolectric tests answer video topics on their own screen. Each one starts from a fresh video
 * screen opened in setUp. The first test opens a topic from the list in the video screen's topic
 * fragment. The second reaches one by letting playback hit its time. Answers are checked in the
 * server's topicAnswers rows for user u1 and in the result text the topic screen shows.
 */
package com.ixlavia.study.activitys;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;
import com.ixlavia.study.StudyHomeSteps;
import com.ixlavia.study.fragment.studyvideo.StudyVideoTopicFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S12: a topic of a video is answered on its own screen; the server records it and the result shows. */
@RunWith(RobolectricTestRunner.class)
public class StudyVideoTopicActivityTest extends StudyHomeSteps.WithStandInServerClosingScreens {

    /**
     * The video screen set up by each test's setUp. Topics are opened from it, and topicList reads
     * its fragment.
     */
    private Activity video;

    @Before
    public void setUp() throws Exception {
        video = StudyHomeSteps.openFunctionVideo(StudyHomeSteps.enterCourse());
    }

    @Test
    public void rightAnswerIsRecordedShownAndMarkedInTheTopicList() throws Exception {
        // Row 0 is the first topic, v1, a single-choice question. It may be opened straight away.
        StudyHomeSteps.clickItem(topicList(), 0);
        Activity topic = AppRun.next(video, 1000);
        assertTrue(AppRun.texts(topic).contains("单选题"));
        // Picks option 0 and then checks the answer.
        StudyHomeSteps.clickItem((RecyclerView) topic.findViewById(R.id.recyclerView), 0);
        topic.findViewById(R.id.checkBtn).performClick();
        AppRun.idle(1000);

        // A right answer is stored with IS_RIGHT "Y" for user u1 and topic v1. The screen states
        // the right answer and shows the explanation text.
        assertEquals("Y", StubServer.text(server.first("topicAnswers", "USER_ID", "u1", "QASTORE_ID", "v1"), "IS_RIGHT"));
        assertEquals("你答对了，正确答案：A", AppRun.text(topic, R.id.correctAns));
        assertTrue(AppRun.texts(topic).contains("分母不能为0。"));

        // Continue closes the topic screen. Its row in the list then shows the "G" state text.
        topic.findViewById(R.id.continueBtn).performClick();
        AppRun.idle(1000);
        assertTrue(topic.isFinishing());
        StudyHomeSteps.clickItem(topicList(), 0);
        assertEquals("G", AppRun.text(topicList().findViewHolderForAdapterPosition(0).itemView, R.id.stateYNIcon));
    }

    @Test
    public void wrongAnswerShowsBothAnswersAndLaterTopicsWaitForEarlierOnes() throws Exception {
        // Row 1 is blocked while the earlier topic is unanswered. The toast appears, and no screen
        // starts within 300 ms, so next returns null.
        StudyHomeSteps.clickItem(topicList(), 1);
        assertEquals("请先完成前面的题目", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.next(video, 300));

        // The true/false topic opens by itself when the video reaches it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(101));
        // After 101 seconds from the saved point of at least 200000 ms, playback passes 300000 ms
        // and the v2 topic opens by itself.
        Activity topic = AppRun.next(video, 1000);
        RecyclerView options = topic.findViewById(R.id.recyclerView);
        // Option 0 (A) is wrong for v2, whose right answer is B. The result names both letters.
        StudyHomeSteps.clickItem(options, 0);
        topic.findViewById(R.id.checkBtn).performClick();
        AppRun.idle(1000);
        assertEquals("N", StubServer.text(server.first("topicAnswers", "USER_ID", "u1", "QASTORE_ID", "v2"), "IS_RIGHT"));
        assertEquals("你答错了，你选择的答案是：A，正确答案：B", AppRun.text(topic, R.id.correctAns));

        // "Again" brings the check button back, so the same options list can be answered once
        // more.
        topic.findViewById(R.id.againBtn).performClick();
        assertEquals(View.VISIBLE, topic.findViewById(R.id.checkBtn).getVisibility());
        StudyHomeSteps.clickItem(options, 1);
        topic.findViewById(R.id.checkBtn).performClick();
        AppRun.idle(1000);
        // After the second answer, the first v2 row for u1 reads "Y".
        assertEquals("Y", StubServer.text(server.first("topicAnswers", "USER_ID", "u1", "QASTORE_ID", "v2"), "IS_RIGHT"));
        assertEquals("你答对了，正确答案：B", AppRun.text(topic, R.id.correctAns));
    }

    /**
     * Looks up the topic fragment inside the video screen on each call, so it returns the list as
     * it is now.
     */
    private RecyclerView topicList() {
        return AppRun.fragment(video, StudyVideoTopicFragment.class).getView().findViewById(R.id.recyclerView);
    }
}
