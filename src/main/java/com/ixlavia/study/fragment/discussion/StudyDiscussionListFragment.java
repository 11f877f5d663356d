package com.ixlavia.study.fragment.discussion;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.androidbase.mvp.MvpFragment;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.study.R;
import com.ixlavia.study.event.StudyReleaseDoneEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * What the list tabs of a discussion share: a pull-to-refresh list (layout views refresh and
 * recyclerView) built once and kept across page switches, the ActId and TaskId arguments, and a
 * reload when the page comes back, on a pull and whenever a reply or comment is posted
 * (StudyReleaseDoneEvent). A failure
 * ends the refresh and shows its message.
 */
public abstract class StudyDiscussionListFragment<P extends Presenter> extends MvpFragment<P>
        implements BaseView, SwipeRefreshLayout.OnRefreshListener {

    protected View rootView;
    protected SwipeRefreshLayout refresh;
    protected RecyclerView recyclerView;
    protected String actId, taskId;

    /**
     * The tab's layout, holding the refresh and recyclerView views.
     */
    protected abstract int getLayoutId();

    /**
     * Reads the tab's own arguments and views once the layout is in, and sets up the list
     * through initList.
     */
    protected abstract void initViews(Bundle args);

    /**
     * Asks the presenter for the list.
     */
    protected abstract void loadList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            loadList();
            return rootView;
        }
        rootView = inflater.inflate(getLayoutId(), container, false);
        refresh = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        Bundle args = getArguments();
        actId = args.getString("ActId");
        taskId = args.getString("TaskId");
        initViews(args);
        loadList();
        return rootView;
    }

    /**
     * The pull-to-refresh and a divided vertical list showing adapter.
     */
    protected void initList(RecyclerView.Adapter adapter) {
        refresh.setColorSchemeColors(Color.parseColor("#0177d9"));
        refresh.setOnRefreshListener(this);
        DividerLine dividerLine = new DividerLine(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(1);
        dividerLine.setColor(0xffdddddd);
        recyclerView.addItemDecoration(dividerLine);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Ends a pull-to-refresh once the list has come.
     */
    protected void stopRefreshing() {
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        loadList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StudyReleaseDoneEvent event) {
        if (rootView != null) {
            loadList();
        }
    }

    @Override
    public void getDataFail(String msg) {
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        ToastTool.showToast(msg, ToastTool.Error);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
