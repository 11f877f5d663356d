/*
 * Screens built on this class send back key presses through finish, so the keyboard is hidden and
 * the right-slide exit animation plays. Touch, pause and resume events are forwarded to BugOutApi.
 * The inForeground flag follows the whole app rather than this one screen: onResume sets it and
 * onStop clears it only when the system reports no foreground process for this package.
 */
package com.ixlavia.androidbase;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import cn.evrorio.analysis.bug.BugOutApi;

import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * Base screen that adds itself to the shared ActivityStack on create, removes itself on finish or
 * destroy, and allows swipe-back from the left edge.
 */
public class BaseActivity extends SwipeBackActivity {

    /**
     * Set true on every resume and cleared in onStop only when no process of this package is
     * foreground, so it reports app-level, not screen-level, visibility.
     */
    public boolean inForeground = true;
    private ActivityStack activityStack;
    public SwipeBackLayout swipeBackLayout;
    private Context context;

    public Context getHostContext() {
        return context;
    }

    public BaseActivity() {
        // Captured once at construction; the singleton already exists because ActivityStack builds
        // it when the class loads.
        this.activityStack = ActivityStack.getInstance();
    }

    public void openActivity(Class<?> activity) {
        openActivity(activity, null);
    }

    public void openActivity(Class<?> activity, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token identifies this whole window, so no particular focused view needs
        // to be found.
        manager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
    }

    public boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {

            // Only a process named exactly like the package and marked IMPORTANCE_FOREGROUND
            // counts; a null list returns false above.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        BugOutApi.onTouch(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        hideKeyboard();
        // Removed here and again in onDestroy; the second remove finds nothing and leaves the list
        // unchanged.
        activityStack.removeActivity(this);
        // Right-slide animations mirror the left-slide pair requested in onCreate.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getHostContext returns null until this line runs.
        context = this;
        activityStack.addActivity(this);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
         // Drops the window's default background drawable, so the layout itself must paint the
         // full screen.
         this.getWindow().setBackgroundDrawable(null);  
        swipeBackLayout = this.getSwipeBackLayout();
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed here rather than passed to super, so the keyboard hiding, stack
            // removal and exit animation in finish run on every back press.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BugOutApi.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        inForeground = true;
        BugOutApi.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Checked after super.onStop; if another screen of the app is already in the foreground,
        // the flag stays true.
        if (!isAppInForeground()) {
            inForeground = false;
        }
    }

    @Override
    protected void onDestroy() {
        activityStack.removeActivity(this);
        super.onDestroy();
    }

}
