/*
 * Binds the option rows of a single-choice question and reveals right and wrong picks. selectRadio
 * keeps at most one option checked. showAnswers copies each option's IS_ANSWER into its right flag
 * and turns on the answer colours, and reset returns every option and the reveal flag to their
 * starting state. All three change the shared item list and then redraw every row.
 */
package com.ixlavia.study.adapter.radio;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyVideoMapOptionBean;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class RadioVideoAdapter extends BaseQuickAdapter {
    /**
     * Read by bindOption to decide whether a checked row shows the right or warn background
     * instead of the press one.
     */
    private boolean showAnswer = false;

    public RadioVideoAdapter() {
        super(R.layout.study_videotopic_radio_item, null);
    }

    public void showAnswers(){
        showAnswer = true;
        for (StudyVideoMapOptionBean video:(List<StudyVideoMapOptionBean>)getData()){
            // A checked option gets right exactly when IS_ANSWER is "Y"; IS_ANSWER must be
            // non-null because equals is called on it.
            if (video.getMap().isChecked()){
                if (video.getMap().getIS_ANSWER().equals("Y")){
                    video.getMap().setRight(true);
                }else {
                    video.getMap().setRight(false);
                }
            }
            // Unchecked correct options are marked too, but they still render as unchecked because
            // bindOption branches on isChecked first.
            if (video.getMap().getIS_ANSWER().equals("Y")){
                video.getMap().setRight(true);
            }
        }
        notifyDataSetChanged();
    }

    public void selectRadio(int pos) {
        List<StudyVideoMapOptionBean> options = getData();
        for (int i = 0; i < options.size(); i++) {
            // Tapping the checked option clears it and leaves none selected. Tapping another one,
            // e.g. pos 2 while 0 is checked, checks 2 and clears 0.
            if (i == pos && !options.get(i).getMap().isChecked()) {
                options.get(i).getMap().setChecked(true);
            } else {
                options.get(i).getMap().setChecked(false);
            }
        }
        // A full redraw is needed because the previously checked row may have changed as well.
        notifyDataSetChanged();
    }

    protected void bindOption(BaseViewHolder helper, StudyVideoMapOptionBean item) {
        if (!TextUtils.isEmpty(item.getMap().getOPTION_CONTENT())) {
            RichText.from(item.getMap().getOPTION_CONTENT()).clickable(false).into((TextView) helper.getView(R.id.questionContent));
        }
        // The option count must not exceed the length of OptionLabels.labels, which is indexed by
        // layout position.
        helper.setText(R.id.questionOpt, OptionLabels.labels[helper.getLayoutPosition()]);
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
     * Also makes the next bind fall back to the normal or press styles.
     */
    public void reset(){
        showAnswer = false;
        for (StudyVideoMapOptionBean video:(List<StudyVideoMapOptionBean>)getData()){
            video.getMap().setChecked(false);
            video.getMap().setRight(false);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindOption(helper, (StudyVideoMapOptionBean) item);
    }
}
