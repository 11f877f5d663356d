package com.ixlavia.study.activitys;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixlavia.androidbase.widget.CustomViewPager;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S17: a practice is answered and checked page by page, submitted after the last page, and its result split into right and wrong. */
@RunWith(RobolectricTestRunner.class)
public class StudyPracticeActivityTest {

    private StubServer server;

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
    public void practiceIsCheckedPageByPageSubmittedAndSplitIntoRightAndWrong() throws Exception {
        Activity router = StudyActsSteps.openAct(StudyActsSteps.enterCourse(), "函数练习", "a7", "BACT003", "");
        Activity practice = AppRun.next(router, 2000);
        AppRun.idle(300);
        assertEquals("1/7", text(practice, R.id.topicNum));

        option(practice, 1);                               // radio: 偶函数
        check(practice);
        assertEquals("你答对了，正确答案：B", text(page(practice), R.id.correctAns));
        check(practice);
        option(practice, 1);                               // true/false: 错误, which is wrong
        check(practice);
        assertEquals("你答错了，你选择的答案是：B，正确答案：A", text(page(practice), R.id.correctAns));
        check(practice);
        option(practice, 0);                               // checkbox: ln x and eˣ
        option(practice, 1);
        check(practice);
        check(practice);
        ((EditText) page(practice).findViewById(R.id.questionEdit)).setText("定义域、对应法则、值域");
        check(practice);
        check(practice);
        Object input = shadowOf((WebView) page(practice).findViewById(R.id.questionContent)).getJavascriptInterface("input");
        input.getClass().getMethod("checkChange", String.class, String.class).invoke(input, "1", "3");
        input.getClass().getMethod("checkChange", String.class, String.class).invoke(input, "2", "1");
        check(practice);                                   // fill: 3, 1
        check(practice);
        Object blanks = shadowOf((WebView) page(practice).findViewById(R.id.questionContent)).getJavascriptInterface("jsInterface");
        blanks.getClass().getMethod("call", String.class).invoke(blanks, "1");
        option(practice, 0);
        blanks.getClass().getMethod("call", String.class).invoke(blanks, "2");
        option(practice, 1);
        check(practice);                                   // pull: 奇, 偶
        check(practice);
        assertEquals("7/7", text(practice, R.id.topicNum));
        option(practice, 0);                               // integrated: -1
        check(practice);

        practice.findViewById(R.id.ansCardLayout).performClick();
        Activity card = AppRun.next(practice, 1000);
        assertEquals(7, ((GridView) card.findViewById(R.id.ansGridView)).getAdapter().getCount());
        assertEquals(View.GONE, card.findViewById(R.id.submitBtn).getVisibility());
        card.finish();

        check(practice);
        AppRun.idle(1500);
        JsonObject results = server.first("practiceWorks", "ACT_ID", "a7").getAsJsonObject("RESULT");
        assertEquals("", StubServer.text(results.getAsJsonObject("pr2"), "CATCH_POINT"));
        assertEquals("10", StubServer.text(results.getAsJsonObject("pr5"), "CATCH_POINT"));
        assertEquals("Y", StubServer.text(server.first("studyProgress", "USER_ID", "u1", "ACT_ID", "a7"), "PRO_OVER"));
        Activity result = AppRun.next(practice, 1000);
        AppRun.idle(1000);
        assertEquals(6, ((GridView) result.findViewById(R.id.rightGridView)).getAdapter().getCount());
        GridView wrong = result.findViewById(R.id.warnGridView);
        assertEquals(1, wrong.getAdapter().getCount());
        assertTrue(AppRun.texts(result).contains("2"));
    }

    @Test
    public void donePracticeOpensItsResultWhoseAnalysisShowsTheAnswersAndRedoStartsAgain() throws Exception {
        String[][] rows = {{"pr1", "10", "pr1o2"}, {"pr2", "", "pr2o2"}, {"pr3", "10", "pr3o1,pr3o2"}, {"pr4", "10", "三要素"},
                {"pr5", "5", "3,0"}, {"pr6", "10", "奇,偶"}, {"pr8", "", "pr8o2"}};
        JsonObject results = new JsonObject();
        for (String[] row : rows) {
            JsonObject result = new JsonObject();
            result.addProperty("CATCH_POINT", row[1]);
            result.addProperty("ANSWER", row[2]);
            results.add(row[0], result);
        }
        JsonObject work = new JsonObject();
        work.addProperty("ACT_ID", "a7");
        work.addProperty("WORK_USER_ID", "u1");
        work.add("RESULT", results);
        server.table("practiceWorks").add(work);

        Activity home = StudyActsSteps.enterCourse();
        Activity result = AppRun.next(StudyActsSteps.openAct(home, "函数练习", "a7", "BACT003", "Y"), 2000);
        AppRun.idle(300);
        assertEquals(StudyPracticeResultActivity.class, result.getClass());
        assertEquals(5, ((GridView) result.findViewById(R.id.rightGridView)).getAdapter().getCount());
        assertEquals(2, ((GridView) result.findViewById(R.id.warnGridView)).getAdapter().getCount());

        result.findViewById(R.id.seeanlsBtn).performClick();
        Activity analysis = AppRun.next(result, 1000);
        AppRun.idle(300);
        assertEquals("你答对了，正确答案：B", text(page(analysis), R.id.correctAns));
        check(analysis);
        assertEquals("你答错了，你选择的答案是：B，正确答案：A", text(page(analysis), R.id.correctAns));
        for (int i = 1; i < 7; i++) {
            check(analysis);
        }
        assertTrue(analysis.isFinishing());

        Activity again = AppRun.next(StudyActsSteps.openAct(home, "函数练习", "a7", "BACT003", "Y"), 2000);
        AppRun.idle(300);
        again.findViewById(R.id.doaginBtn).performClick();
        Activity practice = AppRun.next(AppRun.next(again, 1000), 2000);
        AppRun.idle(300);
        assertEquals(StudyPracticeDoActivity.class, practice.getClass());
        assertEquals("1/7", text(practice, R.id.topicNum));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View page(Activity practice) {
        CustomViewPager pager = practice.findViewById(R.id.viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static void option(Activity practice, int position) {
        StudyActsSteps.clickItem((RecyclerView) page(practice).findViewById(R.id.recyclerView), position);
    }

    /** Taps the page's button: "核对答案" first, then "下一题". */
    private static void check(Activity practice) throws InterruptedException {
        page(practice).findViewById(R.id.checkBtn).performClick();
        AppRun.idle(300);
    }
}
