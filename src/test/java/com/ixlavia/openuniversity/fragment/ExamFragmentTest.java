/*
 * Robolectric test of the exams tab of MainActivity: after signing in as u1, it opens the tab and
 * checks the first two rows of the ExamFragment list. It then taps the second row's button and
 * checks the URL that the exam screen's WebView loads. Row 0 is a course already taken, with a
 * score and a visible paper link, and row 1 is one not yet taken, with "--" and no paper link, so
 * the two rows cover both button labels.
 */
package com.ixlavia.openuniversity.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.openuniversity.AppSteps;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.activitys.ExamingWapActivity;
import com.ixlavia.openuniversity.activitys.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** O12: the exams tab lists attempts left and opens the web exam. */
@RunWith(RobolectricTestRunner.class)
public class ExamFragmentTest extends AppRun.WithStandInServer {

    @Before
    public void setUp() throws Exception {
        // Signing in must come before the tab is opened, which happens inside the test.
        AppSteps.signedIn(server, "u1");
    }

    @Test
    public void examsListAttemptsAndOpenTheWebExam() throws Exception {
        MainActivity main = AppSteps.openMainTab(R.id.tab_exam, 1500);
        RecyclerView list = AppSteps.list(AppRun.fragment(main, ExamFragment.class));

        View maths = AppRun.row(list, 0);
        assertEquals("高等数学", AppRun.text(maths, R.id.tv_courseTitle));
        assertEquals("2", AppRun.text(maths, R.id.tv_ExamCnt));
        assertEquals("76", AppRun.text(maths, R.id.tv_score));
        assertEquals("再考一次", AppRun.text(maths, R.id.btn_gotoExam));
        assertEquals(View.VISIBLE, maths.findViewById(R.id.ll_gotoPaper).getVisibility());
        View english = AppRun.row(list, 1);
        assertEquals("1", AppRun.text(english, R.id.tv_ExamCnt));
        assertEquals("--", AppRun.text(english, R.id.tv_score));
        assertEquals("开始考试", AppRun.text(english, R.id.btn_gotoExam));
        assertEquals(View.GONE, english.findViewById(R.id.ll_gotoPaper).getVisibility());

        // The tap is on the course not yet taken, so the exam opened is course c2, as the URL path
        // checked below shows.
        AppRun.tap(english.findViewById(R.id.btn_gotoExam));
        Activity exam = AppRun.started(main, ExamingWapActivity.class, 1000);
        WebView web = (WebView) exam.findViewById(R.id.detail_content_web_view);
        // shadowOf(web) gives the last URL the WebView was asked to load, so the check compares
        // only the requested address.
        assertEquals("http://portal.example/exam/c2.html", shadowOf(web).getLastLoadedUrl());
    }
}
