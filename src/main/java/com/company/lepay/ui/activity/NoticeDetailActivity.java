/*
 * Shows one notice's detail page in a WebView. onCreate reads the int "type" and string "extra_id"
 * extras, and shows an error toast and finishes if either is unusable. Otherwise it sends one of
 * two detail requests, chosen by the type. The success callback sets up the WebView, installs
 * clients for SSL errors, link clicks and load progress, and loads the response's detail string as
 * a URL. onDestroy empties, detaches and destroys the WebView and nulls the field.
 */
package com.company.lepay.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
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
import com.company.lepay.model.api.ApiService;
import com.company.lepay.model.entity.Result;
import com.company.lepay.ui.helper.DebugLogger;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.listener.NavigateBackListener;
import com.company.lepay.util.CommonUtils;

import okhttp3.Headers;

import retrofit2.Call;

public class NoticeDetailActivity extends StatusBarActivity {
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    /**
     * Not private so the generated binding class can assign it; onDestroy also nulls it after
     * destroying the view.
     */
    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.pergress)
    protected ProgressBar progressBar;
    /**
     * Stays 0 when the intent has no extras; only 1111 and 2222 lead to a request, and any other
     * value closes the screen.
     */
    private int noticeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        ButterKnife.bind(this);
        // When extras are missing the type keeps its default of 0, and the check below finishes
        // the activity before that value is used.
        if (getIntent().getExtras() != null) {
            noticeType = getIntent().getExtras().getInt("type");
        }

        toolbar.setNavigationOnClickListener(new NavigateBackListener(this));

        if (getIntent().getExtras() == null) {
            ToastHelper.getInstance(this).show("跳转地址异常");
            NoticeDetailActivity.this.finish();
            return;
        }

        // A missing or empty id ends the screen with the same toast as missing extras, so no
        // request is sent.
        String noticeId = getIntent().getExtras().getString("extra_id");
        if (!CommonUtils.isNotEmpty(noticeId)) {
            ToastHelper.getInstance(this).show("跳转地址异常");
            NoticeDetailActivity.this.finish();
            return;
        }
        // Only types 1111 and 2222 pick a request; any other type closes the screen as a missing id
        // does.
        Call<Result<String>> noticeCall = null;
        if (noticeType == 1111) {
            noticeCall = ApiService.instance.getNoticeDetail(noticeId, noticeType);
        } else if (noticeType == 2222) {
            noticeCall = ApiService.instance.getOtherNoticeDetail(noticeId, noticeType);
        } else {
            ToastHelper.getInstance(this).show("跳转地址异常");
            NoticeDetailActivity.this.finish();
            return;
        }
        // The WebView is configured only once the request succeeds, so on a failed request it
        // stays blank with default settings.
        noticeCall.enqueue(new ApiCallback<Result<String>>(this) {
            @Override
            public boolean handleSuccess(int code, Headers response, Result<String> body) {
                WebSettings ws = wvContent.getSettings();
                // setMixedContentMode exists only from API 21; compatibility mode lets an HTTPS
                // page load some plain-HTTP content such as images.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
                ws.setBlockNetworkImage(false);
                // 设置支持javascript
                ws.setJavaScriptEnabled(true);
                ws.setUseWideViewPort(true);
                ws.setLoadWithOverviewMode(true);
                ws.setDefaultTextEncodingName("utf-8");
                // LOAD_NO_CACHE fetches the page from the network each time, so a notice changed
                // on the server shows its current text.
                ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
                wvContent.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // Cancelling stops the load on any certificate error, so such a page stays
                        // blank instead of being shown.
                        handler.cancel();
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        DebugLogger.debug("Page开始  " + url + "   " + favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        DebugLogger.debug("Page结束  " + url);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                        // A non-empty URL with no hit-test result is loaded inside this WebView; a
                        // tel: URL is handed to whichever app handles ACTION_VIEW for it; anything
                        // else gets the default handling.
                        WebView.HitTestResult hit_result = view.getHitTestResult();
                        if (!TextUtils.isEmpty(url) && hit_result == null) {
                            view.loadUrl(url);
                            return true;
                        } else if (url.startsWith("tel:")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                });
                wvContent.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        DebugLogger.debug("ProgressChanged++  " + newProgress);
                        // At 100 the bar is hidden; any lower value shows it again and sets its
                        // level, so a later load after a link click brings the bar back.
                        if (newProgress == 100) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(newProgress);
                        }
                    }
                });
                // The response's detail field is used directly as the page URL.
                wvContent.loadUrl(body.getDetail());
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wvContent != null) {
            // The current page is replaced with an empty document and history cleared before the
            // view is removed from its parent and destroyed. The field is then nulled, so the null
            // check skips all of this on a repeat call.
            wvContent.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wvContent.clearHistory();
            ((ViewGroup) wvContent.getParent()).removeView(wvContent);
            wvContent.destroy();
            wvContent = null;
        }
    }
}
