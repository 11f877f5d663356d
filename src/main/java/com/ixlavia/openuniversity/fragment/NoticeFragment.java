/*
 * Shows the current user's notices as a paged, refreshable list that opens a detail screen on tap.
 * loadNext asks NoticePresenter for page currentPage + 1, and the presenter reports back through
 * showLoading, showNotices and hideLoading. hideLoading hands the stored list to the base class
 * and decides whether more pages may load. currentPage, totalPage and the notices list are the
 * shared state; zero counters with an empty list mean the next request is page 1.
 */
package com.ixlavia.openuniversity.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.BaseListFragment;
import com.ixlavia.androidbase.LoadMoreAdapter;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.UserSession;
import com.ixlavia.openuniversity.adapter.NoticeAdapter;
import com.ixlavia.openuniversity.activitys.NoticeDetailActivity;
import com.ixlavia.openuniversity.bean.NoticeBean;
import com.ixlavia.openuniversity.presenter.notice.NoticePresenter;
import com.ixlavia.openuniversity.presenter.notice.NoticeView;

import java.util.ArrayList;
import java.util.List;

public class NoticeFragment extends BaseListFragment implements NoticeView {
    private NoticeAdapter adapter;
    /**
     * Holds only the most recently delivered page, because showNotices replaces it rather than
     * appending.
     */
    private List<NoticeBean> notices = new ArrayList<>();

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

    }

    /**
     * The raw List is copied into a new list, so later changes to beans do not reach notices. A
     * page number of 1 or less ends a pull-to-refresh, and a higher one ends a load-more.
     */
    @Override
    public void showNotices(List beans , int currentPage , int totalPage) {
        this.currentPage = currentPage ;
        this.totalPage = totalPage ;
        notices = new ArrayList<>();
        notices.addAll(beans);

        Log.e("==onLoadSuccess", "beans : " + notices);
        Log.e("==onLoadSuccess","mCurrentPage : "+this.currentPage+"  mTotalPage : "+this.totalPage);
        if(getCurrentPage()<=1){
            listView.onRefreshComplete();
        }else{
            listView.onLoadMoreComplete();
        }

    }


    @Override
    public void showLoading() {
        if (notices.size() == 0) {
            currentPage = 0;
            totalPage = 0;
        }
    }

    @Override
    public void hideLoading() {
        // On the first page a fresh adapter replaces the old one, sized to the delivered notices.
        if (getCurrentPage() <= 1) {
            adapter = createAdapter();
            int count = notices.size();
            listView.setAdapter(adapter, count);
            listView.enableLoadMore(true);
        }
        onDataLoaded(notices);
        // The combined test passes only when currentPage < totalPage and totalPage > 0. With 2 of
        // 5 loaded, more is allowed; with 5 of 5, or a total of 0, it is switched off.
        if ((getCurrentPage() < getTotalPage()
                || getTotalPage() <= 0)
                && getCurrentPage() < getTotalPage()
                && getTotalPage() > 0) {
            listView.enableLoadMore(true);
        } else {
            listView.enableLoadMore(false);
        }
    }

    @Override
    public LoadMoreAdapter getAdapter() {
        // The first call to getAdapter also starts loading page 1.
        if (adapter == null) {
            adapter = new NoticeAdapter(getContext());
            adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    // A tap sets the notice's STATE to "1", redraws the list and passes the notice
                    // as the "detail" extra to NoticeDetailActivity.
                    NoticeBean bean = (NoticeBean) adapter.getData().get(i);
                    bean.setSTATE("1");
                    adapter.notifyDataSetChanged();
                    Intent intent = new Intent(getContext() , NoticeDetailActivity.class);
                    intent.putExtra("detail" , bean) ;
                    getContext().startActivity(intent);

                }
            });
            loadNext(1);
        }
        return adapter;
    }


    @Override
    public View getEndView(ViewGroup parent) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    protected Presenter createPresenter() {
        return createNoticePresenter();
    }

    public NoticeAdapter createAdapter() {
        adapter = new NoticeAdapter(getContext());
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                NoticeBean bean = (NoticeBean) adapter.getData().get(i);
                bean.setSTATE("1");
                adapter.notifyDataSetChanged();
                Intent intent = new Intent(getContext() , NoticeDetailActivity.class);
                intent.putExtra("detail" , bean) ;
                getContext().startActivity(intent);

            }
        });
        return adapter;
    }

    @Override
    public void loadNext(int page) {
        // Stops once every page is loaded: with currentPage 3 and totalPage 3 nothing is sent. A
        // totalPage of 0 means no page count is known yet, so the request goes ahead.
        if (getCurrentPage() >= getTotalPage()
                && getTotalPage() != 0) {
            return;
        }
        // With no notices held, the counters are reset, so the request below is for page 1.
        if (notices.size() == 0) {
            currentPage = 0;
            totalPage = 0;
        }
        ((NoticePresenter) presenter).loadNoticePage(UserSession.getInstance().getUser().getUSER_ID(), "" + (getCurrentPage() + 1));

    }

    protected NoticePresenter createNoticePresenter() {
        return new NoticePresenter(this);
    }

    @Override
    public void onLoadMore() {
        loadNext(currentPage);
    }

    @Override
    public void onRefresh() {
        // Counters and list are cleared before loading, so loadNext requests page 1.
        beginRefresh();
        currentPage = 0;
        totalPage = 0;
        notices.clear();
        loadNext(currentPage);

    }


}
