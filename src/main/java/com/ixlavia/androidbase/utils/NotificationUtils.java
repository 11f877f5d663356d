/*
 * Checks whether the system lets this app post notifications by calling AppOpsManager's
 * checkOpNoThrow through reflection. The op code is read at runtime from the OP_POST_NOTIFICATION
 * field, and the two string constants name those reflected members. The check also needs the app's
 * uid and package name, both taken from the given context.
 */
package com.ixlavia.androidbase.utils;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.ixlavia.androidbase.BaseApplication;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 推送通知的检测工具类
 */
public class NotificationUtils {

    private final static String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private final static String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    public NotificationUtils() {

    }

    /**
     * 跳转到系统设置页
     */
    private void goToSet() {
        BaseApplication.getAppContext().startActivity(new Intent("android.settings.SETTINGS"));
    }

    /**
     * 获取应用通知权限,检查通知管理是否允许该应用实现推送
     */
    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;
        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            // The signature looked up is (int op, int uid, String package). A platform without it
            // throws NoSuchMethodException, which is reported as false.
            Method method = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field field = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            // The field is static, so the object passed to get is ignored; the cast unboxes the
            // Integer.
            int value = (int) field.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; ignored, errored and default modes all return
            // false.
            return ((int) method.invoke(appOpsManager, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException
                | IllegalAccessException e) {
            // Any reflection failure is treated as notifications being disabled.
            e.printStackTrace();
            return false;
        }
    }
}
