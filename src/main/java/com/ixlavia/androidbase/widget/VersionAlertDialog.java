/*
 * Shows an update prompt and, on confirm, downloads an APK on a background thread and hands it to
 * the system installer. download opens a progress dialog the user cannot close, fetch streams the
 * file and posts percentage updates through the main-thread handler, and the result is posted back
 * to dismiss the dialog and then install or report failure. For a forced update a failed download
 * shows the prompt again, so it keeps returning until a download succeeds.
 */
package com.ixlavia.androidbase.widget;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.ixlavia.androidbase.R;
import com.ixlavia.androidbase.utils.ToastTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Update prompt: shows the update log; on confirm downloads the APK, showing its progress, and
 * opens the system installer. A forced update has no "later" button and cannot be dismissed.
 */
public class VersionAlertDialog {

    /**
     * MIME type the system installer expects for an APK.
     */
    private static final String APK_MIME = "application/vnd.android.package-archive";

    private final Context context;
    private final String apkUrl;
    private final String apkFileName;
    private final String updateLog;
    private final boolean forceUpdate;
    /**
     * Carries UI work from the download thread to the main thread, where dialog and toast calls
     * must run.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public VersionAlertDialog(Context context, String apkUrl, String apkFileName, String updateLog, boolean forceUpdate) {
        this.context = context;
        this.apkUrl = apkUrl;
        this.apkFileName = apkFileName;
        this.updateLog = updateLog;
        this.forceUpdate = forceUpdate;
    }

    /**
     * Shows the update prompt.
     */
    public void updateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.base_version_title)
                .setMessage(updateLog)
                .setCancelable(!forceUpdate)
                .setPositiveButton(R.string.base_version_update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The alert closes by itself after the click, and the progress dialog
                        // takes over.
                        download();
                    }
                });
        if (!forceUpdate) {
            builder.setNegativeButton(R.string.base_version_later, null);
        }
        AlertDialog dialog = builder.create();
        // Outside taps are set apart from Back, so a forced prompt blocks both.
        dialog.setCanceledOnTouchOutside(!forceUpdate);
        dialog.show();
    }

    private void download() {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(R.string.base_version_downloading);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        // Only the posted completion closes this dialog; the user cannot dismiss it during the
        // download.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // An existing file with the same name is overwritten by the download.
        final File apkFile = new File(downloadDir(), apkFileName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread because the network call blocks.
                final boolean done = fetch(apkFile, progressDialog);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        if (done) {
                            install(apkFile);
                        } else {
                            ToastTool.showToast(context.getString(R.string.base_version_download_failed), ToastTool.Error);
                            if (forceUpdate) {
                                // The forced prompt comes back so the user can retry; otherwise
                                // the failure only shows the toast.
                                updateDialog();
                            }
                        }
                    }
                });
            }
        }, "apk-download").start();
    }

    private File downloadDir() {
        // getExternalFilesDir returns null when external storage is unavailable, hence the
        // fallback to internal files.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Downloads the APK into the file, reporting the percentage; true when complete.
     */
    private boolean fetch(File apkFile, final ProgressDialog progressDialog) {
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(apkUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any final status other than 200 counts as failure, and no file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // -1 when the server sends no length; progress then stays at 0 but the download still
            // completes.
            final int total = connection.getContentLength();
            in = connection.getInputStream();
            out = new FileOutputStream(apkFile);
            byte[] buffer = new byte[8192];
            long read = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                read += n;
                if (total > 0) {
                    // read is a long so read * 100 cannot overflow: 30,000,000 of 60,000,000 bytes
                    // gives 50.
                    final int percent = (int) (read * 100 / total);
                    // Posts only when the whole percentage changes, so the main thread gets one
                    // update per percent instead of one per 8 KB buffer.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.setProgress(percent);
                            }
                        });
                    }
                }
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // The partial file is removed so the installer is never given a truncated APK.
            apkFile.delete();
            return false;
        } finally {
            // Streams and the connection are released on every path, including the early non-200
            // return.
            closeQuietly(in);
            closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void install(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed when context is not an Activity, since starting an activity from another context
        // requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7 a file URI cannot be passed to another app, so the file is shared
            // through a FileProvider whose authority is the package name plus ".fileprovider", and
            // the installer gets temporary read access.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Older versions accept the plain file URI.
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, APK_MIME);
        context.startActivity(intent);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
