package com.ixlavia.openuniversity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.openuniversity.AppSteps;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.activitys.ExamingWapActivity;
import com.ixlavia.openuniversity.activitys.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** O12: the exams tab lists attempts left and opens the web exam. */
@RunWith(RobolectricTestRunner.class)
public class ExamFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
        AppSteps.signedIn(server, "u1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void examsListAttemptsAndOpenTheWebExam() throws Exception {
        MainActivity main = (MainActivity) AppRun.start(new Intent(AppRun.context(), MainActivity.class));
        AppRun.idle(500);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            d.dismiss();
        }
        AppSteps.click(main.findViewById(R.id.tab_exam));
        AppRun.idle(1500);
        RecyclerView list = AppSteps.list(AppSteps.fragment(main, ExamFragment.class));

        View maths = AppSteps.row(list, 0);
        assertEquals("高等数学", AppSteps.text(maths, R.id.tv_courseTitle));
        assertEquals("2", AppSteps.text(maths, R.id.tv_ExamCnt));
        assertEquals("76", AppSteps.text(maths, R.id.tv_score));
        assertEquals("再考一次", AppSteps.text(maths, R.id.btn_gotoExam));
        assertEquals(View.VISIBLE, maths.findViewById(R.id.ll_gotoPaper).getVisibility());
        View english = AppSteps.row(list, 1);
        assertEquals("1", AppSteps.text(english, R.id.tv_ExamCnt));
        assertEquals("--", AppSteps.text(english, R.id.tv_score));
        assertEquals("开始考试", AppSteps.text(english, R.id.btn_gotoExam));
        assertEquals(View.GONE, english.findViewById(R.id.ll_gotoPaper).getVisibility());

        AppSteps.click(english.findViewById(R.id.btn_gotoExam));
        Activity exam = AppSteps.started(main, ExamingWapActivity.class, 1000);
        WebView web = (WebView) exam.findViewById(R.id.detail_content_web_view);
        assertEquals("http://portal.example/exam/c2.html", shadowOf(web).getLastLoadedUrl());
    }
}
