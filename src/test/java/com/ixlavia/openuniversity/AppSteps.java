package com.ixlavia.openuniversity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixlavia.androidbase.utils.ACache;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.openuniversity.activitys.MainActivity;
import com.ixlavia.openuniversity.bean.UserBean;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of this package's job tests: session state as the app leaves it, the home screen, list pages, the album. */
public final class AppSteps {

    private AppSteps() {
    }

    /** A fresh install: no cached user, no preferences. */
    public static void signedOut() throws Exception {
        AppRun.resetClickDebounce();
        ACache.get(AppRun.context()).clear();
        AppRun.context().getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, 0).edit().clear().commit();
        UserSession.getInstance().clearUser();
    }

    /** The state Login leaves: the server's user cached in UserSession and the typed account saved. */
    public static UserBean signedIn(StubServer server, String userId) throws Exception {
        signedOut();
        JsonObject row = server.first("users", "USER_ID", userId).deepCopy();
        row.remove("password");
        UserBean user = StubServer.GSON.fromJson(row, UserBean.class);
        UserSession.getInstance().setUser(user);
        PreferencesUtils.putString(AppRun.context(), "LOGIN_USERNAME", user.getUSER_NO());
        return user;
    }

    /** The home screen as Login starts it, run for the given time, with the update prompt it shows dismissed. */
    public static MainActivity openMainWithoutPrompts(long settleMillis) throws Exception {
        MainActivity main = (MainActivity) AppRun.start(new Intent(AppRun.context(), MainActivity.class));
        AppRun.idle(settleMillis);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            d.dismiss();
        }
        return main;
    }

    /** The home screen without prompts, with one of its bottom tabs tapped and run for the given time. */
    public static MainActivity openMainTab(int tabId, long settleMillis) throws Exception {
        MainActivity main = openMainWithoutPrompts(500);
        AppRun.tap(main.findViewById(tabId));
        AppRun.idle(settleMillis);
        return main;
    }

    /** The list of a BaseListFragment page. */
    public static RecyclerView list(Fragment page) {
        return ((com.ixlavia.androidbase.widget.ptr.PtrRecyclerView) page.getView()
                .findViewById(R.id.ptr_list_view)).getRecyclerView();
    }

    /**
     * In the "相册上传 / 拍照上传" dialog the screen just showed, picks the album, answers the album
     * with a picture file and the system crop screen with the cropped bytes, as the phone would.
     */
    public static void pickFromAlbum(Activity screen, byte[] image) throws Exception {
        File file = new File(screen.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image);
        }
        shadowOf((Application) AppRun.context()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppRun.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册上传");
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        if (!Intent.ACTION_PICK.equals(album.intent.getAction())) {
            throw new AssertionError("album not opened: " + album.intent);
        }
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        if (!"com.android.camera.action.CROP".equals(crop.intent.getAction()) || crop.intent.getIntExtra("outputX", 0) != 240) {
            throw new AssertionError("no 240px crop: " + crop.intent);
        }
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(screen.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(image));
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, null);
        AppRun.idle(1500);
    }
}
