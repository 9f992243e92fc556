/*
 * Loads EXTRAS_URL into a WebView with JavaScript on. Setting a plain WebViewClient keeps link
 * navigation inside this view. The title view is always made visible. With a fixed title it is set
 * once from EXTRAS_TITLE; otherwise each title the page reports replaces it.
 */
package com.company.lepay.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.company.lepay.R;
import com.company.lepay.ui.base.BasicActivity;

/**
 * Shows a web page (an H5 function, an ad, an article, a help or protocol page). The title bar
 * shows EXTRAS_TITLE, or the page's own title when EXTRAS_IS_SHOW_TITLE is false.
 */
public class WebViewActivity extends BasicActivity {

    public static final String EXTRAS_TITLE = "EXTRAS_TITLE";
    public static final String EXTRAS_URL = "EXTRAS_URL";
    public static final String EXTRAS_IS_SHOW_TITLE = "EXTRAS_IS_SHOW_TITLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Defaults to true, so callers that pass only a title and a URL get the fixed title.
        final boolean showTitle = getIntent().getBooleanExtra(EXTRAS_IS_SHOW_TITLE, true);
        final TextView title = findViewById(R.id.tv_title_mid);
        title.setVisibility(View.VISIBLE);
        if (showTitle) {
            title.setText(getIntent().getStringExtra(EXTRAS_TITLE));
        }
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.back_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Any WebViewClient, even the default, keeps navigation in this view instead of handing
        // links to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // While the fixed title is in use, titles reported by the page are ignored.
                if (!showTitle) {
                    title.setText(pageTitle);
                }
            }
        });
        String url = getIntent().getStringExtra(EXTRAS_URL);
        // With no URL the page stays blank rather than loading null.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
