/*
 * Shows an exam's instructions before answering starts. onCreate reads the exam bean, the
 * integrated list, the work list and the identifying extras, then renders the work list's
 * description as rich text into the content view. The start button passes all of these values
 * unchanged to StudyExamDoActivity and closes this screen, while the back button only closes it.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyExamBean;
import com.ixlavia.study.bean.StudyExamWorkListBean;
import com.ixlavia.study.bean.StudyIntegratedBean;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

public class StudyExamExplainActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.testing_explain_content)
    TextView testingExplainContent;
    @BindView(R.id.startBtn)
    Button startBtn;

    /**
     * Held only to be passed on to StudyExamDoActivity when start is pressed.
     */
    private String actId, taskId, progress;
    private int openType;
    private boolean doAgain;
    private StudyExamBean examBean;
    private ArrayList<StudyIntegratedBean> integratedList;
    private StudyExamWorkListBean workList;

    private void showExplain() {
        // A missing work list or an empty description leaves the content view showing whatever the
        // layout defines.
        if (workList != null && !TextUtils.isEmpty(workList.getWORK_DES()))
            RichText.from(workList.getWORK_DES()).into(testingExplainContent);
    }

    @OnClick({R.id.back_layout, R.id.startBtn})
    public void onClick(View v) {
        // The back branch is empty and falls through to finish; only an unknown id returns without
        // closing.
        if (v.getId() == R.id.back_layout) {
        } else if (v.getId() == R.id.startBtn) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("StudyExamBean", examBean);
            bundle.putParcelableArrayList("IntegratedList", integratedList);
            bundle.putParcelable("workList", workList);
            bundle.putString("ActId", actId);
            bundle.putString("TaskId", taskId);
            bundle.putInt("OpenType", openType);
            bundle.putString("Progress", progress);
            // Forwarded exactly as received, so a retry flag set by StudyExamActivity reaches the
            // answering screen.
            bundle.putBoolean("isDoAgain", doAgain);
            // finish follows the launch, so pressing back while answering skips these
            // instructions.
            openActivity(StudyExamDoActivity.class, bundle);
        } else {
            return;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_exam_explain);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ButterKnife.bind(this);

        // getExtras is used without a null check, so this screen must be started with a bundle;
        // the parcelables may still be absent and come back null.
        examBean = getIntent().getExtras().getParcelable("StudyExamBean");
        integratedList = getIntent().getExtras().getParcelableArrayList("IntegratedList");
        workList = getIntent().getExtras().getParcelable("workList");
        actId = getIntent().getExtras().getString("ActId");
        taskId = getIntent().getExtras().getString("TaskId");
        openType = getIntent().getExtras().getInt("OpenType");
        progress = getIntent().getExtras().getString("Progress");
        // Defaults to false when the key is absent.
        doAgain = getIntent().getExtras().getBoolean("isDoAgain", false);

        showExplain();
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("测验说明界面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("测验说明界面");
        MobclickAgent.onResume(this);
    }
}
