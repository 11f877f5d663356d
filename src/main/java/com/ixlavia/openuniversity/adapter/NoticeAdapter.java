/*
 * Binds one notice per row: title, trimmed body, publisher line and time, plus the btn_notice_new
 * and btn_notice_top badges chosen from the STATE and STICK codes. The ll_flag bar is hidden when
 * neither badge shows.
 */
package com.ixlavia.openuniversity.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.androidbase.LoadMoreAdapter;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.bean.NoticeBean;
import com.ixlavia.openuniversity.util.StringUtils;

public class NoticeAdapter extends LoadMoreAdapter {
    private Context context;

    public NoticeAdapter(Context context) {
        super(R.layout.item_list_notice, null);
        this.context = context;
    }

    protected void bindNotice(BaseViewHolder holder, NoticeBean bean) {
        // The fallbacks -1 and 2 both land on the hidden side, since only STATE 0 shows
        // btn_notice_new and only STICK 1 shows btn_notice_top.
        int state = StringUtils.toInt(bean.getSTATE(), -1);
        int stickState = StringUtils.toInt(bean.getSTICK(), 2);
        // number of hidden flags; the flag bar is hidden when both are hidden
        int level = 0;

        holder.setText(R.id.tv_notice_title, bean.getNOTICE_TITLE());
        holder.setText(R.id.tv_notice_body, StringUtils.nullToEmpty(bean.getCONTENT()).trim());
        // With no real name the publisher line is left empty rather than showing the label alone.
        holder.setText(R.id.tv_notice_publisher, StringUtils.isEmpty(bean.getREAL_NAME()) ? "" : ("发布人：" + bean.getREAL_NAME()));
        holder.setText(R.id.tv_notice_time, bean.getCREATED_DT());

        if (state != 0) {
            holder.setVisible(R.id.btn_notice_new, false);
            level = 1;
        } else {
            holder.setVisible(R.id.btn_notice_new, true);
        }

        if (stickState != 1) {
            level += 1;
            holder.setVisible(R.id.btn_notice_top, false);
        } else {
            holder.setVisible(R.id.btn_notice_top, true);
        }

        // STATE "0" with STICK "2" gives level 1, so ll_flag stays visible with only
        // btn_notice_new; STATE "1" with STICK "2" gives 2 and hides ll_flag.
        if (level == 2) {
            holder.setVisible(R.id.ll_flag, false);
        } else {
            holder.setVisible(R.id.ll_flag, true);
        }
    }


    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindNotice(holder, (NoticeBean) o);
    }
}
