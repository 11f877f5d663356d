/*
 * Recorded-session chat list: it gives the base the chat item adapter and the empty and end views,
 * and loads expression resources once the base setup finishes.
 */
package com.ixlavia.geesen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.adapter.VodChatAdapter;

public class GSVodChatView extends GSVodBaseView {


    public GSVodChatView(Context context) {
        super(context);
    }

    public GSVodChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new VodChatAdapter(R.layout.live_item_vod_chat);
    }

    @Override
    protected View getEmptyView(ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(mContext).inflate(R.layout.empty_view, parent, attachToRoot);
    }

    @Override
    protected View getFooterView(ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(mContext).inflate(R.layout.live_end_view, parent, attachToRoot);
    }

    /**
     * Runs inside the base constructor; the expression resources load after the adapter and footer
     * view exist.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        ExpressionResource.initExpressionResource(context);
    }

}
