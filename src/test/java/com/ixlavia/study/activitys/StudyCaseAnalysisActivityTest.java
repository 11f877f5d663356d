package com.ixlavia.study.activitys;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;
import com.ixlavia.study.StudyHomeSteps;
import com.ixlavia.study.fragment.caseanalysis.StudyCaseEssenceFragment;
import com.ixlavia.study.fragment.caseanalysis.StudyCaseMyAnalyseFragment;
import com.ixlavia.study.fragment.caseanalysis.StudyCaseStudentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** S20: a case analysis act with its three lists, an elite analysis's detail, publishing and editing my analysis. */
@RunWith(RobolectricTestRunner.class)
public class StudyCaseAnalysisActivityTest extends AppRun.WithStandInServer {

    /** Case analysis act a11 opened from the section list of the study space (OpenType 1). */
    private static Activity openCase() throws Exception {
        // Fixes the task, the section row's title, the act id and its type code, so every test
        // starts on the same case screen.
        return StudyHomeSteps.openActInStudySpace("t2", "割圆术（案例分析）", "a11", "BACT007");
    }

    @Test
    public void showsTheCaseAndOpensAnEliteAnalysis() throws Exception {
        Activity screen = openCase();
        assertTrue(AppRun.texts(screen).contains("刘徽的割圆术"));
        assertTrue(AppRun.texts(screen).contains("要求：提交不少于100字的分析。"));
        // Page 2 is the students' list; it is selected and the looper idled so its fragment has a
        // view before its texts are read.
        screen.<android.support.v4.view.ViewPager>findViewById(R.id.viewpager).setCurrentItem(2);
        AppRun.idle(800);
        java.util.List<String> students = AppRun.texts(AppRun.fragment(screen, StudyCaseStudentFragment.class).getView());
        assertTrue(students.contains("以直代曲"));
        assertTrue(students.contains("无限细分"));

        RecyclerView elite = AppRun.fragment(screen, StudyCaseEssenceFragment.class).getView().findViewById(R.id.recyclerView);
        // The seeded data holds exactly one elite analysis, so the first child is the one whose
        // detail is expected next.
        assertEquals(1, elite.getAdapter().getItemCount());
        elite.getChildAt(0).performClick();
        // The tapped row starts a new activity; next returns it after idling up to 1000 so the
        // detail screen can be read.
        Activity detail = AppRun.next(screen, 1000);
        assertTrue(AppRun.texts(detail).contains("以直代曲"));
        assertTrue(AppRun.texts(detail).contains("老师己评：92，优秀"));
        assertTrue(AppRun.texts(detail).contains("分析准确。"));
    }

    @Test
    public void publishesAndEditsMyAnalysis() throws Exception {
        Activity screen = openCase();
        StudyCaseMyAnalyseFragment mine = AppRun.fragment(screen, StudyCaseMyAnalyseFragment.class);
        RecyclerView list = mine.getView().findViewById(R.id.recyclerView);
        // An empty list here is the precondition that lets the later lookup by USER_ID u1 find
        // only the reply published below.
        assertEquals(0, list.getAdapter().getItemCount());

        mine.getView().findViewById(R.id.releaseBtn).performClick();
        Activity release = AppRun.next(screen, 1000);
        release.<EditText>findViewById(R.id.replyTitle).setText("有限逼近无限");
        release.<EditText>findViewById(R.id.replyContent).setText("正多边形边数不断加倍，面积逼近圆面积。");
        publish(screen, release);
        // Checks the stored title on the server, not just the screen, so a form that closes
        // without sending would fail here.
        assertEquals("有限逼近无限", StubServer.text(server.first("caseReplies", "USER_ID", "u1"), "REPLY_TITLE"));
        // A fresh reply has no score yet, so its row is expected to show the waiting-for-grade
        // text.
        assertTrue(AppRun.texts(list).contains("请等待老师评分"));

        // The edit form is expected to open pre-filled with the stored title, which the next
        // assertion checks before changing it.
        AppRun.withText(list, "修改").performClick();
        Activity edit = AppRun.next(screen, 1000);
        assertEquals("有限逼近无限", edit.<EditText>findViewById(R.id.replyTitle).getText().toString());
        edit.<EditText>findViewById(R.id.replyTitle).setText("以直代曲，有限逼近无限");
        publish(screen, edit);
        assertEquals("以直代曲，有限逼近无限", StubServer.text(server.first("caseReplies", "USER_ID", "u1"), "REPLY_TITLE"));
        // The same server row is updated in place: the lookup by USER_ID still finds one reply,
        // now with the new title.
        assertTrue(AppRun.texts(list).contains("以直代曲，有限逼近无限"));
    }

    @Test
    public void teachersGradeDecidesWhetherMyAnalysisCanBeRewritten() throws Exception {
        // Each entry is reply id, title and score; the scores 45 and 85 are chosen to land in the
        // fail and good grade bands.
        String[][] graded = {{"cr81", "初稿", "45"}, {"cr82", "二稿", "85"}};
        for (String[] g : graded) {
            // Copies an existing reply so every other field the list needs is present, then
            // overrides id, owner, title and score.
            com.google.gson.JsonObject reply = server.first("caseReplies", "CASE_REPLY_ID", "cr2").deepCopy();
            reply.addProperty("CASE_REPLY_ID", g[0]);
            reply.addProperty("USER_ID", "u1");
            reply.addProperty("REPLY_TITLE", g[1]);
            reply.addProperty("SCORE_POINT", g[2]);
            // The day digit is the first digit of the score, so 45 gives day 4 and 85 gives day 8,
            // making the 85 reply the newer one and expected at row 0.
            reply.addProperty("CREATED_DT", "2026-12-0" + g[2].charAt(0) + " 08:00:00");
            server.table("caseReplies").add(reply);
        }
        Activity screen = openCase();
        RecyclerView list = AppRun.fragment(screen, StudyCaseMyAnalyseFragment.class).getView().findViewById(R.id.recyclerView);
        assertTrue(AppRun.texts(list).contains("老师己评：85，良好"));
        // The graded-85 row is expected to hide its teacher button, while the 45 row further down
        // offers rewriting.
        assertEquals(android.view.View.GONE, list.getChildAt(0).findViewById(R.id.teacherBtn).getVisibility());
        // The second row may not be laid out yet, so the list is scrolled and idled before its
        // texts are read.
        list.scrollToPosition(1);
        AppRun.idle(300);
        assertTrue(AppRun.texts(list).contains("老师己评：45，不及格"));
        AppRun.withText(list, "重写").performClick();
        Activity edit = AppRun.next(screen, 1000);
        // Rewrite opens the form with the 45-point draft's title, proving the tapped row and not
        // the newest one was loaded.
        assertEquals("初稿", edit.<EditText>findViewById(R.id.replyTitle).getText().toString());
    }

    @Test
    public void publishingIsHeldBackWithoutContentAndReportsTheServersRefusal() throws Exception {
        Activity screen = openCase();
        AppRun.fragment(screen, StudyCaseMyAnalyseFragment.class).getView().findViewById(R.id.releaseBtn).performClick();
        Activity release = AppRun.next(screen, 1000);
        release.<EditText>findViewById(R.id.replyTitle).setText("有限逼近无限");
        // Content of only spaces counts as empty, so the form must refuse to send and show the
        // fill-in toast.
        release.<EditText>findViewById(R.id.replyContent).setText("  ");
        release.findViewById(R.id.rightBtn).performClick();
        AppRun.idle(500);
        assertEquals("请填写题目和内容", AppRun.toast());
        assertFalse(release.isFinishing());
        // Nothing reached the server, and the form stayed open so the user can correct it.
        assertEquals(null, server.first("caseReplies", "USER_ID", "u1"));

        release.<EditText>findViewById(R.id.replyContent).setText("正多边形边数不断加倍，面积逼近圆面积。");
        // An empty body from the create route is expected to be reported as a publish failure
        // rather than as success.
        server.route("portal.example/api/study/createFeedbackRequest", r -> "");
        release.findViewById(R.id.rightBtn).performClick();
        AppRun.idle(500);
        assertEquals("发布失败，请稍后再试", AppRun.toast());
        // A throwing route makes the stub answer with an error status; the toast is expected to
        // show that HTTP status line as is.
        server.route("portal.example/api/study/createFeedbackRequest", r -> {
            throw new IllegalStateException("busy");
        });
        release.findViewById(R.id.rightBtn).performClick();
        AppRun.idle(500);
        assertEquals("HTTP 500 Internal Server Error", AppRun.toast());
        assertFalse(release.isFinishing());
    }

    /** Taps the form's publish button: the form closes and its result is handed back to the case screen. */
    private static void publish(Activity screen, Activity form) throws Exception {
        form.findViewById(R.id.rightBtn).performClick();
        AppRun.idle(800);
        // The form must finish on success before its result can be handed back; a form still open
        // here means publishing failed.
        assertTrue(form.isFinishing());
        AppRun.returnResult(screen, form);
        AppRun.idle(800);
    }
}
