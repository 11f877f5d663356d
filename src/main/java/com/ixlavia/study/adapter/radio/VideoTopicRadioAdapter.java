/*
 * List adapter for the options of a single-choice question. Each row shows a label taken from
 * OptionLabels by row position, plus the option's rich-text content. selectOption toggles the
 * tapped option and clears all others. showAnswers sets right/wrong flags and switches checked
 * rows to result colours until reset clears the selection, the flags and the reveal mode. All
 * per-option state lives on the option beans' maps, so every method that changes it ends with
 * notifyDataSetChanged to redraw.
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

public class VideoTopicRadioAdapter extends BaseQuickAdapter<StudyVideoMapOptionBean> {


    /**
     * When true, renderOption draws checked rows as right or wrong instead of merely pressed; only
     * showAnswers sets it and only reset clears it.
     */
    private boolean answerRevealed = false;

    public VideoTopicRadioAdapter() {
        super(R.layout.study_videotopic_radio_item, null);
    }

    /**
     * Sets right=true on every option whose IS_ANSWER is "Y", and right=false on a checked option
     * that is not. Unchecked non-answers keep their earlier flag. Example: A is "Y", B is "N" and
     * B is checked; B becomes wrong and draws with the warn background, while A is right but
     * unchecked, so it still draws as normal.
     */
    public void showAnswers() {
        answerRevealed = true;
        List<StudyVideoMapOptionBean> data = getData();
        for (StudyVideoMapOptionBean answer : data) {
            if (answer.getMap().isChecked()) {
                //如果当前选中的答案为正确答案，则展示为正确
                if (answer.getMap().getIS_ANSWER().equals("Y")) {
                    answer.getMap().setRight(true);
                } else {
                    //错误答案
                    answer.getMap().setRight(false);
                }
            }
            //若此项为正确答案
            if (answer.getMap().getIS_ANSWER().equals("Y")) {
                answer.getMap().setRight(true);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Example: with index 2 already checked, tapping 2 again unchecks it and leaves nothing
     * selected. An index outside the list unchecks every option.
     */
    public void selectOption(int index) {
        List<StudyVideoMapOptionBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (i == index) {
                if (!data.get(i).getMap().isChecked()) {
                    data.get(i).getMap().setChecked(true);
                } else {
                    data.get(i).getMap().setChecked(false);
                }
            } else {
                data.get(i).getMap().setChecked(false);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, StudyVideoMapOptionBean item) {
        renderOption(helper, item);
    }

    /**
     * bgId starts at the normal background and is replaced only for checked rows, so an unchecked
     * row always gets the normal background with grey label text.
     */
    protected void renderOption(BaseViewHolder helper, StudyVideoMapOptionBean question) {
        //答案文字
        if (!TextUtils.isEmpty(question.getMap().getOPTION_CONTENT())) {
            RichText.from(question.getMap().getOPTION_CONTENT())
                    .clickable(false)
                    .into((TextView) helper.getView(R.id.questionContent));
        }
        //重置背景
        int bgId = R.drawable.study_radiotheme_normal;
        // The label is indexed by the row's layout position, so OptionLabels must hold a label for
        // every row shown.
        helper.setText(R.id.questionOpt, OptionLabels.labels[helper.getLayoutPosition()]);
        //答案选中或者确定答案
        if (question.getMap().isChecked()) {
            if (answerRevealed) { //显示答案结果
                if (question.getMap().isRight()) {
                    helper.setTextColor(R.id.questionOpt, Color.WHITE);
                    bgId = R.drawable.study_radiotheme_right;
                } else {
                    helper.setTextColor(R.id.questionOpt, Color.WHITE);
                    bgId = R.drawable.study_radiotheme_warn;
                }
            } else { //普通状态下的按下效果，并不显示结果
                helper.setTextColor(R.id.questionOpt, Color.WHITE);
                bgId = R.drawable.study_radiotheme_press;
            }
        } else {
            helper.setTextColor(R.id.questionOpt, Color.parseColor("#666666"));
        }
        helper.setBackgroundRes(R.id.questionOpt, bgId);
    }

    /**
     * Returns every option to unchecked and not-right and leaves result mode, so the question can
     * be answered again from scratch.
     */
    public void reset() {
        answerRevealed = false;
        List<StudyVideoMapOptionBean> data = getData();
        for (StudyVideoMapOptionBean option : data) {
            option.getMap().setChecked(false);
            option.getMap().setRight(false);
        }
        notifyDataSetChanged();
    }
}
