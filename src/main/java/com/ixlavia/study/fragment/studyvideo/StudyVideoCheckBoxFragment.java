package com.ixlavia.study.fragment.studyvideo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.radio.CheckboxVideoAdapter;
import com.ixlavia.study.bean.StudyVideoMapOptionBean;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;
import com.ixlavia.study.bean.StudyVideoTopicOptionBean;
import com.ixlavia.study.event.StudyVideoTopicEvent;
import com.zzhoujay.richtext.RichText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows one multiple-choice question of a video and records the learner's choices into the
 * "Checked" bean passed in arguments: option ids and labels joined by ",", right only when exactly
 * the right options are checked. While started, it reacts to StudyVideoTopicEvent by revealing or
 * resetting answers.
 */
public class StudyVideoCheckBoxFragment extends Fragment {
    @BindView(R.id.question_type)
    TextView questionType;
    @BindView(R.id.question_content)
    TextView questionContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private View rootView;
    private CheckboxVideoAdapter adapter;
    private StudyVideoTopicOptionBean topicOption;
    private StudyVideoTopicCheckedBean checkedBean;

    private void setupRecyclerView() {
        DividerLine line = new DividerLine(1);
        line.setSize(1);
        line.setColor(0xffdddddd);
        recyclerView.addItemDecoration(line);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CheckboxVideoAdapter();
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        checkedBean.setTopicId(topicOption.getTopicBean().getQASTORE_ID());
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                adapter.toggleChecked(i);
                collectAnswer();
            }
        });
    }

    /**
     * Rebuilds the answer from every option's checked flag.
     */
    private void collectAnswer() {
        StringBuilder ids = new StringBuilder();
        StringBuilder labels = new StringBuilder();
        boolean isRight = true;
        List<?> options = adapter.getData();
        for (int i = 0; i < options.size(); i++) {
            StudyVideoMapOptionBean option = (StudyVideoMapOptionBean) options.get(i);
            boolean isAnswer = "Y".equals(option.getMap().getIS_ANSWER());
            if (option.getMap().isChecked()) {
                ids.append(option.getMap().getOPTION_ID()).append(",");
                labels.append(OptionLabels.labels[i]).append(",");
                if (!isAnswer) {
                    isRight = false;
                }
            } else if (isAnswer) {
                isRight = false;
            }
        }
        if (ids.length() > 0) {
            checkedBean.setAnswer(ids.substring(0, ids.length() - 1));
            checkedBean.setMindAns(labels.substring(0, labels.length() - 1));
            checkedBean.setIsRight(isRight ? "Y" : "N");
        } else {
            checkedBean.setAnswer(null);
            checkedBean.setMindAns(null);
            checkedBean.setIsRight("N");
        }
    }

    private void bindQuestion() {
        if (topicOption != null) {
            questionType.setText("多选题");
            if (topicOption.getTopicBean() != null && !TextUtils.isEmpty(topicOption.getTopicBean().getQASTORE_CONTENT())) {
                RichText.from(topicOption.getTopicBean().getQASTORE_CONTENT()).into(questionContent);
            }
            if (topicOption.getOptions() != null && topicOption.getOptions().size() != 0) {
                adapter.setNewData(topicOption.getOptions());
                // The right answer is the labels of every option marked "Y", e.g. "A,C".
                StringBuilder rightAns = new StringBuilder();
                for (int i = 0; i < topicOption.getOptions().size(); i++) {
                    if ("Y".equals(topicOption.getOptions().get(i).getMap().getIS_ANSWER())) {
                        rightAns.append(OptionLabels.labels[i]).append(",");
                    }
                }
                if (rightAns.length() > 0) {
                    checkedBean.setRightAns(rightAns.substring(0, rightAns.length() - 1));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.study_fragment_studyvideo_whether, container, false);
        ButterKnife.bind(this, rootView);
        topicOption = getArguments().getParcelable("TopicOption");
        checkedBean = getArguments().getParcelable("Checked");
        setupRecyclerView();
        bindQuestion();
        return rootView;
    }

    @Subscribe
    public void onEvent(StudyVideoTopicEvent event) {
        // Type 1 shows the answers and type 2 clears them (and the recorded answer) for a redo.
        if (event.getEventType() == 1) {
            adapter.showAnswers();
        } else if (event.getEventType() == 2) {
            adapter.reset();
            collectAnswer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
