/*
 * Paged list adapter built on BaseQuickAdapter. The constructor registers the adapter as its own
 * load-more listener, and each load-more request is forwarded to an optional LoadMoreListener.
 * Callers feed each fetched page to onDataLoaded, which compares its size with getPageSize to
 * decide whether more pages exist, tells the base adapter, and on a short or null page appends the
 * loading view as a footer. refreshData clears the current items and then takes the same path, and
 * the header and footer helpers skip views already attached by scanning the base adapter's
 * layouts.
 */
package com.ixlavia.androidbase;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadMoreAdapter<T> extends BaseQuickAdapter<T> implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Footer shown once the last page has arrived; it may be null, in which case addFooter ignores
     * it.
     */
    private View loadingView;
    private LoadMoreListener loadMoreListener;
    /**
     * Reflects the last page received: true after a full page, false after a short or null one.
     */
    protected boolean hasMore = true;

    /**
     * 设置底部加载条
     *
     * @param view
     */
    public void setLoadingView(View view) {
        loadingView = view;
    }

    /**
     * 加载更多监听器
     *
     * @param loadMoreListener
     */
    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public LoadMoreAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        // Called from the constructor so load-more is wired before any page arrives.
        initLoadMore();
    }

    protected void initLoadMore() {
        setOnLoadMoreListener(this);
    }

    /**
     * 刷新数据
     *
     * @param data
     */
    public void refreshData(List<T> data) {
        if (null == data) {
            data = new ArrayList<>();
        }
        // Clearing first means onDataLoaded appends the new page to an empty list, so the adapter
        // ends up holding only the new data.
        getData().clear();
        onDataLoaded(data);
    }

    @Override
    public void addHeaderView(View header) {
        // isHeaderView reports true for null, so a null header is never added, and a view already
        // in the header layout is not added twice.
        if (!isHeaderView(header))
            super.addHeaderView(header);
    }

    /**
     * Drops items, headers and footers together, including the loading footer, which onDataLoaded
     * adds again on the next short page.
     */
    public void clearAll() {
        getData().clear();
        removeAllFooterView();
        removeAllHeaderView();
    }

    /**
     * 添加底部View
     *
     * @param footer
     */
    public void addFooter(View footer) {
        if (null == footer)
            return;
        if (!isFooterView(footer))
            addFooterView(footer);
    }

    /**
     * 加载数据完毕
     *
     * @param data
     */
    public void onDataLoaded(List<T> data) {
        // With a page size of 20, a page of 20 or more items keeps load-more enabled, while 7
        // items or null ends it.
        if (isFullPage(data)) {
            hasMore = true;
            notifyDataChangedAfterLoadMore(data, true);
        } else {
            // A null page is replaced with an empty list so the base adapter still receives a list
            // while load-more is turned off.
            if (data == null)
                data = new ArrayList<>();

            hasMore = false;
            notifyDataChangedAfterLoadMore(data, false);
            // addFooter skips null and views already attached, so repeated short pages do not
            // stack the same footer.
            addFooter(loadingView);
        }
    }

    /**
     * 是否是整页
     *
     * @param data
     * @return
     */
    protected boolean isFullPage(List<T> data) {
        // Null counts as a short page, which ends paging.
        return null != data && data.size() >= getPageSize();
    }


    /**
     * 是否Footer
     * * @param footer
     *
     * @return
     */
    protected boolean isFooterView(View footer) {
        // Compares by identity against each child of the footer layout; when there is no layout,
        // nothing matches.
        LinearLayout parent = getFooterLayout();
        if (parent != null) {
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = parent.getChildAt(i);
                if (view == footer)
                    return true;
            }
        }

        return false;
    }

    /**
     * 是否Header
     *
     * @param view
     *
     * @return
     */
    protected boolean isHeaderView(View view) {
        // Null reports as already present, which makes addHeaderView skip it.
        if (null == view)
            return true;

        LinearLayout parent = getHeaderLayout();
        if (parent != null) {
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View header = parent.getChildAt(i);
                if (header == view)
                    return true;
            }
        }

        return false;
    }


    @Override
    public void onLoadMoreRequested() {
        if (null != loadMoreListener)
            loadMoreListener.onLoadMore();
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }


}
