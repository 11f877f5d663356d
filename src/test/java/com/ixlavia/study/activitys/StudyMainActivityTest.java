/*
 * Starts from the app's main screen with a logged-in user. Tapping a course opens
 * StudyMainActivity, fills the OptionLabels statics with the course's ids, and swaps the four tab
 * fragments through their radio buttons. Leaving by back, from the activity or from a tab's back
 * layout, finishes the screen and clears those statics.
 */
package com.ixlavia.study.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixlavia.androidbase.utils.ACache;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.openuniversity.UserSession;
import com.ixlavia.openuniversity.activitys.MainActivity;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.StudyHomeSteps;
import com.ixlavia.study.fragment.StudyCourseFragment;
import com.ixlavia.study.fragment.StudySituationFragment;
import com.ixlavia.study.fragment.StudyTeacherFragment;
import com.ixlavia.study.fragment.StudyToolFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** S1: a course tapped in the app's course list opens its study space, four tabs switched by radio buttons. */
@RunWith(RobolectricTestRunner.class)
public class StudyMainActivityTest extends AppRun.WithStandInServer {

    @Test
    public void tappedCourseOpensItsStudySpaceWithFourTabs() throws Exception {
        // The user JSON is stored in ACache under "User" and restoreUser loads it, so the session
        // already holds u1 when MainActivity asks for courses.
        ACache.get(AppRun.context()).put("User", "{\"USER_ID\":\"u1\",\"USER_NAME\":\"张三\"}");
        UserSession.getInstance().restoreUser();
        Activity main = AppRun.start(new Intent(AppRun.context(), MainActivity.class));
        AppRun.untilShown(main, "高等数学");
        // The course list is found by walking the decor view rather than by an id.
        RecyclerView courses = courseList(main.getWindow().getDecorView());
        AppRun.row(courses, "高等数学").performClick();
        FragmentActivity home = (FragmentActivity) AppRun.next(main, 3000);

        assertEquals(StudyMainActivity.class, home.getClass());
        // Entering a course sets the term course, class and choice ids as static state that the
        // study screens read.
        assertEquals("tc1", OptionLabels.termCourseId);
        assertEquals("cl1", OptionLabels.classId);
        assertEquals("ch1", OptionLabels.chooseId);
        AppRun.untilShown(home, "第一章 函数与极限");
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof StudyCourseFragment);
        assertTrue(AppRun.texts(home).contains("第一章 函数与极限"));

        // StudyHomeSteps.tab checks a tab's radio button and returns the fragment then shown.
        assertTrue(StudyHomeSteps.tab(home, R.id.tab_rb_tool) instanceof StudyToolFragment);
        assertTrue(AppRun.texts(home).contains("课程资料"));
        assertTrue(StudyHomeSteps.tab(home, R.id.tab_rb_condition) instanceof StudySituationFragment);
        // The situation tab loads its score text later, so the test waits for it before asserting.
        AppRun.untilShown(home, "已获得5分，满分87分");
        assertTrue(AppRun.texts(home).contains("已获得5分，满分87分"));
        assertTrue(StudyHomeSteps.tab(home, R.id.tab_rb_teacher) instanceof StudyTeacherFragment);
        AppRun.untilShown(home, "王老师");
        assertTrue(AppRun.texts(home).contains("王老师"));
        assertTrue(StudyHomeSteps.tab(home, R.id.tab_rb_course) instanceof StudyCourseFragment);

        AppRun.pressBack(home);
        assertTrue(home.isFinishing());
        // After back, termCourseId is null again, so no course stays selected for a later entry.
        assertNull(OptionLabels.termCourseId);
    }

    @Test
    public void backOnATabEndsTheSessionAndLeaves() throws Exception {
        FragmentActivity home = StudyHomeSteps.openCourse();
        AppRun.tap(StudyHomeSteps.tab(home, R.id.tab_rb_tool).getView().findViewById(R.id.back_layout));
        assertTrue(home.isFinishing());
        // The tool tab's own back layout also clears classId and userId.
        assertNull(OptionLabels.classId);
        assertNull(OptionLabels.userId);
    }

    /**
     * Depth-first search that returns the first RecyclerView that is shown. Hidden ones are
     * skipped, and null comes back when none is found.
     */
    private static RecyclerView courseList(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = courseList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
