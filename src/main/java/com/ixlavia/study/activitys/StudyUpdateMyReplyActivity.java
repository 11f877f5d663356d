/*
 * Edits an existing reply. onCreate binds the views and fills the header and both text fields from
 * the launching Intent's extras. The right button first checks that neither field is blank after
 * trimming. submitReply then reads four ids from the same extras and passes them, with the field
 * text, to ReleasePresenter.updateRelease. The presenter answers through the ReleaseView
 * callbacks: a reusable WaitDialog shows loading, getDataFail shows an error toast, and
 * onReleaseSuccess sets result code 101 and closes.
 */
package com.ixlavia.study.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.presenter.release.ReleasePresenter;
import com.ixlavia.study.presenter.release.ReleaseView;
import com.umeng.analytics.MobclickAgent;

public class StudyUpdateMyReplyActivity extends MvpActivity<ReleasePresenter> implements ReleaseView {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.rightBtn)
    Button rightBtn;

    @BindView(R.id.replyTitle)
    EditText replyTitle;

    @BindView(R.id.replyContent)
    EditText replyContent;

    //等待dialog
    private WaitDialog loadingDialog;

    private void populateFields() {
        // A missing extra gives null here, and setText(null) then leaves the field empty.
        String retitle = getIntent().getExtras().getString("ReplyTitle");
        String recontent = getIntent().getExtras().getString("ReplyContent");
        title.setText("发布案例分析");
        rightBtn.setText("发布");
        replyTitle.setText(retitle);
        replyContent.setText(recontent);
    }

    @Override
    protected ReleasePresenter createPresenter() {
        // The presenter gets this activity as its ReleaseView, so its results arrive through the
        // callbacks below.
        return new ReleasePresenter(this);
    }

    private boolean isInputValid() {
        // Trims before checking, so whitespace-only input counts as empty; for example, "  " trims
        // to length 0 and fails.
        return replyTitle.getText().toString().trim().length() != 0 && replyContent.getText().toString().trim().length() != 0;
    }

    @OnClick({R.id.back_layout, R.id.rightBtn})
    public void onClick(View view) {
        if (view.getId() == R.id.back_layout) {
            finish();
        } else if (view.getId() == R.id.rightBtn) {
            if (isInputValid()) {
                submitReply();
            } else {
                // Shown instead of submitting when either field is blank.
                ToastTool.showToast("请填写题目和内容", ToastTool.Common);
            }
        }
    }

    private void submitReply() {
        String actId = getIntent().getExtras().getString("ActId");
        String acttype = getIntent().getExtras().getString("ActType");
        String taskId = getIntent().getExtras().getString("TaskId");
        String replyID = getIntent().getExtras().getString("ReplyId");

        // Sent untrimmed; trimming only decides whether the input is valid.
        String replytitle = replyTitle.getText().toString();
        String replycontent = replyContent.getText().toString();

        // The arguments go as actId, taskId, acttype, which is not the order they were read in
        // above.
        presenter.updateRelease(actId,taskId,acttype,replyID,replytitle,replycontent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_updatemyreply);
        ButterKnife.bind(this);
        populateFields();
    }

    @Override
    public void showLoading() {
        // Created on first use and reused afterward; taps outside it do not dismiss it.
        if (loadingDialog == null) {
            loadingDialog = new WaitDialog(getHostContext(), R.style.WaitDialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // The guard lets hideLoading run safely before any showLoading or after the dialog is
        // already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, ToastTool.Error);
    }

    @Override
    public void onReleaseSuccess() {
        // Result code 101 tells the caller the update succeeded, just before the activity closes.
        setResult(101);
        finish();
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("案例分析");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("案例分析");
        MobclickAgent.onResume(this);
    }
}
