/*
 * Checks the notices list for u1, held in a NoticeFragment, and the detail screen for one notice.
 * rows counts the adapter positions whose view has a notice title, so positions without one are
 * left out. The first test checks the pinned and new markers on three notices, then checks that
 * opening the third records a read and clears its marker. The second test adds ten more notices
 * and drives paging by laying out the list.
 */
package com.ixlavia.openuniversity.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.openuniversity.AppSteps;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.fragment.NoticeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** O21: the notices list (pinned first, new flags, paging) and a notice's detail, which marks it read. */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest extends AppRun.WithStandInServer {

    @Before
    public void setUp() throws Exception {
        AppSteps.signedIn(server, "u1");
    }

    private int rows(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A position whose view lacks tv_notice_title adds nothing to the count.
            n += AppRun.row(list, i).findViewById(R.id.tv_notice_title) != null ? 1 : 0;
        }
        return n;
    }

    @Test
    public void detailMarksTheNoticeRead() throws Exception {
        Activity notices = AppRun.start(new Intent(AppRun.context(), NoticeActivity.class));
        AppRun.idle(1500);
        RecyclerView list = AppSteps.list(AppRun.fragment((NoticeActivity) notices, NoticeFragment.class));
        // The server starts with three notices for this user.
        assertEquals(3, rows(list));
        View pinned = AppRun.row(list, 0);
        assertEquals("期末考试安排", AppRun.text(pinned, R.id.tv_notice_title));
        // Row 0 is the pinned one, with both the top and new markers shown; row 1 shows no new
        // marker, while row 2 does.
        assertEquals(View.VISIBLE, pinned.findViewById(R.id.btn_notice_top).getVisibility());
        assertEquals(View.VISIBLE, pinned.findViewById(R.id.btn_notice_new).getVisibility());
        assertEquals(View.GONE, AppRun.row(list, 1).findViewById(R.id.btn_notice_new).getVisibility());
        assertEquals(View.VISIBLE, AppRun.row(list, 2).findViewById(R.id.btn_notice_new).getVisibility());

        // Opening row 2 writes a noticeReads record for n3 only; n1 gets none, and back on the
        // list row 2 has lost its new marker.
        AppRun.tapRow(list, 2);
        Activity detail = AppRun.started(notices, NoticeDetailActivity.class, 1000);
        AppRun.idle(1500);
        View root = detail.findViewById(android.R.id.content);
        assertEquals("系统维护通知", AppRun.text(root, R.id.tv_title));
        assertEquals("发布人：信息中心", AppRun.text(root, R.id.tv_poster));
        assertEquals("周六晚系统维护。", AppRun.text(root, R.id.tv_content).trim());
        // The detail screen hides btn_top for this notice.
        assertEquals(View.GONE, root.findViewById(R.id.btn_top).getVisibility());
        assertNotNull(server.first("noticeReads", "USER_ID", "u1", "NOTICE_ID", "n3"));
        assertNull(server.first("noticeReads", "USER_ID", "u1", "NOTICE_ID", "n1"));
        assertEquals(View.GONE, AppRun.row(list, 2).findViewById(R.id.btn_notice_new).getVisibility());
    }

    @Test
    public void scrollingLoadsTheNextPage() throws Exception {
        // Ten unpinned notices plus the three already there give 13, of which the first page shows
        // 10.
        for (int i = 0; i < 10; i++) {
            JsonObject notice = new JsonObject();
            notice.addProperty("NOTICE_ID", "m" + i);
            notice.addProperty("NOTICE_TITLE", "第" + i + "周安排");
            notice.addProperty("STICK", "0");
            server.table("notices").add(notice);
        }
        Activity notices = AppRun.start(new Intent(AppRun.context(), NoticeActivity.class));
        AppRun.idle(1500);
        RecyclerView list = AppSteps.list(AppRun.fragment((NoticeActivity) notices, NoticeFragment.class));
        assertEquals(10, rows(list));
        // The layout pass lets the list ask for the next page; after the wait it holds all 13,
        // with the last notice added at index 12.
        AppRun.layout(list);
        AppRun.idle(1500);
        assertEquals(13, rows(list));
        assertEquals("第9周安排", AppRun.text(AppRun.row(list, 12), R.id.tv_notice_title));
        // the last page asks for no more
        AppRun.layout(list);
        // A further layout and wait leaves the count at 13.
        AppRun.idle(1000);
        assertEquals(13, rows(list));
    }
}
