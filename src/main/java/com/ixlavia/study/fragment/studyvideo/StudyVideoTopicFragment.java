package com.ixlavia.study.fragment.studyvideo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.mvp.MvpFragment;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.study.R;
import com.ixlavia.study.activitys.StudyVideoTopicActivity;
import com.ixlavia.study.adapter.radio.VideoTopicAdapter;
import com.ixlavia.study.bean.StudyVideoParentInfoBean;
import com.ixlavia.study.bean.StudyVideoTopicOptionBean;
import com.ixlavia.study.event.StudyVideoActFinishEvent;
import com.ixlavia.study.event.StudyVideoActTopicEvent;
import com.ixlavia.study.event.StudyVideoChangeSkipStateEvent;
import com.ixlavia.study.presenter.video.StudyVideoView;
import com.ixlavia.study.presenter.video.VideoPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * "题目" tab of a video: the questions placed in the video, with their time and answer state.
 * A question opens in StudyVideoTopicActivity when the video reaches its marker, or when its row
 * is tapped (the video then jumps to the marker); a row opens only once every earlier question
 * has been answered. The list reloads after a question is answered.
 */
public class StudyVideoTopicFragment extends MvpFragment<VideoPresenter> implements StudyVideoView {

    private View rootView;
    private RecyclerView recyclerView;
    private VideoTopicAdapter adapter;
    private String actId, taskId, actType;
    /**
     * Set when a question screen is opened, so a tap that also makes the video reach the marker
     * opens it only once.
     */
    private boolean topicOpened;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the fragment's whole life: the answered question's finish event arrives while
        // the video screen is still covered.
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
        rootView = inflater.inflate(R.layout.study_fragment_videotopic, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        actId = getArguments().getString("ActId");
        taskId = getArguments().getString("TaskId");
        actType = getArguments().getString("ActType");
        initRecyclerView();
        loadTopics();
        return rootView;
    }

    private void initRecyclerView() {
        DividerLine dividerLine = new DividerLine(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(1);
        dividerLine.setColor(0xffdddddd);
        recyclerView.addItemDecoration(dividerLine);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new VideoTopicAdapter();
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!adapter.isPreviousAnswered(position)) {
                    ToastTool.showToast("请先完成前面的题目", ToastTool.Common);
                    return;
                }
                topicOpened = false;
                // The video screen seeks to this question's marker; reaching it opens the
                // question through onEvent(StudyVideoActTopicEvent).
                EventBus.getDefault().post(new StudyVideoChangeSkipStateEvent(position));
                if (!topicOpened) {
                    openTopic(position);
                }
            }
        });
    }

    private void loadTopics() {
        presenter.loadVideoInfo(actId, taskId, actType);
    }

    private void openTopic(int position) {
        if (adapter == null || adapter.getData() == null || position < 0 || position >= adapter.getData().size()) {
            return;
        }
        topicOpened = true;
        Bundle bundle = new Bundle();
        bundle.putParcelable("TopicOption", (StudyVideoTopicOptionBean) adapter.getItem(position));
        bundle.putString("ActId", actId);
        bundle.putString("TaskId", taskId);
        Intent intent = new Intent(getActivity(), StudyVideoTopicActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The video reached the marker of the question at this position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StudyVideoActTopicEvent event) {
        if (isResumed()) {
            openTopic(event.getPosition());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StudyVideoActFinishEvent event) {
        if (presenter != null && rootView != null) {
            loadTopics();
        }
    }

    @Override
    public void showVideoInfo(StudyVideoParentInfoBean videoParentInfoBean) {
        if (videoParentInfoBean != null && videoParentInfoBean.getVideoQaList() != null) {
            adapter.setNewData(videoParentInfoBean.getVideoQaList());
        }
    }

    @Override
    public void handleSaveResult(boolean success) {
        // This tab never saves progress.
    }

    @Override
    protected VideoPresenter createPresenter() {
        return new VideoPresenter(this);
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, ToastTool.Error);
    }

    @Override
    public void showLoading() {
        // The video screen shows its own loading dialog for the same request.
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
