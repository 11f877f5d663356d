/*
 * Adapts the gensee live chat view to this app by returning the layout, view, drawable, dimension
 * and string resources it overrides, plus the message adapter, the expression grid adapter and a
 * popup built from a user list. sendMessage posts text through the cached editor and the inherited
 * onClick, the same route the question view uses. ChatToPopView only supplies resources for that
 * popup.
 */
package com.ixlavia.geesen.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ixlavia.geesen.R;
import com.ixlavia.geesen.adapter.ChatExpressionAdapter;
import com.ixlavia.geesen.adapter.ChatMessageAdapter;
import com.gensee.adapter.AbsChatAdapter;
import com.gensee.adapter.AbsGridViewAvatarAdapter;
import com.gensee.adapter.SelectAvatarInterface;
import com.gensee.entity.UserInfo;
import com.gensee.view.AbsChatToPopView;
import com.gensee.view.ChatEditText;
import com.gensee.view.GSChatView;

import java.util.List;

/**
 * 直播聊天界面
 */

public class GsLiveChatView extends GSChatView {
    /**
     * Both fields are set in initView and read only by sendMessage.
     */
    private View mSendButton;
    private ChatEditText mChatContent;

    public GsLiveChatView(Context context) {
        super(context);
    }

    public GsLiveChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GsLiveChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getChatEditId() {
        return R.id.edittalking ;
    }

    @Override
    protected int getSendBtnId() {
        return R.id.sendbutton ;
    }

    @Override
    protected int getTvChatToId() {
        return R.id.chat_to_tv ;
    }

    @Override
    protected int getExpressionBtnId() {
        return R.id.expressionbuttton ;
    }

    @Override
    protected int getQuerySelfTvId() {
        return R.id.looktaking_tv ;
    }

    @Override
    protected int getChatLvId() {
        return R.id.gs_talkingcontext ;
    }

    /**
     * Returns a layout, the same header layout the question view uses.
     */
    @Override
    protected int getChatLvHeadViewId() {
        return R.layout.chat_view_header_layout ;
    }

    @Override
    protected int getExpressionLyId() {
        return R.id.viewpageexpressionlinear ;
    }

    @Override
    protected int getExpressionIndexLyId() {
        return R.id.chatexpressaddimg ;
    }

    /**
     * The page indicator icons are drawables for the unselected and selected states.
     */
    @Override
    protected int getExpressionIndexUnSelectIvId() {
        return R.drawable.chat_viewpage_unfource;
    }

    @Override
    protected int getExpressionIndexSelectIvId() {
        return R.drawable.chat_viewpage_fource;
    }

    @Override
    protected int getExpressionVpId() {
        return R.id.viewpager ;
    }

    @Override
    protected int getExpressionPagerId() {
        return R.layout.chat_gridview_expression_layout ;
    }

    @Override
    protected int getExpressionGvId() {
        return R.id.allexpressionGrid ;
    }

    @Override
    protected int getRelTipStrId() {
        return R.string.query_self_tip ;
    }

    @Override
    protected int getRelTipId() {
        return R.id.rl_tip ;
    }

    @Override
    protected int getTvTipId() {
        return R.id.tv_tip ;
    }

    @Override
    protected int getPublishPlayingStrId() {
        return R.string.live_playing;
    }

    @Override
    protected int getPublishPauseStrId() {
        return R.string.live_pause;
    }

    @Override
    protected int getSelfInfoNullId() {
        return R.string.chat_self_null;
    }

    @Override
    protected int getChatToSelfStrId() {
        return R.string.chat_not_to_self;
    }

    @Override
    protected int getChatPublicTvId() {
        return R.string.allname ;
    }

    @Override
    protected int getSendMsgNotNullId() {
        return R.string.chat_msg_not_null;
    }

    @Override
    protected int getChatDisableStrId() {
        return R.string.chat_disable ;
    }

    @Override
    protected int getChatEnableStrId() {
        return R.string.chat_enable ;
    }

    @Override
    protected AbsChatAdapter getChatAdapter( Context context) {
        return new ChatMessageAdapter(context);
    }

    /**
     * The selected and fixed indexes from the base pass through unchanged to the expression
     * adapter.
     */
    @Override
    protected AbsGridViewAvatarAdapter getGvAvatarAdapter(Context context, SelectAvatarInterface sa, int selectIndex, int fixIndex) {
        return new ChatExpressionAdapter(context ,  sa, selectIndex , fixIndex) ;
    }

    @Override
    protected AbsChatToPopView createChatToPopView(View view, AbsChatToPopView.InterfaceSelarctorName item, List<UserInfo> users) {
        return new ChatToPopView(view,  item, users);
    }

    /**
     * Inflates chat_view_layout with no parent; initView then looks up the send button and editor
     * in it.
     */
    @Override
    protected View getView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.chat_view_layout, null);
    }

    @Override
    protected void initView(View view) {
        // The base sets up the view first; the lookups below reuse the same id getters the base is
        // given.
        super.initView(view);
        mSendButton = view.findViewById(getSendBtnId());
        mChatContent = (ChatEditText) view.findViewById(getChatEditId());
    }

    /**
     * Empty or null text is ignored; otherwise the editor text is replaced and onClick receives
     * the send button, so sending takes the same path as a tap. Requires initView to have run
     * first.
     */
    public void sendMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        mChatContent.setText(message);
        onClick(mSendButton);
    }




/**
 * Supplies the popup's layout, list ids and size dimensions; nothing else is overridden.
 */
protected class ChatToPopView extends AbsChatToPopView{

    public ChatToPopView(View view, InterfaceSelarctorName mSelarctorName, List<UserInfo> users) {
        super(view, mSelarctorName, users);
    }

    @Override
    protected int getPopChatLayoutId() {
        return R.layout.popchat_layout ;
    }

    /**
     * Width, height and row height are given as dimension resources, not pixel values.
     */
    @Override
    protected int getPopChatWidthId() {
        return R.dimen.pop_list_pop_width;
    }

    @Override
    protected int getPopChatHeightId() {
        return R.dimen.pop_list_pop_height;
    }

    @Override
    protected int getPopChatLvId() {
        return R.id.chatlist_pop_title ;
    }

    @Override
    protected int getPopChatUserTitleTvId() {
        return R.id.chat_use_title ;
    }

    @Override
    protected int getPopChatListItemLayoutId() {
        return R.layout.popchat_list_item ;
    }

    @Override
    protected int getPopChatItemHeightId() {
        return R.dimen.pop_list_item_height ;
    }
}
}
