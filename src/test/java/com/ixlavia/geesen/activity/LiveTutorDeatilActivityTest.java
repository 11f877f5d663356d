/*
 * Tests the session detail screen reached from the live home. The first test checks the screen's
 * texts and the members screen it opens. The second checks the action button's label and target
 * for each session state. Sessions are seeded by status, with s4 ended and given no room, so it
 * has no recording url. The click helper returns the intent the button started, or null when the
 * button is disabled.
 */
package com.ixlavia.geesen.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.ixlavia.geesen.LivebaseSteps;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.bean.BeanLiveInfo;
import com.ixlavia.openuniversity.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G2: a session's detail screen and its participants. */
@RunWith(RobolectricTestRunner.class)
public class LiveTutorDeatilActivityTest extends AppRun.WithStandInServer {

    @Test
    public void detailShowsTheSessionAndItsParticipants() throws Exception {
        LivebaseSteps.noSessions(server);
        LivebaseSteps.session(server, "s1", "函数答疑", "tutoring", "70001", "u1", "u3");
        // Row 0 of tab 0 is the single running session seeded just above.
        Activity detail = LivebaseSteps.openSession(LivebaseSteps.openLiveHome(), 0, 0);

        List<String> texts = AppRun.texts(detail);
        assertTrue(texts.toString(), texts.contains("直播已开始"));
        assertTrue(texts.contains("函数答疑"));
        assertTrue(texts.contains("函数答疑的说明"));
        assertTrue(texts.contains("王老师"));
        // "2" is the member count from u1 and u3.
        assertTrue(texts.contains("2"));

        detail.findViewById(R.id.rl_number).performClick();
        Activity members = AppRun.next(detail, 3000);
        assertEquals(LiveTutorNumberActivity.class, members.getClass());
        AppRun.idle(800);
        texts = AppRun.texts(members);
        assertTrue(texts.toString(), texts.contains("共 2 人参与辅导"));
        assertTrue(texts.contains("张三"));
        assertTrue(texts.contains("王五"));
    }

    @Test
    public void theButtonJoinsARunningSessionPlaysAnEndedOneAndWaitsOtherwise() throws Exception {
        LivebaseSteps.noSessions(server);
        LivebaseSteps.session(server, "s1", "函数答疑", "tutoring", "70001");
        LivebaseSteps.session(server, "s2", "导数辅导", "notutor", "70002");
        LivebaseSteps.session(server, "s3", "极限回放", "tutorend", "70003");
        LivebaseSteps.session(server, "s4", "未录制", "tutorend", "");
        Activity home = LivebaseSteps.openLiveHome();

        Activity detail = LivebaseSteps.openSession(home, 0, 0);
        // A running session's button joins the live class and passes the session under the
        // "LiveInfo" extra.
        Intent started = click(detail, "观看直播");
        assertEquals(LiveTutoringLiveActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("s1", ((BeanLiveInfo) started.getParcelableExtra("LiveInfo")).getONLINETUTOR_ID());

        // An ended session with a recording opens the replay screen, which receives the session
        // under the "data" extra instead.
        started = click(LivebaseSteps.openSession(home, 2, 0), "观看录播");
        assertEquals(LiveVodActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("s3", ((BeanLiveInfo) started.getParcelableExtra("data")).getONLINETUTOR_ID());

        // A future session, and an ended session with no recording (s4, row 1 of tab 2), both show
        // disabled buttons, so nothing is started.
        assertNull(click(LivebaseSteps.openSession(home, 1, 0), "请等待直播"));
        assertNull(click(LivebaseSteps.openSession(home, 2, 1), "直播已结束"));
    }

    /** Checks the button's text and taps it if it is enabled; returns what it started (null when disabled). */
    private static Intent click(Activity detail, String label) throws InterruptedException {
        Button button = detail.findViewById(R.id.bt_tutoring);
        assertEquals(label, button.getText().toString());
        // A disabled button is never clicked, and returning null lets the caller tell "nothing
        // started" apart from a started intent.
        if (!button.isEnabled()) {
            return null;
        }
        button.performClick();
        AppRun.idle(200);
        return shadowOf(detail).getNextStartedActivity();
    }
}
