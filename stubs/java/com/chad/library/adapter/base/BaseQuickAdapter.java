// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (1.x API): only the members this app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that inflates one row layout per item and binds it through
 * {@link #convert}. Rows are laid out as: header block, data rows, footer block, and a loading row
 * while more pages can be loaded. With no data and an empty view set, the empty view (after the
 * header block when asked for) takes the place of all of that.
 * <p>
 * Load more: the loading row is shown while loading is enabled, a {@link RequestLoadMoreListener}
 * is set and at least a page of data is present. Binding the loading row asks the listener for the
 * next page once; {@link #notifyDataChangedAfterLoadMore} ends that request.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int HEADER_VIEW = 0x00000111;
    private static final int LOADING_VIEW = 0x00000222;
    private static final int FOOTER_VIEW = 0x00000333;
    private static final int EMPTY_VIEW = 0x00000555;

    private static final int DEFAULT_PAGE_SIZE = 20;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private View mEmptyView;
    private boolean mHeadAndEmptyEnable;
    private View mLoadingView;

    private int pageSize = DEFAULT_PAGE_SIZE;
    private boolean mNextLoadEnable;
    private boolean mLoadingMoreEnable;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    private boolean mOpenAnimationEnable;
    private int mLastAnimatedPosition = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    /**
     * Fills one row with the item's data.
     */
    protected abstract void convert(BaseViewHolder helper, T item);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * Replaces the data (the list itself is kept, not copied) and restarts load-more requests.
     */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        mLoadingMoreEnable = false;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Appends items after the current data.
     */
    public void addData(List<T> newData) {
        if (newData != null) {
            mData.addAll(newData);
        }
        notifyDataSetChanged();
    }

    /**
     * Inserts one item at a data position.
     */
    public void add(int position, T item) {
        mData.add(position, item);
        notifyItemInserted(position + getHeaderLayoutCount());
    }

    /**
     * Removes the item at a data position.
     */
    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position + getHeaderLayoutCount());
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
    }

    /**
     * @param pageSize a loading row shows only once at least this many items are present
     * @param enable   whether more pages can be loaded
     */
    public void openLoadMore(int pageSize, boolean enable) {
        this.pageSize = pageSize;
        this.mNextLoadEnable = enable;
        this.mLoadingMoreEnable = false;
        notifyDataSetChanged();
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Appends a loaded page and says whether another page may follow.
     */
    public void notifyDataChangedAfterLoadMore(List<T> data, boolean isNextLoad) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataChangedAfterLoadMore(isNextLoad);
    }

    /**
     * Ends the running load-more request and says whether another page may follow.
     */
    public void notifyDataChangedAfterLoadMore(boolean isNextLoad) {
        mNextLoadEnable = isNextLoad;
        mLoadingMoreEnable = false;
        notifyDataSetChanged();
    }

    /**
     * Replaces the default loading row (a spinner).
     */
    public void setLoadingView(View loadingView) {
        this.mLoadingView = loadingView;
    }

    private boolean isLoadMore() {
        return mNextLoadEnable && mRequestLoadMoreListener != null && !mData.isEmpty()
                && mData.size() >= pageSize;
    }

    // ---- header, footer, empty view ----

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newBlock(header.getContext());
        }
        detach(header);
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newBlock(footer.getContext());
        }
        detach(footer);
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void removeFooterView(View footer) {
        if (mFooterLayout != null && footer != null && footer.getParent() == mFooterLayout) {
            mFooterLayout.removeView(footer);
            notifyDataSetChanged();
        }
    }

    public void removeAllFooterView() {
        if (mFooterLayout != null && mFooterLayout.getChildCount() > 0) {
            mFooterLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public void removeAllHeaderView() {
        if (mHeaderLayout != null && mHeaderLayout.getChildCount() > 0) {
            mHeaderLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    /**
     * The block holding the header views, or null before the first header is added.
     */
    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    /**
     * The block holding the footer views, or null before the first footer is added.
     */
    public LinearLayout getFooterLayout() {
        return mFooterLayout;
    }

    /**
     * 1 while at least one footer view is attached, else 0.
     */
    public int getFooterLayoutCount() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0;
    }

    public int getFooterViewsCount() {
        return getFooterLayoutCount();
    }

    private int getHeaderLayoutCount() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0 ? 1 : 0;
    }

    /**
     * @param isHeadAndEmpty whether the header block stays above the empty view
     * @param emptyView      shown in place of the rows while there is no data
     */
    public void setEmptyView(boolean isHeadAndEmpty, View emptyView) {
        this.mHeadAndEmptyEnable = isHeadAndEmpty;
        this.mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    private boolean isShowingEmpty() {
        return mEmptyView != null && mData.isEmpty();
    }

    // ---- listeners, animation ----

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onRecyclerViewItemClickListener = listener;
    }

    /**
     * Fades each data row in the first time it is shown.
     */
    public void openLoadAnimation() {
        mOpenAnimationEnable = true;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (isShowingEmpty()) {
            return (mHeadAndEmptyEnable ? getHeaderLayoutCount() : 0) + 1;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + (isLoadMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (isShowingEmpty()) {
            return mHeadAndEmptyEnable && position < headers ? HEADER_VIEW : EMPTY_VIEW;
        }
        if (position < headers) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headers;
        if (dataPosition < mData.size()) {
            return getDefItemViewType(dataPosition);
        }
        if (dataPosition - mData.size() < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    /**
     * View type of the data row at this data position.
     */
    protected int getDefItemViewType(int dataPosition) {
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
            case LOADING_VIEW:
                FrameLayout holderView = new FrameLayout(mContext);
                holderView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new BaseViewHolder(holderView);
            default:
                final BaseViewHolder holder = onCreateDefViewHolder(parent, viewType);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getLayoutPosition();
                        if (onRecyclerViewItemClickListener != null && position != RecyclerView.NO_POSITION) {
                            onRecyclerViewItemClickListener.onItemClick(v, position - getHeaderLayoutCount());
                        }
                    }
                });
                return holder;
        }
    }

    /**
     * Creates the holder of a data row of this view type.
     */
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
                mount((FrameLayout) holder.itemView, mHeaderLayout);
                break;
            case FOOTER_VIEW:
                mount((FrameLayout) holder.itemView, mFooterLayout);
                break;
            case EMPTY_VIEW:
                mount((FrameLayout) holder.itemView, mEmptyView);
                break;
            case LOADING_VIEW:
                if (mLoadingView == null) {
                    mLoadingView = newDefaultLoadingView(holder.itemView.getContext());
                }
                mount((FrameLayout) holder.itemView, mLoadingView);
                requestLoadMore();
                break;
            default:
                int dataPosition = position - getHeaderLayoutCount();
                convert(holder, mData.get(dataPosition));
                if (mOpenAnimationEnable && position > mLastAnimatedPosition) {
                    AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
                    fadeIn.setDuration(300);
                    holder.itemView.startAnimation(fadeIn);
                    mLastAnimatedPosition = position;
                }
                break;
        }
    }

    /**
     * Asks the listener for the next page once per loading row; posted so the listener may change
     * the data, which a RecyclerView refuses in the middle of binding.
     */
    private void requestLoadMore() {
        if (mLoadingMoreEnable || mRequestLoadMoreListener == null) {
            return;
        }
        mLoadingMoreEnable = true;
        final RequestLoadMoreListener listener = mRequestLoadMoreListener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoadMoreRequested();
            }
        });
    }

    // ---- helpers ----

    private static LinearLayout newBlock(Context context) {
        LinearLayout block = new LinearLayout(context);
        block.setOrientation(LinearLayout.VERTICAL);
        block.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return block;
    }

    private static View newDefaultLoadingView(Context context) {
        ProgressBar progressBar = new ProgressBar(context);
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return progressBar;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Moves the view into this row's container. A view that asked for the full height (an empty
     * view inflated with match_parent) makes the row fill the list.
     */
    private static void mount(FrameLayout container, View view) {
        if (view == null) {
            container.removeAllViews();
            return;
        }
        if (view.getParent() == container) {
            return;
        }
        container.removeAllViews();
        detach(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int width = lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout.LayoutParams childParams = new FrameLayout.LayoutParams(width, height);
        if (lp instanceof FrameLayout.LayoutParams) {
            childParams.gravity = ((FrameLayout.LayoutParams) lp).gravity;
        } else if (width != ViewGroup.LayoutParams.MATCH_PARENT) {
            childParams.gravity = Gravity.CENTER_HORIZONTAL;
        }
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) lp;
            childParams.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        }
        container.addView(view, childParams);
        container.getLayoutParams().height = height == ViewGroup.LayoutParams.MATCH_PARENT
                ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    // ---- listener types ----

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
