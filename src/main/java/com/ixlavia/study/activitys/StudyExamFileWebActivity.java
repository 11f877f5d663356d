/*
 * Shows an attachment whose address comes in the intent's "url" extra inside a WebView; if the
 * extra is empty it shows an error toast and closes. The web client shows a wait dialog when each
 * page starts and hides it when the page finishes. The back key steps back through WebView history
 * before it closes the screen. A JavaScript bridge lets the page close the activity, and Umeng
 * page timing is paired across onResume and onPause.
 */
package com.ixlavia.study.activitys;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.umeng.analytics.MobclickAgent;

public class StudyExamFileWebActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;

    private WaitDialog loadingDialog;

    @OnClick({R.id.back_layout})
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_exam_file_webview);
        ButterKnife.bind(this);
        initWebView();
    }

    private void initWebView() {
        title.setText("附件显示");
        webview = (WebView) findViewById(R.id.webview);
        String url = getIntent().getStringExtra("url");
        // A null or empty url takes the else branch, which shows a toast and finishes before any
        // page loads, so the WebView is never configured in that case.
        if (webview != null&& !TextUtils.isEmpty(url)) {
            WebSettings ws = webview.getSettings();
            // JavaScript must be on for the page to reach the bridge registered below.
            ws.setJavaScriptEnabled(true);
            ws.setAppCacheEnabled(true);
            ws.setAllowFileAccess(true);
            webview.setWebViewClient(new FileWebViewClient());
            webview.setWebChromeClient(new WebChromeClient());
            // Page script reaches this as window.jsInterface; on API 17 and later only methods
            // annotated with @JavascriptInterface are visible to it.
            webview.addJavascriptInterface(new JsBridge(), "jsInterface");
            webview.loadUrl(url);
        }else {
            ToastTool.showToast("文件打开失败，请上PC端查看", ToastTool.Error);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back consumes the key in both cases by returning true, so default handling never runs; a
        // page with history goes back one entry instead of closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview != null && webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Start and finish callbacks can fire more than once for redirects; showLoading reuses a
     * single dialog, so repeated starts do not stack dialogs.
     */
    class FileWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            hideLoading();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showLoading();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every link in this same WebView and returns true, so the system never hands
            // the address to another app.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Creates the dialog on first use and reuses it afterwards; a touch outside it cannot dismiss
     * it.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new WaitDialog(this,
                    R.style.WaitDialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟采集
        MobclickAgent.onPageEnd("查看附件");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 友盟采集
        MobclickAgent.onPageStart("查看附件");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a showing dialog before the window goes away, then stops and destroys the
        // WebView before the superclass teardown runs.
        hideLoading();
        if (webview != null) {
            webview.stopLoading();
            webview.destroy();
        }
        super.onDestroy();
    }

    /**
     * WebView calls these methods on its own background thread, not the UI thread, so finish() is
     * invoked from that thread.
     */
    class JsBridge {
        @JavascriptInterface
        public void finish() {
            StudyExamFileWebActivity.this.finish();
        }

    }

}
