package com.ixlavia.study;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.activitys.StudyMainActivity;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the tests of the course home, its tabs, sections and offline cache. */
public final class StudyHomeSteps {

    private StudyHomeSteps() {
    }

    /** Student u1's course c1 (高等数学, class cl1) opened as the course list opens it. */
    public static FragmentActivity openCourse() throws Exception {
        return openCourse("tc1", "u1", false);
    }

    /** Writes the preferences CourseStudyFragment.openCourse writes, then starts the course home it starts. */
    public static FragmentActivity openCourse(String termCourseId, String userId, boolean eeFlag) throws Exception {
        Context c = AppRun.context();
        PreferencesUtils.putString(c, "CLASS_ID", "cl1");
        PreferencesUtils.putString(c, "COURSE_ID", "c1");
        PreferencesUtils.putString(c, "TERMCOURSE_ID", termCourseId);
        PreferencesUtils.putString(c, "USER_ID", userId);
        PreferencesUtils.putString(c, "USER_NAME", "张三");
        PreferencesUtils.putBoolean(c, "EEFlag", eeFlag);
        PreferencesUtils.putString(c, "COURSE_NAME", "高等数学");
        PreferencesUtils.putString(c, "CHOOSE_ID", "ch1");
        PreferencesUtils.putString(c, "TYPE_ID", "APP038");
        PreferencesUtils.putString(c, "APP_ID", "MAPP071001");
        FragmentActivity home = (FragmentActivity) AppRun.start(new Intent(c, StudyMainActivity.class));
        AppRun.idle(300);
        return home;
    }

    /** Checks a tab's radio button on the course home and returns the fragment it shows. */
    public static Fragment tab(FragmentActivity home, int radioId) throws InterruptedException {
        ((RadioGroup) home.findViewById(R.id.tab_rg_menu)).check(radioId);
        AppRun.idle(200);
        return home.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    /**
     * Taps a view and lets the app run briefly, as a person cannot tap again at once (ButterKnife's
     * click listeners ignore taps until the main thread has run once since the last one).
     */
    public static void tap(View view) throws InterruptedException {
        view.performClick();
        AppRun.idle(100);
    }

    /** Lets the app run until the condition holds, at most for the given time. */
    public static void until(BooleanSupplier condition, long maxMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + maxMillis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            AppRun.idle(100);
        }
    }

    /** Lets the app run until the screen shows the text, at most 5 s. */
    public static void untilShown(Activity screen, String text) throws InterruptedException {
        until(() -> AppRun.texts(screen).contains(text), 5000);
    }

    /** The shown row of a list whose texts include the given text, or null. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts a person sees inside a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * On a device, binding FileDownloader's service starts it (in its own process) and there is free
     * space to save to; under Robolectric the service is built and bound here, and the data partition
     * and the shared materials' download folder given 2 GB free. Sharing one JVM, the service takes
     * over the message flow the app side reads, so the app side's receiver is put back.
     */
    public static void deviceForDownloads() {
        Application app = (Application) AppRun.context();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get().onBind(intent);
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
        ShadowStatFs.registerStats(app.getFilesDir(), 1000000, 500000, 500000);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 500000, 500000);
        ShadowStatFs.registerStats(OptionLabels.DOWNLOAD_DIR, 1000000, 500000, 500000);
    }

    /**
     * Stops the downloads and lets go of the service, as leaving the app does; FileDownloader is a
     * process-wide singleton, and the next test must bind its own service.
     */
    public static void releaseDownloads() {
        FileDownloader.getImpl().pauseAll();
        FileDownloader.getImpl().unBindService();
    }
}
