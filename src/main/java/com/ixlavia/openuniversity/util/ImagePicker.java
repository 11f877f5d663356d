package com.ixlavia.openuniversity.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks one image from the album or the camera, optionally crops it, and hands it back as a file
 * in the app's cache. The host activity forwards onActivityResult and onRequestPermissionsResult to
 * handleActivityResult and handlePermissionResult.
 */
public class ImagePicker {

    public static final int REQUEST_ALBUM = 0x3101;
    public static final int REQUEST_CAMERA = 0x3102;
    public static final int REQUEST_CROP = 0x3103;
    public static final int REQUEST_PERMISSION_ALBUM = 0x3104;
    public static final int REQUEST_PERMISSION_CAMERA = 0x3105;

    /** Some permission was refused; the refused ones are passed along. */
    public static final int ERROR_PERMISSION_DENIED = 1;
    /** No app on the device handles the album or camera request. */
    public static final int ERROR_NO_APP = 2;
    /** The picked image could not be read or stored. */
    public static final int ERROR_IO = 3;

    private static final String[] ALBUM_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Activity activity;
    private PickCallback callback;

    private boolean crop = false;
    private int aspectX;
    private int aspectY;
    private int outputX;
    private int outputY;

    /** Where the camera writes the photo. */
    private Uri cameraUri;
    /** Where the crop screen writes its result. */
    private Uri cropUri;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void setPickCallback(PickCallback callback) {
        this.callback = callback;
    }

    /**
     * Crops the picked image to the aspect ratio aspectX:aspectY, scaled to outputX x outputY
     * pixels.
     */
    public void setCrop(int aspectX, int aspectY, int outputX, int outputY) {
        this.crop = true;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
    }

    public void pickFromAlbum() {
        if (requestMissing(ALBUM_PERMISSIONS, REQUEST_PERMISSION_ALBUM)) {
            return;
        }
        startAlbum();
    }

    public void takePhoto() {
        if (requestMissing(CAMERA_PERMISSIONS, REQUEST_PERMISSION_CAMERA)) {
            return;
        }
        startCamera();
    }

    /**
     * Returns true when some of the permissions had to be asked for; the pick then goes on in
     * handlePermissionResult.
     */
    private boolean requestMissing(String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return false;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), requestCode);
        return true;
    }

    private void startAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            activity.startActivityForResult(intent, REQUEST_ALBUM);
        } catch (ActivityNotFoundException e) {
            Intent content = new Intent(Intent.ACTION_GET_CONTENT);
            content.setType("image/*");
            content.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                activity.startActivityForResult(content, REQUEST_ALBUM);
            } catch (ActivityNotFoundException e2) {
                fail(ERROR_NO_APP, new ArrayList<String>());
            }
        }
    }

    private void startCamera() {
        cameraUri = createImageUri();
        if (cameraUri == null) {
            fail(ERROR_IO, new ArrayList<String>());
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            deleteUri(cameraUri);
            cameraUri = null;
            fail(ERROR_NO_APP, new ArrayList<String>());
        }
    }

    /**
     * Returns false when no crop screen could be started.
     */
    private boolean startCrop(Uri source) {
        cropUri = createImageUri();
        if (cropUri == null) {
            return false;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_CROP);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            deleteUri(cropUri);
            cropUri = null;
            return false;
        }
    }

    /**
     * Results of requests this picker did not start are ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_ALBUM:
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    onSourceImage(data.getData());
                } else {
                    deliver(null);
                }
                break;
            case REQUEST_CAMERA:
                if (resultCode == Activity.RESULT_OK && cameraUri != null) {
                    onSourceImage(cameraUri);
                } else {
                    deleteUri(cameraUri);
                    cameraUri = null;
                    deliver(null);
                }
                break;
            case REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    File file = copyToFile(cropUri);
                    // Some crop screens hand the bitmap back instead of writing the output uri.
                    if (file == null && data != null && data.getParcelableExtra("data") instanceof Bitmap) {
                        file = saveBitmap((Bitmap) data.getParcelableExtra("data"));
                    }
                    deliver(file);
                } else {
                    deliver(null);
                }
                deleteUri(cropUri);
                deleteUri(cameraUri);
                cropUri = null;
                cameraUri = null;
                break;
            default:
                break;
        }
    }

    /**
     * Continues the pick once every asked permission is granted, otherwise reports the refused
     * ones.
     */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION_ALBUM && requestCode != REQUEST_PERMISSION_CAMERA) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (permissions.length == 0) {
            // An interrupted request comes back empty: nothing was granted.
            denied.add(requestCode == REQUEST_PERMISSION_ALBUM ? ALBUM_PERMISSIONS[0] : CAMERA_PERMISSIONS[0]);
        }
        if (!denied.isEmpty()) {
            fail(ERROR_PERMISSION_DENIED, denied);
            return;
        }
        if (requestCode == REQUEST_PERMISSION_ALBUM) {
            startAlbum();
        } else {
            startCamera();
        }
    }

    private void onSourceImage(Uri source) {
        if (crop && startCrop(source)) {
            return;
        }
        File file = copyToFile(source);
        deleteUri(cameraUri);
        cameraUri = null;
        deliver(file);
    }

    /**
     * A null file reports a cancelled or unreadable pick.
     */
    private void deliver(File file) {
        if (callback != null) {
            callback.onPickResult(file != null, file, file != null ? Uri.fromFile(file) : null);
        }
    }

    /**
     * Reported on the next main loop turn, so a callback set right after the pick call gets it.
     */
    private void fail(final int errorCode, final List<String> deniedPermissions) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPickFailed(errorCode, deniedPermissions);
                }
            }
        });
    }

    /**
     * A new, empty image entry in the media store for the camera or crop screen to write into.
     */
    private Uri createImageUri() {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "pick_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            return activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void deleteUri(Uri uri) {
        if (uri == null) {
            return;
        }
        try {
            activity.getContentResolver().delete(uri, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private File newCacheFile() {
        File dir = activity.getExternalCacheDir();
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        return new File(dir, "pick_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Copies the image behind the uri into the cache; null if it cannot be read or holds nothing.
     */
    private File copyToFile(Uri uri) {
        if (uri == null) {
            return null;
        }
        ContentResolver resolver = activity.getContentResolver();
        File out = newCacheFile();
        InputStream in = null;
        OutputStream os = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            long total = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
                total += n;
            }
            if (total == 0) {
                out.delete();
                return null;
            }
            return out;
        } catch (Exception e) {
            e.printStackTrace();
            out.delete();
            return null;
        } finally {
            close(in);
            close(os);
        }
    }

    private File saveBitmap(Bitmap bitmap) {
        File out = newCacheFile();
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os) ? out : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(os);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public interface PickCallback {
        /**
         * success is false when the pick was cancelled or the image could not be read; file and
         * data are then null. data is the file's uri.
         */
        void onPickResult(boolean success, File file, Uri data);

        void onPickFailed(int errorCode, List<String> deniedPermissions);
    }
}
