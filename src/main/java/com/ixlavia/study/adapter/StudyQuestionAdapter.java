/*
 * Fills each question row from a question bean, putting empty text in place of null fields so a
 * reused row never shows the previous question's title, author or time. The content is rendered as
 * rich text by RichText, and clearData empties the shared list in place and redraws.
 */
package com.ixlavia.study.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyQuestionMapBean;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

/**
 * Teacher Q&A list: title, content, asker, time and reply count of each question.
 */
public class StudyQuestionAdapter extends BaseQuickAdapter<StudyQuestionMapBean> {

    public StudyQuestionAdapter() {
        super(R.layout.study_question_item, new ArrayList<StudyQuestionMapBean>());
    }

    /**
     * Empties the list before a refresh reloads the first page.
     */
    public void clearData() {
        if (getData() != null) {
            getData().clear();
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, StudyQuestionMapBean item) {
        holder.setText(R.id.txt_subject_title, item.getSUBJECT_TITLE() == null ? "" : item.getSUBJECT_TITLE());
        // Empty content is set to "" explicitly because RichText is skipped then, and a reused row
        // would otherwise keep the prior item's text.
        if (!TextUtils.isEmpty(item.getSUBJECT_CONTENT())) {
            RichText.from(item.getSUBJECT_CONTENT()).into((TextView) holder.getView(R.id.txt_content));
        } else {
            holder.setText(R.id.txt_content, "");
        }
        holder.setText(R.id.txt_real_name, item.getREALNAME() == null ? "" : item.getREALNAME());
        holder.setText(R.id.txt_time, item.getCREATED_DT() == null ? "" : item.getCREATED_DT());
        // A REPLY_COUNT of "7" shows the prefix followed by 7, while null or "" shows 0.
        holder.setText(R.id.txt_reply_count, "回复 " + (TextUtils.isEmpty(item.getREPLY_COUNT()) ? "0" : item.getREPLY_COUNT()));
    }
}
