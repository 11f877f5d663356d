package com.ixlavia.study.activitys;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** S21: the bookmarks tool lists the student's marks, searches them and pages through them. */
@RunWith(RobolectricTestRunner.class)
public class StudyMarkerActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsAndSearchesBookmarks() throws Exception {
        Activity screen = StudyToolsSteps.tool(StudyToolsSteps.studySpace(), 1);
        AppRun.idle(500);
        assertTrue(screen instanceof StudyMarkerActivity);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertTrue(StudyToolsSteps.texts(list).contains("定义域的讲解"));
        assertTrue(StudyToolsSteps.texts(list).contains("基本初等函数"));

        EditText search = screen.findViewById(R.id.txt_seachStr);
        search.requestFocus();
        // Robolectric keeps the activity's focused view apart from the view tree.
        org.robolectric.Shadows.shadowOf(screen).setCurrentFocus(search);
        search.setText("定义域");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.idle(500);
        List<String> shown = StudyToolsSteps.texts(list);
        assertTrue(shown.contains("定义域的讲解"));
        assertFalse(shown.contains("基本初等函数"));
    }

    @Test
    public void loadsTheNextPageAtTheEndOfTheList() throws Exception {
        for (int i = 1; i <= 11; i++) {
            JsonObject mark = server.first("studyMarkers", "MARK_ID", "m1").deepCopy();
            mark.addProperty("MARKER_TITLE", "书签" + i);
            mark.addProperty("CREATED_DT", "2026-11-" + (10 + i) + " 08:00:00");
            server.table("studyMarkers").add(mark);
        }
        Activity screen = StudyToolsSteps.tool(StudyToolsSteps.studySpace(), 1);
        AppRun.idle(500);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        StudyMarkerActivity markers = (StudyMarkerActivity) screen;
        assertEquals(10, markers.adapter.getData().size());

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.idle(800);
        assertEquals(13, markers.adapter.getData().size());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.idle(300);
        assertTrue(StudyToolsSteps.texts(list).contains("没有更多了"));
        assertEquals(13, markers.adapter.getData().size());

        // A search's later pages keep to the search.
        EditText search = screen.findViewById(R.id.txt_seachStr);
        search.requestFocus();
        org.robolectric.Shadows.shadowOf(screen).setCurrentFocus(search);
        search.setText("书签");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.idle(500);
        assertEquals(10, markers.adapter.getData().size());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.idle(800);
        assertEquals(11, markers.adapter.getData().size());
        for (com.ixlavia.study.bean.StudyMarkerBean mark : markers.adapter.getData()) {
            assertTrue(mark.getMARKER_TITLE().startsWith("书签"));
        }
    }
}
