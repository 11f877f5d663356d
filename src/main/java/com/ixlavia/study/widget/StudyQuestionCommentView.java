/*
 * Renders a list of reply beans as child item views, one per entry, each with a 10 dp bottom
 * margin. setReplyCommentList stores the list and calls notifyDataSetChanged, which discards all
 * children and inflates fresh ones through getView. Callers that change the stored list in place
 * must call notifyDataSetChanged themselves to see the change.
 */
package com.ixlavia.study.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlavia.androidbase.utils.DensityUtil;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyQuestionReplyCommentBean;

import java.util.List;

/**
 * Package :       com.ixlavia.study.widget
 * Function :       评论/回复视图
 */

public class StudyQuestionCommentView extends LinearLayout {

    private List<StudyQuestionReplyCommentBean> replyCommentList;
    private LayoutInflater layoutInflater;

    public StudyQuestionCommentView(Context context) {
        super(context);
    }

    public StudyQuestionCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StudyQuestionCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View getView(int position) {
        //加载布局
        if(layoutInflater == null) {
            // The inflater is created on first use and reused for later items.
            layoutInflater = LayoutInflater.from(getContext());
        }
        // Inflated without a parent; notifyDataSetChanged supplies the layout params when it adds
        // the row.
        View view = this.layoutInflater.inflate(R.layout.study_item_reply, null,false);
        LinearLayout replyLayout = (LinearLayout) view.findViewById(R.id.replyLayout);
        TextView replyCommentTitle = (TextView) view.findViewById(R.id.reply_comment_title);
        TextView replyCommentContent = (TextView) view.findViewById(R.id.reply_comment_content);
        TextView replyCommentName = (TextView) view.findViewById(R.id.reply_comment_name);
        TextView replyCommentIdentify = (TextView) view.findViewById(R.id.reply_comment_identify);
        TextView replyCommentTime = (TextView) view.findViewById(R.id.reply_comment_time);

        StudyQuestionReplyCommentBean item = replyCommentList.get(position);
        // A null entry still produces an inflated row, showing only the layout's default contents.
        if (item != null) {
            if (!TextUtils.isEmpty(item.getIdentify())) {
                // The identity "stud" marks a student follow-up, shown with the alternate
                // background and labels. Any other non-empty identity is shown as a tutor answer.
                // An empty identity leaves the background and both labels as inflated.
                if (item.getIdentify().equals("stud")) {
                    replyLayout.setBackgroundResource(R.drawable.study_item_reply_bg2);
                    replyCommentTitle.setText("追问：");
                    replyCommentIdentify.setText("同学");
                } else {
                    replyLayout.setBackgroundResource(R.drawable.study_item_reply_bg);
                    replyCommentTitle.setText("回答：");
                    replyCommentIdentify.setText("辅导老师");
                }
            }
            // Each text is set only when non-empty, so missing fields keep the layout's default
            // text.
            if (!TextUtils.isEmpty(item.getReplycontent())) {
                replyCommentContent.setText(item.getReplycontent());
            }
            if (!TextUtils.isEmpty(item.getName())) {
                replyCommentName.setText(item.getName());
            }
            if (!TextUtils.isEmpty(item.getDate())) {
                replyCommentTime.setText(item.getDate());
            }
        }
        return view;
    }

    public List<StudyQuestionReplyCommentBean> getReplyCommentList() {
        return replyCommentList;
    }

    /**
     * 数据刷新
     */
    public void notifyDataSetChanged() {
        this.removeAllViews();
        // A null or empty list leaves the view with no children.
        if(replyCommentList != null) {
            if(replyCommentList.size() == 0) {
                return;
            }
            // All rows share one params object: full width, wrapped height and 10 dp below each
            // row.
            LayoutParams layoutParams =
                    new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0,0,0, DensityUtil.dp2px(getContext(),10));
            for(int i = 0; i < replyCommentList.size() ; i++) {
                View view = getView(i);
                this.addView(view,i,layoutParams);
            }
        }
    }

    public void setReplyCommentList(List<StudyQuestionReplyCommentBean> replyCommentList) {
        this.replyCommentList = replyCommentList;
        notifyDataSetChanged();
    }
}
