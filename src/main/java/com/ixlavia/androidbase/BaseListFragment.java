package com.ixlavia.androidbase;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.ixlavia.androidbase.base.DataListener;
import com.ixlavia.androidbase.mvp.MvpFragment;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.androidbase.network.ApiError;
import com.ixlavia.androidbase.widget.ptr.PtrRecyclerView;

import java.util.List;

/**
 * Paged list page. Its layout (getLayoutId) must hold a PtrRecyclerView with the id ptr_list_view.
 * Pulling down reloads the first page; scrolling to the end of a full page asks for the next one.
 * Pages shown in a ViewPager load their first page once they are first shown; other subclasses
 * start loading themselves (beginRefresh, then loadNext).
 */
public abstract class BaseListFragment extends MvpFragment<Presenter>
        implements DataListener, LoadMoreAdapter.LoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private static final int FIRST_PAGE = 1;
    private static final int DEFAULT_PAGE_SIZE = 20;

    /**
     * The inflated layout; null before the view exists and after it is destroyed.
     */
    protected View contentView;

    protected PtrRecyclerView listView;

    /**
     * Page last asked for (or reported by the server), and the number of pages when known (0
     * while unknown).
     */
    protected int currentPage;
    protected int totalPage;

    private boolean visibleHintGiven;
    private boolean firstPageRequested;

    public abstract LoadMoreAdapter getAdapter();

    /**
     * Footer shown below the last page, or null for none.
     */
    public abstract View getEndView(ViewGroup parent);

    protected abstract int getLayoutId();

    /**
     * Asks the presenter for the given page.
     */
    public abstract void loadNext(int page);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        initView(contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadFirstPageWhenShown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
    }

    /**
     * Finds the list, hooks pull-to-refresh and load-more to this page and shows getAdapter();
     * then initCustomView runs for the subclass's own views.
     */
    protected void initView(View root) {
        listView = (PtrRecyclerView) root.findViewById(R.id.ptr_list_view);
        listView.setOnRefreshListener(this);
        listView.setLoadMoreListener(this);
        LoadMoreAdapter adapter = getAdapter();
        View endView = getEndView(listView.getRecyclerView());
        if (endView != null) {
            adapter.setLoadingView(endView);
        }
        listView.setAdapter(adapter, getPageSize());
        initCustomView(root);
    }

    /**
     * Sets up the subclass's own views of the layout.
     */
    protected void initCustomView(View root) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleHintGiven = true;
        loadFirstPageWhenShown();
    }

    /**
     * A page of a ViewPager loads its first page the first time it is shown with its view ready.
     */
    private void loadFirstPageWhenShown() {
        if (!firstPageRequested && visibleHintGiven && getUserVisibleHint() && contentView != null) {
            firstPageRequested = true;
            beginRefresh();
            loadNext(getFirstPage());
        }
    }

    public int getPageSize() {
        return DEFAULT_PAGE_SIZE;
    }

    public int getFirstPage() {
        return FIRST_PAGE;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Enters the refresh state: the next page to arrive is the first one, and the list shows its
     * refresh spinner.
     */
    public void beginRefresh() {
        currentPage = getFirstPage();
        if (listView != null) {
            listView.onLoadingStart();
        }
    }

    /**
     * Adds a loaded page to the list; a page shorter than getPageSize() ends loading more.
     */
    public void onDataLoaded(List data) {
        getAdapter().onDataLoaded(data);
    }

    /**
     * A page has arrived: the first page replaces the list, a later one is added below it.
     */
    @Override
    public void onSuccess(List data) {
        if (getCurrentPage() == getFirstPage()) {
            getAdapter().refreshData(data);
            listView.onRefreshComplete();
        } else {
            onDataLoaded(data);
            listView.onLoadMoreComplete();
        }
    }

    /**
     * The request failed: the spinners stop and no further page is asked for until a refresh.
     */
    @Override
    public void onError(ApiError error) {
        if (listView != null) {
            listView.onRefreshComplete();
            listView.onLoadMoreComplete();
        }
        getAdapter().notifyDataChangedAfterLoadMore(false);
    }

    public void showError(ApiError error) {
        onError(error);
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        loadNext(currentPage);
    }

    @Override
    public void onRefresh() {
        beginRefresh();
        loadNext(getFirstPage());
    }

    public void hideKeyboard() {
        if (contentView == null || getActivity() == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
    }
}
