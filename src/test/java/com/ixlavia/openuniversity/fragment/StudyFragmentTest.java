/*
 * Robolectric tests of the study tab, the home screen's first tab: my courses, the dialog for a
 * finished course that leads to total scores, an error answer, and the FAQ. setUp signs in as u1
 * and opens MainActivity through openMainWithoutPrompts, keeping it in main. Opening a course
 * writes its ids to preferences, and pref reads them back. The first test then does an act inside
 * the study space and checks that the score and progress rise after a tab switch and a refresh.
 * Row 0 of my courses is a course in progress and row 1 a finished one.
 */
package com.ixlavia.openuniversity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.androidbase.widget.CustomViewPager;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.openuniversity.AppSteps;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.activitys.MainActivity;
import com.ixlavia.openuniversity.activitys.QuestionActivity;
import com.ixlavia.study.StudyHomeSteps;
import com.ixlavia.study.activitys.StudyMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O7 my courses → study space, O8 total scores, O9 FAQ: the home screen's first tab. */
@RunWith(RobolectricTestRunner.class)
public class StudyFragmentTest extends AppRun.WithStandInServer {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppSteps.signedIn(server, "u1");
        main = AppSteps.openMainWithoutPrompts(1500);
    }

    /**
     * Reads a string preference through PreferencesUtils with the app context.
     */
    private String pref(String key) {
        return PreferencesUtils.getString(AppRun.context(), key);
    }

    @Test
    public void courseTapOpensTheStudySpaceWhoseStudyTheCourseFollows() throws Exception {
        RecyclerView list = AppSteps.list(AppRun.fragment(main, CourseStudyFragment.class));
        View row = AppRun.row(list, 0);
        assertEquals("高等数学", AppRun.text(row, R.id.course_title));
        assertEquals("辅导老师：王老师", AppRun.text(row, R.id.txt_teacher));
        assertEquals("学习成绩：5", AppRun.text(row, R.id.txt_score));
        assertEquals("10%", AppRun.text(row, R.id.txtProgress));

        AppRun.tapRow(list, 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(StudyMainActivity.class.getName(), opened.getComponent().getClassName());
        // Each pair is a preference key and the value the course tap must have written; the key
        // doubles as the assertion message, so a failure names it.
        String[][] expected = {{"CLASS_ID", "cl1"}, {"COURSE_ID", "c1"}, {"TERMCOURSE_ID", "tc1"}, {"USER_ID", "u1"},
                {"USER_NAME", "张三"}, {"COURSE_NAME", "高等数学"}, {"CHOOSE_ID", "ch1"}, {"TYPE_ID", "APP038"},
                {"APP_ID", "MAPP071001"}};
        for (String[] pair : expected) {
            assertEquals(pair[0], pair[1], pref(pair[0]));
        }
        // The default of true makes the check fail if EEFlag was not written as false.
        assertFalse(PreferencesUtils.getBoolean(AppRun.context(), "EEFlag", true));

        // A required reading (2 points) done in the study space; the open courses tab syncs the
        // scores when shown, and my courses, pulled, shows them.
        StudyHomeSteps.openAct(AppRun.start(opened), "奇偶性例题（阅读）", "a5", "BACT001", "");
        AppRun.idle(1000);
        AppRun.tap(main.findViewById(R.id.tab_openclass));
        AppRun.idle(1000);
        AppRun.tap(main.findViewById(R.id.tab_study));
        AppRun.idle(1000);
        CourseStudyFragment page = AppRun.fragment(main, CourseStudyFragment.class);
        // onRefresh is called directly, as a pull would call it; the score then reads 5 + 2 = 7
        // and the progress 20% instead of 10%.
        page.onRefresh();
        AppRun.idle(1000);
        row = AppRun.row(AppSteps.list(page), 0);
        assertEquals("学习成绩：7", AppRun.text(row, R.id.txt_score));
        assertEquals("20%", AppRun.text(row, R.id.txtProgress));
    }

    @Test
    public void finishedCourseWarnsThenLeadsToTotalScores() throws Exception {
        RecyclerView list = AppSteps.list(AppRun.fragment(main, CourseStudyFragment.class));
        // Row 1 is the finished course: the first tap shows a statement dialog and starts no
        // activity.
        AppRun.tapRow(list, 1);
        Dialog statement = ShadowDialog.getLatestDialog();
        assertTrue(statement.isShowing());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // "don't show again" ticked: the next tap says the course is closed
        AppRun.tap(statement.findViewById(R.id.tickButton));
        AppRun.tap(statement.findViewById(R.id.closeButton));
        // With the tick set, the second tap shows the closed-course dialog instead of the
        // statement.
        AppRun.tapRow(list, 1);
        Dialog closed = ShadowDialog.getLatestDialog();
        View root = closed.getWindow().getDecorView();
        assertTrue(AppRun.withText(root, "已结课的课程不能再进行学习！") != null);
        // This button closes the dialog and moves the view pager to page 1, the total scores page,
        // as the checks below confirm.
        AppRun.clickText(root, "查看总成绩");
        AppRun.idle(1500);
        assertFalse(closed.isShowing());
        CustomViewPager pager = (CustomViewPager) main.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());

        // O8: the total scores page lists each course's scores and state
        RecyclerView scores = AppSteps.list(AppRun.fragment(main, TotalScoreFragment.class));
        View maths = AppRun.row(scores, 0);
        assertEquals("高等数学", AppRun.text(maths, R.id.course_title));
        assertEquals("5", AppRun.text(maths, R.id.learn_score_scale));
        // The maths course is still being studied, so it has no total yet and shows "-".
        assertEquals("-", AppRun.text(maths, R.id.total_score_scale));
        assertEquals("学习中", AppRun.text(maths, R.id.state));
        View english = AppRun.row(scores, 1);
        assertEquals("88", AppRun.text(english, R.id.exam_score_scale));
        assertEquals("89", AppRun.text(english, R.id.total_score_scale));
        assertEquals("已结课", AppRun.text(english, R.id.state));
    }

    /**
     * Takes the same route to total scores after the tabs were switched away and back, and checks
     * only that the pager reaches page 1.
     */
    @Test
    public void totalScoresAreReachedAfterTheTabsWereSwitched() throws Exception {
        AppRun.tap(main.findViewById(R.id.tab_openclass));
        AppRun.idle(1000);
        AppRun.tap(main.findViewById(R.id.tab_study));
        AppRun.idle(1000);
        RecyclerView list = AppSteps.list(AppRun.fragment(main, CourseStudyFragment.class));
        AppRun.tapRow(list, 1);
        // Each step takes the newest dialog from getLatestDialog, so each tap acts on the dialog
        // just shown.
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tickButton));
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.closeButton));
        AppRun.tapRow(list, 1);
        AppRun.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查看总成绩");
        AppRun.idle(1500);
        assertEquals(1, ((CustomViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void errorAnswerLeavesTheListEmpty() throws Exception {
        // The course list route now answers with a failure; a fresh MainActivity is started so its
        // first load meets this route, because main from setUp has already loaded.
        server.route("portal.example/api/examstudy/getUserChooseList", r -> StubServer.fail("服务维护中"));
        MainActivity again = (MainActivity) AppRun.start(new Intent(AppRun.context(), MainActivity.class));
        AppRun.idle(1500);
        CourseStudyFragment page = AppRun.fragment(again, CourseStudyFragment.class);
        // After the failure the list stays empty and the pull-to-refresh view is no longer
        // refreshing.
        assertEquals(0, AppSteps.list(page).getAdapter().getItemCount());
        assertFalse(((com.ixlavia.androidbase.widget.ptr.PtrRecyclerView) page.getView()
                .findViewById(R.id.ptr_list_view)).isRefreshing());
    }

    @Test
    public void questionOpensTheFaq() throws Exception {
        // The question button on main opens QuestionActivity, whose list holds six entries.
        AppRun.tap(main.findViewById(R.id.question));
        QuestionActivity faq = AppRun.started(main, QuestionActivity.class, 1000);
        RecyclerView list = (RecyclerView) faq.findViewById(R.id.recyclerView);
        assertEquals(6, list.getAdapter().getItemCount());
        View first = AppRun.row(list, 0);
        assertEquals("怎么样才能通过课程? 只学形考总成绩达到60分可以算合格吗？", AppRun.text(first, R.id.txtAsk));
        // Only the start of the first answer is compared.
        assertTrue(AppRun.text(first, R.id.txtAnswer).startsWith("总成绩达到60分"));
    }
}
