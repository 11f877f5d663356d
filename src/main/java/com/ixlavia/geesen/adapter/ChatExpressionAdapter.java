/*
 * Gives the library's grid expression adapter this app's cell layout and image view id.
 * AbsGridViewAvatarAdapter handles the data, the paging by from and sum (both passed through
 * unchanged) and the selection. It uses the same layout and id as ExpressionGridAdapter.
 */
package com.ixlavia.geesen.adapter;

import android.content.Context;
import android.view.View;

import com.ixlavia.geesen.R;
import com.gensee.adapter.AbsGridViewAvatarAdapter;
import com.gensee.adapter.SelectAvatarInterface;

public class ChatExpressionAdapter extends AbsGridViewAvatarAdapter{

    public ChatExpressionAdapter(Context context, SelectAvatarInterface avatarInterface, int from, int sum) {
        super(context, avatarInterface, from, sum);
    }

    @Override
    protected int getChatGvItemLyId() {
        return R.layout.single_expression_layout;
    }

    @Override
    protected AbsGridViewHolder getGridViewHolder(View view) {
        return new ChatExpressionHolder(view);
    }

    private class ChatExpressionHolder extends AbsGridViewAvatarAdapter.AbsGridViewHolder{

        public ChatExpressionHolder(View view) {
            super(view);
        }

        @Override
        protected int getChatExpressionIvId() {
            return R.id.image;
        }
    }
}
