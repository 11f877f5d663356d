package com.ixlavia.geesen.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.util.BitmapUtils;
import com.ixlavia.geesen.widget.MyTextViewEx;
import com.gensee.entity.ChatMsg;

/**
 * Chat history rows of a recording: a grey "X 说：" (or "我 说：" for the user's own lines) followed
 * by the rich text. The layout must contain a vod_chat_content MyTextViewEx.
 */
public class VodChatAdapter extends BaseQuickAdapter {

    public VodChatAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    protected void bindChat(BaseViewHolder holder, ChatMsg msg) {
        String who = BitmapUtils.isAppKey(msg.getSender()) ? "我 说：" : TextUtils.htmlEncode(String.valueOf(msg.getSender())) + " 说：";
        ((MyTextViewEx) holder.getView(R.id.vod_chat_content))
                .setRichText("<font color=\"#707171\">" + who + "</font>" + msg.getRichText());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindChat(baseViewHolder, (ChatMsg) o);
    }
}
