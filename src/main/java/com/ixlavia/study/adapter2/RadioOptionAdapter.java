/*
 * Binds the options of a single-choice question using typed StudyTopicOptionMapBean items.
 * selectRadio keeps at most one option checked. setShowAnswer makes bindOption colour a checked
 * row as right or warn by its right flag, which is set outside this adapter.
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

public class RadioOptionAdapter extends BaseQuickAdapter<StudyTopicOptionMapBean> {

    /**
     * Read only in bindOption; setting it does not by itself redraw any rows.
     */
    private boolean showAnswer = false;

    public RadioOptionAdapter() {
        super(R.layout.study_videotopic_radio_item, null);
    }

    public void selectRadio(int pos) {
        List<StudyTopicOptionMapBean> options = getData();
        for (int i = 0; i < options.size(); i++) {
            // Tapping the checked option again leaves none checked. Tapping another moves the
            // selection, e.g. pos 1 while 3 is checked checks 1 and clears 3.
            if (i == pos && !options.get(i).getMap().isChecked()) {
                options.get(i).getMap().setChecked(true);
            } else {
                options.get(i).getMap().setChecked(false);
            }
        }
        // Every row is redrawn because the previous selection may sit anywhere in the list.
        notifyDataSetChanged();
    }

    protected void bindOption(BaseViewHolder helper, StudyTopicOptionMapBean item) {
        if (!TextUtils.isEmpty(item.getMap().getOPTION_CONTENT())) {
            RichText.from(item.getMap().getOPTION_CONTENT()).clickable(false).into((TextView) helper.getView(R.id.questionContent));
        }
        // The option count must stay within the length of OptionLabels.labels, which is indexed by
        // layout position.
        helper.setText(R.id.questionOpt, OptionLabels.labels[helper.getLayoutPosition()]);
        // Unchecked rows always use the grey normal style, so a correct option the user did not
        // pick is not highlighted.
        if (item.getMap().isChecked()) {
            if (showAnswer) {
                if (item.getMap().isRight()) {
                    helper.setTextColor(R.id.questionOpt, Color.WHITE);
                    helper.setBackgroundRes(R.id.questionOpt, R.drawable.study_radiotheme_right);
                } else {
                    helper.setTextColor(R.id.questionOpt, Color.WHITE);
                    helper.setBackgroundRes(R.id.questionOpt, R.drawable.study_radiotheme_warn);
                }
            } else {
                helper.setTextColor(R.id.questionOpt, Color.WHITE);
                helper.setBackgroundRes(R.id.questionOpt, R.drawable.study_radiotheme_press);
            }
        } else {
            helper.setTextColor(R.id.questionOpt, Color.parseColor("#666666"));
            helper.setBackgroundRes(R.id.questionOpt, R.drawable.study_radiotheme_normal);
        }
    }

    /**
     * Call notifyDataSetChanged afterwards for visible rows to switch styles.
     */
    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyTopicOptionMapBean item) {
        bindOption(helper, item);
    }
}
