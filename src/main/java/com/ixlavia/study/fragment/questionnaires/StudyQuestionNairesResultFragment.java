/*
 * Shows the result of one questionnaire topic. The view is inflated once and kept in rootView. The
 * "TopicBean" argument gives the question title, shown as rich text, and the option list, which
 * QuestionnaireResultAdapter shows in a vertical list with divider lines.
 */
package com.ixlavia.study.fragment.questionnaires;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.questionnaire.QuestionnaireResultAdapter;
import com.ixlavia.study.bean.StudyQuestionNairesTopicOptBean;
import com.zzhoujay.richtext.RichText;

/**
 * Result page of one questionnaire topic ("TopicBean"): the topic and each option with the share
 * of participants who chose it.
 */
public class StudyQuestionNairesResultFragment extends Fragment {

    /**
     * Cached root view; once it is set, later onCreateView calls return it without reading the
     * arguments again.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view may still sit in its old container, and Android will not add a view that
        // already has a parent, so it is detached first.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.study_fragment_questionnaires_result, container, false);
        TextView questionContent = (TextView) rootView.findViewById(R.id.questionContent);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        DividerLine dividerLine = new DividerLine(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(1);
        // ARGB colour: fully opaque light grey.
        dividerLine.setColor(0xffdddddd);
        recyclerView.addItemDecoration(dividerLine);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        QuestionnaireResultAdapter adapter = new QuestionnaireResultAdapter();
        recyclerView.setAdapter(adapter);

        StudyQuestionNairesTopicOptBean topicBean = getArguments().getParcelable("TopicBean");
        if (topicBean != null) {
            // The title is applied only when it is non-empty; otherwise the TextView keeps its
            // text from the layout.
            if (topicBean.getTopic() != null && !TextUtils.isEmpty(topicBean.getTopic().getMap().getSUBJECT_TITLE())) {
                RichText.from(topicBean.getTopic().getMap().getSUBJECT_TITLE()).into(questionContent);
            }
            // Null options leave the list with no rows.
            if (topicBean.getOpt() != null) {
                adapter.setNewData(topicBean.getOpt());
            }
        }
        return rootView;
    }
}
