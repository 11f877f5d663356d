/*
 * Home screen with a row of radio-button tabs above a FragmentTabHost whose pages come from
 * MainFragments.fragments. initTabs adds one tab per fragment class, tagged by its index, and
 * selects currentTab. A tab click maps the button id to an index, and selectTab clamps that index
 * and keeps the host and the radio group in step. On create it asks an UpdatePresenter to check
 * for updates, and on each resume it loads notices when a user ID is present. The back key needs
 * two presses within two seconds, after which the user is sent to the home screen.
 */
package com.ixlavia.openuniversity.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.openuniversity.MainFragments;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.UserSession;
import com.ixlavia.openuniversity.presenter.notice.NoticePresenter;
import com.ixlavia.openuniversity.presenter.update.UpdatePresenter;
import com.ixlavia.openuniversity.presenter.update.UpdateView;
import com.ixlavia.openuniversity.util.StringUtils;
import com.jaeger.library.StatusBarUtil;

public class MainActivity extends MvpActivity implements UpdateView {
    @BindView(R.id.tab_rg_menu)
    RadioGroup mTabRgMenu;
    @BindView(R.id.tab_study)
    BGABadgeRadioButton mTabStudy;
    @BindView(R.id.tab_exam)
    BGABadgeRadioButton mTabExam;
    @BindView(R.id.tab_live)
    BGABadgeRadioButton mTabLive;
    @BindView(R.id.tab_me)
    BGABadgeRadioButton mTabMe;
    @BindView(R.id.realtabcontent)
    FrameLayout mRealtabcontent;
    @BindView(R.id.ll_lgzz_main)
    LinearLayout mLlLgzzMain;



    FragmentTabHost tabHost;
    /**
     * Order matters: position i here must match the fragment class at tabClasses[i] and the index
     * that onClick gives the same id.
     */
    private int[] tabIds = {R.id.tab_study, R.id.tab_openclass,
            R.id.tab_exam, R.id.tab_live, R.id.tab_me};

    private final Class[] tabClasses = MainFragments.fragments;

    /**
     * Both hold the last clicked tab index, and currentTab also feeds the first selectTab call in
     * initTabs.
     */
    private int currentTab = 0,selectedTab=0;

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * hint.
     */
    private long lastBackPressTime;

    private void selectTab(int index) {
        // Clamps the index into the range of tabIds, so -1 becomes 0 and 7 becomes 4, and
        // tabIds[index] cannot go out of bounds.
        if (index < 0)
            index = 0;
        if (index >= tabIds.length)
            index = (tabIds.length - 1);
        tabHost.setCurrentTab(index);
        // Checking the radio button as well keeps the highlighted button in step with the page
        // shown.
        mTabRgMenu.check(tabIds[index]);
    }

    private void initTabs() {
        // The layout must hold the FragmentTabHost under android.R.id.tabhost, and setup must run
        // before addTab.
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, this.getSupportFragmentManager(),
                R.id.realtabcontent);
        // Tab tags and indicators are just "0", "1" and so on, so each tab is known only by its
        // position.
        for (int i = 0, len = tabClasses.length; i < len; i++) {
            // 实例化一个TabSpec,设置tab的名称和视图
            TabHost.TabSpec tabSpec = tabHost.newTabSpec("" + i).setIndicator("" + i);
            // 将Tab按钮添加进Tab选项卡中
            tabHost.addTab(tabSpec, tabClasses[i], null);

        }
        // Shows the first tab on launch, since currentTab starts at 0.
        selectTab(currentTab);
    }

    private void loadUserInfo(){
        ((UpdatePresenter) presenter).checkUpdate(getHostContext());
    }

    protected UpdatePresenter createUpdatePresenter(){return new UpdatePresenter(this);}

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ButterKnife.bind(this);
        initTabs();
        loadUserInfo();
        swipeBackLayout.setEdgeTrackingEnabled(0);
    }

    @Override
    protected Presenter createPresenter() {
        return createUpdatePresenter();
    }

    @OnClick
    public void onClick(View view) {
        // Maps each tab button to its position in tabIds, and any other id returns early so the
        // selection stays as it was.
        int category = 0;
        switch (view.getId()) {
            case R.id.tab_study:
                category = 0;
                break;
            case R.id.tab_openclass:
                category = 1;
                break;
            case R.id.tab_exam:
                category = 2;
                break;
            case R.id.tab_live:
                category = 3;
                break;
            case R.id.tab_me:
                category = 4;
                break;
            default:
                return;
        }
        this.currentTab = category;
        selectedTab = category;
        selectTab(currentTab);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10000 ms shows the hint and records the time; a second press at
            // 11500 ms is 1500 ms later, not over 2000, so the home screen opens. A gap of exactly
            // 2000 ms also counts as the second press.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出",Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Launching the home intent sends the app to the background rather than finishing
                // this activity.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            // Returning true consumes the back key in both branches, so the default handling that
            // would close the activity never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notices reload on every return to this screen, but only for a user whose ID is not
        // empty.
        if (!StringUtils.isEmpty(UserSession.getInstance().getUser().getUSER_ID()))
            new NoticePresenter(null).loadNotices(UserSession.getInstance().getUser().getUSER_ID());
    }
}
