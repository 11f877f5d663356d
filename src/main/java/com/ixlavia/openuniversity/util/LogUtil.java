/*
 * Thin wrapper that sends messages to Android's error-level log.
 */
package com.ixlavia.openuniversity.util;

import android.util.Log;

public class LogUtil {

    public static void logError(String strSource, String strInfo) {
        Log.e(strSource, strInfo);
    }

}
