package com.ixlavia.study.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;
import com.ixlavia.study.StudyHomeSteps;
import com.ixlavia.study.fragment.StudySolveQuestionItemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** S24: teacher Q&A tabs, asking a question, and following up a teacher's reply from the detail. */
@RunWith(RobolectricTestRunner.class)
public class StudySolveQuestionActivityTest extends AppRun.WithStandInServer {

    /**
     * Returns the list inside the page at `index` among the StudySolveQuestionItemFragment pages.
     * The tests read index 0 as answered and index 1 as unanswered.
     */
    private static RecyclerView tab(Activity screen, int index) {
        return StudyHomeSteps.pageList(screen, StudySolveQuestionItemFragment.class, index);
    }

    @Test
    public void asksAQuestionThatIsListedAsUnanswered() throws Exception {
        // Tool index 4 in the study space is the Q&A screen these tests need.
        Activity screen = StudyHomeSteps.tool(StudyHomeSteps.studySpace(), 4);
        // Gives both tabs time to load before their texts are read. Reading earlier could find
        // empty lists.
        AppRun.idle(500);
        List<String> answered = AppRun.texts(tab(screen, 0));
        assertTrue(answered.contains("无穷小是不是0？"));
        assertFalse(answered.contains("分段函数的定义域"));
        assertTrue(AppRun.texts(tab(screen, 1)).contains("分段函数的定义域"));

        // The right icon opens the ask screen. AppRun.next waits up to 1000 ms for that screen to
        // start.
        screen.findViewById(R.id.rightIcon).performClick();
        Activity ask = AppRun.next(screen, 1000);
        // Submitting with both fields empty must give the title toast first. The content check is
        // only reached once a title is set, so this order tests both messages.
        ask.findViewById(R.id.rightBtn).performClick();
        assertEquals("标题不能为空", AppRun.toast());
        ask.<EditText>findViewById(R.id.txt_addUQTitle).setText("间断点的分类");
        // Lets the text change settle before the next submit, so validation sees the new title.
        AppRun.idle(100);
        ask.findViewById(R.id.rightBtn).performClick();
        assertEquals("内容不能为空", AppRun.toast());
        ask.<EditText>findViewById(R.id.txt_addUQContent).setText("第一类和第二类间断点怎么区分？");
        AppRun.idle(100);
        ask.findViewById(R.id.rightBtn).performClick();
        AppRun.idle(800);

        assertTrue(ask.isFinishing());
        assertEquals("u1", StubServer.text(server.first("studyQuestions", "SUBJECT_TITLE", "间断点的分类"), "USER_ID"));
        // The new question heads the unanswered tab and is absent from the answered one, so the
        // list reloads when the ask screen closes.
        assertEquals("间断点的分类", AppRun.texts(tab(screen, 1)).get(0));
        assertFalse(AppRun.texts(tab(screen, 0)).contains("间断点的分类"));
    }

    @Test
    public void followsUpATeachersReply() throws Exception {
        // Same entry path as the first test: tool 4, then a wait for the lists.
        Activity screen = StudyHomeSteps.tool(StudyHomeSteps.studySpace(), 4);
        AppRun.idle(500);
        ((android.view.View) AppRun.withText(tab(screen, 0), "无穷小是不是0？").getParent()).performClick();
        // Clicking the row that holds the answered question's title opens its detail screen.
        Activity detail = AppRun.next(screen, 1000);
        AppRun.idle(500);
        // The detail shows the question body, the teacher's reply and an earlier follow-up
        // together.
        List<String> shown = AppRun.texts(detail);
        assertTrue(shown.contains("无穷小和0有什么区别？"));
        assertTrue(shown.contains("无穷小是以0为极限的变量，0是唯一可以作为无穷小的常数。"));
        assertTrue(shown.contains("明白了，谢谢老师！"));

        // Clicking the first reply opens the comment dialog used for follow-ups.
        RecyclerView replies = detail.findViewById(R.id.recyclerView);
        replies.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.writeCommentContent)).setText("那无穷大呢？");
        dialog.findViewById(R.id.submit_dialog).performClick();
        AppRun.idle(800);

        // The follow-up is stored with parent_id qr1, which ties it to the clicked reply. The
        // dialog closes and the text appears in the detail without reopening it.
        JsonObject stored = server.first("questionReplies", "replycontent", "那无穷大呢？");
        assertEquals("qr1", StubServer.text(stored, "parent_id"));
        assertFalse(dialog.isShowing());
        assertTrue(AppRun.texts(detail).contains("那无穷大呢？"));
    }
}
