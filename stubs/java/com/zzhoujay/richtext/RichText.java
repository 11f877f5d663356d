// Stand-in for RichText (com.zzhoujay.richtext): only the members this app calls.
package com.zzhoujay.richtext;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Base64;
import android.util.LruCache;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Renders HTML into a TextView: text styling and links through {@link Html#fromHtml}, and
 * {@code <img>} pictures (http/https URLs, or inline {@code data:} URIs) loaded in the background
 * and drawn in place, no wider than the TextView, once they arrive.
 */
public class RichText {

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "richtext-image");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getRowBytes() * value.getHeight();
        }
    };
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The latest call per view (touched on the main thread only).
     */
    private static final Map<TextView, Object> TOKENS = new WeakHashMap<>();
    private static final int TIMEOUT_MS = 15000;

    private final String source;
    private boolean clickable = true;

    private RichText(String source) {
        this.source = source == null ? "" : source;
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    /**
     * Whether links in the text can be tapped (default true). With false the TextView leaves
     * touches to its parent, e.g. a list row.
     */
    public RichText clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public void into(final TextView textView) {
        final Object token = new Object();
        TOKENS.put(textView, token);
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String src) {
                return imageFor(src, textView, token);
            }
        };
        Spanned spanned = Html.fromHtml(source, imageGetter, null);
        textView.setText(trimTrailingSpace(spanned));
        if (clickable && spanned.getSpans(0, spanned.length(), URLSpan.class).length > 0) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (textView.getMovementMethod() instanceof LinkMovementMethod) {
            // Set by an earlier call on this (recycled) view.
            textView.setMovementMethod(null);
        }
    }

    /**
     * Html.fromHtml closes each paragraph with blank lines; they are dropped so the view does not
     * grow below the text.
     */
    private static CharSequence trimTrailingSpace(Spanned spanned) {
        int end = spanned.length();
        while (end > 0 && Character.isWhitespace(spanned.charAt(end - 1))) {
            end--;
        }
        return new SpannableStringBuilder(spanned, 0, end);
    }

    private Drawable imageFor(final String src, final TextView textView, final Object token) {
        final ImageDrawable drawable = new ImageDrawable();
        if (src == null) {
            return drawable;
        }
        Bitmap cached = CACHE.get(src);
        if (cached != null) {
            drawable.setBitmap(textView, cached);
            return drawable;
        }
        if (src.startsWith("data:")) {
            Bitmap bitmap = decodeDataUri(src);
            if (bitmap != null) {
                CACHE.put(src, bitmap);
                drawable.setBitmap(textView, bitmap);
            }
            return drawable;
        }
        if (!src.startsWith("http://") && !src.startsWith("https://")) {
            return drawable;
        }
        final WeakReference<TextView> viewRef = new WeakReference<>(textView);
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(src);
                if (bitmap == null) {
                    return;
                }
                CACHE.put(src, bitmap);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        TextView view = viewRef.get();
                        // The view may have been given other text meanwhile (recycled rows).
                        if (view == null || TOKENS.get(view) != token) {
                            return;
                        }
                        drawable.setBitmap(view, bitmap);
                        view.setText(view.getText());
                    }
                });
            }
        });
        return drawable;
    }

    private static Bitmap decodeDataUri(String src) {
        int comma = src.indexOf(',');
        if (comma < 0 || !src.substring(0, comma).endsWith(";base64")) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(src.substring(comma + 1), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Bitmap download(String src) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(src).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                byte[] bytes = out.toByteArray();
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } finally {
                in.close();
            }
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Placeholder of no size that draws the picture once it is set, scaled to fit the view.
     */
    private static final class ImageDrawable extends Drawable {
        private Drawable image;

        ImageDrawable() {
            setBounds(0, 0, 0, 0);
        }

        void setBitmap(TextView view, Bitmap bitmap) {
            BitmapDrawable picture = new BitmapDrawable(view.getResources(), bitmap);
            float density = view.getResources().getDisplayMetrics().density;
            int width = Math.round(bitmap.getWidth() * density);
            int height = Math.round(bitmap.getHeight() * density);
            int maxWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
            if (maxWidth <= 0) {
                maxWidth = view.getResources().getDisplayMetrics().widthPixels;
            }
            if (width > maxWidth) {
                height = Math.round(height * (maxWidth / (float) width));
                width = maxWidth;
            }
            picture.setBounds(0, 0, width, height);
            image = picture;
            setBounds(0, 0, width, height);
        }

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (image != null) {
                image.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (image != null) {
                image.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
