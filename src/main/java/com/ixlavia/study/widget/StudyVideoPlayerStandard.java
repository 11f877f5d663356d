/*
 * Extends the standard GSY player with a lockable seek bar that shows point markers, a label that
 * shows network speed once a second, and a record of where an error happened. setUp stores the
 * URL, cache flag and extra objects, then initSeekBar passes the marker list and the seek flag to
 * the custom seek bar. The fullscreen copy receives the same fields and repeats that step. Each
 * prepare replaces the countdown timer that updates the speed label, and completion, error and
 * releaseTimer stop it. While seeking is off, the swipe progress dialog and swipe seeks are
 * suppressed.
 */
package com.ixlavia.study.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CustomCountDownTimer;

import com.ixlavia.study.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.List;

public class StudyVideoPlayerStandard extends StandardGSYVideoPlayer implements View.OnTouchListener {
    private boolean seekAble = true;//标识是否支持拖动滚动条
    private TextView netSpeed;
    private int errorTime = 0;//播放出错时记录当前播放位置

    /**
     * Kept so startWindowFullscreen can copy this player's setup onto the fullscreen instance.
     */
    private String mUrl;
    private boolean mCacheWithPlay;
    private Object[] mObjects;

    public int getErrorTime() {
        return errorTime;
    }

    /**
     * Index 0 of objects must be the title String and index 1, if present, a list of point beans;
     * with no objects it returns false and changes nothing.
     */
    public boolean setUp(String url, boolean cacheWithPlay, Object... objects) {
        if (objects.length == 0) {
            return false;
        }
        mObjects = objects;
        this.mUrl = url;
        this.mCacheWithPlay = cacheWithPlay;

        initSeekBar();

        // objects is non-empty here, so the third argument is always mObjects[0] cast to String,
        // and any other type there throws ClassCastException.
        return super.setUp(mUrl, mCacheWithPlay, mObjects != null && mObjects.length > 0 ? (String) mObjects[0] : "");
    }

    @Override
    public void init(Context context) {
        super.init(context);
        netSpeed = (TextView) findViewById(R.id.netSpeed);
    }

    /**
     * Reads mObjects, so it must run after setUp or after the fields are copied, since mObjects is
     * null until then.
     */
    public void initSeekBar() {
        if (mObjects.length > 1) {
            if (mProgressBar instanceof StudyVideoPlayerSeekBar) {
                // An unchecked cast: a second object that is not a list fails here, while a null
                // or empty list leaves the bar's markers as they were.
                List<StudyVideoPointBean> list = (List<StudyVideoPointBean>) mObjects[1];
                if (list != null && list.size() != 0) {
                    ((StudyVideoPlayerSeekBar) mProgressBar).setPointBeanList(list);
                }
            }
        }

        // Runs even without a marker list, so a lock set before setUp still reaches the bar.
        if (mProgressBar instanceof StudyVideoPlayerSeekBar) {
            ((StudyVideoPlayerSeekBar) mProgressBar).setSeekAble(seekAble);
        }
    }

    /**
     * Casts without a type check, so the layout's progress bar must be a StudyVideoPlayerSeekBar;
     * null or empty lists are ignored.
     */
    public void refreshBar(List<StudyVideoPointBean> list) {
        if (list != null && list.size() != 0) {
            ((StudyVideoPlayerSeekBar) mProgressBar).changeBar(list);
        }
    }

    public StudyVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StudyVideoPlayerStandard(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.study_videoplayer_layout_standard;
    }

    private CustomCountDownTimer mCustomCountDownTimer;

    @Override
    public void onPrepared() {
        super.onPrepared();

        // Stops the timer from any earlier prepare so that two timers never write the label at
        // once.
        if (mCustomCountDownTimer != null) {
            mCustomCountDownTimer.stop();
        }
        // Counts down over the video's duration in 1000 ms steps, so the label refreshes each
        // second until that time elapses or the timer is stopped.
        mCustomCountDownTimer = new CustomCountDownTimer(getDuration(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                netSpeed.setText("正在缓冲：" + getNetSpeedText());
            }

            @Override
            public void onFinish() {

            }
        };
        mCustomCountDownTimer.start();
    }

    @Override
    public void onAutoCompletion() {
        if (mCustomCountDownTimer != null) {
            mCustomCountDownTimer.stop();
        }
        super.onAutoCompletion();
    }

    @Override
    public void onCompletion() {
        if (mCustomCountDownTimer != null) {
            mCustomCountDownTimer.stop();
        }
        super.onCompletion();
    }

    @Override
    public void onError(int what, int extra) {
        // Saved before the code check, so getErrorTime returns this position even when the error
        // is swallowed.
        errorTime = getCurrentPositionWhenPlaying();
        // For this code the timer keeps running and the parent's error handling is skipped, so the
        // player state is left as it was.
        if (what == -192) {
            return;
        }
        if (mCustomCountDownTimer != null) {
            mCustomCountDownTimer.stop();
        }
        super.onError(what, extra);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        // While seeking is locked, the drag preview dialog is not shown.
        if (!seekAble) return;
        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);
    }

    public void seekToPosition(int position){
        ((StudyVideoPlayerSeekBar) mProgressBar).setProgressByPosition(position);
        // Reuses the drag-release handler so playback follows the progress just set on the bar.
        onStopTrackingTouch(mProgressBar);
    }

    /**
     * 设置播放的进度点
     */
    public void changePointBean(int position) {
        ((StudyVideoPlayerSeekBar) mProgressBar).refreshPointBeanList(position);//刷新进度条的可点击显示的内容
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Clearing this on release stops the parent from seeking after a horizontal swipe
            // while seeking is locked; other actions pass through unchanged.
            mChangePosition = seekAble ? mChangePosition : false;
        }
        return super.onTouch(view, event);
    }

    @Override
    protected void updateStartImage() {
        // Only the playing state shows the pause icon; error and every other state show the play
        // icon.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            ((ImageView) mStartButton).setImageResource(R.drawable.video_click_pause_selector);
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            ((ImageView) mStartButton).setImageResource(R.drawable.video_click_play_selector);
        } else {
            ((ImageView) mStartButton).setImageResource(R.drawable.video_click_play_selector);
        }
    }


    public void setSeekAble(boolean seekAble) {
        this.seekAble = seekAble;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        if (gsyBaseVideoPlayer != null) {
            // The copied URL, objects and lock let initSeekBar give the fullscreen bar the same
            // markers and seek rule as this player.
            StudyVideoPlayerStandard gsyVideoPlayer = (StudyVideoPlayerStandard) gsyBaseVideoPlayer;
            gsyVideoPlayer.mUrl = mUrl;
            gsyVideoPlayer.mCacheWithPlay = mCacheWithPlay;
            gsyVideoPlayer.mObjects = mObjects;
            gsyVideoPlayer.seekAble = seekAble;
            gsyVideoPlayer.initSeekBar();
            // The fullscreen player gets a label timer of its own, started at once and separate
            // from this player's timer.
            gsyVideoPlayer.mCustomCountDownTimer = new CustomCountDownTimer(getDuration(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    gsyVideoPlayer.netSpeed.setText("当前网络速度：" + getNetSpeedText());
                }

                @Override
                public void onFinish() {

                }
            };
            gsyVideoPlayer.mCustomCountDownTimer.start();

        }

        return gsyBaseVideoPlayer;
    }

    /**
     * Stops only this instance's timer; a fullscreen copy's timer is a separate object.
     */
    public void releaseTimer() {
        if (mCustomCountDownTimer != null) {
            mCustomCountDownTimer.stop();
        }
    }
}
