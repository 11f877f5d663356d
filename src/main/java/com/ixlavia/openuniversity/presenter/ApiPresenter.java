/*
 * Base presenter whose init builds the ApiService client on the portal base URL and stores it in
 * api for subclasses.
 */
package com.ixlavia.openuniversity.presenter;

import com.ixlavia.androidbase.http.RequestFactory;
import com.ixlavia.androidbase.mvp.Presenter;

public class ApiPresenter<V> extends Presenter<V> {

    public ApiService api;

    @Override
    protected void init() {
        api = RequestFactory.forBaseUrl("http://portal.example")
                .create(ApiService.class);
    }

}
