/*
 * Plays a study board's video with a marker on its progress bar for each timed activity, and shows
 * a catalog page and an introduction page under it. onCreate reads the intent extras and asks the
 * presenter for the board. The first onBoardLoaded builds the player and pages, then starts either
 * a downloaded file or the stream. After a StudyVideoActFinishEvent, later loads only refresh the
 * markers and broadcast the new activity states. Leaving through the exit dialog, a playback error
 * or video completion starts a save chain: saveStudyTime, onSaveResult, uploadProgress, then
 * onSubmitResult, which may open the result screen and finishes the activity. Flags such as
 * videoPrepared, completed, finishReceived and resumed are shared by these callbacks and decide
 * which branch each one takes.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyEboardActBean;
import com.ixlavia.study.bean.StudyEboardBean;
import com.ixlavia.study.utils.TabIndicatorBinder;
import com.ixlavia.study.eboard.EboardPresenter;
import com.ixlavia.study.eboard.EboardView;
import com.ixlavia.study.event.StudyEboarStateEvent;
import com.ixlavia.study.event.StudyRefreshEvent;
import com.ixlavia.study.event.StudyVideoActFinishEvent;
import com.ixlavia.study.event.StudyVideoActTopicEvent;
import com.ixlavia.study.event.StudyVideoChangeSkipStateEvent;
import com.ixlavia.study.fragment.StudyIntroductionFragment;
import com.ixlavia.study.fragment.studyeboard.StudyEboardCatalogFragment;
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

/**
 * Implements EboardView so the presenter made by createPresenter can report back through
 * onBoardLoaded, onSaveResult, onSubmitResult, getDataFail and the loading methods.
 */
public class StudyEboardActivity extends MvpActivity implements EboardView {

    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Looked up in initPlayer, so it is null until the first board arrives; callers that check
     * videoPrepared rely on the flag being set only after this view is set up.
     */
    private StudyVideoPlayerStandard player;
    private WaitDialog waitDialog;
    private OrientationUtils orientationUtils;
    /**
     * Set to true only at the end of the first onBoardLoaded when the board has a video URL; it
     * means setUp and startPlayLogic ran, not that onPrepared fired.
     */
    private boolean videoPrepared;
    /**
     * Once a finish event has arrived, onBoardLoaded refreshes markers and state instead of
     * building the player again.
     */
    private boolean finishReceived;
    /**
     * Set by the topic and skip events and cleared in onPause, which pauses the video only when
     * this flag is set.
     */
    private boolean pointChanged;
    /**
     * Set on auto-completion; it makes saveStudyTime report the full duration, makes
     * uploadProgress count the full time share, and makes onSubmitResult open the result screen.
     */
    private boolean completed;
    /**
     * Cleared by a topic event so a playback error shows no dialog while the topic is open;
     * onResume sets it again.
     */
    private boolean errorDialogEnabled = true;
    /**
     * True only between onResume and onPause; onAutoComplete does nothing while this is false.
     */
    private boolean resumed;
    /**
     * Read from the DoAgain extra; when true, the saved BOARD_TIME is not used as the start
     * position.
     */
    private boolean doAgain = false;

    /**
     * Filled from player.getDuration() in onPrepared and left at 0 if that callback never ran.
     */
    private int duration = 0;
    /**
     * Last position reported by a topic or skip event, read later by the delayed timer task.
     */
    private int pointPosition = 0;
    /**
     * Holds at most one pending task; it is replaced in the finish-event handler and cancelled in
     * onDestroy.
     */
    private Timer timer;

    /**
     * initPlayer fills this with the catalog fragment at index 0 and the introduction fragment at
     * index 1, the same order as tabTitles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private final String[] tabTitles = {"目录", "简介"};
    private String actId, taskId, actType, coursePath;
    private StudyEboardBean board;
    /**
     * The Progress extra; when it equals "Y", completion and exit skip the save chain.
     */
    private String progress;
    private String title;
    /**
     * Chooses the event that onSubmitResult posts: 1 posts StudyRefreshEvent, 2 posts
     * StudyVideoActFinishEvent, and any other value posts nothing.
     */
    private int openType;

    /**
     * Finds a free marker slot for a percentage that is already taken by shifting it 0.03 toward
     * the middle of the bar. For example, per 0.40 becomes 0.43, and per 0.80 becomes 0.77.
     */
    private List<Float> addUniquePercentage(float per, List<Float> pList) {
        Float newPer = 0f;
        if (per >= 0 && per <= 0.5f) {
            newPer = per + 0.03f;
        } else if (per > 0.5f || per == 1) {
            newPer = per - 0.03f;
        }
        // Rounding to two decimals makes the float equal to the values stored by
        // computePercentages, so the contains checks compare like with like; for example,
        // 0.43000001 becomes 43, then 0.43.
        newPer = Math.round(newPer * 100) / 100f;
        // If the shifted slot is also taken, keep stepping in the same direction from the shifted
        // value, until a step no longer moves it (a value far off the bar, as an ALL_TIME of 0
        // gives). The result is added to the same list object.
        float step = newPer > per ? 0.03f : -0.03f;
        while (pList.contains(newPer)) {
            Float next = Math.round((newPer + step) * 100) / 100f;
            if (next.equals(newPer)) {
                break;
            }
            newPer = next;
        }
        pList.add(newPer);
        return pList;
    }

    /**
     * Builds one marker bean per activity, in list order. A PRO_OVER of "Y" is green, "N" is
     * orange-red and "" is white; any other value, such as a numeric percentage, leaves the bean's
     * default color.
     */
    private List<StudyVideoPointBean> toPointBeans(List<StudyEboardActBean> list) {
        List<StudyVideoPointBean> pointBeanList = new ArrayList<>();
        List<Float> percentage = computePercentages(list);
        int index = 0;
        for (StudyEboardActBean child : list) {
            StudyVideoPointBean pointBean = new StudyVideoPointBean();
            int color;
            if (child.getPRO_OVER().equals("Y")) {
                color = Color.parseColor("#4caf50");
                pointBean.setColor(color);
            } else if (child.getPRO_OVER().equals("N")) {
                color = Color.parseColor("#f4511e");
                pointBean.setColor(color);
            } else if (child.getPRO_OVER().equals("")) {
                color = Color.WHITE;
                pointBean.setColor(color);
            }
            // Percentages come back sorted, so the k-th activity with parseable times gets the
            // k-th smallest value, not necessarily the ratio computed from its own POP_TIME.
            if (hasPercentage(child)) {
                // index advances only for activities that received a percentage, which keeps it
                // within the size of the percentage list.
                pointBean.setPercentage(percentage.get(index++));
            }
            pointBeanList.add(pointBean);
        }
        return pointBeanList;
    }

    /**
     * True when computePercentages adds an entry for this activity.
     */
    private boolean hasPercentage(StudyEboardActBean child) {
        try {
            Float.parseFloat(child.getPOP_TIME());
            Float.parseFloat(board.getALL_TIME());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Turns each activity's POP_TIME into a fraction of the board's ALL_TIME, rounded to two
     * decimals. For example, POP_TIME 90 with ALL_TIME 300 gives 0.30. Activities with empty or
     * unparseable times are skipped, with the exception printed. The list is sorted ascending
     * before it is returned.
     */
    private List<Float> computePercentages(List<StudyEboardActBean> list) {
        List<Float> percentage = new ArrayList<>();
        for (StudyEboardActBean child : list) {
            try {
                if (!TextUtils.isEmpty(child.getPOP_TIME()) && !TextUtils.isEmpty(board.getALL_TIME())) {
                    float childStart = Float.parseFloat(child.getPOP_TIME());
                    // This local shadows the duration field, so the field is left untouched here.
                    float duration = Float.parseFloat(board.getALL_TIME());
                    float childPrecent = childStart / duration;
                    childPrecent = Math.round(childPrecent * 100) / 100f;
                    // A marker at exactly the end is pulled back to 0.99 so it stays on the bar.
                    if (childPrecent == 1) {
                        childPrecent -= 0.01f;
                    }
                    // Duplicates are moved to a free slot; for example, two activities at 0.30 end
                    // up at 0.30 and 0.33.
                    if (percentage.size() > 0 && percentage.contains(childPrecent)) {
                        percentage = addUniquePercentage(childPrecent, percentage);
                    } else {
                        percentage.add(childPrecent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (percentage.size() > 0) {
            Collections.sort(percentage, new Comparator<Float>() {
                @Override
                public int compare(Float o1, Float o2) {
                    return o1 > o2 ? 1 : (o1 == o2 ? 0 : -1);
                }
            });
        }
        return percentage;
    }

    private void initPlayer(StudyEboardBean boardBean) {
        // An option list is handed to the shared GSYVideoManager instance only when the FrameDrop
        // preference is on.
        if (PreferencesUtils.getBoolean(getHostContext(), "FrameDrop", false)) {
            VideoOptionModel videoOptionModel = new VideoOptionModel(4, "framedrop", 50);
            List<VideoOptionModel> videoOptionModelList = new ArrayList<>();
            videoOptionModelList.add(videoOptionModel);
            GSYVideoManager.instance().setOptionModelList(videoOptionModelList);
        }
        GSYVideoManager.instance().setTimeOut(120000, false);
        player = (StudyVideoPlayerStandard) findViewById(R.id.studyVideoPlayer);
        //若当前条目有视频信息
        if (!TextUtils.isEmpty(boardBean.getVIDEO_URL())) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) player.getLayoutParams();
            // The player takes a third of the screen height; for example, a 1920-pixel-high
            // display gives 640.
            params.height = getScreenHeight() / 3;
            player.setLayoutParams(params);
            // orientationUtils is created only on this branch, so every later use checks it for
            // null.
            orientationUtils = new OrientationUtils(this, player);
            //初始化不打开外部的旋转
            orientationUtils.setEnable(false);
            player.setIsTouchWiget(true);
            //关闭自动旋转
            player.setRotateViewAuto(false);
            player.setLockLand(false);
            player.setShowFullAnimation(false);

            player.setNeedLockFull(false);
            //设置全屏按键功能
            player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orientationUtils.resolveByClick();
                    player.startWindowFullscreen(getHostContext(), true, true);
                }
            });
            player.setStandardVideoAllCallBack(new StudyVideoListener() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    //开始播放了才能旋转和全屏
                    duration = player.getDuration();
                    orientationUtils.setEnable(true);
                }

                @Override
                public void onClickStartError(String url, Object... objects) {
                    super.onClickStartError(url, objects);
                }

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                    if (resumed) {
                        // With Progress "Y" the result screen opens at once with ActType "BACT014"
                        // and no time is saved. Otherwise the video is paused, marked completed
                        // and saved with its full duration.
                        if (StudyEboardActivity.this.progress.equals("Y")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("ActId", actId);
                            bundle.putString("ActType", "BACT014");
                            bundle.putString("TaskId", taskId);
                            bundle.putInt("OpenType", openType);
                            bundle.putString("Title", title);
                            bundle.putString("Progress", progress);
                            StudyEboardActivity.this.openActivity(StudyEboardResultActivity.class, bundle);
                            StudyEboardActivity.this.finish();
                        } else {
                            if (videoPrepared) {
                                if (player != null) {
                                    player.onVideoPause();
                                }
                                completed = true;
                                saveStudyTime(true);
                            }
                        }
                    }
                }

                @Override
                public void onPlayError(String url, Object... objects) {
                    super.onPlayError(url, objects);
                    // Confirming the dialog saves with completed false, which sends the current
                    // position or, when that is 0, the player's error time.
                    if (errorDialogEnabled) {
                        final NormalDialog errorDialog = new NormalDialog(getHostContext());
                        errorDialog.setCanceledOnTouchOutside(false);
                        errorDialog.content("视频播放出错了,请点击'确定'上传学习进度").btnNum(1).btnText("确定").show();
                        errorDialog.setOnBtnClickL(new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                errorDialog.dismiss();
                                saveStudyTime(false);
                            }
                        });
                    }
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    super.onQuitFullscreen(url, objects);
                    if (orientationUtils != null) {
                        orientationUtils.backToProtVideo();
                    }
                }
            });
        } else {
            player.setVisibility(View.GONE);
        }
        // The catalog page gets the activity list and task id, and the introduction page gets the
        // activity id, task id and type.
        Bundle bundle1 = new Bundle();
        bundle1.putParcelableArrayList("ActList", boardBean.getACT_LIST());
        bundle1.putString("TaskId", taskId);
        StudyEboardCatalogFragment studyEboardCatalogFragment = new StudyEboardCatalogFragment();
        studyEboardCatalogFragment.setArguments(bundle1);
        Bundle bundle2 = new Bundle();
        bundle2.putString("ActId", actId);
        bundle2.putString("TaskId", taskId);
        bundle2.putString("ActType", actType);
        StudyIntroductionFragment studyIntroductionFragment = new StudyIntroductionFragment();
        studyIntroductionFragment.setArguments(bundle2);
        fragments.add(studyEboardCatalogFragment);
        fragments.add(studyIntroductionFragment);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        indicator.setViewPager(mViewPager);
        bindTabIndicator();
        // With no activities the pager opens on the introduction page at index 1.
        if (boardBean.getACT_LIST() == null || boardBean.getACT_LIST().size() == 0) {
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * First step of the save chain: the presenter's saveStudyTime leads to onSaveResult, then
     * uploadProgress, then saveProgress, then onSubmitResult. A completed video, or one that was
     * never set up, reports duration. Otherwise the current playback position is sent, or the
     * player's error time when that position is 0.
     */
    private void saveStudyTime(boolean completed) {
        int studyTime;
        // Because duration stays 0 until onPrepared runs, an unprepared or hidden video reports a
        // study time of 0.
        if (completed || !videoPrepared) {
            studyTime = duration;
        } else {
            studyTime = player.getCurrentPositionWhenPlaying();
            if (studyTime == 0) {
                studyTime = player.getErrorTime();
            }
        }
        ((EboardPresenter) presenter).saveStudyTime(actId, taskId, Integer.toString(studyTime));
    }

    private void bindTabIndicator() {
        TabIndicatorBinder binder = new TabIndicatorBinder();
        binder.bind(getHostContext(), indicator);
    }

    /**
     * Results come back through onBoardLoaded; this is called in onCreate and again after each
     * finish event.
     */
    private void requestActData() {
        ((EboardPresenter) presenter).loadEboard(actId, taskId, actType);
    }

    private int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Splits 100 into equal shares, one per activity plus one for the video. For example, 3
     * activities give count 4 and a share of 25. The video adds position divided by ALL_TIME times
     * one share, so 150 of 300 gives 12.5. Each activity adds a full share for "Y", nothing for
     * "N" or "", and a numeric PRO_OVER as a percent of a share, so "60" gives 15. The total, 12.5
     * + 25 + 15 = 52.5 in this example, is sent with the summed POINT values, and the answer comes
     * back through onSubmitResult.
     */
    private void uploadProgress() {
        if (board == null) {
            return;
        }
        float totalPoint = 0;
        ArrayList<StudyEboardActBean> children = board.getACT_LIST();
        int count = 0;
        if (children != null && children.size() != 0) {
            for (StudyEboardActBean child : children) {
                // count grows even when POINT fails to parse, so the share size does not depend on
                // the points.
                count++;
                try {
                    float childPoint = Float.parseFloat(child.getPOINT());
                    totalPoint += childPoint;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        count++;
        double eachPercentage = 100.0 / count;

        int currentTime = 0;
        double timeProgress = 0;
        try {
            // A completed video, or one that was never set up, counts its full ALL_TIME; a set-up
            // video that has not completed counts its current playback position.
            if (completed) {
                if (!TextUtils.isEmpty(board.getALL_TIME())) {
                    currentTime = Integer.parseInt(board.getALL_TIME());
                }
            } else {
                if (videoPrepared) {
                    currentTime = player.getCurrentPositionWhenPlaying();
                } else if (!TextUtils.isEmpty(board.getALL_TIME())) {
                    currentTime = Integer.parseInt(board.getALL_TIME());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // timeProgress stays 0 when the current time is 0 or ALL_TIME is empty, unparseable or 0,
        // so no division by a zero total happens.
        if (currentTime != 0) {
            int totalTime = 0;
            try {
                if (!TextUtils.isEmpty(board.getALL_TIME())) {
                    totalTime = Integer.parseInt(board.getALL_TIME());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (totalTime != 0) {
                timeProgress = (double) currentTime / totalTime;
                timeProgress *= eachPercentage;
            }
        }

        double actProgress = 0;
        if (children != null && children.size() != 0) {
            actProgress = 0;
            for (StudyEboardActBean child : children) {
                try {
                    if (child.getPRO_OVER().equals("Y")) {
                        actProgress += eachPercentage;
                    } else if (child.getPRO_OVER().equals("N") || child.getPRO_OVER().equals("")) {
                        actProgress += 0;
                    } else {
                        // A PRO_OVER that is not an integer throws here; the catch prints it, and
                        // that activity adds nothing.
                        double childProgress = Integer.parseInt(child.getPRO_OVER());
                        childProgress /= 100;
                        actProgress += childProgress * eachPercentage;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        //更新进度
        double totalProgress = timeProgress + actProgress;
        ((EboardPresenter) presenter).saveProgress(actId, taskId, Double.toString(totalProgress), board.getPRO_OVER(), Float.toString(totalPoint), board.getPOINT(), board.getNEED_POINT());
    }

    /**
     * With Progress "Y" the screen simply finishes. Otherwise the video is paused and a dialog
     * asks; the first listener only closes the dialog, and the second starts the save chain. The
     * activity closes only once that chain reaches a successful onSubmitResult.
     */
    private void confirmExit() {
        if (!progress.equals("Y")) {
            if (videoPrepared) {
                if (player != null) {
                    player.onVideoPause();
                }
            }
            final NormalDialog exitDialog = new NormalDialog(getHostContext());
            exitDialog.setCanceledOnTouchOutside(false);
            exitDialog.content("是否离开学习?").show();
            exitDialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    exitDialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    exitDialog.dismiss();
                    exitStudy();
                }
            });
        } else {
            finish();
        }
    }

    private void exitStudy() {
        saveStudyTime(false);
    }

    /**
     * The presenter's result for loadEboard. Its branch depends on finishReceived: a refresh after
     * an activity finished, or the first build and start of playback.
     */
    @Override
    public void onBoardLoaded(StudyEboardBean bean) {
        this.board = bean;
        if (finishReceived) {
            // With activities present, markers are rebuilt only if the player was set up, and the
            // new states are posted so subscribers, such as the catalog page, can update.
            if (bean.getACT_LIST() != null && bean.getACT_LIST().size() != 0) {
                if (videoPrepared) {
                    player.refreshBar(toPointBeans(bean.getACT_LIST()));
                }
                EventBus.getDefault().post(new StudyEboarStateEvent(bean.getACT_LIST()));
            }
        } else {
            initPlayer(bean);
            // Slot 0 takes the board name and slot 1 the marker list; both are passed to setUp,
            // and slot 1 stays null when there are no activities.
            Object[] objects = new Object[2];
            if (!TextUtils.isEmpty(board.getVIDEO_URL())) {
                objects[0] = board.getACT_NAME();
                if (board.getACT_LIST() != null && board.getACT_LIST().size() != 0) {
                    objects[1] = toPointBeans(board.getACT_LIST());
                }
                if (!doAgain && !TextUtils.isEmpty(board.getBOARD_TIME())) {
                    try {
                        //设置当前进度
                        double currentPosition = Double.parseDouble(board.getBOARD_TIME());
                        // BOARD_TIME is parsed as a double and cut to an int, so "1234.7" starts
                        // at 1234.
                        player.setSeekOnStart((int) currentPosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                player.setSeekAble(true);
                // A downloaded copy is looked for at
                // files/course/<courseId>/<taskId>/<actId>/<actId>. If it exists, it is played
                // instead of streaming.
                String path = coursePath + "/" + OptionLabels.courseId + "/" + taskId + "/" + actId + "/" + actId;
                File existFile = new File(path);
                if (existFile.exists()) {
                    //视频文件存在，播放离线视频
                    path = "file://" + path;
                    player.setUp(path, false, objects);
                    ToastTool.showToast("正在使用离线视频", ToastTool.Common);
                } else {
                    String videoUrl = board.getVIDEO_URL();
                    // Spaces in the URL become %20; for example, "a b.mp4" becomes "a%20b.mp4".
                    if (videoUrl.contains(" ")) {
                        videoUrl = videoUrl.replaceAll(" ", "%20");
                    }
                    videoUrl = "ijkhttphook:" + videoUrl;
                    player.setUp(videoUrl, false, objects);
                }
                player.startPlayLogic();
                player.setShowPauseCover(false);
                // Set only after setUp and startPlayLogic, so code guarded by this flag can rely
                // on the player being set up.
                videoPrepared = true;
            }
        }
    }

    @Override
    public void onSubmitResult(boolean success) {
        // On success the activity always finishes, after opening the result screen for a completed
        // video and posting the event chosen by openType.
        if (success) {
            if (completed) {
                Bundle bundle = new Bundle();
                bundle.putString("ActId", actId);
                bundle.putString("ActType", "BACT014");
                bundle.putString("TaskId", taskId);
                bundle.putInt("OpenType", openType);
                bundle.putString("Title", title);
                bundle.putString("Progress", progress);
                openActivity(StudyEboardResultActivity.class, bundle);
            }
            if (openType == 1) {
                EventBus.getDefault().post(new StudyRefreshEvent());
            } else if (openType == 2) {
                EventBus.getDefault().post(new StudyVideoActFinishEvent());
            }
            finish();
        } else {
            final NormalDialog errorDialog = new NormalDialog(getHostContext());
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.content("上传学习进度失败,请点击'确定'重新上传学习进度").show();
            errorDialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    errorDialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    errorDialog.dismiss();
                    // The retry repeats only uploadProgress; the study time was already accepted
                    // in onSaveResult.
                    uploadProgress();
                }
            });
        }
    }

    @Override
    public void onSaveResult(boolean success) {
        if (success) {
            // Only a successful time save moves on to uploading overall progress.
            uploadProgress();
        } else {
            final NormalDialog errorDialog = new NormalDialog(getHostContext());
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.content("上传学习进度失败,请点击'确定'重新上传学习进度").show();
            errorDialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    errorDialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    errorDialog.dismiss();
                    // The retry passes the same completed flag, so the same time rule as the first
                    // attempt applies.
                    saveStudyTime(completed);
                }
            });
        }
    }

    /**
     * Other methods cast the presenter field to EboardPresenter, so createPresenter must keep
     * returning this type.
     */
    protected EboardPresenter newPresenter() {
        return new EboardPresenter(this);
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, ToastTool.Error);
    }

    @Override
    public void hideLoading() {
        // Dismisses only a dialog that exists and is showing, so a call before showLoading does
        // nothing.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    protected Presenter createPresenter() {
        return this.newPresenter();
    }

    @Override
    public void onBackPressed() {
        // The orientation goes back to portrait first; if a window fullscreen was closed, the
        // press is consumed there.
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
        // EventBus registration happens before the board request, so finish, topic and skip events
        // can be received from then on.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_eboard);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The activity must be started with extras; ActId, TaskId and ActType feed every presenter
        // call.
        actId = getIntent().getExtras().getString("ActId");
        taskId = getIntent().getExtras().getString("TaskId");
        actType = getIntent().getExtras().getString("ActType");
        openType = getIntent().getExtras().getInt("OpenType");
        title = getIntent().getExtras().getString("Title");
        doAgain = getIntent().getExtras().getBoolean("DoAgain");
        progress = getIntent().getExtras().getString("Progress");
        // coursePath is the app's files directory plus "/course", the root of the offline video
        // lookup in onBoardLoaded.
        coursePath = getApplicationContext().getFilesDir().getAbsolutePath() + "/course";
        requestActData();
    }

    @Override
    public void onDestroy() {
        // Releases the player's timer, all GSY videos, the preview player, the orientation
        // listener and any pending marker timer.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (player != null) {
            player.releaseTimer();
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
    public void onEvent(StudyVideoActFinishEvent event) {
        if (event != null) {
            // Setting finishReceived before requestActData makes the next onBoardLoaded refresh
            // markers instead of rebuilding the player.
            finishReceived = true;
            requestActData();
            if (videoPrepared) {
                // After 10 s the marker at pointPosition is updated. The Timer's thread hands the
                // change to the main thread.
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // player is set here, because this task is scheduled only when
                                // videoPrepared is true.
                                player.changePointBean(pointPosition);
                            }
                        });
                    }
                };
                // Any earlier task is cancelled, so only the latest finish event changes a marker.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                timer.schedule(task, 10 * 1000);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StudyVideoActTopicEvent event) {
        if (event != null) {
            // Besides recording the position, a topic event turns off the playback error dialog
            // until the next onResume.
            pointChanged = true;
            pointPosition = event.getPosition();
            errorDialogEnabled = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StudyVideoChangeSkipStateEvent event) {
        if (event != null) {
            // Same as the topic event, except that the error dialog setting is left alone.
            pointChanged = true;
            pointPosition = event.getPosition();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press outside window fullscreen goes through confirmExit, so leaving the
        // screen can save progress first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Inside window fullscreen, back only leaves fullscreen and rotates back to portrait.
            if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
                return true;
            }
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Board学习");
        MobclickAgent.onPause(this);
        // The video is paused here only when a topic or skip event came since the last pause;
        // onStop pauses it in every case.
        if (pointChanged) {
            pointChanged = false;
            if (videoPrepared) {
                if (player != null) {
                    player.onVideoPause();
                }
            }
        }
        resumed = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Playback resumes on return only if the video was set up.
        if (videoPrepared) {
            if (player != null) {
                player.onVideoResume();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getHostContext(), "WatchingVideoEventID");
        MobclickAgent.onPageStart("Board学习");
        MobclickAgent.onResume(this);
        // Re-arming these flags lets the error dialog and the completion handling act again after
        // returning to the screen.
        errorDialogEnabled = true;
        resumed = true;
    }

    @Override
    protected void onStop() {
        // The video is paused before super.onStop whenever it was set up, whatever pointChanged
        // holds.
        if (videoPrepared) {
            if (player != null) {
                player.onVideoPause();
            }
        }
        super.onStop();
    }

    @Override
    public void showLoading() {
        // A single wait dialog is created lazily and reused by later calls.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this, R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    /**
     * Pages come from the shared fragments list and titles from tabTitles by the same position, so
     * both must keep the same length and order.
     */
    class FragmentTabAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments) {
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

}
