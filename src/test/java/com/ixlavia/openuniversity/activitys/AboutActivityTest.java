/*
 * Drives the about screen under Robolectric with a signed-in user, and counts the alert dialogs
 * shown so far to see when a newer version is offered. Each test opens the screen through about,
 * which passes the isNeedUpdate extra and waits for background work to finish. It then reads the
 * update button's label and the dialog count. One test lowers the server's version record first,
 * so no newer version is found.
 */
package com.ixlavia.openuniversity.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.openuniversity.AppSteps;
import com.ixlavia.openuniversity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O20: About offers the newer version on open and on every tap of the update button. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest extends AppRun.WithStandInServer {

    @Before
    public void setUp() throws Exception {
        // Each test starts with user u1 signed in against this test's server.
        AppSteps.signedIn(server, "u1");
    }

    /**
     * Counts only AlertDialog instances among every dialog Robolectric has recorded as shown. The
     * total therefore keeps rising across screens, does not drop when a dialog is dismissed, and
     * ignores other dialog types.
     */
    private int offers() {
        int n = 0;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            n += d instanceof AlertDialog ? 1 : 0;
        }
        return n;
    }

    private Activity about(boolean needUpdate) throws Exception {
        Activity screen = AppRun.start(new Intent(AppRun.context(), AboutActivity.class).putExtra("isNeedUpdate", needUpdate));
        // Gives the version request 1.5 s of idle time, so its answer arrives before any assertion
        // runs.
        AppRun.idle(1500);
        return screen;
    }

    @Test
    public void newerVersionIsOffered() throws Exception {
        Activity screen = about(true);
        assertEquals("有新版本", AppRun.text(screen.findViewById(android.R.id.content), R.id.btn_update));
        // Opening with isNeedUpdate true shows exactly one offer.
        assertEquals(1, offers());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(offer).getMessage().toString().contains("优化学习体验"));
        offer.dismiss();
        // the open check waits three hours; the button asks every time
        about(true);
        // Still one: reopening the screen adds no offer, while the tap below takes the total to
        // two.
        assertEquals(1, offers());
        AppRun.tap(screen.findViewById(R.id.btn_update));
        AppRun.idle(1500);
        assertEquals(2, offers());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void currentVersionOffersNothing() throws Exception {
        // With the server's userVersion set to 1.0, the screen finds nothing newer, so no alert
        // appears even after the tap.
        server.db.getAsJsonObject("version").addProperty("userVersion", "1.0");
        Activity screen = about(false);
        assertEquals("检查更新", AppRun.text(screen.findViewById(android.R.id.content), R.id.btn_update));
        AppRun.tap(screen.findViewById(R.id.btn_update));
        AppRun.idle(1500);
        assertEquals(0, offers());
    }
}
