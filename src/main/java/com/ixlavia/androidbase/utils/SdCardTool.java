/*
 * Picks a root directory path ending in a slash. It returns the external storage directory when
 * that is mounted, otherwise "data/" under the system data directory.
 */
package com.ixlavia.androidbase.utils;

import android.os.Environment;

/**
 * sd卡工具类
 */
public class SdCardTool {
    public SdCardTool() {

    }

    /**
     * 获取根目录
     */
    public static String getRootFilePath() {
        return hasSDCard()
                ? Environment.getExternalStorageDirectory().getAbsolutePath() + "/" : Environment.getDataDirectory()
                .getAbsolutePath() + "/data/";

    }

    /**
     * 判断SdCard是否存在
     */
    public static boolean hasSDCard() {
        // Only MEDIA_MOUNTED counts. A read-only or unmounted state falls back to the data path.
        return Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

}
