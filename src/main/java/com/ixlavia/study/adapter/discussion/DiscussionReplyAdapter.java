/*
 * Binds each of the user's own replies to a list row showing title, rich-text content, author,
 * time, avatar and any nested comments, and opens the reply detail screen when a nested-comment
 * item reports code 2. openDetail builds that screen's extras in two layers: first the
 * discussion-wide bundle set earlier through setDetailExtras, then the per-reply values. If
 * setDetailExtras has not been called before a tap, the detail screen gets only the per-reply
 * values.
 */
package com.ixlavia.study.adapter.discussion;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.androidbase.BaseApplication;
import com.ixlavia.androidbase.ImageLoader;
import com.ixlavia.androidbase.utils.VerifyTool;
import com.ixlavia.androidbase.widget.CircleImageView;
import com.ixlavia.study.R;
import com.ixlavia.study.activitys.StudyDiscussionReplyDetailActivity;
import com.ixlavia.study.bean.StudyCommentBean;
import com.ixlavia.study.widget.StudyCommentListView;
import com.zzhoujay.richtext.RichText;

/**
 * 我的回复adapter
 */

public class DiscussionReplyAdapter extends BaseQuickAdapter {
    /**
     * Passed unchanged to the detail screen; the no-argument constructor leaves this null and
     * canComment false.
     */
    private String mainWordCount;
    private boolean canComment;
    /**
     * Ids and counts of the discussion the detail screen needs for its comment dialog (ActId,
     * TaskId, MainCount, layerCount, myCount, needCode, needPoint, replyCount, OpenType).
     */
    private Bundle detailExtras;

    public DiscussionReplyAdapter() {
        super(R.layout.study_discussionreply_item, null);
    }

    public DiscussionReplyAdapter(String mainWordCount, boolean canComment) {
        super(R.layout.study_discussionreply_item, null);
        this.mainWordCount = mainWordCount;
        this.canComment = canComment;
    }


    public void setDetailExtras(Bundle detailExtras) {
        this.detailExtras = detailExtras;
    }

    /**
     * Empties the backing list in place and redraws; does nothing when the adapter has no list.
     */
    public void clearData() {
        if (getData() != null) {
            getData().clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Opens the reply detail screen of this reply, with the discussion's extras.
     */
    public void openDetail(StudyCommentBean bean, int position) {
        // The activity is started from the application context rather than an activity, which is
        // why FLAG_ACTIVITY_NEW_TASK is added.
        Intent intent = new Intent(BaseApplication.getAppContext(), StudyDiscussionReplyDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // The shared extras are copied first, so any key written below replaces a same-named key
        // from them.
        if (detailExtras != null) {
            bundle.putAll(detailExtras);
        }

        bundle.putParcelable("DetailData", bean);
        bundle.putInt("position", position);
        bundle.putString("mainWordCount", mainWordCount);
        bundle.putString("ismyreply", "ismyreply");
        bundle.putBoolean("canComment", canComment);
        intent.putExtras(bundle);
        BaseApplication.getAppContext().startActivity(intent);
    }

    protected void bindReply(final BaseViewHolder holder, final StudyCommentBean bean) {

        holder.setText(R.id.replyTitle, bean.getREPLY_TITLE());

        RichText.from(bean.getFORUM_CONTENT())
                .clickable(false)
                .clickable(false)
                .clickable(false)
                .into((TextView) holder.getView(R.id.replyContent));
        holder.setText(R.id.replyName, bean.getUSER_NAME());
        holder.setText(R.id.replyTime, bean.getCREATED_DT());
        // The avatar is loaded only for a non-empty path that VerifyTool accepts as a URL;
        // otherwise the image view is left as it was.
        if (null != bean.getIMG_PATH()&& bean.getIMG_PATH().length() != 0&& VerifyTool.IsUrl(bean.getIMG_PATH())){
            ImageLoader.loadImage(bean.getIMG_PATH(),(CircleImageView) holder.getView(R.id.replyIcon));

        }

        // Tracks whether nested comments exist; the bubble layout is shown only when they do.
        boolean needNest = true;
        if (bean.getREPLY_LIST() != null && bean.getREPLY_LIST().size() > 0) {
            holder.setVisible(R.id.commentList, true);
            ((StudyCommentListView) holder.getView(R.id.commentList)).setDatas(bean.getREPLY_LIST());
            ((StudyCommentListView) holder.getView(R.id.commentList)).setOnItemClickListener(new StudyCommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int code) {
                    if (code == 2) {
                        // The position is read when the click happens, not when the row was bound,
                        // so it matches the row's current place in the list.
                        openDetail(bean, holder.getLayoutPosition());
                    }
                }
            });
        } else {
            holder.setVisible(R.id.commentList, false);
            needNest = false;
        }

        if (needNest) {
            holder.setVisible(R.id.bubbleLayout, true);
        } else {
            holder.setVisible(R.id.bubbleLayout, false);
        }


    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindReply(baseViewHolder, (StudyCommentBean) o);
    }
}
