/*
 * Shows the outcome of a finished video study activity. onCreate reads the activity, task, type,
 * open mode, title and progress from the launching intent's extras, prepares the list and asks the
 * presenter to load the result for the activity id and type. The presenter answers through the
 * view callbacks: showLoading and hideLoading drive one reusable wait dialog, showResult paints
 * the completion status and fills the list, and getDataFail shows an error toast. The redo button
 * resets StudyManager's shared state and relaunches StudyVideoActivity with the stored values,
 * while back and continue only close the screen.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.radio.VideoResultAdapter;
import com.ixlavia.study.presenter.video.StudyVideoResultPresenter;
import com.ixlavia.study.presenter.video.StudyVideoResultView;
import com.ixlavia.study.bean.StudyVideoResultBean;
import com.ixlavia.study.manager.StudyManager;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * The presenter comes from newPresenter and is reached through the inherited presenter field; the
 * StudyVideoResultView methods below are the callbacks it uses to report back.
 */
public class StudyVideoResultActivity extends MvpActivity<StudyVideoResultPresenter> implements StudyVideoResultView {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.doneIcon)
    IconTextView doneIcon;
    @BindView(R.id.doneText)
    TextView doneText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.doaginBtn)
    Button doaginBtn;
    @BindView(R.id.continueBtn)
    Button continueBtn;
    @BindView(R.id.courseName)
    TextView courseName;

    private WaitDialog waitDialog;
    private VideoResultAdapter adapter;
    /**
     * Filled once from the intent extras in onCreate; actId and actType feed the result request,
     * and all of them except actType are reused to build the redo bundle.
     */
    private String actId, taskId, actType, titleText,progress;
    private int openType;

    /**
     * Must run after ButterKnife.bind so the bound views are non-null; the adapter starts empty
     * and only receives data in showResult.
     */
    private void initView() {
        title.setText("结果");
        courseName.setText("完成情况");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoResultAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void loadData() {
        presenter.loadResult(actId, actType);
    }

    @Override
    public void showResult(StudyVideoResultBean bean) {
        // Only "Y" and "N" change the status icon and text; any other value leaves the layout's
        // own defaults in place.
        if (bean.getIsSuccess().equals("Y")) {
            doneIcon.setText("G");
            doneIcon.setTextColor(Color.parseColor("#4796ef"));
            doneText.setText("已完成");
            doneText.setTextColor(Color.parseColor("#4796ef"));
        } else if (bean.getIsSuccess().equals("N")){
            doneIcon.setText("A");
            doneIcon.setTextColor(Color.parseColor("#ff7043"));
            doneText.setText("未完成");
            doneText.setTextColor(Color.parseColor("#ff7043"));
        }

        // A null or empty item list skips setNewData, so the adapter keeps what it already held,
        // which on the first load is nothing.
        if (bean.getItems()!=null&&bean.getItems().size()!=0){
            adapter.setNewData(bean.getItems());
        }

    }

    @Override
    protected StudyVideoResultPresenter newPresenter() {
        return new StudyVideoResultPresenter(this);
    }

    @Override
    public void getDataFail(String message) {
        ToastTool.showToast(message, ToastTool.Error);
    }

    @Override
    public void hideLoading() {
        // Does nothing when no dialog has been built yet or it is already hidden.
        if (waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
    }

    @Override
    public void showLoading() {
        // The dialog is built on first use and reused afterwards; outside touches don't close it,
        // so it stays up until hideLoading dismisses it.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this, R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @OnClick({R.id.back_layout, R.id.doaginBtn, R.id.continueBtn})
    public void onClick(View view) {
        if (view.getId() == R.id.back_layout) {
            finish();
        }else if (view.getId() == R.id.doaginBtn){
            // The redo bundle uses the same keys onCreate reads, but ActType is a fixed code
            // rather than the received actType. DoAgain is true only when progress is "Y", so
            // progress "Y" sends DoAgain true and Progress "Y".
            Bundle bundle=new Bundle();
            bundle.putString("ActId",actId);
            bundle.putString("ActType","BACT004");
            bundle.putString("TaskId",taskId);
            bundle.putInt("OpenType",openType);
            bundle.putString("Title",titleText);
            bundle.putBoolean("DoAgain",progress.equals("Y"));
            bundle.putString("Progress",progress);
            // Shared study state is cleared before the video screen starts, and finish then
            // removes this screen so leaving the video screen does not land back here.
            StudyManager.getInstance().reset();
            openActivity(StudyVideoActivity.class,bundle);
            finish();
        }else if (view.getId() == R.id.continueBtn){
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_videoresult);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);

        // getExtras is assumed non-null; a missing string key yields null and a missing OpenType
        // yields 0.
        actId = getIntent().getExtras().getString("ActId");
        taskId = getIntent().getExtras().getString("TaskId");
        actType = getIntent().getExtras().getString("ActType");
        openType = getIntent().getExtras().getInt("OpenType");
        titleText = getIntent().getExtras().getString("Title");
        progress = getIntent().getExtras().getString("Progress");

        // initView must come before loadData so the adapter exists when showResult arrives.
        initView();
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("视频结果界面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("视频结果界面");
        MobclickAgent.onResume(this);
    }
}
