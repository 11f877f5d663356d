/*
 * Starts a practice session without a screen of its own. onCreate reads the session extras and
 * asks the PracticePresenter to load the practice, showing a wait dialog while it does. The
 * presenter reports back through onPracticeLoaded or getDataFail. On success, returnApp chooses
 * either the answering screen or the result screen, all the session extras are passed on, and this
 * activity finishes. On failure it shows a toast and closes.
 */
package com.ixlavia.study.activitys;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixlavia.androidbase.mvp.BasePresenter;
import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyIntegratedBean;
import com.ixlavia.study.bean.StudyPracticeBean;
import com.ixlavia.study.practice.PracticePresenter;
import com.ixlavia.study.practice.PracticeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class StudyPracticeActivity extends MvpActivity implements PracticeView {

    private String actId;

    private String taskId;

    private String actType;

    private int openType;

    private String titleText;

    private String progress;

    private String doAgain;

    private WaitDialog waitDialog;

    /**
     * The answer is either null for a normal start or "Y" when DoAgain was given.
     */
    private void submitAnswer(String answer) {
        ((PracticePresenter) presenter).loadPractice(actId, taskId, answer);
    }

    @Override
    public void onPracticeLoaded(StudyPracticeBean result, ArrayList<StudyIntegratedBean> uploadList) {
        // If returnApp is empty, nothing is opened and this activity stays open.
        if (!TextUtils.isEmpty(result.getReturnApp())) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("StudyPracticeBean", result);
            bundle.putParcelableArrayList("IntegratedList", uploadList);
            bundle.putString("ActId", actId);
            bundle.putString("TaskId", taskId);
            bundle.putString("ActType", actType);
            bundle.putInt("OpenType", openType);
            bundle.putString("Title", titleText);
            bundle.putString("Progress", progress);
            // A returnApp value other than "doTest" or "testComplete" still finishes the activity,
            // but opens nothing.
            if (result.getReturnApp().equals("doTest")) {
                openActivity(StudyPracticeDoActivity.class, bundle);
            } else if (result.getReturnApp().equals("testComplete")) {
                openActivity(StudyPracticeResultActivity.class, bundle);
            }
            finish();
        }
    }

    /**
     * A separate factory lets subclasses supply another presenter while newPresenter keeps the
     * base contract.
     */
    protected PracticePresenter createPracticePresenter() {
        return new PracticePresenter(this);
    }

    @Override
    protected BasePresenter newPresenter() {
        return createPracticePresenter();
    }

    @Override
    public void getDataFail(String errMsg) {
        ToastTool.showToast(errMsg, ToastTool.Error);
        finish();
    }

    @Override
    public void hideLoading() {
        if (null != waitDialog) {
            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused, and touches outside it do not close it, so the
        // user cannot cancel the load that way.
        if (null == waitDialog) {
            waitDialog = new WaitDialog(this, R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These reads assume the launching intent carried extras, since getExtras() is
        // dereferenced with no check.
        actId = getIntent().getExtras().getString("ActId");
        taskId = getIntent().getExtras().getString("TaskId");
        actType = getIntent().getExtras().getString("ActType");
        openType = getIntent().getExtras().getInt("OpenType");
        titleText = getIntent().getExtras().getString("Title");
        progress = getIntent().getExtras().getString("Progress");
        doAgain = getIntent().getExtras().getString("DoAgain");
        // Any non-empty DoAgain value becomes "Y", so its exact text does not matter.
        submitAnswer(TextUtils.isEmpty(doAgain) ? null : "Y");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("练习");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The event is logged on every resume, not only on the first start.
        MobclickAgent.onEvent(getHostContext(), "DoTestEventID");
        MobclickAgent.onPageStart("练习");
        MobclickAgent.onResume(this);
    }

}
