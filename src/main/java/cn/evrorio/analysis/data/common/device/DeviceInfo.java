/*
 * Static helpers that read app, OS, hardware, screen, storage, memory, CPU, locale and location
 * details from Android system services, Build fields, and files under /proc and /sys. Most methods
 * catch their own exceptions, pass them to Logger, and return null, -1, zeros or an empty list
 * instead of throwing. Storage totals come from getStoragePaths, which lists volumes through
 * reflection, and getStorageSizes, which measures each volume. The process name and main-process
 * flag are cached in static fields after the first call. The location is cached once one is found,
 * and startLocationUpdates registers a listener that keeps overwriting the cached location that
 * getLastLocation returns.
 */
package cn.evrorio.analysis.data.common.device;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.FileFilter;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 常用手机信息类
 */
public class DeviceInfo {

    static private String defaultString = "";

    /**
     * 获取应用版本名称和版本号
     *
     * @return 版本名称与版本号
     */
    public static Pair<String, Integer> getAppVersion(Context context) {
        // Looks up this package's own PackageInfo; a missing package or any other failure falls to
        // the catch, and the method returns null.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(getPackageName(context), 0);
            String versionName = packageInfo.versionName;
            // A package without a versionName reports "0", so callers get a non-null name whenever
            // a Pair is returned.
            if (versionName == null) {
                versionName = "0";
            }
            return new Pair<>(versionName, packageInfo.versionCode);

        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        return null;
    }

    /**
     * 功能说明：手机版本信息
     *
     * @return 系统的版本号
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取当前APP包名
     *
     * @param context 接口
     * @return APP包名
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 获取当前APP应用的名称
     *
     * @param context 接口
     * @return APP名称
     */
    public synchronized static String getAppName(Context context) {
        try {
            // labelRes is the resource id of the manifest label; when the label is a literal
            // string rather than a resource, the id is 0, getString throws, and the method returns
            // null.
            int stringId = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            return context.getResources().getString(stringId);
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        return null;
    }

    public static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 获得手机制造商
     *
     * @return 手机制造商
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 获得该设备的品牌
     *
     * @return 手机品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 获得手机型号
     *
     * @return 手机型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 手机Sdk版本号
     *
     * @return sdk版本号
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * getx,y轴分辨率
     *
     * @return Point
     */
    public static Point getScreenSize(Context act) {
        // SDK compatible
        Point point = null;
        // getRealSize exists from API 17 and gives the full display size including system bars;
        // older devices go straight to the DisplayMetrics fallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                WindowManager windowManager = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                if (display != null) {
                    point = new Point();
                    display.getRealSize(point);
                }
            } catch (Exception e) {
                Logger.logThrowable(e);
            }
        }
        // Also reached when the WindowManager lookup failed or gave no display; DisplayMetrics may
        // leave out areas such as the navigation bar.
        if (point == null) {
            DisplayMetrics displayMetrics = act.getResources().getDisplayMetrics();
            point = new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
        return point;
    }

    public static Double getScreenInches(Context act) {
        try {
            Display display = ((WindowManager) act.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int realWidth = 0;
            int realHeight = 0;
            DisplayMetrics metrics = new DisplayMetrics();
            // metrics supplies xdpi and ydpi for the inch calculation on every branch, not only
            // the pixel counts for the fallback.
            display.getMetrics(metrics);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (display != null) {
                    Point mDisplayPoint = new Point();
                    display.getRealSize(mDisplayPoint);
                    realWidth = mDisplayPoint.x;
                    realHeight = mDisplayPoint.y;
                } else {
                    realWidth = metrics.widthPixels;
                    realHeight = metrics.heightPixels;
                }
            } else if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // API 14 to 16 expose the raw size only through the hidden getRawWidth and
                // getRawHeight, so they are called by reflection; a missing method throws, and the
                // method returns null.
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                realWidth = (Integer) mGetRawW.invoke(display);
                realHeight = (Integer) mGetRawH.invoke(display);
            } else {
                realWidth = metrics.widthPixels;
                realHeight = metrics.heightPixels;
            }
            // Diagonal is sqrt((w/xdpi)^2 + (h/ydpi)^2), rounded half-up to one decimal; for
            // example, 1080x1920 at 480 dpi on both axes gives 2.25 and 4.0 inches, and
            // sqrt(21.0625) = 4.589 is returned as 4.6.
            return new BigDecimal(Math.sqrt((realWidth / metrics.xdpi * (realWidth / metrics.xdpi)
                    + realHeight / metrics.ydpi * (realHeight / metrics.ydpi)))).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取屏幕密度dpi
     *
     * @param context 上下文
     * @return 屏幕密度dpi
     */
    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * 获取CPU信息
     *
     * @return CPU信息键值对
     */
    public static Map<String, String> getCpuInfo() {
        // Stays null if reading /proc/cpuinfo fails, so callers must handle a null map.
        Map<String, String> cpuInfoMap = null;
        try {
            cpuInfoMap = FileUtils.readMapFile(new File("/proc/cpuinfo"));
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        return cpuInfoMap;
    }

    /**
     * 功能:获取CPU核数
     *
     * @return cpu核数，低版本系统返回1，出错返回-1
     */
    public static int getCpuCount() {
        // API 10 and older are reported as a single core without reading sysfs.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            return 1;
        }
        try {
            File dir = new File("/sys/devices/system/cpu/");
            // 仅匹配cpu后面跟随数字的文件名
            FileFilter filter = new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    String path = pathname.getName();
                    if (path.startsWith("cpu")) {
                        // Every character after the cpu prefix must be a digit, so cpu0 and cpu12
                        // pass while cpufreq and cpuidle are rejected.
                        for (int i = 3; i < path.length(); i++) {
                            if (path.charAt(i) < '0' || path.charAt(i) > '9') {
                                return false;
                            }
                        }
                        return true;
                    }
                    return false;
                }
            };
            // listFiles returns null when the directory cannot be read; the resulting
            // NullPointerException is caught and -1 is returned.
            File[] cpus = dir.listFiles(filter);
            return cpus.length;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 获取应用当前环境所使用的语言
     *
     * @param context 上下文
     * @return 语言
     */
    public static String getLanguage(Context context) {
        // Uses the locale from the app's resource configuration, which can differ from the system
        // locale; the language code is lowercased, for example zh.
        return context.getResources().getConfiguration().locale.getLanguage().toLowerCase();
    }

    /**
     * 用来检查程序中有无某个权限
     *
     * @param context    上下文
     * @param permission 权限名称
     * @return 拥有返回 true ，未拥有返回 false
     */
    public static boolean hasPermission(Context context, String permission) {
        try {
            PackageManager pm = context.getPackageManager();
            // Checks the grant state for this app's own package name; any exception is logged and
            // treated as not granted.
            return pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        return false;
    }


    /**
     * 获取当前SIM卡的国家
     *
     * @param context 上下文
     * @return 国家编码
     */
    public static String getCountryCode(Context context) {
        String countryCodeValue = null;
        try {
            TelephonyManager telephonyManager = getTelephonyManager(context);
            if (telephonyManager == null) return null;
            // Reads the country of the registered network, not of the SIM, lowercased, for example
            // cn; an empty string comes back when no network country is known.
            countryCodeValue = telephonyManager.getNetworkCountryIso().toLowerCase();
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        return countryCodeValue;
    }

    /**
     * 获取应用meta-data中指定键的值
     *
     * @param context 上下文
     * @param key     meta-data键名
     * @return meta-data值
     */
    public static String getMetaData(Context context, String key) {
        try {
            // The package manager is asked with GET_META_DATA because metaData is not filled in
            // without that flag.
            ApplicationInfo appInfo = context.getApplicationContext().getPackageManager()
                    .getApplicationInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            // metaData is null when the manifest declares no meta-data, which throws here and
            // yields null; a value stored as a number or boolean also comes back null from
            // getString.
            return bundle.getString(key);
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        return null;
    }

    /**
     * dp to px
     *
     * @param context
     * @param dpValue
     * @return px value
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; for example,
        // 10 dp at density 2.75 gives 27.5 + 0.5, truncated to 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px to dp
     *
     * @param context
     * @param pxValue
     * @return dp value
     */
    public static int pxToDp(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 100 px at density 3.0 gives 33.33 + 0.5, truncated to 33 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * px to sp
     *
     * @param pxValue
     * @return float sp value
     */
    public static float pxToSp(float pxValue) {
        // Uses the system resources rather than an app context and does not round, so the result
        // follows the system font scale.
        return pxValue / Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    /**
     * 判断当前设备是平板还是手机
     *
     * @param context Context
     * @return String "mobile":手机 "pad":平板
     */
    public static String getDeviceType(Context context) {

        // Any screen classed as large or extra-large counts as "pad".
        return isLargeScreen(context) ? "pad" : "mobile";
    }

    private static boolean isLargeScreen(Context context) {
        // Masking keeps only the size bits of screenLayout; the size constants increase with size,
        // so >= LARGE accepts LARGE and XLARGE, while SMALL, NORMAL and UNDEFINED (0) fail.
        return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    /**
     * 获取存储路径
     *
     * @param act context
     * @return 存储路径
     */
    public static List<String> getStoragePaths(Context act) {
        List<String> list = new ArrayList<String>();
        StorageManager storage = (StorageManager) act.getSystemService(Context.STORAGE_SERVICE);
        try {
            // StorageVolume and getVolumeList are reached by reflection; a failure at any step
            // logs and returns the paths collected so far, possibly none.
            Class<?> volumeClass = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = storage.getClass().getMethod("getVolumeList");
            Method getPath = volumeClass.getMethod("getPath");
            Object invokeVolumeList = getVolumeList.invoke(storage);
            // getVolumeList returns an array, which is read with java.lang.reflect.Array so no
            // compile-time StorageVolume type is needed.
            int length = Array.getLength(invokeVolumeList);
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(invokeVolumeList, i);
                String path = (String) getPath.invoke(storageVolumeElement);
                list.add(path);
            }
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        return list;
    }

    /**
     * 获取存储磁盘占用大小与剩余大小
     *
     * @param dirPath 路径
     * @return {总存储大小KB，可用存储大小KB}
     */
    public static long[] getStorageSizes(String dirPath) {
        long totalSize = 0, freeSize = 0;
        try {
            // StatFs throws for a path it cannot stat, and both sizes then stay 0.
            StatFs fs = new StatFs(dirPath);//磁盘目录或文件
            // The long getters exist from API 18; the older int getters are widened to long before
            // multiplying, so large volumes do not overflow int.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // For example, 1,000 blocks of 4,096 bytes is 4,096,000 bytes, which the division
                // below turns into 4,000 KB.
                totalSize = fs.getBlockCountLong() * fs.getBlockSizeLong();
                freeSize = fs.getAvailableBlocksLong() * fs.getBlockSizeLong();
            } else {
                totalSize = (long) fs.getBlockCount() * fs.getBlockSize();
                freeSize = (long) fs.getAvailableBlocks() * fs.getBlockSize();
            }
            // 将B转换为KB
            totalSize = totalSize / 1024;
            freeSize = freeSize / 1024;
        } catch (Exception e) {
            // The exception is logged without the throwable, and a two-element array is still
            // returned.
            Logger.logError("statfs failed - unable to get storage information");
        }
        return new long[]{totalSize, freeSize};
    }

    /**
     * 功能说明:获取内存总的以及剩余大小
     *
     * @param context context
     * @return long[] = {0:总内存大小KB,1:剩余内存大小KB,2:使用内存KB}
     */
    public static long[] getMemoryInfo(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            // availMem is in bytes and is divided down to KB to match the MemTotal figure from
            // /proc/meminfo.
            long freeMemory = memoryInfo.availMem / 1024;
            Map<String, String> memoryMap = FileUtils.readMapFile(new File("/proc/meminfo"));
            // If the map from FileUtils.readMapFile is null, the NullPointerException reaches the
            // outer catch and {0, 0, 0} is returned.
            String totalMemoryStr = memoryMap.get("MemTotal");
            long totalMenory = -1;
            if (!TextUtils.isEmpty(totalMemoryStr)) {
                try {
                    // Strips everything but digits, so "3875712 kB" parses as 3875712; a value
                    // beyond the int range fails to parse, and the total stays -1.
                    totalMenory = Integer.parseInt(totalMemoryStr.replaceAll("[^0-9]", ""));
                } catch (Exception ex) {
                    Logger.logThrowable(ex);
                }
            }
            // Used memory is total minus available, for example 3,875,712 - 1,200,000 = 2,675,712
            // KB; with an unknown total, both total and used are -1.
            return new long[]{totalMenory, freeMemory, totalMenory != -1 ? totalMenory - freeMemory : -1};
        } catch (Exception ex) {
            Logger.logThrowable(ex);
            return new long[]{0, 0, 0};
        }
    }

    /**
     * 获取内置sdcard的容量
     *
     * @param context 上下文
     * @return 内置存储大小KB {0:总空间，1:剩余空间，2:使用空间}
     */
    public static long[] getStorageInfo(Context context) {
        long totalSize = 0, freeSize = 0;
        // Sums every volume that getStoragePaths finds, not only internal storage; with no paths
        // the result is {0, 0, 0}, and an unreadable volume adds 0.
        for (String storePath : getStoragePaths(context)) {
            long[] storeSz = getStorageSizes(storePath);
            totalSize += storeSz[0];
            freeSize += storeSz[1];
        }
        // Used space is total minus free; for example, 4,000 KB total and 1,500 KB free gives
        // 2,500 KB used.
        return new long[]{totalSize, freeSize, totalSize - freeSize};
    }

    /**
     * 获取进程名称
     *
     * @param context 上下文
     * @return 进程名称
     */
    private static String processName;

    /**
     * Synchronized and cached: processName is set to "" before the lookup, so a failed or
     * unmatched lookup caches "", and later calls return it without retrying.
     */
    public synchronized static String getProcessName(Context context) {
        if (processName != null) {
            return processName;
        }
        processName = "";
        try {
            int pid = android.os.Process.myPid();
            // getRunningAppProcesses can return null, which throws here and leaves the cached name
            // as "".
            for (ActivityManager.RunningAppProcessInfo process : ((ActivityManager) context.getSystemService(
                    Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                    break;
                }
            }
        } catch (Exception ex) {
            Logger.logThrowable(ex);
        }
        // Covers a matching entry whose processName is null, which would otherwise be cached and
        // returned as null.
        if (processName == null) {
            processName = "";
        }
        return processName;
    }

    /**
     * 是否为主进程
     *
     * @param context 上下文
     * @return 是否为主进程
     */
    private static Boolean isMainProcess = null;

    /**
     * The main process is the one whose name equals the package name; the answer is cached on the
     * first call, so an empty process name caches false.
     */
    public static boolean isMainProcess(Context context) {
        if (isMainProcess == null) {
            isMainProcess = getProcessName(context).equals(context.getPackageName());
        }
        return isMainProcess;
    }

    /**
     * 获取CPU ABI名称列表
     *
     * @return CPU ABI名称列表
     */
    public static List<String> getCpuAbis() {
        // API 21 and later list every supported ABI, most preferred first, as a fixed-size list;
        // an empty array returns null rather than an empty list.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            String[] abis = Build.SUPPORTED_ABIS;
            if (abis == null || abis.length <= 0) {
                return null;
            }
            return Arrays.asList(abis);
        } else {
            // Older builds report at most CPU_ABI and CPU_ABI2, skipping empty values, so this
            // branch can return an empty list.
            List<String> abis = new ArrayList<>();
            String abi = Build.CPU_ABI;
            String abi2 = Build.CPU_ABI2;
            if (!TextUtils.isEmpty(abi)) {
                abis.add(abi);
            }
            if (!TextUtils.isEmpty(abi2)) {
                abis.add(abi2);
            }
            return abis;
        }
    }

    /**
     * Longitude-first pair shared by getLastLocation and the listener from startLocationUpdates;
     * once set, it is returned without asking LocationManager again.
     */
    private static Pair<Double, Double> lastLocation;

    /**
     * 获取最后一次地址记录标志.
     *
     * @param context 上下文
     * @return 地址记录
     */
    public static Pair<Double, Double> getLastLocation(Context context) {
        try {
            // A cached value, including one written by the update listener, skips the permission
            // and provider checks.
            if (lastLocation != null) {
                return lastLocation;
            }
            // Either the fine or the coarse location permission is enough to continue.
            if (!DeviceInfo.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    && !DeviceInfo.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                return null;
            }
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                return null;
            }
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setBearingRequired(true);
            // With enabledOnly true, only enabled providers are considered; the accuracy and
            // bearing criteria act as preferences, and null means no provider qualifies.
            String provider = locationManager.getBestProvider(criteria, true);
            if (provider == null) {
                return null;
            }
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                // Stored as (longitude, latitude), so first is the longitude.
                lastLocation = new Pair<>(location.getLongitude(), location.getLatitude());
            }
            // Still null here when the provider has no last known fix.
            return lastLocation;
        } catch (Exception ex) {
            Logger.logThrowable(ex);
        }
        return null;
    }

    /**
     * 开始注册位置监听器
     *
     * @param context 上下文
     */
    public static void startLocationUpdates(Context context) {
        try {
            if (!DeviceInfo.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    && !DeviceInfo.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                return;
            }
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                return;
            }
            // GPS is chosen only with the fine permission and GPS enabled; otherwise the network
            // provider is used if it is enabled, and with neither, nothing is registered.
            String provider = DeviceInfo.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                    : (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                    : null);
            if (provider == null) {
                return;
            }
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (location != null) {
                        // Overwrites the shared cache, so later getLastLocation calls return this
                        // fix.
                        lastLocation = new Pair<>(location.getLongitude(), location.getLatitude());
                    }
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

                @Override
                public void onProviderEnabled(String provider) {

                }

                @Override
                public void onProviderDisabled(String provider) {

                }
            };
            // Asks for updates at most every 300,000 ms (5 minutes) with no minimum distance; this
            // overload delivers callbacks on the calling thread's Looper, so a thread without one
            // throws, and the exception is logged.
            locationManager.requestLocationUpdates(provider, 300000, 0, listener);
        } catch (Exception ex) {
            Logger.logThrowable(ex);
        }
    }
}
