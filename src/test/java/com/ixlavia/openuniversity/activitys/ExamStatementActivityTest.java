/*
 * Follows the exam path for user u2. The notice screen is opened with a title extra, and its next
 * button leads to the confirm screen. That screen shows the title along with the user's name,
 * student number and ID number, and its own next button leads on to the exam screen.
 */
package com.ixlavia.openuniversity.activitys;

import android.app.Activity;
import android.content.Intent;

import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.openuniversity.AppSteps;
import com.ixlavia.openuniversity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O13: exam notice → confirm the student's details → the exam screen. */
@RunWith(RobolectricTestRunner.class)
public class ExamStatementActivityTest extends AppRun.WithStandInServer {

    @Before
    public void setUp() throws Exception {
        // The confirm screen's fields come from this signed-in user, so the expected values below
        // belong to u2.
        AppSteps.signedIn(server, "u2");
    }

    @Test
    public void noticeLeadsToConfirmThenExam() throws Exception {
        // The title extra set here is carried forward and shown on the confirm screen.
        Intent intent = new Intent(AppRun.context(), ExamStatementActivity.class).putExtra("title", "工商管理期末考试");
        Activity notice = AppRun.start(intent);
        assertTrue(AppRun.text(notice.getWindow().getDecorView(), R.id.tv_content).contains("答题时间：90分钟"));
        AppRun.tap(notice.findViewById(R.id.btn_next));
        Activity confirm = AppRun.started(notice, ExamConfirmActivity.class, 1000);
        assertEquals("工商管理期末考试", AppRun.text(confirm.findViewById(android.R.id.content), R.id.tv_title));
        assertEquals("李四", AppRun.text(confirm.findViewById(android.R.id.content), R.id.et_xm));
        assertEquals("2024002", AppRun.text(confirm.findViewById(android.R.id.content), R.id.et_xh));
        assertEquals("110101199202022345", AppRun.text(confirm.findViewById(android.R.id.content), R.id.et_sfz));

        AppRun.tap(confirm.findViewById(R.id.btn_next));
        Activity exam = AppRun.started(confirm, ExamingActivity.class, 1000);
        // Tapping submit at once neither closes the exam screen nor starts another activity.
        AppRun.tap(exam.findViewById(R.id.btn_submit));
        assertFalse(exam.isFinishing());
        assertNull(shadowOf(exam).getNextStartedActivity());
    }
}
