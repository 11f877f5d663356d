/*
 * Screen that shows a case study (title, rich-text body, question and requirement) above a
 * three-tab pager of analysis pages. onCreate reads ActId, ActType, TaskId and OpenType from the
 * launching intent's extras. It builds the pager from createFragments and asks
 * CaseAnalysisPresenter to load the case. The presenter answers through onAnalyseLoaded, which
 * fills the case views via bindCase, and through the loading and failure methods of
 * CaseAnalysisView. tabTitles and the fragment list are both indexed by page position, so they
 * must stay in the same order and length.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.androidbase.widget.autofittext.AutofitTextView;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyCaseAnalyseBean;
import com.ixlavia.study.bean.StudyCaseBean;
import com.ixlavia.study.fragment.caseanalysis.StudyCaseEssenceFragment;
import com.ixlavia.study.fragment.caseanalysis.StudyCaseMyAnalyseFragment;
import com.ixlavia.study.fragment.caseanalysis.StudyCaseStudentFragment;
import com.ixlavia.study.mvp.caseanalysis.CaseAnalysisPresenter;
import com.ixlavia.study.mvp.caseanalysis.CaseAnalysisView;
import com.ixlavia.study.utils.TabIndicatorBinder;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

public class StudyCaseAnalysisActivity extends MvpActivity<CaseAnalysisPresenter> implements CaseAnalysisView {

    @BindView(R.id.caseTitle)
    TextView caseTitle;
    @BindView(R.id.caseContent)
    TextView caseContent;
    @BindView(R.id.caseQuestionTitle)
    TextView caseQuestionTitle;
    @BindView(R.id.caseQuestionContent)
    TextView caseQuestionContent;
    @BindView(R.id.commentReq)
    TextView commentReq;
    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;

    /**
     * Tab的title
     */
    private final String[] tabTitles = new String[]{
            "我的分析",
            "精华分析",
            "学员分析",
    };
    @BindView(R.id.title)
    AutofitTextView title;

    /**
     * These four values are copied from the intent once in onCreate and passed both to the
     * presenter and into each fragment's arguments. createFragments reads them, so it must run
     * after they are assigned.
     */
    private String actId;
    private String actType;
    private String taskId;
    /**
     * Only the first tab's fragment receives this value. Bundle.getInt yields 0 when the extra is
     * absent.
     */
    private int openType;
    private WaitDialog loadingDialog;

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new WaitDialog(StudyCaseAnalysisActivity.this, R.style.WaitDialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, ToastTool.Error);
    }

    @Override
    protected CaseAnalysisPresenter createPresenter() {
        return newPresenter();
    }

    protected CaseAnalysisPresenter newPresenter() {
        return new CaseAnalysisPresenter(this);
    }

    @OnClick(R.id.back_layout)
    public void onClick() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_caseanalysis);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ButterKnife.bind(this);

        // The launching intent must carry extras, because getExtras() is dereferenced directly. A
        // missing string extra comes back as null.
        actId = getIntent().getExtras().getString("ActId");
        actType = getIntent().getExtras().getString("ActType");
        taskId = getIntent().getExtras().getString("TaskId");
        openType = getIntent().getExtras().getInt("OpenType");

        // The pager is built first, so the tabs exist while the case request is in flight; both
        // steps rely on the ids read just above.
        setupViewPager();
        requestAnalysis();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("案例分析");
        MobclickAgent.onPause(this);

    }

    private void requestAnalysis() {
        presenter.loadCaseAnalysis(taskId, actId, actType);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("案例分析");
        MobclickAgent.onResume(this);
    }

    private void setupViewPager() {
        CaseAnalysisPagerAdapter caseAnalysisPagerAdapter = new CaseAnalysisPagerAdapter(getSupportFragmentManager(), createFragments());
        viewpager.setAdapter(caseAnalysisPagerAdapter);
        indicator.setViewPager(viewpager);
        //渲染下划指示条
        new TabIndicatorBinder().bind(this, indicator);
    }

    @Override
    public void onAnalyseLoaded(StudyCaseAnalyseBean data) {
        // With a null response, bindCase never runs, so the title is not set and backLayout keeps
        // the visibility given by the layout.
        if (data != null) {
            bindCase(data.getMap());
        }
    }

    /**
     * Each case field is written only when non-null, so a missing field keeps whatever the layout
     * shows. Body and question are rendered as rich text rather than plain text. The screen title
     * comes from the intent's "Title" extra, and the back button is made visible even when map is
     * null.
     */
    private void bindCase(StudyCaseBean map) {
        if (map != null) {
            caseQuestionTitle.setText("结合以上案例谈谈您对以下问题的看法：");
            if (map.getCASE_TITLE() != null) {
                caseTitle.setText(map.getCASE_TITLE());
            }
            if (map.getCASE_CONTENT() != null) {
                RichText.from(map.getCASE_CONTENT()).into(caseContent);
            }
            if (map.getCASE_QA() != null) {
                RichText.from(map.getCASE_QA()).into(caseQuestionContent);
            }
            if (map.getACT_REQUIRE_MESSAGE() != null) {
                // The requirement message is shown after a fixed label prefix.
                commentReq.setText("要求：" + map.getACT_REQUIRE_MESSAGE());
            }
        }
        title.setText(getIntent().getExtras().getString("Title"));
        backLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Serves the three prebuilt fragments by position. FragmentStatePagerAdapter may destroy and
     * restore the state of off-screen pages, but getItem always returns the same instances from
     * the list.
     */
    class CaseAnalysisPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The empty list is only an initial value; the constructor replaces it with the list
         * passed in.
         */
        List<Fragment> fragments = new ArrayList<>();

        public CaseAnalysisPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes tabTitles by the same position as fragments, so a fourth fragment would go
            // past the three titles.
            return tabTitles[position];
        }
    }

    /**
     * Each fragment gets its own Bundle with the same ids; only the first also gets OpenType. The
     * order of the add calls below sets the tab order, which must match tabTitles.
     */
    public List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        /**
         * 我的分析
         */
        StudyCaseMyAnalyseFragment caseMyAnalyseFragment = new StudyCaseMyAnalyseFragment();
        //传递数据
        Bundle bundle = new Bundle();
        bundle.putString("ActId", actId);
        bundle.putString("ActType", actType);
        bundle.putString("TaskId", taskId);
        bundle.putInt("OpenType", openType);
        caseMyAnalyseFragment.setArguments(bundle);
        /**
         * 精华分析
         */
        StudyCaseEssenceFragment caseEssenceFragment = new StudyCaseEssenceFragment();
        //传递数据
        Bundle bundle2 = new Bundle();
        bundle2.putString("ActId", actId);
        bundle2.putString("ActType", actType);
        bundle2.putString("TaskId", taskId);
        caseEssenceFragment.setArguments(bundle2);
        /**
         * 学员分析
         */
        StudyCaseStudentFragment caseStudentFragment = new StudyCaseStudentFragment();
        //传递数据
        Bundle bundle3 = new Bundle();
        bundle3.putString("ActId", actId);
        bundle3.putString("ActType", actType);
        bundle3.putString("TaskId", taskId);
        caseStudentFragment.setArguments(bundle3);

        fragments.add(caseMyAnalyseFragment);
        fragments.add(caseEssenceFragment);
        fragments.add(caseStudentFragment);
        return fragments;
    }

}
