/*
 * Lets the user write a case-analysis reply with a title and body and send it through
 * FeedbackPresenter. onCreate binds views and fills the header. Tapping the right button checks
 * that both fields hold non-blank text, then submitReply reads ids from the intent extras and
 * calls submitFeedback. The presenter answers through the FeedbackView callbacks: onSuccess
 * toasts, sets result code 100, posts an event chosen by openType and closes, while onFailure and
 * getDataFail only toast.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.androidbase.widget.autofittext.AutofitTextView;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.event.StudyRefreshEvent;
import com.ixlavia.study.event.StudyVideoActFinishEvent;
import com.ixlavia.study.presenter.feedback.FeedbackPresenter;
import com.ixlavia.study.presenter.feedback.FeedbackView;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class StudyReleaseCaseAnalysisActivity extends MvpActivity implements FeedbackView {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    AutofitTextView title;
    @BindView(R.id.rightBtn)
    Button rightBtn;
    @BindView(R.id.rightIcon)
    IconTextView rightIcon;
    @BindView(R.id.replyTitle)
    EditText replyTitle;//问题题目
    @BindView(R.id.replyContent)
    EditText replyContent;//问题内容

    private WaitDialog loadingDialog;

    /**
     * Assigned only in submitReply, so it stays 0 until the first submit; onSuccess posts an event
     * only for 1 or 2.
     */
    private int openType;

    private void initViews() {
        backLayout.setVisibility(View.VISIBLE);
        title.setText("发布案例分析");
        rightBtn.setText("发布");
        rightBtn.setVisibility(View.VISIBLE);
    }


    /**
     * Both fields are trimmed before sending, so leading and trailing spaces never reach the
     * presenter.
     */
    private void submitReply() {
        String actId = getIntent().getExtras().getString("ActId");
        String actType = getIntent().getExtras().getString("ActType");
        String taskId = getIntent().getExtras().getString("TaskId");

        openType = getIntent().getExtras().getInt("OpenType");

        ((FeedbackPresenter) presenter).submitFeedback(actId, taskId, actType, actId, replyTitle.getText().toString().trim(), replyContent.getText().toString().trim());
    }

    /**
     * Whitespace-only input counts as empty: a title of three spaces trims to length 0 and fails
     * the check.
     */
    private boolean isInputFilled() {
        return replyTitle.getText().toString().trim().length() != 0
                && replyContent.getText().toString().trim().length() != 0;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_releasecaseanalysis);
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);

        initViews();
    }

    protected FeedbackPresenter buildPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    public void onSuccess() {
        ToastTool.showToast("发布成功", ToastTool.Success);
        // Result code 100 is what a caller that started this screen for a result receives after a
        // publish.
        setResult(100);
        if (openType == 1) {
            EventBus.getDefault().post(new StudyRefreshEvent());
        } else if (openType == 2) {
            EventBus.getDefault().post(new StudyVideoActFinishEvent());
        }
        finish();

    }

    @Override
    public void onFailure() {
        ToastTool.showToast("发布失败，请稍后再试", ToastTool.Error);
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, ToastTool.Error);
    }


    @Override
    public void showLoading() {
        // Created once and reused; taps outside it do not dismiss it.
        if (loadingDialog == null) {
            loadingDialog = new WaitDialog(this, R.style.WaitDialog);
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

    /**
     * Supplies the FeedbackPresenter that submitReply casts presenter back to.
     */
    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Both bound views share this handler, so it branches on the clicked view's id; a send with
     * either field blank only shows a hint toast.
     */
    @OnClick({R.id.back_layout, R.id.rightBtn})
    public void onClick(View view) {
        if (view.getId() == R.id.back_layout) {
            finish();
        } else if (view.getId() == R.id.rightBtn) {
            if (isInputFilled()) {
                submitReply();
            } else {
                ToastTool.showToast("请填写题目和内容", ToastTool.Common);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause.
        MobclickAgent.onPageStart("发布案例分析");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发布案例分析");
        MobclickAgent.onPause(this);
    }
}
