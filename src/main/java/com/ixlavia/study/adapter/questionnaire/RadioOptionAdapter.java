/*
 * Shows questionnaire options as a single-select list. selectOption toggles the tapped option,
 * clears every other option and reports the tapped option's new state to the optional listener. It
 * then redraws the whole list, because the row that was checked before may be anywhere. Rows are
 * bound like the checkbox list but with radio backgrounds.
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

public class RadioOptionAdapter extends BaseQuickAdapter {

    /**
     * Optional; when it is null, selections are made without any callback.
     */
    private OnOptionCheckListener listener;

    public RadioOptionAdapter() {
        super(R.layout.study_questionnaires_radio_item, null);
    }

    public void selectOption(int position) {
        List<StudyQuestionNairesOptBean> dataList = getData();

        for (int i = 0; i < dataList.size(); i++) {
            if (i == position) {
                // Tapping the option that is already checked unchecks it, so a question can end up
                // with no option selected.
                boolean isCheck = !dataList.get(i).getMap().isChecked();
                dataList.get(i).getMap().setChecked(isCheck);

                if (null != listener) {
                    // The callback runs inside the loop, so rows after the tapped one are not yet
                    // cleared and the screen is not yet redrawn when it fires.
                    listener.onOptionChecked(i, isCheck);
                }
            } else {
                dataList.get(i).getMap().setChecked(false);
            }
        }

        // A full redraw is needed because the row that was unchecked may be any row in the list.
        notifyDataSetChanged();
    }

    protected void bindRadioOption(BaseViewHolder holder, StudyQuestionNairesOptBean model) {
        if (!TextUtils.isEmpty(model.getMap().getRESULT_CONTENT())) {

            RichText.from(model.getMap().getRESULT_CONTENT())
                    .clickable(false)
                    .into((TextView) holder.getView(R.id.questionContent));
        }

        // The label is chosen by layout position, so the list may hold no more options than
        // OptionLabels.labels has entries.
        holder.setText(R.id.questionOpt, OptionLabels.labels[holder.getLayoutPosition()]);
        if (model.getMap().isChecked()) {
            holder.setTextColor(R.id.questionOpt, Color.WHITE);
            holder.setBackgroundRes(R.id.questionOpt, R.drawable.study_radiotheme_press);
        } else {
            holder.setTextColor(R.id.questionOpt, Color.parseColor("#666666"));
            holder.setBackgroundRes(R.id.questionOpt, R.drawable.study_radiotheme_normal);
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindRadioOption(baseViewHolder, (StudyQuestionNairesOptBean) o);
    }


    public void setListener(OnOptionCheckListener listener) {
        this.listener = listener;
    }

    /**
     * position is the option's index in the data list, and isCheck is its state after the toggle.
     */
    public interface OnOptionCheckListener{
        public void onOptionChecked(int position, boolean isCheck);
    }
}
