/*
 * Opens the notes tool, item 2 of the study space. Its pager has my notes at tab 0 and classmates'
 * shared notes at tab 1, each read through the list helper. Notes are written and edited on the
 * publish screen, its result is handed back with AppRun.returnResult, and the server's studyNotes
 * table is checked after each save. The detail screen is built with an ActivityController so it
 * can be paused, which is when the list is expected to show changes.
 */
package com.ixlavia.study.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;
import com.ixlavia.study.StudyHomeSteps;
import com.ixlavia.study.fragment.StudyNoteListItemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S22: my and classmates' notes; writing a note lists it; editing one from its detail updates it everywhere. */
@RunWith(RobolectricTestRunner.class)
public class StudyNoteListActivityTest extends AppRun.WithStandInServer {

    /**
     * Returns the RecyclerView of the StudyNoteListItemFragment on the given tab.
     */
    private static RecyclerView list(Activity notes, int tab) {
        return StudyHomeSteps.pageList(notes, StudyNoteListItemFragment.class, tab);
    }

    @Test
    public void writesAPrivateNoteThatIsListed() throws Exception {
        Activity notes = StudyHomeSteps.tool(StudyHomeSteps.studySpace(), 2);
        AppRun.idle(500);
        assertTrue(AppRun.texts(list(notes, 0)).contains("定义域的求法"));
        assertTrue(AppRun.texts(list(notes, 1)).contains("重要极限"));
        // A note of mine does not appear on the classmates' tab.
        assertFalse(AppRun.texts(list(notes, 1)).contains("定义域的求法"));

        notes.findViewById(R.id.rightIcon).performClick();
        Activity publish = AppRun.next(notes, 1000);
        publish.<EditText>findViewById(R.id.notetitle).setText("无穷小的比较");
        publish.<EditText>findViewById(R.id.content).setText("高阶、同阶、等价无穷小。");
        // Tapping secret makes the note private, and it is stored with IS_COMMUNION N.
        AppRun.tap(publish.findViewById(R.id.secret));
        publish.findViewById(R.id.rightBtn).performClick();
        AppRun.idle(800);
        assertTrue(publish.isFinishing());
        // The publish screen's result goes to the notes screen, which reloads and puts the new
        // note first in my list.
        AppRun.returnResult(notes, publish);
        AppRun.idle(300);

        JsonObject stored = server.first("studyNotes", "NOTE_TITLE", "无穷小的比较");
        assertEquals("u1", StubServer.text(stored, "USER_ID"));
        assertEquals("N", StubServer.text(stored, "IS_COMMUNION"));
        assertEquals("无穷小的比较", AppRun.texts(list(notes, 0)).get(0));
    }

    @Test
    public void editsMyNoteFromItsDetail() throws Exception {
        Activity notes = StudyHomeSteps.tool(StudyHomeSteps.studySpace(), 2);
        AppRun.idle(500);
        list(notes, 0).getChildAt(0).performClick();
        Intent opened = shadowOf(notes).getNextStartedActivity();
        // The detail is built from the started intent with a controller, so the test drives its
        // lifecycle. The "我" text marks it as my own note.
        ActivityController<StudyNoteDetailActivity> detail = Robolectric.buildActivity(StudyNoteDetailActivity.class, opened).setup();
        assertTrue(AppRun.texts(detail.get()).contains("定义域的求法"));
        assertTrue(AppRun.texts(detail.get()).contains("我"));

        detail.get().findViewById(R.id.rightBtn).performClick();
        Activity publish = AppRun.next(detail.get(), 1000);
        assertEquals("定义域的求法", publish.<EditText>findViewById(R.id.notetitle).getText().toString());
        publish.<EditText>findViewById(R.id.content).setText("分母不为零；偶次根式被开方数非负。");
        publish.findViewById(R.id.rightBtn).performClick();
        AppRun.idle(800);
        // The publish screen's result updates both the open detail and the stored note nt1.
        AppRun.returnResult(detail.get(), publish);
        assertTrue(AppRun.texts(detail.get()).contains("分母不为零；偶次根式被开方数非负。"));
        assertEquals("分母不为零；偶次根式被开方数非负。",
                StubServer.text(server.first("studyNotes", "NOTE_ID", "nt1"), "NOTE_CONTENT"));

        // Pausing the detail hands control back to the notes screen, after which my list shows the
        // edited content.
        detail.pause();
        AppRun.idle(300);
        assertTrue(AppRun.texts(list(notes, 0)).contains("分母不为零；偶次根式被开方数非负。"));
    }

    @Test
    public void viewingAClassmatesNoteLeavesMyListAlone() throws Exception {
        Activity notes = StudyHomeSteps.tool(StudyHomeSteps.studySpace(), 2);
        AppRun.idle(500);
        list(notes, 1).getChildAt(0).performClick();
        ActivityController<StudyNoteDetailActivity> detail = Robolectric.buildActivity(StudyNoteDetailActivity.class,
                shadowOf(notes).getNextStartedActivity()).setup();
        assertTrue(AppRun.texts(detail.get()).contains("王五"));
        // A classmate's note offers no edit button.
        assertFalse(detail.get().findViewById(R.id.rightBtn).isShown());

        detail.pause();
        AppRun.idle(300);
        // After a classmate's note is viewed, my list still holds my note and still leaves out the
        // classmate's.
        java.util.List<String> mine = AppRun.texts(list(notes, 0));
        assertTrue(mine.contains("定义域的求法"));
        assertFalse(mine.contains("重要极限"));
    }
}
