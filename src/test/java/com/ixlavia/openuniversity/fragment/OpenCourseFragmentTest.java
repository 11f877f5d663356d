/*
 * Robolectric tests of the open courses tab: the catalog with paging, search and opening a course,
 * and the study records page reached from txt_total_grade. Each list row holds up to two courses
 * in rl_layout1 and rl_layout2, so courseCount counts visible halves rather than rows. addCourses
 * must run before openTab so the extra courses are already in the server's table when the first
 * page is fetched. Opening a course leaves its ids in PreferencesUtils, and the tests read them
 * there.
 */
package com.ixlavia.openuniversity.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.openuniversity.AppSteps;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.activitys.MainActivity;
import com.ixlavia.study.activitys.StudyMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O10 open courses (search, paging, open), O11 study records: the home screen's second tab. */
@RunWith(RobolectricTestRunner.class)
public class OpenCourseFragmentTest extends AppRun.WithStandInServer {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppSteps.signedIn(server, "u1");
    }

    private void openTab() throws Exception {
        main = AppSteps.openMainTab(R.id.tab_openclass, 1500);
    }

    /**
     * Adds courses x1 to x<count>, each with its own term course id, to the server's courses
     * table. With 22 added the catalog holds 25, so 3 were there already.
     */
    private void addCourses(int count) {
        for (int i = 1; i <= count; i++) {
            JsonObject course = new JsonObject();
            course.addProperty("COURSE_ID", "x" + i);
            course.addProperty("COURSE_NAME", "选修课" + i);
            course.addProperty("TERMCOURSE_ID", "tx" + i);
            server.table("courses").add(course);
        }
    }

    /**
     * Rows without rl_layout1 are skipped. Each course row adds one or two for its visible halves:
     * 25 courses make 12 full rows plus one row with only the left half visible, 24 + 1 = 25.
     */
    private int courseCount(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = AppRun.row(list, i);
            if (row.findViewById(R.id.rl_layout1) == null) {
                continue;
            }
            n += row.findViewById(R.id.rl_layout1).getVisibility() == View.VISIBLE ? 1 : 0;
            n += row.findViewById(R.id.rl_layout2).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }

    @Test
    public void catalogPagesSearchesAndOpens() throws Exception {
        addCourses(22);
        openTab();
        OpenCourseListFragment page = AppRun.fragment(main, OpenCourseListFragment.class);
        RecyclerView list = AppSteps.list(page);
        // The first page shows 20 of the 25 courses.
        assertEquals(20, courseCount(list));
        // scrolling to the end fetches page 2: 25 courses in all, two per row
        AppRun.layout(list);
        // Idling after the layout lets the page-2 request be answered, and its 5 courses bring the
        // count to 25.
        AppRun.idle(1500);
        assertEquals(25, courseCount(list));
        View first = AppRun.row(list, 0);
        assertEquals("高等数学", AppRun.text(first, R.id.tv_title1));
        assertEquals("2人", AppRun.text(first, R.id.tv_browseCount1));
        assertEquals("大学英语", AppRun.text(first, R.id.tv_title2));

        EditText search = (EditText) page.getView().findViewById(R.id.et_search);
        search.setText("管理");
        // The search runs on the editor's search action, which is sent directly here.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.idle(1500);
        list = AppSteps.list(page);
        // Only one course matches, shown in the left half of row 0.
        assertEquals(1, courseCount(list));
        View row = AppRun.row(list, 0);
        assertEquals("管理学基础", AppRun.text(row, R.id.tv_title1));

        // u1 has no class in this course yet: the server assigns one, then the course opens
        AppRun.tap(row.findViewById(R.id.rl_layout1));
        // Idling lets the class assignment finish before the started activity is checked.
        AppRun.idle(1500);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(StudyMainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("c3", PreferencesUtils.getString(AppRun.context(), "COURSE_ID"));
        assertEquals("u1", PreferencesUtils.getString(AppRun.context(), "USER_ID"));
        assertEquals("张三", PreferencesUtils.getString(AppRun.context(), "USER_NAME"));
        // The class id comes from the server's assignment, so only its presence is checked, not
        // its value.
        assertFalse(PreferencesUtils.getString(AppRun.context(), "CLASS_ID").isEmpty());
    }

    @Test
    public void recordsShowProgressAndOpen() throws Exception {
        openTab();
        // Tapping txt_total_grade switches the tab to the study records page.
        AppRun.tap(main.findViewById(R.id.txt_total_grade));
        AppRun.idle(1500);
        StudyRecordsListFragment page = AppRun.fragment(main, StudyRecordsListFragment.class);
        RecyclerView list = AppSteps.list(page);
        // Two records, both in row 0: the left one at 10% and the right one at 100%.
        assertEquals(2, courseCount(list));
        View row = AppRun.row(list, 0);
        assertEquals("高等数学", AppRun.text(row, R.id.tv_title1));
        assertEquals("进度：10%", AppRun.text(row, R.id.tv_progress1));
        assertTrue(row.findViewById(R.id.tv_progress1).getVisibility() == View.VISIBLE);
        assertEquals("进度：100%", AppRun.text(row, R.id.tv_progress2));

        AppRun.tap(row.findViewById(R.id.rl_layout2));
        // The right half opens the second record, whose class, choose and type ids are written to
        // preferences.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(StudyMainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("cl2", PreferencesUtils.getString(AppRun.context(), "CLASS_ID"));
        assertEquals("ch2", PreferencesUtils.getString(AppRun.context(), "CHOOSE_ID"));
        assertEquals("APP038", PreferencesUtils.getString(AppRun.context(), "TYPE_ID"));
    }
}
