package com.ixlavia.openuniversity.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlavia.androidbase.BaseListFragment;
import com.ixlavia.androidbase.LoadMoreAdapter;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.UserSession;
import com.ixlavia.openuniversity.adapter.ScoreAdapter;
import com.ixlavia.openuniversity.presenter.score.ScorePresenter;
import com.ixlavia.openuniversity.presenter.score.ScoreView;

/**
 * Shows the current user's subject scores in one list.
 */
public class TotalScoreFragment extends BaseListFragment implements ScoreView {


    private ScoreAdapter adapter;


    private TextView hintView;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The layout must contain txtHint. The lookup result is used without a null check.
        hintView = (TextView) view.findViewById(R.id.txtHint);
        hintView.setText("查询科目成绩");
    }

    @Override
    public LoadMoreAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ScoreAdapter();
        }
        return adapter;
    }

    @Override
    public View getEndView(ViewGroup parent) {
        return null;
    }

    @Override
    protected int getLayoutId() {

        // This reuses the course study layout, which must contain txtHint.
        return R.layout.fragment_course_study;
    }

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    protected ScorePresenter buildPresenter() {
        return new ScorePresenter(this);
    }

    /**
     * mPage is ignored. Each call requests all scores for the current user in one go.
     */
    @Override
    public void loadNext(int mPage) {
        ((ScorePresenter) presenter).loadScores(UserSession.getInstance().getUser().getUSER_ID());
    }

}
