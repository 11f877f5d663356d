package com.ixlavia.study.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;
import com.ixlavia.study.StudyHomeSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** S9: a task's comments, listed page by page; a posted comment is stored and listed first. */
@RunWith(RobolectricTestRunner.class)
public class StudyCourseCommentActivityTest extends AppRun.WithStandInServer {

    @Before
    public void setUp() throws Exception {
        // Opening the course first sets up the logged-in user and course the comment screen reads,
        // so this must run before any comments call.
        StudyHomeSteps.openCourse();
    }

    @Test
    public void listsTheCommentsAndAPostedOneAppearsFirst() throws Exception {
        Activity screen = comments("t1");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Finds the row with the seeded comment and checks that its author name is shown on the
        // same row.
        assertTrue(AppRun.texts(AppRun.row(list, "视频讲得很清楚。")).contains("王五"));

        ((EditText) screen.findViewById(R.id.edt_reply)).setText("例题很有帮助 100%");
        AppRun.tap(screen.findViewById(R.id.txt_reply));
        AppRun.untilShown(screen, "例题很有帮助 100%");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // A successful post is expected to clear the input box.
        assertEquals("", ((EditText) screen.findViewById(R.id.edt_reply)).getText().toString());
        JsonObject stored = server.first("courseComments", "TASK_ID", "t1", "USER_ID", "u1");
        assertEquals("例题很有帮助 100%", stored.get("COMMENTCONTENT").getAsString());
        // The new comment must be at row 0, ahead of the seeded ones, with the poster's name u1
        // shown as 张三.
        assertTrue(AppRun.texts(list.getChildAt(0)).contains("例题很有帮助 100%"));
        assertTrue(AppRun.texts(list.getChildAt(0)).contains("张三"));
    }

    @Test
    public void commentsComeTenAPageUntilTheLast() throws Exception {
        // Eleven comments for task t2, one per day from day 1 to 11, so 评论11 is newest and 评论1 is
        // the only one past the first page of ten.
        for (int i = 1; i <= 11; i++) {
            JsonObject comment = new JsonObject();
            comment.addProperty("TASK_ID", "t2");
            comment.addProperty("USER_ID", "u3");
            comment.addProperty("REALNAME", "王五");
            comment.addProperty("COMMENTCONTENT", "评论" + i);
            comment.addProperty("CREATED_DT", String.format("2026-12-%02d 20:00:00", i));
            server.table("courseComments").add(comment);
        }
        Activity screen = comments("t2");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(10, ((BaseQuickAdapter<?>) list.getAdapter()).getData().size());
        // With one comment left over, the end-of-list text must not show yet.
        assertFalse(AppRun.texts(list).contains("没有更多了"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Scrolling to the last row triggers the next page; until waits up to 5000 for the data to
        // grow from 10 to 11.
        AppRun.until(() -> ((BaseQuickAdapter<?>) list.getAdapter()).getData().size() == 11, 5000);
        assertEquals(11, ((BaseQuickAdapter<?>) list.getAdapter()).getData().size());
        // A second scroll to the new end lets the list lay out the last row and the no-more
        // footer.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.idle(300);
        assertNotNull(AppRun.row(list, "评论1"));
        assertTrue(AppRun.texts(list).contains("没有更多了"));
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        Activity screen = comments("t1");
        AppRun.tap(screen.findViewById(R.id.txt_reply));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // Task t1 holds one seeded comment, so a count still at one proves the empty comment was
        // never sent.
        assertEquals(1, server.where("courseComments", "TASK_ID", "t1").size());
    }

    private static Activity comments(String taskId) throws Exception {
        // The task id travels in the TaskId extra; the screen is expected to load that task's
        // comments.
        Activity screen = AppRun.start(new Intent(AppRun.context(), StudyCourseCommentActivity.class).putExtra("TaskId", taskId));
        // Waits until the list has laid out at least one row, then idles briefly so later lookups
        // see settled rows.
        AppRun.until(() -> ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildCount() > 0, 5000);
        AppRun.idle(200);
        return screen;
    }
}
