package com.ixlavia.study.activitys;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.utils.StudyActRecorder;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Steps the study act tests share: entering a course as the app does, opening acts, tapping. */
final class StudyActsSteps {

    /** The screens a test opened, closed after it so their players and subscriptions do not live on. */
    private static final List<Activity> OPENED = new ArrayList<>();

    private StudyActsSteps() {
    }

    /** Destroys every screen the test opened (Robolectric leaves them resumed). */
    static void closeAll() {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            Activity activity = OPENED.get(i);
            if (!activity.isDestroyed()) {
                try {
                    ActivityController.of(activity).pause().stop().destroy();
                } catch (RuntimeException e) {
                    // A screen that cannot be closed cleanly is left as it is.
                }
            }
        }
        OPENED.clear();
    }

    /**
     * Student 2024001 opens course c1 from the course list: the list's preferences, then what the
     * course home copies from them into OptionLabels. Returns a plain screen to open acts from.
     */
    static Activity enterCourse() throws Exception {
        // ButterKnife ignores taps until a runnable it posts has run; a test that ended right after
        // a tap (its looper then reset) leaves taps off for the next tests in this JVM.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Context context = AppRun.context();
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                OPENED.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        PreferencesUtils.putString(context, "CLASS_ID", "cl1");
        PreferencesUtils.putString(context, "COURSE_ID", "c1");
        PreferencesUtils.putString(context, "TERMCOURSE_ID", "tc1");
        PreferencesUtils.putString(context, "USER_ID", "u1");
        PreferencesUtils.putString(context, "USER_NAME", "张三");
        PreferencesUtils.putBoolean(context, "EEFlag", false);
        PreferencesUtils.putString(context, "COURSE_NAME", "高等数学");
        PreferencesUtils.putString(context, "CHOOSE_ID", "ch1");
        PreferencesUtils.putString(context, "TYPE_ID", "APP038");
        PreferencesUtils.putString(context, "APP_ID", "MAPP071001");
        OptionLabels.classId = "cl1";
        OptionLabels.termCourseId = "tc1";
        OptionLabels.courseId = "c1";
        OptionLabels.userId = "u1";
        OptionLabels.userName = "张三";
        OptionLabels.eeFlag = false;
        OptionLabels.courseName = "高等数学";
        OptionLabels.chooseId = "ch1";
        OptionLabels.typeId = "APP038";
        OptionLabels.appId = "MAPP071001";
        OptionLabels.platform = "IOSPHONE";
        OptionLabels.terminal = "IOSPHONE";
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens an act of task t1 the way a row of the section list does, and returns its screen. */
    static Activity openAct(Activity from, String actName, String actId, String actType, String progress) throws Exception {
        return openAct(from, "t1", actName, actId, actType, progress);
    }

    static Activity openAct(Activity from, String taskId, String actName, String actId, String actType, String progress)
            throws Exception {
        new StudyActRecorder().record(from, actName, actId, taskId, actType, actName, progress, 1);
        return AppRun.next(from, 1000);
    }

    /** Taps the button with this text on the latest dialog. */
    static void clickDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = find(dialog.getWindow().getDecorView(), text);
        if (button == null) {
            throw new AssertionError("no \"" + text + "\" on the dialog");
        }
        button.performClick();
    }

    /** Whether the latest dialog shows this text. */
    static boolean dialogShows(String text) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
    }

    /** Taps the item at this position of a list. */
    static void clickItem(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
