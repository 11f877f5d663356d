/*
 * Runs a paged questionnaire. The extras supply the activity, task and type ids plus the
 * post-submit mode, and the presenter loads the topics with them. showTopics builds one page per
 * radio, checkbox or question topic, giving each its topic and a new answer holder, which is also
 * stored in checkedBeans. The previous and next buttons move currentPosition through the pager; on
 * the last page the next button carries the submit label and sends all answer holders to the
 * presenter. After a successful submit, an event chosen by openType is posted and the result
 * screen opens with the same ids.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseLazyFragment;
import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.CustomViewPager;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.questionnaire.QuestionnairePagerAdapter;
import com.ixlavia.study.bean.StudyQuestionNairesCheckedBean;
import com.ixlavia.study.bean.StudyQuestionNairesTopicOptBean;
import com.ixlavia.study.event.StudyRefreshEvent;
import com.ixlavia.study.event.StudyVideoActFinishEvent;
import com.ixlavia.study.fragment.questionnaires.StudyQuestionNairesCheckboxFragment;
import com.ixlavia.study.fragment.questionnaires.StudyQuestionNairesQuestionFragment;
import com.ixlavia.study.fragment.questionnaires.StudyQuestionNairesRadioFragment;
import com.ixlavia.study.presenter.questionnaire.QuestionnairePresenter;
import com.ixlavia.study.presenter.questionnaire.QuestionnaireView;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StudyQuestionNairesActivity extends MvpActivity implements QuestionnaireView {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;

    @OnClick(R.id.back_layout)
    public void onClick() {
        finish();
    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R.id.lastBtn)
    Button lastBtn;
    @BindView(R.id.nextBtn)
    Button nextBtn;

    /**
     * fragments and checkedBeans grow together, one entry each per recognized topic, so index i in
     * both lists refers to the same topic.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<StudyQuestionNairesCheckedBean> checkedBeans = new ArrayList<>();
    private WaitDialog waitDialog;

    private String actId, actType, taskId;

    /**
     * Index of the page the buttons drive; only the button handler changes it, and showCurrentPage
     * moves the pager to it.
     */
    private int currentPosition = 0;
    /**
     * 提交成功后发出的事件：1 StudyRefreshEvent，2 StudyVideoActFinishEvent
     */
    private int openType;

    private void initViews() {
        // Keeps one page on each side of the current one alive.
        viewpager.setOffscreenPageLimit(1);
        title.setText("问卷调查");
    }

    /**
     * A missing "OpenType" reads as 0, which matches neither branch in showSubmitSuccess, so no
     * event is posted. The load is requested immediately with the three ids, in the order actId,
     * taskId, actType.
     */
    private void readIntentArgs() {
        Bundle bundle = getIntent().getExtras();
        actId = bundle.getString("ActId");
        actType = bundle.getString("ActType");
        taskId = bundle.getString("TaskId");
        openType = bundle.getInt("OpenType");
        ((QuestionnairePresenter) presenter).loadQuestionnaire(actId, taskId, actType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_questionnaires);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ButterKnife.bind(this);
        initViews();
        readIntentArgs();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("问卷调查");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("问卷调查");
        MobclickAgent.onResume(this);
    }

    private boolean hasPreviousPage() {
        // Reads the pager's current item rather than currentPosition.
        return viewpager.getCurrentItem() != 0;
    }

    private boolean hasNextPage() {
        // Example: with 3 pages, current item 2 equals 3 - 1, so there is no next page.
        return viewpager.getCurrentItem() != fragments.size() - 1;
    }

    /**
     * Only switches the label to submit when the last page is reached; going back restores the
     * next label in onClick. With a single topic, the first page shown already carries the submit
     * label.
     */
    private void showCurrentPage() {

        viewpager.setCurrentItem(currentPosition);
        if (currentPosition == fragments.size() - 1) {
            nextBtn.setText("提交");
        }

    }

    private void submitAnswers() {
        ((QuestionnairePresenter) presenter).submitAnswers(actId, taskId, checkedBeans);
    }


    @Override
    public void showTopics(List<StudyQuestionNairesTopicOptBean> resultBeans) {
        if (resultBeans != null && resultBeans.size() != 0) {
            for (StudyQuestionNairesTopicOptBean subTopicOptBean : resultBeans) {
                BaseLazyFragment lazyFragment;
                StudyQuestionNairesCheckedBean checkedBean;
                // The type string selects the fragment class. Any other value leaves both locals
                // null, so that topic gets no page and no answer holder.
                switch (subTopicOptBean.getTopic().getMap().getSUBJECT_TYPE()) {//radio：单选；checkbox：多选；question：问答
                    case "radio":
                        checkedBean = new StudyQuestionNairesCheckedBean();
                        lazyFragment = new StudyQuestionNairesRadioFragment();
                        Bundle bundleR = new Bundle();
                        bundleR.putParcelable("TopicBean", subTopicOptBean);
                        bundleR.putParcelable("CheckedBean", checkedBean);
                        lazyFragment.setArguments(bundleR);
                        break;
                    case "checkbox":
                        checkedBean = new StudyQuestionNairesCheckedBean();
                        lazyFragment = new StudyQuestionNairesCheckboxFragment();
                        Bundle bundleC = new Bundle();
                        bundleC.putParcelable("TopicBean", subTopicOptBean);
                        bundleC.putParcelable("CheckedBean", checkedBean);
                        lazyFragment.setArguments(bundleC);
                        break;
                    case "question":
                        checkedBean = new StudyQuestionNairesCheckedBean();
                        lazyFragment = new StudyQuestionNairesQuestionFragment();
                        Bundle bundleQ = new Bundle();
                        bundleQ.putParcelable("TopicBean", subTopicOptBean);
                        bundleQ.putParcelable("CheckedBean", checkedBean);
                        lazyFragment.setArguments(bundleQ);
                        break;
                    default:
                        lazyFragment = null;
                        checkedBean = null;
                        break;
                }

                if (lazyFragment != null) {
                    fragments.add(lazyFragment);
                    checkedBeans.add(checkedBean);
                }
            }

            // The adapter is built only after the loop so it sees the full list. With null or
            // empty results nothing is built and the pager gets no adapter.
            QuestionnairePagerAdapter pagerAdapter = new QuestionnairePagerAdapter(getSupportFragmentManager(), fragments);
            viewpager.setAdapter(pagerAdapter);
            // Shows page 0, and sets the submit label at once if there is only one page.
            showCurrentPage();
        }
    }

    @Override
    protected QuestionnairePresenter newPresenter() {
        return new QuestionnairePresenter(this);
    }

    @Override
    public void showSubmitSuccess() {
        if (openType == 1) {
            EventBus.getDefault().post(new StudyRefreshEvent());
        } else if (openType == 2) {
            EventBus.getDefault().post(new StudyVideoActFinishEvent());
        }

        // The result screen gets the same three ids so it can load results for this questionnaire.
        Bundle bundle = new Bundle();
        bundle.putString("ActId", actId);
        bundle.putString("ActType", actType);
        bundle.putString("TaskId", taskId);
        openActivity(StudyQuestionNairesResultActivity.class, bundle);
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
     * On the next button the label is checked before hasNextPage, so a tap on the last page
     * submits instead of showing the no-next toast. Example: with 3 pages at index 2 and the
     * submit label showing, tapping previous moves to index 1 and restores the next label.
     */
    @OnClick({R.id.lastBtn, R.id.nextBtn})
    public void onClick(View view) {
        String nextPageMethod;

        if (view.getId() == R.id.lastBtn) {
            if (hasPreviousPage()) {
                currentPosition--;
                showCurrentPage();
                if (nextBtn.getText().toString().equals("提交")) {
                    nextBtn.setText("下一题");
                }
                return;
            }
            // Reached only when no earlier page exists; the message falls through to the shared
            // toast at the end.
            nextPageMethod = "没有上一题了";
        } else if (view.getId() == R.id.nextBtn) {
            if (nextBtn.getText().toString().equals("提交")) {
                submitAnswers();
                return;
            }

            if (hasNextPage()) {
                currentPosition++;
                showCurrentPage();
                return;
            }
            nextPageMethod = "没有下一题了";
        } else {
            // Any other view id is ignored without a toast.
            return;
        }
        ToastTool.showToast(nextPageMethod, ToastTool.Common);
    }

}
