/*
 * Drives LivePresenter.loadLives against the test server and checks which ApiError code reaches
 * the view for each kind of failure. Page implements LiveView and records every onSuccess or
 * onError call. Its next() starts one request, polls until something arrives and insists on
 * exactly one arrival. The test swaps the live-list route between a handler that throws (code
 * 500), a JSON body carrying code 7, and a stopped server (code -1113).
 */
package com.ixlavia.androidbase.network.subscriber;

import com.ixlavia.androidbase.network.ApiError;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.openuniversity.bean.BaseBean;
import com.ixlavia.openuniversity.bean.LiveBean;
import com.ixlavia.openuniversity.presenter.live.LivePresenter;
import com.ixlavia.openuniversity.presenter.live.LiveView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * How a request's failure reaches a list page: an HTTP error with its status, a failed connection
 * as -1113, and an answer whose result failed with the server's code (here through the live list).
 */
@RunWith(RobolectricTestRunner.class)
public class ResultSubscriberTest extends AppRun.WithStandInServer {

    /**
     * Route key the server matches for the live-list request; re-routing it changes the answer for
     * the following calls.
     */
    private static final String LIVES = "portal.example/api/examstudy/getUserLiveList";

    @Test
    public void httpConnectionAndResultFailuresArriveWithTheirCodes() throws Exception {
        Page page = new Page();
        // Success case: the list size must equal the number of rows in the server's lives table.
        assertEquals(server.table("lives").size(), page.load().size());

        // The handler throws instead of answering; the test expects this to reach the view as code
        // 500.
        server.route(LIVES, request -> {
            throw new IllegalStateException("database down");
        });
        assertEquals(500, page.loadError().getCode());

        server.route(LIVES, request -> "{\"code\":7,\"msg\":\"会话已过期\"}");
        assertEquals(7, page.loadError().getCode());

        server.stop();
        assertEquals(-1113, page.loadError().getCode());
    }

    /** The live list page as the presenter sees it: it records what arrives. */
    private static class Page implements LiveView {
        private final List<Object> arrived = new ArrayList<>();

        List load() throws InterruptedException {
            return (List) next();
        }

        ApiError loadError() throws InterruptedException {
            return (ApiError) next();
        }

        private Object next() throws InterruptedException {
            arrived.clear();
            new LivePresenter(this).loadLives("u1");
            // Polls up to 30 times 100 ms, about 3 s, and stops at the first arrival. The size
            // check below then catches both a timeout (0 arrivals) and a double callback (2
            // arrivals).
            for (int i = 0; i < 30 && arrived.isEmpty(); i++) {
                AppRun.idle(100);
            }
            assertEquals(1, arrived.size());
            return arrived.get(0);
        }

        @Override
        public void onSuccess(List data) {
            arrived.add(data);
        }

        @Override
        public void onError(ApiError error) {
            arrived.add(error);
        }

        @Override
        public void showLiveDetail(BaseBean<LiveBean> bean) {
        }

        @Override
        public void showDetailLoading() {
        }

        @Override
        public void hideDetailLoading() {
        }
    }
}
