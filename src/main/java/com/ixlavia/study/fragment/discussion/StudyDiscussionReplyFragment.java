package com.ixlavia.study.fragment.discussion;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.utils.ScreenTools;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.discussion.DiscussionReplyAdapter;
import com.ixlavia.study.bean.StudyCommentBean;
import com.ixlavia.study.widget.StudyCommentDialog;

/**
 * "主题回复" tab of a discussion: every learner's reply to the topic, and the button that opens
 * the dialog to post one. Arguments: ActId, ActType, TaskId, OpenType and the forum's counts and
 * requirements (MainWordCount, MainCount, LayerCount, MyCount, MyReplayCount, NeedTypeCode,
 * NeedPoint), which the dialog and the reply detail screen need. A tap on a reply opens its
 * detail screen. A reply posted from the dialog, or a comment posted on the detail screen, reloads
 * the list.
 */
public class StudyDiscussionReplyFragment extends StudyDiscussionReplyListFragment {

    private StudyCommentDialog commentDialog;

    private String actType;
    private int openType;
    private String mainWordCount, mainCount, layerCount, myCount, myReplayCount, needTypeCode, needPoint;

    @Override
    protected int getLayoutId() {
        return R.layout.study_fragment_discussion_topic_reply;
    }

    @Override
    protected void initViews(Bundle args) {
        Button releaseBtn = (Button) rootView.findViewById(R.id.releaseBtn);

        actType = args.getString("ActType");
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
    }

    private void initRecyclerView() {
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
        // A tap on a reply opens its detail, where it can get a comment before it has any.
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter.openDetail((StudyCommentBean) adapter.getItem(position), position);
            }
        });
        initList(adapter);
    }

    /**
     * All learners' replies: no user filter.
     */
    @Override
    protected String getReplyUserId() {
        return "";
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
}
