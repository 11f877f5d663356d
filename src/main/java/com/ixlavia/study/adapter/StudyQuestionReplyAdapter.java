/*
 * Fills each reply row with author, time and rich-text content, blanking null or empty values. On
 * every bind it then hands the reply's comment list to the row's StudyQuestionCommentView, so the
 * follow-ups always match the current reply.
 */
package com.ixlavia.study.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyQuestionReplyBean;
import com.ixlavia.study.widget.StudyQuestionCommentView;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

/**
 * Replies to a question: the reply (author, time, content) followed by its follow-up questions
 * and answers.
 */
public class StudyQuestionReplyAdapter extends BaseQuickAdapter<StudyQuestionReplyBean> {

    public StudyQuestionReplyAdapter() {
        super(R.layout.study_question_reply_item, new ArrayList<StudyQuestionReplyBean>());
    }

    @Override
    protected void convert(BaseViewHolder holder, StudyQuestionReplyBean item) {
        holder.setText(R.id.txt_real_name, item.getName() == null ? "" : item.getName());
        holder.setText(R.id.txt_time, item.getDate() == null ? "" : item.getDate());
        // Only non-empty content goes through RichText; otherwise the field is cleared so a reused
        // row drops the previous reply's text.
        if (!TextUtils.isEmpty(item.getReplycontent())) {
            RichText.from(item.getReplycontent()).into((TextView) holder.getView(R.id.txt_content));
        } else {
            holder.setText(R.id.txt_content, "");
        }
        ((StudyQuestionCommentView) holder.getView(R.id.commentView)).setReplyCommentList(item.getComments());
    }
}
