/*
 * Base activity that builds a screen from a layout and a toolbar through fixed hooks. onCreate
 * sets the content view from getLayoutId, then runs preInit, initToolbar and initViews in that
 * order, and the first onResume calls loadData once. initToolbar expects the layout to contain
 * views with the toolbar ids, installs the toolbar as the action bar with an up-navigation
 * listener, and shows the title plus an optional menu chosen by subclass overrides.
 */
package com.ixlavia.androidbase.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.androidbase.R;

public abstract class ToolbarActivity extends BaseActivity {
    /**
     * 标题栏
     */
    protected Toolbar toolbar;

    protected TextView titleView;

    protected ImageView menuView;

    protected TextView menuTitleView;

    /**
     * Cleared on the first onResume so loadData runs once per activity instance, not each time the
     * screen returns to the foreground.
     */
    protected boolean firstLoad = true;

    /**
     * 设置标题
     *
     * @param title
     */
    protected void setToolbarTitle(String title) {
        // An empty or null title leaves whatever text the layout already shows.
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
    }

    /**
     * 显示菜单
     *
     * @param flag
     */
    public void showMenu(boolean flag) {
        if (flag) {
            // A positive title resource takes precedence, showing the text menu and leaving the
            // icon untouched; otherwise the icon from getMenuIcon is shown.
            if (getMenuTitleRes() > 0) {
                menuTitleView = (TextView) findViewById(R.id.toolbar_menu_title);
                menuTitleView.setText(getMenuTitleRes());
                menuTitleView.setVisibility(View.VISIBLE);
                menuTitleView.setOnClickListener(getMenuClickListener());
            } else {
                // Views are looked up only in the branch taken, so the other of menuView and
                // menuTitleView stays null.
                menuView = (ImageView) findViewById(R.id.toolbar_menu);
                menuView.setImageResource(getMenuIcon());
                menuView.setVisibility(View.VISIBLE);
                menuView.setOnClickListener(getMenuClickListener());
            }
        }
    }

    /**
     * 获取布局资源ID
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化视图
     */
    protected abstract void initViews();

    /**
     * 初始化标题栏
     */
    protected void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(getNavigationListener());
        getSupportActionBar().setDisplayHomeAsUpEnabled(isHomeAsUpEnabled());

        String title = getToolbarTitle();
        // titleView must be assigned before setToolbarTitle, which uses it whenever the title is
        // not empty.
        titleView = (TextView) findViewById(R.id.toolbar_title);
        setToolbarTitle(title);
        showMenu(isMenuVisible());
    }

    protected abstract String getToolbarTitle();

    protected NavigateUpListener getNavigationListener() {
        return new NavigateUpListener(this);
    }

    /**
     * 加载数据
     */
    protected abstract void loadData();

    protected void preInit() {
    }

    public boolean isHomeAsUpEnabled() {
        return false;
    }

    public boolean isMenuVisible() {
        return false;
    }

    protected View.OnClickListener getMenuClickListener() {
        return null;
    }

    public int getMenuIcon() {
        return 0;
    }

    public int getMenuTitleRes() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The content view comes first because every later step looks up views in it; preInit runs
        // before initToolbar so subclasses can prepare state that the toolbar hooks read.
        setContentView(getLayoutId());
        preInit();
        initToolbar();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstLoad) {
            firstLoad = false;
            loadData();
        }

    }
}
