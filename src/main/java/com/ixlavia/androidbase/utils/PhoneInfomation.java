/*
 * Reads the app's version name from the package manager and always returns a string, never null;
 * the no-argument overload uses the application context held by BaseApplication.
 */
package com.ixlavia.androidbase.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ixlavia.androidbase.BaseApplication;

/**
 * 应用及手机信息
 */
public class PhoneInfomation {

    /**
     * The app's version name (android:versionName), "" when it has none.
     */
    public static String getAppVersion() {
        return getAppVersion(BaseApplication.getAppContext());
    }

    public static String getAppVersion(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
