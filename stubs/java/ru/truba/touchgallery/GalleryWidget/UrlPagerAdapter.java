// Stand-in for TouchGallery's UrlPagerAdapter (ru.truba.touchgallery.GalleryWidget): only the members this app uses.
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * One page per picture URL (http/https, file:// or a file path): a spinner while the picture
 * loads in the background, then the picture fitted to the screen, with pinch and double-tap
 * zoom. A tap on a picture is passed to the click listener.
 */
public class UrlPagerAdapter extends BasePagerAdapter {

    private static final int TIMEOUT_MS = 15000;

    private final Context context;
    private final List<String> urls;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService loader = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "gallery-image");
            thread.setDaemon(true);
            return thread;
        }
    });
    private String memberId = "";
    private volatile boolean released;

    public UrlPagerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls == null ? new ArrayList<String>() : urls;
    }

    /**
     * Id of the member whose pictures these are (kept with the adapter).
     */
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Stops loading; call when the screen goes away.
     */
    public void release() {
        released = true;
        loader.shutdownNow();
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    /**
     * This stub returns a FrameLayout holding the image view and a spinner for each page, and this
     * class does not override setPrimaryItem. The library's adapter instead returns a
     * UrlTouchImageView for each page. Its setPrimaryItem also records that page's image view as
     * the GalleryViewPager's current view.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(context);
        final TouchImageView imageView = new TouchImageView(context);
        imageView.setOnTapListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v);
                }
            }
        });
        page.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final ProgressBar progressBar = new ProgressBar(context);
        page.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        container.addView(page, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final String url = urls.get(position);
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (!released) {
            loader.execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = load(url, metrics.widthPixels, metrics.heightPixels);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (released) {
                                return;
                            }
                            progressBar.setVisibility(View.GONE);
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);
                            } else {
                                imageView.setScaleType(ImageView.ScaleType.CENTER);
                                imageView.setImageResource(android.R.drawable.ic_menu_report_image);
                            }
                        }
                    });
                }
            });
        }
        return page;
    }

    /**
     * Reads the picture and decodes it at no more than about twice the screen size.
     */
    private static Bitmap load(String url, int maxWidth, int maxHeight) {
        byte[] bytes;
        try {
            bytes = read(url);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        if (bytes == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth * 2
                || bounds.outHeight / (options.inSampleSize * 2) >= maxHeight * 2) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    private static byte[] read(String url) throws IOException {
        if (url == null || url.length() == 0) {
            return null;
        }
        InputStream in;
        HttpURLConnection connection = null;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() / 100 != 2) {
                connection.disconnect();
                return null;
            }
            in = connection.getInputStream();
        } else {
            in = new FileInputStream(new File(url.startsWith("file://") ? url.substring("file://".length()) : url));
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
