/*
 * Holds a single Android Context in a public static field that any code can read or set.
 */
package cn.evrorio.analysis.data.common.context;

import android.content.Context;

public class AppContextHolder {
    public static Context appContext;
}
