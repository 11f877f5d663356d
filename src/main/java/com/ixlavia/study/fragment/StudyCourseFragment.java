/*
 * Hosts the study screen. On first view creation it asks a PeriodPresenter for course periods and
 * turns the reply into one swipeable tab per period. Each period becomes a StudyChannelBean. The
 * channel names become tab titles, and each channel's id and flag become the arguments of a
 * StudyCourseItemFragment page inside the ViewPager. A null or empty period list shows a
 * one-button dialog instead, and that button closes the host activity. The back button posts a
 * MonitorLogoutEvent on the default EventBus and finishes the activity. The root view is cached,
 * so later onCreateView calls reuse it rather than reload.
 */
package com.ixlavia.study.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpFragment;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.TabPagerAdapter;
import com.ixlavia.study.bean.StudyChannelBean;
import com.ixlavia.study.bean.StudyCoursePeriodBean;
import com.ixlavia.study.event.MonitorLogoutEvent;
import com.ixlavia.study.manager.StudyManager;
import com.ixlavia.study.period.CourseView;
import com.ixlavia.study.period.PeriodPresenter;
import com.ixlavia.study.utils.TabIndicatorBinder;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StudyCourseFragment extends MvpFragment implements CourseView {

    /**
     * These four views are assigned by the ButterKnife binding in onCreateView and are null until
     * then.
     */
    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;
    /**
     * Kept across onCreateView calls so the view hierarchy, the pager and the loaded periods
     * survive a view recreation.
     */
    private View rootView;

    private WaitDialog waitDialog;
    /**
     * Filled by showPeriods. The titles and fragments are derived from it in the same index order,
     * so tab i, title i and page i all describe channel i.
     */
    private List<StudyChannelBean> channels = new ArrayList<>();
    private String[] titles;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private void initViews() {

        // Keeps one page on each side of the visible one alive, so swiping to a neighbouring tab
        // does not recreate its item fragment.
        mViewPager.setOffscreenPageLimit(1);

        ((PeriodPresenter) presenter).loadPeriods();

        title.setText("学习");
    }

    /**
     * Copies each channel name into a fresh array. It must run before setupPager, because the
     * adapter is given this array.
     */
    private void buildTitles() {
        int size = channels.size();
        titles = new String[size];
        for (int i = 0; i < size; i++) {
            titles[i] = channels.get(i).getName();
        }
    }

    /**
     * Clears the page list, then creates one StudyCourseItemFragment per channel. Each carries the
     * PeriodId and Flg keys that the page reads in its own onCreateView. The child fragment
     * manager is used because the pages live inside this fragment. The indicator is attached only
     * after the adapter is set, so it can read the titles.
     */
    private void setupPager() {
        fragments.clear();
        int size = channels.size();
        for (int i = 0; i < size; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("PeriodId", channels.get(i).getId());
            bundle.putString("Flg", channels.get(i).getFlg());
            StudyCourseItemFragment fragment = new StudyCourseItemFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        indicator.setViewPager(mViewPager);

        bindIndicator();
    }

    private void bindIndicator() {
        TabIndicatorBinder binder = new TabIndicatorBinder();
        binder.bind(getContext(), indicator);
    }

    /**
     * Posts a MonitorLogoutEvent on the default EventBus, then finishes the host activity.
     */
    @OnClick({R.id.back_layout})
    public void onClick() {
        EventBus.getDefault().post(new MonitorLogoutEvent());
        getActivity().finish();
    }

    @Override
    protected PeriodPresenter createPresenter() {
        return new PeriodPresenter(this);
    }

    @Override
    public void showPeriods(List<StudyCoursePeriodBean> list) {

        // A null or empty result leaves the pager without pages. The dialog's only button
        // dismisses it and finishes the host activity, so the user does not stay on an empty
        // screen.
        if (list == null || list.size() <= 0) {
            final NormalDialog dialog = new NormalDialog(getActivity());
            dialog.content("暂无学习内容，请联系班主任").btnNum(1).btnText("返回").show();
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                    getActivity().finish();
                }
            });
        } else {
            // Each period maps to one channel holding its id, name and flag. For example, three
            // periods give three channels, three titles and three pages.
            for (int i = 0; i < list.size(); i++) {
                StudyChannelBean channelBean = new StudyChannelBean();
                channelBean.setId(list.get(i).getPERIOD_ID());
                channelBean.setName(list.get(i).getPERIOD_NAME());
                channelBean.setFlg(list.get(i).getPERIOD_FLG());
                channels.add(channelBean);
            }

            buildTitles();

            setupPager();
        }
    }

    @Override
    public void getDataFail(String message) {
        // A failed load only shows an error toast; the pager keeps whatever it already had.
        ToastTool.showToast(message, ToastTool.Error);
    }

    @Override
    public void showLoading() {

        // The wait dialog is created on first use and reused afterwards. Touches outside it do not
        // close it.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(getActivity(), R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();

    }

    @Override
    public void hideLoading() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A View can have only one parent, so a reused root is detached from its previous
        // container before it is returned again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // This runs once per fragment instance, before inflation and the first period load.
            StudyManager.getInstance().init();
            rootView = inflater.inflate(R.layout.study_fragment_course, container, false);
            ButterKnife.bind(this, rootView);

            initViews();
        }

        return rootView;
    }

}
