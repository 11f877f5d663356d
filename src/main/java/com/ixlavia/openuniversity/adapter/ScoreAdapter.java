/*
 * Binds one course score per row: the course name and exam type, three score fields that show "-"
 * when empty, and a status label whose text and color depend on IS_FINISH.
 */
package com.ixlavia.openuniversity.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.androidbase.LoadMoreAdapter;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.bean.ScoreBean;

public class ScoreAdapter extends LoadMoreAdapter {
    public ScoreAdapter() {
        super(R.layout.item_total_score, null);
    }

    protected void bindScore(BaseViewHolder holder, ScoreBean bean) {

        holder.setText(R.id.course_title, bean.getCOURSE_NAME())
                .setText(R.id.exam_type, bean.getEXAM_TYPE_NAME());
        // TextUtils.isEmpty treats null and "" alike, so either shows "-", while a value made only
        // of spaces is shown as it is.
        holder.setText(R.id.learn_score_scale, TextUtils.isEmpty(bean.getPOINT()) ? "-" : bean.getPOINT());
        holder.setText(R.id.exam_score_scale, TextUtils.isEmpty(bean.getEXAM_POINT()) ? "-" : bean.getEXAM_POINT());
        holder.setText(R.id.total_score_scale, TextUtils.isEmpty(bean.getALL_POINT()) ? "-" : bean.getALL_POINT());
        // Only "N" means still studying, and any other value counts as finished. A null IS_FINISH
        // also counts as finished.
        if ("N".equals(bean.getIS_FINISH())) {
            // Both branches set text and color, so a recycled row never keeps the color of the
            // course it showed before.
            holder.setText(R.id.state, "学习中");
            ((TextView) holder.getView(R.id.state)).setTextColor(Color.parseColor("#3995FC"));
        } else {
            holder.setText(R.id.state, "已结课");
            ((TextView) holder.getView(R.id.state)).setTextColor(Color.parseColor("#26B52F"));
        }

    }


    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindScore(holder, (ScoreBean) o);
    }
}
