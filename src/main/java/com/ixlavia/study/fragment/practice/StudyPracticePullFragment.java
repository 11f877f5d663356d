/*
 * Displays a choose-and-fill-in question. The question HTML loads into a WebView and the options
 * appear in a RecyclerView. The check button first grades the answer and then asks for the next
 * topic. setCurrentNumber stores which blank is active, and tapping an option records that
 * option's content in userAnswers under the blank's number. onCreateView reads the subject, the
 * shared checked bean and the show-answer flag from the arguments. It must then call initViews
 * before bindData, because bindData uses the adapter that initViews creates. Grading writes the
 * answer string and the "Y"/"N" result into the checked bean, and review mode reads them back.
 */
package com.ixlavia.study.fragment.practice;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter2.RadioNumberedAdapter;
import com.ixlavia.study.bean.StudySubjectBean;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;
import com.ixlavia.study.event.StudyPracticeTopicEvent;
import com.ixlavia.study.fragment.StudyAbstractHtmlFragment;
import com.zzhoujay.richtext.RichText;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：选择填空题题型
 */

public class StudyPracticePullFragment extends StudyAbstractHtmlFragment {
    /**
     * ButterKnife.bind in onCreateView fills these fields, and the binding's unbind sets them back
     * to null.
     */
    @BindView(R.id.questionType)
    TextView questionType;
    @BindView(R.id.questionContent)
    WebView questionContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.checkBtn)
    Button checkBtn;

    /**
     * Cached so that a second onCreateView returns the same view tree, with its selections and
     * revealed answer intact.
     */
    private View rootView;
    private StudySubjectBean subject;
    private RadioNumberedAdapter optionAdapter;
    /**
     * Parcelable taken from the "CheckedBean" argument. This fragment writes the topic id, right
     * answer, answer, mind answer and result into it.
     */
    private StudyVideoTopicCheckedBean checkedTopic;
    /**
     * Stays null until the answer layout is first inflated, which is how both the review path and
     * the check path know whether to inflate or just show it.
     */
    private ViewStub answerStub;
    private TextView correctAnsView, analyAnsView;
    private boolean showAnswer;
    /**
     * Number of the active blank as a string, starting at "1". It is null until setCurrentNumber
     * is called and is parsed with Integer.parseInt when an option is tapped.
     */
    private String currentNumber;
    /**
     * Maps a blank number to the chosen option content. An empty string means the option was
     * tapped off again, which differs from a missing key when the answer string is built.
     */
    private Map<String, String> userAnswers = new HashMap<>();
    /**
     * Filled only in review mode, from the saved answer compared with the template.
     */
    private Map<String, AnswerItem> answerItems = new HashMap<>();

    private void initViews() {
        questionType.setText("选择填空题");
        checkBtn.setText("核对答案");

        // Draws a 1-pixel light grey line between option rows.
        DividerLine dividerLine = new DividerLine(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(1);
        dividerLine.setColor(0xffdddddd);
        recyclerView.addItemDecoration(dividerLine);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        optionAdapter = new RadioNumberedAdapter();
        recyclerView.setAdapter(optionAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Assumes subject was supplied, since it is read here before bindData's null check.
        checkedTopic.setTopicId(subject.getInfoBean().getQASTORE_ID());

        optionAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In review mode the options cannot be changed.
                if (showAnswer) return;

                if (currentNumber != null) {
                    // The adapter decides from the position and blank number whether the tap
                    // checks or unchecks the option. The checked state is then read back from the
                    // item.
                    optionAdapter.selectNumbered(position, Integer.parseInt(currentNumber));
                    if (optionAdapter.getItem(position).getMap().isChecked()) {
                        userAnswers.put(currentNumber, optionAdapter.getItem(position).getMap().getOPTION_CONTENT());
                    } else {
                        // Keeps the key with an empty value, so this blank produces "" in the
                        // answer string instead of the " " used for an untouched blank.
                        userAnswers.put(currentNumber, "");
                    }
                } else {
                    // Without an active blank the tap is ignored and the user is prompted to pick
                    // a blank first.
                    ToastTool.showToast("请先选择空格", ToastTool.Common);
                }
            }
        });
    }

    private void bindData() {
        if (subject != null) {
            // The template becomes the right answer. Blanks are separated by "," and the accepted
            // alternatives within one blank by "&".
            if (!TextUtils.isEmpty(subject.getInfoBean().getQASTORE_ANS_TEMP())) {
                checkedTopic.setRightAns(subject.getInfoBean().getQASTORE_ANS_TEMP());
            }
            if (subject.getOptionList() != null && subject.getOptionList().size() != 0) {
                // The adapter's data is replaced only when there is at least one option.
                optionAdapter.setNewData(subject.getOptionList());
            }
            if (showAnswer) {
                checkBtn.setText("下一题");
                // A ViewStub can inflate only once, so later calls just make it visible again.
                if (answerStub == null) {
                    answerStub = (ViewStub) rootView.findViewById(R.id.stub_ansLayout);
                    answerStub.inflate();
                    correctAnsView = (TextView) rootView.findViewById(R.id.correctAns);
                    analyAnsView = (TextView) rootView.findViewById(R.id.analyAns);
                } else {
                    answerStub.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(subject.getInfoBean().getANS_ANALYZE())) {
                    RichText.from(subject.getInfoBean().getANS_ANALYZE()).into(analyAnsView);
                }

                // Rebuilds the per-blank items from the saved answer. Each entry is compared
                // verbatim with the "&" alternatives of the template entry at the same index, and
                // blanks past the template's end get no type. Example: "A, ,C" against "A,B,C"
                // gives Right, Wrong, Right.
                if (!TextUtils.isEmpty(checkedTopic.getMindAns()) && !TextUtils.isEmpty(subject.getInfoBean().getQASTORE_ANS_TEMP())) {
                    String[] mindAns = checkedTopic.getMindAns().split(",");
                    String[] qasAns = subject.getInfoBean().getQASTORE_ANS_TEMP().split(",");
                    int i = 0;
                    while (i < mindAns.length) {
                        AnswerItem item = new AnswerItem();
                        item.setAnswer(!TextUtils.isEmpty(mindAns[i]) ? mindAns[i] : " ");
                        item.setNumber(Integer.toString(i + 1));
                        if (i < qasAns.length) {
                            item.setBtnType(!TextUtils.isEmpty(mindAns[i]) && Arrays.asList(qasAns[i].split("&")).contains(mindAns[i])
                                    ? BtnType.Right : BtnType.Wrong);
                        }
                        answerItems.put(Integer.toString(i + 1), item);
                        i++;
                    }
                }

                // A null result means the topic was never checked, so no verdict text is shown.
                if (checkedTopic.getIsRight() != null) {
                    if (checkedTopic.getIsRight().equals("Y")) {
                        correctAnsView.setText("你答对了，正确答案：" + checkedTopic.getRightAns());
                        correctAnsView.setTextColor(Color.parseColor("#4caf50"));
                    } else {
                        correctAnsView.setText("你答错了，你填写的答案是：" + checkedTopic.getMindAns() + "，正确答案：" + checkedTopic.getRightAns());
                        correctAnsView.setTextColor(Color.parseColor("#f4511e"));
                    }
                }
            }
            // The question body loads in both modes, after the answer area is prepared.
            if (!TextUtils.isEmpty(subject.getInfoBean().getQASTORE_CONTENT())) {
                loadHtmlContent(questionContent, subject.getInfoBean().getQASTORE_CONTENT());
            }
        }
    }

    @OnClick(R.id.checkBtn)
    public void onClick() {
        if (checkBtn.getText().equals("核对答案")) {
            if (answerStub == null) {
                answerStub = (ViewStub) rootView.findViewById(R.id.stub_ansLayout);
                answerStub.inflate();
                correctAnsView = (TextView) rootView.findViewById(R.id.correctAns);
                analyAnsView = (TextView) rootView.findViewById(R.id.analyAns);
            } else {
                answerStub.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(subject.getInfoBean().getANS_ANALYZE())) {
                RichText.from(subject.getInfoBean().getANS_ANALYZE()).into(analyAnsView);
            }

            if (!TextUtils.isEmpty(checkedTopic.getRightAns())) {
                // Blank i counting from zero in the right answer is looked up in userAnswers under
                // the key i + 1.
                String[] right = checkedTopic.getRightAns().split(",");
                boolean anyBlankCorrect = false;
                // anyBlankCorrect turns true once any blank matches one of its accepted answers,
                // and it is never reset. Example: right "A&B,C", blank 1 = "B", blank 2 = "X"
                // gives true.
                for (int i = 0; i < right.length; i++) {
                    // 一个空格的多个可接受答案以 & 分隔
                    if (right[i].contains("&")) {
                        String[] mRight = right[i].split("&");

                        for (int j = 0; j < mRight.length; j++) {
                            if (userAnswers.get(Integer.toString(i + 1)) != null &&
                                    userAnswers.get(Integer.toString(i + 1)).equals(mRight[j])) {
                                anyBlankCorrect = true;
                            }
                        }
                    } else {
                        if (userAnswers.get(Integer.toString(i + 1)) != null &&
                                userAnswers.get(Integer.toString(i + 1)).equals(right[i])) {
                            anyBlankCorrect = true;
                        }
                    }
                }

                // Builds one entry per blank of the right answer. A missing key gives " " and an
                // empty value gives "". For example, with 3 blanks and userAnswers {1:"A", 3:""},
                // the result is "A, ,,", and trimming the last character gives "A, ,". Answers for
                // blanks past the right answer's length are dropped.
                int length = right.length;
                StringBuffer buffer = new StringBuffer();
                for (int i = 1; i <= length; i++) {
                    buffer.append(userAnswers.get(Integer.toString(i)) != null ?
                            (userAnswers.get(Integer.toString(i)) + ",") : " ,");
                }

                String option_text = buffer.toString();
                // The substring drops the trailing comma. The same string is stored as both the
                // answer and the mind answer.
                checkedTopic.setAnswer(option_text.substring(0, option_text.length() - 1));
                checkedTopic.setMindAns(option_text.substring(0, option_text.length() - 1));
                // Stored as "Y" or "N", which is the value bindData tests when this topic is
                // reopened in review mode.
                checkedTopic.setIsRight(anyBlankCorrect ? "Y" : "N");

                if (anyBlankCorrect) {
                    correctAnsView.setText("你答对了，正确答案：" + checkedTopic.getRightAns());
                    correctAnsView.setTextColor(Color.parseColor("#4caf50"));
                } else {
                    correctAnsView.setText("你答错了" + "，你填写的答案是：" + checkedTopic.getMindAns() +
                            "，正确答案：" + checkedTopic.getRightAns() + "");
                    correctAnsView.setTextColor(Color.parseColor("#f4511e"));
                }
            }

            // The label switches even when there is no right answer to grade against.
            checkBtn.setText("下一题");
        } else if (checkBtn.getText().equals("下一题")) {
            // Posts a StudyPracticeTopicEvent on the default bus. This fragment itself does
            // nothing else to move on.
            EventBus.getDefault().post(new StudyPracticeTopicEvent());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached root is detached from its old container
        // before it is returned. It is returned without being rebound.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }

        rootView = inflater.inflate(R.layout.study_fragment_pull, container, false);
        ButterKnife.bind(this, rootView);

        // The arguments must be present and carry these keys. The show-answer flag defaults to
        // false when it is absent.
        subject = getArguments().getParcelable("StudySubjectBean");
        checkedTopic = getArguments().getParcelable("CheckedBean");
        showAnswer = getArguments().getBoolean("isShowAns", false);

        initViews();
        bindData();
        return rootView;
    }

    @Override
    protected void setCurrentNumber(String number) {
        // Only records the blank. The next option tap reads it.
        currentNumber = number;
    }

    @Override
    protected AnswerItem getAnswerItem(String number) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Releases the WebView when the fragment goes, since the cached root view shows it again
        // when only the view is recreated. The null check covers a view that was never bound.
        if (questionContent != null) {
            // Child views are removed before destroy is called on the WebView.
            questionContent.removeAllViews();
            questionContent.destroy();
        }
        super.onDestroy();
    }
}
