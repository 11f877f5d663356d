package com.ixlavia.openuniversity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseFragment;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.androidbase.widget.CustomViewPager;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.UserSession;
import com.ixlavia.openuniversity.activitys.NoticeActivity;
import com.ixlavia.openuniversity.activitys.QuestionActivity;
import com.ixlavia.openuniversity.adapter.TabPagerAdapter;
import com.ixlavia.openuniversity.presenter.course.CoursePresenter;
import com.ixlavia.openuniversity.event.ChangeEvent;
import com.ixlavia.openuniversity.event.NoticeEvent;
import com.ixlavia.openuniversity.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the course study and total grade pages in a view pager, with a tab label for each, and
 * shows a badge when there are unread notices.
 */
public class StudyFragment extends BaseFragment {


    private View rootView;


    @BindView(R.id.txt_course_study)
    TextView mTxtCourseStudy;
    @BindView(R.id.txt_total_grade)
    TextView mTxtTotalGrade;
    @BindView(R.id.viewpager)
    CustomViewPager mViewpager;
    private TextView[] tabViews;

    /**
     * The unread count is stored per user under "USER_NOTICE_UNREAD_" plus the user id, the same
     * key onEvent(NoticeEvent) writes. The badge shows only for a count above zero. Nothing
     * happens before rootView exists.
     */
    private void updateNoticeBadge() {
        int noticeCount = PreferencesUtils.getInt(getContext(), "USER_NOTICE_UNREAD_" + UserSession.getInstance().getUser().getUSER_ID());

        if (noticeCount > 0 && rootView != null) {
            rootView.findViewById(R.id.btn_notice_new).setVisibility(View.VISIBLE);
        } else if (rootView != null) {
            rootView.findViewById(R.id.btn_notice_new).setVisibility(View.GONE);
        }
    }

    /**
     * currentPage must be 0 or 1, an index into tabViews, and setupViewPager must have run first.
     * Every tab is reset to wathet at 14sp, then the chosen tab is set to white at 16sp.
     */
    private void selectTab(int currentPage) {
        for (TextView textView : tabViews) {
            textView.setTextColor(getResources().getColor(R.color.wathet));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        tabViews[currentPage].setTextColor(getResources().getColor(R.color.white));
        tabViews[currentPage].setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

    }

    private void setupViewPager() {
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new CourseStudyFragment());
        adapter.addFragment(new TotalScoreFragment());
        // The limit equals the page count, 2, so both pages stay alive while switching tabs.
        mViewpager.setOffscreenPageLimit(adapter.getCount());
        mViewpager.setAdapter(adapter);
        // The order must match the adapter pages: index 0 is course study and index 1 is total
        // grade.
        tabViews = new TextView[]{mTxtCourseStudy, mTxtTotalGrade};
    }


    @OnClick({R.id.txt_course_study, R.id.txt_total_grade, R.id.question})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.question:

                openActivity(QuestionActivity.class);

                break;
            case R.id.txt_course_study:
                selectTab(0);
                mViewpager.setCurrentItem(0);
                break;
            case R.id.txt_total_grade:
                selectTab(1);
                mViewpager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view already built in an earlier call is reused. It is first detached from its old
        // parent, because a view with a parent cannot be added to another one. Binding and the
        // pager are not set up again, but the EventBus registration dropped in onDestroyView is
        // restored.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_study, container, false);
        // Binding must come before setupViewPager, which uses the bound pager and tab views.
        ButterKnife.bind(this, rootView);
        // 注册EventBus
        EventBus.getDefault().register(this);

        setupViewPager();

        rootView.findViewById(R.id.iv_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NoticeActivity.class);
                StudyFragment.this.startActivity(intent);
            }
        });
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解注册EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 解注册EventBus
        EventBus.getDefault().unregister(this);
    }


    /**
     * No thread mode is given, so this runs on the thread that posts the event. The position must
     * be 0 or 1.
     */
    @Subscribe
    public void onEvent(ChangeEvent event) {
        selectTab(event.getPosition());
        mViewpager.setCurrentItem(event.getPosition());

    }

    /**
     * 未读通知数量事件：保存数量并刷新提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeEvent event) {
        // Saving the count lets onResume restore the badge later without a new event.
        if (event != null) {
            PreferencesUtils.putInt(
                    getContext(),
                    "USER_NOTICE_UNREAD_" + UserSession.getInstance().getUser().getUSER_ID(),
                    event.getCount()
            );
            updateNoticeBadge();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        updateNoticeBadge();

        // Courses are loaded only when the current user has a non-empty id.
        if (!StringUtils.isEmpty(UserSession.getInstance().getUser().getUSER_ID()))
            new CoursePresenter(null).loadCourses(UserSession.getInstance().getUser().getUSER_ID());
    }


}
