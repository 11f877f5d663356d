package com.ixlavia.study.fragment.discussion;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.ixlavia.androidbase.mvp.MvpFragment;
import com.ixlavia.androidbase.utils.ScreenTools;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.discussion.DiscussionReplyAdapter;
import com.ixlavia.study.bean.StudyDiscussionReplyBean;
import com.ixlavia.study.event.StudyReleaseDoneEvent;
import com.ixlavia.study.reply.CommentView;
import com.ixlavia.study.reply.ReplyPresenter;
import com.ixlavia.study.widget.StudyCommentDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * "主题回复" tab of a discussion: every learner's reply to the topic, and the button that opens
 * the dialog to post one. Arguments: ActId, ActType, TaskId, OpenType and the forum's counts and
 * requirements (MainWordCount, MainCount, LayerCount, MyCount, MyReplayCount, NeedTypeCode,
 * NeedPoint), which the dialog and the reply detail screen need.
 */
public class StudyDiscussionReplyFragment extends MvpFragment<ReplyPresenter> implements CommentView,
        SwipeRefreshLayout.OnRefreshListener {

    private View rootView;
    private SwipeRefreshLayout refresh;
    private RecyclerView recyclerView;
    private DiscussionReplyAdapter adapter;
    private StudyCommentDialog commentDialog;

    private String actId, actType, taskId;
    private int openType;
    private String mainWordCount, mainCount, layerCount, myCount, myReplayCount, needTypeCode, needPoint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A reply posted from the dialog, or a comment posted on the detail screen, reloads the list.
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
        rootView = inflater.inflate(R.layout.study_fragment_discussion_topic_reply, container, false);
        refresh = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        Button releaseBtn = (Button) rootView.findViewById(R.id.releaseBtn);

        Bundle args = getArguments();
        actId = args.getString("ActId");
        actType = args.getString("ActType");
        taskId = args.getString("TaskId");
        openType = args.getInt("OpenType");
        mainWordCount = args.getString("MainWordCount");
        mainCount = args.getString("MainCount");
        layerCount = args.getString("LayerCount");
        myCount = args.getString("MyCount");
        myReplayCount = args.getString("MyReplayCount");
        needTypeCode = args.getString("NeedTypeCode");
        needPoint = args.getString("NeedPoint");

        initRecyclerView();
        releaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentDialog();
            }
        });
        loadReplies();
        return rootView;
    }

    private void initRecyclerView() {
        refresh.setColorSchemeColors(Color.parseColor("#0177d9"));
        refresh.setOnRefreshListener(this);
        DividerLine dividerLine = new DividerLine(1);
        dividerLine.setSize(1);
        dividerLine.setColor(0xffdddddd);
        recyclerView.addItemDecoration(dividerLine);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DiscussionReplyAdapter(mainWordCount, true);
        Bundle detailExtras = new Bundle();
        detailExtras.putString("ActId", actId);
        detailExtras.putString("TaskId", taskId);
        detailExtras.putString("MainCount", mainCount);
        detailExtras.putString("layerCount", layerCount);
        detailExtras.putString("myCount", myCount);
        detailExtras.putString("needCode", needTypeCode);
        detailExtras.putString("needPoint", needPoint);
        detailExtras.putString("replyCount", myReplayCount);
        detailExtras.putInt("OpenType", openType);
        adapter.setDetailExtras(detailExtras);
        recyclerView.setAdapter(adapter);
    }

    /**
     * All learners' replies: no reply id (top level) and no user filter.
     */
    private void loadReplies() {
        presenter.submitDiscussionReply(taskId, actId, "", "");
    }

    private void showCommentDialog() {
        if (commentDialog == null) {
            commentDialog = new StudyCommentDialog(getActivity(), R.style.dialog, actId, taskId, actType,
                    mainWordCount, mainCount, layerCount, myCount, myReplayCount, needTypeCode, needPoint, openType);
            commentDialog.setCanceledOnTouchOutside(false);
        }
        commentDialog.show();
        WindowManager.LayoutParams attributes = commentDialog.getWindow().getAttributes();
        attributes.width = ScreenTools.getWindowsWidth(getActivity());
        attributes.height = ScreenTools.getWindowsHeight(getActivity()) / 3 + 10;
        attributes.gravity = Gravity.BOTTOM;
        commentDialog.getWindow().setAttributes(attributes);
    }

    @Override
    public void onRefresh() {
        loadReplies();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StudyReleaseDoneEvent event) {
        if (rootView != null) {
            loadReplies();
        }
    }

    @Override
    public void discussionReplyDone(StudyDiscussionReplyBean bean) {
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        if (bean != null && bean.getDataList() != null) {
            adapter.setNewData(bean.getDataList());
        }
    }

    @Override
    public void onReleaseSuccess() {
    }

    @Override
    public void onReleaseFailure() {
    }

    @Override
    protected ReplyPresenter createPresenter() {
        return new ReplyPresenter(this);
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
