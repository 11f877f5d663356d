package com.ixlavia.openuniversity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixlavia.androidbase.utils.ACache;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.openuniversity.bean.UserBean;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of this package's job tests: session state as the app leaves it, list taps, toasts. */
public final class AppSteps {

    private AppSteps() {
    }

    /** A fresh install: no cached user, no preferences. */
    public static void signedOut() throws Exception {
        // ButterKnife's click debounce is a static flag re-armed by a posted runnable; a previous
        // test's unrun queue would leave it off.
        java.lang.reflect.Field armed = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        armed.setAccessible(true);
        armed.setBoolean(null, true);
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

    /** A tap on the view, then the main looper runs (as between two frames). */
    public static void click(View view) throws InterruptedException {
        view.performClick();
        AppRun.idle(100);
    }

    /** Lays the list out and taps the row at the adapter position, as a finger would. */
    public static void tapRow(RecyclerView list, int position) throws InterruptedException {
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        holder.itemView.performClick();
        AppRun.idle(100);
    }

    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 5000);
    }

    /** The row's view at the adapter position, laid out. */
    public static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the shown view whose text is the given one, under root. */
    public static void clickText(View root, String text) throws InterruptedException {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        click(view);
    }

    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the TextView with the id under root. */
    public static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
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
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册上传");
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

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The fragment of the given class among the activity's (and their children's) fragments. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T started(Activity from, Class<T> type, long waitMillis) throws Exception {
        Activity next = AppRun.next(from, waitMillis);
        if (next == null || next.getClass() != type) {
            throw new AssertionError("expected " + type.getSimpleName() + " started, got " + next);
        }
        return (T) next;
    }
}
