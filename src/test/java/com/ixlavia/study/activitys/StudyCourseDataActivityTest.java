/*
 * Checks that the course materials tool, opened as tool 0 of the study space, shows one tab per
 * material record with its title and HTML text. The pager's adapter count, a page title and the
 * WebView content of the last page are compared with the seeded records.
 */
package com.ixlavia.study.activitys;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;
import com.ixlavia.study.StudyHomeSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** S26: the course materials tool shows one tab per record of the course, each with its text. */
@RunWith(RobolectricTestRunner.class)
public class StudyCourseDataActivityTest extends AppRun.WithStandInServer {

    @Test
    public void showsOneTabPerRecord() throws Exception {
        Activity screen = StudyHomeSteps.tool(StudyHomeSteps.studySpace(), 0);
        AppRun.idle(500);
        ViewPager pager = screen.findViewById(R.id.mViewPager);
        // Three seeded records give three pages, and page 1 is expected to carry the assessment
        // record's title.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("考核方式", pager.getAdapter().getPageTitle(1));
        assertTrue(AppRun.texts(screen).contains("参考教材"));
        // The third page is selected and idled so its fragment exists; its WebView must have been
        // loaded with the record's HTML unchanged.
        pager.setCurrentItem(2);
        AppRun.idle(500);
        android.support.v4.app.Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        android.webkit.WebView web = page.getView().findViewById(R.id.webView);
        assertEquals("<p>《高等数学》（第七版），同济大学数学系编。</p>",
                org.robolectric.Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data);
    }
}
