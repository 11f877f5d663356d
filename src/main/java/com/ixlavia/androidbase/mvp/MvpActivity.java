package com.ixlavia.androidbase.mvp;

import android.os.Bundle;

import com.ixlavia.androidbase.BaseActivity;

public abstract class MvpActivity<P extends Presenter> extends BaseActivity {
    protected P presenter;


    /**
     * Builds the presenter; by default the one newPresenter gives.
     */
    @SuppressWarnings("unchecked")
    protected P createPresenter() {
        return (P) newPresenter();
    }

    /**
     * Other name of createPresenter, for screens that build their presenter here; null when a
     * screen overrides createPresenter instead.
     */
    protected Presenter newPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so the presenter already exists while the base onCreate
        // runs.
        presenter = createPresenter();
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy; the null check covers a createPresenter that returned
        // null.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }


}
