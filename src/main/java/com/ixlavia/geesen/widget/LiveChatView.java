/*
 * Builds a chat panel inside a FrameLayout. It inflates one layout and attaches it to fill the
 * view. It then looks up the tip area, chat target label, send and expression buttons, editor, and
 * an XListView that gets a header and the chat adapter. Every resource id and adapter comes from
 * an overridable protected getter, so a subclass can swap layouts, strings, drawables and adapters
 * without touching initView. The view registers itself as the click, scroll, pull-list and adapter
 * listener of the widgets it wires up.
 */
package com.ixlavia.geesen.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlavia.geesen.R;
import com.ixlavia.geesen.adapter.ChatExpressionAdapter;
import com.ixlavia.geesen.adapter.ChatMessageAdapter;
import com.gensee.adapter.AbsChatAdapter;
import com.gensee.adapter.AbsGridViewAvatarAdapter;
import com.gensee.adapter.SelectAvatarInterface;
import com.gensee.entity.UserInfo;
import com.gensee.view.ChatEditText;
import com.gensee.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class LiveChatView extends FrameLayout implements ViewPager.OnPageChangeListener,
		View.OnClickListener, AbsListView.OnScrollListener,
		AbsChatAdapter.OnChatAdapterListener, XListView.IXListViewListener {

	/**
	 * Chat target list; initView creates it empty.
	 */
	private List<UserInfo> mList;
	private RelativeLayout relTip;
	private XListView lvChat;
	private TextView tvQuerySelf;
	private TextView tvChatTo;
	private Button btnSend;
	private ImageButton btnExpression;
	protected ChatEditText chatEditText;
	private AbsChatAdapter chatAdapter;
	private LinearLayout lyExpression;
	private LinearLayout lyPageIndex;
	private ViewPager mViewPage;
	private int nCountPerPage;
	private TextView tvTip;
	
	public LiveChatView(Context context) {
		super(context);
		loadView(context);
	}
	
	public LiveChatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadView(context);
	}

	public LiveChatView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadView(context);
	}
	
	/**
	 * The root must be inflated and added to this view before initView runs, because initView
	 * finds most widgets through this view's own findViewById, which only searches attached
	 * children.
	 */
	private void loadView(Context context) {
		View view = getView(context);
		// -1 is MATCH_PARENT for both width and height; the root was inflated without a parent, so
		// its XML layout params were dropped and these replace them.
		addView(view, -1, -1);
		initView(view);
	}
	
	private View getView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	return inflater.inflate(R.layout.chat_view_layout, null);
    }
	
	/**
	 * Each protected getter returns one resource id used when building the panel; a subclass
	 * overrides them to point the same wiring at other layouts, views, drawables or strings.
	 */
	protected int getRelTipId() {
		return R.id.rl_tip;
	}
	
	protected int getTvTipId() {
		return R.id.tv_tip;
	}
	
	protected int getTvChatToId() {
		return R.id.chat_to_tv;
	}
	
	protected int getChatLvHeadViewId() {
		return R.layout.chat_view_header_layout;
	}

	protected int getSendBtnId() {
		return R.id.sendbutton;
	}

	protected int getExpressionBtnId() {
		return R.id.expressionbuttton;
	}

	protected int getChatEditId() {
		return R.id.edittalking;
	}
	
	protected int getChatLvId() {
		return R.id.gs_talkingcontext;
	}

	protected int getQuerySelfTvId() {
		return R.id.looktaking_tv;
	}

	protected int getExpressionLyId() {
		return R.id.viewpageexpressionlinear;
	}
	
	protected int getExpressionIndexLyId() {
		return R.id.chatexpressaddimg;
	}
	
	protected int getExpressionVpId() {
		return R.id.viewpager;
	}
	
	protected int getExpressionPagerId() {
		return R.layout.chat_gridview_expression_layout;
	}
	
	protected int getExpressionGvId() {
		return R.id.allexpressionGrid;
	}
	
	protected int getExpressionIndexSelectIvId() {
		return R.drawable.chat_viewpage_fource;
	}
	
	protected int getExpressionIndexUnSelectIvId() {
		return R.drawable.chat_viewpage_unfource;
	}

	protected int getChatPublicTvId() {
		return R.string.allname;
	}
	
	protected int getChatEnableStrId() {
		return R.string.chat_enable;
	}
	
	protected int getChatDisableStrId() {
		return R.string.chat_disable;
	}
	
	protected int getPublishPauseStrId() {
		return R.string.live_pause;
	}
	
	protected int getPublishPlayingStrId() {
		return R.string.live_playing;
	}
	
	protected int getRelTipStrId() {
		return R.string.query_self_tip;
	}
	
	protected int getSelfInfoNullId() {
		return R.string.chat_self_null;
	}
	
	protected int getChatToSelfStrId() {
		return R.string.chat_not_to_self;
	}
	
	protected int getSendMsgNotNullId() {
		return R.string.chat_msg_not_null;
	}
	
	/**
	 * Factory hook: initView calls it once, registers this view as its listener and sets it on the
	 * chat list, so a subclass can return any other AbsChatAdapter.
	 */
	protected AbsChatAdapter getChatAdapter(Context context) {
		return new ChatMessageAdapter(context);
	}
	
	/**
	 * Factory hook for an expression grid page, returning ChatExpressionAdapter with the given
	 * selection callback, item count and text length.
	 */
	protected AbsGridViewAvatarAdapter getGvAvatarAdapter(Context context, SelectAvatarInterface selectInterface, int nItem, int nTextLength) {
		return new ChatExpressionAdapter(context, selectInterface, nItem, nTextLength);
	}
	
	/**
	 * relTip, tvTip and tvChatTo are looked up through the inflated root, the rest through this
	 * view; both reach the same children because loadView added the root before calling here.
	 */
	private void initView(View view) {
		relTip = (RelativeLayout) view.findViewById(getRelTipId());
		tvTip = (TextView) view.findViewById(getTvTipId());
		tvChatTo = (TextView) view.findViewById(getTvChatToId());
		tvChatTo.setOnClickListener(this);
		
		btnSend = (Button) findViewById(getSendBtnId());
		btnSend.setOnClickListener(this);
		
		btnExpression = (ImageButton) findViewById(getExpressionBtnId());
		btnExpression.setOnClickListener(this);

		chatEditText = (ChatEditText) findViewById(getChatEditId());
		
		lvChat = (XListView) findViewById(getChatLvId());
		lvChat.setOnScrollListener(this);
		lvChat.setXListViewListener(this);
		// Turns off load-more at the list bottom and the dividers next to header and footer rows.
		lvChat.setPullLoadEnable(false);
		lvChat.setHeaderDividersEnabled(false);
		lvChat.setFooterDividersEnabled(false);
		View headerView = LayoutInflater.from(getContext()).inflate(getChatLvHeadViewId(), null);
		// The header goes in before setAdapter, since ListView on older Android releases throws
		// when a header is added after an adapter is set.
		lvChat.addHeaderView(headerView);
		chatAdapter = getChatAdapter(getContext());
		chatAdapter.setOnChatAdapterListener(this);
		lvChat.setAdapter(chatAdapter);
		
		// Searched in headerView rather than this view: the header was inflated with no parent and
		// the list only attaches it during layout, so this view's lookup would not reach it yet.
		tvQuerySelf = (TextView) headerView.findViewById(getQuerySelfTvId());
		tvQuerySelf.setOnClickListener(this);
		tvQuerySelf.setSelected(false);
		
		mList = new ArrayList<UserInfo>();
		// Builds the public chat entry, whose display name is read from the string that
		// getChatPublicTvId points to.
		UserInfo info = new UserInfo();
		// user id used for the public chat entry
		info.setUserId(-1000L);
		info.setName(getContext().getResources().getString(getChatPublicTvId()));
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onRefresh() {
	}
	
	@Override
	public void onLoadMore() {
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
	
	@Override
	public void onPageSelected(int arg0) {
	}
	
	/**
	 * The chat adapter asks for the current user's id through this callback; this view answers 0.
	 */
	@Override
	public long getSelfId() {
		return 0;
	}
	
}
