// Stand-in for CountdownView's CustomCountDownTimer (cn.iwgang.countdownview): only the members this app calls.
package cn.iwgang.countdownview;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down on the main thread: {@link #onTick} every countDownInterval with the time left,
 * then {@link #onFinish} once the time is up, unless {@link #stop} came first.
 */
public abstract class CustomCountDownTimer {

    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mStopTimeInFuture;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                mRunning = false;
                onFinish();
                return;
            }
            long tickStart = SystemClock.elapsedRealtime();
            onTick(millisLeft);
            if (!mRunning) {
                return;
            }
            // The next tick is due one interval after this one, less the time onTick took, and
            // never after the end.
            long delay = mCountdownInterval - (SystemClock.elapsedRealtime() - tickStart);
            delay = Math.max(0, Math.min(delay, millisLeft));
            mHandler.postDelayed(this, delay);
        }
    };

    public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
        this.mMillisInFuture = millisInFuture;
        this.mCountdownInterval = countDownInterval > 0 ? countDownInterval : 1000;
    }

    public synchronized void start() {
        mHandler.removeCallbacks(mTick);
        if (mMillisInFuture <= 0) {
            mRunning = false;
            onFinish();
            return;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mRunning = true;
        mHandler.post(mTick);
    }

    public synchronized void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
