package com.ixlavia.androidbase.widget.imageloader;

import android.widget.ImageView;

/**
 * Loads an image address into a view; ImageLoader hands every request to the configured client.
 */
public interface ImageLoaderClient {

    void loadImage(ImageView view, String url, int placeholderRes, int errorRes);
}
