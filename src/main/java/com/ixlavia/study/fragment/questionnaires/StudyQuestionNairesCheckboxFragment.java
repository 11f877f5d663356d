package com.ixlavia.study.fragment.questionnaires;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.BaseLazyFragment;
import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.questionnaire.CheckboxOptionAdapter;
import com.ixlavia.study.bean.StudyQuestionNairesCheckedBean;
import com.ixlavia.study.bean.StudyQuestionNairesOptBean;
import com.ixlavia.study.bean.StudyQuestionNairesTopicOptBean;
import com.zzhoujay.richtext.RichText;

import java.util.List;

/**
 * Multiple-choice questionnaire page. The labels of the checked options, joined by "," (e.g.
 * "A,C"), are written into the "CheckedBean" argument as the answer.
 */
public class StudyQuestionNairesCheckboxFragment extends BaseLazyFragment {

    private View rootView;
    private TextView questionType;
    private TextView questionContent;
    private RecyclerView recyclerView;
    private CheckboxOptionAdapter adapter;
    private StudyQuestionNairesTopicOptBean topicBean;
    private StudyQuestionNairesCheckedBean checkedBean;
    private boolean dataBound;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.study_fragment_questionnaires_option, container, false);
        questionType = (TextView) rootView.findViewById(R.id.questionType);
        questionContent = (TextView) rootView.findViewById(R.id.questionContent);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        topicBean = getArguments().getParcelable("TopicBean");
        checkedBean = getArguments().getParcelable("CheckedBean");
        if (topicBean != null && topicBean.getTopic() != null && checkedBean != null) {
            checkedBean.setTopicId(topicBean.getTopic().getMap().getVOTE_SUBJECT_ID());
        }
        initRecyclerView();
        return rootView;
    }

    private void initRecyclerView() {
        DividerLine dividerLine = new DividerLine(1);
        dividerLine.setSize(1);
        dividerLine.setColor(0xffdddddd);
        recyclerView.addItemDecoration(dividerLine);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CheckboxOptionAdapter();
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter.toggleOption(position);
                collectAnswer();
            }
        });
    }

    private void collectAnswer() {
        if (checkedBean == null) {
            return;
        }
        StringBuilder answer = new StringBuilder();
        List<?> options = adapter.getData();
        for (int i = 0; i < options.size(); i++) {
            if (((StudyQuestionNairesOptBean) options.get(i)).getMap().isChecked()) {
                answer.append(OptionLabels.labels[i]).append(",");
            }
        }
        checkedBean.setAnswer(answer.length() > 0 ? answer.substring(0, answer.length() - 1) : null);
    }

    @Override
    protected void lazyLoad() {
        if (dataBound || topicBean == null) {
            return;
        }
        dataBound = true;
        questionType.setText("多选题");
        if (topicBean.getTopic() != null && !TextUtils.isEmpty(topicBean.getTopic().getMap().getSUBJECT_TITLE())) {
            RichText.from(topicBean.getTopic().getMap().getSUBJECT_TITLE()).into(questionContent);
        }
        if (topicBean.getOpt() != null) {
            adapter.setNewData(topicBean.getOpt());
        }
    }
}
