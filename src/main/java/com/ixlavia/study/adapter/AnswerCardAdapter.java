/*
 * Shows one numbered button per question and colours each by whether that question already has an
 * answer. getView inflates the card layout only when no recycled view is passed in, and it keeps
 * the button in a holder stored as the view's tag. Each bind sets the text, background and text
 * colour again, so a reused button shows only the state of its new position.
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

import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;

import java.util.List;

/**
 * 说明：答题卡
 */

public class AnswerCardAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The list is stored as passed and never copied, so count and positions read it live; callers
     * must call notifyDataSetChanged after changing it.
     */
    private List<StudyVideoTopicCheckedBean> answers;

    public AnswerCardAdapter(Context context, List<StudyVideoTopicCheckedBean> answers) {
        this.inflater = LayoutInflater.from(context);
        this.answers = answers;
    }

    public StudyVideoTopicCheckedBean getAnswerAt(int position) {
        return answers.get(position);
    }

    @Override
    public int getCount() {
        return answers.size();
    }

    @Override
    public Object getItem(int position) {
        return getAnswerAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids are stable only while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnswerCardViewHolder holder;
        // A null convertView means there is no row to reuse, so the button is looked up once here
        // and kept in the tag for later binds.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.study_item_exam_answer_card,
                    parent, false);
            holder = new AnswerCardViewHolder();
            holder.button = (Button) convertView.findViewById(R.id.btn_answer_card);
            convertView.setTag(holder);
        } else {
            holder = (AnswerCardViewHolder) convertView.getTag();
        }
        Button button = holder.button;
        // Labels count from one: position 0 shows "1".
        button.setText("" + (position + 1));
        // A null or empty answer counts as not done; both branches set background and colour, so a
        // reused button never keeps the other look.
        if (!TextUtils.isEmpty(getAnswerAt(position).getAnswer())) {
            button.setBackgroundResource(R.drawable.study_answer_card_done);
            button.setTextColor(Color.WHITE);
        } else {
            button.setBackgroundResource(R.drawable.study_answer_card_notdone);
            button.setTextColor(Color.parseColor("#666666"));
        }
        return convertView;
    }

    static class AnswerCardViewHolder {
        public Button button;
    }
}
