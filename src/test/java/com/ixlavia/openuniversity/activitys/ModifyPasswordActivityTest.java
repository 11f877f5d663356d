/*
 * Checks the change-password screen for user u2 in the order its checks fire. A mismatched
 * confirmation and an empty confirmation are refused at once. A wrong old password is refused
 * after the server answers and leaves the stored password alone. A correct submit stores the new
 * password and closes the screen.
 */
package com.ixlavia.openuniversity.activitys;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.openuniversity.AppSteps;
import com.ixlavia.openuniversity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** O17: change password against the old one; the screen closes on success. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest extends AppRun.WithStandInServer {

    @Before
    public void setUp() throws Exception {
        AppSteps.signedIn(server, "u2");
    }

    private void submit(Activity screen, String old, String fresh, String again) throws Exception {
        ((EditText) screen.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.et_new_password)).setText(fresh);
        ((EditText) screen.findViewById(R.id.et_verify_password)).setText(again);
        AppRun.tap(screen.findViewById(R.id.btn_submit));
    }

    @Test
    public void oldPasswordIsCheckedThenTheNewOneStored() throws Exception {
        Activity screen = AppRun.start(new Intent(AppRun.context(), ModifyPasswordActivity.class));
        // The two confirmation checks toast straight after the tap, so no idle wait is needed
        // before reading the toast.
        submit(screen, "secret2", "abc123", "abc124");
        assertEquals("两次密码输入不一致", AppRun.toast());
        submit(screen, "secret2", "abc123", "");
        assertEquals("请再次输入新密码", AppRun.toast());

        // This case and the last one go to the server, so each needs the idle that follows before
        // its toast and stored password can be read.
        submit(screen, "wrong", "abc123", "abc123");
        AppRun.idle(1500);
        assertEquals("原密码错误", AppRun.toast());
        assertFalse(screen.isFinishing());
        assertEquals("secret2", server.first("users", "USER_ID", "u2").get("password").getAsString());

        submit(screen, "secret2", "abc123", "abc123");
        AppRun.idle(1500);
        assertEquals("修改成功", AppRun.toast());
        assertTrue(screen.isFinishing());
        // u2's stored password is now the new value.
        assertEquals("abc123", server.first("users", "USER_ID", "u2").get("password").getAsString());
    }
}
