/*
 * Presents one quiz question tied to a video and checks the answer. onCreate takes the parcelled
 * question, activity id and task id from the intent, and showQuestion picks a radio, checkbox or
 * whether fragment by question type, giving it the question plus a fresh answer holder that this
 * screen keeps as checkedAnswer. The check button sends that holder to the presenter, which
 * replies through showCheckResult; on success the screen posts a StudyVideoTopicEvent on EventBus
 * and shows the result and redo panels, inflating them on the first success and re-showing them
 * later. finish is overridden so closing through it always posts StudyVideoActFinishEvent first.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.presenter.video.StudyVideoTopicView;
import com.ixlavia.study.presenter.video.VideoTopicPresenter;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;
import com.ixlavia.study.bean.StudyVideoTopicOptionBean;
import com.ixlavia.study.event.StudyVideoActFinishEvent;
import com.ixlavia.study.event.StudyVideoTopicEvent;
import com.ixlavia.study.fragment.studyvideo.StudyVideoCheckBoxFragment;
import com.ixlavia.study.fragment.studyvideo.StudyVideoRadioFragment;
import com.ixlavia.study.fragment.studyvideo.StudyVideoWhetherFragment;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;

public class StudyVideoTopicActivity extends MvpActivity<VideoTopicPresenter> implements StudyVideoTopicView {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.checkBtn)
    Button checkBtn;

    private WaitDialog waitDialog;
    /**
     * topicOption comes from the intent; checkedAnswer is the holder placed in the fragment's
     * arguments, read by the check button, and stays null when no question was shown.
     */
    private StudyVideoTopicOptionBean topicOption;
    private StudyVideoTopicCheckedBean checkedAnswer;

    /**
     * Both stubs are null until the first successful check inflates them; after that the non-null
     * fields mark the panels as built, and later checks only toggle visibility.
     */
    private ViewStub resultStub, doAgainStub;
    private TextView correctAnsText, analyAnsText;
    private Button againButton, continueButton;
    private String actId, taskId;

    /**
     * replace swaps out whatever fragment sits in the container, and commit schedules the change
     * rather than running it at once.
     */
    private void switchFragment(Fragment fragment) {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        fm.replace(R.id.container, fragment);
        fm.commit();
    }

    private void showQuestion() {
        // Example: type "checkbox" builds StudyVideoCheckBoxFragment with TopicOption and Checked
        // arguments. An empty or unrecognised type returns before switchFragment, so no fragment
        // appears and checkedAnswer stays null, leaving the check button able only to toast.
        StudyVideoTopicCheckedBean checked = null;
        Fragment fragment = null;
        if (!TextUtils.isEmpty(topicOption.getTopicBean().getQASTORE_TYPE())) {
            String topicType = topicOption.getTopicBean().getQASTORE_TYPE();
            switch (topicType) {
                case "radio": {
                    checked = new StudyVideoTopicCheckedBean();
                    fragment = new StudyVideoRadioFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("TopicOption", topicOption);
                    bundle.putParcelable("Checked", checked);
                    fragment.setArguments(bundle);
                }
                break;
                case "checkbox": {
                    checked = new StudyVideoTopicCheckedBean();
                    fragment = new StudyVideoCheckBoxFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("TopicOption", topicOption);
                    bundle.putParcelable("Checked", checked);
                    fragment.setArguments(bundle);
                }
                break;
                case "whether": {
                    checked = new StudyVideoTopicCheckedBean();
                    fragment = new StudyVideoWhetherFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("TopicOption", topicOption);
                    bundle.putParcelable("Checked", checked);
                    fragment.setArguments(bundle);
                }
                break;
                default:
                    return;
            }
            // checkedAnswer is set only after the fragment is switched in, and only for the three
            // known types.
            switchFragment(fragment);
            checkedAnswer = checked;
        }
    }

    @Override
    public void showCheckResult(boolean ifSuccess) {
        if (ifSuccess) {
            // Event code 1 is posted on every successful check, before the panels are touched; the
            // redo button posts code 2.
            EventBus.getDefault().post(new StudyVideoTopicEvent(1));
            // On the first success the stub is inflated and the two TextViews are found in its
            // content; on later successes, setting the stub visible shows that same inflated
            // content again.
            if (resultStub == null) {
                resultStub = (ViewStub) findViewById(R.id.viewStub);
                resultStub.inflate();
                correctAnsText = (TextView) findViewById(R.id.correctAns);
                analyAnsText = (TextView) findViewById(R.id.analyAns);
            } else {
                resultStub.setVisibility(View.VISIBLE);
            }
            // The analysis is rendered through RichText only when present; otherwise analyAnsText
            // keeps what it showed before.
            if (topicOption!=null&&!TextUtils.isEmpty(topicOption.getTopicBean().getANS_ANALYZE())){
                RichText.from(topicOption.getTopicBean().getANS_ANALYZE()).into(analyAnsText);
            }
            if (checkedAnswer != null) {
                // Only "Y" counts as right; any other value shows the wrong-answer message, which
                // includes both the chosen and the correct answer.
                if (checkedAnswer.getIsRight().equals("Y")) {
                    correctAnsText.setText("你答对了，正确答案："+checkedAnswer.getRightAns());
                    correctAnsText.setTextColor(Color.parseColor("#4caf50"));
                } else {
                    correctAnsText.setText("你答错了，你选择的答案是："+checkedAnswer.getMindAns()+"，正确答案："+checkedAnswer.getRightAns());
                    correctAnsText.setTextColor(Color.parseColor("#f4511e"));
                }
            }

            // The first success hides the check button, inflates the redo panel and wires its two
            // buttons once; later successes only make that panel visible again.
            if (doAgainStub==null){
                checkBtn.setVisibility(View.GONE);
                doAgainStub=(ViewStub)findViewById(R.id.doagainLayout);
                doAgainStub.inflate();
                againButton=(Button)findViewById(R.id.againBtn);
                againButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Redo hides both panels, brings back the check button and posts code 2,
                        // leaving the current fragment and checkedAnswer in place for a new
                        // attempt.
                        doAgainStub.setVisibility(View.GONE);
                        checkBtn.setVisibility(View.VISIBLE);
                        resultStub.setVisibility(View.GONE);
                        EventBus.getDefault().post(new StudyVideoTopicEvent(2));
                    }
                });
                continueButton=(Button)findViewById(R.id.continueBtn);
                continueButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Goes through the overridden finish, so the finish event is posted.
                        finish();
                    }
                });
            }else {
                doAgainStub.setVisibility(View.VISIBLE);
            }

        } else {
            // A failed check shows a retry toast and leaves both panels as they are.
            ToastTool.showToast("请再试一下", ToastTool.Common);
        }
    }

    @Override
    protected VideoTopicPresenter newPresenter() {
        return new VideoTopicPresenter(this);
    }

    @Override
    public void finish() {
        // Posted before super.finish, so subscribers hear about the close on every path that calls
        // finish: back, continue, or any other caller.
        EventBus.getDefault().post(new StudyVideoActFinishEvent());
        super.finish();
    }

    @Override
    public void getDataFail(String message) {
        ToastTool.showToast(message, ToastTool.Error);
    }

    @Override
    public void hideLoading() {
        if (waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();

    }

    @Override
    public void showLoading() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this, R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @OnClick({R.id.back_layout, R.id.checkBtn})
    public void onClick(View view) {
        if (view.getId() == R.id.back_layout) {
            finish();
        } else if (view.getId() == R.id.checkBtn) {
            // A null holder (no question shown) and an empty answer give the same prompt; only a
            // non-empty answer reaches the presenter.
            if (checkedAnswer == null) {
                ToastTool.showToast("请先选择答案", ToastTool.Common);
            } else if (TextUtils.isEmpty(checkedAnswer.getAnswer())) {
                ToastTool.showToast("请先选择答案", ToastTool.Common);
            } else {
                presenter.submitTopicAnswer(actId, taskId, checkedAnswer);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_videotopic);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        // Extras are assumed present; without TopicOption only the title and check button appear,
        // and the check button can only toast.
        topicOption = getIntent().getExtras().getParcelable("TopicOption");
        actId = getIntent().getExtras().getString("ActId");
        taskId = getIntent().getExtras().getString("TaskId");
        title.setText("视频做题");
        if (topicOption != null) {
            showQuestion();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("视频做题");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("视频做题");
        MobclickAgent.onResume(this);
    }
}
