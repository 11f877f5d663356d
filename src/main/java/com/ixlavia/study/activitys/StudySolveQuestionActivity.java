/*
 * Builds a four-tab teacher question screen. onCreate inflates the layout, binds the views through
 * ButterKnife, tints the status bar and tells StudyManager the screen opened. It then calls
 * setupViewPager, which creates one StudySolveQuestionItemFragment per tab and passes each its tab
 * through the "fType" argument. The fragments and titles go to a TabPagerAdapter on the ViewPager,
 * which is linked to the TabPageIndicator. The right header icon opens StudyAddQuestionActivity
 * for a result, and onResume and onPause report page start and end to MobclickAgent under one page
 * name.
 */
package com.ixlavia.study.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.androidbase.widget.autofittext.AutofitTextView;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.TabPagerAdapter;
import com.ixlavia.study.manager.StudyManager;
import com.ixlavia.study.utils.TabIndicatorBinder;
import com.ixlavia.study.fragment.StudySolveQuestionItemFragment;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class StudySolveQuestionActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.tabsCourseData)
    TabPageIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.title)
    AutofitTextView title;
    @BindView(R.id.rightIcon)
    IconTextView rightIcon;

    /**
     * Filled only by setupViewPager, in the same order as the titles array, so index i holds both
     * tab i's fragment and its title.
     */
    private ArrayList<Fragment> questionFragments = new ArrayList<>();
    /**
     * Scratch value that each loop pass overwrites; after setupViewPager it holds 4, the last
     * tab's type.
     */
    private int fragmentType = 1;

    private void setupViewPager() {
        backLayout.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setText("C");
        title.setText("教师答疑");

        // The array size fixes the tab count at four, and each index 0 to 3 has a branch below, so
        // no title is left null.
        String[] titles = new String[4];
        for (int i = 0; i < titles.length; i++) {
            Bundle args;
            // The tab index maps to type index plus one; for example, i = 2 gives fType 3.
            if (i == 0) {
                titles[i] = "已解答";
                fragmentType = 1;
            } else if (i == 1) {
                titles[i] = "未解答";
                fragmentType = 2;
            } else if (i == 2) {
                titles[i] = "我的答疑";
                fragmentType = 3;
            } else if (i == 3) {
                titles[i] = "常见问题";
                fragmentType = 4;
            }

            // A new Bundle for each fragment, so each keeps its own fType value.
            args = new Bundle();
            args.putInt("fType", fragmentType);
            StudySolveQuestionItemFragment solveQuestionFragment = new StudySolveQuestionItemFragment();
            solveQuestionFragment.setArguments(args);
            questionFragments.add(solveQuestionFragment);
        }

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), questionFragments, titles);
        viewpager.setAdapter(pagerAdapter);
        // Linked after the adapter is set, so the indicator attaches to a pager that already has
        // its pages.
        indicator.setViewPager(viewpager);

        // Runs only after the indicator has its pager.
        loadTabData();

    }

    private void loadTabData() {
        new TabIndicatorBinder().bind(getHostContext(), indicator);
    }


    @OnClick({R.id.back_layout, R.id.rightIcon})
    public void onClick(View view) {
        // Both bound views route to this method, and the view id picks the action.
        if (view.getId() == R.id.back_layout) {
            finish();
        } else if (view.getId() == R.id.rightIcon) {
            StudyManager.getInstance().onAddQuestionOpen();
            // Request code 88 identifies this launch when its result comes back to the activity.
            startActivityForResult(new Intent(this, StudyAddQuestionActivity.class), 88);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_solve_question);
        // Must follow setContentView, because the views are looked up in the inflated layout;
        // setupViewPager depends on these fields being set.
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);

        StudyManager.getInstance().onSolveQuestionOpen();

        setupViewPager();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onResume, so the analytics start and end calls pair up.
        MobclickAgent.onPageEnd("教师答疑");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("教师答疑");
        MobclickAgent.onResume(this);
    }
}
