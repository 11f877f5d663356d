/*
 * Shows the Player's video stretched to fill its area under a title bar whose text comes from the
 * "title" argument, and uses taps on the video to hide or show the bar and to flip screen
 * orientation. Back rotates a landscape screen to portrait or else finishes the activity.
 * setPlayer must run before the first onCreateView, since the root is inflated, bound and handed
 * to the Player once and then reused. onResume and onStop call the Player's videoSet with false
 * and true respectively, only when a player is set.
 */
package com.ixlavia.geesen.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.geesen.R;
import com.gensee.player.Player;
import com.gensee.view.GSVideoView;

public class LiveFragment extends Fragment implements View.OnTouchListener {
    @BindView(R.id.video_view)
    GSVideoView videoView;
    @BindView(R.id.ll_back_icon)
    LinearLayout llBackIcon;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.rl_video_title)
    RelativeLayout rlVideoTitle;
    @BindView(R.id.rl_video_view)
    RelativeLayout rlVideoView;

    private View rootView;
    private Player player;
    private long firstTapTime, secondTapTime;//点击视频区域时间戳
    private boolean titleVisible = true;//控制title显示、隐藏
    /**
     * Counts ACTION_DOWN events since the last pair; it goes 0, 1, 2 and is reset to 0 after the
     * second.
     */
    private int tapCount = 0;


    private void initViews() {

        if (getArguments() != null && getArguments().containsKey("title"))
            mTxtTitle.setText(getArguments().getString("title"));

        videoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_XY);

        videoView.setOnTouchListener(this);
        player.setGSVideoView(videoView);

    }

    private void toggleTitleBar() {
        if (titleVisible) {
            titleVisible = false;
            rlVideoTitle.setVisibility(View.GONE);
        } else {
            titleVisible = true;
            rlVideoTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any requested orientation other than the two portrait constants counts as landscape,
     * including an unspecified one.
     */
    private boolean isLandscape() {
        int orientation = getActivity().getRequestedOrientation();
        return (orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) && (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    @OnClick(R.id.ll_back_icon)
    public void onClick() {
        if (isLandscape()) {
            //横屏状态
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            //退出Activity
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.live_fragment_live, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        if (null != player) {
            player.videoSet(false);
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        if (null != player) {
            player.videoSet(true);
        }
        super.onStop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only presses are counted, and each press toggles the title bar, so a pair leaves it as
        // it was. Taps at 0 ms and 600 ms flip the orientation, while taps at 0 ms and 1500 ms
        // only hide and then show the bar. A lone tap leaves tapCount at 1, so the next press,
        // however late, is treated as the second.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            tapCount += 1;
            if (tapCount == 1) {
                toggleTitleBar();
                firstTapTime = System.currentTimeMillis();
                return true;
            } else if (tapCount == 2) {
                toggleTitleBar();
                secondTapTime = System.currentTimeMillis();
                if ((secondTapTime - firstTapTime) < 1000) {
                    if (isLandscape()) {
                        //横屏状态
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    } else {
                        //切换到横屏
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                }
                tapCount = 0;
                firstTapTime = 0;
                secondTapTime = 0;
            }
        }
        // Returning true consumes every touch event, including moves and releases, so the video
        // view gets no other touch handling.
        return true;
    }
}
