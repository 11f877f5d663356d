/*
 * Lists the current user's courses two per row, paged, with a search box whose text filters every
 * request. loadNext asks CourseListPresenter for page currentPage + 1 with the trimmed search
 * text. The presenter answers through showLoading, showCourses and hideLoading: showCourses
 * regroups the page into rows, and hideLoading passes them to the base class and sets whether more
 * pages may load. Pressing the keyboard's search action resets the counters and starts again from
 * page 1.
 */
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

public class OpenCourseListFragment extends BaseListFragment implements CourseListView {

    private CourseAdapter2 adapter ;
    EditText searchInput ;
    private String keyword ;
    /**
     * Each inner list is one row of one or two courses, taken from the latest page only.
     */
    private List<List<CourseBean>> courses = new ArrayList<>();

    @Override
    public void showCourses(List beans, int currentPage, int totalPage) {
        Log.e("==onLoadSuccess=====",currentPage+" | "+totalPage+" | "+beans.size());
        this.currentPage = currentPage ;
        this.totalPage = totalPage ;

        courses = new ArrayList<>();
        // group the courses into rows of two
        int row = beans.size()/2+(beans.size()%2==0?0:1);
        // Worked case: 5 beans give 5/2 = 2 rows plus 1 for the odd course, so 3 rows: [0,1],
        // [2,3] and [4].
        for (int i =0 ; i<row ; i++){
            List<CourseBean> data = new ArrayList<>();
            for (int j = 0; j<2 ; j++){
                if(i*2 + j < beans.size()){
                    data.add((CourseBean) beans.get(i*2 + j));
                }
            }
            if(data.size()>0){
                courses.add(data);
            }
        }
        Log.e("==onLoadSuccess", "beans : " + courses);
        Log.e("==onLoadSuccess","mCurrentPage : "+this.currentPage+"  mTotalPage : "+this.totalPage);
        // A page of 1 or below ends a pull-to-refresh; later pages end a load-more.
        if(getCurrentPage()<=1){
            listView.onRefreshComplete();
        }else{
            listView.onLoadMoreComplete();
        }

    }

    @Override
    protected void initCustomView(View rootView) {
        searchInput = (EditText) rootView.findViewById(R.id.et_search);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed; other actions return false so
                // default handling applies. With the counters at zero, loadNext's guard passes and
                // page 1 is requested.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    currentPage = 0;
                    totalPage = 0;
                    keyword = searchInput.getText().toString().trim();
                    listView.onLoadingStart();
                    loadNext(1);
                    return true ;
                }
                return false;
            }
        });
    }

    @Override
    public void hideKeyboard() {
        if(searchInput!=null){
            StringUtils.hideKeyboard(getContext(), searchInput.getWindowToken());
        }
    }

    @Override
    public LoadMoreAdapter getAdapter() {
        // Built on the first call only; its item taps do nothing.
        if(adapter==null){
            adapter = new CourseAdapter2() ;
            adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {

                }
            });
        }
        return adapter ;
    }

    @Override
    public View getEndView(ViewGroup parent) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_course_list;
    }

    @Override
    protected Presenter createPresenter() {
        return createCourseListPresenter();
    }

    public CourseAdapter2 createAdapter(){
        adapter = new CourseAdapter2() ;
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
            }
        });
        return adapter ;
    }


    @Override
    public void loadNext(int page) {
        // Skips the request once all pages are loaded, for example currentPage 4 of totalPage 4. A
        // totalPage of 0 means none is known yet, so the request is sent.
        if (getCurrentPage() >= getTotalPage()
                && getTotalPage() != 0) {
            return;
        }
        if (courses.size() == 0) {
            currentPage = 0;
            totalPage = 0;
        }
        // The keyword is reread from the box on every request, so paging uses whatever text is
        // there now. searchInput must already be set by initCustomView.
        keyword = searchInput.getText().toString().trim();
        ((CourseListPresenter) presenter).loadCourses(UserSession.getInstance().getUser().getUSER_ID(),""+(getCurrentPage()+1),keyword);

    }

    @Override
    public void showLoading() {
        if (courses.size() == 0) {
            currentPage = 0;
            totalPage = 0;
        }
    }

    @Override
    public void hideLoading() {
        // On the first page a new adapter replaces the old one, sized to the number of rows.
        if (getCurrentPage() <= 1) {
            adapter = createAdapter();
            int count = courses.size();
            listView.setAdapter(adapter, count);
            listView.enableLoadMore(true);
        }
        onDataLoaded(courses);
        // Loading more stays on only when currentPage < totalPage and totalPage > 0. For example,
        // 1 of 3 allows it, while 3 of 3 or a total of 0 turns it off.
        if ((getCurrentPage() < getTotalPage()
                || getTotalPage() <= 0)
                && getCurrentPage() < getTotalPage()
                && getTotalPage() > 0) {
            listView.enableLoadMore(true);
        } else {
            listView.enableLoadMore(false);
        }
    }

    protected CourseListPresenter createCourseListPresenter() {
        return new CourseListPresenter(this);
    }

    @Override
    public void onLoadMore() {
        loadNext(currentPage);
    }

    @Override
    public void onRefresh() {
        beginRefresh();
        // With the counters at zero and the rows cleared, loadNext requests page 1.
        currentPage = 0;
        totalPage = 0;
        courses.clear();
        loadNext(currentPage);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the soft keyboard when the fragment stops; this relies on initCustomView having
        // set searchInput.
        StringUtils.hideKeyboard(getContext(), searchInput.getWindowToken());
    }
}
