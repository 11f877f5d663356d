/*
 * Sets up app-wide state once per process start. The static context is stored first because
 * getProcessName reads it through getAppContext. The data folder, FileDownloader, ImageLoader and
 * subclass components are set up only in the process whose name equals the package name. Any other
 * process of the app keeps a null getAppDataPath and a null appComponent.
 */
package com.ixlavia.androidbase;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.liulishuo.filedownloader.FileDownloader;
import com.ixlavia.androidbase.component.AppComponent;
import com.ixlavia.androidbase.utils.SdCardTool;
import com.ixlavia.androidbase.widget.imageloader.GlideClient;
import com.ixlavia.androidbase.widget.imageloader.config.ImageLoaderConfig;
import com.ixlavia.androidbase.widget.imageloader.impl.DefaInterceptor;

import java.io.File;
import java.util.List;

public abstract class BaseApplication extends Application {

    private static Context appContext;
    private static String appDataPath;
    private AppComponent appComponent;

    public static String getAppDataPath() {
        return appDataPath;
    }

    /**
     * 根据pid，获取进程名
     */
    public static String getProcessName(int pid) {
        // Scans the running process list; returns null when the list is null or no entry has this
        // pid, which onCreate treats as not the main process.
        ActivityManager am = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        String processName = getProcessName(Process.myPid());
        // A null process name fails this equals check, so setup is skipped rather than throwing.
        if (getPackageName().equals(processName)) {
            // If the root path were /sdcard, data would go to /sdcard/ixlavia; mkdir creates only
            // that last level, so the root must already exist.
            appDataPath = SdCardTool.getRootFilePath() + "/ixlavia";
            File f = new File(appDataPath);
            if (!f.exists()) {
                f.mkdir();
            }
            // Downloads (offline course cache) go through FileDownloader, which needs the context.
            FileDownloader.setup(appContext);
            ImageLoader.init(new ImageLoaderConfig
                    .Builder()
                    .client(new GlideClient())
                    .placePicRes(R.drawable.img_jingtaijiazai)
                    .errorPicRes(R.drawable.img_jingtaijiazai)
                    .interceptor(new DefaInterceptor())
                    .build());
            // Subclasses get this hook after the downloader and image loader are ready, but
            // appComponent is still null while it runs.
            initComponents(appContext);
            appComponent = new AppComponent() {
            };
        }
    }

    /**
     * Called only in the main process, once per onCreate.
     */
    protected abstract void initComponents(Context context);
}
