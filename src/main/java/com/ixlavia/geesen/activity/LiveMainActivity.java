/*
 * Home screen for live courses. On creation it copies the stored user name and the class,
 * term-course, course and user ids from preferences into AppConfig, then builds a three-tab pager.
 * Each tab is a TutoringFragment whose courseType argument (tutoring, notutor, tutorend) matches
 * by index the titles array, so the fragments list and the titles must keep the same length and
 * order. The tab indicator is attached to the pager and then styled. Pause and resume report page
 * timing to Umeng analytics.
 */
package com.ixlavia.geesen.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.androidbase.utils.PXtoDPTools;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.geesen.AppConfig;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.adapter.TabFragmentAdapter;
import com.ixlavia.geesen.fragment.TutoringFragment;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * *********************************************************
 *
 * @explain 直播首页
 * **********************************************************
 */

public class LiveMainActivity extends BaseActivity {
    @BindView(R.id.tabs)
    TabPageIndicator tabs;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.ll_back_icon)
    LinearLayout llBackIcon;

    /**
     * initViewPager appends to this list, so it must run only once per activity instance or tabs
     * would be duplicated.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index 0 pairs with courseType tutoring, 1 with notutor and 2 with tutorend.
     */
    private String[] titles = {"进行中", "待开始", "已结束"};

    private void initViewPager() {
        // Keeps one page on each side of the shown tab alive while swiping.
        mViewPager.setOffscreenPageLimit(1);
        tabs = (TabPageIndicator) findViewById(R.id.tabs);
        TutoringFragment fragment1 = new TutoringFragment();
        TutoringFragment fragment2 = new TutoringFragment();
        TutoringFragment fragment3 = new TutoringFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("courseType", "tutoring");
        fragment1.setArguments(bundle1);
        Bundle bundle2 = new Bundle();
        bundle2.putString("courseType", "notutor");
        fragment2.setArguments(bundle2);
        Bundle bundle3 = new Bundle();
        bundle3.putString("courseType", "tutorend");
        fragment3.setArguments(bundle3);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);

        // The adapter gets the fragments and titles together, and the pager has its adapter before
        // the indicator is attached to it.
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        tabs.setViewPager(mViewPager);

        initTabs();
    }

    private void initTabs() {
        tabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_NOSAME);
        tabs.setDividerColor(android.R.color.transparent);
        tabs.setIndicatorColor(Color.parseColor("#3392ff"));
        tabs.setUnderlineColor(Color.WHITE);
        tabs.setTextColorSelected(Color.parseColor("#3392ff"));
        tabs.setTextColor(Color.parseColor("#676767"));
        // The indicator takes a pixel size, so 14 sp is converted for the current screen density.
        tabs.setTextSize(PXtoDPTools.sp2px(this, 14));

    }

    /**
     * Bound to the back icon; closes this screen.
     */
    @OnClick(R.id.ll_back_icon)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_main);
        // Must follow setContentView so the annotated views exist when they are bound.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(LiveMainActivity.this, Color.parseColor("#3392ff"), 0);
        // AppConfig is filled before the tabs are built, so later readers of these static fields,
        // such as LiveTutorNumberActivity's request, see the stored values.
        AppConfig.userName = PreferencesUtils.getString(getHostContext(), "USER_NAME");
        AppConfig.classId = PreferencesUtils.getString(getHostContext(), "CLASS_ID");
        AppConfig.termCourseId = PreferencesUtils.getString(getHostContext(), "TERMCOURSE_ID");
        AppConfig.courseId = PreferencesUtils.getString(getHostContext(), "COURSE_ID");
        AppConfig.userId = PreferencesUtils.getString(getHostContext(), "USER_ID");
        initViewPager();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume so Umeng can measure the time spent on this page.
        MobclickAgent.onPageEnd("直播首页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, not only the first, so each return to this screen counts as
        // another event.
        MobclickAgent.onEvent(getHostContext(), "LiveEventID");
        MobclickAgent.onPageStart("直播首页");
        MobclickAgent.onResume(this);
    }
}
