/*
 * Shows questionnaire options as a multi-select list. Each row gets a letter label chosen by its
 * position, the option's rich-text content and a checked or unchecked style. toggleOption flips
 * the checked flag stored on one bean's map and redraws only that row. The selections live in the
 * beans, so callers read them back from getData().
 */
package com.ixlavia.study.adapter.questionnaire;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyQuestionNairesOptBean;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class CheckboxOptionAdapter extends BaseQuickAdapter {

    public CheckboxOptionAdapter() {
        super(R.layout.study_questionnaires_checkbox_item, null);
    }

    /**
     * Only the option at position changes; a position outside the list changes no data.
     */
    public void toggleOption(int position) {
        List<StudyQuestionNairesOptBean> dataList = getData();

        for (int i = 0; i < dataList.size(); i++) {
            if (i == position) {
                if (dataList.get(i).getMap().isChecked()) {
                    dataList.get(i).getMap().setChecked(false);
                } else {
                    dataList.get(i).getMap().setChecked(true);
                }
            }
        }
        notifyItemChanged(position);

    }

    protected void bindCheckboxOption(BaseViewHolder holder, StudyQuestionNairesOptBean model) {
        if (!TextUtils.isEmpty(model.getMap().getRESULT_CONTENT())) {

            RichText.from(model.getMap().getRESULT_CONTENT())
                    .clickable(false)
                    .into((TextView) holder.getView(R.id.questionContent));
        }

        // The label is indexed by layout position, so the list may hold no more options than
        // OptionLabels.labels has entries.
        holder.setText(R.id.questionOpt, OptionLabels.labels[holder.getLayoutPosition()]);
        if (model.getMap().isChecked()) {
            holder.setTextColor(R.id.questionOpt, Color.WHITE);
            holder.setBackgroundRes(R.id.questionOpt, R.drawable.study_checkboxtheme_press);
        } else {
            // Unchecked options use gray text on the normal checkbox background.
            holder.setTextColor(R.id.questionOpt, Color.parseColor("#666666"));
            holder.setBackgroundRes(R.id.questionOpt, R.drawable.study_checkboxtheme_normal);
        }

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindCheckboxOption(baseViewHolder, (StudyQuestionNairesOptBean) o);
    }
}
