package com.ixlavia.geesen.mvp;

import com.ixlavia.androidbase.http.RequestFactory;
import com.ixlavia.androidbase.mvp.Presenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the live screens; apiService is ready once a view is attached.
 */
public class BasePresenter<V> extends Presenter<V> {

    protected LiveApiService apiService;

    @Override
    protected void init() {
        apiService = RequestFactory.forBaseUrl("http://portal.example")
                .create(LiveApiService.class);
    }

    /**
     * The record parameters as query values; a missing value is sent empty.
     */
    protected static Map<String, String> toQuery(Map<String, Object> params) {
        Map<String, String> query = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            query.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
        }
        return query;
    }
}
