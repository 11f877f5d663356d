/*
 * Shows one multiple-choice practice question and writes the learner's picks into a bean passed in
 * through the arguments. onCreateView reads the question, that bean and the show-answer flag, then
 * runs initViews to build the option list and its tap handler, then bindData to fill the content
 * and, when asked, reveal the answer. Each option tap rewrites the bean's chosen IDs, chosen
 * labels and verdict. The check button reads that verdict to show the result panel, and a second
 * press posts an event to move on.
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
import com.ixlavia.study.adapter2.CheckboxOptionAdapter;
import com.ixlavia.study.bean.StudySubjectBean;
import com.ixlavia.study.bean.StudyTopicOptionMapBean;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;
import com.ixlavia.study.event.StudyPracticeTopicEvent;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;

/**
 * 在线练习 多选题
 */
public class StudyPracticeCheckBoxFragment  extends Fragment {
    /**
     * These fields are filled by the binding class when ButterKnife.bind runs in onCreateView, so
     * they are null before that call.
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
     * The answer panel is inflated from this stub the first time it is needed, either by bindData
     * in show-answer mode or by the check button. The two text views below exist only after that
     * inflation.
     */
    private ViewStub answerStub;
    private TextView correctAnsText;
    private TextView analysisText;

    private StudySubjectBean subject;
    private CheckboxOptionAdapter adapter;
    private StudyVideoTopicCheckedBean checkedBean;
    private boolean showAnswer;//是否显示答案
    private boolean answered;//是否已经提交答案

    /**
     * Kept so a later onCreateView call returns the same view tree, with its bound state, instead
     * of inflating and binding again.
     */
    private View rootView;

    private void initViews() {
        questionType.setText("多选题");
        checkBtn.setText("核对答案");

        DividerLine dividerLine = new DividerLine(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(1);
        dividerLine.setColor(Color.parseColor("#dddddd"));
        recyclerView.addItemDecoration(dividerLine);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CheckboxOptionAdapter();
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Needs subject and checkedBean already read from the arguments, which onCreateView does
        // before calling initViews.
        checkedBean.setTopicId(subject.getInfoBean().getQASTORE_ID());

        // Each tap recomputes the whole selection from the adapter data rather than patching the
        // previous result, so toggling an option off is handled the same way as toggling it on.
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //已经提交答案了就不能再选择答案了
                if (answered) {
                    return;
                }

                if (showAnswer) {
                    return;
                }
                adapter.toggleChecked(position);

                // Labels and IDs are collected in list order and comma-joined. For example,
                // picking the first and third options gives the labels at indices 0 and 2 and
                // their two option IDs.
                StringBuffer checkedAns = new StringBuffer();
                StringBuffer checkedId = new StringBuffer();
                int index = 0;
                boolean isRight = true;
                for (StudyTopicOptionMapBean optionMapBean : adapter.getData()) {
                    if (optionMapBean.getMap().isChecked()) {
                        checkedAns.append(OptionLabels.labels[index] + ",");
                        checkedId.append(optionMapBean.getMap().getOPTION_ID() + ",");
                        // isRight only records that no wrong option was picked. Whether every
                        // right option was picked is decided by the length check below.
                        if (!optionMapBean.getMap().getIS_ANSWER().equals("Y")) {
                            isRight = false;
                        }
                    }
                    index++;
                }
                String checkedIdStr = checkedId.toString();
                // An empty ID string means every option is now unchecked, so the else branch
                // clears the answer and labels and marks the bean wrong.
                if (checkedIdStr.length() > 0) {
                    checkedIdStr = checkedIdStr.substring(0, checkedIdStr.length() - 1);
                    checkedBean.setAnswer(checkedIdStr);
                    String mind = checkedAns.toString();
                    checkedBean.setMindAns(mind.substring(0, mind.length() - 1));

                    if (isRight) {
                        // The stored answer string is read from the tapped option's map. Example:
                        // if it is "12,15," it has length 6, which drops to 5 after the trailing
                        // comma. Picking IDs 12 and 15 gives "12,15", also length 5, so the
                        // verdict is Y. Picking only 12 gives length 2, so the verdict is N.
                        int rightAnsLength = adapter.getItem(position).getMap().getQASTORE_ANS().length();
                        //全对 不仅要答案一样 长度也一样
                        if (adapter.getItem(position).getMap().getQASTORE_ANS().endsWith(",")) {
                            rightAnsLength--;
                        }
                        if (checkedIdStr.length() == rightAnsLength) {
                            checkedBean.setIsRight("Y");
                        } else {
                            checkedBean.setIsRight("N");
                        }
                    } else {
                        checkedBean.setIsRight("N");
                    }
                } else {
                    //什么都没有选
                    checkedBean.setAnswer(null);
                    checkedBean.setIsRight("N");
                    checkedBean.setMindAns(null);
                }
            }
        });
    }

    /**
     * 数据绑定
     */
    private void bindData() {
        // Without a subject there is nothing to show, and the answer panel is left hidden.
        if (subject == null) {
            return;
        }
        if (!TextUtils.isEmpty(subject.getInfoBean().getQASTORE_CONTENT())) {
            RichText.from(subject.getInfoBean().getQASTORE_CONTENT())
                    .into(questionContent);
        }


        if (subject.getOptionList() != null && subject.getOptionList().size() != 0) {
            adapter.setNewData(subject.getOptionList());

            StringBuffer rightAns = new StringBuffer();
            // Builds the correct-answer text from the options flagged Y, using the label at each
            // option's index.
            for (int i = 0; i < subject.getOptionList().size(); i++) {
                if (subject.getOptionList().get(i).getMap().getIS_ANSWER().equals("Y")) {
                    rightAns.append(OptionLabels.labels[i] + ",");
                }
            }
            String right = rightAns.toString();
            checkedBean.setRightAns(right.substring(0, right.length() - 1));
        }

        //显示答案由外部决定
        if (showAnswer) {
            checkBtn.setText("下一题");
            if (answerStub == null) {
                // inflate replaces the stub in the layout, so it can run only once. Later passes
                // just make the kept stub visible again.
                answerStub = (ViewStub) rootView.findViewById(R.id.stub_ansLayout);

                answerStub.inflate();
                correctAnsText = (TextView) rootView.findViewById(R.id.correctAns);
                analysisText = (TextView) rootView.findViewById(R.id.analyAns);
            } else {
                answerStub.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(subject.getInfoBean().getANS_ANALYZE())) {
                RichText.from(subject.getInfoBean().getANS_ANALYZE())
                        .into(analysisText);
            }

            if (checkedBean != null) {
                // Here MindAns, if any, is matched against option IDs or letter labels. If any
                // matches, MindAns is rewritten below as letter labels.
                String[] checked = TextUtils.isEmpty(checkedBean.getMindAns()) ? new String[0] : checkedBean.getMindAns().split(",");

                StringBuffer mindAns = new StringBuffer();
                if (subject.getOptionList() != null && subject.getOptionList().size() != 0) {
                    for (int i = 0; i < subject.getOptionList().size(); i++) {
                        if (subject.getOptionList().get(i).getMap().getIS_ANSWER().equals("Y")) {
                            // Each correct option is shown checked and marked right, whether or
                            // not the learner picked it.
                            adapter.getItem(i).getMap().setChecked(true);
                            adapter.getItem(i).getMap().setRight(true);
                        }

                        for (int j = 0; j < checked.length; j++) {
                            if (subject.getOptionList().get(i).getMap().getOPTION_ID().equals(checked[j])
                                    || OptionLabels.labels[i].equals(checked[j])) {
                                mindAns.append(OptionLabels.labels[i] + ",");
                                adapter.getItem(i).getMap().setChecked(true);
                            }
                        }
                    }
                }
                // If no stored entry matched an option, the stored MindAns is kept unchanged.
                if (mindAns.length() > 0) {
                    checkedBean.setMindAns(mindAns.toString().substring(0, mindAns.length() - 1));
                }

                // A full refresh is needed because several items' checked and right flags changed
                // above.
                adapter.setShowAnswer(true);
                adapter.notifyDataSetChanged();

                if (checkedBean.getIsRight().equals("Y")) {
                    correctAnsText.setText("你答对了，正确答案：" + checkedBean.getRightAns());
                    correctAnsText.setTextColor(Color.parseColor("#4caf50"));
                } else {
                    correctAnsText.setText("你答错了，你选择的答案是：" + checkedBean.getMindAns() + "，正确答案：" + checkedBean.getRightAns());
                    correctAnsText.setTextColor(Color.parseColor("#f4511e"));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached root is detached from its old container
        // before being returned for reuse.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.study_fragment_radio, container, false);
        ButterKnife.bind(StudyPracticeCheckBoxFragment.this, rootView);

        // subject and checkedBean arrive as Parcelables under these keys. isShowAns defaults to
        // false, which leaves the options tappable.
        subject = getArguments().getParcelable("StudySubjectBean");
        checkedBean = getArguments().getParcelable("CheckedBean");
        showAnswer = getArguments().getBoolean("isShowAns", false);

        initViews();
        bindData();
        return rootView;
    }

    @OnClick(R.id.checkBtn)
    public void onClick() {
        // The button text acts as the state. The first press reveals the result and relabels the
        // button, and the next press moves on.
        if (checkBtn.getText().equals("核对答案")) {
            answered = true;
            if (answerStub == null) {
                answerStub = (ViewStub) rootView.findViewById(R.id.stub_ansLayout);

                answerStub.inflate();
                correctAnsText = (TextView) rootView.findViewById(R.id.correctAns);
                analysisText = (TextView) rootView.findViewById(R.id.analyAns);
            } else {
                answerStub.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(subject.getInfoBean().getANS_ANALYZE())) {
                RichText.from(subject.getInfoBean().getANS_ANALYZE())
                        .into(analysisText);
            }

            // The verdict is null only if the tap handler never ran and the bean arrived without
            // one. In that case only the analysis is shown.
            if (checkedBean != null && checkedBean.getIsRight() != null) {
                if (checkedBean.getIsRight().equals("Y")) {
                    correctAnsText.setText("你答对了，正确答案：" + checkedBean.getRightAns());
                    correctAnsText.setTextColor(Color.parseColor("#4caf50"));
                } else {
                    correctAnsText.setText("你答错了，你选择的答案是：" + checkedBean.getMindAns() + "，正确答案：" + checkedBean.getRightAns());
                    correctAnsText.setTextColor(Color.parseColor("#f4511e"));
                }
            }
            // Also with nothing picked: the options are locked now, so the next press moves on.
            checkBtn.setText("下一题");
        } else if (checkBtn.getText().equals("下一题")) {
            // Posts an empty event on the default EventBus. The fragment itself does nothing else,
            // and any subscriber decides what comes next.
            EventBus.getDefault().post(new StudyPracticeTopicEvent());
        }
    }
}
