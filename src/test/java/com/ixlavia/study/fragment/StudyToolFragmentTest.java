/*
 * A Robolectric test walks the tools grid of the course home. It checks the number of cells and
 * each cell's name. It clicks every cell and compares the started screen with a list that runs in
 * the same order as the names.
 */
package com.ixlavia.study.fragment;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import com.ixlavia.geesen.activity.LiveMainActivity;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;
import com.ixlavia.study.StudyHomeSteps;
import com.ixlavia.study.activitys.StudyCourseDataActivity;
import com.ixlavia.study.activitys.StudyMarkerActivity;
import com.ixlavia.study.activitys.StudyNoteListActivity;
import com.ixlavia.study.activitys.StudyNoticeIndexActivity;
import com.ixlavia.study.activitys.StudyShareResourceActivity;
import com.ixlavia.study.activitys.StudySolveQuestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** S5: the tools tab is a grid of seven tools, each opening its own screen. */
@RunWith(RobolectricTestRunner.class)
public class StudyToolFragmentTest extends AppRun.WithStandInServer {

    @Test
    public void eachToolOpensItsScreen() throws Exception {
        FragmentActivity home = StudyHomeSteps.openCourse();
        GridView grid = StudyHomeSteps.tab(home, R.id.tab_rb_tool).getView().findViewById(R.id.toolGridView);
        // The two lists run in parallel by grid position: entry i of names goes with entry i of
        // screens.
        List<String> names = Arrays.asList("课程资料", "学习书签", "学习笔记", "共享资料", "教师答疑", "通知公告", "直播课堂");
        List<Class<? extends Activity>> screens = Arrays.asList(StudyCourseDataActivity.class, StudyMarkerActivity.class,
                StudyNoteListActivity.class, StudyShareResourceActivity.class, StudySolveQuestionActivity.class,
                StudyNoticeIndexActivity.class, LiveMainActivity.class);
        // The grid has exactly seven cells.
        assertEquals(names.size(), grid.getChildCount());
        for (int i = 0; i < names.size(); i++) {
            // The first text in each cell is the tool's name.
            assertEquals(names.get(i), AppRun.texts(grid.getChildAt(i)).get(0));
            // Each click is followed at once by reading the started intent. That consumes it, so
            // the next loop pass sees only its own screen.
            grid.performItemClick(grid.getChildAt(i), i, grid.getItemIdAtPosition(i));
            assertEquals(screens.get(i).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
