/*
 * Shows course materials as swipeable tabbed pages, one per record returned by the presenter.
 * onCreate sets the layout and binds the views, then initViews asks the presenter to load the
 * data. Results come back through the CourseDataView callbacks: showLoading and hideLoading drive
 * a shared wait dialog, getDataFail shows an error toast, and showCourseData turns the list into
 * pages. showCourseData fills recordNames before loadPages runs, because loadPages passes that
 * array to the pager adapter as the tab titles.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.TabPagerAdapter;
import com.ixlavia.study.mvp.coursedata.CourseDataPresenter;
import com.ixlavia.study.mvp.coursedata.CourseDataView;
import com.ixlavia.study.bean.StudyCourseDataBean;
import com.ixlavia.study.utils.TabIndicatorBinder;
import com.ixlavia.study.fragment.StudyCourseDataItemFragment;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 课程资料
 */
public class StudyCourseDataActivity extends MvpActivity<CourseDataPresenter> implements CourseDataView{
    /**
     * Bound by ButterKnife.bind in onCreate and null before that call, so nothing may use these
     * views until then.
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
     * Reused across loads and cleared at the start of each loadPages, so a second result replaces
     * the pages instead of adding to them.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Tab titles kept in the same order as fragments; storeRecordNames replaces the whole array on
     * each load.
     */
    private String[] recordNames;

    /**
     * Created on the first showLoading and reused afterwards.
     */
    private WaitDialog waitDialog;

    @OnClick({R.id.back_layout})
    public void onClick(){
        finish();
    }

    /**
     * Builds one fragment per bean, giving each one its record HTML under the "strHtml" key. For
     * example, three beans give pages 0 to 2, titled recordNames[0] to recordNames[2].
     */
    private void loadPages(List<StudyCourseDataBean> courseDataBeans) {
        fragments.clear();
        int count = courseDataBeans.size();
        for (int i = 0; i < count; i++) {
            Bundle args = new Bundle();
            args.putString("strHtml", courseDataBeans.get(i).getRECORD_HTML());
            StudyCourseDataItemFragment itemFragment = new StudyCourseDataItemFragment();
            itemFragment.setArguments(args);
            fragments.add(itemFragment);
        }

        // The adapter is built from the recordNames array as it is now, so storeRecordNames must
        // already have run for this list.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, recordNames);
        mViewPager.setAdapter(adapter);
        // The indicator is attached only after the pager has its adapter, and it is styled
        // afterwards.
        indicator.setViewPager(mViewPager);
        setupIndicator();
    }

    private void storeRecordNames(List<StudyCourseDataBean> courseDataBeans) {
        int count = courseDataBeans.size();
        // The array is sized exactly to the list so that title indexes match page indexes.
        recordNames = new String[count];
        for (int i = 0; i < count; i++) recordNames[i] = courseDataBeans.get(i).getRECORD_NAME();
    }

    private void initViews() {
        // Keeps one page on each side of the visible page alive.
        mViewPager.setOffscreenPageLimit(1);
        // Starts the load; its results arrive later through showCourseData or getDataFail.
        presenter.loadCourseData();
        title.setText("课程资料");
    }

    private void setupIndicator() {
        TabIndicatorBinder binder = new TabIndicatorBinder();
        binder.bind(getHostContext(), indicator);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_course_data);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        // Binding must follow setContentView so the ids can be found, and it must come before
        // initViews, which uses mViewPager and title.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the "课程资料" analytics page that onResume starts, so each visible period is recorded
        // once.
        MobclickAgent.onPageEnd("课程资料");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("课程资料");
        MobclickAgent.onResume(this);
    }

    @Override
    protected CourseDataPresenter createPresenter() {
        return new CourseDataPresenter(this);
    }

    @Override
    public void showCourseData(List<StudyCourseDataBean> courseDataBeans) {
        // A null or empty list changes nothing, so any pages already shown stay in place.
        if (courseDataBeans != null) {
            if (courseDataBeans.size() > 0) {
                storeRecordNames(courseDataBeans);
                loadPages(courseDataBeans);
            }
        }
    }

    @Override
    public void showLoading() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this, R.style.WaitDialog);
            // Touching outside the dialog does not dismiss it; only hideLoading does.
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void getDataFail(String errMessage) {
        ToastTool.showToast(errMessage, ToastTool.Error);
    }
}
