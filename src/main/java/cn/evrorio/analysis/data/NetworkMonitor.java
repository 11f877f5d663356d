/*
 * Reports whether the device has a connected active network, through one lazily created shared
 * instance that holds the system ConnectivityManager.
 */
package cn.evrorio.analysis.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online.
 */
public class NetworkMonitor {

    private static NetworkMonitor instance;

    private final ConnectivityManager connectivityManager;

    private NetworkMonitor(Context context) {
        // Using the application context keeps the singleton from holding on to an Activity.
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; the context passed on
     * any later call is ignored.
     */
    public static synchronized NetworkMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkMonitor(context);
        }
        return instance;
    }

    public boolean isConnected() {
        // getSystemService may return null; the device then counts as offline.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
