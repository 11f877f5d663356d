/*
 * Glide transformation that paints the source through a clamped bitmap shader onto a bitmap of the
 * same size. It fills only an anti-aliased rounded rectangle, so the corners and the margin band
 * get no source pixels. The target bitmap is taken from Glide's pool when one matches and created
 * otherwise. getId includes both settings.
 */
package com.ixlavia.androidbase.widget.imageloader.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds the corners of the image by radius pixels, the rounded shape inset by margin pixels on
 * every side.
 */
public class GlideRoundImage extends BitmapTransformation {

    private final int radius;
    private final int margin;

    public GlideRoundImage(Context context, int radius, int margin) {
        super(context);
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // A bitmap can report a null config, and in that case the result falls back to ARGB_8888.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(width, height, config);
        if (result == null) {
            // The pool has no bitmap of this size and config, so a new one is allocated.
            result = Bitmap.createBitmap(width, height, config);
        }
        // With alpha enabled, the unpainted corners and margin can stay transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps result pixels to the same source pixels with no scaling, and the result
        // keeps the source size whatever outWidth and outHeight are.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // For a 100 by 80 source with margin 4, the rectangle runs from (4, 4) to (96, 76).
        canvas.drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide uses this id as part of its cache key, so each radius and margin pair is cached
        // apart from the others.
        return "GlideRoundImage(radius=" + radius + ", margin=" + margin + ")";
    }
}
