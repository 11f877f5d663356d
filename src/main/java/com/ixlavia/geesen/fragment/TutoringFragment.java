/*
 * Shows a paged, pull-to-refresh list of live sessions for the course type given in the fragment
 * arguments, and opens a detail screen when a row is tapped. Requests go out through
 * LiveListPresenter with pageIndex and pageSize sent as strings, and answers come back through
 * showLiveList or getDataFail. The first page is requested from initViews and later pages from
 * onLoadMoreRequested. onRefresh goes back to page 1 and sets refreshing, so showLiveList clears
 * the old rows and showLoading keeps the wait dialog hidden. The inflated view is kept in
 * contentView and reused when the fragment's view is created again.
 */
package com.ixlavia.geesen.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.mvp.MvpFragment;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.geesen.AppConfig;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.activity.LiveTutorDeatilActivity;
import com.ixlavia.geesen.adapter.LiveInfoAdapter;
import com.ixlavia.geesen.bean.BeanLiveInfo;
import com.ixlavia.geesen.bean.BeanLiveList;
import com.ixlavia.geesen.livelist.LiveListPresenter;
import com.ixlavia.geesen.livelist.LiveListView;

import java.util.ArrayList;

public class TutoringFragment extends MvpFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, LiveListView {

    @BindView(R.id.fragment_liveing_swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.fragment_liveing_recylerView)
    RecyclerView recylerView;

    private View contentView;
    private LiveInfoAdapter adapter;
    /**
     * Number of rows asked for per request; the same value is passed to the adapter's
     * openLoadMore.
     */
    private int pageSize = 10;
    /**
     * 1-based page number: onLoadMoreRequested increments it before each request, and onRefresh
     * sets it back to 1.
     */
    private int pageIndex = 1;
    private WaitDialog loadingDialog;
    private String courseType;

    /**
     * True from onRefresh until the next showLiveList. While it is set, showLoading skips the
     * dialog and the next result replaces the list.
     */
    private boolean refreshing = false;


    private void initViews() {
        DividerLine dividerLine = new DividerLine(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(1);
        dividerLine.setColor(0xffdddddd);
        recylerView.addItemDecoration(dividerLine);

        swipeRefresh.setColorSchemeColors(Color.parseColor("#3392ff"));
        swipeRefresh.setOnRefreshListener(this);
        recylerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LiveInfoAdapter();
        adapter.openLoadAnimation();
        adapter.openLoadMore(pageSize, true);
        adapter.setOnLoadMoreListener(this);
        // The empty view takes layout params from the RecyclerView's parent but is not attached to
        // it (attachToRoot is false); the adapter places it.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) recylerView
                .getParent(), false);
        adapter.setEmptyView(false, view);

        recylerView.setAdapter(adapter);
        // Sends the request for page 1, since pageIndex still holds its starting value; the rows
        // arrive later through showLiveList.
        loadData();

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped row goes to the detail activity as a Parcelable under "beanLiveInfo",
                // together with the courseType read from the arguments.
                BeanLiveInfo beanLiveInfo = (BeanLiveInfo) adapter.getItem(position);
                Intent intent = new Intent(getActivity(), LiveTutorDeatilActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("beanLiveInfo", beanLiveInfo);
                intent.putExtras(bundle);
                intent.putExtra("courseType",courseType);
                startActivity(intent);
            }
        });
    }

    /**
     * Requests the current pageIndex without changing it, so it only fits the first load; the
     * term, class and user ids are read from static AppConfig fields.
     */
    private void loadData() {
        ((LiveListPresenter) presenter).loadLiveList(AppConfig.termCourseId,
                AppConfig.classId, AppConfig.userId,courseType, pageIndex + "", pageSize + "");
    }

    @Override
    protected Presenter createPresenter() {
        return createLiveListPresenter();
    }

    protected LiveListPresenter createLiveListPresenter() {
        return new LiveListPresenter(this);
    }

    @Override
    public void showLiveList(BeanLiveList beanList) {
        if (refreshing) {
            refreshing = false;
            swipeRefresh.setRefreshing(false);
            // A refreshed first page replaces the rows shown instead of being added to them.
            if (null != beanList) {
                adapter.setNewData(new ArrayList());
            }
        }
        if (null != beanList) {
            // Load-more stays on while rows shown plus rows received are fewer than the server's
            // COUNT. For example, 10 shown + 10 received < 25 keeps it on, while 20 + 5 = 25 turns
            // it off. After a refresh the count starts from 0 because the list was just cleared.
            if ((adapter.getData().size() + beanList.getList().size()) < beanList.getCOUNT()) {
                adapter.notifyDataChangedAfterLoadMore(beanList.getList(), true);
            } else {
                adapter.notifyDataChangedAfterLoadMore(beanList.getList(), false);
            }
        }
    }

    @Override
    public void getDataFail(String msg) {
        // Shows the presenter's error message in an error-style toast.
        ToastTool.showToast(msg, ToastTool.Error);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // On a repeat call the kept view is detached from its old parent and returned as it is, so
        // initViews and the first request run once per fragment instance.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
            return contentView;
        }
        Bundle bundle = getArguments();
        // courseType is read here, before initViews sends the first request that uses it.
        courseType = (String) bundle.get("courseType");

        contentView = inflater.inflate(R.layout.fragment_liveing, container, false);
        ButterKnife.bind(this, contentView);
        initViews();
        return contentView;
    }

    @Override
    public void onLoadMoreRequested() {
        ((LiveListPresenter) presenter).loadLiveList(AppConfig.termCourseId,
                AppConfig.classId, AppConfig.userId,courseType, (++pageIndex) + "", pageSize + "");
    }

    @Override
    public void onRefresh() {
        // Page 1 and the refreshing flag are set before the request, so the answer replaces the
        // list and the swipe spinner is shown instead of the dialog.
        pageIndex = 1;
        refreshing = true;
        ((LiveListPresenter) presenter).loadLiveList(AppConfig.termCourseId,
                AppConfig.classId, AppConfig.userId,courseType, (pageIndex) + "", pageSize + "");
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused, and a touch outside it does not dismiss it.
        if (loadingDialog == null) {
            loadingDialog = new WaitDialog(getActivity(), R.style.dialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!refreshing) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Dismisses the dialog only while it is showing and the fragment still has an activity.
        if (loadingDialog != null && loadingDialog.isShowing() && getActivity() != null) {
            loadingDialog.dismiss();
        }
    }

}
