/*
 * Inflates its layout once, keeps it in rootView for reuse, and calls loadData at most once per
 * instance, when the view is built and the page is visible. Both onCreateView and
 * setUserVisibleHint test isReadyToLoad, so whichever event completes the condition triggers the
 * load.
 */
package com.ixlavia.androidbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlavia.androidbase.mvp.MvpFragment;
import com.ixlavia.androidbase.mvp.Presenter;

/**
 * 具有懒加载的Fragment。
 */
public abstract class BaseListLazyFragment<P extends Presenter> extends MvpFragment<P> {
    protected View rootView;

    /**
     * View视图是否已经初始化
     */
    protected boolean isViewInitialized;
    /**
     * 用户可见性
     */
    protected boolean isUserVisible;
    /**
     * 数据是否已经加载
     */
    protected boolean isDataLoaded;

    protected abstract void initView(View view);

    protected abstract void loadData();

    /**
     * 在很多情况下，我们的View视图可能已经存在了，不需要进行任何操作了。
     * <p>
     * 如果View存在且不为空，请在方法里写上{@code return;}
     * <p>
     * 否则请在方法里写上你的View的初始化方法。
     */
    protected abstract void onBeforeCreateView();

    protected abstract int getLayoutId();

    public boolean isReadyToLoad() {
        return isUserVisible && isViewInitialized && !isDataLoaded;
    }
 

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Reusing the kept view skips onBeforeCreateView, initView and loading.
        if (rootView != null) {
            // 移除parent，不然会报错
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        onBeforeCreateView();
        // Set before inflation so the isReadyToLoad check below can pass on this first build.
        isViewInitialized = true;
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView);
        if (isReadyToLoad()) {
            loadData();
            // isDataLoaded is never reset, so later visible hints or recreated views do not load
            // again.
            isDataLoaded = true;
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUserVisible = true;
            if (isReadyToLoad()) {
                loadData();
                isDataLoaded = true;
            }
        } else {
            isUserVisible = false;
        }
    }

}
