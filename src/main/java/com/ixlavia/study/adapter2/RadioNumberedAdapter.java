/*
 * Binds the options of an ordering question, where the user gives options the numbers 1, 2, 3 and
 * so on in turn. selectNumbered hands a number to one option and takes it away from whichever
 * option held it before. bindOption shows that number in a label beside the option letter. A
 * checkedNum of 0 means the option has no number.
 */
package com.ixlavia.study.adapter2;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyTopicOptionMapBean;
import com.flyco.labelview.LabelView;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class RadioNumberedAdapter extends BaseQuickAdapter<StudyTopicOptionMapBean> {

    public RadioNumberedAdapter() {
        super(R.layout.study_videotopic_pull_item, null);
    }

    // Assigns the order number to the option at pos, clearing any other option holding that number
    public void selectNumbered(int pos, int num) {
        List<StudyTopicOptionMapBean> options = getData();
        // pos must be a valid index. An option that already holds a number is refused with a
        // toast, so this method never renumbers or clears a numbered option.
        if (options.get(pos).getMap().isChecked()) {
            ToastTool.showToast("选项不能重复选择", ToastTool.Common);
            return;
        }
        for (int i = 0; i < options.size(); i++) {
            // Example: A holds 1 and B holds none; selectNumbered(1, 1) clears A and gives 1 to B,
            // so each number stays on at most one option.
            if (num == options.get(i).getMap().getCheckedNum()) {
                options.get(i).getMap().setChecked(false);
                options.get(i).getMap().setCheckedNum(0);
            }
            // Because the guard above rejected a checked option, the option at pos always ends up
            // checked with num.
            if (i == pos) {
                if (options.get(i).getMap().isChecked()) {
                    options.get(i).getMap().setChecked(false);
                    options.get(i).getMap().setCheckedNum(0);
                } else {
                    options.get(i).getMap().setCheckedNum(num);
                    options.get(i).getMap().setChecked(true);
                }
            }
        }
        // A full redraw is needed, since the option that lost the number has changed too.
        notifyDataSetChanged();
    }

    protected void bindOption(BaseViewHolder helper, StudyTopicOptionMapBean item) {
        if (!TextUtils.isEmpty(item.getMap().getOPTION_CONTENT())) {
            RichText.from(item.getMap().getOPTION_CONTENT()).clickable(false).into((TextView) helper.getView(R.id.questionContent));
        }
        helper.setText(R.id.questionOpt, OptionLabels.labels[helper.getLayoutPosition()]);
        // The label appears only while the option holds a number, and is hidden with GONE so it
        // takes no space.
        if (item.getMap().getCheckedNum() != 0) {
            helper.getView(R.id.labelView).setVisibility(View.VISIBLE);
            ((LabelView) helper.getView(R.id.labelView)).setText(item.getMap().getCheckedNum() + "");
        } else {
            helper.getView(R.id.labelView).setVisibility(View.GONE);
        }
        // There are no right or wrong styles here; a numbered option simply uses the press style.
        if (item.getMap().isChecked()) {
            helper.setTextColor(R.id.questionOpt, Color.WHITE);
            helper.setBackgroundRes(R.id.questionOpt, R.drawable.study_radiotheme_press);
        } else {
            helper.setTextColor(R.id.questionOpt, Color.parseColor("#666666"));
            helper.setBackgroundRes(R.id.questionOpt, R.drawable.study_radiotheme_normal);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyTopicOptionMapBean item) {
        bindOption(helper, item);
    }
}
