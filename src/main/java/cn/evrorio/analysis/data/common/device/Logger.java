/*
 * Thin wrapper over android.util.Log: each call checks Config.debugMode at that moment and writes
 * to logcat only when it is true.
 */
package cn.evrorio.analysis.data.common.device;

import android.util.Log;

import cn.evrorio.analysis.data.Config;

/**
 * Log of the SDK, written only in debug mode (Config.debugMode).
 */
public class Logger {

    /**
     * Tag used by logThrowable and logError; the Tag methods use the caller's tag instead.
     */
    private static final String TAG = "Analysis";

    public static void logThrowable(Throwable tr) {
        if (Config.debugMode) {
            // An empty message, so logcat shows only the stack trace.
            Log.e(TAG, "", tr);
        }
    }

    public static void logError(String msg) {
        if (Config.debugMode) {
            Log.e(TAG, msg);
        }
    }

    public static void logErrorTag(String tag, String msg) {
        if (Config.debugMode) {
            Log.e(tag, msg);
        }
    }

    public static void logInfoTag(String tag, String msg) {
        if (Config.debugMode) {
            Log.i(tag, msg);
        }
    }
}
