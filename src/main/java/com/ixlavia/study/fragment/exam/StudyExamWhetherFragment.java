/*
 * Shows one question labelled 是非题, using the same layout and RadioOptionAdapter as the
 * single-choice fragment, so its options are picked one at a time. onCreateView reads the subject,
 * checked bean, index and review flag from the arguments, setupViews wires the list and the tap
 * handler, and bindData renders the content and, in review mode, the verdict and the analysis. The
 * answer goes into the StudyVideoTopicCheckedBean from the arguments, and the navigation buttons
 * post EventBus events with the question index.
 */
package com.ixlavia.study.fragment.exam;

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
import com.ixlavia.study.event.StudyExamNextTopicEvent;
import com.ixlavia.study.event.StudyExamPrevioursTopicEvent;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;

public class StudyExamWhetherFragment extends Fragment {

    @BindView(R.id.questionType)
    TextView questionType;
    @BindView(R.id.questionContent)
    TextView questionContent;
    @BindView(R.id.previousBtn)
    Button previousBtn;
    @BindView(R.id.nextBtn)
    Button nextBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Null until the first review-mode bind inflates it, and the verdict and analysis views are
     * looked up only after that inflation.
     */
    private ViewStub ansStub;
    private TextView correctAnsView;
    private TextView analyAnsView;

    /**
     * Held so a recreated view returns the existing tree with its adapter and selection instead of
     * inflating a new one.
     */
    private View rootView;
    private StudySubjectBean subjectBean;
    private RadioOptionAdapter optionAdapter;
    /**
     * Written by setupViews (topic id, point), by taps (answer, rightness, chosen label) and by
     * bindData (correct label).
     */
    private StudyVideoTopicCheckedBean checkedBean;
    private int index;
    private boolean showAnswer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse the already inflated view, detached from its previous parent
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // The early return bypasses argument reading and both setup steps, so nothing is
            // rebound on reuse.
            return rootView;
        }
        rootView = inflater.inflate(R.layout.study_fragment_exam_radio, container, false);
        ButterKnife.bind(this, rootView);

        // Both beans must be present in the arguments, because setupViews uses them before any
        // null check.
        subjectBean = getArguments().getParcelable("StudySubjectBean");
        checkedBean = getArguments().getParcelable("CheckedBean");
        index = getArguments().getInt("index", 0);
        showAnswer = getArguments().getBoolean("isShowAns", false);

        setupViews();
        // bindData depends on the adapter created in setupViews, so the two calls cannot swap.
        bindData();
        return rootView;
    }

    private void setupViews() {
        questionType.setText("是非题");
        DividerLine dividerLine = new DividerLine(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(1);
        dividerLine.setColor(0xffdddddd);
        recyclerView.addItemDecoration(dividerLine);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        optionAdapter = new RadioOptionAdapter();
        recyclerView.setAdapter(optionAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Recorded up front so the question is identified even when the learner never taps an
        // option.
        checkedBean.setTopicId(subjectBean.getInfoBean().getQASTORE_ID());
        checkedBean.setSubjectPoint(subjectBean.getInfoBean().getSUBJECT_POINT());
        optionAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps do nothing while answers are shown, which keeps the reviewed answer fixed.
                if (showAnswer) return;

                optionAdapter.selectRadio(position);
                // selectRadio may leave the tapped row unchecked; the code reads the flag
                // afterwards and clears the answer in that case.
                if (optionAdapter.getItem(position).getMap().isChecked()) {
                    checkedBean.setAnswer(optionAdapter.getItem(position).getMap().getOPTION_ID());
                    // Only an IS_ANSWER of exactly "Y" marks the pick right, and a null IS_ANSWER
                    // would throw.
                    checkedBean.setIsRight(optionAdapter.getItem(position).getMap().getIS_ANSWER().equals("Y") ? "Y" : "N");
                    // The position picks the label, e.g. the first row (position 0) stores
                    // LABELS[0], and a position beyond LABELS' length would throw.
                    checkedBean.setMindAns(OptionLabels.LABELS[position]);
                } else {
                    checkedBean.setAnswer(null);
                    checkedBean.setIsRight("N");
                    checkedBean.setMindAns(null);
                }
            }
        });
    }

    private void bindData() {
        if (subjectBean != null) {
            if (!TextUtils.isEmpty(subjectBean.getInfoBean().getQASTORE_CONTENT())) {
                RichText.from(subjectBean.getInfoBean().getQASTORE_CONTENT()).into(questionContent);
            }
            // The loop keeps the label of the last option marked "Y", e.g. if only the first is
            // marked, rightAns becomes LABELS[0].
            if (subjectBean.getOptionList() != null && subjectBean.getOptionList().size() != 0) {
                optionAdapter.setNewData(subjectBean.getOptionList());
                for (int i = 0; i < subjectBean.getOptionList().size(); i++) {
                    if (subjectBean.getOptionList().get(i).getMap().getIS_ANSWER().equals("Y")) {
                        checkedBean.setRightAns(OptionLabels.LABELS[i]);
                    }
                }
            }
            if (showAnswer) {
                // inflate may be called once per stub, so a non-null ansStub means the answer
                // panel already exists.
                if (ansStub == null) {
                    ansStub = (ViewStub) rootView.findViewById(R.id.stub_ansLayout);
                    ansStub.inflate();
                    correctAnsView = (TextView) rootView.findViewById(R.id.correctAns);
                    analyAnsView = (TextView) rootView.findViewById(R.id.analyAns);
                } else {
                    ansStub.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(subjectBean.getInfoBean().getANS_ANALYZE())) {
                    RichText.from(subjectBean.getInfoBean().getANS_ANALYZE()).into(analyAnsView);
                }
                if (checkedBean == null) return;
                // Turn the stored option id into its label and mark the chosen and the correct options
                if (subjectBean.getOptionList() != null && subjectBean.getOptionList().size() != 0) {
                    for (int i = 0; i < subjectBean.getOptionList().size(); i++) {
                        // Matching on the stored option id recomputes the chosen label, and a null
                        // answer matches nothing.
                        if (subjectBean.getOptionList().get(i).getMap().getOPTION_ID().equals(checkedBean.getAnswer())) {
                            checkedBean.setMindAns(OptionLabels.LABELS[i]);
                            optionAdapter.getItem(i).getMap().setChecked(true);
                        }
                        // Marking the correct option checked and right lets the adapter show both
                        // the learner's option and the correct one.
                        if (subjectBean.getOptionList().get(i).getMap().getIS_ANSWER().equals("Y")) {
                            optionAdapter.getItem(i).getMap().setChecked(true);
                            optionAdapter.getItem(i).getMap().setRight(true);
                        }
                    }
                }
                // The flags above change row state in place, so a full notifyDataSetChanged is
                // needed to redraw them.
                optionAdapter.setShowAnswer(true);
                optionAdapter.notifyDataSetChanged();

                // getIsRight must be set by now, either by a tap or by the caller's bean, or this
                // comparison throws.
                if (checkedBean.getIsRight().equals("Y")) {
                    correctAnsView.setText("你答对了，正确答案：" + checkedBean.getRightAns());
                    correctAnsView.setTextColor(Color.parseColor("#4caf50"));
                } else {
                    // The wrong-answer text names both labels in orange-red, while the
                    // right-answer text in green names only the correct one.
                    correctAnsView.setText("你答错了，你选择的答案是：" + checkedBean.getMindAns() + "，正确答案：" + checkedBean.getRightAns());
                    correctAnsView.setTextColor(Color.parseColor("#f4511e"));
                }
            }
        }
    }

    @OnClick({
            R.id.previousBtn,
            R.id.nextBtn
    })
    public void onClick(View v) {
        // Each button posts its own event type with this question's index, and the subscribers
        // decide where to go.
        if (v.getId() == R.id.previousBtn) {
            EventBus.getDefault().post(new StudyExamPrevioursTopicEvent(index));
        } else if (v.getId() == R.id.nextBtn) {
            EventBus.getDefault().post(new StudyExamNextTopicEvent(index));
        }
    }
}
