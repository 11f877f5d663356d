/*
 * Lists course comments with avatar, name, content and time through BaseQuickAdapter, starting
 * with no data. convert casts each item, so the data list must hold only comment beans.
 */
package com.ixlavia.study.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.androidbase.ImageLoader;
import com.ixlavia.androidbase.widget.CircleImageView;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyCourseCommentSubBean;

public class CourseCommentAdapter extends BaseQuickAdapter {
    public CourseCommentAdapter() {
        super(R.layout.study_coursecomment_item, null);
    }

    /**
     * 清除数据
     */
    public void clearData() {
        // Guards against a null data list, then empties the list in place and redraws.
        if (getData() != null) {
            getData().clear();
            notifyDataSetChanged();
        }
    }

    /**
     * An empty avatar shows the default head and an empty name or time is cleared; an empty
     * content keeps whatever the recycled row showed before.
     */
    protected void bindComment(BaseViewHolder helper, StudyCourseCommentSubBean item) {
        //头像
        if (!TextUtils.isEmpty(item.getIMG_PATH())) {
            ImageLoader.loadImage(item.getIMG_PATH(), ((CircleImageView) helper.getView(R.id.woIcon)));
        } else {
            // The default head image is set explicitly, so a reused row never keeps an earlier
            // avatar.
            helper.setImageResource(R.id.woIcon, R.drawable.head);
        }
        //名字
        if (!TextUtils.isEmpty(item.getREALNAME())) {
            helper.setText(R.id.name, item.getREALNAME());
        } else {
            helper.setText(R.id.name, "");
        }
        //评论内容
        if (!TextUtils.isEmpty(item.getCOMMENTCONTENT())) {
            helper.setText(R.id.content, item.getCOMMENTCONTENT());
        }
        //评论时间
        if (!TextUtils.isEmpty(item.getCREATED_DT())) {
            helper.setText(R.id.time, item.getCREATED_DT());
        } else {
            helper.setText(R.id.time, "");
        }
        // Every row gets the same role label, whatever the item holds.
        helper.setText(R.id.type, "学生");
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter uses the raw type, so this cast is where a wrong item type would fail.
        bindComment(helper, (StudyCourseCommentSubBean) item);
    }
}
