/*
 * Shows the outcome of a board activity. onCreate reads the launch extras, binds the views, sets
 * up an empty result list and asks the presenter for the result of actId and actType. The
 * presenter answers through showResult, which sets a completed or not-completed status and fills
 * the list, or through getDataFail, which only shows an error toast. showLoading and hideLoading
 * share one wait dialog that is created on first use. The extras stay in fields so the do-again
 * button can relaunch StudyEboardActivity with them, while back and continue just close the
 * screen.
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
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.eboard.VideoResultAdapter;
import com.ixlavia.study.bean.StudyEboardResultBean;
import com.ixlavia.study.eboard.StudyEboardResultPresenter;
import com.ixlavia.study.eboard.StudyEboardResultView;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

public class StudyEboardResultActivity extends MvpActivity implements StudyEboardResultView {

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
    @BindView(R.id.courseName)
    TextView courseName;
    @BindView(R.id.doaginBtn)
    Button doaginBtn;
    @BindView(R.id.continueBtn)
    Button continueBtn;

    private WaitDialog waitDialog;
    private VideoResultAdapter resultAdapter;

    /**
     * Copied from the launch extras in onCreate; TaskId, openType, pageTitle and progress are used
     * only to rebuild the bundle on the do-again path.
     */
    private String TaskId, actId, actType, pageTitle, progress;
    private int openType;

    private void initViews() {
        title.setText("结果");
        courseName.setText("完成情况");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; showResult supplies the rows once the presenter answers.
        resultAdapter = new VideoResultAdapter();

        recyclerView.setAdapter(resultAdapter);
    }


    /**
     * Casts the base presenter field, which relies on createPresenter having supplied a
     * StudyEboardResultPresenter.
     */
    private void requestResult() {
        ((StudyEboardResultPresenter) presenter).getResult(actId, actType);
    }

    @Override
    public void showResult(StudyEboardResultBean result) {
        // Only the exact values "Y" and "N" change the status views; any other value leaves the
        // layout's own icon and text in place.
        if (result.getIsSuccess().equals("Y")) {
            doneIcon.setText("G");
            doneIcon.setTextColor(Color.parseColor("#4796ef"));
            doneText.setText("已完成");
            doneText.setTextColor(Color.parseColor("#4796ef"));
        } else if (result.getIsSuccess().equals("N")) {
            doneIcon.setText("A");
            doneIcon.setTextColor(Color.parseColor("#ff7043"));
            doneText.setText("未完成");
            doneText.setTextColor(Color.parseColor("#ff7043"));
        }
        // A null or empty item list is skipped, so the list keeps whatever it already showed
        // instead of being cleared.
        if (result.getItems() != null && result.getItems().size() != 0) {
            resultAdapter.setNewData(result.getItems());
        }
    }

    /**
     * createPresenter delegates here, and this is the type that requestResult casts the presenter
     * back to.
     */
    protected StudyEboardResultPresenter newPresenter() {
        return new StudyEboardResultPresenter(this);
    }

    @Override
    public void getDataFail(String error) {
        ToastTool.showToast(error,ToastTool.Error);
    }

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * The back and continue branches do nothing themselves and fall through to finish, so both
     * just close the screen; an unknown id returns before finish.
     */
    @OnClick({R.id.back_layout, R.id.doaginBtn, R.id.continueBtn})
    public void onClick(View v) {
        if (v.getId() == R.id.back_layout) {
        } else if (v.getId() == R.id.doaginBtn) {
            Bundle bundle = new Bundle();
            bundle.putString("ActId", actId);
            // The activity type is fixed here rather than taken from actType, so the relaunched
            // board always gets this value whatever this screen was opened with.
            bundle.putString("ActType", "BACT014");
            bundle.putString("TaskId", TaskId);
            bundle.putInt("OpenType", openType);
            bundle.putString("Title", pageTitle);
            bundle.putString("Progress", progress);
            // DoAgain is true only when progress is exactly "Y"; with progress "N" the board opens
            // with DoAgain false.
            bundle.putBoolean("DoAgain", progress.equals("Y"));
            // finish runs after this launch, so the result screen leaves the back stack and
            // returning from the board does not land here again.
            openActivity(StudyEboardActivity.class, bundle);
        } else if (v.getId() == R.id.continueBtn) {
        } else {
            return;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_eboardresult);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ButterKnife.bind(this);

        // Each extra is read from getExtras without a null check, so callers must launch this
        // screen with a bundle carrying these keys.
        actId = getIntent().getExtras().getString("ActId");
        TaskId = getIntent().getExtras().getString("TaskId");
        actType = getIntent().getExtras().getString("ActType");
        openType = getIntent().getExtras().getInt("OpenType");
        pageTitle = getIntent().getExtras().getString("Title");
        progress = getIntent().getExtras().getString("Progress");

        // initViews runs before requestResult so that resultAdapter exists by the time showResult
        // delivers items.
        initViews();
        requestResult();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page end and session pause pair with the page start in onResume, so the analytics
        // agent measures how long this screen is visible.
        MobclickAgent.onPageEnd("Board结果界面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Board结果界面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused, and a touch outside it does not cancel it.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this, R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (waitDialog != null)
            if (waitDialog.isShowing())
                waitDialog.dismiss();
    }
}
