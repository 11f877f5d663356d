/*
 * Restores the saved user session and starts a background poll for notices. When the app is
 * created, a java.util.Timer waits 5 seconds and then fires every 10 seconds. Each tick loads
 * notices for the current user through NoticePresenter, and it skips the load while an earlier one
 * is still running. The volatile syncing flag is shared by the timer thread and the view
 * callbacks, and the callbacks ignore the loaded data. onTerminate cancels the timer.
 */
package com.ixlavia.openuniversity;

import android.content.Context;

import com.ixlavia.androidbase.BaseApplication;
import com.ixlavia.androidbase.network.ApiError;
import com.ixlavia.openuniversity.presenter.notice.NoticePresenter;
import com.ixlavia.openuniversity.presenter.notice.NoticeView;
import com.ixlavia.openuniversity.util.StringUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OpenUniversityApplication extends BaseApplication {

    @Override
    protected void initComponents(Context context) {
        UserSession.getInstance().restoreUser();
    }

    /**
     * It is set on the Timer thread and cleared from hideLoading or from syncUser. While it is
     * true, a tick starts no new load.
     */
    private volatile boolean syncing = false;

    private Timer timer;
    private TimerTask timerTask;

    /**
     * Both branches first cancel and drop any existing timer and task. So enabling twice still
     * leaves exactly one schedule, and disabling when nothing runs does nothing.
     */
    private void setTimerEnabled(boolean enabled) {
        if (enabled) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // A tick that finds syncing still true is dropped. So the timer has at most
                    // one load in flight until a callback clears the flag.
                    if (!syncing) {
                        syncing = true;
                        syncUser();
                    }
                }
            };
            // The first run is after 5000 ms, then every 10000 ms. Timer.schedule uses fixed
            // delay, so a slow run pushes later ticks back.
            timer.schedule(timerTask, 5000, 1000 * 10);
        } else {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
        }
    }

    /**
     * With a non-empty user id, a load starts and syncing is cleared only when the presenter calls
     * hideLoading. With no id, it is cleared at once so the next tick can try again.
     */
    private void syncUser(){
        if(!StringUtils.isEmpty(UserSession.getInstance().getUser().getUSER_ID())){
            new NoticePresenter(new NoticeView() {

                @Override
                public void showLoading() {
                }

                @Override
                public void hideLoading() {
                    syncing = false;
                }

                @Override
                public void showError(ApiError error) {
                }

                @Override
                public void showNotices(List notices, int total, int totalCount) {
                }

            }).loadNotices(UserSession.getInstance().getUser().getUSER_ID());
        }else{
            syncing = false;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        setTimerEnabled(true);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // The timer thread keeps running until it is cancelled here.
        setTimerEnabled(false);
    }
}
