/*
 * Carries the image client, the address interceptor and the placeholder and error resource ids.
 * The Builder gathers them with chained setters, and build copies them into final fields, so a
 * built config never changes. Anything left unset stays null for the two objects and 0 for the
 * ids, because build checks nothing.
 */
package com.ixlavia.androidbase.widget.imageloader.config;

import com.ixlavia.androidbase.widget.imageloader.ImageInterceptor;
import com.ixlavia.androidbase.widget.imageloader.ImageLoaderClient;

/**
 * Settings of ImageLoader, fixed once built.
 */
public class ImageLoaderConfig {

    private final ImageLoaderClient client;
    private final ImageInterceptor interceptor;
    private final int placePicRes;
    private final int errorPicRes;

    /**
     * Values are copied when the config is built. Changing the builder afterwards leaves this
     * config as it is, so one builder can produce several configs.
     */
    private ImageLoaderConfig(Builder builder) {
        this.client = builder.client;
        this.interceptor = builder.interceptor;
        this.placePicRes = builder.placePicRes;
        this.errorPicRes = builder.errorPicRes;
    }

    /**
     * Returns the client exactly as it was given to the builder, which is null if none was set.
     */
    public ImageLoaderClient getLoderClient() {
        return client;
    }

    public ImageInterceptor getInterceptor() {
        return interceptor;
    }

    public int getPlacePicRes() {
        return placePicRes;
    }

    public int getErrorPicRes() {
        return errorPicRes;
    }

    public static class Builder {
        private ImageLoaderClient client;
        private ImageInterceptor interceptor;
        private int placePicRes;
        private int errorPicRes;

        public Builder() {
        }

        public Builder client(ImageLoaderClient client) {
            this.client = client;
            return this;
        }

        public Builder interceptor(ImageInterceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public Builder placePicRes(int placePicRes) {
            this.placePicRes = placePicRes;
            return this;
        }

        public Builder errorPicRes(int errorPicRes) {
            this.errorPicRes = errorPicRes;
            return this;
        }

        /**
         * Each call returns a new config from the builder's current values.
         */
        public ImageLoaderConfig build() {
            return new ImageLoaderConfig(this);
        }
    }
}
