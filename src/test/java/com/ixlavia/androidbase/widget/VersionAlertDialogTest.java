/*
 * Exercises the update prompt that the version check raises when the login help screen opens,
 * using the version record served by the test server. Each test first clears ACache so an
 * 'app_date' mark left by an earlier test cannot hide the prompt. One test covers an optional
 * update that downloads the package and starts an install intent through the file provider.
 * Another sets the record's mustUpdate flag for a forced update that cannot be dismissed and
 * reopens after a failed download. The last checks that the 'app_date' mark suppresses the prompt
 * until it expires.
 */
package com.ixlavia.androidbase.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.ixlavia.androidbase.utils.ACache;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.openuniversity.activitys.LoginHelpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B2: the update prompt the version check opens (here from the login help screen). */
@RunWith(RobolectricTestRunner.class)
public class VersionAlertDialogTest extends AppRun.WithStandInServer {

    @Before
    public void start() throws Exception {
        // Without this, an 'app_date' entry left by a previous test would suppress the prompt.
        ACache.get(AppRun.context()).clear();
    }

    @Test
    public void showsTheLogAndDownloadsAndInstallsThePackage() throws Exception {
        Activity help = openLoginHelp();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("1. 修复已知问题\n2. 优化学习体验", shadowOf(prompt).getMessage().toString());
        // An optional update keeps the negative button visible, so the user can dismiss it.
        assertEquals(View.VISIBLE, prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = null;
        // Polls up to 30 times 100 ms for the install intent; if none starts in that time, install
        // stays null and the next line fails.
        for (int i = 0; i < 30 && install == null; i++) {
            AppRun.idle(100);
            install = shadowOf(help).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.ixlavia.openuniversity.fileprovider/base_apk_external/OPEN_UNIVERSITY_PHONE.apk",
                install.getData().toString());
        // The file named by the content URI must open as a zip with a manifest entry, so the
        // downloaded bytes form a package archive.
        File apk = new File(AppRun.context().getExternalFilesDir(null), "OPEN_UNIVERSITY_PHONE.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            assertTrue(zip.getEntry("AndroidManifest.xml") != null);
        }
    }

    @Test
    public void aForcedUpdateCannotBeDismissedAndAsksAgainWhenTheDownloadFails() throws Exception {
        // mustUpdate "Y" makes the update forced; the url points at a file the server does not
        // hold, and the test expects the download to fail.
        server.db.getAsJsonObject("version").addProperty("mustUpdate", "Y");
        server.db.getAsJsonObject("version").addProperty("url", "http://files.example/app/gone.apk");
        openLoginHelp();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(prompt).isCancelable());
        assertEquals(View.GONE, prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(1000);
        assertEquals("下载失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // After the failure a new dialog instance appears, not the old one shown again, and it is
        // still not cancelable.
        assertTrue(again != prompt && again.isShowing());
        assertFalse(shadowOf(again).isCancelable());
    }

    @Test
    public void thePromptWaitsUntilTheLastOneHasLapsed() throws Exception {
        openLoginHelp();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(first.isShowing());
        // Dismissing through the negative button writes the 'app_date' mark that is checked below.
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        openLoginHelp();
        assertSame("within three hours: no prompt", first, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("true", ACache.get(AppRun.context()).getAsString("app_date"));

        // Re-puts the mark with a 1 s lifetime. After 1100 ms of idling it reads null, so the next
        // open must show a fresh prompt.
        ACache.get(AppRun.context()).put("app_date", "true", 1);
        AppRun.idle(1100);
        assertNull(ACache.get(AppRun.context()).getAsString("app_date"));
        openLoginHelp();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != first);
    }

    /** The login screen's help link: a plain intent. */
    private static Activity openLoginHelp() throws Exception {
        // The 800 ms idle lets the version request return and the prompt show before the caller
        // inspects it.
        Activity help = AppRun.start(new Intent(AppRun.context(), LoginHelpActivity.class));
        AppRun.idle(800);
        return help;
    }
}
