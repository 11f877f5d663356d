/*
 * Binds feedback list rows that come in two kinds, chosen by isContent. A question row shows
 * title, content, author, date and a type label mapped from a numeric code. It also shows up to
 * six image thumbnails laid out in one row or two, and each thumbnail opens BrowsePhotoActivity
 * with the full image list and that image's URL. A reply row hides the question area and fills the
 * reply views from the same fields. convert is the base adapter's entry point and delegates to
 * bindAdvise.
 */
package com.ixlavia.openuniversity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.androidbase.ImageLoader;
import com.ixlavia.androidbase.LoadMoreAdapter;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.activitys.BrowsePhotoActivity;
import com.ixlavia.openuniversity.bean.AdviseBean;
import com.ixlavia.openuniversity.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class AdviseAdapter extends LoadMoreAdapter {

    /**
     * Used to build and start the photo viewer intent from the thumbnail click listeners.
     */
    private Context context;
    public AdviseAdapter(Context context) {
        // One layout holds both the question and the reply container, and no initial data list is
        // given.
        super(R.layout.item_list_advise, null);
        this.context=context;
    }

    /**
     * Each call resets every view it relies on, because the holder may carry values from a
     * previously bound row.
     */
    protected void bindAdvise(BaseViewHolder helper, final AdviseBean advise){
        //提问框
        if (advise.isContent()){
            helper.setVisible(R.id.ll_content,true);
            helper.setVisible(R.id.ll_reply,false);
            helper.setText(R.id.tv_title,advise.getFEEDBACK_TITILE());
            helper.setText(R.id.tv_content,advise.getFEEDBACK_CONTENT());
            helper.setText(R.id.tv_name,advise.getUSER_NAME());
            helper.setText(R.id.tv_rq,advise.getCREATED_DT());
            // Type codes "1" to "4" map to fixed labels (for example, "3" gives 课程问题), and any
            // other code gives an empty label.
            String type=StringUtils.isEqual(advise.getFEEDBACK_TYPE(),"1")?"意见建议":StringUtils.isEqual(advise.getFEEDBACK_TYPE(),"2")?"平台问题":StringUtils.isEqual(advise.getFEEDBACK_TYPE(),"3")?"课程问题":StringUtils.isEqual(advise.getFEEDBACK_TYPE(),"4")?"其它":"";
            helper.setText(R.id.tv_type,type);

            // All six slots are hidden first so a recycled row cannot keep a stale picture. Only
            // slots with an image are shown again below.
            helper.setVisible(R.id.itv_mypic1,false);
            helper.setVisible(R.id.itv_mypic2,false);
            helper.setVisible(R.id.itv_mypic3,false);
            helper.setVisible(R.id.itv_mypic4,false);
            helper.setVisible(R.id.itv_mypic5,false);
            helper.setVisible(R.id.itv_mypic6,false);

            final List<AdviseBean.ImageItemBean> imgs = advise.getImgList();
            if (imgs != null&& imgs.size() > 0){
                // Four to six images fill both rows. For example, five images show slots 1 to 5
                // and leave slot 6 hidden, and images past the sixth are never shown.
                if (imgs.size()>3){//大于3张图片时，用两行显示
                    helper.setVisible(R.id.ll_pic1,true);
                    helper.setVisible(R.id.ll_pic2,true);
                    // Inside this branch size is at least 4, so the checks for slots 1 to 4 always
                    // pass. Only the slot 5 and slot 6 checks decide anything.
                    if(imgs.size()>0) {
                        String itemImg=imgs.get(0).getIMG_URL();
                        helper.setVisible(R.id.itv_mypic1,true);
                        ImageLoader.loadSizedImage(itemImg, (ImageView) helper.getView(R.id.itv_mypic1), R.mipmap.default_img_icon, R.mipmap.default_img_icon);
                    }
                    if(imgs.size()>1) {
                        String itemImg=imgs.get(1).getIMG_URL();
                        helper.setVisible(R.id.itv_mypic2,true);
                        ImageLoader.loadSizedImage(itemImg, (ImageView) helper.getView(R.id.itv_mypic2), R.mipmap.default_img_icon, R.mipmap.default_img_icon);
                    }
                    if(imgs.size()>2) {
                        String itemImg=imgs.get(2).getIMG_URL();
                        helper.setVisible(R.id.itv_mypic3,true);
                        ImageLoader.loadSizedImage(itemImg, (ImageView) helper.getView(R.id.itv_mypic3), R.mipmap.default_img_icon, R.mipmap.default_img_icon);
                    }
                    if(imgs.size()>3) {
                        String itemImg=imgs.get(3).getIMG_URL();
                        helper.setVisible(R.id.itv_mypic4,true);
                        ImageLoader.loadSizedImage(itemImg, (ImageView) helper.getView(R.id.itv_mypic4), R.mipmap.default_img_icon, R.mipmap.default_img_icon);
                    }
                    if(imgs.size()>4) {
                        String itemImg=imgs.get(4).getIMG_URL();
                        helper.setVisible(R.id.itv_mypic5,true);
                        ImageLoader.loadSizedImage(itemImg, (ImageView) helper.getView(R.id.itv_mypic5), R.mipmap.default_img_icon, R.mipmap.default_img_icon);
                    }
                    if(imgs.size()>5) {
                        String itemImg=imgs.get(5).getIMG_URL();
                        helper.setVisible(R.id.itv_mypic6,true);
                        ImageLoader.loadSizedImage(itemImg, (ImageView) helper.getView(R.id.itv_mypic6), R.mipmap.default_img_icon, R.mipmap.default_img_icon);
                    }
                }else{
                    // One to three images need only the first row, so the second row is hidden.
                    // For example, two images show slots 1 and 2.
                    helper.setVisible(R.id.ll_pic1,true);
                    helper.setVisible(R.id.ll_pic2,false);
                    if(imgs.size()>0) {
                        String itemImg=imgs.get(0).getIMG_URL();
                        helper.setVisible(R.id.itv_mypic1,true);
                        ImageLoader.loadSizedImage(itemImg, (ImageView) helper.getView(R.id.itv_mypic1), R.mipmap.default_img_icon, R.mipmap.default_img_icon);
                    }
                    if(imgs.size()>1) {
                        String itemImg=imgs.get(1).getIMG_URL();
                        helper.setVisible(R.id.itv_mypic2,true);
                        ImageLoader.loadSizedImage(itemImg, (ImageView) helper.getView(R.id.itv_mypic2), R.mipmap.default_img_icon, R.mipmap.default_img_icon);
                    }
                    if(imgs.size()>2) {
                        String itemImg=imgs.get(2).getIMG_URL();
                        helper.setVisible(R.id.itv_mypic3,true);
                        ImageLoader.loadSizedImage(itemImg, (ImageView) helper.getView(R.id.itv_mypic3), R.mipmap.default_img_icon, R.mipmap.default_img_icon);
                    }
                }
            }else{
                // With no images both rows are hidden, so none of the thumbnail listeners set
                // below can receive a click.
                helper.setVisible(R.id.ll_pic1,false);
                helper.setVisible(R.id.ll_pic2,false);
            }
            // Each listener captures this row's imgs list. The whole list goes in as urls, and the
            // Serializable cast requires the list's runtime class to implement Serializable.
            helper.setOnClickListener(R.id.itv_mypic1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看图片
                    Intent intent = new Intent(context, BrowsePhotoActivity.class);
                    intent.putExtra("urls", (Serializable)imgs);
                    // currentImageUrl tells the viewer which entry of urls to open first. Slot n
                    // always passes index n-1, here index 0.
                    intent.putExtra("currentImageUrl", imgs.get(0).getIMG_URL());
                    context.startActivity(intent);
                }
            });
            helper.setOnClickListener(R.id.itv_mypic2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看图片
                    Intent intent = new Intent(context, BrowsePhotoActivity.class);
                    intent.putExtra("urls", (Serializable)imgs);
                    intent.putExtra("currentImageUrl", imgs.get(1).getIMG_URL());
                    context.startActivity(intent);
                }
            });
            helper.setOnClickListener(R.id.itv_mypic3, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看图片
                    Intent intent = new Intent(context, BrowsePhotoActivity.class);
                    intent.putExtra("urls", (Serializable)imgs);
                    intent.putExtra("currentImageUrl", imgs.get(2).getIMG_URL());
                    context.startActivity(intent);
                }
            });
            helper.setOnClickListener(R.id.itv_mypic4, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看图片
                    Intent intent = new Intent(context, BrowsePhotoActivity.class);
                    intent.putExtra("urls", (Serializable)imgs);
                    intent.putExtra("currentImageUrl", imgs.get(3).getIMG_URL());
                    context.startActivity(intent);
                }
            });
            helper.setOnClickListener(R.id.itv_mypic5, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看图片
                    Intent intent = new Intent(context, BrowsePhotoActivity.class);
                    intent.putExtra("urls", (Serializable)imgs);
                    intent.putExtra("currentImageUrl", imgs.get(4).getIMG_URL());
                    context.startActivity(intent);
                }
            });
            // Listeners go on all six slots whatever the image count. A slot is shown, and so
            // clickable, only when imgs has its index, which keeps these get calls in range.
            helper.setOnClickListener(R.id.itv_mypic6, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看图片
                    Intent intent = new Intent(context, BrowsePhotoActivity.class);
                    intent.putExtra("urls", (Serializable)imgs);
                    intent.putExtra("currentImageUrl", imgs.get(5).getIMG_URL());
                    context.startActivity(intent);
                }
            });

        }else{
            // A reply row swaps the two containers and reuses USER_NAME, FEEDBACK_CONTENT and
            // CREATED_DT. The thumbnails and type label are left as they are, inside the hidden
            // question container.
            helper.setVisible(R.id.ll_content,false);
            helper.setVisible(R.id.ll_reply,true);
            helper.setText(R.id.tv_replyName,advise.getUSER_NAME());
            helper.setText(R.id.tv_replyContent,advise.getFEEDBACK_CONTENT());
            helper.setText(R.id.tv_replyRq,advise.getCREATED_DT());
        }

    }

    /**
     * Every item is cast to AdviseBean, so the data list must contain only that type.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindAdvise(baseViewHolder, (AdviseBean) o);
    }




}
