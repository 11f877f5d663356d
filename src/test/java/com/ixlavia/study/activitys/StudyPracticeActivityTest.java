/*
 * Tests practice act a7 (type BACT003), which has seven pages. Each page button needs two taps:
 * the first reveals the verdict and the second moves on, and on page 7 the second tap submits.
 * check makes one such tap; nextTopic posts StudyPracticeTopicEvent instead, which moves on
 * without the button. After a submission the tests read the server's practiceWorks and
 * studyProgress tables and look at the result screen's right and wrong grids. One test seeds a
 * finished work so that opening the act with progress "Y" leads to the result screen, its analysis
 * and "do again". Another recreates the screen halfway through and checks that the earlier answer
 * is still submitted.
 */
package com.ixlavia.study.activitys;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;
import com.ixlavia.study.StudyHomeSteps;
import com.ixlavia.study.event.StudyPracticeTopicEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S17: a practice is answered and checked page by page, submitted after the last page, and its result split into right and wrong. */
@RunWith(RobolectricTestRunner.class)
public class StudyPracticeActivityTest extends StudyHomeSteps.WithStandInServerClosingScreens {

    @Test
    public void practiceIsCheckedPageByPageSubmittedAndSplitIntoRightAndWrong() throws Exception {
        // Progress "" marks the act as not done; openAct returns an intermediate screen that
        // starts the practice screen.
        Activity router = StudyHomeSteps.openAct(StudyHomeSteps.enterCourse(), "函数练习", "a7", "BACT003", "");
        Activity practice = AppRun.next(router, 2000);
        AppRun.idle(300);
        // topicNum shows the current page over the total.
        assertEquals("1/7", AppRun.text(practice, R.id.topicNum));

        StudyHomeSteps.chooseOption(practice, 1);          // radio: 偶函数
        check(practice);
        // questionPage gives the view of the page currently shown.
        assertEquals("你答对了，正确答案：B", AppRun.text(StudyHomeSteps.questionPage(practice), R.id.correctAns));
        // The second tap on the same page moves on to page 2.
        check(practice);
        StudyHomeSteps.chooseOption(practice, 1);          // true/false: 错误, which is wrong
        check(practice);
        assertEquals("你答错了，你选择的答案是：B，正确答案：A", AppRun.text(StudyHomeSteps.questionPage(practice), R.id.correctAns));
        check(practice);
        StudyHomeSteps.chooseOption(practice, 0);          // checkbox: ln x and eˣ
        StudyHomeSteps.chooseOption(practice, 1);
        check(practice);
        check(practice);
        ((EditText) StudyHomeSteps.questionPage(practice).findViewById(R.id.questionEdit)).setText("定义域、对应法则、值域");
        check(practice);
        check(practice);
        StudyHomeSteps.fillBlanks(practice, "3", "1");
        check(practice);                                   // fill: 3, 1
        check(practice);
        StudyHomeSteps.chooseInBlanks(practice, 0, 1);
        check(practice);                                   // pull: 奇, 偶
        check(practice);
        // Twelve taps, two for each of pages 1 to 6, lead to the last page.
        assertEquals("7/7", AppRun.text(practice, R.id.topicNum));
        StudyHomeSteps.chooseOption(practice, 0);          // integrated: -1
        check(practice);

        // The answer card is opened before submitting: it lists all 7 topics and hides its submit
        // button, and finish returns to the practice screen.
        practice.findViewById(R.id.ansCardLayout).performClick();
        Activity card = AppRun.next(practice, 1000);
        assertEquals(7, ((GridView) card.findViewById(R.id.ansGridView)).getAdapter().getCount());
        assertEquals(View.GONE, card.findViewById(R.id.submitBtn).getVisibility());
        card.finish();

        // The second tap on the last page submits the work.
        check(practice);
        AppRun.idle(1500);
        JsonObject results = server.first("practiceWorks", "ACT_ID", "a7").getAsJsonObject("RESULT");
        // pr2, the true/false question answered wrong, gets an empty CATCH_POINT; the fill
        // question pr5 gets 10.
        assertEquals("", StubServer.text(results.getAsJsonObject("pr2"), "CATCH_POINT"));
        assertEquals("10", StubServer.text(results.getAsJsonObject("pr5"), "CATCH_POINT"));
        // Submitting also marks the act as done for user u1.
        assertEquals("Y", StubServer.text(server.first("studyProgress", "USER_ID", "u1", "ACT_ID", "a7"), "PRO_OVER"));
        Activity result = AppRun.next(practice, 1000);
        AppRun.idle(1000);
        // 6 right plus 1 wrong accounts for all 7 topics; the wrong one is page 2, which the
        // result screen shows as "2".
        assertEquals(6, ((GridView) result.findViewById(R.id.rightGridView)).getAdapter().getCount());
        GridView wrong = result.findViewById(R.id.warnGridView);
        assertEquals(1, wrong.getAdapter().getCount());
        assertTrue(AppRun.texts(result).contains("2"));
    }

    @Test
    public void checkingAChoiceQuestionWithNothingPickedStillLeadsOn() throws Exception {
        Activity router = StudyHomeSteps.openAct(StudyHomeSteps.enterCourse(), "函数练习", "a7", "BACT003", "");
        Activity practice = AppRun.next(router, 2000);
        AppRun.idle(300);
        // Two taps per page move on even with nothing picked: 4 taps reach page 3 and 6 taps reach
        // page 4.
        check(practice);                                   // radio, nothing picked
        check(practice);
        check(practice);                                   // true/false
        check(practice);
        assertEquals("3/7", AppRun.text(practice, R.id.topicNum));
        check(practice);                                   // checkbox, nothing picked
        check(practice);
        assertEquals("4/7", AppRun.text(practice, R.id.topicNum));
    }

    @Test
    public void donePracticeOpensItsResultWhoseAnalysisShowsTheAnswersAndRedoStartsAgain() throws Exception {
        // Each row is a topic id, its CATCH_POINT and its ANSWER. Rows pr1, pr3, pr4, pr5
        // (partial, 5) and pr6 have points and rows pr2 and pr8 do not, which matches the 5 right
        // and 2 wrong expected below.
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
        // The seeded work is stored on the server for act a7 and user u1, so opening the act
        // fetches it.
        server.table("practiceWorks").add(work);

        Activity home = StudyHomeSteps.enterCourse();
        // With progress "Y" the act opens its result screen instead of the questions.
        Activity result = AppRun.next(StudyHomeSteps.openAct(home, "函数练习", "a7", "BACT003", "Y"), 2000);
        AppRun.idle(300);
        assertEquals(StudyPracticeResultActivity.class, result.getClass());
        assertEquals(5, ((GridView) result.findViewById(R.id.rightGridView)).getAdapter().getCount());
        assertEquals(2, ((GridView) result.findViewById(R.id.warnGridView)).getAdapter().getCount());

        // seeanlsBtn opens the analysis, which shows the stored answers with their verdicts.
        result.findViewById(R.id.seeanlsBtn).performClick();
        Activity analysis = AppRun.next(result, 1000);
        AppRun.idle(300);
        assertEquals("你答对了，正确答案：B", AppRun.text(StudyHomeSteps.questionPage(analysis), R.id.correctAns));
        // In the analysis one tap moves on, because there is nothing left to check.
        check(analysis);
        assertEquals("你答错了，你选择的答案是：B，正确答案：A", AppRun.text(StudyHomeSteps.questionPage(analysis), R.id.correctAns));
        // Six more taps go from page 2 through page 7 and one step past it, which finishes the
        // analysis screen.
        for (int i = 1; i < 7; i++) {
            check(analysis);
        }
        assertTrue(analysis.isFinishing());

        Activity again = AppRun.next(StudyHomeSteps.openAct(home, "函数练习", "a7", "BACT003", "Y"), 2000);
        AppRun.idle(300);
        again.findViewById(R.id.doaginBtn).performClick();
        // Two hops: "do again" starts an intermediate screen, which then starts the practice
        // screen.
        Activity practice = AppRun.next(AppRun.next(again, 1000), 2000);
        AppRun.idle(300);
        assertEquals(StudyPracticeDoActivity.class, practice.getClass());
        assertEquals("1/7", AppRun.text(practice, R.id.topicNum));
    }

    @Test
    public void answersGivenBeforeTheScreenIsRecreatedAreSubmitted() throws Exception {
        Activity router = StudyHomeSteps.openAct(StudyHomeSteps.enterCourse(), "函数练习", "a7", "BACT003", "");
        // Waits for the intermediate screen's intent and builds the practice screen from it with a
        // Robolectric controller, so that the test can call recreate.
        AppRun.until(() -> shadowOf(router).peekNextStartedActivity() != null, 2000);
        ActivityController<StudyPracticeDoActivity> screen =
                Robolectric.buildActivity(StudyPracticeDoActivity.class, shadowOf(router).getNextStartedActivity()).setup();
        AppRun.idle(300);
        // Option 1 on page 1 is the right answer, pr1o2.
        StudyHomeSteps.chooseOption(screen.get(), 1);      // radio: 偶函数, right
        // Three posts move from page 1 to page 4 without tapping any page button.
        for (int page = 1; page < 4; page++) {
            nextTopic();
        }
        screen.recreate();                                 // as a rotation does, with page 1 off the pager
        AppRun.idle(300);
        // Pages 4 to 7 take three posts, and the fourth post submits.
        for (int page = 4; page <= 7; page++) {
            nextTopic();                                   // past the last page it submits
        }
        AppRun.idle(1500);
        JsonObject results = server.first("practiceWorks", "ACT_ID", "a7").getAsJsonObject("RESULT");
        // The answer picked on page 1 before recreate reaches the server.
        assertEquals("pr1o2", StubServer.text(results.getAsJsonObject("pr1"), "ANSWER"));
    }

    /** What a page's "下一题" posts. */
    private static void nextTopic() throws InterruptedException {
        // Posted on the default EventBus, which the practice screen handles as a move to the next
        // page; the idle gives it time to act.
        EventBus.getDefault().post(new StudyPracticeTopicEvent());
        AppRun.idle(300);
    }

    /** Taps the page's button: "核对答案" first, then "下一题". */
    private static void check(Activity practice) throws InterruptedException {
        // Acts on whichever page questionPage reports as current, then idles so that the screen
        // can update.
        StudyHomeSteps.questionPage(practice).findViewById(R.id.checkBtn).performClick();
        AppRun.idle(300);
    }
}
