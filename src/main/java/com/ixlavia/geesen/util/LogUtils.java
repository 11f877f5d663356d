/*
 * Writes non-empty messages to the error log under one fixed tag; null or empty messages are
 * dropped.
 */
package com.ixlavia.geesen.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {
    public static void logError(String msg){
        if (TextUtils.isEmpty(msg)){
            return;
        }
        Log.e("OucLive", msg);
    }
}
