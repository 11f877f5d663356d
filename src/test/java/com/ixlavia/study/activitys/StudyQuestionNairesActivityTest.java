/*
 * Tests questionnaire act a12 of task t2 (type BACT005), which has three topics: single choice
 * vs1, multiple choice vs2 and free text vs3. Options are picked and text is typed on the pager's
 * current page. nextBtn moves forward, reads "提交" on the last page and submits there; lastBtn
 * moves back. Answers are read back from the server's voteAnswers rows for user u1. One test
 * removes vs2 and vs3 from voteSubjects before opening, so the form has a single page.
 */
package com.ixlavia.study.activitys;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;
import com.ixlavia.study.StudyHomeSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** S18: a questionnaire is answered page by page, submitted, and the shares of the answers shown. */
@RunWith(RobolectricTestRunner.class)
public class StudyQuestionNairesActivityTest extends StudyHomeSteps.WithStandInServerClosingScreens {

    @Test
    public void answersAreSubmittedAndTheSharesShown() throws Exception {
        Activity form = openForm();
        // Option index 1 is stored as "B".
        option(form, 1);                                   // 适中
        next(form);
        // Options 0 and 2 are stored together as "A,C".
        option(form, 0);                                   // 视频 and 阅读材料
        option(form, 2);
        next(form);
        assertEquals("提交", AppRun.text(form, R.id.nextBtn));
        ((EditText) page(form).findViewById(R.id.questionEdit)).setText("多一些练习");
        next(form);
        AppRun.idle(1000);

        assertEquals("B", answer("vs1"));
        assertEquals("A,C", answer("vs2"));
        assertEquals("多一些练习", answer("vs3"));
        // Submitting also marks the act as done in studyProgress.
        assertEquals("Y", StubServer.text(server.first("studyProgress", "USER_ID", "u1", "ACT_ID", "a12"), "PRO_OVER"));
        Activity result = AppRun.next(form, 1000);
        AppRun.idle(1000);
        // The participant count comes from the server's answers, here 2.
        assertEquals("共2人参与，结果如下(左右滑动查看)：", AppRun.text(result, R.id.personNum));
        ViewPager pages = result.findViewById(R.id.viewPager);
        assertEquals(2, pages.getAdapter().getCount());
        RecyclerView shares = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView().findViewById(R.id.recyclerView);
        StudyHomeSteps.clickItem(shares, 1);
        assertEquals(100, ((NumberProgressBar) shares.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.numberbar)).getProgress());
    }

    @Test
    public void pagesStopAtBothEndsAndAnUnansweredTopicHoldsTheSubmit() throws Exception {
        Activity form = openForm();
        form.findViewById(R.id.lastBtn).performClick();
        // On the first page lastBtn only shows a toast and stays put.
        assertEquals("没有上一题了", ShadowToast.getTextOfLatestToast());
        AppRun.idle(100);
        option(form, 0);
        next(form);
        // Page 2 is left unanswered, yet next still moves to page 3.
        next(form);
        form.findViewById(R.id.lastBtn).performClick();
        AppRun.idle(300);
        // Going back from the last page turns the button back into "下一题".
        assertEquals("下一题", AppRun.text(form, R.id.nextBtn));
        next(form);
        // This press on the last page tries to submit, but page 2 is unanswered, so a toast
        // appears instead.
        next(form);
        AppRun.idle(500);
        assertEquals("还有题没答完喔", ShadowToast.getTextOfLatestToast());
        // Nothing is posted and no screen is started.
        assertNull(server.first("voteAnswers", "USER_ID", "u1"));
        assertNull(AppRun.next(form, 300));
    }

    @Test
    public void aSingleTopicIsSubmittedFromItsOnlyPage() throws Exception {
        // With two topics removed, the form is built with vs1 only.
        server.table("voteSubjects").remove(server.first("voteSubjects", "VOTE_SUBJECT_ID", "vs2"));
        server.table("voteSubjects").remove(server.first("voteSubjects", "VOTE_SUBJECT_ID", "vs3"));
        Activity form = openForm();
        // The only page is also the last one, so the button already reads "提交".
        assertEquals("提交", AppRun.text(form, R.id.nextBtn));
        option(form, 1);
        next(form);
        AppRun.idle(1000);
        assertEquals("B", answer("vs1"));
    }

    /** Questionnaire act a12 of task t2 opened from the section list. */
    private static Activity openForm() throws Exception {
        // This openAct call takes the task id first, because the act belongs to t2 rather than t1;
        // progress "" means not done.
        Activity form = StudyHomeSteps.openAct(StudyHomeSteps.enterCourse(), "t2", "本章学习问卷", "a12", "BACT005", "");
        AppRun.idle(1000);
        return form;
    }

    private String answer(String topic) {
        // Reads the ANSWER field of user u1's row for the given topic.
        return StubServer.text(server.first("voteAnswers", "USER_ID", "u1", "VOTE_SUBJECT_ID", topic), "ANSWER");
    }

    private static View page(Activity form) {
        ViewPager pager = form.findViewById(R.id.viewpager);
        // Returns the view of the fragment at the pager's current item, so the helpers always act
        // on the page shown.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static void option(Activity form, int position) {
        // Picks an option by clicking its item in the page's RecyclerView.
        StudyHomeSteps.clickItem((RecyclerView) page(form).findViewById(R.id.recyclerView), position);
    }

    private static void next(Activity form) throws InterruptedException {
        // The idle lets the pager move or the submit start before the next step.
        form.findViewById(R.id.nextBtn).performClick();
        AppRun.idle(300);
    }
}
