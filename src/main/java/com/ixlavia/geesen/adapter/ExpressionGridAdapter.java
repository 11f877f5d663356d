/*
 * A concrete expression grid for AbstractExpressionAdapter. It supplies the single-cell layout and
 * the image view id that the base holder looks up, while key selection, paging by from and sum,
 * and click reporting stay in the base class.
 */
package com.ixlavia.geesen.adapter;

import android.content.Context;
import android.view.View;

import com.ixlavia.geesen.R;
import com.gensee.adapter.SelectAvatarInterface;

public class ExpressionGridAdapter extends AbstractExpressionAdapter{

    public ExpressionGridAdapter(Context context, SelectAvatarInterface avatarInterface, int from, int sum) {
        super(context, avatarInterface, from, sum);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.single_expression_layout;
    }

    @Override
    protected ExpressionViewHolder createViewHolder(View view) {
        return new ExpressionItemHolder(view);
    }

    private class ExpressionItemHolder extends AbstractExpressionAdapter.ExpressionViewHolder{
        public ExpressionItemHolder(View view) {
            super(view);
        }

        @Override
        protected int getIconId() {
            return R.id.image;
        }
    }
}
