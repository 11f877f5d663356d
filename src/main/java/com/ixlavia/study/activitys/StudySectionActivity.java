/*
 * Shows one course as a list of chapter headers and their teaching activities, with a bar for the
 * activity studied last. onCreate asks the presenter for the sections of the course named by the
 * TaskId extra. onSectionLoaded turns the chapters into adapter rows and then requests completion
 * progress. onProgressLoaded hands the completions to the adapter and redraws the last-studied
 * bar. Pull-to-refresh and StudyRefreshEvent both clear the adapter and repeat that chain; an
 * event-driven reload also makes finish post StudyCourseRefreshEvent.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.androidbase.utils.PhoneInfomation;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.androidbase.widget.progresslayout.ProgressLayout;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.CourseSectionAdapter;
import com.ixlavia.study.bean.StudyActCompletionBean;
import com.ixlavia.study.bean.StudyProgressBean;
import com.ixlavia.study.bean.StudySectionActBean;
import com.ixlavia.study.bean.StudySectionBean;
import com.ixlavia.study.bean.StudySectionItemBean;
import com.ixlavia.study.event.StudyCourseRefreshEvent;
import com.ixlavia.study.event.StudyRefreshEvent;
import com.ixlavia.study.mvp.studysection.StudySectionPresenter;
import com.ixlavia.study.mvp.studysection.StudySectionView;
import com.ixlavia.study.utils.StudyActRecorder;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudySectionActivity extends MvpActivity implements SwipeRefreshLayout.OnRefreshListener, StudySectionView {

    @BindView(R.id.courseTitle)
    TextView courseTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.btn_more)
    IconTextView btnMore;
    @BindView(R.id.btn_download)
    IconTextView btnDownload;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Created on the first showLoading call and reused after that.
     */
    private WaitDialog waitDialog;
    /**
     * Last non-null section result; it stays null until a load succeeds, and until then the intro
     * menu item only closes the popup.
     */
    private StudySectionBean sectionBean;
    /**
     * Replaced by a new adapter on every section load that has chapters; null until then, which
     * onRefresh and onProgressLoaded check.
     */
    private CourseSectionAdapter sectionAdapter;
    /**
     * Set only by onEvent and read only in finish.
     */
    private boolean needsRefreshOnFinish = false;
    /**
     * Kept so that each stub is inflated at most once, because a ViewStub that has already
     * replaced itself in the layout cannot be inflated again.
     */
    private ViewStub itemProgressStub, chapterProgressStub;
    /**
     * These three views live inside the last-study stub and stay null until showLastStudyProgress
     * first inflates it.
     */
    private RelativeLayout lastStudyLayout;
    private ProgressLayout progressLayout;
    private TextView learnWhereTitle;
    /**
     * Course id from the TaskId extra, used for presenter calls, preference key suffixes and the
     * extras passed to other screens.
     */
    private String taskId;

    /**
     * One handler for the three bound buttons.
     */
    @OnClick({R.id.btn_back, R.id.btn_more, R.id.btn_download})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.btn_more) {
            showMoreMenu(v);
        }else if (v.getId() == R.id.btn_download){
            Bundle bundle = new Bundle();
            // StudyOfflineCacheActivity receives the id under the lower-case key taskId, while the
            // comment screen below receives it under TaskId.
            bundle.putString("taskId", taskId);
            openActivity(StudyOfflineCacheActivity.class,bundle);
        }
    }

    private void showMoreMenu(View v) {
        View view = LayoutInflater.from(getHostContext()).inflate(R.layout.study_course_more, null);
        // The true focusable flag, together with the background drawable set next, lets a touch
        // outside the popup dismiss it.
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        // Shows the menu just under the anchor button, offset 20 pixels down.
        popupWindow.showAsDropDown(v, 0, 20);

        LinearLayout llIntro = (LinearLayout) view.findViewById(R.id.llayout_intro);
        LinearLayout llComment = (LinearLayout) view.findViewById(R.id.llayout_comment);

        llIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sectionBean != null) {
                    // STUDY_TARGET is passed as the intro text; if it is null or empty, a toast
                    // appears instead of the info screen.
                    if (!TextUtils.isEmpty(sectionBean.getSTUDY_TARGET())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("intro", sectionBean.getSTUDY_TARGET());
                        openActivity(StudyCourseInfoActivity.class, bundle);
                    } else {
                        ToastTool.showToast("暂无课程简介", ToastTool.Common);
                    }
                }
                // Runs whether or not the intro screen opened, so the popup never stays up after a
                // choice.
                popupWindow.dismiss();
            }
        });

        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("TaskId", taskId);
                openActivity(StudyCourseCommentActivity.class, bundle);
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_section);
        // Binding has to come before initViews, which uses the bound refresh layout.
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);

        // Registered here and unregistered in onDestroy, so onEvent can only run while the
        // activity is alive.
        EventBus.getDefault().register(this);

        // Starts the section request; results come back through onSectionLoaded, or through
        // getDataFail on error.
        loadTaskId();
        initViews();
        taskId = getIntent().getExtras().getString("TaskId");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StudyRefreshEvent event) {
        if (sectionAdapter != null) {
            sectionAdapter.clearData();
        }
        loadTaskId();
        needsRefreshOnFinish = true;
    }

    /**
     * Receives the flattened rows from onSectionLoaded, builds a fresh adapter each time and logs
     * a course page view through the presenter.
     */
    private void showSectionList(List<StudySectionActBean> data) {
        //设置显示课程标题
        courseTitle.setText(sectionBean.getTASK_NAME());

        //分割线控件
        DividerLine dividerLine = new DividerLine(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(1);
        dividerLine.setColor(0xFFDDDDDD);
        // The divider is added only while no adapter exists yet, so repeated loads do not stack
        // one decoration per load.
        if (sectionAdapter == null) {
            recyclerView.addItemDecoration(dividerLine);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        sectionAdapter = new CourseSectionAdapter(data);
        recyclerView.setAdapter(sectionAdapter);
        sectionAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Only taps on an activity row's rl_course_item view are handled; chapter header
                // rows do nothing.
                if (view.getId() == R.id.rl_course_item) {
                    StudySectionActBean sectionActBean = (StudySectionActBean) sectionAdapter.getItem(i);
                    // The completion comes from the progress set in onProgressLoaded; it is null
                    // when progress has not arrived or has no entry for this ACT_ID.
                    StudyActCompletionBean completionBean = sectionAdapter.findCompletion(sectionActBean.getACT_ID());
                    //统计教学活动点击
                    if (completionBean != null) {
                        ((StudySectionPresenter) presenter).recordPageView(sectionActBean.getACT_ID(), sectionActBean.getACT_NAME(), "教学活动页", OptionLabels.userId, "C003", PhoneInfomation.getAppVersion(getApplicationContext()) + "");
                        // The activity's pro_over value is handed to the recorder as its progress.
                        StudyActRecorder recorder = new StudyActRecorder();
                        recorder.record(getHostContext(),sectionActBean.getACT_NAME(),sectionActBean.getACT_ID(),taskId,sectionActBean.getACT_TYPE_ID(),sectionActBean.getACT_TYPE_NAME(),completionBean.getPro_over(),1);
                    } else {
                        ToastTool.showToast("课程进度加载失败,请尝试下拉刷新", ToastTool.Common);
                    }
                    // Redrawn after every handled tap, whether or not the tap was recorded.
                    showLastStudyProgress();
                }

            }
        });

        //统计课程点击
        ((StudySectionPresenter) presenter).recordPageView(taskId, sectionBean.getTASK_NAME(), "课程章节页", OptionLabels.userId, "C002", PhoneInfomation.getAppVersion(getApplicationContext()) + "");
    }

    /**
     * Sets up pull-to-refresh. When the MustAct extra is above zero, it also fills the score and
     * progress header from the TotalSocre, Socre and ProOver extras.
     */
    private void initViews() {

        //设置swipeRefreshLayout
        refresh.setColorSchemeColors(Color.parseColor("#0177d9"));
        refresh.setOnRefreshListener(this);
        // MustAct must be a decimal integer string; Integer.parseInt throws NumberFormatException
        // for a missing or non-numeric value.
        if (Integer.parseInt(getIntent().getExtras().getString("MustAct")) > 0) {
            if (chapterProgressStub == null) {
                chapterProgressStub = (ViewStub) findViewById(R.id.chapterprogress);
                View chapterView = chapterProgressStub.inflate();
                TextView totalSocre = (TextView) chapterView.findViewById(R.id.totalSocre);
                TextView socre = (TextView) chapterView.findViewById(R.id.socre);
                TextView schedule = (TextView) chapterView.findViewById(R.id.schedule);

                String TotalSocre = getIntent().getExtras().getString("TotalSocre");
                // A missing or empty score shows as 0.
                if (TextUtils.isEmpty(TotalSocre)) {
                    TotalSocre = "0";
                }
                totalSocre.setText(TotalSocre);

                String Socre = getIntent().getExtras().getString("Socre");
                if (TextUtils.isEmpty(Socre)) {
                    Socre = "0";
                }
                socre.setText(Socre);

                String schedule_proOver = getIntent().getExtras().getString("ProOver");
                // ProOver Y shows as 100% and N as 0%. Any other value gets a percent sign
                // appended, so 45 shows as 45%. A missing or empty value shows as 0%.
                if (!TextUtils.isEmpty(schedule_proOver)) {
                    if (schedule_proOver.equals("Y")) {
                        schedule_proOver = "100%";
                    } else if (schedule_proOver.equals("N")) {
                        schedule_proOver = "0%";
                    } else {
                        schedule_proOver += "%";
                    }
                } else {
                    schedule_proOver = "0%";
                }
                schedule.setText(schedule_proOver);
            }
        }
    }

    /**
     * Re-reads TaskId from the intent and asks the presenter for the sections; nothing is
     * requested while the presenter is null.
     */
    private void loadTaskId() {
        taskId = getIntent().getExtras().getString("TaskId");
        if (presenter != null) {
            ((StudySectionPresenter) presenter).loadSection(taskId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the Umeng page timing opened in onResume; both calls use the same page name so
        // they pair up.
        MobclickAgent.onPageEnd("章节界面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("章节界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this, R.style.WaitDialog);
            // Touches outside the dialog do not cancel it, so it stays until hideLoading.
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        // The isShowing check lets hideLoading run safely when no dialog was shown.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Protected, so a subclass can supply another StudySectionPresenter; the rest of the class
     * casts presenter to that type.
     */
    protected StudySectionPresenter buildPresenter() {
        return new StudySectionPresenter(this);
    }

    @Override
    public void onRefresh() {
        // Before the first load that has chapters there is no adapter, so a refresh then only
        // reloads.
        if (sectionAdapter != null) {
            sectionAdapter.clearData();
        }
        loadTaskId();
    }

    /**
     * Stops the spinner, turns the chapters into rows and then asks for progress, so
     * onProgressLoaded normally finds an adapter to fill.
     */
    @Override
    public void onSectionLoaded(StudySectionBean bean) {

        // The spinner is stopped before the null check so that an empty result still ends the
        // refresh gesture.
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }

        if (bean == null) {
            return;
        }

        sectionBean = bean;
        List<StudySectionItemBean> chapterList = bean.getCHAPTERLIST();
        // With no chapters, the rows already on screen stay, but progress is still requested
        // below.
        if (chapterList != null && chapterList.size() != 0) {
            List<StudySectionActBean> sectionActBeanList = new ArrayList<>();
            for (int j = 0; j < chapterList.size(); j++) {
                // Each chapter adds a header row of type 1 with its name, followed by its
                // activities retyped as 2. For example, chapter A with two activities and chapter
                // B with one give the rows A, a1, a2, B, b1.
                sectionActBeanList.add(new StudySectionActBean(1, chapterList.get(j).getCHAPTER_NAME()));
                List<StudySectionActBean> actList = chapterList.get(j).getACTLIST();
                for (StudySectionActBean item : actList) {
                    item.setItemType(2);
                    sectionActBeanList.add(item);

                }
            }
            showSectionList(sectionActBeanList);
        }

        //查询课程完成进度
        ((StudySectionPresenter) presenter)
                .loadProgress(taskId);
    }

    @Override
    public void onProgressLoaded(StudyProgressBean bean) {
        // Without an adapter there is nothing to update. A null bean keeps the earlier
        // completions; the last-studied bar is redrawn either way.
        if (sectionAdapter == null) {
            return;
        }
        if (bean != null) {
            sectionAdapter.setCompletions(bean.getResultList());
        }
        showLastStudyProgress();
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, ToastTool.Error);
    }

    @Override
    public void finish() {
        // Posting here, before super.finish, covers the back button handler and every other caller
        // of finish, and it happens only after an event-driven reload.
        if (needsRefreshOnFinish) {
            EventBus.getDefault().post(new StudyCourseRefreshEvent());
        }
        super.finish();
    }

    private void showLastStudyProgress() {
        // The last-studied activity id and name are read from preferences under keys ending in
        // taskId. Callers reach this method only when sectionAdapter is non-null.
        String actId = PreferencesUtils.getString(getHostContext(), "ActId" + taskId);
        String actName = PreferencesUtils.getString(getHostContext(), "ActName" + taskId);
        StudyActCompletionBean studyActCompletionBean = sectionAdapter.findCompletion(actId);
        // No matching completion means nothing is shown, for example before progress has loaded.
        if (studyActCompletionBean == null) {
            return;
        }
        String actType = null;
        actType = studyActCompletionBean.getPro_over();

        if (actName != null) {
            // Inflated on first use only; later calls reuse the cached views and just update them.
            if (itemProgressStub == null) {
                itemProgressStub = (ViewStub) findViewById(R.id.chapteritem_progress);

                View view = itemProgressStub.inflate();

                lastStudyLayout = (RelativeLayout) view.findViewById(R.id.lastStudyLayout);
                progressLayout = (ProgressLayout) view.findViewById(R.id.progressLayout);
                progressLayout.setMaxProgress(100);
                learnWhereTitle = (TextView) view.findViewById(R.id.learnWhereTitle);
            }
            learnWhereTitle.setText("上次学到:" + actName);
            // pro_over Y gives 100, and N or empty gives 0. Any other value is parsed as an
            // integer, so 60 fills 60 of the bar's maximum of 100; a non-numeric value makes
            // parseInt throw.
            if (actType != null) {
                int current_progress = 100;
                if (actType.equals("Y")) {
                    current_progress = 100;
                    progressLayout.setCurrentProgress(current_progress);
                } else if (actType.equals("N") || actType.equals("")) {
                    current_progress = 0;
                    progressLayout.setCurrentProgress(current_progress);
                } else {
                    current_progress = Integer.parseInt(actType);
                    progressLayout.setCurrentProgress(current_progress);
                }
            }
            // Copied into a final variable for the listener. Each call replaces the previous
            // listener, and a click records the activity again using the type, task id and title
            // stored in preferences for this taskId.
            final String finalActType = actType;
            lastStudyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String ActType = PreferencesUtils.getString(getHostContext(), "ActType" + taskId);
                    String TaskId = PreferencesUtils.getString(getHostContext(), "TaskId" + taskId);
                    String Title = PreferencesUtils.getString(getHostContext(), "Title" + taskId);
                    StudyActRecorder recorder = new StudyActRecorder();
                    recorder.record(getHostContext(),actName,actId,TaskId,ActType,Title, finalActType,1);
                }
            });

        }

    }
}
