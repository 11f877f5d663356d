/*
 * Drives exam act a8 end to end through the app's screens under Robolectric. Opening the act
 * routes to an explanation or a result screen; the pages are answered through StudyHomeSteps
 * helpers; the answer card submits the paper to the test server. Assertions read both the
 * on-screen texts and the rows the server stored in its examWorks and studyProgress tables. Tests
 * that start from a handed-in paper first call seedSubmittedWork, so the router opens the result
 * screen instead of the explanation. The helpers next, rate and attach act on whichever question
 * page is current, so each call depends on the pager already showing the intended page.
 */
package com.ixlavia.study.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;
import com.ixlavia.study.StudyHomeSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S16: an exam is explained, answered page by page (every question type), submitted from the answer card and scored. */
@RunWith(RobolectricTestRunner.class)
public class StudyExamActivityTest extends StudyHomeSteps.WithStandInServerClosingScreens {

    @Test
    public void examIsAnsweredOnEveryPageSubmittedAndScored() throws Exception {
        // openExam returns the routing screen, and the explanation is the activity that screen
        // starts, awaited for up to 2000 ms.
        Activity router = openExam();
        Activity explain = AppRun.next(router, 2000);
        assertTrue(AppRun.texts(explain).contains("本测验共10题，满分100分，60分及格，限时30分钟，可作答3次。"));
        explain.findViewById(R.id.startBtn).performClick();
        Activity exam = AppRun.next(explain, 1000);
        AppRun.idle(300);
        // The counter shows nine pages. They are radio, checkbox, true/false, fill, pull, written
        // answer and attachment, then two sub-questions of the integrated question, matching the
        // nine items the answer card shows later.
        assertEquals("1/9", AppRun.text(exam, R.id.topicNum));
        assertEquals(View.VISIBLE, exam.findViewById(R.id.inhourLayout).getVisibility());

        StudyHomeSteps.chooseOption(exam, 0);              // radio: x≥0
        next(exam);
        StudyHomeSteps.chooseOption(exam, 0);              // checkbox: x³ and sin x
        StudyHomeSteps.chooseOption(exam, 1);
        next(exam);
        StudyHomeSteps.chooseOption(exam, 0);              // true/false: 正确
        next(exam);
        StudyHomeSteps.fillBlanks(exam, "5", "0");
        // One of the two blanks is right, so q4 later stores CATCH_POINT 5 out of its 10 points.
        next(exam);                                        // fill: 5 right, 0 wrong
        StudyHomeSteps.chooseInBlanks(exam, 0, 1);
        next(exam);                                        // pull: 递增, 递减
        ((EditText) StudyHomeSteps.questionPage(exam).findViewById(R.id.questionEdit)).setText("由两个函数复合而成，如 y=sin(x²)");
        next(exam);
        // The photo choice of the attachment dialog returns the file under SELECTED_PHOTOS, and
        // the shown name gets ".jpg" appended, as the next line checks.
        attach(exam, "graph.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'}, R.id.photoLayout, "SELECTED_PHOTOS");
        assertEquals("graph.png.jpg", AppRun.text(StudyHomeSteps.questionPage(exam), R.id.file));
        // Tapping the attached file opens StudyImageActivity on the uploaded address; its back
        // button finishes it, so the exam is in front again before paging on.
        StudyHomeSteps.questionPage(exam).findViewById(R.id.rl_file).performClick();
        Activity image = AppRun.next(exam, 1000);
        assertEquals(StudyImageActivity.class, image.getClass());
        assertTrue(image.getIntent().getStringExtra("url").startsWith("http://files.example/uploads/"));
        image.findViewById(R.id.img_back).performClick();
        assertTrue(image.isFinishing());
        AppRun.idle(100);
        next(exam);
        // Page 8 is the first sub-question of the integrated question, and its type line says so.
        assertEquals("综合题(第1道小题)", AppRun.text(StudyHomeSteps.questionPage(exam), R.id.questionType));
        StudyHomeSteps.chooseOption(exam, 0);              // integrated radio: x=2
        next(exam);
        ((EditText) StudyHomeSteps.questionPage(exam).findViewById(R.id.questionEdit)).setText("单调递增");
        next(exam);

        // Paging on from the last page opens the answer card instead of another page.
        Activity card = AppRun.next(exam, 1000);
        assertEquals(9, ((GridView) card.findViewById(R.id.ansGridView)).getAdapter().getCount());
        card.findViewById(R.id.submitBtn).performClick();
        // Submitting is a server round trip, so the test idles before reading the table.
        AppRun.idle(1500);

        // server.first returns the first examWorks row for user u1 and act a8; its RESULT object
        // holds one entry per question id.
        JsonObject work = server.first("examWorks", "USER_ID", "u1", "ACT_ID", "a8");
        JsonObject results = work.getAsJsonObject("RESULT");
        assertEquals("5", StubServer.text(results.getAsJsonObject("q4"), "CATCH_POINT"));
        assertEquals("10", StubServer.text(results.getAsJsonObject("q5"), "CATCH_POINT"));
        assertTrue(StubServer.text(results.getAsJsonObject("q7"), "ANSWER").endsWith("graph.png.jpg"));
        // The status stays unchecked because the subjective answers still await self-rating.
        assertEquals("unchecked", StubServer.text(work, "STATUS"));
        Activity result = AppRun.next(exam, 1000);
        AppRun.idle(1000);
        assertEquals("待自评", AppRun.text(result, R.id.doneStation));
        // Worked score: six objective questions at 10 points each make 60. Five of them score in
        // full and the fill scores 5, giving 55, while the three subjective pages are left for
        // self-rating.
        assertEquals("客观题共6题，60.0分，你答对了6题，得55.0分。\r\n主观题共3题，请完成主观题的自评", AppRun.text(result, R.id.ansStation));
    }

    @Test
    public void pullPageGradesWithADecimalCommaAndShowsItsQuestionAgainAfterPagingAway() throws Exception {
        Activity explain = AppRun.next(openExam(), 2000);
        explain.findViewById(R.id.startBtn).performClick();
        Activity exam = AppRun.next(explain, 1000);
        AppRun.idle(300);
        // The default locale is Germany, whose decimal separator is a comma, only while the pull
        // page is graded and left. The finally block restores the previous locale so later code
        // keeps it.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // Four taps move from page 1 to page 5, the pull page.
            for (int page = 1; page < 5; page++) {
                next(exam);
            }
            StudyHomeSteps.chooseInBlanks(exam, 0, 1);
            next(exam);
            next(exam);
            assertEquals("7/9", AppRun.text(exam, R.id.topicNum));
        } finally {
            Locale.setDefault(locale);
        }
        // Two taps of previous go from page 7 back to page 5. The WebView check then shows the
        // pull page's question content was not destroyed while it was paged away.
        for (int page = 7; page > 5; page--) {
            StudyHomeSteps.questionPage(exam).findViewById(R.id.previousBtn).performClick();
            AppRun.idle(300);
        }
        assertEquals("5/9", AppRun.text(exam, R.id.topicNum));
        assertFalse(shadowOf((WebView) StudyHomeSteps.questionPage(exam).findViewById(R.id.questionContent)).wasDestroyCalled());
    }

    @Test
    public void answerCardJumpsToAPageAndAnAttachedDocumentOpensInTheViewer() throws Exception {
        Activity router = openExam();
        Activity explain = AppRun.next(router, 2000);
        explain.findViewById(R.id.startBtn).performClick();
        Activity exam = AppRun.next(explain, 1000);
        AppRun.idle(300);
        exam.findViewById(R.id.ansCardLayout).performClick();
        Activity card = AppRun.next(exam, 1000);
        GridView grid = card.findViewById(R.id.ansGridView);
        // Card positions are zero-based, so position 6 jumps to page 7, the attachment page.
        grid.performItemClick(null, 6, 6);
        AppRun.idle(300);
        assertEquals("7/9", AppRun.text(exam, R.id.topicNum));

        // The document choice uses fileLayout and SELECTED_DOCS; unlike the picture, the name is
        // shown unchanged.
        attach(exam, "notes.docx", "y=|x|".getBytes("UTF-8"), R.id.fileLayout, "SELECTED_DOCS");
        assertEquals("notes.docx", AppRun.text(StudyHomeSteps.questionPage(exam), R.id.file));

        StudyHomeSteps.questionPage(exam).findViewById(R.id.rl_file).performClick();
        Activity viewer = AppRun.next(exam, 1000);
        assertEquals(StudyExamFileWebActivity.class, viewer.getClass());
        // The viewer loads an online office-viewer address whose furl parameter is the uploaded
        // file's address, which ends in the original file name.
        String url = shadowOf((WebView) viewer.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://officeweb365.com/o/?i=OFFICEWEB365_ID&furl=http://files.example/uploads/"));
        assertTrue(url.endsWith("notes.docx"));
    }

    @Test
    public void timeRunningOutSubmitsTheBlankPaperWhichFailsAndCanBeRedone() throws Exception {
        Activity router = openExam();
        Activity explain = AppRun.next(router, 2000);
        explain.findViewById(R.id.startBtn).performClick();
        Activity exam = AppRun.next(explain, 1000);
        // Advancing the main looper 31 minutes passes the 30-minute limit stated on the
        // explanation screen, so the exam hands itself in with no answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        AppRun.idle(1500);

        JsonObject work = server.first("examWorks", "USER_ID", "u1", "ACT_ID", "a8");
        // The blank paper is stored as not passed, and the progress row is not marked over.
        assertEquals("2", StubServer.text(work, "FINISH_TYPE"));
        assertEquals("unpass", StubServer.text(work, "STATUS"));
        assertEquals("N", StubServer.text(server.first("studyProgress", "USER_ID", "u1", "ACT_ID", "a8"), "PRO_OVER"));
        Activity result = AppRun.next(exam, 1000);
        AppRun.idle(1000);
        assertEquals("未完成", AppRun.text(result, R.id.doneStation));
        // One of the three attempts is used, so the redo button shows two left.
        assertEquals("重做一次(剩余次数2)", AppRun.text(result, R.id.doaginBtn));
        result.findViewById(R.id.doaginBtn).performClick();
        Activity again = AppRun.next(result, 1000);
        // The redo restarts the router with DoAgain set to Y, and the router lands on the
        // explanation again.
        assertEquals("Y", again.getIntent().getStringExtra("DoAgain"));
        assertEquals(StudyExamExplainActivity.class, AppRun.next(again, 2000).getClass());
    }

    @Test
    public void anExamTheServerDoesNotKnowClosesWithItsAnswer() throws Exception {
        // The server does not know act a99. The router shows a toast and finishes without starting
        // another screen, so next finds nothing within 300 ms.
        Activity router = StudyHomeSteps.openAct(StudyHomeSteps.enterCourse(), "已删除的测验", "a99", "BACT002", "");
        AppRun.idle(1000);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(router.isFinishing());
        assertNull(AppRun.next(router, 300));
    }

    @Test
    public void resultCardOpensTheAnalysisOfThatQuestionIntegratedOnesLast() throws Exception {
        // With a handed-in paper already on the server, the router opens the result screen
        // directly.
        seedSubmittedWork();
        Activity router = openExam();
        Activity result = AppRun.next(router, 2000);
        AppRun.idle(300);
        assertEquals("待自评", AppRun.text(result, R.id.doneStation));
        GridView grid = result.findViewById(R.id.ansGridView);
        assertEquals(9, grid.getAdapter().getCount());
        // Item 7 is page 8, the integrated radio. Its seeded answer q9o2 is wrong, shown as B
        // against the correct A.
        grid.performItemClick(null, 7, 7);
        Activity analysis = AppRun.next(result, 1000);
        AppRun.idle(300);
        assertEquals("8/9", AppRun.text(analysis, R.id.topicNum));
        assertEquals("综合题(第1道小题)", AppRun.text(StudyHomeSteps.questionPage(analysis), R.id.questionType));
        assertEquals("你答错了，你选择的答案是：B，正确答案：A", AppRun.text(StudyHomeSteps.questionPage(analysis), R.id.correctAns));
        next(analysis);
        assertEquals("9/9", AppRun.text(analysis, R.id.topicNum));
        assertEquals("在 R 上单调递增", AppRun.text(StudyHomeSteps.questionPage(analysis), R.id.correctAns));
        // Paging past the last analysis page finishes the analysis screen.
        next(analysis);
        assertTrue(analysis.isFinishing());
    }

    @Test
    public void analysisPagedOnFromAPullQuestionKeepsItsAnswerWhenRecreated() throws Exception {
        seedSubmittedWork();
        Activity result = AppRun.next(openExam(), 2000);
        AppRun.idle(300);
        ((GridView) result.findViewById(R.id.ansGridView)).performItemClick(null, 4, 4);
        // The started intent is taken from the result screen and built with an ActivityController,
        // so the test can recreate the activity.
        AppRun.until(() -> shadowOf(result).peekNextStartedActivity() != null, 1000);
        ActivityController<StudyExamDoActivity> analysis =
                Robolectric.buildActivity(StudyExamDoActivity.class, shadowOf(result).getNextStartedActivity()).setup();
        AppRun.idle(300);
        assertEquals("5/9", AppRun.text(analysis.get(), R.id.topicNum));
        next(analysis.get());
        analysis.recreate();                               // as a rotation does
        AppRun.idle(300);
        // FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>. Position
        // 4 is the pull page, checked to still show its graded answer after recreation.
        Fragment pull = analysis.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":4");
        assertEquals("你答对了，正确答案：递增,递减", ((TextView) pull.getView().findViewById(R.id.correctAns)).getText().toString());
    }

    @Test
    public void selfRatingOfTheSubjectiveAnswersCompletesTheExam() throws Exception {
        seedSubmittedWork();
        Activity router = openExam();
        Activity result = AppRun.next(router, 2000);
        AppRun.idle(300);
        // Unrated subjective answers make the result screen's main button offer self-rating.
        assertEquals("去自评", AppRun.text(result, R.id.doaginBtn));
        result.findViewById(R.id.doaginBtn).performClick();
        Activity rating = AppRun.next(result, 1000);
        AppRun.idle(300);
        // Five taps reach page 6, the 20-point written question.
        for (int i = 0; i < 5; i++) {
            next(rating);
        }
        // A rating of 25 is over the question's 20 points and is refused with a toast; 15 is then
        // accepted.
        rate(rating, "25");
        assertEquals("评分不能大于本题分值", ShadowToast.getTextOfLatestToast());
        rate(rating, "15");
        next(rating);
        rate(rating, "8");
        next(rating);
        // Page 8 is the integrated radio, already scored, so it is passed without a rating.
        next(rating);
        rate(rating, "10");
        next(rating);
        AppRun.idle(1000);

        JsonObject work = server.first("examWorks", "USER_ID", "u1", "ACT_ID", "a8");
        // Worked total: the seeded 45 points plus ratings of 15, 8 and 10 give 78, and the work
        // becomes complete.
        assertEquals("78", StubServer.text(work, "LAST_POINT"));
        assertEquals("complete", StubServer.text(work, "STATUS"));
        assertEquals("20", StubServer.text(server.first("studyProgress", "USER_ID", "u1", "ACT_ID", "a8"), "POINT"));
        Activity done = AppRun.next(rating, 1000);
        AppRun.idle(1000);
        assertEquals("己完成", AppRun.text(done, R.id.doneStation));
        // The seeded COUNT of 1 leaves two of the three attempts, and finishing the self-rating
        // does not change that.
        assertEquals("重做一次(剩余次数2)", AppRun.text(done, R.id.doaginBtn));
    }

    /** The server's record of a handed-in paper: one blank and the integrated choice wrong, the subjective answers waiting. */
    private void seedSubmittedWork() {
        // Each row holds the question id, type, question points, caught points and answer. An
        // empty caught-points value means the answer is not scored yet.
        String[][] rows = {{"q1", "radio", "10", "10", "q1o1"}, {"q2", "checkbox", "10", "10", "q2o1,q2o2"},
                {"q3", "whether", "10", "10", "q3o1"}, {"q4", "fill", "10", "5", "5,0"}, {"q5", "pull", "10", "10", "递增,递减"},
                {"q6", "question", "20", "", "复合函数"}, {"q7", "file", "10", "", "http://files.example/uploads/g.png,g.png"},
                {"q9", "radio", "10", "", "q9o2"}, {"q10", "question", "10", "", "递增"}};
        JsonObject results = new JsonObject();
        for (String[] row : rows) {
            JsonObject result = new JsonObject();
            result.addProperty("QASTORE_TYPE", row[1]);
            result.addProperty("SUBJECT_POINT", row[2]);
            result.addProperty("CATCH_POINT", row[3]);
            result.addProperty("ANSWER", row[4]);
            // RATED is N only for unscored written and file answers. So q9, an unscored radio,
            // counts as rated with no points.
            result.addProperty("RATED", row[3].isEmpty() && (row[1].equals("question") || row[1].equals("file")) ? "N" : "Y");
            results.add(row[0], result);
        }
        JsonObject work = new JsonObject();
        work.addProperty("WORK_USER_ID", "wu1");
        work.addProperty("USER_ID", "u1");
        work.addProperty("ACT_ID", "a8");
        work.addProperty("COUNT", "1");
        // The 45 is the sum of the caught points in the rows: 10+10+10+5+10.
        work.addProperty("BEST_POINT", "45");
        work.addProperty("LAST_POINT", "45");
        work.addProperty("STATUS", "unchecked");
        work.add("RESULT", results);
        // The row goes straight into the server table before any screen opens, so the router sees
        // a handed-in paper.
        server.table("examWorks").add(work);
    }

    private static void rate(Activity exam, String points) throws InterruptedException {
        ((EditText) StudyHomeSteps.questionPage(exam).findViewById(R.id.selfRatingMyScore)).setText(points);
        AppRun.tap(StudyHomeSteps.questionPage(exam).findViewById(R.id.myScoreSubmit));
    }

    /** Exam act a8 opened from the section list; returns the screen that routes to the exam's explanation or result. */
    private static Activity openExam() throws Exception {
        return StudyHomeSteps.openAct(StudyHomeSteps.enterCourse(), "函数单元测验", "a8", "BACT002", "");
    }

    private static void next(Activity exam) throws InterruptedException {
        // Idling 300 ms after the tap lets the pager settle before the caller reads the new page.
        StudyHomeSteps.questionPage(exam).findViewById(R.id.nextBtn).performClick();
        AppRun.idle(300);
    }

    /**
     * Attaches a file to the attachment page: picks the picture or document choice of its dialog, the
     * picker returns the file and it is uploaded.
     */
    private static void attach(Activity exam, String name, byte[] content, int choice, String pickedKey) throws Exception {
        // The file is written to the activity's cache directory, so its path can be returned as if
        // a picker had chosen it.
        File file = new File(exam.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        StudyHomeSteps.questionPage(exam).findViewById(R.id.rl_file).performClick();
        // The clicked view of the attachment dialog, photo or file layout, decides which picker is
        // started for a result.
        ShadowDialog.getLatestDialog().getWindow().findViewById(choice).performClick();
        Intent picker = shadowOf(exam).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(file.getPath());
        // The picker's result carries the single path under pickedKey with RESULT_OK, and the idle
        // leaves time for the upload.
        shadowOf(exam).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(pickedKey, picked));
        AppRun.idle(1500);
    }
}
