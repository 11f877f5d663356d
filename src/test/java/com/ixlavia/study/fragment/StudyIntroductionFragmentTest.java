/*
 * Robolectric tests host the act introduction fragment in a bare FragmentActivity and pass the
 * same arguments its host screens use. The helper waits until the loaded text is shown and then
 * returns the fragment's view. The tests check that the teacher, introduction and requirement
 * blocks appear when they have data and are hidden when they are empty.
 */
package com.ixlavia.study.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;
import com.ixlavia.study.StudyHomeSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** S8: an act's introduction page (teacher, introduction, requirement), as the video and e-board screens show it. */
@RunWith(RobolectricTestRunner.class)
public class StudyIntroductionFragmentTest extends AppRun.WithStandInServer {

    /**
     * Each test first opens the course through StudyHomeSteps, before the fragment is hosted on
     * its own.
     */
    @Before
    public void setUp() throws Exception {
        StudyHomeSteps.openCourse();
    }

    @Test
    public void showsTheActsTeacherIntroductionAndRequirement() throws Exception {
        // Act a1 has text in all three blocks.
        View page = introduction("a1", "BACT004");
        List<String> texts = AppRun.texts(page);
        assertTrue(texts.contains("王老师，数学系副教授。"));
        assertTrue(texts.contains("本视频讲解函数的定义、定义域与值域。"));
        assertTrue(texts.contains("完整观看视频并完成视频中的题目。"));
    }

    @Test
    public void emptyBlocksAreHidden() throws Exception {
        // Act a6 has only an introduction. The teacher and requirement blocks are GONE, and the
        // content block stays visible.
        View page = introduction("a6", "BACT004");
        assertEquals(View.GONE, page.findViewById(R.id.teacher_describe_layout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.content_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.requirement_layout).getVisibility());
        assertTrue(AppRun.texts(page).contains("周期函数的定义与例子。"));
    }

    /** The page with the arguments its host screens give it, in a screen of its own. */
    private static View introduction(String actId, String actType) throws InterruptedException {
        // The fragment reads ActId, TaskId and ActType from its arguments, so these keys must
        // match what the host screens pass.
        Bundle args = new Bundle();
        args.putString("ActId", actId);
        args.putString("TaskId", "t1");
        args.putString("ActType", actType);
        StudyIntroductionFragment fragment = new StudyIntroductionFragment();
        fragment.setArguments(args);
        // commitNow attaches the fragment at once, so getView is not null when polling starts.
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Polls for up to 5000 ms until the content is visible and its layout holds more than one
        // text.
        AppRun.until(() -> fragment.getView().findViewById(R.id.content).getVisibility() == View.VISIBLE
                && AppRun.texts(fragment.getView().findViewById(R.id.content_layout)).size() > 1, 5000);
        return fragment.getView();
    }
}
