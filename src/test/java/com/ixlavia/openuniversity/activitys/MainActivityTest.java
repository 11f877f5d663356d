/*
 * Opens the home screen with u1 signed in. It checks that each tab button shows the matching
 * fragment from MainFragments.fragments, and that one update dialog appears on the first open but
 * none on a second. A separate test checks the back handling: the first back press only shows a
 * toast, and the second starts the launcher without finishing the activity.
 */
package com.ixlavia.openuniversity.activitys;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.openuniversity.AppSteps;
import com.ixlavia.openuniversity.MainFragments;
import com.ixlavia.openuniversity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O6: the home screen's five tabs, its update prompt and the double back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppRun.WithStandInServer {

    @Before
    public void setUp() throws Exception {
        AppSteps.signedIn(server, "u1");
    }

    private Fragment shownTab(MainActivity main) {
        // The shown tab is whichever fragment is attached to the realtabcontent container at that
        // moment.
        return main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    @Test
    public void tabsSwitchFragmentsAndUpdateIsOfferedOnce() throws Exception {
        MainActivity main = (MainActivity) AppRun.start(new Intent(AppRun.context(), MainActivity.class));
        AppRun.idle(1500);
        // Index 0 is shown at launch, before any tap.
        assertEquals(MainFragments.fragments[0], shownTab(main).getClass());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The order matches MainFragments.fragments index by index.
        int[] tabs = {R.id.tab_study, R.id.tab_openclass, R.id.tab_exam, R.id.tab_live, R.id.tab_me};
        // Walking from the last tab back to the first makes every tap a real switch, since index 0
        // is already shown at launch.
        for (int i = tabs.length - 1; i >= 0; i--) {
            AppRun.tap(main.findViewById(tabs[i]));
            Fragment shown = shownTab(main);
            assertEquals(MainFragments.fragments[i], shown.getClass());
            assertTrue(shown.isVisible());
            assertTrue(((RadioButton) main.findViewById(tabs[i])).isChecked());
        }

        // the prompt waits three hours before it shows again
        AppRun.start(new Intent(AppRun.context(), MainActivity.class));
        AppRun.idle(1500);
        // Still one dialog shown in total after the second MainActivity opens.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void secondBackGoesToTheLauncher() throws Exception {
        MainActivity main = (MainActivity) AppRun.start(new Intent(AppRun.context(), MainActivity.class));
        // The same ACTION_DOWN event is sent twice.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", AppRun.toast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The second press issues an intent carrying CATEGORY_HOME.
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // The activity is left running rather than finished.
        assertTrue(!main.isFinishing());
    }
}
