/*
 * Opens the course notices, tool 5 of the study space. It checks the list order, the new badge,
 * the read record sent when a notice is opened, and a search that narrows the list until a refresh
 * reloads it.
 */
package com.ixlavia.study.activitys;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;
import com.ixlavia.study.StudyHomeSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** S25: course notices, newest first with a new-badge; opening one shows it and marks it read. */
@RunWith(RobolectricTestRunner.class)
public class StudyNoticeIndexActivityTest extends AppRun.WithStandInServer {

    @Test
    public void opensANoticeAndMarksItRead() throws Exception {
        Activity screen = StudyHomeSteps.tool(StudyHomeSteps.studySpace(), 5);
        AppRun.idle(500);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The newest notice comes first and shows the new badge.
        assertEquals("直播答疑安排", AppRun.texts(list).get(0));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.rl_new).getVisibility());

        list.getChildAt(0).performClick();
        Activity info = AppRun.next(screen, 1000);
        List<String> shown = AppRun.texts(info);
        assertTrue(shown.contains("直播答疑安排"));
        assertTrue(shown.contains("每周三晚19:00在线答疑。"));
        assertTrue(shown.contains("王老师"));
        AppRun.idle(500);
        // Opening it records a read for notice b2. The list then hides that row's badge, while the
        // second row keeps its own.
        assertNotNull(server.first("courseNoticeReads", "BULLETIN_ID", "b2"));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.rl_new).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.rl_new).getVisibility());
    }

    @Test
    public void searchReplacesTheListAndRefreshBringsAllBack() throws Exception {
        Activity screen = StudyHomeSteps.tool(StudyHomeSteps.studySpace(), 5);
        AppRun.idle(500);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        StudyHomeSteps.search(screen, "作业");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("第一次作业提交提醒", AppRun.texts(list).get(0));

        ((StudyNoticeIndexActivity) screen).onRefresh();
        AppRun.idle(500);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
