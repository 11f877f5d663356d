/*
 * Shows exam results as numbered buttons on the same card layout as the answer card. A non-empty
 * CATCH_POINT marks the item as scored; an unscored item whose type is "file" or "question" gets
 * the correct look and an "A" icon when showCorrect is on; every other item gets the warn look. A
 * holder kept as the view's tag caches the button and icon between binds.
 */
package com.ixlavia.study.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyExamResultBean;

import java.util.List;

/**
 * 说明：出题结果-答题卡
 */

public class ExamResultAnswerCardAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<StudyExamResultBean> results;
    /**
     * Fixed at construction; it changes only how unscored items look.
     */
    private boolean showCorrect;

    public ExamResultAnswerCardAdapter(Context context, List<StudyExamResultBean> results,
                                       boolean showCorrect) {
        this.inflater = LayoutInflater.from(context);
        this.results = results;
        this.showCorrect = showCorrect;
    }

    public StudyExamResultBean getResultAt(int position) {
        return results.get(position);
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return getResultAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExamResultAnswerCardViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.study_item_exam_answer_card,
                    parent, false);
            holder = new ExamResultAnswerCardViewHolder();
            holder.button = (Button) convertView.findViewById(R.id.btn_answer_card);
            // The icon lives in the shared card layout and is looked up once for each new view.
            holder.correctIcon = (IconTextView) convertView.findViewById(R.id.correctIcon);
            convertView.setTag(holder);
        } else {
            holder = (ExamResultAnswerCardViewHolder) convertView.getTag();
        }
        Button button = holder.button;
        // Labels count from one, so position 2 shows "3".
        button.setText("" + (position + 1));
        StudyExamResultBean result = getResultAt(position);
        // Every branch sets background, text colour and icon visibility, so a reused view never
        // keeps the look of its old position.
        if (!TextUtils.isEmpty(result.getCATCH_POINT())) {
            button.setBackgroundResource(R.drawable.study_result_anscrad_right);
            button.setTextColor(Color.WHITE);
            holder.correctIcon.setVisibility(View.GONE);
        } else {
            // This is checked only for unscored items with showCorrect on; the match is
            // case-sensitive, and QASTORE_TYPE must be non-null here.
            if (showCorrect && (result.getQASTORE_TYPE().equals("file")
                    || result.getQASTORE_TYPE().equals("question"))) {
                button.setBackgroundResource(R.drawable.study_result_anscard_correct);
                button.setTextColor(Color.WHITE);
                holder.correctIcon.setText("A");
                holder.correctIcon.setVisibility(View.VISIBLE);
            } else {
                button.setBackgroundResource(R.drawable.study_result_anscard_warn);
                button.setTextColor(Color.WHITE);
                holder.correctIcon.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    static class ExamResultAnswerCardViewHolder {
        public Button button;
        public IconTextView correctIcon;
    }
}
