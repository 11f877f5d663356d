/*
 * Shows each question entry as one line of text: the author name colored #3392ff for the user's
 * own entries and #27DAF1 for others, followed by the content in the default color.
 */
package com.ixlavia.geesen.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.bean.VodQuestionBean;

public class VodQuestionAdapter extends BaseQuickAdapter {
    /**
     * The caller supplies the layout, which must contain a TextView with id vod_answer.
     */
    public VodQuestionAdapter(int layoutResId) {
        super(layoutResId, null);
    }
    protected void bindQuestion(BaseViewHolder baseViewHolder, VodQuestionBean item) {
        int color = Color.parseColor(item.isSelf() ? "#3392ff" : "#27DAF1");
        SpannableString string = new SpannableString(item.getAuthor() + item.getContent());
        // The span covers only the author's characters; for example, a 5-character author colors
        // indices 0 to 4.
        string.setSpan(new ForegroundColorSpan(color), 0, item.getAuthor().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView)baseViewHolder.getView(R.id.vod_answer)).setText(string);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindQuestion(baseViewHolder,(VodQuestionBean)o);
    }
}
