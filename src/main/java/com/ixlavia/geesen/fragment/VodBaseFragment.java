/*
 * Base class for the lazily loaded pages of the recorded-session screen. A subclass supplies its
 * layout, binds its views in initView and fetches its data in loadContent. The base calls
 * loadContent at most once, on whichever comes later: view creation or becoming visible to the
 * user. The visible, loaded and viewCreated flags track this. The inflated root view is kept and
 * reused.
 */
package com.ixlavia.geesen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlavia.androidbase.BaseFragment;

public abstract class VodBaseFragment extends BaseFragment {

    private static final String TAG = "VodBaseFragment";
    
    /**
     * 标志Fragment是否可见
     */
    protected boolean visible;
    /**
     * 标志Fragment是否已经加载过数据
     */
    protected boolean loaded;
    /**
     * Set when the view is first inflated and never cleared, so a visibility hint that arrives
     * later still sees a created view.
     */
    protected boolean viewCreated;

    protected View rootView;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void loadContent();
    
    /**
     * The answer and chat subclasses also call this inside loadContent, so a direct call made too
     * early sends nothing.
     */
    protected boolean shouldLoad(){
        return visible && !loaded && viewCreated;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A recreated view reuses rootView after detaching it from its old parent, so initView and
        // the first load are not repeated.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }

            return rootView;
        }

        // viewCreated is set before the check, so a page already marked visible loads right after
        // initView.
        viewCreated = true;
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView);
        if (shouldLoad()) {
            loadContent();
            loaded = true;
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        visible = isVisibleToUser;

        // A hint that arrives before the view exists loads nothing, and loading waits until the
        // view is created. loaded is set whether or not the subclass sent a request.
        if (visible && shouldLoad()) {
            loadContent();
            loaded = true;
        }
    }
}
