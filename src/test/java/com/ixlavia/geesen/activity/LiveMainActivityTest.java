/*
 * Tests the live home's status tabs and paging against sessions seeded in the test server. The
 * first test seeds one session per status and checks the running tab's row fields against the
 * seeded start time. It then opens the ended session's detail, checks the extras it carries, and
 * closes the home with its back icon. The second test seeds 23 running sessions and scrolls
 * through pages of 10 until the list stops at 23. It then refreshes and checks that the list
 * restarts from the first page.
 */
package com.ixlavia.geesen.activity;

import android.app.Activity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ixlavia.geesen.LivebaseSteps;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.bean.BeanLiveInfo;
import com.ixlavia.geesen.fragment.TutoringFragment;
import com.ixlavia.openuniversity.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** G1: the live home lists the class's sessions by status, pages them and opens one. */
@RunWith(RobolectricTestRunner.class)
public class LiveMainActivityTest extends AppRun.WithStandInServer {

    @Test
    public void listsSessionsUnderTheirStatusAndOpensOne() throws Exception {
        LivebaseSteps.noSessions(server);
        // The returned row is kept so the expected date fields can be derived from the start time
        // the helper wrote.
        JsonObject running = LivebaseSteps.session(server, "s1", "函数答疑", "tutoring", "70001", "u1", "u3");
        LivebaseSteps.session(server, "s2", "导数辅导", "notutor", "70002");
        LivebaseSteps.session(server, "s3", "极限回放", "tutorend", "70003", "u3");
        Activity home = LivebaseSteps.openLiveHome();

        assertTrue(AppRun.texts(home).containsAll(Arrays.asList("进行中", "待开始", "已结束")));
        RecyclerView now = LivebaseSteps.tab(home, 0);
        assertEquals(1, now.getAdapter().getItemCount());
        View row = now.getChildAt(0);
        String start = running.get("ONLINETUTOR_START").getAsString();
        // The start is formatted yyyy-MM-dd HH:mm, so characters 5-7 hold the month and 8-10 the
        // day. Parsing them drops the leading zero: month "03" and day "07" show as "3月" and "7".
        assertEquals(Integer.parseInt(start.substring(5, 7)) + "月", AppRun.text(row, R.id.month));
        assertEquals(String.valueOf(Integer.parseInt(start.substring(8, 10))), AppRun.text(row, R.id.date));
        assertEquals("[在线辅导]函数答疑", AppRun.text(row, R.id.course));
        // Two members, u1 and u3, were seeded, so the count reads 2.
        assertEquals("辅导人数：2人", AppRun.text(row, R.id.counts));
        assertEquals("辅导开始时间：" + start, AppRun.text(row, R.id.tv_starTime));
        assertEquals("[在线辅导]导数辅导", AppRun.text(LivebaseSteps.tab(home, 1).getChildAt(0), R.id.course));

        // Tab 2 holds the ended session s3, the only one seeded with that status.
        Activity detail = LivebaseSteps.openSession(home, 2, 0);
        assertEquals(LiveTutorDeatilActivity.class, detail.getClass());
        assertEquals("tutorend", detail.getIntent().getStringExtra("courseType"));
        BeanLiveInfo info = detail.getIntent().getParcelableExtra("beanLiveInfo");
        assertEquals("s3", info.getONLINETUTOR_ID());

        home.findViewById(R.id.ll_back_icon).performClick();
        AppRun.idle(200);
        assertTrue(home.isFinishing());
    }

    @Test
    public void scrollingLoadsPagesOfTenAndRefreshStartsAgainFromTheFirst() throws Exception {
        LivebaseSteps.noSessions(server);
        // Empty room strings leave the join urls blank. The zero-padded names, 第01讲 to 第23讲, let
        // rows be matched to their index below.
        for (int i = 1; i <= 23; i++) {
            LivebaseSteps.session(server, "p" + i, String.format("第%02d讲", i), "tutoring", "");
        }
        Activity home = LivebaseSteps.openLiveHome();
        RecyclerView list = LivebaseSteps.tab(home, 0);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // First page: 10 of the 23 sessions.
        assertEquals(10, adapter.getData().size());

        scrollToEnd(list);
        assertEquals(20, adapter.getData().size());
        scrollToEnd(list);
        // The third page holds only the remaining 3 (23 = 10 + 10 + 3).
        assertEquals(23, adapter.getData().size());
        assertEquals("COUNT reached: no loading row", 23, adapter.getItemCount());
        assertEquals("第23讲", ((BeanLiveInfo) adapter.getItem(22)).getONLINETUTOR_NAME());

        ViewPager pager = home.findViewById(R.id.mViewPager);
        ((TutoringFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0)).onRefresh();
        AppRun.idle(800);
        // Refresh replaces the 23 loaded rows with the first page rather than appending to them,
        // and later paging continues from row 11.
        assertEquals(10, adapter.getData().size());
        assertEquals("第01讲", ((BeanLiveInfo) adapter.getItem(0)).getONLINETUTOR_NAME());
        scrollToEnd(list);
        assertEquals(20, adapter.getData().size());
        assertEquals("第20讲", ((BeanLiveInfo) adapter.getItem(19)).getONLINETUTOR_NAME());
    }

    private static void scrollToEnd(RecyclerView list) throws InterruptedException {
        // Scrolling to the last item is what the test uses to trigger the next page load; the 800
        // ms idle lets that page arrive.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.idle(800);
    }
}
