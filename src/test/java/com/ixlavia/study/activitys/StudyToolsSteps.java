package com.ixlavia.study.activitys;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;
import com.ixlavia.study.utils.StudyActRecorder;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Steps shared by the study tool and discussion/case tests: open the course's study space the way
 * the course list does, then a tool tile or an act the way the app opens them.
 */
final class StudyToolsSteps {

    private StudyToolsSteps() {
    }

    /** The course list's preferences for 张三 (u1) in 高等数学, then the study space home. */
    static Activity studySpace() throws Exception {
        // Subscribers of screens left by earlier tests must not receive this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        android.content.Context c = AppRun.context();
        PreferencesUtils.putString(c, "CLASS_ID", "cl1");
        PreferencesUtils.putString(c, "COURSE_ID", "c1");
        PreferencesUtils.putString(c, "TERMCOURSE_ID", "tc1");
        PreferencesUtils.putString(c, "USER_ID", "u1");
        PreferencesUtils.putString(c, "USER_NAME", "张三");
        PreferencesUtils.putBoolean(c, "EEFlag", false);
        PreferencesUtils.putString(c, "COURSE_NAME", "高等数学");
        PreferencesUtils.putString(c, "CHOOSE_ID", "ch1");
        PreferencesUtils.putString(c, "TYPE_ID", "APP038");
        PreferencesUtils.putString(c, "APP_ID", "MAPP071001");
        Activity main = AppRun.start(new android.content.Intent(c, StudyMainActivity.class));
        AppRun.idle(300);
        return main;
    }

    /** Taps a tile of the tools tab and returns the screen it opens. */
    static Activity tool(Activity main, int position) throws Exception {
        ((RadioButton) main.findViewById(R.id.tab_rb_tool)).performClick();
        AppRun.idle(200);
        GridView grid = (GridView) main.findViewById(R.id.toolGridView);
        grid.performItemClick(grid.getChildAt(position), position, position);
        return AppRun.next(main, 2000);
    }

    /** Opens an act as the section list does (OpenType 1). */
    static Activity act(Activity main, String actId, String taskId, String actType, String title) throws Exception {
        new StudyActRecorder().record(main, title, actId, taskId, actType, title, "N", 1);
        Activity screen = AppRun.next(main, 2000);
        AppRun.idle(800);
        return screen;
    }

    static View byText(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView
                && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts shown under a view, in layout order. */
    static java.util.List<String> texts(View root) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, java.util.List<String> out) {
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

    /** The view of the shown fragment of the given type. */
    @SuppressWarnings("unchecked")
    static <T extends android.support.v4.app.Fragment> T fragment(Activity activity, Class<T> type) {
        for (android.support.v4.app.Fragment f
                : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
