package com.ixlavia.androidbase.widget.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images through Glide, showing the placeholder while loading and the error image on
 * failure.
 */
public class GlideClient implements ImageLoaderClient {

    @Override
    public void loadImage(ImageView view, String url, int placeholderRes, int errorRes) {
        Glide.with(view.getContext())
                .load(url)
                .placeholder(placeholderRes)
                .error(errorRes)
                .into(view);
    }
}
