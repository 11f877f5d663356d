/*
 * Opens the bookmark tool, item 1 of the study space tools, and checks its RecyclerView. It covers
 * the listing, filtering by search, and paging by ten that stops at the end and keeps the search
 * term for later pages.
 */
package com.ixlavia.study.activitys;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;
import com.ixlavia.study.StudyHomeSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** S21: the bookmarks tool lists the student's marks, searches them and pages through them. */
@RunWith(RobolectricTestRunner.class)
public class StudyMarkerActivityTest extends AppRun.WithStandInServer {

    @Test
    public void listsAndSearchesBookmarks() throws Exception {
        Activity screen = StudyHomeSteps.tool(StudyHomeSteps.studySpace(), 1);
        AppRun.idle(500);
        assertTrue(screen instanceof StudyMarkerActivity);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertTrue(AppRun.texts(list).contains("定义域的讲解"));
        assertTrue(AppRun.texts(list).contains("基本初等函数"));

        // The search filters by title, so the mark that does not match drops out.
        StudyHomeSteps.search(screen, "定义域");
        List<String> shown = AppRun.texts(list);
        assertTrue(shown.contains("定义域的讲解"));
        assertFalse(shown.contains("基本初等函数"));
    }

    @Test
    public void loadsTheNextPageAtTheEndOfTheList() throws Exception {
        // Eleven copies of an existing mark are added with new titles and distinct creation times,
        // making 13 marks in all.
        for (int i = 1; i <= 11; i++) {
            JsonObject mark = server.first("studyMarkers", "MARKER_TITLE", "定义域的讲解").deepCopy();
            mark.addProperty("MARKER_TITLE", "书签" + i);
            mark.addProperty("CREATED_DT", "2026-11-" + (10 + i) + " 08:00:00");
            server.table("studyMarkers").add(mark);
        }
        Activity screen = StudyHomeSteps.tool(StudyHomeSteps.studySpace(), 1);
        AppRun.idle(500);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        StudyMarkerActivity markers = (StudyMarkerActivity) screen;
        // The first page holds 10 marks.
        assertEquals(10, markers.adapter.getData().size());

        // Scrolling to the last item loads the next page, and its remaining 3 marks bring the
        // count to 13.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.idle(800);
        assertEquals(13, markers.adapter.getData().size());
        // A further scroll finds no more marks; it shows the end footer and leaves the count at
        // 13.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.idle(300);
        assertTrue(AppRun.texts(list).contains("没有更多了"));
        assertEquals(13, markers.adapter.getData().size());

        // A search's later pages keep to the search.
        StudyHomeSteps.search(screen, "书签");
        // The search matches only the eleven copies: 10 on the first page and 1 more after
        // scrolling, all titled with the searched prefix.
        assertEquals(10, markers.adapter.getData().size());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.idle(800);
        assertEquals(11, markers.adapter.getData().size());
        for (com.ixlavia.study.bean.StudyMarkerBean mark : markers.adapter.getData()) {
            assertTrue(mark.getMARKER_TITLE().startsWith("书签"));
        }
    }
}
