/*
 * Reports whether the device currently has a connected network, asking the system connectivity
 * service.
 */
package com.ixlavia.androidbase.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络连接判断
 */
public class NetConnectUtils {

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the service the device is reported offline rather than failing.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null active network also counts as offline.
        return info != null && info.isConnected();
    }
}
