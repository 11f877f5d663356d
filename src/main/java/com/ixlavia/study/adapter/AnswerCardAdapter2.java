/*
 * Fills a grid or list of numbered answer-card buttons from a list of StudyPracticeSubmitBean.
 * getView inflates study_item_exam_answer_card only when no recycled view is given, caches its
 * button and icon in a ViewHolder stored as the view tag, then rebinds both on every call. Each
 * button shows the bean's zero-based index plus one and gets one of two backgrounds depending on
 * CATCH_POINT, with white text and the icon hidden.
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
import com.ixlavia.study.bean.StudyPracticeSubmitBean;

import java.util.List;

public class AnswerCardAdapter2 extends BaseAdapter {
    private LayoutInflater inflater;
    private List<StudyPracticeSubmitBean> items;

    public AnswerCardAdapter2(Context context, List<StudyPracticeSubmitBean> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Indexes straight into the list, so a position outside 0..size-1 throws
     * IndexOutOfBoundsException; getItem goes through this too.
     */
    public StudyPracticeSubmitBean getBean(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so ids follow list order rather than the beans.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means no recycled row; otherwise the holder saved with setTag is read back,
        // so both branches must agree on the tag's type.
        if (view == null) {
            view = inflater.inflate(R.layout.study_item_exam_answer_card, parent, false);
            holder = new ViewHolder();
            holder.button = (Button) view.findViewById(R.id.btn_answer_card);
            holder.icon = (IconTextView) view.findViewById(R.id.correctIcon);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        StudyPracticeSubmitBean bean = getBean(position);
        // Index 0 shows "1", index 9 shows "10".
        holder.button.setText(Integer.toString(bean.getIndex() + 1));
        // A non-empty CATCH_POINT picks the right-answer background; null or empty picks the
        // warning one.
        if (!TextUtils.isEmpty(bean.getCATCH_POINT())) {
            holder.button.setBackgroundResource(R.drawable.study_result_anscrad_right);
        } else {
            holder.button.setBackgroundResource(R.drawable.study_result_anscard_warn);
        }
        holder.button.setTextColor(Color.WHITE);
        holder.icon.setVisibility(View.GONE);
        return view;
    }

    static class ViewHolder {
        public Button button;
        public IconTextView icon;
    }

}
