/*
 * Saves bitmaps as PNG files in a cachedImages folder named under the package and reads them back,
 * keyed by the last path segment of a URL. The folder path comes from StorageHelper, so it is on
 * external storage when that is mounted and under the app's data path otherwise. Load and save
 * both return quietly on an empty URL. Decode and write errors, including OutOfMemoryError, are
 * only printed.
 */
package com.ixlavia.openuniversity.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageCache {
    public static int cacheMode = 0;
    protected static ImageCache instance;

    public static Bitmap loadBitmap(Context context, String url) {

        if (StringUtils.isEmpty(url)) {
            return null;
        }

        StringBuilder pathBuilder = new StringBuilder(context.getPackageName());
        pathBuilder.append("/cachedImages");// images path

        String path = StorageHelper.getInstance().getOrCreateDirectory(context,
                pathBuilder.toString());

        String fileName = getCacheFileName(url);
        File imageFile = new File(path + "/" + fileName);

        File cacheDir = new File(path);
        if (!cacheDir.exists()) {
            if (!cacheDir.mkdir()) {
                cacheDir.mkdirs();
            }
        }
        Bitmap returnValue = null;

        // A missing file is a cache miss and returns null, as does a decode that fails.
        if (!imageFile.exists()) {
            return returnValue;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        try (InputStream anInputStream = new FileInputStream(imageFile)) {
            returnValue = BitmapFactory.decodeStream(anInputStream, null, options);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }

        return returnValue;
    }

    public static String getCacheFileName(String name) {
        // Keeps the text after the last slash, up to its first dot: a/b/photo.v2.png gives
        // photo.dat. A name with no dot stays whole, and a URL ending in a slash gives an empty
        // name.
        String fileName = name.substring(name.lastIndexOf("/") + 1);
        if (!StringUtils.isEmpty(fileName)) {
            String[] sub = fileName.split("[.]");
            if (sub.length > 0) {
                return sub[0] + ".dat";
            }
        }
        return "";
    }

    public static void saveBitmap(Context context, Bitmap bmp, String url, String readerType) {

        if (StringUtils.isEmpty(url)) {
            return;
        }

        if (bmp == null) {
            return;
        }

        StringBuilder pathBuilder = new StringBuilder(context.getPackageName());
        pathBuilder.append("/cachedImages");// images path

        String path = StorageHelper.getInstance().getOrCreateDirectory(context,
                pathBuilder.toString());

        File cacheDir = new File(path);
        if (!cacheDir.exists()) {
            if (!cacheDir.mkdir()) {
                cacheDir.mkdirs();
            }
        }
        // readerType is appended before naming. For example, a/b/photo.png with "big" gives
        // photo.pngbig and so still photo.dat, while a/b/photo with "big" gives photobig.dat.
        String fileName = getCacheFileName(url + readerType);
        File imageFile = new File(path + "/" + fileName);
        if (!imageFile.exists()) {
            try {
                // If createNewFile fails, the error is only printed, and the stream below still
                // tries to open the file.
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try (FileOutputStream anOutputStream = new FileOutputStream(imageFile)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, anOutputStream);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
}
