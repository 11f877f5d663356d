package com.ixlavia.openuniversity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseFragment;
import com.ixlavia.androidbase.BaseListFragment;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.androidbase.widget.CustomViewPager;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.UserSession;
import com.ixlavia.openuniversity.activitys.NoticeActivity;
import com.ixlavia.openuniversity.adapter.TabPagerAdapter;
import com.ixlavia.openuniversity.presenter.course.CoursePresenter;
import com.ixlavia.openuniversity.event.ChangeEvent;
import com.ixlavia.openuniversity.event.NoticeEvent;
import com.ixlavia.openuniversity.presenter.notice.NoticePresenter;
import com.ixlavia.openuniversity.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenCourseFragment extends BaseFragment {

  @BindView(R.id.txt_course_study)
  TextView mTxtCourseStudy;
  @BindView(R.id.txt_total_grade)
  TextView mTxtTotalGrade;
  @BindView(R.id.viewpager)
  CustomViewPager mViewpager;

  private View rootView;
  private TextView[] tabViews;

  /**
   * 更新消息角标显示状态
   */
  private void updateNoticeBadge() {
    int unread = PreferencesUtils.getInt(getContext(),
        "USER_NOTICE_UNREAD_" + UserSession.getInstance().getUser().getUSER_ID());
    if (unread > 0) {
      if (rootView == null)
        return;
      rootView.findViewById(R.id.btn_notice_new).setVisibility(View.VISIBLE);
    } else {
      if (rootView == null)
        return;
      rootView.findViewById(R.id.btn_notice_new).setVisibility(View.GONE);
    }
  }

  /**
   * 高亮显示指定的tab
   * @param position 下标
   */
  private void highlightTab(int position) {
    for (TextView tab : tabViews) {
      tab.setTextColor(getResources().getColor(R.color.wathet));
      tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }
    tabViews[position].setTextColor(getResources().getColor(R.color.white));
    tabViews[position].setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
  }

  /**
   * 初始化主页面的ViewPager，将其与对应的Fragment关联即可
   */
  private void setupViewPager() {
    final TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
    adapter.addFragment(new OpenCourseListFragment());
    adapter.addFragment(new StudyRecordsListFragment());
    mViewpager.setOffscreenPageLimit(adapter.getCount());
    mViewpager.setAdapter(adapter);

    tabViews = new TextView[] { mTxtCourseStudy, mTxtTotalGrade };
    mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        BaseListFragment fragment = (BaseListFragment)adapter.getItem(position);
        fragment.hideKeyboard();
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }

  @OnClick({ R.id.txt_course_study, R.id.txt_total_grade })
  public void onClick(View view) {
    int index = 0;
    switch (view.getId()) {
      case R.id.txt_course_study:
        index = 0;
        break;
      case R.id.txt_total_grade:
        index = 1;
        break;
      default:
        return;
    }

    highlightTab(index);
    mViewpager.setCurrentItem(index);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (rootView != null) {
      ViewGroup parent = (ViewGroup)rootView.getParent();
      if (parent != null) {
        parent.removeView(rootView);
      }
      if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this);
      }
      return rootView;
    }

    rootView = inflater.inflate(R.layout.fragment_open_course, container, false);
    ButterKnife.bind(this, rootView);
    EventBus.getDefault().register(this);
    setupViewPager();

    rootView.findViewById(R.id.iv_notice).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(getContext(), NoticeActivity.class);
        startActivity(intent);
      }
    });

    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe()
  public void onEvent(ChangeEvent event) {
    highlightTab(event.getPosition());
    mViewpager.setCurrentItem(event.getPosition());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(NoticeEvent event) {
    if (event != null) {
      // 刷新未读消息数量
      PreferencesUtils.putInt(getContext(),
          "USER_NOTICE_UNREAD_" + UserSession.getInstance().getUser().getUSER_ID(), event.getCount());
      updateNoticeBadge();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    updateNoticeBadge();

    if(!StringUtils.isEmpty(UserSession.getInstance().getUser().getUSER_ID())){
      new NoticePresenter(null).loadNotices(UserSession.getInstance().getUser().getUSER_ID());
    }

    if (!StringUtils.isEmpty(UserSession.getInstance().getUser().getUSER_ID())) {
      new CoursePresenter(null).syncStudyScore(UserSession.getInstance().getUser().getUSER_ID());
    }
  }
}
