/*
 * Turns the intent's StudyPracticeBean and integrated list into one page per question, handing
 * each page a new answer bean that is also appended to checkedList, so page i and checkedList
 * entry i belong to the same question. A StudyPracticeTopicEvent from the bus moves the pager on
 * by one page. Past the last page, review mode closes the screen; otherwise checkedList goes out
 * as JSON through ExamSubmitPresenter, and onSubmitResult posts an event chosen by openType before
 * opening the result screen. After recreation, the beans of restored pages replace the new ones in
 * checkedList.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.CustomViewPager;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyExamSubmitAnsResultBean;
import com.ixlavia.study.bean.StudyIntegratedBean;
import com.ixlavia.study.bean.StudyPracticeBean;
import com.ixlavia.study.bean.StudyPracticeSubmitBean;
import com.ixlavia.study.bean.StudySubjectBean;
import com.ixlavia.study.bean.StudyTopicInfoMapBean;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;
import com.ixlavia.study.event.StudyPracticeTopicEvent;
import com.ixlavia.study.event.StudyRefreshEvent;
import com.ixlavia.study.event.StudyVideoActFinishEvent;
import com.ixlavia.study.examsubmit.ExamSubmitPresenter;
import com.ixlavia.study.examsubmit.ExamSubmitView;
import com.ixlavia.study.fragment.practice.StudyPracticeCheckBoxFragment;
import com.ixlavia.study.fragment.practice.StudyPracticeFillFragment;
import com.ixlavia.study.fragment.practice.StudyPracticeIntegratedFragment;
import com.ixlavia.study.fragment.practice.StudyPracticePullFragment;
import com.ixlavia.study.fragment.practice.StudyPracticeQuestionFragment;
import com.ixlavia.study.fragment.practice.StudyPracticeRadioFragment;
import com.ixlavia.study.fragment.practice.StudyPracticeWhetherFragment;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Practice screen: one page per question, each checked on its own page ("核对答案") before
 * "下一题" moves on. After the last page the answers are submitted and the result screen opens.
 * With isShowAns the pages show the stored answers and the last "下一题" just closes.
 */
public class StudyPracticeDoActivity extends MvpActivity<ExamSubmitPresenter> implements ExamSubmitView {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.topicNum)
    TextView topicNum;
    @BindView(R.id.ansCardLayout)
    LinearLayout ansCardLayout;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;

    private StudyPracticeBean practiceBean;
    private ArrayList<StudyIntegratedBean> integratedList;
    /**
     * Read from the extras in onCreate. After a successful submit all five are passed unchanged to
     * the result screen; actId and taskId are also sent with the answers.
     */
    private String actId, taskId, actType, titleText, progress;
    /**
     * After a successful submit, 1 posts StudyRefreshEvent and 2 posts StudyVideoActFinishEvent.
     * Any other value, including the default 0 when the extra is absent, posts nothing.
     */
    private int openType;
    /**
     * Review mode: beans are seeded with the stored answers, and the event on the last page closes
     * the screen instead of submitting.
     */
    private boolean showAnswer;

    /**
     * The same list is handed to the pager adapter. An index here is both the pager position and
     * the index into checkedList.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * One entry per page, in page order; the same objects the pages write into.
     */
    private ArrayList<StudyVideoTopicCheckedBean> checkedList = new ArrayList<>();
    /**
     * Created on the first showLoading and reused for later calls.
     */
    private WaitDialog waitDialog;

    @OnClick({R.id.back_layout, R.id.ansCardLayout})
    public void onClick(View view) {
        if (view.getId() == R.id.back_layout) {
            // Back closes without submitting, so answers given so far are not sent.
            finish();
        } else if (view.getId() == R.id.ansCardLayout) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("CheckList", checkedList);
            // The answer card receives the current checkedList under "CheckList".
            openActivity(StudyPracticeAnswerCardActivity.class, bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_practice_do);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ButterKnife.bind(this);
        // Needed for onEvent to receive page events; onDestroy undoes it.
        EventBus.getDefault().register(this);

        Bundle extras = getIntent().getExtras();
        practiceBean = extras.getParcelable("StudyPracticeBean");
        integratedList = extras.getParcelableArrayList("IntegratedList");
        actId = extras.getString("ActId");
        taskId = extras.getString("TaskId");
        actType = extras.getString("ActType");
        titleText = extras.getString("Title");
        progress = extras.getString("Progress");
        openType = extras.getInt("OpenType");
        showAnswer = extras.getBoolean("isShowAns", false);

        // Must run before initPager, because the adapter takes the fragments list as built here.
        buildPages();
        // Only on recreation: the fragment manager has put back the old pages, and those pages,
        // not the ones just built, are the ones shown.
        if (savedInstanceState != null) {
            adoptRestoredCheckedBeans();
        }
        StudyTopicPages.initPager(viewPager, getSupportFragmentManager(), fragments, topicNum);
        // No page-change callback fires for the first page, so the count is set here. With no
        // pages it reads "0/0".
        showTopicNum(0);
    }

    private void showTopicNum(int position) {
        StudyTopicPages.showTopicNum(topicNum, position, fragments.size());
    }

    /**
     * Pages restored by the fragment manager write into the beans of their own arguments,
     * so those beans take the place of the matching entries in checkedList.
     */
    private void adoptRestoredCheckedBeans() {
        // Positions with no restored fragment keep the bean built by buildPages. Depends on
        // buildPages having filled checkedList first.
        for (int i = 0; i < checkedList.size(); i++) {
            Bundle args = StudyTopicPages.restoredArguments(getSupportFragmentManager(), viewPager, i);
            if (args != null) {
                checkedList.set(i, args.<StudyVideoTopicCheckedBean>getParcelable("CheckedBean"));
            }
        }
    }

    /**
     * Appending to checkedList is a side effect, so the order of calls decides which page index a
     * bean gets.
     */
    private StudyVideoTopicCheckedBean newCheckedBean(StudyTopicInfoMapBean topic) {
        StudyVideoTopicCheckedBean checkedBean = new StudyVideoTopicCheckedBean();
        checkedBean.setTopicId(topic.getMap().getQASTORE_ID());
        // In practice mode the bean holds only the topic id. It is submitted as "N" unless a page
        // sets isRight to "Y".
        if (showAnswer) {
            // Pages in review mode read the stored answer from mindAns and need a non-null isRight.
            checkedBean.setIsRight("N");
            // Results are keyed by QASTORE_ID. A topic with no entry keeps "N" and no answer.
            Map<String, StudyPracticeSubmitBean> results = practiceBean.getRESULT();
            StudyPracticeSubmitBean result = results != null ? results.get(topic.getMap().getQASTORE_ID()) : null;
            if (result != null) {
                checkedBean.setAnswer(result.getANSWER());
                checkedBean.setMindAns(result.getANSWER());
                // A non-empty CATCH_POINT marks the answer right; null or "" gives "N".
                checkedBean.setIsRight(!TextUtils.isEmpty(result.getCATCH_POINT()) ? "Y" : "N");
            }
        }
        checkedList.add(checkedBean);
        return checkedBean;
    }

    private StudySubjectBean newSubject(StudyTopicInfoMapBean topic) {
        return StudyTopicPages.newSubject(topic, practiceBean.getOPTION());
    }

    /**
     * A null list adds nothing. A page class that cannot be created is skipped together with its
     * bean, because newCheckedBean is only called after newInstance succeeds, so the two lists
     * stay aligned.
     */
    private void addPages(List<StudyTopicInfoMapBean> topics, Class<? extends Fragment> pageClass) {
        if (topics == null) {
            return;
        }
        for (StudyTopicInfoMapBean topic : topics) {
            Fragment fragment;
            try {
                fragment = pageClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            Bundle args = new Bundle();
            args.putParcelable("StudySubjectBean", newSubject(topic));
            args.putParcelable("CheckedBean", newCheckedBean(topic));
            args.putBoolean("isShowAns", showAnswer);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
    }

    /**
     * Page order is the one StudyPracticeResultActivity numbers the results in: radio, whether,
     * checkbox, question, fill, pull, then the integrated sub-questions.
     */
    private void buildPages() {
        if (practiceBean == null) {
            return;
        }
        addPages(practiceBean.getRadioList(), StudyPracticeRadioFragment.class);
        addPages(practiceBean.getWhetherList(), StudyPracticeWhetherFragment.class);
        addPages(practiceBean.getCheckBoxList(), StudyPracticeCheckBoxFragment.class);
        addPages(practiceBean.getQuestionList(), StudyPracticeQuestionFragment.class);
        addPages(practiceBean.getFillList(), StudyPracticeFillFragment.class);
        addPages(practiceBean.getPullList(), StudyPracticePullFragment.class);
        // Each sub-question becomes its own page carrying its parent. For example, three
        // sub-questions give Position 1, 2, 3, each with TotalPosition 3. An integrated question
        // with no sub-questions adds no page.
        if (integratedList != null) {
            for (StudyIntegratedBean integratedBean : integratedList) {
                List<StudyTopicInfoMapBean> subTopics = integratedBean.getSubTopicList();
                if (subTopics == null || subTopics.size() == 0) {
                    continue;
                }
                // One parent object is built per integrated question and put into every one of its
                // sub-question bundles.
                StudySubjectBean parent = StudyTopicPages.newParentSubject(integratedBean);
                int total = subTopics.size();
                for (int k = 0; k < total; k++) {
                    Bundle args = StudyTopicPages.newSubTopicArgs(parent, newSubject(subTopics.get(k)),
                            newCheckedBean(subTopics.get(k)), k + 1, total, showAnswer);
                    StudyPracticeIntegratedFragment fragment = new StudyPracticeIntegratedFragment();
                    fragment.setArguments(args);
                    fragments.add(fragment);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StudyPracticeTopicEvent event) {
        // For 5 pages, an event on the last page (index 4) gives next = 5, which is not below 5,
        // so the screen finishes or submits. With no pages, next = 1 also falls through to submit,
        // which sends an empty array.
        int next = viewPager.getCurrentItem() + 1;
        if (next < fragments.size()) {
            viewPager.setCurrentItem(next);
        } else if (showAnswer) {
            finish();
        } else {
            submitAnswers();
        }
    }

    /**
     * Sends every page's answer as a JSON array of {QASTORE_ID, ANSWER, IS_RIGHT}.
     */
    private void submitAnswers() {
        JSONArray answers = new JSONArray();
        try {
            // Array order follows checkedList, which is page order.
            for (StudyVideoTopicCheckedBean checkedBean : checkedList) {
                answers.put(StudyTopicPages.newAnswer(checkedBean));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The user and term-course ids come from the static fields of OptionLabels.
        presenter.submitExam(taskId, OptionLabels.userId, OptionLabels.termCourseId, actId, answers.toString());
    }

    @Override
    public void onSubmitResult(StudyExamSubmitAnsResultBean resultBean) {
        if (openType == 1) {
            EventBus.getDefault().post(new StudyRefreshEvent());
        } else if (openType == 2) {
            EventBus.getDefault().post(new StudyVideoActFinishEvent());
        }
        Bundle bundle = new Bundle();
        bundle.putString("ActId", actId);
        bundle.putString("TaskId", taskId);
        bundle.putString("ActType", actType);
        bundle.putInt("OpenType", openType);
        bundle.putString("Title", titleText);
        bundle.putString("Progress", progress);
        // The result screen receives the same extras this screen got, plus isCallApi set to true.
        bundle.putBoolean("isCallApi", true);
        openActivity(StudyPracticeResultActivity.class, bundle);
        // Closing here keeps back on the result screen from returning to pages that were already
        // submitted.
        finish();
    }

    @Override
    public void onSubmitFailed() {
        // The message itself comes through getDataFail; the last page stays so the learner can
        // press "下一题" again to resend.
    }

    @Override
    protected ExamSubmitPresenter createPresenter() {
        return new ExamSubmitPresenter(this);
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, ToastTool.Error);
    }

    @Override
    public void showLoading() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this, R.style.WaitDialog);
            // A touch outside the dialog does not dismiss it while a request runs.
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        // Safe to call before any showLoading, and more than once.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name matches the one in onResume, so the two calls pair up.
        MobclickAgent.onPageEnd("练习答题");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("练习答题");
        MobclickAgent.onResume(this);
    }
}
