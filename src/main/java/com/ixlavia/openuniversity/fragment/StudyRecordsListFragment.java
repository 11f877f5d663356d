package com.ixlavia.openuniversity.fragment;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.BaseListFragment;
import com.ixlavia.androidbase.LoadMoreAdapter;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.UserSession;
import com.ixlavia.openuniversity.adapter.CourseAdapter2;
import com.ixlavia.openuniversity.bean.CourseBean;
import com.ixlavia.openuniversity.course.CourseListPresenter;
import com.ixlavia.openuniversity.course.CourseListView;
import com.ixlavia.openuniversity.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's courses with progress, two per row, and filters them by the search box keyword.
 */
public class StudyRecordsListFragment extends BaseListFragment implements CourseListView {


    /**
     * Each inner list is one row of one or two courses.
     */
    private List<List<CourseBean>> rows = new ArrayList<>();
    private CourseAdapter2 adapter;

    @Override
    protected void initCustomView(View view) {
        searchEdit = (EditText) view.findViewById(R.id.et_search);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search resets paging so the request starts again from page 1 with the new
                // keyword.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    currentPage = 0;
                    totalPage = 0;
                    keyword = searchEdit.getText().toString().trim();
                    listView.onLoadingStart();
                    loadNext(1);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Created lazily and reused. Item clicks do nothing.
     */
    @Override
    public LoadMoreAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CourseAdapter2();
            adapter.setEditable(true);
            adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                }
            });
        }
        return adapter;
    }

    @Override
    public View getEndView(ViewGroup parent) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_records_list;
    }

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }


    /**
     * Always builds a new adapter and replaces the field.
     */
    public CourseAdapter2 createAdapter() {
        adapter = new CourseAdapter2();
        adapter.setEditable(true);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
            }
        });
        return adapter;
    }


    @Override
    public void loadNext(int mPage) {
        // Stops once the last page is reached. A total of 0 means the total is not known yet, so
        // loading goes on. The mPage argument is not used, and the page sent is getCurrentPage() +
        // 1. For example, after page 2 of 5 it requests "3".
        if (getCurrentPage() >= getTotalPage() && getTotalPage() != 0) {
            return;
        }

        // With no rows loaded, the counters are reset so the request is for page 1.
        if (rows.size() == 0) {
            currentPage = 0;
            totalPage = 0;
        }

        // The keyword is read again on every load, so paging follows the text currently in the
        // box.
        keyword = searchEdit.getText().toString().trim();
        ((CourseListPresenter) presenter).loadCoursesWithProgress(UserSession.getInstance().getUser().getUSER_ID(), getCurrentPage() + 1 + "", keyword);

    }

    @Override
    public void showLoading() {
        if (rows.size() == 0) {
            currentPage = 0;
            totalPage = 0;
        }

    }


    EditText searchEdit;


    private String keyword;

    /**
     * 课程列表
     */
    @Override
    public void showCourses(List beans, int currentPage, int totalPage) {
        Log.e("==onLoadSuccess=====", currentPage + " | " +
                totalPage + " | " + beans.size());

        this.currentPage = currentPage;
        this.totalPage = totalPage;

        // rows holds only the courses from this response.
        rows = new ArrayList<>();

        // Number of rows is the ceiling of the count over 2. For example, 5 courses give 2 + 1 = 3
        // rows, and the last row has one course.
        int newCount = beans.size() / 2 + (beans.size() % 2 == 0 ? 0 : 1);

        for (int i = 0; i < newCount; i++) {
            List<CourseBean> itemBeans = new ArrayList<>();
            for (int r = 0; r < 2; r++) {
                int c = i * 2 + r;
                if (c < beans.size()) {
                    itemBeans.add((CourseBean) beans.get(c));
                }
            }
            if (itemBeans.size() > 0) {
                rows.add(itemBeans);
            }
        }

        Log.e("==onLoadSuccess", "beans : " + rows);

        Log.e("==onLoadSuccess", "mCurrentPage : " + this.currentPage + "  mTotalPage : " + this.totalPage);


        // Page 1 or below ends a refresh. Any later page ends a load-more.
        if (getCurrentPage() <= 1) {
            listView.onRefreshComplete();
        } else {
            listView.onLoadMoreComplete();
        }
    }

    @Override
    public void hideLoading() {
        // The first page gets a new adapter, with the row count passed as the second argument.
        if (getCurrentPage() <= 1) {
            adapter = createAdapter();
            int headerViewCount = rows.size();
            listView.setAdapter(adapter, headerViewCount);
            listView.enableLoadMore(true);
        }

        onDataLoaded(rows);
        // Load-more stays on only when currentPage < totalPage and totalPage > 0. For example,
        // page 2 of 5 keeps it on, while page 5 of 5 or a total of 0 turns it off.
        if (getCurrentPage() >= getTotalPage() && getTotalPage() > 0) {
            listView.enableLoadMore(false);
        } else if (getCurrentPage() >= getTotalPage()) {
            listView.enableLoadMore(false);
        } else if (getTotalPage() > 0) {
            listView.enableLoadMore(true);
        } else {
            listView.enableLoadMore(false);
        }
    }


    protected CourseListPresenter buildPresenter() {
        return new CourseListPresenter(this);
    }


    @Override
    public void onLoadMore() {
        loadNext(currentPage);
    }

    @Override
    public void onRefresh() {
        // Clearing the counters and rows lets loadNext pass its last-page check and start again
        // from page 1.
        beginRefresh();
        currentPage = 0;
        totalPage = 0;
        rows.clear();
        loadNext(currentPage);
    }

    @Override
    public void hideKeyboard() {
        if (searchEdit != null) {
            StringUtils.hideKeyboard(getContext(), searchEdit.getWindowToken());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // This relies on searchEdit having been set in initCustomView.
        StringUtils.hideKeyboard(getContext(), searchEdit.getWindowToken());
    }
}
