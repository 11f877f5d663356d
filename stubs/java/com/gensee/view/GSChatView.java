// Stands in for the GenSee SDK class com.gensee.view.GSChatView (not served by any registry);
// written from this app's callers (GsLiveChatView supplies layout, ids, strings and adapters;
// LiveChatView shows how the pieces are wired). Lines are sent through the Player the view is given
// (Player.setGSChatView) and what the room says comes back through it.
package com.gensee.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gensee.adapter.AbsChatAdapter;
import com.gensee.adapter.AbsGridViewAvatarAdapter;
import com.gensee.adapter.SelectAvatarInterface;
import com.gensee.chat.gif.SpanResource;
import com.gensee.chat.msg.AbsChatMessage;
import com.gensee.chat.msg.SysMessage;
import com.gensee.entity.UserInfo;
import com.gensee.player.Player;
import com.gensee.server.LiveServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Live chat panel: the list of what was said, an input with an emoticon grid, a "to whom" picker
 * and a switch that shows only the user's own lines. The layout comes from getView and is wired in
 * initView, both called from the constructor.
 */
public abstract class GSChatView extends FrameLayout implements View.OnClickListener, SelectAvatarInterface,
        AbsChatAdapter.OnChatAdapterListener, AbsChatToPopView.InterfaceSelarctorName {

    private static final int EMOTICONS_PER_PAGE = 36;

    private Player player;

    private View relTip;
    private TextView tvTip;
    private TextView tvChatTo;
    private View btnSend;
    private View btnExpression;
    private ChatEditText chatEdit;
    private ListView lvChat;
    private TextView tvQuerySelf;
    private AbsChatAdapter chatAdapter;
    private View lyExpression;
    private LinearLayout lyExpressionIndex;
    private ViewPager vpExpression;
    private boolean expressionBuilt;

    private final List<AbsChatMessage> messages = new ArrayList<>();
    private boolean onlySelf;
    private UserInfo chatTarget;
    private Boolean publishing;

    public GSChatView(Context context) {
        super(context);
        loadView(context);
    }

    public GSChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadView(context);
    }

    public GSChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadView(context);
    }

    private void loadView(Context context) {
        View view = getView(context);
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView(view);
    }

    protected abstract int getChatEditId();

    protected abstract int getSendBtnId();

    protected abstract int getTvChatToId();

    protected abstract int getExpressionBtnId();

    protected abstract int getQuerySelfTvId();

    protected abstract int getChatLvId();

    /**
     * Layout of the list header (it holds the "only mine" switch).
     */
    protected abstract int getChatLvHeadViewId();

    protected abstract int getExpressionLyId();

    protected abstract int getExpressionIndexLyId();

    /**
     * Drawable of a page dot of the emoticon grid that is not the current page.
     */
    protected abstract int getExpressionIndexUnSelectIvId();

    /**
     * Drawable of the page dot of the current emoticon page.
     */
    protected abstract int getExpressionIndexSelectIvId();

    protected abstract int getExpressionVpId();

    /**
     * Layout of one emoticon page (it holds the grid).
     */
    protected abstract int getExpressionPagerId();

    protected abstract int getExpressionGvId();

    protected abstract int getRelTipStrId();

    protected abstract int getRelTipId();

    protected abstract int getTvTipId();

    protected abstract int getPublishPlayingStrId();

    protected abstract int getPublishPauseStrId();

    protected abstract int getSelfInfoNullId();

    protected abstract int getChatToSelfStrId();

    protected abstract int getChatPublicTvId();

    protected abstract int getSendMsgNotNullId();

    protected abstract int getChatDisableStrId();

    protected abstract int getChatEnableStrId();

    protected abstract AbsChatAdapter getChatAdapter(Context context);

    protected abstract AbsGridViewAvatarAdapter getGvAvatarAdapter(Context context, SelectAvatarInterface selectInterface,
                                                                   int from, int count);

    protected abstract AbsChatToPopView createChatToPopView(View anchor, AbsChatToPopView.InterfaceSelarctorName selector,
                                                            List<UserInfo> users);

    protected abstract View getView(Context context);

    /**
     * Finds and wires the controls of the view getView made; called once from the constructor after
     * the view was added.
     */
    protected void initView(View view) {
        relTip = view.findViewById(getRelTipId());
        tvTip = (TextView) view.findViewById(getTvTipId());
        if (relTip != null) {
            relTip.setVisibility(GONE);
        }
        tvChatTo = (TextView) view.findViewById(getTvChatToId());
        if (tvChatTo != null) {
            tvChatTo.setText(getChatPublicTvId());
            tvChatTo.setOnClickListener(this);
        }
        btnSend = view.findViewById(getSendBtnId());
        if (btnSend != null) {
            btnSend.setOnClickListener(this);
        }
        btnExpression = view.findViewById(getExpressionBtnId());
        if (btnExpression != null) {
            btnExpression.setOnClickListener(this);
        }
        chatEdit = (ChatEditText) view.findViewById(getChatEditId());
        lyExpression = view.findViewById(getExpressionLyId());
        lyExpressionIndex = (LinearLayout) view.findViewById(getExpressionIndexLyId());
        vpExpression = (ViewPager) view.findViewById(getExpressionVpId());

        lvChat = (ListView) view.findViewById(getChatLvId());
        View header = LayoutInflater.from(getContext()).inflate(getChatLvHeadViewId(), lvChat, false);
        lvChat.addHeaderView(header, null, false);
        tvQuerySelf = (TextView) header.findViewById(getQuerySelfTvId());
        if (tvQuerySelf != null) {
            tvQuerySelf.setSelected(false);
            tvQuerySelf.setOnClickListener(this);
        }
        chatAdapter = getChatAdapter(getContext());
        chatAdapter.setOnChatAdapterListener(this);
        lvChat.setAdapter(chatAdapter);
    }

    /**
     * The player lines are sent through; null when it let go of the view.
     */
    public void setPlayer(Player player) {
        this.player = player;
    }

    /**
     * A line the room delivered to this user.
     */
    public void onChatMessage(AbsChatMessage message) {
        messages.add(message);
        refreshList();
    }

    /**
     * Whether the room is broadcasting; a change is listed as a system message.
     */
    public void onPublish(boolean isPublishing) {
        if (publishing != null && publishing == isPublishing) {
            return;
        }
        publishing = isPublishing;
        onChatMessage(new SysMessage(getResources().getString(
                isPublishing ? getPublishPlayingStrId() : getPublishPauseStrId())));
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v == btnSend) {
            send();
        } else if (v == btnExpression) {
            toggleExpression();
        } else if (v == tvChatTo) {
            showChatTo();
        } else if (v == tvQuerySelf) {
            onlySelf = !onlySelf;
            tvQuerySelf.setSelected(onlySelf);
            if (relTip != null) {
                relTip.setVisibility(onlySelf ? VISIBLE : GONE);
            }
            if (tvTip != null) {
                tvTip.setText(getRelTipStrId());
            }
            refreshList();
        }
    }

    private void send() {
        UserInfo self = player == null ? null : player.getSelfInfo();
        if (self == null) {
            toast(getSelfInfoNullId());
            return;
        }
        String text = chatEdit.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            toast(getSendMsgNotNullId());
            return;
        }
        long toId = chatTarget == null ? LiveServer.PUBLIC_ID : chatTarget.getUserId();
        if (toId == self.getUserId()) {
            toast(getChatToSelfStrId());
            return;
        }
        if (player.chatTo(TextUtils.htmlEncode(text), toId)) {
            chatEdit.setText("");
            if (lyExpression != null) {
                lyExpression.setVisibility(GONE);
            }
        } else if (chatTarget != null) {
            // The addressee has left the room: back to everyone.
            onSelectName(publicEntry());
        }
    }

    private void toast(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    private void refreshList() {
        List<AbsChatMessage> shown;
        if (onlySelf) {
            long selfId = getSelfId();
            shown = new ArrayList<>();
            for (AbsChatMessage message : messages) {
                if (message.getSendUserId() == selfId) {
                    shown.add(message);
                }
            }
        } else {
            shown = new ArrayList<>(messages);
        }
        chatAdapter.notifyData(shown);
        lvChat.setSelection(lvChat.getCount() - 1);
    }

    @Override
    public long getSelfId() {
        UserInfo self = player == null ? null : player.getSelfInfo();
        return self == null ? 0L : self.getUserId();
    }

    private UserInfo publicEntry() {
        UserInfo everyone = new UserInfo();
        everyone.setUserId(LiveServer.PUBLIC_ID);
        everyone.setName(getResources().getString(getChatPublicTvId()));
        return everyone;
    }

    private void showChatTo() {
        List<UserInfo> users = new ArrayList<>();
        users.add(publicEntry());
        if (player != null) {
            users.addAll(player.getRoster());
        }
        AbsChatToPopView popView = createChatToPopView(tvChatTo, this, users);
        if (popView != null) {
            popView.show();
        }
    }

    @Override
    public void onSelectName(UserInfo user) {
        if (user == null) {
            return;
        }
        if (user.getUserId() != LiveServer.PUBLIC_ID && user.getUserId() == getSelfId()) {
            toast(getChatToSelfStrId());
            return;
        }
        chatTarget = user.getUserId() == LiveServer.PUBLIC_ID ? null : user;
        if (tvChatTo != null) {
            tvChatTo.setText(user.getName());
        }
    }

    @Override
    public void selectAvatar(String key, android.graphics.drawable.Drawable drawable) {
        Editable editable = chatEdit.getText();
        int start = Math.max(chatEdit.getSelectionStart(), 0);
        editable.insert(start, SpanResource.convetToSpan(key, getContext()));
    }

    private void toggleExpression() {
        if (lyExpression == null) {
            return;
        }
        if (lyExpression.getVisibility() == VISIBLE) {
            lyExpression.setVisibility(GONE);
            return;
        }
        if (!expressionBuilt) {
            buildExpressionPages();
        }
        lyExpression.setVisibility(VISIBLE);
    }

    private void buildExpressionPages() {
        if (vpExpression == null) {
            return;
        }
        expressionBuilt = true;
        int total = SpanResource.getBrowMap(getContext()).size();
        int pageCount = (total + EMOTICONS_PER_PAGE - 1) / EMOTICONS_PER_PAGE;
        final List<View> pages = new ArrayList<>();
        for (int page = 0; page < pageCount; page++) {
            View pageView = LayoutInflater.from(getContext()).inflate(getExpressionPagerId(), vpExpression, false);
            GridView grid = (GridView) pageView.findViewById(getExpressionGvId());
            int from = page * EMOTICONS_PER_PAGE;
            grid.setAdapter(getGvAvatarAdapter(getContext(), this, from, Math.min(EMOTICONS_PER_PAGE, total - from)));
            pages.add(pageView);
            if (lyExpressionIndex != null) {
                ImageView dot = new ImageView(getContext());
                dot.setImageResource(page == 0 ? getExpressionIndexSelectIvId() : getExpressionIndexUnSelectIvId());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(5, 5, 5, 5);
                lyExpressionIndex.addView(dot, params);
            }
        }
        vpExpression.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vpExpression.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (lyExpressionIndex == null) {
                    return;
                }
                for (int i = 0; i < lyExpressionIndex.getChildCount(); i++) {
                    ((ImageView) lyExpressionIndex.getChildAt(i)).setImageResource(
                            i == position ? getExpressionIndexSelectIvId() : getExpressionIndexUnSelectIvId());
                }
            }
        });
    }
}
