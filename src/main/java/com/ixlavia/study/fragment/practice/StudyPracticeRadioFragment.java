/*
 * Shows one single-choice practice question and records the learner's pick in a
 * StudyVideoTopicCheckedBean taken from the fragment arguments. onCreateView reads the arguments,
 * then setupViews builds the option list and its tap handler, and then bindData fills in the
 * question. When isShowAns is true, bindData opens the fragment in review mode, with the analysis
 * shown and the correct rows marked. Each tap writes the chosen option id, a Y/N result and a
 * position label into the bean. The check button shows the verdict from that bean, then turns into
 * a next-question button that posts StudyPracticeTopicEvent; the root view is cached, so later
 * onCreateView calls reuse it without reading the arguments again.
 */
package com.ixlavia.study.fragment.practice;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter2.RadioOptionAdapter;
import com.ixlavia.study.bean.StudySubjectBean;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;
import com.ixlavia.study.event.StudyPracticeTopicEvent;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;

/**
 * 单选题
 */

public class StudyPracticeRadioFragment extends Fragment {
    /**
     * Filled by the generated StudyPracticeRadioFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView, so these four fields are null before that call.
     */
    @BindView(R.id.questionType)
    TextView questionType;
    @BindView(R.id.questionContent)
    TextView questionContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.checkBtn)
    Button checkBtn;
    /**
     * Created in setupViews; bindData reads and fills it, which is why setupViews has to run
     * first.
     */
    private RadioOptionAdapter optionAdapter;
    private StudySubjectBean subject;
    /**
     * Both stay null until the answer stub is inflated by bindData or onClick.
     */
    private TextView correctAnsView;
    private TextView analysisView;
    /**
     * Kept after the first inflate so that a later onCreateView hands back the same hierarchy with
     * its current state.
     */
    private View rootView;
    /**
     * Null until the stub is first inflated; a non-null value means the answer layout already
     * exists and only needs to be made visible.
     */
    private ViewStub ansStub;
    /**
     * Holds this topic's record: topic id, chosen option id, isRight as "Y" or "N", the chosen
     * label and the correct label.
     */
    private StudyVideoTopicCheckedBean checkedBean;
    /**
     * Set when the answer is checked; from then on option taps are ignored.
     */
    private boolean answerChecked;
    /**
     * Review mode, read from the "isShowAns" argument: the answer is revealed at once and taps
     * never change the pick.
     */
    private boolean showAnswer;

    private void setupViews() {
        questionType.setText("单选题");
        checkBtn.setText("核对答案");
        DividerLine divider=new DividerLine(LinearLayoutManager.VERTICAL);
        divider.setSize(1);
        divider.setColor(0xFFDDDDDD);
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        optionAdapter = new RadioOptionAdapter();
        recyclerView.setAdapter(optionAdapter);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Ties the record to this question before any tap can fill it.
        checkedBean.setTopicId(subject.getInfoBean().getQASTORE_ID());
        optionAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps count only before checking and outside review mode.
                if (!answerChecked) {
                    if (showAnswer) {
                        return;
                    }

                    // The adapter decides the row's new checked state. Reading it back means that
                    // a tap which leaves the row unchecked clears the record instead of filling
                    // it.
                    optionAdapter.selectRadio(position);
                    if (optionAdapter.getItem(position).getMap().isChecked() ) {
                        checkedBean.setAnswer(optionAdapter.getItem(position).getMap().getOPTION_ID());
                        // Only an IS_ANSWER of exactly "Y" counts as right; any other value
                        // records "N".
                        checkedBean.setIsRight(optionAdapter.getItem(position).getMap().getIS_ANSWER().equals("Y") ? "Y" : "N");
                        // The label comes from the row position, so a tap on position 2 stores
                        // OptionLabels.labels[2].
                        checkedBean.setMindAns(OptionLabels.labels[position]);
                    } else {
                        checkedBean.setAnswer(null);
                        // A cleared pick is stored as wrong rather than unanswered, so checking
                        // afterwards shows the wrong-answer text.
                        checkedBean.setIsRight("N");
                        checkedBean.setMindAns(null);
                    }

                }
            }
        });

    }

    /**
     * Fills the question text and options, records the correct label and, in review mode, reveals
     * the answer. It uses optionAdapter, so it must follow setupViews.
     */
    private void bindData() {
        if (subject != null) {
            if (!TextUtils.isEmpty(subject.getInfoBean().getQASTORE_CONTENT())) {
                RichText.from(subject.getInfoBean().getQASTORE_CONTENT()).into(questionContent);
            }
            if (subject.getOptionList() != null && subject.getOptionList().size() != 0) {
                optionAdapter.setNewData(subject.getOptionList());
                // Each option whose IS_ANSWER is "Y" overwrites rightAns, so with several the last
                // one wins. With answers at rows 0 and 3, the stored label is labels[3].
                for (int i = 0; i < subject.getOptionList().size(); i++){
                    if(subject.getOptionList().get(i).getMap().getIS_ANSWER().equals("Y")) {
                        checkedBean.setRightAns(OptionLabels.labels[i]);
                    }
                }
            }
            if (showAnswer) {
                checkBtn.setText("下一题");
                // A ViewStub can be inflated only once, so a second reveal just makes it visible
                // again.
                if (ansStub == null) {
                    ansStub = (ViewStub) rootView.findViewById(R.id.stub_ansLayout);
                    ansStub.inflate();
                    correctAnsView=(TextView)rootView.findViewById(R.id.correctAns);
                    analysisView = (TextView) rootView.findViewById(R.id.analyAns);
                } else {
                    ansStub.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(subject.getInfoBean().getANS_ANALYZE())) {
                    RichText.from(subject.getInfoBean().getANS_ANALYZE()).into(analysisView);
                }
                if (checkedBean != null) {
                    if (subject.getOptionList() != null && subject.getOptionList().size() != 0) {
                        for (int i = 0; i < subject.getOptionList().size(); i++) {
                            // Here the incoming mindAns is matched against option ids. On a match
                            // it is replaced with that row's label, and the row is shown as
                            // checked.
                            if (!TextUtils.isEmpty(checkedBean.getMindAns()) && subject.getOptionList().get(i).getMap().getOPTION_ID().equals(checkedBean.getMindAns())) {
                                checkedBean.setMindAns(OptionLabels.labels[i]);
                                optionAdapter.getItem(i).getMap().setChecked(true);
                            }
                            // Correct rows are both checked and flagged right, so a wrong pick and
                            // the correct answer are highlighted together.
                            if (subject.getOptionList().get(i).getMap().getIS_ANSWER().equals("Y")) {
                                optionAdapter.getItem(i).getMap().setChecked(true);
                                optionAdapter.getItem(i).getMap().setRight(true);
                            }
                        }

                    }
                    // The items were changed directly rather than through the adapter, so the
                    // whole list is redrawn.
                    optionAdapter.setShowAnswer(true);
                    optionAdapter.notifyDataSetChanged();
                    // A right pick gets green text with the correct label; a wrong one gets red
                    // text with both labels.
                    if (checkedBean.getIsRight().equals("Y")) {
                        correctAnsView.setText("你答对了，正确答案："+checkedBean.getRightAns());
                        correctAnsView.setTextColor(Color.parseColor("#4caf50"));
                    } else {
                        correctAnsView.setText("你答错了，你选择的答案是："+checkedBean.getMindAns()+"，正确答案："+checkedBean.getRightAns());
                        correctAnsView.setTextColor(Color.parseColor("#f4511e"));
                    }
                }
            }

        }
    }

    /**
     * On a repeat call, the cached view is first detached from its old parent, because a view that
     * still has a parent cannot be added to a new one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.study_fragment_radio, container, false);
        ButterKnife.bind(this, rootView);
        // Arguments are read only on the first call.
        subject = (StudySubjectBean) getArguments().getParcelable("StudySubjectBean");
        checkedBean = (StudyVideoTopicCheckedBean) getArguments().getParcelable("CheckedBean");
        showAnswer = getArguments().getBoolean("isShowAns", false);
        // setupViews runs before bindData because bindData needs the adapter that setupViews
        // creates.
        setupViews();
        bindData();
        return rootView;
    }

    /**
     * The button label holds the state. The check label reveals the result and locks the options;
     * the next label asks for the next question.
     */
    @OnClick(R.id.checkBtn)
    public void onClick() {
        if (checkBtn.getText().equals("核对答案")) {
            // Locks the options before the result is shown, so the pick cannot change afterwards.
            answerChecked=true;
            if (ansStub == null) {
                ansStub = (ViewStub) rootView.findViewById(R.id.stub_ansLayout);
                ansStub.inflate();
                correctAnsView=(TextView)rootView.findViewById(R.id.correctAns);
                analysisView = (TextView) rootView.findViewById(R.id.analyAns);
            } else {
                ansStub.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(subject.getInfoBean().getANS_ANALYZE())) {
                RichText.from(subject.getInfoBean().getANS_ANALYZE()).into(analysisView);
            }

            // If nothing was ever picked, isRight is null and no result is shown. The options are
            // locked either way, so the button turns to the next question.
            if (checkedBean != null&&checkedBean.getIsRight()!=null) {
                if (checkedBean.getIsRight().equals("Y")) {
                    correctAnsView.setText("你答对了，正确答案："+checkedBean.getRightAns());
                    correctAnsView.setTextColor(Color.parseColor("#4caf50"));
                } else {
                    correctAnsView.setText("你答错了，你选择的答案是："+checkedBean.getMindAns()+"，正确答案："+checkedBean.getRightAns());
                    correctAnsView.setTextColor(Color.parseColor("#f4511e"));
                }
            }
            // The next click on the button takes the else branch and posts the event.
            checkBtn.setText("下一题");
        }else if(checkBtn.getText().equals("下一题")){
            // Posted on the default EventBus with no payload, so a subscriber to
            // StudyPracticeTopicEvent decides what happens next.
            EventBus.getDefault().post(new StudyPracticeTopicEvent());
        }
    }
}
