package com.ixlavia.study.fragment;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;
import com.ixlavia.study.StudyHomeSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** S3: the learning-situation tab shows the student's standing, grade, progress and time against the class. */
@RunWith(RobolectricTestRunner.class)
public class StudySituationFragmentTest extends AppRun.WithStandInServer {

    @Test
    public void showsTheStudentsStandingAgainstTheClass() throws Exception {
        // u1 on tc1 has 5 of 87 points and 1 of 10 required acts done. That is 10%, against a
        // class average of 20%, so the state is behind.
        View tab = situation("tc1", "u1");
        List<String> texts = AppRun.texts(tab);
        assertTrue(texts.contains("学习落后"));
        assertTrue(texts.contains("你的学习进度落后于班级平均水平，请加油。"));
        assertTrue(texts.contains("5/87分"));
        assertTrue(texts.contains("已获得5分，满分87分"));
        assertTrue(texts.contains("10%"));
        assertTrue(texts.contains("已完成1/10个必修活动"));
        assertTrue(texts.contains("低于班级平均（20%）"));
        // Being behind colours the speed text #f85d34.
        assertEquals(Color.parseColor("#f85d34"), ((TextView) tab.findViewById(R.id.speedText)).getCurrentTextColor());
    }

    @Test
    public void eachStudyStateHasItsBadge() throws Exception {
        // u2 has studied nothing, u1 is behind, and u3 is normal. A normal state is coloured
        // #64b5f6.
        assertEquals("未学习", AppRun.text(situation("tc1", "u2"), R.id.stateText));
        assertEquals("学习落后", AppRun.text(situation("tc1", "u1"), R.id.stateText));
        View normal = situation("tc1", "u3");
        assertEquals("学习正常", AppRun.text(normal, R.id.stateText));
        assertEquals(Color.parseColor("#64b5f6"), ((TextView) normal.findViewById(R.id.speedText)).getCurrentTextColor());
        // Three more acts done give u3 the "考核通过" badge.
        for (String act : new String[]{"a4", "a7", "a8"}) {
            done("u3", act);
        }
        assertEquals("考核通过", AppRun.text(situation("tc1", "u3"), R.id.stateText));
        // Four more acts on top of those give the "学霸" badge.
        for (String act : new String[]{"a5", "a10", "a11", "a14"}) {
            done("u3", act);
        }
        assertEquals("学霸", AppRun.text(situation("tc1", "u3"), R.id.stateText));
        // a course without required acts has no situation: nothing is filled in
        assertEquals("", AppRun.text(situation("tc9", "u1"), R.id.tips));
    }

    /**
     * Opens a new course home each time and waits until the score is filled in. tc9 gets only 1000
     * ms, since its score stays empty.
     */
    private View situation(String termCourseId, String userId) throws Exception {
        FragmentActivity home = StudyHomeSteps.openCourse(termCourseId, userId, false);
        View tab = StudyHomeSteps.tab(home, R.id.tab_rb_condition).getView();
        AppRun.until(() -> !AppRun.text(tab, R.id.score).isEmpty(), termCourseId.equals("tc9") ? 1000 : 5000);
        return tab;
    }

    /**
     * Marks an act done with the full NEED_POINT it has in the studyActs table.
     */
    private void done(String userId, String actId) {
        StudyHomeSteps.recordActDone(server, userId, actId, server.first("studyActs", "ACT_ID", actId).get("NEED_POINT").getAsString());
    }
}
