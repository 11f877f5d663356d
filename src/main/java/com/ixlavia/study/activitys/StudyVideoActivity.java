/*
 * Plays one study video in a GSY player, marks its quiz topics on the progress bar and uploads the
 * viewer's position when the page is left or the video ends. onCreate reads the intent extras,
 * initPlayer builds the player and the two tabs, and requestVideoInfo asks the VideoPresenter,
 * which answers through showVideoInfo. The first answer goes to bindVideoData to start playback;
 * once an event sets qaMode, later answers only redraw the markers. Leaving goes through
 * handleBackPress or a player callback to submitProgress, and the presenter's reply in
 * handleSaveResult decides whether the page closes. The event handlers and the lifecycle methods
 * share videoInfo, duration, videoCompleted and currentPoint.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.presenter.video.StudyVideoView;
import com.ixlavia.study.presenter.video.VideoPresenter;
import com.ixlavia.study.bean.StudyVideoInfoBean;
import com.ixlavia.study.bean.StudyVideoMapInfoBean;
import com.ixlavia.study.bean.StudyVideoParentInfoBean;
import com.ixlavia.study.bean.StudyVideoTopicInfoBean;
import com.ixlavia.study.utils.TabIndicatorBinder;
import com.ixlavia.study.event.StudyRefreshEvent;
import com.ixlavia.study.event.StudyVideoActFinishEvent;
import com.ixlavia.study.event.StudyVideoActTopicEvent;
import com.ixlavia.study.event.StudyVideoChangeSkipStateEvent;
import com.ixlavia.study.fragment.StudyIntroductionFragment;
import com.ixlavia.study.fragment.studyvideo.StudyVideoTopicFragment;
import com.ixlavia.study.widget.StudyVideoListener;
import com.ixlavia.study.widget.StudyVideoPlayerStandard;
import com.ixlavia.study.widget.StudyVideoPointBean;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.jaeger.library.StatusBarUtil;
import com.shuyu.gsyvideoplayer.GSYPreViewManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyVideoActivity extends MvpActivity implements StudyVideoView {

    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private String actId;
    private String taskId;
    private WaitDialog waitDialog;
    private String actType;
    /**
     * Map of the first entry of the video list, set by bindVideoData. It stays null until the
     * first answer arrives, and in that case submitProgress closes the page without uploading.
     */
    private StudyVideoInfoBean videoInfo;
    private int openType;
    private String title;
    /**
     * When this equals "Y", finishing or leaving the video skips the progress upload; any other
     * value goes through submitProgress. It must be non-null, since it is compared with equals.
     */
    private String progress;
    private String courseDir;
    private boolean doAgain = false;//重新学习
    private StudyVideoPlayerStandard playerView;
    private OrientationUtils orientationUtils;//横竖屏切换
    private List<Fragment> fragments = new ArrayList<>();
    private final String[] tabTitles = {"题目", "简介"};
    /**
     * Set once a StudyVideoActFinishEvent arrives; from then on showVideoInfo only redraws the bar
     * markers instead of binding the player again.
     */
    private boolean qaMode;
    /**
     * Marker position from the last topic or skip event; -1 until one arrives.
     */
    private int currentPoint = -1;
    /**
     * Holds at most one pending marker change: a new StudyVideoActFinishEvent cancels the old
     * timer first, and onDestroy cancels it too.
     */
    private Timer timer;
    /**
     * Set by the topic and skip events so that the next onPause pauses the player, once.
     */
    private boolean needRefresh;
    /**
     * Tells handleSaveResult, and its retry, whether to open the result page and whether to send
     * the full duration.
     */
    private boolean videoCompleted = false;//视频播放完毕
    /**
     * Read from the player in onPrepared and stays 0 until then; it is sent both as the total time
     * and, on completion, as the position.
     */
    private int duration = 0;//视频总时长

    /**
     * 计算知识点的百分比，并调整相同的百分比
     *
     * @param percentage 原始百分比
     * @param list       已经存在的list百分比
     * @return 调整后的集合
     */
    private List<Float> adjustDuplicatePercent(float percentage, List<Float> list) {
        //将百分比向前或者向后调整一下
        Float newPercentage = 0f;
        // Values up to the middle move later by 0.03, values above it move earlier, so the shift
        // points toward the inside of the bar. Example: 0.40 becomes 0.43, and 0.80 becomes 0.77.
        if (percentage >= 0 && percentage <= 0.5) {
            newPercentage = percentage + 0.03f;
        } else if (percentage > 0.5 || percentage == 1f) {
            newPercentage = percentage - 0.03f;
        }
        //保留2位小数
        newPercentage = Math.round(newPercentage * 100) / 100f;
        //判断list中是否已经存在
        // A taken value is passed in the same direction, until a step no longer moves it; turning
        // back at the middle of the bar would land on the value just left again.
        float step = newPercentage > percentage ? 0.03f : -0.03f;
        // Example: with 0.40 and 0.43 already in the list, a second 0.40 first goes to 0.43, finds
        // it taken and settles on 0.46. contains compares the boxed Floats by value.
        while (list.contains(newPercentage)) {
            Float next = Math.round((newPercentage + step) * 100) / 100f;
            if (next.equals(newPercentage)) {
                break;
            }
            newPercentage = next;
        }
        // The caller's list is changed in place and then returned.
        list.add(newPercentage);
        return list;
    }

    /**
     * 把StudyVideoTopicInfoBean转换为videoPointBeans
     */
    private List<StudyVideoPointBean> buildPointBeans(List<StudyVideoTopicInfoBean> studyVideoQaHtml) {
        List<StudyVideoPointBean> videoPointBeans = new ArrayList<>();
        // The percentages come back sorted and include only topics with a usable answer time, so
        // there can be fewer of them than topics.
        List<Float> percentages = computePercentages(studyVideoQaHtml);
        int index = 0;

        for (StudyVideoTopicInfoBean topicInfoBean : studyVideoQaHtml) {
            StudyVideoPointBean videoPointBean = new StudyVideoPointBean();
            // Any is_right value other than Y, N or empty leaves the bean's color as it was
            // created.
            if (topicInfoBean.getIs_right().equals("Y")) {
                videoPointBean.setColor(Color.parseColor("#4caf50"));//绿色
            } else if (topicInfoBean.getIs_right().equals("N")) {
                videoPointBean.setColor(Color.parseColor("#f4511e"));//红色
            } else if (topicInfoBean.getIs_right().equals("")) {
                videoPointBean.setColor(Color.WHITE);//白色
            }
            // Takes the next percentage. The percentages list has been sorted by then, so the
            // pairing follows that sorted order. A topic without an answer time got no percentage
            // and takes none.
            if (!TextUtils.isEmpty(topicInfoBean.getQa_time()) && index < percentages.size()) {
                videoPointBean.setPercentage(percentages.get(index++));
            }

            // Every topic yields one bean, so the result has the same size and order as the input.
            videoPointBeans.add(videoPointBean);
        }
        return videoPointBeans;
    }

    /**
     * 计算答题时间在视频中的百分比
     */
    private List<Float> computePercentages(List<StudyVideoTopicInfoBean> studyVideoQaHtml) {
        List<Float> percentages = new ArrayList<>();
        for (StudyVideoTopicInfoBean videoTopicInfoBean : studyVideoQaHtml) {
            try {
                // A topic is skipped when its answer time or the video's total time is empty. It
                // is also skipped when either value fails to parse, because the exception is
                // caught for that topic alone.
                if (!TextUtils.isEmpty(videoTopicInfoBean.getQa_time()) && !TextUtils.isEmpty(videoInfo.getALL_TIME())) {
                    // Rounded to two decimals. An answer at 30 of 120 gives 30/120*100 = 25, so
                    // 0.25. An answer at 50 of 150 gives 33.33, which rounds to 33, so 0.33.
                    float percentage = Float.parseFloat(Math.round(Float.parseFloat(videoTopicInfoBean.getQa_time()) / Float.parseFloat(videoInfo.getALL_TIME()) * 100) + "") / 100;
                    // A topic at the very end would give 1.0; it is pulled back to 0.99 so that it
                    // stays below the end value.
                    if (percentage == 1f) {
                        percentage = percentage - 0.01f;
                    }
                    // A value that is already taken is moved by adjustDuplicatePercent, so no two
                    // markers share a spot.
                    if (percentages.size() > 0 && percentages.contains(percentage)) {
                        percentages = adjustDuplicatePercent(percentage, percentages);
                    } else {
                        percentages.add(percentage);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (percentages.size() > 0) {
            // Sorted ascending, so buildPointBeans hands out the values from the earliest answer
            // time to the latest.
            Collections.sort(percentages, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareFloats((Float) o1, (Float) o2);
                }

                public int compareFloats(Float o1, Float o2) {
                    if (o1 > o2) {
                        return 1;
                    } else if (o1 == o2) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
        }
        return percentages;
    }

    /**
     * Starts playback from the server answer. Only the first video in the list is used, and
     * nothing happens when the list, its first entry or its map is missing.
     */
    private void bindVideoData(StudyVideoParentInfoBean videoParentInfoBean) {
        // Extra arguments handed to the player's setUp. Slot 0 holds the video name; slot 1 holds
        // the markers, or stays null when there are no topics.
        Object[] objects = new Object[2];
        if (videoParentInfoBean.getVideoList() != null && videoParentInfoBean.getVideoList().size() != 0) {
            StudyVideoMapInfoBean mapInfoBean = videoParentInfoBean.getVideoList().get(0);
            if (mapInfoBean != null) {
                videoInfo = mapInfoBean.getMap();
                if (videoInfo != null) {
                    objects[0] = videoInfo.getVIDEO_NAME();
                    if (videoParentInfoBean.getVideoQaHtml() == null || videoParentInfoBean.getVideoQaHtml().size() == 0) {
                        // With no topics, the pager switches to the introduction tab at index 1.
                        mViewPager.setCurrentItem(1);
                    } else {
                        objects[1] = buildPointBeans(videoParentInfoBean.getVideoQaHtml());
                    }
                    // An empty flag leaves the player's seek setting unchanged.
                    if (!TextUtils.isEmpty(videoInfo.getIS_VIDEO_SUCCESS())) {
                        if (videoInfo.getIS_VIDEO_SUCCESS().equals("Y")) {
                            playerView.setSeekAble(true);//可拖动滚动条
                        } else {
                            playerView.setSeekAble(false);//不可拖动滚动条
                        }
                    }
                    if (!doAgain) {//不是重新学习,直接跳到上次播放到的节点
                        if (!TextUtils.isEmpty(videoInfo.getVIDEO_TIME())) {
                            try {
                                // The saved time is parsed as a decimal and truncated, so "95.7"
                                // gives 95; an unparsable value leaves no start position set.
                                playerView.setSeekOnStart((int) Double.parseDouble(videoInfo.getVIDEO_TIME()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    //播放离线的视频
                    String videoFilePath = courseDir + "/" + OptionLabels.courseId + "/" + taskId + "/" + actId + "/" + actId;
                    File offlineFile = new File(videoFilePath);
                    if (offlineFile.exists()) {
                        playerView.setUp("file://" + videoFilePath, false, objects);
                        ToastTool.showToast("正在使用离线视频", ToastTool.Common);
                    } else {//播放在线视频
                        String videoUrl = videoInfo.getVIDEO_URL();
                        // Only spaces are percent-encoded; every other character is passed through
                        // as given, and the URL then gets the ijkhttphook: prefix.
                        if (videoUrl.contains(" ")) {
                            videoUrl = videoUrl.replaceAll(" ", "%20");
                        }
                        playerView.setUp("ijkhttphook:" + videoUrl, false, objects);
                    }
                    playerView.startPlayLogic();
                    playerView.setShowPauseCover(false);
                }
            }
        }
    }


    /**
     * Uploads the position through the presenter, whose reply arrives in handleSaveResult. When
     * wasCompleted is true, the full duration is sent as the position. Otherwise the current play
     * position is sent, or the position at the last error when the play position is 0.
     */
    private void submitProgress(boolean wasCompleted) {
        int currentProgress = wasCompleted ? duration : playerView.getCurrentPositionWhenPlaying();
        if (!wasCompleted && currentProgress == 0) {
            currentProgress = playerView.getErrorTime();
        }
        // Nothing is uploaded until bindVideoData has set videoInfo. In that case there is no
        // progress to save, and the page just closes.
        if (videoInfo == null) {
            finish();
        } else {//更新学习进度
            // Missing point and finish-time values are sent as empty strings. The VIDEO_TIME from
            // the server answer is sent back next to the new position.
            String singlePoint = !TextUtils.isEmpty(videoInfo.getNEED_POINT()) ? videoInfo.getNEED_POINT() : "";
            String finishTime = !TextUtils.isEmpty(videoInfo.getFINISH_TIME()) ? videoInfo.getFINISH_TIME() : "";
            ((VideoPresenter) presenter).saveVideoProgress(actId, taskId, singlePoint, Integer.toString(currentProgress), videoInfo.getVIDEO_TIME(), finishTime, videoInfo.getVIDEO_USER_ID(), Integer.toString(duration));
        }
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // The framedrop option is installed on the shared GSYVideoManager only when the stored
        // preference is on.
        boolean isFrameDrop = PreferencesUtils.getBoolean(getHostContext(), "FrameDrop", false);
        if (isFrameDrop) {
            VideoOptionModel videoOptionModel = new VideoOptionModel(4, "framedrop", 50);
            List<VideoOptionModel> list = new ArrayList<>();
            list.add(videoOptionModel);
            GSYVideoManager.instance().setOptionModelList(list);
        }
        GSYVideoManager.instance().setTimeOut(1000 * 120, false);// 设置超时时间
        // Root folder for offline copies, read later by bindVideoData.
        courseDir = getApplicationContext().getFilesDir().getAbsolutePath() + "/course";
        playerView = (StudyVideoPlayerStandard) findViewById(R.id.studyVideoPlayer);
        ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
        // The cast needs the player's parent to be a LinearLayout. The height becomes one third of
        // the screen, for example 640 px on a display 1920 px tall.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
        linearLayoutParams.height = getScreenHeight() / 3;
        playerView.setLayoutParams(linearLayoutParams);
        orientationUtils = new OrientationUtils(this, playerView);
        // Rotation handling stays off until onPrepared enables it.
        orientationUtils.setEnable(false);
        playerView.setIsTouchWiget(true);
        playerView.setRotateViewAuto(false);
        playerView.setLockLand(false);
        playerView.setShowFullAnimation(false);
        playerView.setNeedLockFull(false);
        // The fullscreen button first lets OrientationUtils switch orientation, then opens the
        // player in a full-screen window.
        playerView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                playerView.startWindowFullscreen(getHostContext(), true, true);
            }
        });
        playerView.setStandardVideoAllCallBack(new StudyVideoListener() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // When progress is not "Y", the video is paused, marked complete and uploaded with
                // the full duration, and handleSaveResult then opens the result page. With "Y",
                // the result page opens at once and there is no upload.
                if (!progress.equals("Y")) {
                    if (playerView != null) {
                        playerView.onVideoPause();
                    }
                    videoCompleted = true;
                    submitProgress(true);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("ActId", actId);
                    bundle.putString("ActType", "BACT004");
                    bundle.putString("TaskId", taskId);
                    bundle.putInt("OpenType", openType);
                    bundle.putString("Title", title);
                    bundle.putString("Progress", progress);
                    openActivity(StudyVideoResultActivity.class, bundle);
                    finish();
                }
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // Completion uploads use this value, so they depend on this callback having run
                // first.
                duration = playerView.getDuration();
                orientationUtils.setEnable(true);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                final NormalDialog dialog = new NormalDialog(getHostContext());
                dialog.setCanceledOnTouchOutside(false);
                // The single button uploads the current position through exitPage, which closes
                // the page once the upload succeeds.
                dialog.content("视频播放出错了,请点击'确定'上传学习进度").btnNum(1).btnText("确定").show();
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        exitPage();
                    }
                });
            }
        });
        // Both tabs receive the same ids. The order of the fragments must match tabTitles: topic
        // first, introduction second.
        Bundle bundle = new Bundle();
        bundle.putString("ActId", actId);
        bundle.putString("TaskId", taskId);
        bundle.putString("ActType", actType);
        StudyVideoTopicFragment topicFragment = new StudyVideoTopicFragment();
        topicFragment.setArguments(bundle);
        //简介
        Bundle bun = new Bundle();
        bun.putString("ActId", actId);
        bun.putString("TaskId", taskId);
        bun.putString("ActType", actType);
        StudyIntroductionFragment introductionFragment = new StudyIntroductionFragment();
        introductionFragment.setArguments(bun);
        fragments.add(topicFragment);
        fragments.add(introductionFragment);
        mViewPager.setAdapter(new VideoPagerAdapter(getSupportFragmentManager(), fragments));
        indicator.setViewPager(mViewPager);
        setupTabs();
    }

    /**
     * 设置TabIndicator
     */
    private void setupTabs() {
        TabIndicatorBinder tabIndicatorBinder = new TabIndicatorBinder();
        tabIndicatorBinder.bind(getHostContext(), indicator);
    }

    private void requestVideoInfo() {
        ((VideoPresenter) presenter).loadVideoInfo(actId, taskId, actType);
    }

    /**
     * Height in pixels of the default display, as reported in its DisplayMetrics.
     */
    private int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 返回的时候
     */
    private void handleBackPress() {
        // Without "Y", the video pauses while the dialog asks: the first button only closes the
        // dialog, and the second uploads through exitPage. With "Y", the page closes with no
        // upload.
        if (!progress.equals("Y")) {
            if (playerView != null) {
                playerView.onVideoPause();
            }
            final NormalDialog dialog = new NormalDialog(getHostContext());
            dialog.setCanceledOnTouchOutside(false);
            dialog.content("是否离开学习?").btnNum(2).btnText("继续学习", "离开").show();
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                    exitPage();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * 上传当前播放位置的学习进度
     */
    private void exitPage() {
        // The activity is closed by handleSaveResult, or at once when there is no video info to
        // save against. If the upload fails, the page stays open.
        submitProgress(false);
    }

    @Override
    public void showVideoInfo(StudyVideoParentInfoBean videoParentInfoBean) {
        if (videoParentInfoBean != null) {
            // After a StudyVideoActFinishEvent, only the markers are rebuilt from the new topic
            // list; the player itself is not set up again.
            if (qaMode) {
                if (videoParentInfoBean.getVideoQaHtml() != null && videoParentInfoBean.getVideoQaHtml().size() != 0) {
                    List<StudyVideoPointBean> videoPointBeans = buildPointBeans(videoParentInfoBean.getVideoQaHtml());
                    playerView.refreshBar(videoPointBeans);
                }
            } else {
                bindVideoData(videoParentInfoBean);
            }
        }
    }

    @Override
    public void handleSaveResult(boolean success) {
        // On success, the result page opens only when the video played to the end. openType 1
        // posts a StudyRefreshEvent, 2 posts a StudyVideoActFinishEvent, and other values post
        // nothing. The page closes in every success case.
        if (success) {
            if (videoCompleted) {//如果视频播放完毕
                Bundle bundle = new Bundle();
                bundle.putString("ActId", actId);
                bundle.putString("ActType", "BACT004");
                bundle.putString("TaskId", taskId);
                bundle.putInt("OpenType", openType);
                bundle.putString("Title", title);
                bundle.putString("Progress", progress);
                openActivity(StudyVideoResultActivity.class, bundle);
            }
            if (openType == 1) {
                EventBus.getDefault().post(new StudyRefreshEvent());
            } else if (openType == 2) {
                EventBus.getDefault().post(new StudyVideoActFinishEvent());
            }
            finish();
        } else {
            final NormalDialog dialog = new NormalDialog(getHostContext());
            dialog.setCanceledOnTouchOutside(false);
            dialog.content("上传学习进度失败,请点击'确定'重新上传学习进度").btnNum(2).btnText("取消", "确定").show();
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                    // Retries with the same completion flag, so a finished video is again sent
                    // with its full duration; Cancel leaves the page open.
                    submitProgress(videoCompleted);
                }
            });
        }
    }

    @Override
    protected VideoPresenter createPresenter() {
        return new VideoPresenter(StudyVideoActivity.this);
    }

    @Override
    public void getDataFail(String message) {
        ToastTool.showToast(message, ToastTool.Error);
    }

    @Override
    public void onBackPressed() {
        // The screen returns to portrait first. When the player was in full screen,
        // backFromWindowFull leaves full screen and the activity stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_video);
        // Views are bound and the extras read before initPlayer, which needs the pager, the
        // indicator and the ids for the fragment arguments. The info request comes last because
        // its answer drives the player.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        EventBus.getDefault().register(this);
        // getExtras() must not be null, because each of these reads goes through it.
        actId = getIntent().getExtras().getString("ActId");
        taskId = getIntent().getExtras().getString("TaskId");
        actType = getIntent().getExtras().getString("ActType");
        openType = getIntent().getExtras().getInt("OpenType");
        title = getIntent().getExtras().getString("Title");
        doAgain = getIntent().getExtras().getBoolean("DoAgain");
        progress = getIntent().getExtras().getString("Progress");
        initPlayer();
        requestVideoInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // After unregistering from EventBus, this releases the player timer, all GSY players, the
        // preview player, the orientation listener and any pending marker timer.
        if (playerView != null) {
            playerView.releaseTimer();
        }
        GSYVideoPlayer.releaseAllVideos();
        GSYPreViewManager.instance().releaseMediaPlayer();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StudyVideoActFinishEvent studyVideoActFinishEvent) {
        if (studyVideoActFinishEvent != null) {
            // Switches showVideoInfo to marker-only mode and asks for fresh topic data.
            qaMode = true;
            requestVideoInfo();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // currentPoint is read when the timer fires, so a topic event that
                            // arrives within the 10 seconds changes which marker is used.
                            playerView.changePointBean(currentPoint);
                        }
                    });
                }
            };
            // After 10 seconds, the highlighted marker moves to currentPoint. The Timer's thread
            // hands the change to the main thread.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(timerTask, 10000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StudyVideoActTopicEvent studyVideoActTopicEvent) {
        if (studyVideoActTopicEvent != null) {
            // Only records the position. The marker moves later, when the finish event's timer
            // fires.
            needRefresh = true;
            currentPoint = studyVideoActTopicEvent.getPosition();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StudyVideoChangeSkipStateEvent event) {
        if (event != null) {
            needRefresh = true;
            currentPoint = event.getPosition();
            if (playerView != null) {
                // Unlike the topic event, a skip event also passes the position to seekToPosition
                // at once.
                playerView.seekToPosition(currentPoint);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while in full screen only leaves full screen; otherwise handleBackPress decides. In
        // both cases the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
                return true;
            }
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("视频学习");
        MobclickAgent.onPause(this);
        // Here the player is paused only once after a topic or skip event; onStop pauses it in
        // every case.
        if (needRefresh && playerView != null) {
            needRefresh = false;
            playerView.onVideoPause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes the player that onStop paused when the page comes back.
        if (playerView != null) {
            playerView.onVideoResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getHostContext(), "WatchingVideoEventID");
        MobclickAgent.onPageStart("视频学习");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        if (playerView != null) {
            playerView.onVideoPause();
        }
        super.onStop();
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused by later calls; hideLoading dismisses it only
        // while it is showing.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(StudyVideoActivity.this, R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    /**
     * Serves the activity's fragment list by position and takes each tab title from tabTitles, so
     * the list must not hold more entries than there are titles.
     */
    class VideoPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public VideoPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    @Override
    public void hideLoading() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

}
