/*
 * Hosts a live tutoring session: it reads room and user details from the launching intent, joins
 * the stream through one shared Player, and shows the video above three tabbed pages (document,
 * chat, questions) that share one emoticon keyboard. onCreate runs readIntentExtras, then
 * initPlayer (which creates the player and joins), then initViews, so every fragment receives an
 * already-created player. Player callbacks drive the loading view and set joined, which the back
 * key checks before offering the exit dialog. The keyboard's unsent text is swapped per tab
 * through editorTexts, and a switch to landscape makes the video container full screen. onStop and
 * onStart mute and unmute the player, and onDestroy leaves and releases it.
 */
package com.ixlavia.geesen.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.androidbase.network.ApiError;
import com.ixlavia.androidbase.network.ErrorType;
import com.ixlavia.androidbase.utils.PXtoDPTools;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.androidbase.widget.ptr.loading.IReloadListener;
import com.ixlavia.geesen.AppConfig;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.mvp.live.LivePresenter;
import com.ixlavia.geesen.mvp.live.LiveView;
import com.ixlavia.geesen.adapter.ExpressionGridAdapter;
import com.ixlavia.geesen.adapter.TabFragmentAdapter;
import com.ixlavia.geesen.adapter.ViewPagerAdapter;
import com.ixlavia.geesen.bean.BeanLiveInfo;
import com.ixlavia.geesen.fragment.AnswerFragment;
import com.ixlavia.geesen.fragment.ChatFragment;
import com.ixlavia.geesen.fragment.DocFragment;
import com.ixlavia.geesen.fragment.LiveFragment;
import com.ixlavia.geesen.listener.EmptyPlayListener;
import com.ixlavia.geesen.listener.KeyboardDismissListener;
import com.ixlavia.geesen.widget.CustomLinearLayout;
import com.ixlavia.geesen.widget.ExitLiveDialog;
import com.ixlavia.geesen.widget.ExpressionResource;
import com.ixlavia.geesen.widget.LiveLoadingView;
import com.ixlavia.geesen.widget.keyboard.EmoticonsKeyboard;
import com.gensee.adapter.SelectAvatarInterface;
import com.gensee.chat.gif.SpanResource;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Passes itself twice to each ExpressionGridAdapter; as SelectAvatarInterface, selectAvatar
 * receives the chosen emoticon text and inserts it into the editor.
 */
public class LiveTutoringLiveActivity extends MvpActivity implements LiveView, SelectAvatarInterface {

    @BindView(R.id.tabs)
    TabPageIndicator mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.live_container)
    RelativeLayout mLiveContainer;
    @BindView(R.id.live_loading)
    LiveLoadingView mLiveLoading;
    @BindView(R.id.llVideoView)
    LinearLayout llVideoView;
    @BindView(R.id.live_editor)
    EmoticonsKeyboard mKeyboard;
    @BindView(R.id.live_content)
    CustomLinearLayout mLiveContentView;

    /**
     * Created once in initPlayer and handed to the document, chat, answer and live fragments;
     * onDestroy leaves and releases it.
     */
    private Player player;
    private DocFragment docFragment;
    private ChatFragment chatFragment;
    private AnswerFragment answerFragment;

    private String mobile;//手机号
    private String title;//直播标题
    private String userId;//用户id
    private String userName;//用户姓名
    /**
     * Comes from the LiveInfo join URL or from the room_number extra, and is also sent as
     * ACTIVITY_MARK in the presenter's user params.
     */
    private String roomNumber;//房间号
    private String roomToken;//房间码
    private BeanLiveInfo liveInfo;

    private ExitLiveDialog exitDialog;

    /**
     * Order matters: index 0 is documents, 1 is chat and 2 is questions, and sendMessage and the
     * page listener hard-code positions 1 and 2.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles = new String[]{"文档", "聊天", "问答"};

    /**
     * Set by onStop only when a player exists, so onStart unmutes only what onStop muted.
     */
    private boolean mediaMuted = false;

    /**
     * Becomes true once onJoin reports code 6; until then the back key finishes at once without
     * the exit dialog.
     */
    private boolean joined = false;

    /**
     * Holds drafts under "editor_chat" and "editor_answer"; a key never stored reads as null,
     * which the setEditor methods treat as empty and clear the editor.
     */
    private Map<String, String> editorTexts = new HashMap<>();
    /**
     * The page whose draft is in the editor, so onPageSelected knows which key to save under
     * before switching.
     */
    private int currentPage = 0;

    /**
     * Player callbacks: onErr and any unknown join code become SDK-typed ApiErrors for the loading
     * view, whose reload listener calls joinLive again.
     */
    private OnPlayListener playListener = new EmptyPlayListener() {
        @Override
        public void onErr(final int code) {
            mLiveLoading.onLoadingFailure(new ApiError.Builder()
                    .setCode(code)
                    .setType(ErrorType.SDK)
                    .build());
        }

        @Override
        public void onLeave(int reason) {

            // A reason outside 1 to 5 leaves msg empty, and an empty toast is still shown.
            String msg = "";
            switch (reason) {
                case 2:
                    msg = "您已被踢出直播间";
                    break;
                case 3:
                    msg = "连接超时，您已经退出直播间";
                    break;
                case 1:
                    msg = "您已经退出直播间";
                    break;
                case 5:
                    msg = "您已退出直播间，请检查网络、直播间等状态";
                    break;
                case 4:
                    msg = "直播已经停止";
                    break;
            }

            showToast(msg);

        }

        @Override
        public void onReconnecting() {
            showToast("正在重连......");
        }

        @Override
        public void onJoin(final int code) {
            // Code 6 completes loading and marks the session joined, code 7 restarts the loading
            // indicator, and every other code is reported as a failure carrying that code.
            switch (code) {
                case 6:
                    joined = true;
                    mLiveLoading.onLoadingComplete();
                    break;
                case 7:
                    mLiveLoading.onLoadingStart();
                    break;
                default:
                    mLiveLoading.onLoadingFailure(new ApiError.Builder()
                            .setCode(code)
                            .setType(ErrorType.SDK)
                            .build());
                    break;
            }
        }
    };

    /**
     * Used for chat drafts, whose emoticon markup is converted back into image spans; null or
     * empty clears the editor instead.
     */
    private void setEditorSpanText(String text) {
        if (TextUtils.isEmpty(text)) {
            mKeyboard.getEditor().setText("");
            return;
        }
        mKeyboard.getEditor().setText(SpanResource.convetToSpan(text, getHostContext()));
        mKeyboard.getEditor().setSelection(text.length());
    }

    /**
     * Used for question drafts, which have no emoticon button and so are restored as plain text.
     */
    private void setEditorPlainText(String text) {
        if (TextUtils.isEmpty(text)) {
            mKeyboard.getEditor().setText("");
            return;
        }
        mKeyboard.getEditor().setText(text);
        mKeyboard.getEditor().setSelection(text.length());
    }

    /**
     * Routes by the visible page: position 1 sends through chat and 2 through answers; on page 0
     * nothing is sent, yet the editor is still cleared.
     */
    private void sendMessage(String text) {
        int currentPosition = mViewPager.getCurrentItem();

        if (currentPosition == 1) {
            // Clearing the stored draft stops a later tab switch from restoring text that was
            // already sent.
            editorTexts.put("editor_chat", "");
            if (chatFragment != null) {
                chatFragment.sendMessage(text);
            }
        } else if (currentPosition == 2) {
            editorTexts.put("editor_answer", "");
            if (answerFragment != null) {
                answerFragment.sendMessage(text);
            }
        }
        mKeyboard.getEditor().setText("");
        // Closes the keyboard and its function panel after the editor is emptied.
        mKeyboard.reset();
    }

    /**
     * Posts to the UI thread so player callbacks can call it.
     */
    private void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastTool.showToast(msg, ToastTool.Common);
            }
        });
    }

    /**
     * With a LiveInfo parcelable, the user comes from AppConfig and the room from the join URL;
     * otherwise each value is read from its own extra with "" as default. Without any extras every
     * field stays null.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            liveInfo = bundle.getParcelable("LiveInfo");
            userId = AppConfig.userId;
            userName= AppConfig.userName;
            if (liveInfo != null) {
                // Splitting on the fixed prefix leaves an empty first element and the room number
                // second, e.g. prefix plus "abc123" gives ["", "abc123"]; a URL without the prefix
                // yields one element and roomNumber stays null.
                String[] splitStr = liveInfo.getSTUDENTJOINURL().split("http://live-class.example/training/site/s/");
                if (splitStr != null && splitStr.length > 1) {
                    roomNumber = splitStr[1];
                }
                // The student client token becomes the join password in buildInitParam.
                roomToken = liveInfo.getSTUDENTCLIENTTOKEN();
            } else {
                roomNumber = bundle.getString("room_number", "");
                roomToken = bundle.getString("room_token", "");
                userId = bundle.getString("user_id", "");
                userName = bundle.getString("user_name", "");
            }
            mobile = bundle.getString("mobile", "");
            title=bundle.getString("title", "");
        }
    }

    /**
     * Sizes the video container to 4:3 of the screen width, e.g. 1080 px wide gives 810 px tall,
     * before joining.
     */
    private void initPlayer() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLiveContainer.getLayoutParams();
        layoutParams.height = (int) (getScreenWidth() * 0.75F);
        mLiveContainer.setLayoutParams(layoutParams);

        // The player must exist before initViews runs, since each fragment's setPlayer receives
        // this instance.
        player = new Player();

        joinLive();

    }

    /**
     * Also the reload target; starting the loading view first lets the join callbacks replace it
     * with completion or failure.
     */
    private void joinLive() {
        mLiveLoading.onLoadingStart();
        InitParam param = buildInitParam();
        player.join(this, param, playListener);
    }

    /**
     * Reads the current display, so after rotation it returns the new orientation's width.
     */
    private int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Builds the join parameters from the fields set by readIntentExtras, which must run first.
     * The user params go to the presenter only when a title was passed.
     */
    private InitParam buildInitParam() {
        InitParam param = new InitParam();
        param.setDomain("live-class.example");
        param.setNumber(roomNumber);
        param.setNickName(userName);
        param.setJoinPwd(roomToken);
        param.setServiceType(ServiceType.TRAINING);

        if (!TextUtils.isEmpty(title))
        {
            Map<String, Object> userParams = new HashMap<>();
            userParams.put("USER_ID",userId);
            userParams.put("USER_NAME",userName);
            userParams.put("ACTIVITY_MARK",roomNumber);
            userParams.put("MOBILE",mobile);
            // Tags the presenter's user params with the client platform string "android".
            userParams.put("DATA_SOURCE", "android");

            ((LivePresenter) presenter).setUserParams(userParams);
        }


        return param;
    }

    /**
     * Must run after initPlayer, because every fragment built here takes the player.
     */
    private void initViews() {
        initExpression();
        // A limit of 2 keeps all three pages attached, so switching tabs never destroys the chat
        // or answer fragment.
        mViewPager.setOffscreenPageLimit(2);

        docFragment = new DocFragment();
        docFragment.setPlayer(player);

        chatFragment = new ChatFragment();
        chatFragment.setPlayer(player);

        answerFragment = new AnswerFragment();
        answerFragment.setPlayer(player);

        fragments.add(docFragment);
        fragments.add(chatFragment);
        fragments.add(answerFragment);

        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mViewPager.setAdapter(adapter);
        mTabs.setViewPager(mViewPager);
        initTabs();

        // The video fragment replaces whatever occupies fl_tutoring_container and receives the
        // title argument when the intent carries one.
        LiveFragment fragment = new LiveFragment();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("title"))
        {
            Bundle temp=new Bundle();
            temp.putString("title", getIntent().getExtras().getString("title"));
            fragment.setArguments(temp);
        }
        fragment.setPlayer(player);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_tutoring_container, fragment).commit();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Remember the unsent text of the page being left
                if (currentPage == 1) {
                    editorTexts.put("editor_chat", TextUtils.isEmpty(mKeyboard.getEditor().getText().toString()) ? "" : mKeyboard.getEditor().getText().toString());
                } else if (currentPage == 2) {
                    editorTexts.put("editor_answer", TextUtils.isEmpty(mKeyboard.getEditor().getText().toString()) ? "" : mKeyboard.getEditor().getText().toString());
                }

                // Updated only after the old page's draft is saved, so the save above always uses
                // the page being left.
                currentPage = i;

                // The document page has no input, so the editor is hidden and the method returns
                // before it could be shown again.
                if (i == 0) {
                    mKeyboard.getEditorLayout().setVisibility(View.GONE);
                    return;
                } else if (i == 1) {
                    mKeyboard.getEditor().setHint("输入聊天内容");
                    setEditorSpanText(editorTexts.get("editor_chat"));
                    mKeyboard.getBtnEmoji().setVisibility(View.VISIBLE);
                } else {
                    mKeyboard.getEditor().setHint("有问题及时问老师");
                    setEditorPlainText(editorTexts.get("editor_answer"));
                    mKeyboard.getBtnEmoji().setVisibility(View.GONE);
                }
                mKeyboard.getEditorLayout().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mKeyboard.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace is trimmed before the text reaches the chat or answer fragment.
                sendMessage(mKeyboard.getEditor().getText().toString().trim());
            }
        });

        // Returning true consumes the dismiss gesture only while the keyboard is open, closing it
        // first.
        mLiveContentView.setOnKeyboardDismissListener(new KeyboardDismissListener() {
            @Override
            public boolean onDismiss() {
                if (mKeyboard.isKeyboardShow()) {
                    mKeyboard.reset();
                    return true;
                } else {
                    return false;
                }
            }
        });

    }

    private void initExpression() {
        ExpressionResource.initExpressionResource(this);
        mKeyboard.addFuncView(createExpressionView());
    }

    private void initTabs()
    {
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_NOEXPAND_SAME);
        mTabs.setDividerColor(android.R.color.transparent);
        mTabs.setIndicatorColor(Color.parseColor("#ffffff"));
        mTabs.setUnderlineColor(Color.TRANSPARENT);
        mTabs.setTextColorSelected(Color.parseColor("#ffffff"));
        mTabs.setTextColor(Color.parseColor("#707171"));
        mTabs.setTextSize(PXtoDPTools.sp2px(this,14));
    }

    /**
     * Hides the editor and tab area and stretches the container to the full screen height.
     */
    private void enterFullscreen() {
        mKeyboard.getEditor().setVisibility(View.GONE);
        llVideoView.setVisibility(View.GONE);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLiveContainer.getLayoutParams();
        layoutParams.height = getScreenHeight();
        mLiveContainer.setLayoutParams(layoutParams);
    }

    /**
     * Restores the editor, tabs and 4:3 height; the inverse of enterFullscreen.
     */
    private void exitFullscreen() {
        mKeyboard.getEditor().setVisibility(View.VISIBLE);
        llVideoView.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLiveContainer.getLayoutParams();
        layoutParams.height = (int) (getScreenWidth() * 0.75F);
        mLiveContainer.setLayoutParams(layoutParams);
    }

    protected LivePresenter newPresenter() {
        return new LivePresenter(this);
    }

    /**
     * Landscape goes full screen and any other orientation restores the portrait layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            enterFullscreen();
        } else {
            exitFullscreen();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutoring_live);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        readIntentExtras();
        mLiveLoading.setReloadListener(new IReloadListener() {
            @Override
            public void reload() {
                joinLive();
            }
        });
        initPlayer();
        initViews();
    }

    /**
     * The document view is released before the player leaves, while the player still exists.
     */
    @Override
    protected void onDestroy() {
        if (docFragment != null) {
            docFragment.releaseDoc();
        }
        if (player != null) {
            player.leave();
            player.release(this);
        }
        super.onDestroy();
    }

    /**
     * Back before joining finishes directly; in a free orientation it first forces portrait;
     * otherwise it asks for confirmation through the exit dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!joined) {
                super.finish();
                return true;
            }

            if (isFreeOrientation()) {
                // Forcing portrait triggers onConfigurationChanged, which calls exitFullscreen, so
                // back leaves full screen instead of the session.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                return true;
            }

            showExitDialog();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Any call to finish shows the confirmation dialog; the activity really closes only through
     * super.finish from the dialog or the unjoined back key.
     */
    @Override
    public void finish() {

        showExitDialog();

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("进入直播");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("进入直播");
        MobclickAgent.onResume(this);
    }

    /**
     * Unmutes video and audio only after onStop muted them.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mediaMuted) {
            mediaMuted = false;
            if (player != null) {
            	player.videoSet(false);
            	player.audioSet(false);
            }
        }
    }

    /**
     * Mutes the stream while the activity is not visible and records that in mediaMuted.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            mediaMuted = true;
            if (player != null) {
            	player.videoSet(true);
            	player.audioSet(true);
            }
        }
    }

    @Override
    public void getDataFail(String errorInfo) {

    }

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showLoading() {


    }

    @Override
    public void hideLoading() {


    }

    /**
     * True unless portrait has been locked, which after a landscape switch means the user is in
     * full screen.
     */
    private boolean isFreeOrientation(){
        return getRequestedOrientation() != ActivityInfo
                .SCREEN_ORIENTATION_SENSOR_PORTRAIT
                && getRequestedOrientation() != ActivityInfo
                .SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * The dialog is built once and reused, and the isShowing check keeps repeated back presses
     * from opening it twice.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new ExitLiveDialog(this);
            exitDialog.setOnDialogConfirmListener(new ExitLiveDialog.OnDialogConfirmListener() {
                @Override
                public void onConfirm() {
                    LiveTutoringLiveActivity.super.finish();
                }
            });
        }
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    @Override
    public void selectAvatar(String text, Drawable mImageDrawable) {
        // Inserts the emoticon as a span at the cursor rather than replacing the editor's text.
        mKeyboard.getEditor().getText().insert(mKeyboard.getEditor().getSelectionStart(), SpanResource.convetToSpan(text.toString(), getHostContext()));
    }

    /**
     * Builds the paged emoticon panel: one grid page per 36 emoticons and one indicator dot per
     * page, with the first dot highlighted.
     */
    protected View createExpressionView() {

        final View allExpressionView = LayoutInflater.from(this).inflate(R.layout
                .include_live_expression, null);

        final LinearLayout cimgLayout = (LinearLayout) allExpressionView.findViewById(R.id.chatexpressaddimg);
        final int num = SpanResource.getBrowMap(getHostContext()).keySet().toArray().length;
        // 36 expressions per page
        final int pageCount = num % 36 == 0 ? num / 36 : num / 36 + 1;
        ArrayList<View> viewPagerItemArray = new ArrayList<View>();
        // For 80 emoticons, pageCount is 80 / 36 + 1 = 3, giving three grid pages and three dots.
        for (int page = 0; page < pageCount; page++) {
            View viewPagerItem = LayoutInflater.from(getHostContext()).inflate(R.layout.chat_gridview_expression_layout, null);
            if (page < pageCount) {
                ImageView cimg = new ImageView(getHostContext());
                if (page == 0) {
                    cimg.setBackgroundResource(R.drawable.chat_viewpage_fource);
                } else {
                    cimg.setBackgroundResource(R.drawable.chat_viewpage_unfource);
                }

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                        .LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 10, 10, 10);
                cimg.setLayoutParams(layoutParams);
                cimgLayout.addView(cimg);
            }
            // page is always below pageCount, so i equals page; the grid covers i * 36 onward with
            // min(36, num - i * 36) items, e.g. page 2 of 80 starts at 72 and holds 8.
            final int i = page % pageCount;
            ExpressionGridAdapter adapterm = new ExpressionGridAdapter(this, this, i * 36, Math.min(36, num - i * 36));
            GridView allexpressionGrid = (GridView) viewPagerItem.findViewById(R.id.allexpressionGrid);
            allexpressionGrid.setAdapter(adapterm);
            viewPagerItemArray.add(viewPagerItem);
        }
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(viewPagerItemArray);
        ViewPager viewPager = (ViewPager) allExpressionView.findViewById(R.id.viewpager);
        viewPager.setVisibility(View.VISIBLE);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Highlights only the dot matching the selected page and clears the rest.
                for (int j = 0; j < cimgLayout.getChildCount(); j++) {
                    ImageView imageView = (ImageView) cimgLayout.getChildAt(j);
                    if (j == i % pageCount) {
                        imageView.setBackgroundResource(R.drawable.chat_viewpage_fource);
                    } else {
                        imageView.setBackgroundResource(R.drawable.chat_viewpage_unfource);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Hides the editor so the initial document page starts without input; onPageSelected shows
        // it again for the chat and answer pages.
        mKeyboard.getEditorLayout().setVisibility(View.GONE);
        return allExpressionView;
    }

}
