/*
 * Shows a web page whose address arrives in the launching intent's "url" extra, with a top-bar
 * title, a load progress bar and a close button. initWebView sets up the WebView and attaches two
 * clients. The chrome client feeds load progress and the page title into the top bar. The view
 * client shows and hides the progress bar around each load and calls updateCloseButtonVisibility.
 * The back key and the nav back area step back through the page history before leaving, while the
 * close button finishes at once whatever the history holds.
 */
package com.ixlavia.openuniversity.activitys;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.openuniversity.R;

public class LivePlayingWapActivity extends BaseActivity {
    @BindView(R.id.detail_content_web_view)
    WebView detail_content_web_view;
    @BindView(R.id.loadingProgressBar)
    ProgressBar loadingProgressBar;

    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;

    @BindView(R.id.closeBtn)
    ImageView closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_wap);
        ButterKnife.bind(this);

        initWebView();
    }

    private void initWebView() {
        String url = getIntent().getStringExtra("url");
        WebSettings webSetting = detail_content_web_view.getSettings();
        webSetting.setJavaScriptEnabled(true);

        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setAllowFileAccess(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(false);                     //是否使用内置的缩放机制
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕

        detail_content_web_view.loadUrl(url);


        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                loadingProgressBar.setProgress(newProgress * 100);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The bar title follows whatever title the view reports, so it changes each time
                // the user follows a link to another page.
                tv_navTitle.setText(title);
            }
        };

        detail_content_web_view.setWebChromeClient(webChromeClient);

        detail_content_web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {// 页面加載完成
                super.onPageFinished(view, url);
                loadingProgressBar.setVisibility(View.GONE);
                updateCloseButtonVisibility();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {// 页面開始加載
                super.onPageStarted(view, url, favicon);
                // The bar resets to 0 and appears when a load starts, and the finish and error
                // callbacks hide it, so it is visible only while a load is running.
                loadingProgressBar.setProgress(0);
                loadingProgressBar.setVisibility(View.VISIBLE);
                // Refreshed on start, finish and error, because each navigation can change whether
                // there is back history.
                updateCloseButtonVisibility();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {// 頁面加載發生錯誤
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadingProgressBar.setVisibility(View.GONE);
                updateCloseButtonVisibility();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load each clicked link itself rather than
                // passing it to another app.
                return false;
            }
        });
    }


    /**
     * The close button appears only once there is a page to go back to, so on the first page it
     * stays hidden.
     */
    public void updateCloseButtonVisibility() {
        closeButton.setVisibility(detail_content_web_view.canGoBack() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Each press steps back one page in the web history, and the activity closes only when no
        // history is left.
        if (detail_content_web_view.canGoBack()) {
            detail_content_web_view.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick
    public void onClick(View view) {
        // Close ends the activity regardless of history, while the nav back area goes through
        // onBackPressed and so walks the history first.
        if (view.getId() == R.id.closeBtn) {
            finish();
        } else if (view.getId() == R.id.rl_navBackLayout) {
            onBackPressed();
        }
    }

}
