/*
 * Binds the options of a multiple-choice question using typed StudyTopicOptionMapBean items.
 * toggleChecked flips one option and redraws only its row. setShowAnswer switches checked rows
 * from the press style to the right or warn style, based on each option's right flag, which this
 * adapter reads but never sets.
 */
package com.ixlavia.study.adapter2;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyTopicOptionMapBean;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class CheckboxOptionAdapter extends BaseQuickAdapter<StudyTopicOptionMapBean> {

    /**
     * Only read in bindOption; changing it does not redraw any rows.
     */
    private boolean showAnswer = false;

    public CheckboxOptionAdapter() {

        super(R.layout.study_checkbox_item, null);
    }

    public void toggleChecked(int pos) {
        List<StudyTopicOptionMapBean> options = getData();
        for (int i = 0; i < options.size(); i++) {
            // Other options keep their state, so any number of options may be checked at once.
            if (i == pos) {
                if (options.get(i).getMap().isChecked()) {
                    options.get(i).getMap().setChecked(false);
                } else {
                    options.get(i).getMap().setChecked(true);
                }
            }
        }
        notifyItemChanged(pos);
    }

    protected void bindOption(BaseViewHolder helper, StudyTopicOptionMapBean item) {
        if (!TextUtils.isEmpty(item.getMap().getOPTION_CONTENT())) {
            RichText.from(item.getMap().getOPTION_CONTENT()).clickable(false).into((TextView) helper.getView(R.id.questionContent));
        }
        // Indexed by layout position, so the option count must stay within the length of
        // OptionLabels.labels.
        helper.setText(R.id.questionOpt, OptionLabels.labels[helper.getLayoutPosition()]);
        // Unchecked rows are grey on the normal background whatever their right flag says.
        if (item.getMap().isChecked()) {
            if (showAnswer) {
                if (item.getMap().isRight()) {
                    helper.setTextColor(R.id.questionOpt, Color.WHITE);
                    helper.setBackgroundRes(R.id.questionOpt, R.drawable.study_checkboxtheme_right);
                } else {
                    helper.setTextColor(R.id.questionOpt, Color.WHITE);
                    helper.setBackgroundRes(R.id.questionOpt, R.drawable.study_checkboxtheme_warn);
                }
            } else {
                helper.setTextColor(R.id.questionOpt, Color.WHITE);
                helper.setBackgroundRes(R.id.questionOpt, R.drawable.study_checkboxtheme_press);
            }
        } else {
            helper.setTextColor(R.id.questionOpt, Color.parseColor("#666666"));
            helper.setBackgroundRes(R.id.questionOpt, R.drawable.study_checkboxtheme_normal);
        }

    }

    /**
     * Callers must refresh the adapter afterwards for rows already on screen to change.
     */
    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyTopicOptionMapBean item) {
        bindOption(helper, item);
    }
}
