package cn.evrorio.analysis.bug;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;

import cn.evrorio.analysis.data.DataUtils;
import cn.evrorio.analysis.data.abtest.api.ApiUrls;
import cn.evrorio.analysis.data.common.context.AppContextHolder;
import cn.evrorio.analysis.data.common.device.Logger;
import cn.evrorio.analysis.data.common.http.HttpPostTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Bug report hooks of the screens: keeps the trail of the latest touches, resumes and pauses
 * (screen and time of each); when the app crashes, the crash and that trail are sent to the error
 * log address before the crash goes on to the previous handler.
 */
public class BugOutApi {

    private static final int MAX_TRAIL = 50;
    private static final LinkedList<String> TRAIL = new LinkedList<>();
    private static boolean crashHandlerInstalled;

    /**
     * A touch on the screen (from dispatchTouchEvent); the touch-down point is recorded.
     */
    public static void onTouch(Activity activity, MotionEvent event) {
        if (event != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            record(activity, "touch " + (int) event.getRawX() + "," + (int) event.getRawY());
        }
    }

    /**
     * The screen was resumed.
     */
    public static void onResume(Activity activity) {
        installCrashHandler(activity.getApplicationContext());
        record(activity, "resume");
    }

    /**
     * The screen was paused.
     */
    public static void onPause(Activity activity) {
        record(activity, "pause");
    }

    private static void record(Activity activity, String what) {
        String entry = System.currentTimeMillis() + " " + activity.getClass().getName() + " " + what;
        synchronized (TRAIL) {
            TRAIL.addLast(entry);
            while (TRAIL.size() > MAX_TRAIL) {
                TRAIL.removeFirst();
            }
        }
    }

    private static List<String> trail() {
        synchronized (TRAIL) {
            return new ArrayList<>(TRAIL);
        }
    }

    private static synchronized void installCrashHandler(Context appContext) {
        if (crashHandlerInstalled) {
            return;
        }
        crashHandlerInstalled = true;
        if (AppContextHolder.appContext == null) {
            AppContextHolder.appContext = appContext;
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                try {
                    report(thread, error);
                } catch (Throwable reportError) {
                    Logger.logThrowable(reportError);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
    }

    /**
     * Sends the crash with the trail, on the crashing thread, since the process ends after it.
     */
    private static void report(Thread thread, Throwable error) throws JSONException {
        StringWriter stack = new StringWriter();
        error.printStackTrace(new PrintWriter(stack));
        JSONObject body = new JSONObject();
        body.put("thread", thread.getName());
        body.put("time", System.currentTimeMillis());
        body.put("error", stack.toString());
        body.put("trail", new JSONArray(trail()));
        if (AppContextHolder.appContext != null) {
            body.put("device", DataUtils.getDeviceInfo(AppContextHolder.appContext));
        }
        new HttpPostTask(ApiUrls.sendErrorLogUrl, body.toString(), null).execute();
    }
}
