/*
 * Fragment base that creates its presenter from the subclass after the base onCreate, and in
 * onDestroy detaches and drops it before the base onDestroy runs.
 */
package com.ixlavia.androidbase.mvp;

import android.os.Bundle;

import com.ixlavia.androidbase.BaseFragment;

public abstract class MvpFragment<P extends Presenter> extends BaseFragment{
    protected P presenter;


    protected abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }


    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }



}
