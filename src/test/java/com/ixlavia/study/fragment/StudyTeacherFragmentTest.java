/*
 * Robolectric tests read the teachers tab. Each row shows a teacher's name, role line and
 * description, and has a link that opens StudyAddQuestionActivity. A chat link appears only when
 * the course is opened with its third argument set to true. Clicking it posts a ToIMChatEvent. The
 * test class subscribes to that event, and the base class is relied on to register it on the event
 * bus.
 */
package com.ixlavia.study.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixlavia.androidbase.utils.event.ToIMChatEvent;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;
import com.ixlavia.study.StudyHomeSteps;
import com.ixlavia.study.activitys.StudyAddQuestionActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S4: the teachers tab lists the course's teachers, each with a way to ask them a question. */
@RunWith(RobolectricTestRunner.class)
public class StudyTeacherFragmentTest extends AppRun.WithStandInServerAndEvents {

    /**
     * Chat events collected by onChat. JUnit makes a new test instance for each test method, so
     * the list starts empty in each test.
     */
    private final List<ToIMChatEvent> chats = new ArrayList<>();

    @Subscribe
    public void onChat(ToIMChatEvent event) {
        chats.add(event);
    }

    @Test
    public void listsTheTeachersAndAsksOneAQuestion() throws Exception {
        FragmentActivity home = StudyHomeSteps.openCourse();
        RecyclerView list = teachers(home);
        // The role line tells the lead teacher (王老师) apart from the tutor (赵老师).
        View wang = AppRun.row(list, "王老师");
        assertTrue(AppRun.texts(wang).contains("主讲教师在线为你服务"));
        assertTrue(AppRun.texts(wang).contains("数学系副教授，研究方向为分析学。"));
        assertTrue(AppRun.texts(AppRun.row(list, "赵老师")).contains("辅导教师在线为你服务"));

        // The question link opens StudyAddQuestionActivity.
        wang.findViewById(R.id.ll_question).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(StudyAddQuestionActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void chatWithATeacherOnlyWhenTheCourseOffersIt() throws Exception {
        // When the course is opened the default way, the chat link is GONE.
        View row = AppRun.row(teachers(StudyHomeSteps.openCourse()), "王老师");
        assertEquals(View.GONE, row.findViewById(R.id.ll_eeTalking).getVisibility());

        // With the third argument true, the chat link is visible.
        row = AppRun.row(teachers(StudyHomeSteps.openCourse("tc1", "u1", true)), "赵老师");
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_eeTalking).getVisibility());
        // The click posts exactly one event carrying the teacher's eeNo t2 and real name.
        row.findViewById(R.id.ll_eeTalking).performClick();
        assertEquals(1, chats.size());
        assertEquals("t2", chats.get(0).eeNo);
        assertEquals("赵老师", chats.get(0).realName);
    }

    /**
     * Waits up to 5000 ms until the list has more than one row, so both teachers can be found.
     */
    private static RecyclerView teachers(FragmentActivity home) throws InterruptedException {
        RecyclerView list = StudyHomeSteps.tab(home, R.id.tab_rb_teacher).getView().findViewById(R.id.recyclerView);
        AppRun.until(() -> list.getChildCount() > 1, 5000);
        return list;
    }
}
