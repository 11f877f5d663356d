/*
 * Binds one question and its answer per row of the item_question layout.
 */
package com.ixlavia.openuniversity.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.androidbase.LoadMoreAdapter;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.bean.QuestionBean;

public class QuestionAdapter extends LoadMoreAdapter {
    public QuestionAdapter() {
        super(R.layout.item_question, null);
    }

    protected void bindQuestion(BaseViewHolder holder, QuestionBean bean) {
        holder.setText(R.id.txtAnswer, bean.getAnswer())
                .setText(R.id.txtAsk, bean.getAsk());
    }


    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        // Items must be QuestionBean, because any other type fails this cast.
        bindQuestion(holder, (QuestionBean) o);
    }
}
