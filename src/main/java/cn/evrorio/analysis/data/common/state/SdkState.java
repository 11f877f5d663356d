/*
 * Static process-wide state: registered ResultCallback listeners, a device info JSON object that
 * merges accumulate into, and pass-throughs to Config, NetworkMonitor and DataUtils. Only
 * mergeInfo and getInfo are synchronized, on the class.
 */
package cn.evrorio.analysis.data.common.state;

import android.content.Context;

import cn.evrorio.analysis.data.Config;
import cn.evrorio.analysis.data.DataUtils;
import cn.evrorio.analysis.data.NetworkMonitor;
import cn.evrorio.analysis.data.common.device.JsonUtils;
import cn.evrorio.analysis.data.common.device.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 共享状态
 */
public class SdkState {
    /**
     * 已注册的监听
     */
    private static List<ResultCallback> listeners = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so callers see later registrations.
     */
    public static List<ResultCallback> getListeners(){
        return listeners;
    }

    /**
     * No duplicate check: a listener added twice is stored twice.
     */
    public static void addListener(ResultCallback listener){
        listeners.add(listener);
    }

    private static JSONObject deviceInfo = new JSONObject();

    /**
     * Combines the argument with the shared object through JsonUtils.mergeJson; a JSONException is
     * logged, not thrown.
     */
    public static synchronized void mergeInfo(JSONObject object){
        try {
            JsonUtils.mergeJson(object, deviceInfo);
        } catch (JSONException e) {
            Logger.logThrowable(e);
        }
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkMonitor.getInstance(context).isConnected();
    }

    public static boolean isNullValue(Object aValue) {
        return DataUtils.isNullValue(aValue);
    }

    /**
     * Returns the shared object itself, so callers see later merges through it.
     */
    public static synchronized JSONObject getInfo(){
        return deviceInfo;
    }

    public static JSONObject getDeviceInfo(Context context){
        return DataUtils.getDeviceInfo(context);
    }

    public static String getBaseUrl(){
        return Config.baseUrl;
    }

    public static boolean isDebugMode(){
        return Config.debugMode;
    }
}
