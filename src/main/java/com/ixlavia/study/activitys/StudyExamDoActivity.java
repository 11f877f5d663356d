/*
 * Reads the exam, its integrated questions and its work settings from the intent extras. It builds
 * one answer page per question, each with its own answer record, and moves between the pages on
 * bus events. In answering mode, all answers are gathered into one JSON array and sent through
 * SubmitPresenter. In analysis with self-rating, the gathered ratings are sent instead. Either
 * success posts a refresh event chosen by the OpenType extra, opens the result screen and closes
 * this one. The bus registration made in onCreate is undone in onDestroy, which also stops the
 * timer.
 */
package com.ixlavia.study.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.CustomViewPager;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyExamBean;
import com.ixlavia.study.bean.StudyExamResultBean;
import com.ixlavia.study.bean.StudyExamSubmitAnsResultBean;
import com.ixlavia.study.bean.StudyExamWorkListBean;
import com.ixlavia.study.bean.StudyIntegratedBean;
import com.ixlavia.study.bean.StudyRatingBean;
import com.ixlavia.study.bean.StudySubjectBean;
import com.ixlavia.study.bean.StudyTopicInfoMapBean;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;
import com.ixlavia.study.event.StudyExamNextTopicEvent;
import com.ixlavia.study.event.StudyExamPrevioursTopicEvent;
import com.ixlavia.study.event.StudyExamSkipEvent;
import com.ixlavia.study.event.StudyExamSubmitAnsEvent;
import com.ixlavia.study.event.StudyRefreshEvent;
import com.ixlavia.study.event.StudyVideoActFinishEvent;
import com.ixlavia.study.fragment.exam.StudyExamCheckBoxFragment;
import com.ixlavia.study.fragment.exam.StudyExamFileFragment;
import com.ixlavia.study.fragment.exam.StudyExamFillFragment;
import com.ixlavia.study.fragment.exam.StudyExamIntegratedFragment;
import com.ixlavia.study.fragment.exam.StudyExamPullFragment;
import com.ixlavia.study.fragment.exam.StudyExamQuestionFragment;
import com.ixlavia.study.fragment.exam.StudyExamRadioFragment;
import com.ixlavia.study.fragment.exam.StudyExamWhetherFragment;
import com.ixlavia.study.submit.SubmitPresenter;
import com.ixlavia.study.submit.SubmitView;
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
import org.json.JSONObject;

/**
 * Answering screen of an exam: one page per question (regular questions first, then the
 * sub-questions of each integrated question), moved by the pages' previous/next events or by the
 * answer card. The pages write their answers into the CheckedBean each one was given, and the
 * submit sends those same objects. With isShowAns the pages are read-only and show the stored
 * answers; with auto as well, the subjective pages take a self-rating that is sent at the end.
 */
public class StudyExamDoActivity extends MvpActivity<SubmitPresenter> implements SubmitView {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.ansCardIcon)
    IconTextView ansCardIcon;
    @BindView(R.id.topicNum)
    TextView topicNum;
    @BindView(R.id.ansCardLayout)
    LinearLayout ansCardLayout;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.inhourIcon)
    IconTextView inhourIcon;
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    @BindView(R.id.inhourLayout)
    LinearLayout inhourLayout;

    /**
     * examBean holds the questions, their option lists and, in analysis, the stored results keyed
     * by question id. workList falls back to the exam's own work list when no "workList" extra is
     * passed.
     */
    private StudyExamBean examBean;
    private ArrayList<StudyIntegratedBean> integratedList;
    private StudyExamWorkListBean workList;
    /**
     * These are handed unchanged to the result screen; actId also goes into both submit calls.
     */
    private String actId, taskId, progress;
    /**
     * Chooses the event posted after a successful submit: 1 posts StudyRefreshEvent, 2 posts
     * StudyVideoActFinishEvent, and any other value posts nothing.
     */
    private int openType;
    /**
     * Analysis mode: pages show the stored answers and cannot be changed.
     */
    private boolean showAnswer;
    /**
     * Self-rating mode (only together with showAnswer): subjective pages take a rating.
     */
    private boolean autoRating;

    /**
     * Page fragments in pager order; the "index" argument each page gets is its position in this
     * list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * One entry per page, in page order; the same objects the pages write into.
     */
    private ArrayList<StudyVideoTopicCheckedBean> checkedList = new ArrayList<>();
    /**
     * One entry per subjective page (question / file), filled by the pages in self-rating mode.
     */
    private ArrayList<StudyRatingBean> ratingList = new ArrayList<>();
    private WaitDialog waitDialog;
    /**
     * Taken once the pages and timer are set up; the submit sends the time elapsed since then in
     * whole seconds.
     */
    private long startTime;
    /**
     * Stops a second answer submit, for example the timer ending while a submit from the answer
     * card is in flight; getDataFail clears it so a failed send can be retried.
     */
    private boolean submitted;

    @OnClick({R.id.back_layout, R.id.ansCardLayout})
    public void onClick(View view) {
        if (view.getId() == R.id.back_layout) {
            finish();
        } else if (view.getId() == R.id.ansCardLayout) {
            openAnswerCard();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_exam_do);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ButterKnife.bind(this);
        // Registration has to be in place before any page can post a previous, next, skip or
        // submit event; onDestroy removes it.
        EventBus.getDefault().register(this);

        Bundle extras = getIntent().getExtras();
        // The starting intent must carry an extras bundle, since it is used here without a check.
        examBean = extras.getParcelable("StudyExamBean");
        integratedList = extras.getParcelableArrayList("IntegratedList");
        workList = extras.getParcelable("workList");
        actId = extras.getString("ActId");
        taskId = extras.getString("TaskId");
        progress = extras.getString("Progress");
        openType = extras.getInt("OpenType");
        showAnswer = extras.getBoolean("isShowAns", false);
        autoRating = extras.getBoolean("auto", false);
        // The page to open first, as a position in the order buildPages produces.
        int startIndex = extras.getInt("index", 0);
        if (workList == null && examBean != null && examBean.getWorkList() != null) {
            workList = examBean.getWorkList().getMap();
        }

        // The pages and their checked beans must exist before restored fragments are matched to
        // them and before the pager is given the list.
        buildPages();
        // After the activity is recreated, the fragment manager brings pages back with their saved
        // arguments, so the fresh beans built above are swapped for those.
        if (savedInstanceState != null) {
            adoptRestoredArguments();
        }
        initPager(startIndex);
        initCountdown();
        startTime = System.currentTimeMillis();
    }

    /**
     * Builds the record a page writes into and appends it to checkedList. Because buildPages calls
     * this exactly once per page it keeps, checkedList order matches page order.
     */
    private StudyVideoTopicCheckedBean newCheckedBean(StudyTopicInfoMapBean topic) {
        StudyVideoTopicCheckedBean checkedBean = new StudyVideoTopicCheckedBean();
        checkedBean.setTopicId(topic.getMap().getQASTORE_ID());
        if (showAnswer) {
            // Pages in analysis mode read the stored answer (option ids, text, or "path,name")
            // from mindAns and need a non-null isRight.
            checkedBean.setIsRight("N");
            // Results are keyed by question id. A question with no stored result keeps isRight "N"
            // and has no answer set.
            Map<String, StudyExamResultBean> results = examBean.getRESULT();
            StudyExamResultBean result = results != null ? results.get(topic.getMap().getQASTORE_ID()) : null;
            if (result != null) {
                checkedBean.setAnswer(result.getANSWER());
                checkedBean.setMindAns(result.getANSWER());
                // For example, a CATCH_POINT of "1.5" marks the question right, while "0", an
                // empty value or a non-numeric value marks it wrong.
                checkedBean.setIsRight(isScored(result.getCATCH_POINT()) ? "Y" : "N");
            }
        }
        checkedList.add(checkedBean);
        return checkedBean;
    }

    private static boolean isScored(String point) {
        if (TextUtils.isEmpty(point)) {
            return false;
        }
        try {
            return Double.parseDouble(point) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Pages restored by the fragment manager write into the beans of their own arguments, so those
     * beans take the place of the matching entries in checkedList and ratingList.
     */
    private void adoptRestoredArguments() {
        // For each page position, saved arguments come back only for fragments the manager
        // recreated; every other position keeps the bean built in buildPages.
        for (int i = 0; i < checkedList.size(); i++) {
            Bundle args = StudyTopicPages.restoredArguments(getSupportFragmentManager(), viewPager, i);
            if (args == null) {
                continue;
            }
            checkedList.set(i, args.<StudyVideoTopicCheckedBean>getParcelable("CheckedBean"));
            StudyRatingBean rating = args.getParcelable("Rating");
            // Ratings are matched by topic id, not position, because ratingList holds only the
            // subjective pages, so its indexes differ from page indexes.
            for (int k = 0; rating != null && k < ratingList.size(); k++) {
                if (TextUtils.equals(ratingList.get(k).getTopicId(), rating.getTopicId())) {
                    ratingList.set(k, rating);
                }
            }
        }
    }

    private StudySubjectBean newSubject(StudyTopicInfoMapBean topic) {
        return StudyTopicPages.newSubject(topic, examBean.getOPTION());
    }

    /**
     * Appended in page order, one per subjective page, so ratingList follows the pages but skips
     * the objective ones.
     */
    private StudyRatingBean newRating(String topicId) {
        StudyRatingBean rating = new StudyRatingBean();
        rating.setTopicId(topicId);
        ratingList.add(rating);
        return rating;
    }

    /**
     * Regular questions first, then every sub-question of each integrated question, the order the
     * result screen numbers them in (its "index" extra points into this order).
     */
    private void buildPages() {
        if (examBean == null) {
            return;
        }
        List<StudyTopicInfoMapBean> topics = examBean.getTopicInfoMapBeanList();
        if (topics != null) {
            for (StudyTopicInfoMapBean topic : topics) {
                String type = topic.getMap().getQASTORE_TYPE();
                Fragment fragment;
                // A type not listed here gets no page and no checked bean, so that question is
                // neither shown nor submitted, and the later pages move up one place.
                if ("radio".equals(type)) {
                    fragment = new StudyExamRadioFragment();
                } else if ("checkbox".equals(type)) {
                    fragment = new StudyExamCheckBoxFragment();
                } else if ("whether".equals(type)) {
                    fragment = new StudyExamWhetherFragment();
                } else if ("fill".equals(type)) {
                    fragment = new StudyExamFillFragment();
                } else if ("pull".equals(type)) {
                    fragment = new StudyExamPullFragment();
                } else if ("question".equals(type)) {
                    fragment = new StudyExamQuestionFragment();
                } else if ("file".equals(type)) {
                    fragment = new StudyExamFileFragment();
                } else {
                    continue;
                }
                Bundle args = new Bundle();
                args.putParcelable("StudySubjectBean", newSubject(topic));
                args.putParcelable("CheckedBean", newCheckedBean(topic));
                // The size is read before adding, so each page learns its own position; for
                // example, the third kept question gets 2, and previous/next events carry that
                // number back.
                args.putInt("index", fragments.size());
                args.putBoolean("isShowAns", showAnswer);
                // Only the subjective regular pages get the self-rating flag and a rating bean.
                if ("question".equals(type) || "file".equals(type)) {
                    args.putBoolean("auto", autoRating);
                    args.putParcelable("Rating", newRating(topic.getMap().getQASTORE_ID()));
                }
                fragment.setArguments(args);
                fragments.add(fragment);
            }
        }
        if (integratedList != null) {
            for (StudyIntegratedBean integratedBean : integratedList) {
                List<StudyTopicInfoMapBean> subTopics = integratedBean.getSubTopicList();
                // An integrated question with no sub-questions adds no page.
                if (subTopics == null || subTopics.size() == 0) {
                    continue;
                }
                // One parent subject is shared by all of its sub-question pages, and each page
                // also gets its 1-based number and the total, for example 2 of 3.
                StudySubjectBean parent = StudyTopicPages.newParentSubject(integratedBean);
                int total = subTopics.size();
                for (int k = 0; k < total; k++) {
                    StudyTopicInfoMapBean subTopic = subTopics.get(k);
                    Bundle args = StudyTopicPages.newSubTopicArgs(parent, newSubject(subTopic),
                            newCheckedBean(subTopic), k + 1, total, showAnswer);
                    args.putInt("index", fragments.size());
                    // Every sub-question page gets the auto flag, but only "question"
                    // sub-questions get a rating bean, whereas among regular pages "file" gets one
                    // as well.
                    args.putBoolean("auto", autoRating);
                    if ("question".equals(subTopic.getMap().getQASTORE_TYPE())) {
                        args.putParcelable("Rating", newRating(subTopic.getMap().getQASTORE_ID()));
                    }
                    StudyExamIntegratedFragment fragment = new StudyExamIntegratedFragment();
                    fragment.setArguments(args);
                    fragments.add(fragment);
                }
            }
        }
    }

    private void initPager(int startIndex) {
        StudyTopicPages.initPager(viewPager, getSupportFragmentManager(), fragments, topicNum);
        // A start index of zero or outside the page range leaves the pager on its current item.
        if (startIndex > 0 && startIndex < fragments.size()) {
            viewPager.setCurrentItem(startIndex);
        }
        showTopicNum(viewPager.getCurrentItem());
    }

    private void showTopicNum(int position) {
        StudyTopicPages.showTopicNum(topicNum, position, fragments.size());
    }

    /**
     * Counts down WORK_TIME minutes while answering and submits when the time is up. With no time
     * limit, or in analysis mode, the timer row is hidden.
     */
    private void initCountdown() {
        long minutes = 0;
        // Analysis mode is never timed, and a WORK_TIME that is empty or not a whole number also
        // means no limit.
        if (!showAnswer && workList != null && !TextUtils.isEmpty(workList.getWORK_TIME())) {
            try {
                minutes = Long.parseLong(workList.getWORK_TIME().trim());
            } catch (NumberFormatException e) {
                minutes = 0;
            }
        }
        if (minutes <= 0) {
            inhourLayout.setVisibility(View.GONE);
            return;
        }
        inhourLayout.setVisibility(View.VISIBLE);
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                ToastTool.showToast("答题时间到，自动提交", ToastTool.Error);
                // A timeout submits with finish type "2", while the submit event uses "1"; the
                // submitted flag keeps the two from both sending.
                submitAnswers("2");
            }
        });
        // Minutes are turned into milliseconds; for example, "30" gives 30 * 60 * 1000 = 1,800,000
        // ms.
        countdownView.start(minutes * 60 * 1000);
    }

    private void openAnswerCard() {
        Bundle bundle = new Bundle();
        // Hands every page's checked bean and the mode flag to the card screen.
        bundle.putParcelableArrayList("CheckList", checkedList);
        bundle.putBoolean("isShowAns", showAnswer);
        openActivity(StudyExamAnswerCardActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StudyExamPrevioursTopicEvent event) {
        // The event carries the sending page's index. From page 0 the target is -1, so a toast is
        // shown instead of moving.
        int target = event.getIndex() - 1;
        if (target < 0) {
            ToastTool.showToast("已经是第一题了", ToastTool.Common);
            return;
        }
        viewPager.setCurrentItem(target);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StudyExamNextTopicEvent event) {
        // For example, with 10 pages, "next" from page 9 gives 10, which is past the last page.
        int target = event.getIndex() + 1;
        if (target < fragments.size()) {
            viewPager.setCurrentItem(target);
            return;
        }
        // Past the last page: answering goes to the answer card (submitted from there), analysis
        // ends, self-rating sends the ratings.
        if (!showAnswer) {
            openAnswerCard();
        } else if (autoRating) {
            submitRatings();
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StudyExamSkipEvent event) {
        // Positions outside 0 to size-1 are ignored.
        if (event.getPosition() >= 0 && event.getPosition() < fragments.size()) {
            viewPager.setCurrentItem(event.getPosition());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StudyExamSubmitAnsEvent event) {
        // Only a confirmed submit acts, and in plain analysis mode nothing is sent.
        if (event.isSubmit()) {
            if (showAnswer) {
                if (autoRating) {
                    submitRatings();
                }
            } else {
                submitAnswers("1");
            }
        }
    }

    private void submitRatings() {
        // Without a work list, an empty work type is sent.
        String workType = workList != null ? workList.getWORK_TYPE() : "";
        presenter.submitSelfRating(OptionLabels.userId, OptionLabels.courseId, actId, "", workType, ratingList, workType);
    }

    /**
     * Sends every page's answer as a JSON array of {QASTORE_ID, ANSWER, IS_RIGHT, POINT}; the score
     * sent is the sum of the points of the questions answered right (subjective questions count 0
     * until rated).
     */
    private void submitAnswers(String finishType) {
        if (submitted) {
            return;
        }
        // The flag is set before the request goes out, so the timer and the card cannot both send.
        submitted = true;
        JSONArray answers = new JSONArray();
        double resultPoint = 0;
        try {
            for (StudyVideoTopicCheckedBean checkedBean : checkedList) {
                // One JSON object per checked bean in page order, unanswered pages included.
                JSONObject answer = StudyTopicPages.newAnswer(checkedBean);
                double point = 0;
                // Only pages marked "Y" with a numeric subject point add to the score. For
                // example, points "2" and "3" answered right and "5" answered wrong give POINT
                // values "2.0", "3.0" and "0.0", and a total sent as "5.0".
                if ("Y".equals(checkedBean.getIsRight()) && !TextUtils.isEmpty(checkedBean.getSubjectPoint())) {
                    try {
                        point = Double.parseDouble(checkedBean.getSubjectPoint());
                    } catch (NumberFormatException e) {
                        point = 0;
                    }
                }
                answer.put("POINT", String.valueOf(point));
                resultPoint += point;
                answers.put(answer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Elapsed milliseconds are divided down to whole seconds; for example, 95,400 ms gives
        // "95".
        String examTime = String.valueOf((System.currentTimeMillis() - startTime) / 1000);
        // A missing exam or work value is sent as an empty string rather than null.
        String paperTitle = examBean != null && examBean.getTASK_NAME() != null ? examBean.getTASK_NAME() : "";
        String workDes = workList != null && workList.getWORK_DES() != null ? workList.getWORK_DES() : "";
        String workType = workList != null && workList.getWORK_TYPE() != null ? workList.getWORK_TYPE() : "";
        String paperTime = workList != null && workList.getWORK_TIME() != null ? workList.getWORK_TIME() : "";
        presenter.submitExam(OptionLabels.courseName, "", OptionLabels.userId, actId, paperTitle,
                paperTime, examTime, workDes, workType, finishType, String.valueOf(resultPoint), answers.toString());
    }

    private void postRefreshEvent() {
        if (openType == 1) {
            EventBus.getDefault().post(new StudyRefreshEvent());
        } else if (openType == 2) {
            EventBus.getDefault().post(new StudyVideoActFinishEvent());
        }
    }

    private void openResult() {
        Bundle bundle = new Bundle();
        bundle.putString("ActId", actId);
        bundle.putString("TaskId", taskId);
        bundle.putInt("OpenType", openType);
        bundle.putString("Progress", progress);
        bundle.putBoolean("isCallApi", true);
        openActivity(StudyExamResultActivity.class, bundle);
    }

    @Override
    public void onSubmitDone(StudyExamSubmitAnsResultBean resultBean) {
        // The flag stays set after success, so a later timer end cannot send again, and the timer
        // is stopped too.
        submitted = true;
        countdownView.stop();
        postRefreshEvent();
        openResult();
        finish();
    }

    @Override
    public void onSelfRatingDone(boolean success) {
        // A failed self-rating keeps the screen open, so the rating can be sent again from the
        // last page or the card.
        if (success) {
            postRefreshEvent();
            openResult();
            finish();
        } else {
            ToastTool.showToast("自评提交失败，请稍后再试", ToastTool.Error);
        }
    }

    /**
     * The attachment page picks documents through this screen (the picker takes an activity), so
     * that result (request 234) is handed to the page on show.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the page on show receives the result, so it has to still be the current page when
        // the picker returns.
        if (requestCode == 234 && viewPager.getCurrentItem() < fragments.size()) {
            fragments.get(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected SubmitPresenter createPresenter() {
        return new SubmitPresenter(this);
    }

    @Override
    public void getDataFail(String msg) {
        // Clearing the flag lets the answer card or the timer submit again after a failed request.
        submitted = false;
        ToastTool.showToast(msg, ToastTool.Error);
    }

    @Override
    public void showLoading() {
        // The dialog is built once and reused by later requests.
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

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Stopping the timer keeps its end listener from submitting after the screen is gone.
        if (countdownView != null) {
            countdownView.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This page name must match the one started in onResume so that the analytics page is
        // closed properly.
        MobclickAgent.onPageEnd("测验答题");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("测验答题");
        MobclickAgent.onResume(this);
    }
}
