package com.ixlavia.androidbase.widget.ptr;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ixlavia.androidbase.LoadMoreAdapter;

/**
 * Pull-to-refresh list: a vertical RecyclerView inside a SwipeRefreshLayout. Pulling down calls
 * the OnRefreshListener; reaching the adapter's loading row calls the LoadMoreListener, which is
 * handed to every adapter set here.
 */
public class PtrRecyclerView extends SwipeRefreshLayout {

    private final RecyclerView recyclerView;
    private LoadMoreAdapter adapter;
    private LoadMoreAdapter.LoadMoreListener loadMoreListener;

    public PtrRecyclerView(Context context) {
        this(context, null);
    }

    public PtrRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLoadMoreListener(LoadMoreAdapter.LoadMoreListener listener) {
        this.loadMoreListener = listener;
        if (adapter != null) {
            adapter.setLoadMoreListener(listener);
        }
    }

    /**
     * Shows the adapter's rows. pageSize is the number of rows of a full page: a loading row for
     * the next page shows only below a full page.
     */
    public void setAdapter(LoadMoreAdapter adapter, int pageSize) {
        this.adapter = adapter;
        adapter.setPageSize(pageSize);
        adapter.setLoadMoreListener(loadMoreListener);
        recyclerView.setAdapter(adapter);
    }

    public LoadMoreAdapter getAdapter() {
        return adapter;
    }

    /**
     * Whether the list asks for the next page when scrolled to its end.
     */
    public void enableLoadMore(boolean enable) {
        if (adapter != null) {
            adapter.openLoadMore(adapter.getPageSize(), enable);
        }
    }

    /**
     * Shows the refresh spinner while a first page loads.
     */
    public void onLoadingStart() {
        setRefreshing(true);
    }

    public void onRefreshComplete() {
        setRefreshing(false);
    }

    public void onLoadMoreComplete() {
        setRefreshing(false);
    }
}
