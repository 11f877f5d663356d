/*
 * Shows the results of a questionnaire. The ids from the extras go to the presenter, which returns
 * each topic's results and a participant count through showResults. Question-type topics are
 * dropped, and each remaining topic gets its own result fragment in a swipeable pager, with the
 * count shown in a header line. The inner pager adapter serves fragments directly from the
 * activity's list.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyQuestionNairesTopicOptBean;
import com.ixlavia.study.fragment.questionnaires.StudyQuestionNairesResultFragment;
import com.ixlavia.study.mvp.questionnairesresult.StudyQuestionNairesResultPresenter;
import com.ixlavia.study.mvp.questionnairesresult.StudyQuestionNairesResultView;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class StudyQuestionNairesResultActivity extends MvpActivity implements StudyQuestionNairesResultView {


    @BindView(R.id.back_layout)
    LinearLayout backLayout;

    @OnClick(R.id.back_layout)
    public void onClick() {
        finish();
    }

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.personNum)
    TextView personNum;

    private WaitDialog waitDialog;

    /**
     * Shared by reference with the pager adapter and filled in showResults.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private void initView() {
        viewPager.setOffscreenPageLimit(1);
        title.setText("结果");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_questionnaires_result);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        initView();
        // The extras must carry ActId, ActType and TaskId. They are passed to loadResults in the
        // order actId, taskId, actType, the same order the questionnaire screen uses when loading.
        Bundle bundle = getIntent().getExtras();
        String actId = bundle.getString("ActId");
        String actType = bundle.getString("ActType");
        String taskId = bundle.getString("TaskId");

        ((StudyQuestionNairesResultPresenter) presenter).loadResults(actId, taskId, actType);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("问卷调查结果页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("问卷调查结果页");
        MobclickAgent.onResume(this);
    }

    @Override
    public void showResults(List<StudyQuestionNairesTopicOptBean> topicOptBeanList, String personNumtxt) {
        // Example: a count of "12" yields "共12人参与，结果如下(左右滑动查看)：" in the header.
        personNum.setText("共" + personNumtxt + "人参与" + "，结果如下(左右滑动查看)：");
        List<StudyQuestionNairesTopicOptBean> results = new ArrayList<>();//不包含问答题

        //去除问答题
        for (StudyQuestionNairesTopicOptBean subTopicOptBean : topicOptBeanList) {
            // Keeps every topic whose type is not "question", including unrecognized types,
            // whereas the questionnaire screen skips unknown types.
            if (!subTopicOptBean.getTopic().getMap().getSUBJECT_TYPE().equals("question")) {//radio：单选；checkbox：多选；question：问答
                results.add(subTopicOptBean);
            }
        }

        // Pages are appended to the field list, so each call to showResults adds its pages after
        // any already present.
        for (StudyQuestionNairesTopicOptBean result : results) {
            StudyQuestionNairesResultFragment lazyFragment = new StudyQuestionNairesResultFragment();
            Bundle bundleR = new Bundle();
            bundleR.putParcelable("TopicBean", result);
            lazyFragment.setArguments(bundleR);
            fragments.add(lazyFragment);
        }

        // Setting the adapter after the list is filled lets getCount report the final number of
        // result pages.
        StudyQuestionNairesPagerAdapter pagerAdapter = new StudyQuestionNairesPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

    }


    @Override
    protected StudyQuestionNairesResultPresenter newPresenter() {
        return new StudyQuestionNairesResultPresenter(this);
    }

    @Override
    public void getDataFail(String errorCode) {
        ToastTool.showToast(errorCode, ToastTool.Error);
    }

    @Override
    public void showLoading() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this, R.style.WaitDialog);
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

    /**
     * Holds the same list the activity fills. FragmentPagerAdapter calls getItem only when it has
     * no fragment yet for a position, so each stored fragment is handed out at most once per
     * position.
     */
    class StudyQuestionNairesPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public StudyQuestionNairesPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            // Returns 0 when every topic was a question, leaving the pager empty below the header.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
