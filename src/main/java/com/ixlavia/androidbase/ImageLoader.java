/*
 * Static entry point for loading images into an ImageView. init stores one ImageLoaderConfig, and
 * loadImage passes the URL through the config's interceptor before handing it to the config's
 * client with the placeholder and error resources. The other two methods bypass the config and
 * call Glide directly: one applies a center-crop followed by a rounded-corner transform on the
 * caller's context, and the other applies center-crop with no animation on the application
 * context.
 */
package com.ixlavia.androidbase;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.ixlavia.androidbase.widget.imageloader.config.ImageLoaderConfig;
import com.ixlavia.androidbase.widget.imageloader.glide.transformation.GlideRoundImage;

/**
 * init must run before loadImage, which reads config directly.
 */
public class ImageLoader {

    /**
     * Set by the first successful init; later init calls return early, so the first config stays
     * in place.
     */
    private static ImageLoaderConfig config;

    public static void init(ImageLoaderConfig config) {
        // An existing config wins because this check runs before validation, so a second call with
        // null returns quietly instead of throwing.
        if (ImageLoader.config != null) {
            return;
        }
        if (null == config) {
            throw new IllegalArgumentException("ImageLoader初始化出错: ImageLoderConfig不能为null");
        }

        // The client is required because loadImage always delegates to it.
        if (null == config.getLoderClient()) {
            throw new IllegalArgumentException("ImageLoader初始化出错: ImageLoderClient不能为null");
        }

        ImageLoader.config = config;

    }

    /**
     * 加载图片
     *
     * @param imgUrl
     * @param view
     */
    public static void loadImage(String imgUrl, ImageView view) {
        // The interceptor may rewrite the URL, and the rewritten value, not imgUrl, is what
        // reaches the client.
        String url = config.getInterceptor().InterceptorUrl(imgUrl);
        config.getLoderClient().loadImage(view, url, config.getPlacePicRes(), config.getErrorPicRes());
    }

    /**
     * 加载圆角图片
     *
     * @param url
     * @param view
     * @param placeholder
     * @param error
     * @param radius
     */
    public static void loadRoundedImage(Context context, String url, ImageView view, int placeholder, int error, int radius) {
        // CenterCrop runs before GlideRoundImage, so the corners are rounded on the already
        // cropped bitmap.
        Glide.with(context).load(url)
                .placeholder(placeholder)
                .error(error)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new GlideRoundImage(context, radius, 0))
                .into(view);
    }

    /**
     * 加载图片
     *
     * @param uri
     * @param imageView
     * @param placeholder
     * @param error
     */
    public static void loadSizedImage(String uri, ImageView imageView, int placeholder, int error) {
        // The application context ties this request to the application rather than to the
        // lifecycle of a particular screen.
        Glide.with(BaseApplication.getAppContext())
                .load(uri)
                .centerCrop()
                .dontAnimate()
                .placeholder(placeholder)
                .error(error)
                .into(imageView);
    }

}
