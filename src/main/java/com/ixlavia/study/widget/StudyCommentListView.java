/*
 * Renders a short, non-scrolling preview of a comment list as child rows of a vertical
 * LinearLayout. setDatas stores the list and rebuilds the children through notifyDataSetChanged,
 * which creates full rows for the first two comments. When a third comment exists, one "more" row
 * is added at position 2 and the build stops. Each row reports its position to the
 * OnItemClickListener.
 */
package com.ixlavia.study.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyCommentSubBean;
import com.ixlavia.study.bean.StudyCommentSubMapBean;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

public class StudyCommentListView extends LinearLayout {
    /**
     * After setDatas this list is never null; changes made to it directly are not shown until
     * notifyDataSetChanged is called.
     */
    private List<StudyCommentSubBean> mDatas;
    private OnItemClickListener onItemClickListener;
    private LayoutInflater layoutInflater;

    public StudyCommentListView(Context context) {
        super(context);
    }

    public StudyCommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public StudyCommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    protected void initAttrs(AttributeSet attrs) {

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Inflated without a parent; its layout params are supplied later by addView.
     */
    private View getMoreView() {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(getContext());
        }
        return layoutInflater.inflate(R.layout.study_item_comment_reply_more, null, false);
    }

    /**
     * Fills one comment row from the bean at position: rich-text content, a 1-based number, the
     * user name and the creation time.
     */
    private View getView(int position) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(getContext());
        }
        View view = layoutInflater.inflate(R.layout.study_comment_item, null, false);
        TextView commentTitle = (TextView) view.findViewById(R.id.commentTitle);
        TextView commentNum = (TextView) view.findViewById(R.id.commentNum);
        TextView commentContent = (TextView) view.findViewById(R.id.commentContent);
        TextView commentName = (TextView) view.findViewById(R.id.commentName);
        TextView commentTime = (TextView) view.findViewById(R.id.commentTime);

        StudyCommentSubMapBean map = mDatas.get(position).getMap();
        RichText.from(map.getFORUM_CONTENT()).into(commentContent);
        // Numbering is 1-based, e.g. position 0 shows "#1".
        commentNum.setText("#" + (position + 1));
        commentName.setText(map.getUSER_NAME());
        commentTime.setText(map.getCREATED_DT());
        return view;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public List<StudyCommentSubBean> getDatas() {
        return mDatas;
    }

    public void setDatas(List<StudyCommentSubBean> datas) {
        // A null list is replaced with an empty one, so passing null just clears the rows.
        this.mDatas = datas != null ? datas : new ArrayList<StudyCommentSubBean>();
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void notifyDataSetChanged() {
        // Every rebuild discards all existing rows and recreates them from mDatas.
        removeAllViews();
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < mDatas.size(); i++) {
            View view;
            // Rows 0 and 1 are full comments, and row 2 becomes the "more" row; e.g. five comments
            // give two comment rows and one "more" row, while exactly two comments give no "more"
            // row.
            if (i > 1) {
                view = getMoreView();
            } else {
                view = getView(i);
            }
            if (view == null) {
                return;
            }
            // Each click handler reads the listener when clicked, so a listener set after the rows
            // were built still receives clicks; a null listener makes clicks do nothing.
            final int finalI = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(finalI);
                    }
                }
            });
            addView(view, i, params);
            // Stops right after adding the "more" row, so at most three children are ever added,
            // and the "more" row reports position 2.
            if (i > 1) {
                return;
            }
        }
    }
}
