/*
 * Shows a web page, whose address comes from the launching intent's "url" extra, inside a WebView.
 * The WebView's chrome and page clients update the title bar, a progress bar and a close button.
 * onCreate binds the views before calling initWebView, because the clients write to those bound
 * fields. Each page start, finish or error rechecks whether the close button shows. Back
 * navigation walks the WebView history before leaving the activity.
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

public class ExamingWapActivity extends BaseActivity {

    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.closeBtn)
    ImageView closeButton;
    @BindView(R.id.detail_content_web_view)
    WebView detail_content_web_view;
    @BindView(R.id.loadingProgressBar)
    ProgressBar loadingProgressBar;

    /**
     * Configures the WebView, starts the load, then attaches the clients; the load is
     * asynchronous, so callbacks for the first page reach the clients set below.
     */
    private void initWebView() {
        String url = getIntent().getStringExtra("url");

        WebSettings settings = detail_content_web_view.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(true);
        // Overview mode here, together with the wide viewport set below, lays the page out at its
        // declared width and starts it zoomed out to fit the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        detail_content_web_view.loadUrl(url);

        WebChromeClient client = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                loadingProgressBar.setProgress(newProgress * 100);
            }

            // Each time the document reports its title, that title replaces the text in the nav
            // bar.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tv_navTitle.setText(title);
            }
        };

        detail_content_web_view.setWebChromeClient(client);

        WebViewClient webViewClient = new WebViewClient() {
            // Returning false lets the WebView load every link itself, so navigation stays inside
            // this view and builds the history that canGoBack reads.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            // Resets and shows the bar for each new page; the close button is rechecked because
            // the navigation may already have added a history entry.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingProgressBar.setProgress(0);
                loadingProgressBar.setVisibility(View.VISIBLE);
                updateCloseButton();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingProgressBar.setVisibility(View.GONE);
                updateCloseButton();
            }

            // Errors hide the bar just as a finished load does, so a failed page does not leave it
            // spinning.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadingProgressBar.setVisibility(View.GONE);
                updateCloseButton();
            }
        };
        detail_content_web_view.setWebViewClient(webViewClient);

    }


    // The close button is only shown once the page history allows going back
    public void updateCloseButton() {

        // With no history the close button is hidden, since the back control already leaves the
        // activity in that case.
        if (detail_content_web_view.canGoBack()) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Back first steps through pages visited in the WebView; the default handler finishes the
     * activity only once there is no history left.
     */
    @Override
    public void onBackPressed() {
        if (detail_content_web_view.canGoBack()) {
            detail_content_web_view.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The back layout goes through onBackPressed, so it shares the history walk, while close
     * finishes at once whatever the history holds.
     */
    @OnClick({R.id.closeBtn, R.id.rl_navBackLayout})
    public void onClick(View view) {
        if (view.getId() == R.id.closeBtn) {
            finish();
        } else if (view.getId() == R.id.rl_navBackLayout) {
            onBackPressed();
        }
    }

    /**
     * ButterKnife.bind must follow setContentView, since it finds views in the inflated layout,
     * and precede initWebView, which uses the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examing_wap);
        ButterKnife.bind(this);

        initWebView();
    }
}
