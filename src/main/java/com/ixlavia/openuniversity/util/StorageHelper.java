/*
 * Lazily created singleton that resolves a directory path and creates it if missing. It prefers
 * external storage when mounted and otherwise uses a data/data/<package> path.
 */
package com.ixlavia.openuniversity.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageHelper {

    private static StorageHelper instance;
    private static String rootPath = "";

    private StorageHelper() {
        // rootPath is static but set only here, so it stays empty until getInstance first runs.
        StorageHelper.rootPath = Environment.getExternalStorageDirectory() + "/";
    }

    public static StorageHelper getInstance() {
        if (instance == null) {
            instance = new StorageHelper();
        }
        return instance;
    }

    public String getOrCreateDirectory(Context context, String path) {
        String filePath;

        if (isExternalStorageMounted()) {
            filePath = rootPath + path;
        } else {
            filePath = "data/data/" + context.getPackageName() + "/" + path;
        }

        File file = new File(filePath);

        if (!file.exists()) {
            // mkdir creates only the last level; if the parent is missing it fails and mkdirs
            // builds the whole chain. The path is returned even if both calls fail.
            if (!file.mkdir()) {
                file.mkdirs();
            }
        }
        return filePath;
    }

    public boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }
}
