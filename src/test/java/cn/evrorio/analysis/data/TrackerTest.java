/*
 * Robolectric tests of what the app posts to the analytics paths of the test server: a page-view
 * event when a tabbed screen shows a tab, and a crash report when a background thread throws. Both
 * tests drive real screens, then read the server's analyticsUploads table through uploads, which
 * polls until enough matching rows exist and returns their JSON bodies.
 */
package cn.evrorio.analysis.data;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixlavia.geesen.LivebaseSteps;
import com.ixlavia.geesen.activity.LiveDetailActivity;
import com.ixlavia.geesen.activity.LiveMainActivity;
import com.ixlavia.geesen.fragment.TutoringFragment;
import com.ixlavia.openuniversity.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** B3: page views and crash reports reach the analytics server with the device info. */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest extends AppRun.WithStandInServer {

    @Test
    public void theShownPageOfATabbedScreenIsUploadedWithTheDeviceInfo() throws Exception {
        // Opening the live home screen shows its first tab, which the assertions below expect to
        // be TutoringFragment.
        Activity home = LivebaseSteps.openLiveHome();
        // Waits for at least one /sendEvents upload whose body mentions the screen's class name.
        List<JsonObject> views = uploads("/sendEvents", LiveMainActivity.class.getName(), 1);
        assertEquals("only the shown tab is a page view", 1, views.size());
        // Each upload carries an events array; the first event names the shown fragment in page
        // and the hosting activity in screen.
        JsonObject event = views.get(0).getAsJsonArray("events").get(0).getAsJsonObject();
        assertEquals("page_view", event.get("type").getAsString());
        assertEquals(TutoringFragment.class.getName(), event.get("page").getAsString());
        assertEquals(LiveMainActivity.class.getName(), event.get("screen").getAsString());
        // The device info sits beside events in the same upload body.
        JsonObject device = views.get(0).getAsJsonObject("device");
        assertEquals("com.ixlavia.openuniversity", device.get("package").getAsString());
        assertEquals("1.0", device.get("app_version").getAsString());
        assertEquals("Android", device.get("os").getAsString());
        // The width depends on the emulated display, so the test checks only that it is positive.
        assertTrue(device.get("screen_width").getAsInt() > 0);

        // Switching to tab index 2 should add a second upload naming the same activity, so uploads
        // now waits for two matches.
        LivebaseSteps.tab(home, 2);
        assertEquals("showing another tab is another page view", 2, uploads("/sendEvents", LiveMainActivity.class.getName(), 2).size());
    }

    @Test
    public void aCrashIsReportedWithTheTrailOfTouchesResumesAndPauses() throws Exception {
        // setup() takes the activity through create, start and resume, which puts the resume entry
        // into the trail before the touches.
        ActivityController<LiveDetailActivity> screen = Robolectric.buildActivity(LiveDetailActivity.class).setup();
        long now = SystemClock.uptimeMillis();
        // The trail checked below holds one touch entry between resume and pause, so this down and
        // up pair at 12,34 must be recorded as one touch.
        screen.get().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 12, 34, 0));
        screen.get().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 12, 34, 0));
        // Pausing adds the last trail entry before the crash.
        screen.pause();

        // The exception is left uncaught so the app's crash handling records it; naming the thread
        // lets the report's thread field be checked.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("live room lost");
        }, "worker");
        worker.start();
        // join waits until the thread has ended, by which time its uncaught-exception handler has
        // run; the upload itself may still be pending, hence the polling in uploads.
        worker.join();

        // The exception message is the marker that picks this report out of any other error-log
        // posts.
        JsonObject report = uploads("/abtest-api/api/senderrorlog", "live room lost", 1).get(0);
        assertEquals("worker", report.get("thread").getAsString());
        assertTrue(report.get("error").getAsString().contains("IllegalStateException: live room lost"));
        assertEquals("com.ixlavia.openuniversity", report.getAsJsonObject("device").get("package").getAsString());
        // Only the last three trail entries are checked, so earlier startup entries do not matter;
        // each ends with the screen name and then the action.
        JsonArray trail = report.getAsJsonArray("trail");
        String screenName = LiveDetailActivity.class.getName();
        assertTrue(trail.get(trail.size() - 3).getAsString().endsWith(screenName + " resume"));
        assertTrue(trail.get(trail.size() - 2).getAsString().endsWith(screenName + " touch 12,34"));
        assertTrue(trail.get(trail.size() - 1).getAsString().endsWith(screenName + " pause"));
    }

    /** The bodies naming marker posted to this analytics path, counted a little after at least this many arrived. */
    private List<JsonObject> uploads(String path, String marker, int atLeast) throws InterruptedException {
        // Polls up to 40 times at 100 ms, so about four seconds at most, until enough matching
        // bodies exist; if they never arrive the loop simply ends and the callers' assertions
        // fail.
        for (int i = 0; i < 40 && posted(path, marker).size() < atLeast; i++) {
            AppRun.idle(100);
        }
        // A further 500 ms lets any extra uploads land, so count assertions such as the single
        // page view also catch surplus posts.
        AppRun.idle(500);
        return posted(path, marker);
    }

    private List<JsonObject> posted(String path, String marker) {
        List<JsonObject> bodies = new ArrayList<>();
        // Holds the server's monitor while iterating the table, so the read is not mixed with
        // writes that synchronize on the same object.
        synchronized (server) {
            for (JsonElement upload : server.table("analyticsUploads")) {
                JsonObject row = upload.getAsJsonObject();
                // PATH must match exactly, while the marker only has to appear somewhere in the
                // serialized BODY, including nested fields.
                if (path.equals(row.get("PATH").getAsString()) && row.get("BODY").toString().contains(marker)) {
                    bodies.add(row.getAsJsonObject("BODY"));
                }
            }
        }
        return bodies;
    }
}
