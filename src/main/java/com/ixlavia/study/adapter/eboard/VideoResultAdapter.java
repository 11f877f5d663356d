/*
 * Binds video learning result rows, showing a completed or wrong icon from the "Y"/"N" success
 * flag and the item's title.
 */
package com.ixlavia.study.adapter.eboard;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyEboardResultItemBean;

/**
 * 视频学习结果
 */

public class VideoResultAdapter extends BaseQuickAdapter {
    public VideoResultAdapter() {
        super(R.layout.study_adapter_videoresult_item, null);
    }

    protected void bindVideoResult(BaseViewHolder holder, StudyEboardResultItemBean model) {

        // An empty flag, or a value other than "Y" or "N", leaves the icon unchanged; an empty
        // title likewise keeps the previous text.
        if (!TextUtils.isEmpty(model.getIsSuccess())) {
            if (model.getIsSuccess().equals("Y")) {
                holder.setBackgroundRes(R.id.stateYNIcon, R.drawable.btn_wancheng);
            } else if (model.getIsSuccess().equals("N")){
                holder.setBackgroundRes(R.id.stateYNIcon, R.drawable.btn_cuowu);
            }
        }

        if (!TextUtils.isEmpty(model.getItemTitle())) {
            holder.setText(R.id.topicTitle, model.getItemTitle());
        }

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindVideoResult(baseViewHolder, (StudyEboardResultItemBean) o);
    }
}
