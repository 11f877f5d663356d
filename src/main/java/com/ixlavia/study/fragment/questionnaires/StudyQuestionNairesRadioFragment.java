/*
 * Runs a single-choice page on the shared questionnaire base: a tap is passed to
 * RadioOptionAdapter.selectOption, and the answer in the CheckedBean argument is set or cleared
 * only from the adapter's OnOptionCheckListener callback.
 */
package com.ixlavia.study.fragment.questionnaires;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.questionnaire.RadioOptionAdapter;
import com.ixlavia.study.bean.StudyQuestionNairesOptBean;

import java.util.List;

/**
 * Single-choice questionnaire page. The chosen option's label ("A", "B", ...) is written into the
 * "CheckedBean" argument as the answer; unchoosing clears it.
 */
public class StudyQuestionNairesRadioFragment extends StudyQuestionNairesPageFragment {

    private RadioOptionAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.study_fragment_questionnaires_option;
    }

    @Override
    protected void initAnswerViews(View rootView) {
        adapter = new RadioOptionAdapter();
        initOptionList(adapter);
        // The answer is written only here, not in the tap handler, so whatever the adapter reports
        // as checked or unchecked is what gets saved.
        adapter.setListener(new RadioOptionAdapter.OnOptionCheckListener() {
            @Override
            public void onOptionChecked(int position, boolean isCheck) {
                if (checkedBean != null) {
                    // position picks the label, so position 1 saves labels[1]; an unchecked report
                    // stores null instead of a label.
                    checkedBean.setAnswer(isCheck ? OptionLabels.labels[position] : null);
                }
            }
        });
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only selects the row; no answer is written here.
                adapter.selectOption(position);
            }
        });
    }

    @Override
    protected String getQuestionType() {
        return "单选题";
    }

    @Override
    protected void showOptions(List<StudyQuestionNairesOptBean> options) {
        // Gives the adapter the question's options when the base first shows the page.
        adapter.setNewData(options);
    }
}
