package com.ixlavia.study.utils;

import android.app.Activity;
import android.content.Intent;

import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.activitys.StudyCaseAnalysisActivity;
import com.ixlavia.study.activitys.StudyDiscussionActivity;
import com.ixlavia.study.activitys.StudyEboardActivity;
import com.ixlavia.study.activitys.StudyExamActivity;
import com.ixlavia.study.activitys.StudyPracticeActivity;
import com.ixlavia.study.activitys.StudyQuestionNairesActivity;
import com.ixlavia.study.activitys.StudyReadActivity;
import com.ixlavia.study.activitys.StudyVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** S7: an act is opened on the screen of its type and remembered as its task's last studied act. */
@RunWith(RobolectricTestRunner.class)
public class StudyActRecorderTest {

    @Test
    public void eachActTypeOpensItsScreen() {
        Activity section = Robolectric.setupActivity(Activity.class);
        // Each row holds the act id, task id, type code, title and the screen expected for that
        // type.
        Object[][] acts = {
                {"a1", "t1", "BACT004", "视频", StudyVideoActivity.class},
                {"a2", "t1", "BACT001", "阅读", StudyReadActivity.class},
                {"a4", "t1", "BACT014", "电子讲义", StudyEboardActivity.class},
                {"a7", "t1", "BACT003", "练习", StudyPracticeActivity.class},
                {"a8", "t1", "BACT002", "测验", StudyExamActivity.class},
                {"a10", "t2", "BACT006", "讨论", StudyDiscussionActivity.class},
                {"a11", "t2", "BACT007", "案例分析", StudyCaseAnalysisActivity.class},
                {"a12", "t2", "BACT005", "问卷", StudyQuestionNairesActivity.class},
        };
        for (Object[] act : acts) {
            // Records each act with name "act <id>", progress "N" and open type 1. The started
            // intent must carry these values back as extras.
            new StudyActRecorder().record(section, "act " + act[0], (String) act[0], (String) act[1], (String) act[2], (String) act[3], "N", 1);
            Intent opened = shadowOf(section).getNextStartedActivity();
            assertEquals(((Class<?>) act[4]).getName(), opened.getComponent().getClassName());
            assertEquals(act[0], opened.getStringExtra("ActId"));
            assertEquals(act[1], opened.getStringExtra("TaskId"));
            assertEquals(act[2], opened.getStringExtra("ActType"));
            assertEquals(act[3], opened.getStringExtra("Title"));
            assertEquals("N", opened.getStringExtra("Progress"));
            assertEquals(1, opened.getIntExtra("OpenType", 0));
            // The keys are ActId, ActName and ActType followed by the task id, so each task keeps
            // one last studied act.
            assertEquals(act[0], pref("ActId" + act[1]));
            assertEquals("act " + act[0], pref("ActName" + act[1]));
            assertEquals(act[2], pref("ActType" + act[1]));
        }
        // The last act recorded for a task wins: a8 is the last row for t1 and a12 the last for
        // t2.
        assertEquals("a8", pref("ActIdt1"));
        assertEquals("a12", pref("ActIdt2"));
    }

    @Test
    public void anUnknownTypeOpensNothingAndIsNotRemembered() {
        Activity section = Robolectric.setupActivity(Activity.class);
        // Type BACT099 has no screen.
        new StudyActRecorder().record(section, "直播回放", "a99", "t1", "BACT099", "回放", "", 1);
        assertNull(shadowOf(section).getNextStartedActivity());
        assertEquals("暂不支持该类型的学习活动", ShadowToast.getTextOfLatestToast());
        // Nothing was saved for t1. Robolectric gives each test fresh preferences, so the key is
        // still null.
        assertNull(pref("ActIdt1"));
    }

    /**
     * Reads a preference string through PreferencesUtils with the test app's context.
     */
    private static String pref(String key) {
        return PreferencesUtils.getString(AppRun.context(), key);
    }
}
