/*
 * Renders a default layout into a bitmap sized to a document view, for use as its placeholder, and
 * checks a key against the configured user name.
 */
package com.ixlavia.geesen.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.ixlavia.geesen.AppConfig;
import com.ixlavia.geesen.R;

public class BitmapUtils {

    public static Bitmap createDocBitmap(Activity activity, int width,
                                         int height) {
        Bitmap bitmap = null;
        // A side of 0, as on a view not yet laid out, yields null before any inflation.
        if (height == 0 || width == 0) {
            return bitmap;
        }

        View defaultView;
        defaultView = LayoutInflater.from(activity).inflate(
                R.layout.live_default_bitmap, null);

        // Measuring with EXACTLY forces the layout to the requested size, so the drawing cache
        // holds a width by height image.
        defaultView.measure(
                View.MeasureSpec.makeMeasureSpec(width,
                        View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height,
                        View.MeasureSpec.EXACTLY));
        defaultView.layout(0, 0, defaultView.getMeasuredWidth(),
                defaultView.getMeasuredHeight());
        defaultView.buildDrawingCache();
        Bitmap temp = defaultView.getDrawingCache();
        if (temp != null) {
            int densityDpi = activity.getResources().getDisplayMetrics().densityDpi;
            int bitmapWidth = temp.getWidth();
            int bitmapHeight = temp.getHeight();

            int defwidth = temp.getScaledWidth(densityDpi);
            int defHeight = temp.getScaledHeight(densityDpi);
            Matrix matrix = new Matrix();
            Log.e("Live", "doc width:" + width + ",doc height:" + height);
            // Each axis is scaled by its density-scaled size over the target size: with width 1080
            // and defwidth 1080 the x factor is 1, while a defwidth of 540 would halve x.
            matrix.postScale(1.0f / (width / (float) defwidth), 1.0f / (height / (float) (defHeight)));
            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            canvas.concat(matrix);
            float px = ((width - defwidth * (1.0f / (height / (float) (defHeight)))) * 0.5f) + 0.5f;
            float py = ((height - defHeight * (1.0f / (width / (float) (defwidth)))) * 0.5f) + 0.5f;
            Log.e("Live", "px:" + px + ",py:" + py);
            canvas.drawBitmap(temp, 0, 0, paint);
            // The cache bitmap is no longer needed once it has been drawn into the copy.
            temp.recycle();

        }
        defaultView.destroyDrawingCache();
        return bitmap;
    }

    /**
     * Returns false whenever the configured user name is null or empty, otherwise whether appKey
     * equals it exactly; a null appKey gives false.
     */
    public static boolean isAppKey(String appKey) {
        if (TextUtils.isEmpty(AppConfig.userName)) {
            return false;
        }
        return AppConfig.userName.equals(appKey);
    }
}
