/*
 * Routes the user into an exam without setting any layout of its own. onCreate reads the launch
 * extras and asks ExamPresenter to load the exam, passing "Y" as the retry flag when a DoAgain
 * extra is present. The presenter replies through onExamLoaded or getDataFail, and showLoading and
 * hideLoading drive a shared wait dialog. onExamLoaded forwards the exam data and the launch
 * extras to the instructions, answering or result screen and then finishes; a failure shows a
 * toast and finishes too.
 */
package com.ixlavia.study.activitys;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyExamBean;
import com.ixlavia.study.bean.StudyIntegratedBean;
import com.ixlavia.study.exam.ExamPresenter;
import com.ixlavia.study.exam.ExamResultView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class StudyExamActivity extends MvpActivity implements ExamResultView {

    /**
     * doAgain keeps the raw extra; only whether it is empty matters, both for the request flag and
     * for isDoAgain in the forwarded bundle.
     */
    private String actId, taskId, progress, doAgain;
    private int openType;
    private WaitDialog waitDialog;

    private void requestExam(String doAgain) {
        ((ExamPresenter) presenter).loadExam(actId, taskId, doAgain);
    }

    @Override
    public void onExamLoaded(StudyExamBean studyExamBean, ArrayList<StudyIntegratedBean> integratedBeanArrayList) {
        // With an empty returnApp nothing is opened and finish is not called, so this activity
        // stays open.
        if (!TextUtils.isEmpty(studyExamBean.getReturnApp())) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("StudyExamBean", studyExamBean);
            bundle.putParcelableArrayList("IntegratedList", integratedBeanArrayList);
            // getWorkList().getMap() is read for any non-empty returnApp, so the loaded exam must
            // carry a work list.
            bundle.putParcelable("workList", studyExamBean.getWorkList().getMap());
            bundle.putString("ActId", actId);
            bundle.putString("TaskId", taskId);
            bundle.putInt("OpenType", openType);
            bundle.putString("Progress", progress);
            bundle.putBoolean("isDoAgain", !TextUtils.isEmpty(doAgain));
            // Example: "doWork" with an empty WORK_DES opens StudyExamDoActivity directly, while a
            // non-empty one opens StudyExamExplainActivity first. "workResult" opens the result
            // screen, and any other non-empty value opens nothing but still finishes.
            if (studyExamBean.getReturnApp().equals("doWork")) {
                Class clazz = TextUtils.isEmpty(studyExamBean.getWorkList().getMap().getWORK_DES()) ? StudyExamDoActivity.class : StudyExamExplainActivity.class;
                openActivity(clazz, bundle);
            } else if (studyExamBean.getReturnApp().equals("workResult")) {
                openActivity(StudyExamResultActivity.class, bundle);
            }
            // Finishing removes this screen from the back stack, so pressing back on the next
            // screen does not return to an activity with no content.
            finish();
        }
    }

    protected ExamPresenter newPresenter() {
        return new ExamPresenter(this);
    }

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actId = getIntent().getExtras().getString("ActId");
        taskId = getIntent().getExtras().getString("TaskId");
        openType = getIntent().getExtras().getInt("OpenType");
        progress = getIntent().getExtras().getString("Progress");
        doAgain = getIntent().getExtras().getString("DoAgain");
        // The presenter gets "Y" or null, never the raw extra, so DoAgain values "true" and "1"
        // both send "Y".
        requestExam(TextUtils.isEmpty(doAgain) ? null : "Y");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("测验");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The event is logged on every resume, not only on first entry.
        MobclickAgent.onEvent(getHostContext(), "DoTestEventID");
        MobclickAgent.onPageStart("测验");
        MobclickAgent.onResume(this);
    }

    @Override
    public void getDataFail(String errMsg) {
        ToastTool.showToast(errMsg, ToastTool.Error);
        // A load failure also closes this screen, since it has nothing to show without the exam.
        finish();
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
        if (waitDialog != null)
            if (waitDialog.isShowing())
                waitDialog.dismiss();
    }
}
