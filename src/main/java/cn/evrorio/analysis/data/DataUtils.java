/*
 * Helpers for the analytics data: a null test that also accepts JSONObject.NULL, a test for
 * fragments whose page views are not counted, and a builder of the device description that the
 * crash report sends. getDeviceInfo reads every value from DeviceInfo and collects them into one
 * JSONObject, which it returns even when filling stops early.
 */
package cn.evrorio.analysis.data;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.app.Fragment;
import android.util.Pair;

import cn.evrorio.analysis.data.common.device.DeviceInfo;
import cn.evrorio.analysis.data.common.device.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataUtils {

    /**
     * Fragments that are no pages of their own: Glide's hidden request fragment.
     */
    private static final Set<String> IGNORED_FRAGMENTS = new HashSet<>(Arrays.asList(
            "com.bumptech.glide.manager.SupportRequestManagerFragment"));

    /**
     * True both for a Java null and for JSONObject.NULL, the marker org.json uses for a JSON null,
     * so a value read from JSON can be tested either way.
     */
    public static boolean isNullValue(Object value) {
        return value == null || value == JSONObject.NULL;
    }

    /**
     * True for fragments whose page views are not counted: those on the ignore list and those
     * without a view.
     */
    public static boolean isIgnoredFragment(Fragment fragment) {
        // The name must match the exact runtime class, so a subclass of the listed fragment is not
        // ignored by name. A fragment without a view, for example one whose view has been
        // destroyed, also counts as ignored.
        return IGNORED_FRAGMENTS.contains(fragment.getClass().getName()) || fragment.getView() == null;
    }

    /**
     * The app, system and screen of this device as a JSON object.
     */
    public static JSONObject getDeviceInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("package", DeviceInfo.getPackageName(context));
            // The version and the ABI list are optional: when DeviceInfo returns null, their keys
            // are left out instead of being put as null.
            Pair<String, Integer> version = DeviceInfo.getAppVersion(context);
            if (version != null) {
                info.put("app_version", version.first);
                info.put("app_version_code", version.second);
            }
            info.put("os", "Android");
            info.put("os_version", DeviceInfo.getOsVersion());
            info.put("sdk_int", DeviceInfo.getSdkVersion());
            info.put("manufacturer", DeviceInfo.getManufacturer());
            info.put("brand", DeviceInfo.getBrand());
            info.put("model", DeviceInfo.getModel());
            info.put("device_type", DeviceInfo.getDeviceType(context));
            Point screen = DeviceInfo.getScreenSize(context);
            info.put("screen_width", screen.x);
            info.put("screen_height", screen.y);
            info.put("density_dpi", DeviceInfo.getDensityDpi(context));
            info.put("language", DeviceInfo.getLanguage(context));
            info.put("cpu_count", DeviceInfo.getCpuCount());
            List<String> abis = DeviceInfo.getCpuAbis();
            if (abis != null) {
                info.put("cpu_abis", new JSONArray(abis));
            }
        } catch (JSONException e) {
            // A JSONException stops the filling, for example when put gets a NaN or infinite
            // double. Keys already put stay in the object, so the caller gets a partial object
            // rather than an exception.
            Logger.logThrowable(e);
        }
        return info;
    }
}
