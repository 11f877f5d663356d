/*
 * Tests the profile screen for u1, which setUp opens fresh before each test. The main test reads
 * the loaded fields and picks an album image, whose bytes the server stores unchanged. It then
 * edits phone, email, address and name, and checks the saved user record and the session: the
 * avatar URL and contact fields are saved, while the name keeps its old value. Other tests cover
 * an upload that fails on the server and the phone and email checks, where an empty email is
 * accepted and saved as empty.
 */
package com.ixlavia.openuniversity.activitys;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.openuniversity.AppSteps;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O16: profile edit with an avatar picked from the album and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest extends AppRun.WithStandInServer {

    private Activity screen;

    @Before
    public void setUp() throws Exception {
        AppSteps.signedIn(server, "u1");
        screen = AppRun.start(new Intent(AppRun.context(), PersonalInfoActivity.class));
        // Lets the profile load, so the fields hold the server's values before a test reads them.
        AppRun.idle(1000);
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private String field(int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void avatarUploadAndProfileSave() throws Exception {
        assertEquals("张三", field(R.id.et_xm));
        assertEquals("计科一班", field(R.id.et_bj));
        assertEquals("13800000001", field(R.id.et_sj));

        byte[] image = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        AppRun.tap(screen.findViewById(R.id.rl_photo));
        AppSteps.pickFromAlbum(screen, image);
        assertEquals(1, server.stored.size());
        String url = "http://" + server.stored.keySet().iterator().next();
        // The stored bytes equal the picked bytes.
        assertArrayEquals(image, server.stored.values().iterator().next());

        type(R.id.et_sj, "13900000011");
        type(R.id.et_dzyx, "new@mail.example");
        type(R.id.et_dz, "天津市南开区");
        // The name field is edited too, yet the saved USER_NAME below keeps its earlier value.
        type(R.id.et_xm, "改不了");
        AppRun.tap(screen.findViewById(R.id.btn_submit));
        AppRun.idle(1500);
        assertEquals("修改成功", AppRun.toast());
        JsonObject user = server.first("users", "USER_ID", "u1");
        assertEquals("13900000011", user.get("PHONE_NUMBER").getAsString());
        assertEquals("new@mail.example", user.get("EMAIL").getAsString());
        assertEquals("天津市南开区", user.get("ADDRESS").getAsString());
        assertEquals(url, user.get("HEAD_IMAGE").getAsString());
        assertEquals("张三", user.get("USER_NAME").getAsString());
        // the session holds the saved profile afterwards
        assertEquals(url, UserSession.getInstance().getUser().getHEAD_IMAGE());
        assertEquals("13900000011", UserSession.getInstance().getUser().getPHONE_NUMBER());
    }

    @Test
    public void anAvatarUploadTheServerRefusesIsReported() throws Exception {
        // This route throws on every upload request, so the pick ends in the upload-failure toast.
        server.route("upload.example/ossupload/uploadInterface.do", r -> {
            throw new IllegalStateException("upload down");
        });
        AppRun.tap(screen.findViewById(R.id.rl_photo));
        AppSteps.pickFromAlbum(screen, new byte[]{(byte) 0xFF, (byte) 0xD8, 1, (byte) 0xFF, (byte) 0xD9});
        assertEquals("上传失败", AppRun.toast());
    }

    @Test
    public void phoneAndEmailAreChecked() throws Exception {
        // A single space counts as no phone.
        type(R.id.et_sj, " ");
        AppRun.tap(screen.findViewById(R.id.btn_submit));
        assertEquals("请输入手机", AppRun.toast());
        // This eleven-digit number starting with 2 is rejected as badly formatted.
        type(R.id.et_sj, "23800000001");
        AppRun.tap(screen.findViewById(R.id.btn_submit));
        assertEquals("手机格式不正确", AppRun.toast());
        type(R.id.et_sj, "13800000001");
        // This email value is rejected as badly formatted.
        type(R.id.et_dzyx, "zhangsan@mail");
        AppRun.tap(screen.findViewById(R.id.btn_submit));
        assertEquals("邮箱格式不正确", AppRun.toast());
        AppRun.idle(500);
        // After the wait the stored email is still the earlier one, so the rejected submit saved
        // nothing.
        assertEquals("zhangsan@mail.example", server.first("users", "USER_ID", "u1").get("EMAIL").getAsString());
        // an empty email is allowed
        type(R.id.et_dzyx, "");
        AppRun.tap(screen.findViewById(R.id.btn_submit));
        AppRun.idle(1500);
        assertEquals("", server.first("users", "USER_ID", "u1").get("EMAIL").getAsString());
        // The session user also carries the empty email.
        assertTrue(UserSession.getInstance().getUser().getEMAIL().isEmpty());
    }
}
