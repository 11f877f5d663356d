package com.ixlavia.study.fragment.discussion;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlavia.androidbase.mvp.MvpFragment;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.discussion.StudyReplyAdapter;
import com.ixlavia.study.bean.StudyDiscussionMyCommentBean;
import com.ixlavia.study.event.StudyReleaseDoneEvent;
import com.ixlavia.study.mycomment.MyCommentPresenter;
import com.ixlavia.study.mycomment.MyCommentView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * "我的评论" tab of a discussion: the comments the current learner wrote under replies (arguments
 * ActId, ActType, TaskId). It reloads when a comment is posted.
 */
public class StudyDiscussionMyCommentFragment extends MvpFragment<MyCommentPresenter> implements MyCommentView,
        SwipeRefreshLayout.OnRefreshListener {

    private View rootView;
    private SwipeRefreshLayout refresh;
    private RecyclerView recyclerView;
    private StudyReplyAdapter adapter;
    private String actId, taskId;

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
            return rootView;
        }
        rootView = inflater.inflate(R.layout.study_fragment_discussion_reply, container, false);
        refresh = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        actId = getArguments().getString("ActId");
        taskId = getArguments().getString("TaskId");

        refresh.setColorSchemeColors(Color.parseColor("#0177d9"));
        refresh.setOnRefreshListener(this);
        DividerLine dividerLine = new DividerLine(1);
        dividerLine.setSize(1);
        dividerLine.setColor(0xffdddddd);
        recyclerView.addItemDecoration(dividerLine);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new StudyReplyAdapter();
        recyclerView.setAdapter(adapter);

        loadComments();
        return rootView;
    }

    private void loadComments() {
        presenter.loadMyComments(actId, taskId, "1");
    }

    @Override
    public void onRefresh() {
        loadComments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StudyReleaseDoneEvent event) {
        if (rootView != null) {
            loadComments();
        }
    }

    @Override
    public void showMyComment(StudyDiscussionMyCommentBean bean) {
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        if (bean != null && bean.getDataList() != null) {
            adapter.setNewData(bean.getDataList());
        }
    }

    @Override
    protected MyCommentPresenter createPresenter() {
        return new MyCommentPresenter(this);
    }

    @Override
    public void getDataFail(String msg) {
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        ToastTool.showToast(msg, 0);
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
