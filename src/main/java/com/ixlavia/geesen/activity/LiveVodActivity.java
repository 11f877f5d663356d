/*
 * Plays a recorded training session. It reads room, token and user data from the launching intent,
 * asks VodSite for the recording's vod id, and then gives that id to the player and to the chat
 * and question fragments. VodSite callbacks are posted as numbered messages to a handler, so the
 * player and the fragments are updated on the main thread. A document tab, a chat tab and a
 * question tab sit in a ViewPager under the player. The document view is detached while the player
 * is fullscreen and reattached when it leaves. onCreate must read the intent and build vodSite
 * before it sets up the fragments and the player, because both use them.
 */
package com.ixlavia.geesen.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.androidbase.utils.PXtoDPTools;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.geesen.AppConfig;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.mvp.vod.LivePresenter;
import com.ixlavia.geesen.mvp.vod.LiveView;
import com.ixlavia.geesen.adapter.TabFragmentAdapter;
import com.ixlavia.geesen.bean.BeanLiveInfo;
import com.ixlavia.geesen.bean.LiveVodChatBean;
import com.ixlavia.geesen.bean.LiveVodQaBean;
import com.ixlavia.geesen.util.OrientationHelper;
import com.ixlavia.geesen.fragment.VodAnswerFragment;
import com.ixlavia.geesen.fragment.VodChatFragment;
import com.ixlavia.geesen.fragment.VodDocFragment;
import com.ixlavia.geesen.widget.EEVideoPlayManager;
import com.ixlavia.geesen.widget.EEVideoPlayer;
import com.ixlavia.geesen.widget.player.SimpleVideoCallback;
import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.taskret.OnTaskRet;
import com.gensee.vod.VodSite;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveVodActivity extends MvpActivity implements LiveView,VodSite.OnVodListener {
    private static final String TAG="LiveVodActivity";
    private String roomNumber;
    private String roomToken;
    private String userId;
    private String userName;
    private String title;
    private String mobile;
    private VodSite vodSite;
    private OrientationHelper fullscreenHelper;
    private ArrayList<Fragment> fragments=new ArrayList<>();
    /**
     * fragments and tabTitles are parallel: index 0 is the document tab, 1 is chat and 2 is
     * questions, and TabFragmentAdapter reads one title for each fragment position.
     */
    private String[] tabTitles=new String[]{"文档","聊天","问答"};
    private VodDocFragment docFragment;
    private VodChatFragment chatFragment;
    private VodAnswerFragment answerFragment;
    @BindView(R.id.video_frame)
    LinearLayout mVideoPager;
    @BindView(R.id.video_player)
    EEVideoPlayer mVideoView;
    @BindView(R.id.tabs)
    TabPageIndicator mTabs;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * The handler is created while the activity is constructed, so it is bound to the main
     * thread's looper. Codes 1 to 4 are the vod id being ready, an error, a chat history batch and
     * a question history batch, which match the callbacks further down.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    String vodId= (String) msg.obj;
                    playVod(vodId);
                    break;
                case 2:
                    int error= (int) msg.obj;
                    showVodError(error);
                    break;
                case 3:
                    if (chatFragment!=null){
                        chatFragment.showChatHistory((LiveVodChatBean) msg.obj);
                    }
                    break;
                case 4:
                    if (answerFragment!=null){
                        answerFragment.showQaHistory((LiveVodQaBean) msg.obj);
                    }
                    break;
            }
        }
    };

    // error codes reported through onVodErr
    private void showVodError(int i) {
        String errorSrt;
        // Any code not listed falls to the default unknown-error text, and the result is always
        // shown as an error toast.
        switch (i){
            case -108:
                errorSrt="认证失败";
                break;
            case 17:
                errorSrt="播放失败";
                break;
            case 15:
                errorSrt="视频不存在";
                break;
            case 18:
                errorSrt="该视频不支持移动设备播放";
                break;
            case 14:
                errorSrt="播放器初始化失败";
                break;
            case -103:
                errorSrt="站点不可用";
                break;
            case -105:
                errorSrt="视频已过期";
                break;
            default:
                errorSrt="未知错误";
        }
        showToast(errorSrt);
    }

    /**
     * Passes the item as the "data" extra, which readIntent reads back as a Parcelable, so
     * launches through here take the bean branch there.
     */
    public static void start(Context context, BeanLiveInfo item) {
        Intent starter=new Intent(context,LiveVodActivity.class);
        starter.putExtra("data",item);
        context.startActivity(starter);
    }

    /**
     * Reached through handler message 1 once VodSite reports the id. The same id is set on the
     * player, the chat fragment and the question fragment so all three refer to one recording, and
     * the document view is then attached.
     */
    private void playVod(String vodId) {
        mVideoView.setUp(vodId,false);
        if (chatFragment!=null){
            chatFragment.setVodId(vodId);
        }
        if (answerFragment!=null){
            answerFragment.setVodId(vodId);
        }
        if (docFragment!=null) {
            docFragment.attachDocView();
        }
    }

    private void showToast(String errorSrt) {
        ToastTool.showToast(errorSrt,ToastTool.Error);
    }

    /**
     * Two launch forms are read. If a BeanLiveInfo is under "data", the user comes from AppConfig
     * and the room and token come from the bean. Otherwise room, token and user come from separate
     * string extras that default to empty strings. mobile and title are read in both cases, and
     * with no extras at all every field stays null.
     */
    private void readIntent() {
        Bundle exter=getIntent().getExtras();
        if (exter!=null){
            BeanLiveInfo info=exter.getParcelable("data");
            userId= AppConfig.userId;
            userName=AppConfig.userName;
            if (info!=null){
                // The room number is the text after a fixed join-URL prefix. split takes a regular
                // expression, and if the prefix is absent the array has one element and roomNumber
                // stays null.
                String[] array= info.getVIDEOJOINURL().split("http://vod.example/training/site/v/");
                if (array!=null&&array.length>1){
                    roomNumber=array[1];
                }
                roomToken=info.getVIDEOTOKEN();
            }else {
                roomNumber=exter.getString("room_number","");
                roomToken=exter.getString("room_token","");
                userId=exter.getString("user_id","");
                userName=exter.getString("user_name","");
            }
            mobile=exter.getString("mobile","");
            title=exter.getString("title","");
        }
    }
    private int getScreenHeight() {
        DisplayMetrics dm=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
    private void initPlayer() {
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) mVideoView.getLayoutParams();
        // The player takes a third of the screen height, so 1920 px becomes 640 px. The cast
        // assumes the player's parent is a LinearLayout.
        params.height=getScreenHeight()/3;
        mVideoView.setLayoutParams(params);
        fullscreenHelper=new OrientationHelper(this,mVideoView);
        fullscreenHelper.setAutoRotateEnabled(false);
        mVideoView.setIsTouchWiget(true);
        mVideoView.setRotateViewAuto(false);
        mVideoView.setLockLand(false);
        mVideoView.setShowFullAnimation(false);
        mVideoView.setNeedLockFull(false);
        // 设置全屏按键功能
        mVideoView.getFullScreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper updates its orientation state first, then the player opens its own
                // fullscreen window; leaving fullscreen is handled in onQuitFullscreen.
                fullscreenHelper.toggleFullscreen();
                mVideoView.startWindowFullscreen(LiveVodActivity.this,true, true);
            }
        });

        mVideoView.setVideoCallback(new SimpleVideoCallback() {
            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                // The document view is taken off its fragment while the player is fullscreen and
                // is put back in onQuitFullscreen with the same attach call that playVod makes.
                if (docFragment!=null){
                    docFragment.detachDocView();
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                if (fullscreenHelper!=null){
                    fullscreenHelper.exitFullscreen();
                }
                if (docFragment!=null){
                    docFragment.attachDocView();
                }
            }
        });
        // Session parameters come from readIntent and AppConfig. The room token is sent as the
        // join password, and the service type is fixed to training.
        InitParam initParam=new InitParam();
        initParam.setDomain(AppConfig.serverHost);
        initParam.setNumber(roomNumber);
        initParam.setNickName(userName);
        initParam.setJoinPwd(roomToken);
        initParam.setServiceType(ServiceType.TRAINING);
        EEVideoPlayManager.instance();
        // A watch record is saved only when the intent carried a non-empty title, so a launch
        // through start() without a title extra records nothing.
        if (!TextUtils.isEmpty(title)){
            Map<String,Object> recordParams=new HashMap<>();
            recordParams.put("USER_ID",userId);
            recordParams.put("USER_NAME",userName);
            recordParams.put("ACTIVITY_MARK",roomNumber);
            recordParams.put("MOBILE",mobile);
            recordParams.put("DATA_SOURCE","android");
            ((LivePresenter) presenter).saveWatchRecord(recordParams);
        }
        // The listener must be set before getVodObject so that its result, onVodObject or
        // onVodErr, reaches this activity.
        vodSite.setVodListener(this);
        vodSite.getVodObject(initParam);
    }
    private void initViewPager(){
        // A limit of 2 keeps all three tab pages alive, because every page is at most two
        // positions away from the current one.
        mViewPager.setOffscreenPageLimit(2);
        docFragment=new VodDocFragment();//文档
        // The chat and question fragments are given vodSite, so vodSite must already exist when
        // this runs, which onCreate ensures.
        chatFragment=new VodChatFragment(vodSite);//聊天
        answerFragment=new VodAnswerFragment(vodSite);//问答
        fragments.add(docFragment);
        fragments.add(chatFragment);
        fragments.add(answerFragment);
        TabFragmentAdapter tabFragmentAdapter=new TabFragmentAdapter(getSupportFragmentManager(),fragments,tabTitles);
        mViewPager.setAdapter(tabFragmentAdapter);
        mTabs.setViewPager(mViewPager);
        initTabs();
    }

    private void initTabs() {
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_NOEXPAND_SAME);
        mTabs.setDividerColor(android.R.color.transparent);
        mTabs.setIndicatorColor(Color.parseColor("#ffffff"));
        // A color value of 0 is fully transparent, so no underline shows.
        mTabs.setUnderlineColor(0);
        mTabs.setTextColorSelected(Color.parseColor("#ffffff"));
        mTabs.setTextColor(Color.parseColor("#707171"));
        // 14 sp is converted to pixels for the current display density.
        mTabs.setTextSize(PXtoDPTools.sp2px(this,14.0F));
    }

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * Kept apart from createPresenter so a subclass can supply its own presenter. initPlayer casts
     * presenter to LivePresenter, so the returned object must stay a LivePresenter.
     */
    protected LivePresenter newPresenter(){
        return new LivePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_vod);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"),0);
        // The order matters. readIntent fills the session fields that initPlayer uses, and vodSite
        // must exist before initViewPager hands it to the fragments and initPlayer registers on
        // it.
        readIntent();
        vodSite=new VodSite(this);
        initViewPager();
        // The init result is ignored; initPlayer below requests the vod object whatever it
        // reports.
        VodSite.init(this, new OnTaskRet() {
            @Override
            public void onTaskRet(boolean isOk, int id, String desc) {

            }
        });
        initPlayer();
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onVodObject(String vodId) {
        // VodSite callbacks do not touch views directly; each one is posted as a message so the
        // handler updates the player and the fragments on the main thread.
        Message msg=Message.obtain();
        msg.what=1;
        msg.obj=vodId;
        handler.sendMessage(msg);
    }

    @Override
    public void onVodErr(int error) {
        Message msg=Message.obtain();
        msg.what=2;
        msg.obj=error;
        handler.sendMessage(msg);
    }

    @Override
    public void onVodDetail(VodObject vodObject) {

    }

    @Override
    public void onQaHistory(String vodId, List<QAMsg> list, int pos, boolean isEnd) {
        Message msg=Message.obtain();
        // The list, its position and the end flag are wrapped in one bean so that a single message
        // carries the whole history batch.
        msg.obj=new LiveVodQaBean(pos,list,isEnd);
        msg.what=4;
        handler.sendMessage(msg);
    }

    @Override
    public void onChatHistory(String vodId, List<ChatMsg> list, int pos, boolean isEnd) {
        Message msg=Message.obtain();
        msg.obj=new LiveVodChatBean(pos,list,isEnd);
        msg.what=3;
        handler.sendMessage(msg);
    }
    @Override
    public void onBackPressed() {
        // The video is released and the document view detached before the default back handling
        // finishes the activity.
        releaseVideo();
        super.onBackPressed();
    }
    private void releaseVideo(){
        if (docFragment!=null){
            docFragment.detachDocView();
        }
        mVideoView.onRelease();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared and pending messages are dropped before release, so no late
        // VodSite callback or queued message reaches the fragments or the player after they are
        // torn down.
        if (vodSite!=null){
            vodSite.setVodListener(null);
        }
        handler.removeCallbacksAndMessages(null);
        if (mVideoView!=null){
            mVideoView.onRelease();
        }
        super.onDestroy();
    }
}
