/*
 * Shows questionnaire results, one row per option. Each row shows the option's position label
 * followed by its content, and a NumberProgressBar set from the option's percentage.
 */
package com.ixlavia.study.adapter.questionnaire;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyQuestionNairesOptBean;

public class QuestionnaireResultAdapter extends BaseQuickAdapter {
    public QuestionnaireResultAdapter() {
        super(R.layout.study_adapter_questionnaires_result, null);
    }

    protected void bindResultOption(BaseViewHolder holder, StudyQuestionNairesOptBean model) {
        // The label is chosen by layout position, so the list may hold no more options than
        // OptionLabels.labels has entries.
        holder.setText(R.id.questionOpt, OptionLabels.labels[holder.getLayoutPosition()] + model.getMap().getRESULT_CONTENT());
        if (!TextUtils.isEmpty(model.getMap().getPERCENTAGE())) {
            int percentage = 0;
            try {
                // The percentage must be a whole number: "40" gives 40, while "40.5" or "40%" fail
                // to parse, are logged, and set the bar to 0. An empty percentage leaves the bar
                // unchanged.
                percentage = Integer.parseInt(model.getMap().getPERCENTAGE());
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((NumberProgressBar) holder.getView(R.id.numberbar)).setProgress(percentage);
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindResultOption(baseViewHolder, (StudyQuestionNairesOptBean) o);
    }
}
