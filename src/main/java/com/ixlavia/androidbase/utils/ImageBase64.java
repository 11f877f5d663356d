/*
 * Converts images between Base64 text, files and Bitmaps, and writes Bitmaps as JPEG files into
 * the app data directory. GetImage and GetImageStr are separate conversions that report failure by
 * returning null. saveImageToGallery reports failure as false, and only after a good write does it
 * ask the media scanner to index the new file. Every method is static and keeps no state.
 */
package com.ixlavia.androidbase.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import encoder.Base64Encoder;
import com.ixlavia.androidbase.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageBase64 {

    /**
     * 根据图片的base64返回图片
     *
     * @param uri 图片的base64字符串
     * @return 返回图片
     */
    public static Bitmap GetImage(String uri) {
        try {
            // Malformed Base64 throws IllegalArgumentException, which is caught below. Bytes that
            // decode but are not an image make decodeByteArray return null rather than throw.
            byte[] bytes = Base64.decode(uri, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the whole file at path and returns its contents Base64-encoded, or null when the file
     * can't be read.
     */
    public static String GetImageStr(String path) {
        byte[] data = null;
        try (InputStream in = new FileInputStream(path)) {
            data = new byte[in.available()];
            in.read(data);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        Base64Encoder encoder = new Base64Encoder();
        return encoder.encode(data);
    }

    /**
     * 保存图片到图库
     *
     * @param bmp 图片bitmap
     * @return 成功还是失败
     */
    public static boolean saveImageToGallery(Bitmap bmp) {
        boolean result;
        String storePath = BaseApplication.getAppDataPath();
        File appDir = new File(storePath);
        // mkdir creates only the last path level. If a parent is missing, the directory stays
        // absent and opening the stream below fails with FileNotFoundException, giving false.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name comes from the current epoch milliseconds, so two saves in the same millisecond
        // share a name and the second overwrites the first.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting. compress returns false when it cannot
            // encode, and that value becomes the result.
            result = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            result = false;
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A failed close overrides any earlier success, so the file may exist on disk
                // while the method reports false and skips the scan.
                return false;
            }
        }
        if (!result) {
            return false;
        }
        // The scan broadcast runs only after a successful write and close, so the scanner sees a
        // complete file.
        Uri uri = Uri.fromFile(file);
        BaseApplication.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        return result;
    }
}
