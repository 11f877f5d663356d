/*
 * Binds one live tutoring session per row. The state code picks both the status label and its
 * background, the status text adds the start time and, when present, the end time, and the cover
 * image falls back to a fixed icon.
 */
package com.ixlavia.openuniversity.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.androidbase.ImageLoader;
import com.ixlavia.androidbase.LoadMoreAdapter;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.bean.LiveBean;
import com.ixlavia.openuniversity.util.StringUtils;

public class LiveAdapter extends LoadMoreAdapter {

    private Context context;

    public LiveAdapter(Context context) {
        super(R.layout.item_list_live, null);
        this.context = context;
    }

    protected void bindLive(BaseViewHolder holder, LiveBean bean) {

        String state = bean.getONLINETUTOR_STATE();//状态 2 已结束，3 直播中，其余待开始

        String startTime = bean.getONLINETUTOR_START();
        String endTime = bean.getONLINETUTOR_FINISH();
        String teacherName = bean.getONLINETUTOR_NAME();
        String studyCount = bean.getUSER_COUNT();
        String courseName = bean.getONLINETUTOR_LABEL();
        String imgUrl = bean.getIMG_URL();

        // With start S, state "3" and an empty end give "直播中 S", and state "2" with end E gives
        // "已结束 S ~ E"; any code other than "2" or "3" shows "待开始".
        String stateStr = StringUtils.isEqual(state, "2") ? "已结束" : StringUtils.isEqual(state, "3") ? "直播中" : "待开始";
        stateStr += " " + startTime + (StringUtils.isEmpty(endTime) ? "" : " ~ " + endTime);

        // The checks run in the other order but map the codes the same way as the label: "3" gets
        // orange, "2" gets gray and every other code gets blue.
        holder.setBackgroundRes(R.id.live_state, StringUtils.isEqual(state, "3")
                ? R.drawable.shape_bg_orange_corner : StringUtils.isEqual(state, "2")
                ? R.drawable.shape_bg_gray_corner : R.drawable.shape_bg_blue_corner);
        holder.setText(R.id.live_state, stateStr);
        holder.setText(R.id.live_user_count, studyCount);
        holder.setText(R.id.live_label, courseName);
        holder.setText(R.id.live_name, teacherName);

        // The image view is looked up through the convert view, and zbicon is passed for both
        // fallback images.
        ImageLoader.loadSizedImage(imgUrl, (ImageView) holder.getConvertView().findViewById(R.id.live_img)
                , R.mipmap.zbicon, R.mipmap.zbicon);
    }


    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindLive(holder, (LiveBean) o);
    }
}
