/*
 * Turns a fragment's page view into a JSON event and posts it on a background thread. track fills
 * the shared app context if it is empty, builds the event and hands it to send. send drops the
 * event while offline, merges the device info into SdkState's shared info once per process, then
 * builds a body from a copy of that info plus the single event. Posts run one at a time on the
 * sender thread, and the callback only logs the outcome.
 */
package cn.evrorio.analysis.data;

import android.content.Context;
import android.support.v4.app.Fragment;

import cn.evrorio.analysis.data.abtest.api.ApiUrls;
import cn.evrorio.analysis.data.common.context.AppContextHolder;
import cn.evrorio.analysis.data.common.device.Logger;
import cn.evrorio.analysis.data.common.http.HttpPostTask;
import cn.evrorio.analysis.data.common.http.RequestCallback;
import cn.evrorio.analysis.data.common.state.SdkState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Records page views: each one is sent at once, with the device info, to the events address.
 */
public class Tracker {

    private static final String TAG = "Tracker";

    /**
     * A single thread runs the posts one after another in submission order. It is a daemon thread,
     * so pending sends do not keep the VM from exiting.
     */
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "analysis-sender");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Read and set only under the Tracker class lock in send; once it is true, the device info is
     * not merged again.
     */
    private static boolean deviceInfoMerged;

    /**
     * Records a view of the fragment's page; a fragment not attached to a screen is skipped.
     */
    public static void track(Fragment fragment) {
        Context context = fragment.getContext();
        // getContext is null while the fragment is not attached; the view is then dropped without
        // a log entry.
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        if (AppContextHolder.appContext == null) {
            // The first caller fills the shared holder; a later context never replaces it.
            AppContextHolder.appContext = appContext;
        }
        JSONObject event = new JSONObject();
        try {
            event.put("type", "page_view");
            event.put("page", fragment.getClass().getName());
            // The screen key is left out when the fragment has no activity.
            if (fragment.getActivity() != null) {
                event.put("screen", fragment.getActivity().getClass().getName());
            }
            event.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            Logger.logThrowable(e);
            // On a JSON error nothing is sent for this view.
            return;
        }
        send(appContext, event);
    }

    private static void send(Context appContext, JSONObject event) {
        // Offline events are not queued, so a view recorded without a network is lost.
        if (!SdkState.isNetworkConnected(appContext)) {
            Logger.logInfoTag(TAG, "offline, event dropped: " + event);
            return;
        }
        // The lock stops two threads that send at the same time from both merging the device info.
        synchronized (Tracker.class) {
            if (!deviceInfoMerged) {
                SdkState.mergeInfo(SdkState.getDeviceInfo(appContext));
                deviceInfoMerged = true;
            }
        }
        JSONObject body = new JSONObject();
        try {
            // Rebuilding the object from its text gives the body its own copy, so later merges
            // into the shared info cannot change a body that is already built.
            body.put("device", new JSONObject(SdkState.getInfo().toString()));
            body.put("events", new JSONArray().put(event));
        } catch (JSONException e) {
            Logger.logThrowable(e);
            return;
        }
        // The post runs on SENDER rather than on the caller's thread, which is usually the main
        // thread in fragment callbacks.
        SENDER.execute(new HttpPostTask(ApiUrls.sendEventsUrl, body.toString(), new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.logInfoTag(TAG, "sent: " + result);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Logger.logErrorTag(TAG, "send failed " + errorCode + ": " + errorMessage);
            }
        }));
    }
}
