/*
 * Binds a list of result rows, each showing a title and a completed or failed icon chosen from the
 * item's isSuccess value.
 */
package com.ixlavia.study.adapter.radio;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyVideoResultItemBean;

public class VideoResultAdapter extends BaseQuickAdapter {
    public VideoResultAdapter() {
        super(R.layout.study_adapter_videoresult_item, null);
    }

    protected void bindResult(BaseViewHolder helper, StudyVideoResultItemBean data) {
        // "Y" sets the completed icon and "N" the failed one; an empty or any other value leaves
        // the icon background as the view already had it.
        if (!TextUtils.isEmpty(data.getIsSuccess())) {
            if (data.getIsSuccess().equals("Y")) {
                helper.setBackgroundRes(R.id.stateYNIcon, R.mipmap.btn_wancheng);
            } else if (data.getIsSuccess().equals("N")) {
                helper.setBackgroundRes(R.id.stateYNIcon, R.mipmap.btn_cuowu);
            }
        }
        // An empty title leaves the text view unchanged.
        if (!TextUtils.isEmpty(data.getItemTitle())) {
            helper.setText(R.id.topicTitle, data.getItemTitle());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindResult(helper, (StudyVideoResultItemBean) item);
    }
}
