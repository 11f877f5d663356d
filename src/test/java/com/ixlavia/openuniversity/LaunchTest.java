/*
 * Launches the manifest's launcher and waits up to 6 s for the screen it starts: Login when no
 * user is cached, Main when ACache holds one.
 */
package com.ixlavia.openuniversity;

import android.app.Activity;

import com.ixlavia.androidbase.utils.ACache;
import com.ixlavia.openuniversity.activitys.LoginActivity;
import com.ixlavia.openuniversity.activitys.MainActivity;
import com.ixlavia.openuniversity.activitys.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** O1: the launcher fades in, then opens Login on a fresh install and Main with a cached user. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void freshInstallGoesFromSplashToLogin() throws Exception {
        Activity splash = AppRun.launch();
        assertTrue(splash instanceof SplashActivity);
        Activity next = AppRun.next(splash, 6000);
        assertEquals(LoginActivity.class, next.getClass());
        // Splash must finish itself once Login starts.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cachedUserGoesFromSplashToMain() throws Exception {
        // A JSON user with only an id and a name under the key User in ACache is enough for the
        // splash to choose Main.
        ACache.get(AppRun.context()).put("User", "{\"USER_ID\":\"u1\",\"USER_NAME\":\"张三\"}");
        Activity next = AppRun.next(AppRun.launch(), 6000);
        assertEquals(MainActivity.class, next.getClass());
    }
}
