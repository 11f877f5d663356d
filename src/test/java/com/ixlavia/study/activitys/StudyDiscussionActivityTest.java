/*
 * Tests the discussion act a10: its topic, the reply list, posting a reply through a dialog,
 * commenting on a reply from its detail, and the dialog's input checks. Each test opens the act
 * through openDiscussion and works in the pager's fragments. Posts and comments are checked in the
 * server's forumPosts table by USER_ID u1, which holds no post from u1 at the start, and then in
 * the fragments that list my replies and my comments.
 */
package com.ixlavia.study.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;
import com.ixlavia.study.StudyHomeSteps;
import com.ixlavia.study.fragment.discussion.StudyDiscussionReplyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** S19: a discussion act shows its topic and replies; a reply posted from the dialog is listed. */
@RunWith(RobolectricTestRunner.class)
public class StudyDiscussionActivityTest extends AppRun.WithStandInServer {

    /** Discussion act a10 opened from the section list of the study space (OpenType 1). */
    private static Activity openDiscussion() throws Exception {
        return StudyHomeSteps.openActInStudySpace("t2", "极限的生活实例（讨论）", "a10", "BACT006");
    }

    @Test
    public void postsAReplyThatIsListed() throws Exception {
        Activity screen = openDiscussion();
        assertTrue(AppRun.texts(screen).contains("生活中的极限"));
        assertTrue(AppRun.texts(screen).contains("要求：至少发表1个主题回复，并评论1位同学的回复。"));
        StudyDiscussionReplyFragment replies = AppRun.fragment(screen, StudyDiscussionReplyFragment.class);
        // The reply fragment shows the seeded reply before anything is posted, so the later check
        // of the new title is against a loaded list.
        assertTrue(AppRun.texts(replies.getView()).contains("排队买票"));

        replies.getView().findViewById(R.id.releaseBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.writeCommentTitle)).setText("弹簧振动");
        ((EditText) dialog.findViewById(R.id.writeCommentContent)).setText("振幅逐渐减小并趋近于零，这体现了极限。");
        // Submitting sends the reply and closes the dialog; idling lets the request finish and the
        // lists refresh.
        dialog.findViewById(R.id.submit_dialog).performClick();
        AppRun.idle(1000);

        assertEquals("弹簧振动", StubServer.text(server.first("forumPosts", "USER_ID", "u1"), "REPLY_TITLE"));
        assertTrue(AppRun.texts(replies.getView()).contains("弹簧振动"));
        java.util.List<String> mine = AppRun.texts(AppRun.fragment(screen,
                com.ixlavia.study.fragment.discussion.StudyDiscussionMyReplyFragment.class).getView());
        assertTrue(mine.contains("弹簧振动"));
        // My replies must list only u1's posts, so a seeded reply by someone else must not show
        // there.
        assertFalse(mine.contains("排队买票"));
    }

    @Test
    public void commentsOnAReplyWithNoneFromItsDetail() throws Exception {
        // Removing fp2 leaves fp1 as the first row, so tapping row 0 opens a reply with no comment
        // yet.
        server.table("forumPosts").remove(server.first("forumPosts", "FORUM_REPLY_ID", "fp2")); // fp1 has no comment
        Activity screen = openDiscussion();
        android.support.v4.view.ViewPager pager = screen.findViewById(R.id.viewpager);
        pager.setCurrentItem(2); // 我的评论 is shown once, then left
        AppRun.idle(500);
        // Returning to page 0 lets the later switch back to page 2 show a fragment that was
        // created before the comment existed, so it has to refresh.
        pager.setCurrentItem(0);
        AppRun.idle(500);
        StudyDiscussionReplyFragment replies = AppRun.fragment(screen, StudyDiscussionReplyFragment.class);
        StudyHomeSteps.clickItem((android.support.v7.widget.RecyclerView) replies.getView().findViewById(R.id.recyclerView), 0);
        // The row tap starts the detail from the application context, so the intent is taken from
        // the application's shadow rather than the screen's.
        Activity detail = AppRun.start(org.robolectric.Shadows.shadowOf((android.app.Application) AppRun.context()).getNextStartedActivity());
        AppRun.idle(300);
        assertTrue(AppRun.texts(detail).contains("排队买票"));

        detail.findViewById(R.id.addEdit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.writeCommentContent)).setText("同意，等待时间的极限是零。");
        dialog.findViewById(R.id.submit_dialog).performClick();
        AppRun.idle(1000);

        com.google.gson.JsonObject stored = server.first("forumPosts", "USER_ID", "u1");
        // PARENT_ID ties the new comment to reply fp1; a comment stored without it would not
        // belong to that reply.
        assertEquals("fp1", StubServer.text(stored, "PARENT_ID"));
        assertEquals("同意，等待时间的极限是零。", StubServer.text(stored, "FORUM_CONTENT"));
        assertTrue(AppRun.texts(detail).contains("同意，等待时间的极限是零。"));

        pager.setCurrentItem(2);
        AppRun.idle(500);
        // The my-comments fragment must show the new comment after being shown again, proving it
        // does not keep its earlier empty list.
        assertTrue(AppRun.texts(AppRun.fragment(screen,
                com.ixlavia.study.fragment.discussion.StudyDiscussionMyCommentFragment.class).getView())
                .contains("同意，等待时间的极限是零。"));
    }

    @Test
    public void replyDialogHoldsBackUntitledOrShortReplies() throws Exception {
        Activity screen = openDiscussion();
        StudyDiscussionReplyFragment replies = AppRun.fragment(screen, StudyDiscussionReplyFragment.class);
        replies.getView().findViewById(R.id.releaseBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText title = dialog.findViewById(R.id.writeCommentTitle);
        EditText content = dialog.findViewById(R.id.writeCommentContent);

        content.setText("振幅逐渐减小并趋近于零，这体现了极限。");
        // A title of only spaces counts as missing even though the content is long enough.
        title.setText("   ");
        dialog.findViewById(R.id.submit_dialog).performClick();
        assertEquals("请填完标题或内容", AppRun.toast());

        title.setText("弹簧");
        // 趋近于零 is four characters, under the ten-character minimum, so the length rule fires with
        // a title present.
        content.setText("趋近于零");
        dialog.findViewById(R.id.submit_dialog).performClick();
        assertEquals("评论内容要10个字以上", AppRun.toast());
        AppRun.idle(500);
        // After both refusals the dialog stays open and nothing reaches the server for u1.
        assertTrue(dialog.isShowing());
        assertEquals(null, server.first("forumPosts", "USER_ID", "u1"));
    }
}
