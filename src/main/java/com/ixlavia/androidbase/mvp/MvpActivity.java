package com.ixlavia.androidbase.mvp;

import android.os.Bundle;

import com.ixlavia.androidbase.BaseActivity;

public abstract class MvpActivity<P extends Presenter> extends BaseActivity {
    protected P presenter;


    protected abstract P createPresenter();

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
