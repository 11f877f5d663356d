// Stands in for the GenSee SDK class com.gensee.view.xlistview.XListView (not served by any
// registry); written from this app's callers.
package com.gensee.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list that asks its listener for more rows when it is scrolled to its end, if loading more is
 * enabled.
 */
public class XListView extends ListView {

    private IXListViewListener listener;
    private boolean pullLoadEnable;
    private int requestedAtCount = -1;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int count = getCount();
        // Asked once per list length, so rows that are still loading are not asked for again.
        if (pullLoadEnable && listener != null && count > 0 && getLastVisiblePosition() == count - 1
                && requestedAtCount != count) {
            requestedAtCount = count;
            listener.onLoadMore();
        }
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
