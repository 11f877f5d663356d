/*
 * Binds BeanLiveInfo items in a BaseQuickAdapter list to the tutoring-session row. Each row shows
 * the start month and day, the course name with a tag prefix, the tutor, the participant count,
 * and the start and finish times, each with a label.
 */
package com.ixlavia.geesen.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.bean.BeanLiveInfo;

public class LiveInfoAdapter extends BaseQuickAdapter{

    public LiveInfoAdapter() {
        // The adapter starts with null data and gets its items later through the base adapter.
        // convert casts each item, so every item must be a BeanLiveInfo.
        super(R.layout.item_living_layout, null);
    }

    protected void bindLiveInfo(BaseViewHolder holder, BeanLiveInfo bean) {
        holder.setText(R.id.month, bean.getONLINETUTOR_START_M() + "月");
        holder.setText(R.id.date, bean.getONLINETUTOR_START_D());
        holder.setText(R.id.course,   "[在线辅导]"+bean.getONLINETUTOR_NAME());
        holder.setText(R.id.teacher,  "辅导老师："+bean.getREALNAME());
        holder.setText(R.id.counts,   "辅导人数："+bean.getPARTICIPATE_NUM()+"人");
        holder.setText(R.id.tv_starTime,   "辅导开始时间："+bean.getONLINETUTOR_START());
        holder.setText(R.id.tv_overTime,"辅导结束时间："+bean.getONLINETUTOR_FINISH());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindLiveInfo(baseViewHolder,(BeanLiveInfo) o);
    }
}
