/*
 * Runs the login screen with nobody signed in. It checks what a successful login leaves behind:
 * the session user, the cached User JSON, the saved last account and the prefilled field on the
 * next login screen. submit fills the account and password fields and taps submit. Empty fields
 * are refused at once, while a wrong password, a missing network and a failing profile request are
 * refused after the connectivity check or the server's answer. The last test opens the help screen
 * from the login link and finds the update dialog there.
 */
package com.ixlavia.openuniversity.activitys;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixlavia.androidbase.utils.ACache;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.openuniversity.AppSteps;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O2 login, O3 login help with the update check. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppRun.WithStandInServer {

    @Before
    public void setUp() throws Exception {
        // Starting signed out matters, since the tests assert that failures leave isLoggedIn false
        // and that last_account stays null until a login succeeds.
        AppSteps.signedOut();
    }

    private Activity login() throws Exception {
        return AppRun.start(new Intent(AppRun.context(), LoginActivity.class));
    }

    private void submit(Activity screen, String account, String password) throws Exception {
        ((EditText) screen.findViewById(R.id.et_account)).setText(account);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        AppRun.tap(screen.findViewById(R.id.btn_submit));
    }

    @Test
    public void rightPasswordCachesUserAndOpensMain() throws Exception {
        Activity screen = login();
        // The account is typed with a space inside, yet the cache and preferences end up holding
        // 2024001 without it.
        submit(screen, "2024 001", "secret1");
        AppRun.started(screen, MainActivity.class, 5000);
        assertTrue(screen.isFinishing());
        assertEquals("u1", UserSession.getInstance().getUser().getUSER_ID());
        assertEquals("计算机科学与技术", UserSession.getInstance().getUser().getMAJOR_NAME());
        // Checks only the USER_NO field within the cached JSON string.
        assertTrue(ACache.get(AppRun.context()).getAsString("User").contains("\"USER_NO\":\"2024001\""));
        assertEquals("2024001", PreferencesUtils.getString(AppRun.context(), "last_account"));
        // the next login screen prefills the account
        assertEquals("2024001", ((EditText) login().findViewById(R.id.et_account)).getText().toString());
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() throws Exception {
        Activity screen = login();
        submit(screen, "", "secret1");
        assertEquals("学号不能为空", AppRun.toast());
        submit(screen, "2024001", "");
        assertEquals("密码不能为空", AppRun.toast());
        // Refusals for empty fields save no account.
        assertNull(PreferencesUtils.getString(AppRun.context(), "last_account"));

        submit(screen, "2024001", "wrong");
        AppRun.idle(1500);
        assertEquals("账号或密码错误", AppRun.toast());
        // No activity was started, so the user remains on the login screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void offlineAndFailedProfileAreReported() throws Exception {
        Activity screen = login();
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager)
                AppRun.context().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored after the offline case.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the submit end in the no-connection toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        submit(screen, "2024001", "secret1");
        assertEquals("没有网络连接,请稍后再试", AppRun.toast());
        // Restoring the network is needed before the next submit, or that case would stop at the
        // offline check again.
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // the password is right but the profile request answers an error
        server.route("portal.example/api/examUserInfo/getUserInfo", r -> StubServer.fail("用户资料不存在"));
        // The route set just above makes the profile request fail, and the toast shows that
        // failure's message.
        submit(screen, "2024001", "secret1");
        AppRun.idle(1500);
        assertEquals("用户资料不存在", AppRun.toast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void helpScreenOffersTheNewerVersion() throws Exception {
        Activity screen = login();
        AppRun.tap(screen.findViewById(R.id.tv_help));
        Activity help = AppRun.started(screen, LoginHelpActivity.class, 1000);
        // Waits for the version request on the help screen to answer before the latest alert
        // dialog is read.
        AppRun.idle(1500);
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("修复已知问题"));
        assertTrue(AppRun.texts(help).contains("登录帮助"));
    }
}
