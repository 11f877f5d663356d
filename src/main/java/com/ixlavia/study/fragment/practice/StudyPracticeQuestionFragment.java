/*
 * Shows an essay question. The content appears as rich text, an edit box takes the learner's
 * reply, and the check button reveals the reference answer and analysis before asking for the next
 * topic. onCreateView reads the subject, the shared checked bean and the show-answer flag from the
 * arguments. It then calls initTopic, which sets the topic id, marks the bean as right and mirrors
 * every edit into it, before bindContent. In review mode the edit box is hidden and the answer
 * area is shown at once, with the button already set to the next-topic label.
 */
package com.ixlavia.study.fragment.practice;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudySubjectBean;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;
import com.ixlavia.study.event.StudyPracticeTopicEvent;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;

/**
 * 包名：com.ixlavia.study.fragment.practice
 * <p>
 * 文件描述：问答题题型
 */

public class StudyPracticeQuestionFragment extends Fragment {
    @BindView(R.id.questionType)
    TextView questionType;
    @BindView(R.id.questionContent)
    TextView questionContent;
    @BindView(R.id.questionEdit)
    EditText questionEdit;
    @BindView(R.id.checkBtn)
    Button checkBtn;

    /**
     * Cached so that a recreated view reuses the same tree and keeps the typed text.
     */
    private View rootView;
    private StudySubjectBean subject;
    private StudyVideoTopicCheckedBean checkedTopic;
    private ViewStub answerStub;
    /**
     * These views live inside the inflated stub and stay null until the first inflation.
     */
    private TextView correctAnsView, analyAnsView;
    private boolean showAnswer;

    @OnClick(R.id.checkBtn)
    public void onClick() {
        // The label is the state. Checking here only reveals the answer and analysis; nothing is
        // graded.
        if (checkBtn.getText().equals("核对答案")) {
            // A ViewStub inflates only once, so later calls just make it visible again.
            if (answerStub == null) {
                answerStub = (ViewStub) rootView.findViewById(R.id.stub_ansLayout);
                answerStub.inflate();
                correctAnsView = (TextView) rootView.findViewById(R.id.correctAns);
                analyAnsView = (TextView) rootView.findViewById(R.id.analyAns);
            } else {
                answerStub.setVisibility(View.VISIBLE);
            }
            // The reference answer is shown as rich text rather than compared with the typed
            // reply.
            if (!TextUtils.isEmpty(subject.getInfoBean().getQASTORE_ANS_TEMP())) {
                RichText.from(subject.getInfoBean().getQASTORE_ANS_TEMP()).into(correctAnsView);
            }
            if (!TextUtils.isEmpty(subject.getInfoBean().getANS_ANALYZE())) {
                RichText.from(subject.getInfoBean().getANS_ANALYZE()).into(analyAnsView);
            }

            checkBtn.setText("下一题");
        } else if (checkBtn.getText().equals("下一题")) {
            // Posts a StudyPracticeTopicEvent on the default bus. Nothing else here moves on.
            EventBus.getDefault().post(new StudyPracticeTopicEvent());
        }
    }

    private void initTopic() {
        questionType.setText("问答题");
        checkBtn.setText("核对答案");

        checkedTopic.setTopicId(subject.getInfoBean().getQASTORE_ID());
        // Every essay topic is recorded as right, whatever is typed.
        checkedTopic.setIsRight("Y");
        questionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit overwrites both fields with the full current text. Clearing the box
                // stores "".
                checkedTopic.setAnswer(questionEdit.getText().toString());
                checkedTopic.setMindAns(questionEdit.getText().toString());
            }
        });
    }

    private void bindContent() {
        if (subject != null) {
            if (!TextUtils.isEmpty(subject.getInfoBean().getQASTORE_CONTENT())) {
                RichText.from(subject.getInfoBean().getQASTORE_CONTENT()).into(questionContent);
            }
            // Stored on the bean even though this fragment only displays the template.
            if (!TextUtils.isEmpty(subject.getInfoBean().getQASTORE_ANS_TEMP())) {
                checkedTopic.setRightAns(subject.getInfoBean().getQASTORE_ANS_TEMP());
            }

            if (showAnswer) {
                checkBtn.setText("下一题");
                // In review mode the learner cannot type a reply.
                questionEdit.setVisibility(View.GONE);
                if (answerStub == null) {
                    answerStub = (ViewStub) rootView.findViewById(R.id.stub_ansLayout);
                    answerStub.inflate();
                    correctAnsView = (TextView) rootView.findViewById(R.id.correctAns);
                    analyAnsView = (TextView) rootView.findViewById(R.id.analyAns);
                } else {
                    answerStub.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(subject.getInfoBean().getQASTORE_ANS_TEMP())) {
                    RichText.from(subject.getInfoBean().getQASTORE_ANS_TEMP()).into(correctAnsView);
                }
                if (!TextUtils.isEmpty(subject.getInfoBean().getANS_ANALYZE())) {
                    RichText.from(subject.getInfoBean().getANS_ANALYZE()).into(analyAnsView);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached root is detached before it is reused, and
        // initialization is skipped.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }

        rootView = inflater.inflate(R.layout.study_fragment_question, container, false);
        ButterKnife.bind(this, rootView);

        // The arguments must be present with these keys. The show-answer flag defaults to false.
        subject = getArguments().getParcelable("StudySubjectBean");
        checkedTopic = getArguments().getParcelable("CheckedBean");
        showAnswer = getArguments().getBoolean("isShowAns", false);

        // initTopic must run first, since it sets the label that bindContent overrides in review
        // mode.
        initTopic();
        bindContent();
        return rootView;
    }
}
