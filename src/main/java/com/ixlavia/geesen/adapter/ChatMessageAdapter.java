/*
 * Renders chat messages for the library's AbsChatAdapter. Each row's holder builds a speaker
 * prefix from the message type, colors it with an HTML font tag, and shows it before the message's
 * rich text in a MyTextViewEx.
 */
package com.ixlavia.geesen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ixlavia.geesen.R;
import com.ixlavia.geesen.util.BitmapUtils;
import com.ixlavia.geesen.util.LogUtils;
import com.ixlavia.geesen.widget.MyTextViewEx;
import com.gensee.adapter.AbsChatAdapter;
import com.gensee.adapter.AbstractAdapter;
import com.gensee.chat.msg.AbsChatMessage;
import com.gensee.chat.msg.PrivateMessage;
import com.gensee.chat.msg.PublicMessage;
import com.gensee.chat.msg.SysMessage;

public class ChatMessageAdapter extends AbsChatAdapter{

    public ChatMessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.live_listitem_chat,null);
    }

    @Override
    protected AbstractViewHolder createViewHolder(View convertView) {
        return new ChatMessageHolder(convertView);
    }

    private class ChatMessageHolder extends AbstractAdapter.AbstractViewHolder{
        private MyTextViewEx messageView;

        public ChatMessageHolder(View view) {
            messageView= (MyTextViewEx) view.findViewById(R.id.live_chat_content);
        }

        @Override
        public void init(int position) {
            // System messages get the system prefix in red. Private messages name the sender as
            // speaking to me. Public messages read as from me when BitmapUtils.isAppKey accepts
            // the sender name, and otherwise name the sender. Any other type gets an empty prefix,
            // and a null item leaves the row's text as it was.
            AbsChatMessage chatMsg= (AbsChatMessage) getItem(position);
            String who="";
            boolean isSys=false;
            if (chatMsg!=null){
                if (chatMsg instanceof SysMessage){
                    who="系统消息：";
                    isSys=true;
                }else if (chatMsg instanceof PrivateMessage){
                    who=chatMsg.getSendUserName()+" 对我说：";
                }else if (chatMsg instanceof PublicMessage){
                    if (BitmapUtils.isAppKey(chatMsg.getSendUserName())){
                        who="我 说：";
                    }else {
                        who=chatMsg.getSendUserName()+" 说：";
                    }
                }
                LogUtils.logError("msg:"+chatMsg.getRich());
                messageView.setRichText(colorize(isSys,who)+chatMsg.getRich());
            }
        }
    }

    /**
     * Wraps the prefix in a font tag: for example, false and "Tom 说：" gives that text in #707171,
     * while system prefixes use #b6322c. The result is joined to the message's rich content before
     * it is set.
     */
    private static String colorize(boolean isSys,String str){
       return (isSys?"<font color=\"#b6322c\">":"<font color=\"#707171\">")+str+"</font>";
    }
}
