/*
 * Shows one reading item in a WebView and reports reading progress. onCreate configures the
 * WebView, then loadData reads the launching intent's extras and asks ReadPresenter for the
 * record, which answers through the ReadView callbacks. showReadContent either shows an error
 * dialog and closes, or loads CONTENT as a URL or as an HTML string, and then, unless the Progress
 * extra is Y, asks the presenter to check read status. That result arrives in
 * onSaveProgressResult. actId, taskId and actType are stored once by loadData and reused by both
 * checkReadStatus calls.
 */
package com.ixlavia.study.activitys;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyReadBean;
import com.ixlavia.study.event.StudyRefreshEvent;
import com.ixlavia.study.event.StudyVideoActFinishEvent;
import com.ixlavia.study.presenter.read.ReadPresenter;
import com.ixlavia.study.presenter.read.ReadView;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class StudyReadActivity extends MvpActivity implements ReadView {

    @BindView(R.id.webView)
    WebView webView;//web容器
    @BindView(R.id.back_layout)
    LinearLayout backLayout;//返回布局
    @BindView(R.id.title)
    TextView title;

    /**
     * Created lazily by showLoading on first use and reused for every later page load.
     */
    private WaitDialog loadingDialog;


    /**
     * Intent extras cached by loadData so that showReadContent and the retry button in
     * onSaveProgressResult send checkReadStatus the same keys.
     */
    private String actId;
    private String actType;
    private String taskId;

    /**
     * Read from the OpenType extra; getInt yields 0 when the extra is absent, and only 1 or 2 make
     * onSaveProgressResult post an event.
     */
    private int openType;


    /**
     * Sets the title from the Title extra and configures the WebView; it must run after
     * ButterKnife.bind because it uses the bound title and webView fields.
     */
    private void initWebView() {
        title.setText(getIntent().getExtras().getString("Title"));

        // 设置WebView属性，能够执行Javascript脚本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setLoadsImagesAutomatically(true);//设置自动加载图片
        mWebSettings.setDefaultTextEncodingName("gbk");//设置编码格式

        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//排版适应屏幕
        mWebSettings.setBuiltInZoomControls(false);//设置内置的缩放工具
        mWebSettings.setSupportZoom(false);//设置支持缩放
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//使用默认缓存模式
        // Appends a single space to the WebView's default user agent string.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " ");


        mWebSettings.setAllowFileAccess(true);

        // The two file-URL setters exist only from API 16, hence the version guard; with both
        // false, pages loaded from file URLs may not read other file or cross-origin URLs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }

        mWebSettings.setAppCacheEnabled(true);//使用缓存
        mWebSettings.setDomStorageEnabled(true);//开启DOM存储
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置可以打开弹窗

        mWebSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        mWebSettings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题

        // A value of 150 renders text at 150 percent of its normal size.
        mWebSettings.setTextZoom(150);//设置文本缩放大小

        webView.requestFocus();//触摸焦点起作用
    }

    /**
     * The record request is sent last, after the ids and openType are stored, because the ReadView
     * callbacks reuse those fields.
     */
    private void loadData() {
        actId = getIntent().getExtras().getString("ActId");
        actType = getIntent().getExtras().getString("ActType");
        taskId = getIntent().getExtras().getString("TaskId");
        openType = getIntent().getExtras().getInt("OpenType");
        ((ReadPresenter) presenter).loadReadRecord(actId, taskId, actType);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_read);
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);

        initWebView();
        loadData();
    }

    /**
     * Chooses how to display the record: a non-empty ERROR_MSG wins over everything and closes the
     * screen on its button, ADD_TYPE "1" treats CONTENT as a URL, and any other ADD_TYPE treats it
     * as HTML markup.
     */
    @Override
    public void showReadContent(final StudyReadBean bean) {

        if (!TextUtils.isEmpty(bean.getERROR_MSG())) {
            final NormalDialog dialog = new NormalDialog(getHostContext());
            dialog.content(bean.getERROR_MSG())
                    .btnNum(1)
                    .btnText("返回")
                    .show();
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                    finish();
                }
            });
            // Returning here also skips the progress check at the end of the method.
            return;
        }

        if ("1".equals(bean.getADD_TYPE())) {
            // A plain substring test on the URL, so a CONTENT ending in .pdf, or one containing
            // zip anywhere, gets the unsupported-format dialog and, through the return below,
            // skips the progress check.
            if (bean.getCONTENT().contains("zip") || bean.getCONTENT().contains("pdf")) {
                final NormalDialog dialog = new NormalDialog(this);
                dialog.content("因阅读材料格式APP暂不支持,请移步PC端查看,谢谢")
                        .btnNum(1)
                        .btnText("返回")
                        .show();
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        finish();
                    }
                });
                return;
            } else {
                //如果是正常的页面
                webView.loadUrl(bean.getCONTENT());
                // Page start and finish toggle the shared loading dialog; returning true from
                // shouldOverrideUrlLoading keeps every followed link inside this WebView.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView webView, String s) {
                        super.onPageFinished(webView, s);
                        hideLoading();
                    }

                    @Override
                    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                        super.onPageStarted(webView, s, bitmap);
                        showLoading();
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
            }
        } else {

            // Empty HTML leaves the WebView blank but still falls through to the progress check.
            if (!TextUtils.isEmpty(bean.getCONTENT())) {
                // With a null base URL the page uses about:blank as its base, so relative links
                // inside the HTML cannot resolve; gbk matches the default encoding set in
                // initWebView.
                webView.loadDataWithBaseURL(null, bean.getCONTENT(), "text/html", "gbk", null);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView webView, String s) {
                        super.onPageFinished(webView, s);
                        hideLoading();
                    }

                    @Override
                    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                        super.onPageStarted(webView, s, bitmap);
                        showLoading();
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
            }


        }

        // A Progress extra of Y skips the read-status check; any other value triggers it.
        if (!getIntent().getExtras().getString("Progress").equals("Y")) {
            ((ReadPresenter) presenter).checkReadStatus(actId, taskId, actType);
        }

    }

    /**
     * Result of the progress upload: on success it posts StudyRefreshEvent for openType 1,
     * StudyVideoActFinishEvent for 2 and nothing otherwise; on failure it shows a dialog offering
     * a retry.
     */
    @Override
    public void onSaveProgressResult(boolean isSuccess) {
        if (isSuccess) {
            if (openType == 1) {
                EventBus.getDefault().post(new StudyRefreshEvent());
            } else if (openType == 2) {
                EventBus.getDefault().post(new StudyVideoActFinishEvent());
            }
        } else {
            final NormalDialog dialog = new NormalDialog(getHostContext());
            dialog.content("上传学习进度失败,请点击'确定'重新上传学习进度")
                    .show();
            // The first listener only closes the dialog; the second closes it and reruns
            // checkReadStatus with the stored ids.
            dialog.setOnBtnClickL(new OnBtnClickL() {
                                      @Override
                                      public void onBtnClick() {
                                          dialog.dismiss();
                                      }
                                  },
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                            ((ReadPresenter) presenter).checkReadStatus(actId, taskId, actType);
                        }
                    });
        }
    }

    protected ReadPresenter buildPresenter() {
        return new ReadPresenter(this);
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, ToastTool.Error);
    }


    /**
     * Both WebViewClients call this on each page start, so every page shows the same dialog
     * instance, which ignores taps outside it.
     */
    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new WaitDialog(this, R.style.WaitDialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if no page has started yet or the dialog is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Hands MvpActivity the ReadPresenter that loadData, showReadContent and the retry button cast
     * presenter back to.
     */
    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    @OnClick({R.id.back_layout})
    public void onClick() {
        finish();
    }

    /**
     * Detaches child views and destroys the WebView, then clears the field so the null check stops
     * a second pass from touching it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * The page name passed here must match the one in onPause so the analytics page start and end
     * pair up.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("阅读学习");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("阅读学习");
        MobclickAgent.onPause(this);
    }
}
