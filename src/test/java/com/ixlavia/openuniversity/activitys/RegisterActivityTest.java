/*
 * Drives registration from the login screen's register link, with nobody signed in. requestCode
 * types a phone, taps send and reads back the newest code the server recorded for that phone;
 * submit types a code and taps submit. The first test checks the send button's countdown while it
 * is disabled, then a successful registration. The second checks each refusal in turn: a short
 * phone, no code sent, a wrong code and a phone that already has an account.
 */
package com.ixlavia.openuniversity.activitys;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O4: register a phone with the SMS code the server sends. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends AppRun.WithStandInServer {

    private Activity screen;

    @Before
    public void setUp() throws Exception {
        AppSteps.signedOut();
        Activity login = AppRun.start(new Intent(AppRun.context(), LoginActivity.class));
        AppRun.tap(login.findViewById(R.id.tv_register));
        screen = AppRun.started(login, RegisterActivity.class, 1000);
    }

    @After
    public void tearDown() throws Exception {
        // Each test ends by pressing back on the form.
        screen.onBackPressed();
    }

    private String requestCode(String phone) throws Exception {
        ((EditText) screen.findViewById(R.id.et_tel)).setText(phone);
        AppRun.tap(screen.findViewById(R.id.btn_getCode));
        AppRun.idle(1500);
        JsonArray sent = server.where("verificationCodes", "PHONE_NUMBER", phone);
        return sent.get(sent.size() - 1).getAsJsonObject().get("verCode").getAsString();
    }

    private void submit(String code) throws Exception {
        ((EditText) screen.findViewById(R.id.et_telCode)).setText(code);
        AppRun.tap(screen.findViewById(R.id.btn_submit));
    }

    @Test
    public void smsCodeRegistersThePhone() throws Exception {
        String code = requestCode("13900000009");
        Button getCode = (Button) screen.findViewById(R.id.btn_getCode);
        // After a send, the button stays unclickable while it counts down.
        assertFalse(getCode.isClickable());
        assertEquals("发送成功，请留意手机收到的短信验证码", AppRun.toast());
        // the resend button counts down once a second
        int left = Integer.parseInt(getCode.getText().toString().replace("s", ""));
        // Right after the send, the label shows between 58 and 60 seconds, allowing for time that
        // has already passed.
        assertTrue(left >= 58 && left <= 60);
        AppRun.idle(2100);
        int later = Integer.parseInt(getCode.getText().toString().replace("s", ""));
        // After about 2.1 s the number has dropped, but by fewer than 10.
        assertTrue(later < left && later > left - 10);
        submit(code);
        AppRun.started(screen, RegisterOKActivity.class, 3000);
        assertNotNull(server.first("users", "PHONE_NUMBER", "13900000009"));
        // Once registration succeeds, the button is back to its first label and clickable again.
        assertEquals("发送验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());
    }

    @Test
    public void phoneAndCodeAreCheckedBeforeRegistering() throws Exception {
        ((EditText) screen.findViewById(R.id.et_tel)).setText("1390000");
        // A seven-digit number is refused before any code is requested.
        AppRun.tap(screen.findViewById(R.id.btn_getCode));
        assertEquals("请输入正确的手机号", AppRun.toast());
        ((EditText) screen.findViewById(R.id.et_tel)).setText("13900000009");
        submit("123456");
        assertEquals("请先发送验证码", AppRun.toast());

        String code = requestCode("13900000009");
        // Uses 000000 unless that is the real code, in which case 111111, so the submitted code is
        // always wrong.
        submit(code.equals("000000") ? "111111" : "000000");
        assertEquals("手机验证码不正确", AppRun.toast());
        // A wrong code creates no user.
        assertNull(server.first("users", "PHONE_NUMBER", "13900000009"));

        // a phone that already has an account
        submit(requestCode("13800000002"));
        // A real code for a phone that already has an account is refused once the server answers,
        // and no result screen starts.
        AppRun.idle(1500);
        assertEquals("用户已经存在", AppRun.toast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
