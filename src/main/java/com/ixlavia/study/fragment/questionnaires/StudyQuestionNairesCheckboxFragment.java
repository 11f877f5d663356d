/*
 * Runs a multiple-choice page on the shared questionnaire base: initAnswerViews makes a
 * CheckboxOptionAdapter and its list, showOptions fills it with the question's options, and each
 * tap flips that option and then rebuilds the whole answer from every option's checked state.
 */
package com.ixlavia.study.fragment.questionnaires;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.questionnaire.CheckboxOptionAdapter;
import com.ixlavia.study.bean.StudyQuestionNairesOptBean;

import java.util.List;

/**
 * Multiple-choice questionnaire page. The labels of the checked options, joined by "," (e.g.
 * "A,C"), are written into the "CheckedBean" argument as the answer.
 */
public class StudyQuestionNairesCheckboxFragment extends StudyQuestionNairesPageFragment {

    /**
     * Created in initAnswerViews during the first onCreateView; showOptions and collectAnswer use
     * it.
     */
    private CheckboxOptionAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.study_fragment_questionnaires_option;
    }

    @Override
    protected void initAnswerViews(View rootView) {
        adapter = new CheckboxOptionAdapter();
        initOptionList(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Toggle first, then collect, so the answer already includes this tap.
                adapter.toggleOption(position);
                collectAnswer();
            }
        });
    }

    private void collectAnswer() {
        // Without a CheckedBean argument there is nowhere to write the answer, so taps only change
        // the checks.
        if (checkedBean == null) {
            return;
        }
        StringBuilder answer = new StringBuilder();
        List<?> options = adapter.getData();
        // Labels follow position: with the options at positions 0 and 2 checked, the loop appends
        // labels[0], ",", labels[2], ",".
        for (int i = 0; i < options.size(); i++) {
            if (((StudyQuestionNairesOptBean) options.get(i)).getMap().isChecked()) {
                answer.append(OptionLabels.labels[i]).append(",");
            }
        }
        // Drops the trailing comma; with nothing checked the answer becomes null rather than "".
        checkedBean.setAnswer(answer.length() > 0 ? answer.substring(0, answer.length() - 1) : null);
    }

    @Override
    protected String getQuestionType() {
        return "多选题";
    }

    @Override
    protected void showOptions(List<StudyQuestionNairesOptBean> options) {
        // setNewData replaces the adapter's rows with the question's options.
        adapter.setNewData(options);
    }
}
