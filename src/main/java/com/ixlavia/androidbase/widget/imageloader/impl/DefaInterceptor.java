package com.ixlavia.androidbase.widget.imageloader.impl;

import com.ixlavia.androidbase.widget.imageloader.ImageInterceptor;

/**
 * Default interceptor: the address is loaded as given.
 */
public class DefaInterceptor implements ImageInterceptor {

    @Override
    public String InterceptorUrl(String url) {
        return url;
    }
}
