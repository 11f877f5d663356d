package com.ixlavia.openuniversity;

import android.app.Activity;

import com.ixlavia.openuniversity.activitys.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The app's host here: starts the stand-in server, then the app from the manifest's launcher
 * through its real Application, follows the screens it opens and prints the one it reached and
 * what it shows. With -Dapp.user and -Dapp.password it signs in on the login screen.
 * Run: mvn test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        StubServer server = AppRun.server();
        Activity screen = AppRun.launch();
        for (Activity next = screen; next != null; next = AppRun.next(screen, 5000)) {
            screen = next;
            System.out.println("screen: " + screen.getClass().getSimpleName() + " shows " + AppRun.texts(screen));
            String user = System.getProperty("app.user");
            if (screen instanceof LoginActivity && user != null) {
                ((android.widget.EditText) screen.findViewById(R.id.et_account)).setText(user);
                ((android.widget.EditText) screen.findViewById(R.id.et_password)).setText(System.getProperty("app.password", ""));
                screen.findViewById(R.id.btn_submit).performClick();
            }
        }
        System.out.println("reached: " + screen.getClass().getName());
        server.stop();
    }
}
