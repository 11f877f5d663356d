package com.ixlavia.androidbase.widget.imageloader;

/**
 * Rewrites an image address before it is loaded.
 */
public interface ImageInterceptor {

    String InterceptorUrl(String url);
}
