/*
 * Binds tutoring member entries to a list row that shows the member's real name and a round
 * avatar.
 */
package com.ixlavia.geesen.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.androidbase.ImageLoader;
import com.ixlavia.androidbase.widget.CircleImageView;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.bean.BeanTutorNumber;

public class TutorNumberAdapter extends BaseQuickAdapter{

    public TutorNumberAdapter() {
        // Items arrive later through the base adapter; convert casts each one to MemberListBean.
        super(R.layout.item_tutor_number, null);
    }

    protected void bindTutor(BaseViewHolder holder, BeanTutorNumber.MemberListBean bean) {
        holder.setText(R.id.tv_name,bean.getREALNAME());
        // A null or empty image path shows the bundled head drawable. Otherwise the image is
        // loaded with that drawable given for both fallback arguments. The view is cast to
        // CircleImageView, so the row's avatar view must be one.
        if (TextUtils.isEmpty(bean.getIMG_PATH())){
            holder.setImageResource(R.id.cricle,R.drawable.head);
        }else {
            ImageLoader.loadSizedImage(bean.getIMG_PATH(), (CircleImageView) holder.getView(R.id.cricle), R.drawable.head, R.drawable.head);
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindTutor(baseViewHolder,(BeanTutorNumber.MemberListBean) o);
    }
}
