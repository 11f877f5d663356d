/*
 * Shows the current user's feedback entries as one flat list, with each entry's replies in the
 * rows just after it. onResume starts a refresh and calls loadNext, which asks AdvisePresenter for
 * the user's entries. The presenter reports back through onSuccess, which rebuilds the row list
 * and settles the refresh or load-more state of listView. It then hands the rows to the base class
 * through onDataLoaded.
 */
package com.ixlavia.openuniversity.fragment;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.BaseListFragment;
import com.ixlavia.androidbase.LoadMoreAdapter;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.UserSession;
import com.ixlavia.openuniversity.adapter.AdviseAdapter;
import com.ixlavia.openuniversity.bean.AdviseBean;
import com.ixlavia.openuniversity.presenter.feedback.AdvisePresenter;
import com.ixlavia.openuniversity.presenter.feedback.AdviseView;

import java.util.ArrayList;
import java.util.List;

public class AdviseFragment extends BaseListFragment implements AdviseView{
    private AdviseAdapter adapter;
    /**
     * Reused across responses and cleared at the start of each onSuccess, so it only ever holds
     * rows built from the latest response.
     */
    private List<AdviseBean> beans = new ArrayList<>();

    @Override
    protected void initView(View rootView){
        super.initView(rootView);
    }

    @Override
    public void onSuccess(List entries) {
        Log.e("==onLoadSuccess", getCurrentPage() + " | " + getFirstPage());
        beans.clear();
        // Flatten each advise entry followed by its replies into a single list
        for (int i=0; i<entries.size(); i++) {
            // Entries arrive as a raw List and are cast, so each element must be an AdviseBean.
            AdviseBean entry = (AdviseBean) entries.get(i);
            // Original entries are marked setContent(true) so they can be told apart from the
            // reply rows built below.
            entry.setContent(true);
            beans.add(entry);
            List<AdviseBean.ReplayItemBean> replies = entry.getReplyList();
            for (int j=0; j<replies.size(); j++) {
                // Example: for entry A with two replies and entry B with none, the rows come out
                // as A, A reply 1, A reply 2, B. Each reply row is a fresh bean marked
                // setContent(false) that carries only the reply's content, creation date and user
                // name.
                AdviseBean replyRow = new AdviseBean();
                replyRow.setContent(false);
                AdviseBean.ReplayItemBean reply = replies.get(j);
                replyRow.setFEEDBACK_CONTENT(reply.getREPLY_CONTENT());
                replyRow.setCREATED_DT(reply.getCREATED_DT());
                replyRow.setUSER_NAME(reply.getUSER_NAME());
                beans.add(replyRow);
            }
        }
        Log.e("==onLoadSuccess", "beans : " + beans);
        // On the first page the adapter is emptied and the pull-to-refresh finished before the new
        // rows go in; any later page only ends the load-more state.
        if (getCurrentPage() == getFirstPage()) {
            getAdapter().clearAll();
            listView.onRefreshComplete();
        } else {
            listView.onLoadMoreComplete();
        }
        onDataLoaded(beans);
    }

    @Override
    public LoadMoreAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AdviseAdapter(getContext());
            adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    AdviseBean information = (AdviseBean) adapter.getData().get(position);
                    adapter.notifyDataSetChanged();
                }
            });
        }

        return adapter;
    }

    @Override
    public View getEndView(ViewGroup pList) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_advise;
    }

    @Override
    protected Presenter createPresenter() {
        return this.newPresenter();
    }

    /**
     * Kept apart from createPresenter so a subclass can supply a different AdvisePresenter.
     */
    protected AdvisePresenter newPresenter() {
        return new AdvisePresenter(this);
    }


    /**
     * pPage is not passed on: every call asks for the full list of the user's entries.
     */
    @Override
    public void loadNext(int pPage) {
        Log.v("debug",
                "----------------> StudentID:"
                        + UserSession.getInstance().getUser().getUSER_ID());
        ((AdvisePresenter) presenter).loadAdvise(
                UserSession.getInstance().getUser().getUSER_ID());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen shows the refresh state and reloads from page 1.
        beginRefresh();
        loadNext(1);
    }



}
