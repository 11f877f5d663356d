/*
 * Exercises the forgot-password screen reached from the login screen's link, with nobody signed
 * in. requestCode types a phone, taps send and reads back the code the server recorded for that
 * phone, so no test needs to know how codes are made. fill types all five form fields and submits.
 * One test completes a reset and then logs in with the new password. The other checks each refusal
 * in turn and confirms that the stored password is unchanged.
 */
package com.ixlavia.openuniversity.activitys;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.openuniversity.AppSteps;
import com.ixlavia.openuniversity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** O5: forgot password sets a new password with the SMS code; login then works with it. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest extends AppRun.WithStandInServer {

    private Activity login;
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        AppSteps.signedOut();
        // The form is opened from the login activity, which stays available for the follow-up
        // sign-in.
        login = AppRun.start(new Intent(AppRun.context(), LoginActivity.class));
        AppRun.tap(login.findViewById(R.id.tv_forgetpwd));
        screen = AppRun.started(login, ForgotPasswordActivity.class, 1000);
    }

    @After
    public void tearDown() {
        // Each test ends by pressing back on the form.
        screen.onBackPressed();
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private String requestCode(String phone) throws Exception {
        type(R.id.et_phone, phone);
        AppRun.tap(screen.findViewById(R.id.btn_getCode));
        AppRun.idle(1500);
        JsonArray sent = server.where("verificationCodes", "PHONE_NUMBER", phone);
        // Takes the last matching entry, so when a phone has several code rows the test uses the
        // latest one.
        return sent.get(sent.size() - 1).getAsJsonObject().get("verCode").getAsString();
    }

    private void fill(String name, String card, String code, String password, String again) throws Exception {
        type(R.id.et_name, name);
        type(R.id.et_card, card);
        type(R.id.et_code, code);
        type(R.id.et_password, password);
        type(R.id.et_password2, again);
        AppRun.tap(screen.findViewById(R.id.btn_submit));
    }

    @Test
    public void newPasswordIsStoredAndLogsIn() throws Exception {
        String code = requestCode("13800000001");
        fill("张三", "110101199001011234", code, "newpass", "newpass");
        AppRun.idle(1500);
        assertEquals("修改成功，请牢记您的新密码！", AppRun.toast());
        assertTrue(screen.isFinishing());
        // The server's users table now holds the new password for u1.
        assertEquals("newpass", server.first("users", "USER_ID", "u1").get("password").getAsString());

        ((EditText) login.findViewById(R.id.et_account)).setText("2024001");
        ((EditText) login.findViewById(R.id.et_password)).setText("newpass");
        AppRun.tap(login.findViewById(R.id.btn_submit));
        // Logging in with the account and the new password reaches the main screen within 5 s.
        AppRun.started(login, MainActivity.class, 5000);
    }

    @Test
    public void mismatchesAreRefused() throws Exception {
        type(R.id.et_phone, "13800000001");
        // No code has been requested yet, so submit is refused before the password fields are
        // compared.
        fill("张三", "110101199001011234", "123456", "newpass", "newpass");
        assertEquals("请先发送验证码", AppRun.toast());
        String code = requestCode("13800000001");
        fill("张三", "110101199001011234", code, "newpass", "other");
        assertEquals("两次密码输入不一致", AppRun.toast());
        // Picks a code that must differ from the real one: 000000, unless that is the real code,
        // in which case 111111.
        fill("张三", "110101199001011234", code.equals("000000") ? "111111" : "000000", "newpass", "newpass");
        assertEquals("手机验证码不正确", AppRun.toast());

        // the server finds no student with this name, ID number and phone
        fill("李四", "110101199001011234", code, "newpass", "newpass");
        AppRun.idle(1500);
        assertEquals("用户信息不匹配", AppRun.toast());
        assertFalse(screen.isFinishing());
        // u1's stored password keeps its earlier value after the refusal.
        assertEquals("secret1", server.first("users", "USER_ID", "u1").get("password").getAsString());
    }
}
