package com.ixlavia.openuniversity;

import android.view.View;

import com.google.gson.JsonObject;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.openuniversity.activitys.MainActivity;
import com.ixlavia.openuniversity.fragment.StudyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.TimerTask;

import static org.junit.Assert.assertEquals;

/** O23: the application's timer asks for the unread notices and the home tabs show the badge. */
@RunWith(RobolectricTestRunner.class)
public class OpenUniversityApplicationTest extends AppRun.WithStandInServer {

    private TimerTask task;

    @Before
    public void setUp() throws Exception {
        // the app's own timer task, whose schedule is then stopped so only the test's ticks run it
        Field field = OpenUniversityApplication.class.getDeclaredField("timerTask");
        field.setAccessible(true);
        task = (TimerTask) field.get(AppRun.context());
        ((OpenUniversityApplication) AppRun.context()).onTerminate();
    }

    /** One tick of the application's timer (5 s after start, then every 10 s). */
    private void tick() throws Exception {
        task.run();
        AppRun.idle(1500);
    }

    private int unread() {
        return PreferencesUtils.getInt(AppRun.context(), "USER_NOTICE_UNREAD_u1");
    }

    @Test
    public void timerPostsTheUnreadCountToTheBadges() throws Exception {
        AppSteps.signedIn(server, "u1");
        MainActivity main = AppSteps.openMainWithoutPrompts(500);
        View badge = AppRun.fragment(main, StudyFragment.class).getView().findViewById(R.id.btn_notice_new);
        assertEquals(View.GONE, badge.getVisibility());

        tick();
        assertEquals(2, unread());
        assertEquals(View.VISIBLE, badge.getVisibility());

        for (String id : new String[]{"n1", "n3"}) {
            JsonObject read = new JsonObject();
            read.addProperty("USER_ID", "u1");
            read.addProperty("NOTICE_ID", id);
            server.table("noticeReads").add(read);
        }
        tick();
        assertEquals(0, unread());
        assertEquals(View.GONE, badge.getVisibility());

        // after logout a tick finds no user and asks for nothing
        UserSession.getInstance().clearUser();
        tick();
        assertEquals(-1, PreferencesUtils.getInt(AppRun.context(), "USER_NOTICE_UNREAD_null", -1));
    }
}
