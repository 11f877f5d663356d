/*
 * Lists the current user's live sessions, opens a detail screen for the tapped one and keeps an
 * unread-notice badge. initView registers on the default EventBus and wires the notice icon;
 * onDestroyView unregisters. On each resume the badge is redrawn from the stored count, notices
 * are requested from NoticePresenter and the list reloads from page 1. A NoticeEvent stores a new
 * count and redraws the badge. The LiveView detail callbacks have empty bodies.
 */
package com.ixlavia.openuniversity.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.BaseListFragment;
import com.ixlavia.androidbase.LoadMoreAdapter;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.UserSession;
import com.ixlavia.openuniversity.adapter.LiveAdapter;
import com.ixlavia.openuniversity.activitys.LiveDetailActivity;
import com.ixlavia.openuniversity.activitys.NoticeActivity;
import com.ixlavia.openuniversity.bean.BaseBean;
import com.ixlavia.openuniversity.bean.LiveBean;
import com.ixlavia.openuniversity.presenter.live.LivePresenter;
import com.ixlavia.openuniversity.presenter.live.LiveView;
import com.ixlavia.openuniversity.presenter.notice.NoticePresenter;
import com.ixlavia.openuniversity.event.NoticeEvent;
import com.ixlavia.openuniversity.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFragment extends BaseListFragment implements LiveView {
    private LiveAdapter mAdapter;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Paired with the unregister in onDestroyView; EventBus throws if an object that is still
        // registered is registered again.
        EventBus.getDefault().register(this);
        rootView.findViewById(R.id.iv_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), NoticeActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public LoadMoreAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new LiveAdapter(getContext());
            mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    // The position indexes the adapter's current data, and that row is cast to
                    // LiveBean.
                    LiveBean liveBean = (LiveBean) mAdapter.getData().get(i);
                    Intent intent = new Intent(getContext(), LiveDetailActivity.class);
                    // The whole bean travels as the "detail" extra, so LiveBean must be
                    // Serializable or Parcelable for this overload to apply.
                    intent.putExtra("detail", liveBean);
                    getContext().startActivity(intent);
                }
            });
        }
        return mAdapter;
    }

    @Override
    public View getEndView(ViewGroup pList) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    protected LivePresenter newPresenter() {
        return new LivePresenter(this);
    }

    /**
     * The page number is ignored; each call loads every live session of the current user.
     */
    @Override
    public void loadNext(int pPage) {
        ((LivePresenter) presenter).loadLives(UserSession.getInstance().getUser().getUSER_ID());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeEvent event) {
        if (event != null) {
            // Stored per user id, so the key for user 42 is USER_NOTICE_UNREAD_42 and each login
            // keeps its own count.
            PreferencesUtils.putInt(getContext(), "USER_NOTICE_UNREAD_" + UserSession.getInstance().getUser().getUSER_ID(), event.getCount());
            updateNoticeBadge();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored count is drawn first; the notice request runs only for a non-empty user id,
        // and its presenter gets a null view.
        updateNoticeBadge();
        if (!StringUtils.isEmpty(UserSession.getInstance().getUser().getUSER_ID())) {
            NoticePresenter mvpPresenter = new NoticePresenter(null);
            mvpPresenter.loadNotices(UserSession.getInstance().getUser().getUSER_ID());
        }
        beginRefresh();
        loadNext(1);
    }

    private void updateNoticeBadge() {
        if (PreferencesUtils.getInt(getContext(), "USER_NOTICE_UNREAD_" + UserSession.getInstance().getUser().getUSER_ID()) > 0) {
            // Nothing is drawn while contentView is null; above zero the badge is shown, otherwise
            // it is removed from the layout.
            if (contentView == null) {
                return;
            }
            contentView.findViewById(R.id.btn_notice_new).setVisibility(View.VISIBLE);
        } else {
            if (contentView == null) {
                return;
            }
            contentView.findViewById(R.id.btn_notice_new).setVisibility(View.GONE);
        }
    }

    /**
     * Left empty, as are the two loading callbacks below: this list never shows a detail in place.
     */
    @Override
    public void showLiveDetail(BaseBean<LiveBean> response) {

    }

    @Override
    public void showDetailLoading() {

    }

    @Override
    public void hideDetailLoading() {

    }

}
