/*
 * Lists notices with title, publisher, publish time and a "new" marker, through a typed
 * BaseQuickAdapter so convert gets beans directly. markOpened changes the bean in the data list to
 * opened and redraws, which hides that row's marker.
 */
package com.ixlavia.study.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyNoticeBean;

public class NoticeAdapter extends BaseQuickAdapter<StudyNoticeBean> {
    public NoticeAdapter() {
        super(R.layout.study_notice_item, null);
    }

    /**
     * 清除数据
     */
    public void clearData() {
        if (getData() != null) {
            getData().clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 进入过内容 已读处理
     */
    public void markOpened(int index){
        ((StudyNoticeBean) getItem(index)).setIS_OPEN("Y");
        // The whole list is redrawn, so the changed row rebinds and hides its marker.
        notifyDataSetChanged();
    }

    protected void bindNotice(BaseViewHolder holder, StudyNoticeBean studyNoticeBean) {
        // Empty title, name or time skips setText, so a reused row keeps the text of its old item.
        if (studyNoticeBean.getBULLETIN_TITLE() != null && studyNoticeBean.getBULLETIN_TITLE().length() != 0) {
            holder.setText(R.id.txt_title, studyNoticeBean.getBULLETIN_TITLE());
        }
        if (studyNoticeBean.getREALNAME() != null && studyNoticeBean.getREALNAME().length() != 0) {
            holder.setText(R.id.txt_name, studyNoticeBean.getREALNAME());
        }
        if (studyNoticeBean.getPUBLISH_DT() != null && studyNoticeBean.getPUBLISH_DT().length() != 0) {
            holder.setText(R.id.txt_time, studyNoticeBean.getPUBLISH_DT());
        }
        // The marker is hidden only when IS_OPEN is non-empty and not "N"; null, "" or "N" shows
        // it, and "Y" hides it.
        if (!TextUtils.isEmpty(studyNoticeBean.getIS_OPEN()) && !studyNoticeBean.getIS_OPEN().equals("N")) {
            holder.setVisible(R.id.rl_new,false);
        } else {
            holder.setVisible(R.id.rl_new,true);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyNoticeBean item) {
        bindNotice(helper, item);
    }
}
