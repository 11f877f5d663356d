/*
 * Shows a course introduction, passed as HTML in the "intro" extra, inside a WebView. onCreate
 * sets the layout and binds the views, then calls setupWebView before loadIntro so that every
 * setting is in place before content loads. If the extra is empty, nothing is loaded. onDestroy
 * tears the WebView down and clears the field. onPause and onResume report the page to analytics.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.study.R;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

/**
 *
 * 课程简介界面
 */
public class StudyCourseInfoActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;

    private void setupWebView() {
        title.setText("课程简介");

        // The settings block below sets image loading to true again on every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }

        WebSettings webSettings = webView.getSettings();
        //设置能够解析Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Narrow columns reflow text to fit the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 自适用手机屏幕
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);  //不支持缩放
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); //网页加载方式

        String userAgentString = webView.getSettings().getUserAgentString();
        userAgentString += " ";

        // 增加 UserAgent
        webSettings.setUserAgentString(userAgentString);

        // 允许加载本地文件html  file协议
        webSettings.setAllowFileAccess(true);
        // setAllowFileAccessFromFileURLs exists only from API 16 (JELLY_BEAN), so the call is
        // guarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            webView.getSettings().setAllowFileAccessFromFileURLs(true);

        //app cache
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 自适应屏幕
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        // 改变字号要用到textZoom，值越大，字号越大，100代表的是默认的无变化
        webSettings.setTextZoom(150);//默认是100

        webView.requestFocus();
    }

    private void loadIntro() {
        // getString returns null when the key is absent, and TextUtils.isEmpty treats that the
        // same as an empty string.
        String intro = getIntent().getExtras().getString("intro");

        if (!TextUtils.isEmpty(intro)) {
            // The HTML string is loaded with null base and history URLs, so it is not tied to any
            // site.
            webView.loadDataWithBaseURL(null, intro, "text/html", "utf-8", null);
            webView.setWebChromeClient(new WebChromeClient());
        }
    }

    @OnClick({R.id.back_layout})
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_courseinfo);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ButterKnife.bind(this);

        setupWebView();
        loadIntro();
    }

    @Override
    protected void onDestroy() {
        // removeAllViews and destroy free the WebView, and setting the field to null stops any
        // later code from using the destroyed view.
        super.onDestroy();
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics records this page under "课程介绍", paired with the start call in onResume.
        MobclickAgent.onPageEnd("课程介绍");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("课程介绍");
        MobclickAgent.onResume(this);
    }
}
