/*
 * Shows a course web page for the current student. onCreate sets the toolbar title from the
 * "title" extra. Without extras it shows a toast and finishes. Otherwise it requests the course
 * path for the session's student id. WebView settings, clients and the page load are set up only
 * inside the success callback, so the WebView stays unconfigured until the path arrives. onDestroy
 * clears and destroys the WebView.
 */
package com.company.lepay.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.lepay.R;
import com.company.lepay.model.api.ApiCallback;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.prefs.ServerIpStore;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.helper.DebugLogger;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.widget.FamiliarToolbar;

import okhttp3.Headers;

/**
 * 课程的WebView活动页
 */
public class KeChengActivity extends StatusBarActivity {
    @BindView(R.id.base_toolbar)
    protected FamiliarToolbar toolbar;
    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.pergress)
    protected ProgressBar progressBar;


    /**
     * Taken from the "title" extra, and null when the intent has no extras.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ke_cheng);
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null) title = getIntent().getExtras().getString("title");
        toolbar.setTitleText(title);
        toolbar.setClickListener(toolbarClickListener);

        // With no extras, a toast is shown and finish is requested. onCreate still returns
        // normally, but no request is sent.
        if (getIntent().getExtras()==null){
            ToastHelper.getInstance(this).show("跳转地址异常");
            finish();
        }else {
            // The page address is the resource base URL from ServerIpStore followed directly by
            // the returned detail string. For example, a base ending in "/" and a detail
            // "course/1" give base + "course/1".
            ApiService.getCourseUrl(UserSession.getInstance(this).getStudentId()).enqueue(new ApiCallback<Result<String>>(this) {
                @Override
                public boolean onSuccess(int code, Headers response, Result<String> result) {

                    WebSettings webSettings = wvContent.getSettings();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        // From API 21, mixed content is blocked by default; this keeps http
                        // resources out of https pages.
                        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                    }
                    //用于设置网页里的图是否下载
                    webSettings.setBlockNetworkImage(false);
                    //用于告诉WebView启用JavaScript执行
                    webSettings.setJavaScriptEnabled(true);
                    //自适应屏幕
                    webSettings.setUseWideViewPort(true);
                    webSettings.setLoadWithOverviewMode(true);
                    //设置默认编码
                    webSettings.setDefaultTextEncodingName("utf-8");
                    //不使用缓存
                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    //web资源初始化
                    wvContent.setWebViewClient(new WebViewClient(){
                        @Override
                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                            // Cancelling aborts the load whenever the page's certificate raises an
                            // SSL error.
                            handler.cancel();
                        }

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            DebugLogger.debug("Page开始  "+url+"   "+favicon);
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            DebugLogger.debug("Page结束  "+url);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // Returning true means the app handles the URL itself. The default
                            // return from the superclass is false, which lets the WebView load it.
                            boolean isRedirect = true;
                            WebView.HitTestResult raw = view.getHitTestResult();
                            // When the URL is non-empty and there is no hit-test result, the URL
                            // is loaded in this same WebView.
                            if (!TextUtils.isEmpty(url) && raw == null) {
                                view.loadUrl(url);
                            } else if (url.startsWith("tel:")) {
                                // A "tel:" link is handed to the system as an ACTION_VIEW intent,
                                // and this WebView does not load it.
                                Intent phoneAction = new Intent(
                                        Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(phoneAction);
                            } else {
                                isRedirect = super.shouldOverrideUrlLoading(view, url);
                            }
                            return isRedirect;
                        }
                    });
                    //web资源初始化 完成
                    //用于加载页面的进度
                    wvContent.setWebChromeClient(new WebChromeClient(){
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            super.onProgressChanged(view, newProgress);
                            DebugLogger.debug("ProgressChanged++  "+newProgress);
                            // At 100 the bar is hidden. Any other value shows the bar and updates
                            // its progress.
                            if (100 == newProgress) {
                                progressBar.setVisibility(View.GONE);
                            } else {
                                progressBar.setVisibility(View.VISIBLE);
                                progressBar.setProgress(newProgress);
                            }

                        }
                    });
                    //加载网页地址
                    wvContent.loadUrl(ServerIpStore.getInstance(KeChengActivity.this).getResourceUrl()+result.getDetail());
                    return false;
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wvContent != null)
        {
            // Loading blank content first stops the current page before its history is cleared.
            wvContent.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wvContent.clearHistory();
            ((ViewGroup) wvContent.getParent()).removeView(wvContent);
            // The view is detached from its parent above before destroy, because WebView must be
            // out of the view tree when destroyed. Nulling the field lets the guard skip a second
            // run.
            wvContent.destroy();
            wvContent = null;
        }
    }
}
