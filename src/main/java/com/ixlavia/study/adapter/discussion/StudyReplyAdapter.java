/*
 * Fills each comment row from the comment's map object, showing blank text for a missing name or
 * time and rendering the content as rich text.
 */
package com.ixlavia.study.adapter.discussion;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyCommentSubBean;
import com.ixlavia.study.bean.StudyCommentSubMapBean;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

/**
 * Comments under a discussion reply: author, time and content (rich text).
 */
public class StudyReplyAdapter extends BaseQuickAdapter<StudyCommentSubBean> {

    public StudyReplyAdapter() {
        super(R.layout.study_reply_item, new ArrayList<StudyCommentSubBean>());
    }

    @Override
    protected void convert(BaseViewHolder holder, StudyCommentSubBean item) {
        StudyCommentSubMapBean map = item.getMap();
        // A comment without a map is skipped, leaving the row's views as they were.
        if (map == null) {
            return;
        }
        holder.setText(R.id.name, TextUtils.isEmpty(map.getUSER_NAME()) ? "" : map.getUSER_NAME());
        holder.setText(R.id.time, TextUtils.isEmpty(map.getCREATED_DT()) ? "" : map.getCREATED_DT());
        // Empty content clears the field instead of calling RichText, so a reused row drops the
        // previous comment.
        if (!TextUtils.isEmpty(map.getFORUM_CONTENT())) {
            RichText.from(map.getFORUM_CONTENT()).into((TextView) holder.getView(R.id.content));
        } else {
            holder.setText(R.id.content, "");
        }
    }
}
