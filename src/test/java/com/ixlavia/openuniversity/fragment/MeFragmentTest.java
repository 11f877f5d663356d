/*
 * Robolectric tests of the Me tab: the profile summary, the update dot, the screen each entry
 * opens, and logout. openTab is called inside each test rather than in setUp, so the test that
 * edits the server's version record can do so before the tab loads. opens taps a view and returns
 * the next intent that main started.
 */
package com.ixlavia.openuniversity.fragment;

import android.content.Intent;
import android.view.View;

import com.ixlavia.androidbase.utils.ACache;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.openuniversity.AppSteps;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.UserSession;
import com.ixlavia.openuniversity.activitys.AboutActivity;
import com.ixlavia.openuniversity.activitys.AdviseResultActivity;
import com.ixlavia.openuniversity.activitys.LoginActivity;
import com.ixlavia.openuniversity.activitys.MainActivity;
import com.ixlavia.openuniversity.activitys.ModifyPasswordActivity;
import com.ixlavia.openuniversity.activitys.NoticeActivity;
import com.ixlavia.openuniversity.activitys.PersonalInfoActivity;
import com.ixlavia.openuniversity.activitys.QuestionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O15 the Me tab (profile summary, update dot, entries), O22 logout. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest extends AppRun.WithStandInServer {

    /**
     * Set by openTab, not by setUp, so a test can change server data first.
     */
    private MainActivity main;
    private View me;

    @Before
    public void setUp() throws Exception {
        AppSteps.signedIn(server, "u1");
    }

    private void openTab() throws Exception {
        main = AppSteps.openMainTab(R.id.tab_me, 1000);
        me = AppRun.fragment(main, MeFragment.class).getView();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call in a row sees only the
     * intent its own tap started.
     */
    private Intent opens(int id) throws Exception {
        AppRun.tap(me.findViewById(id));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void profileSummaryUpdateDotAndEntries() throws Exception {
        openTab();
        assertEquals("张三", AppRun.text(me, R.id.txt_name));
        assertEquals("2024001", AppRun.text(me, R.id.txt_student_number));
        assertEquals("计算机科学与技术", AppRun.text(me, R.id.txt_major));
        // With the version data as the server holds it, the dot shows; the next test sets
        // userVersion to 1.0 to hide it.
        assertEquals(View.VISIBLE, me.findViewById(R.id.imgUpdate).getVisibility());

        assertEquals(PersonalInfoActivity.class.getName(), opens(R.id.info_Layout).getComponent().getClassName());
        assertEquals(ModifyPasswordActivity.class.getName(), opens(R.id.change_password_Layout).getComponent().getClassName());
        assertEquals(AdviseResultActivity.class.getName(), opens(R.id.opinion_Layout).getComponent().getClassName());
        assertEquals(QuestionActivity.class.getName(), opens(R.id.question_Layout).getComponent().getClassName());
        assertEquals(NoticeActivity.class.getName(), opens(R.id.iv_notice).getComponent().getClassName());
        Intent about = opens(R.id.about_Layout);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // AboutActivity learns through the isNeedUpdate extra whether an update exists, which
        // agrees with the dot shown above.
        assertTrue(about.getBooleanExtra("isNeedUpdate", false));
    }

    @Test
    public void noDotWhenTheAppIsCurrent() throws Exception {
        // With userVersion set to 1.0 the app counts as current; the default of true passed to
        // getBooleanExtra below makes a missing extra fail the check.
        server.db.getAsJsonObject("version").addProperty("userVersion", "1.0");
        openTab();
        assertEquals(View.GONE, me.findViewById(R.id.imgUpdate).getVisibility());
        assertFalse(opens(R.id.about_Layout).getBooleanExtra("isNeedUpdate", true));
    }

    @Test
    public void logoutClearsTheCacheAndReturnsToLogin() throws Exception {
        openTab();
        // last_account is written before logout so the test can check that logout keeps it while
        // it removes User.
        ACache.get(AppRun.context()).put("last_account", "2024001");
        AppRun.tap(me.findViewById(R.id.logout));
        AppRun.started(main, LoginActivity.class, 1000);
        // Logout starts LoginActivity and also finishes the main screen.
        assertTrue(main.isFinishing());
        assertNull(ACache.get(AppRun.context()).getAsString("User"));
        assertFalse(UserSession.getInstance().isLoggedIn());
        // getUser still returns an object after logout, but its user id is cleared.
        assertNull(UserSession.getInstance().getUser().getUSER_ID());
        assertEquals("2024001", ACache.get(AppRun.context()).getAsString("last_account"));
    }
}
