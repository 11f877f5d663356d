/*
 * Runs lazyLoad once the fragment's view exists and it is shown to the user, whichever of
 * onViewCreated or setUserVisibleHint(true) arrives last. After a load both flags reset, so
 * another load needs a new view and a new visible hint; onDestroyView clears them too.
 */
package com.ixlavia.androidbase;

import android.os.Bundle;
import android.view.View;

/**
 * fragment 懒加载 生命周期的优化
 */
public abstract class BaseLazyFragment extends BaseFragment {

    private boolean isVisibleToUser;
    private  boolean isViewCreated;

    protected abstract void lazyLoad();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        dispatchLazyLoad();
    }

    private void dispatchLazyLoad(){
        if (isViewCreated && isVisibleToUser){
           // Example: a visible hint before the view exists sets only the visible flag;
           // onViewCreated then finds both set and loads.
           lazyLoad();
            isViewCreated=false;
            isVisibleToUser=false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            dispatchLazyLoad();
        }else {
            this.isVisibleToUser = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isVisibleToUser = false;
    }
}
