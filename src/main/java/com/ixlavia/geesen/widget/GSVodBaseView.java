/*
 * Base for the recorded-session lists: it inflates a RecyclerView, takes its adapter from the
 * subclass and pages through a load-more callback. mCurrentPage is the next page to request;
 * onLoadSuccess advances it and reset sets it back to 1.
 */
package com.ixlavia.geesen.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.geesen.R;

import java.util.List;

public abstract class GSVodBaseView extends RelativeLayout {
    protected RecyclerView mRecyclerView;
    protected BaseQuickAdapter mAdapter;
    protected int mCurrentPage;
    protected IVODLoadMoreListener mLoadMoreListener;
    protected Context mContext;
    protected View mFooterView;

    public GSVodBaseView(Context context) {
        super(context);
        init(context);
    }

    public GSVodBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSVodBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from every constructor, so subclass overrides of getAdapter and getFooterView run
     * before the subclass's own fields are initialized. mContext is set first because the
     * getFooterView overrides use it.
     */
    protected void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.live_widget_vod_base, this, true);
        mRecyclerView = (RecyclerView) findViewById(R.id.list);
        mAdapter = getAdapter();
        // A subclass must return an adapter; null stops construction here.
        if (mAdapter == null) {
            throw new NullPointerException("adapter 不能为空");
        }
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mLoadMoreListener != null) {
                    // Requests mCurrentPage, which is 0 until the first onLoadSuccess or reset.
                    mLoadMoreListener.loadNext(mCurrentPage);
                }
            }
        });
        mAdapter.setLoadingView(new FooterLoadingView(context));
        mFooterView = getFooterView((ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.setPageSize(1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
    }

    protected abstract BaseQuickAdapter getAdapter();

    protected abstract View getEmptyView(ViewGroup viewGroup, boolean isAttachedToRoot);

    protected abstract View getFooterView(ViewGroup viewGroup, boolean isAttachedToRoot);

    public void setLoadMoreListener(IVODLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void onLoadSuccess(int page, List chats, boolean isHasNext) {
        // Example: a successful load of page 2 sets mCurrentPage to 3, the page the next load-more
        // asks for.
        mCurrentPage = page + 1;
        if (chats != null && chats.size() > 0) {
            mAdapter.notifyDataChangedAfterLoadMore(chats, true);
        }
        // On the last page load-more is turned off, and the end footer is added once: only when
        // the list has items and no footer is present yet.
        if (!isHasNext) {
            mAdapter.notifyDataChangedAfterLoadMore(false);
            if (mAdapter.getData() != null && mAdapter.getData().size() > 0 && mFooterView != null) {
                if (mAdapter.getFooterViewsCount() == 0)
                    mAdapter.addFooterView(mFooterView);
            }
        }
    }

    /**
     * Clears the adapter's list in place and starts paging from page 1 again.
     */
    public void reset() {
        if (mAdapter.getData()!= null)
            mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        mCurrentPage = 1;
    }

    public interface IVODLoadMoreListener {
        void loadNext(int page);
    }
}
