/*
 * Recorded-session question list: it fills the base's abstract hooks with the question adapter and
 * the same empty and end layouts the chat list uses, so paging and footer handling all come from
 * the base.
 */
package com.ixlavia.geesen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.adapter.VodQuestionAdapter;

public class GSVodQaView extends GSVodBaseView {
    public GSVodQaView(Context context) {
        super(context);
    }

    public GSVodQaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSVodQaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called from the base constructor, before this class's constructor body runs.
     */
    @Override
    protected BaseQuickAdapter getAdapter() {
        return new VodQuestionAdapter(R.layout.live_item_vod_qa);
    }

    @Override
    protected View getEmptyView(ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(mContext).inflate(R.layout.empty_view, parent, attachToRoot);
    }

    @Override
    protected View getFooterView(ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(mContext).inflate(R.layout.live_end_view, parent, attachToRoot);
    }
}
