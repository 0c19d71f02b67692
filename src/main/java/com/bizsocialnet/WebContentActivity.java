/*
 * Shows a web page inside the app in a WebView. onCreate reads three intent extras: the initial
 * title, whether the bottom bar is shown, and the URL to load. The title the page reports later
 * replaces the initial one. The bottom bar's back, forward and refresh buttons all go through
 * onClick to the WebView's own history calls. mWebView is assigned only in onCreate, and onClick
 * relies on it being set.
 */
package com.bizsocialnet;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 应用内网页
 */
public class WebContentActivity extends Activity implements View.OnClickListener {

    // ==================== Fields ====================
    private WebView mWebView;

    // ==================== Methods ====================
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would return null
        // without it.
        setContentView(R.layout.web_content);
        // 页面给出标题前显示传入的标题
        setTitle(getIntent().getStringExtra("extra_labelTitle"));

        mWebView = findViewById(R.id.web_view);
        // 链接在本页面内打开
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(final WebView view, final String title) {
                setTitle(title);
            }
        });

        // The extra defaults to false, so the bottom bar stays hidden unless the caller sets it to
        // true.
        final boolean showBottom = getIntent().getBooleanExtra("extra_botoom_view_show", false);
        findViewById(R.id.bottom_bar).setVisibility(showBottom ? View.VISIBLE : View.GONE);
        findViewById(R.id.button_back).setOnClickListener(this);
        findViewById(R.id.button_forward).setOnClickListener(this);
        findViewById(R.id.button_refresh).setOnClickListener(this);

        // Loading comes last, after both clients are attached, so the first page's title already
        // reaches onReceivedTitle.
        mWebView.loadUrl(getIntent().getStringExtra("extra_url"));
    }

    @Override
    public void onClick(final View v) {
        // Clicks from any other view match no branch and are ignored.
        final int id = v.getId();
        if (id == R.id.button_back) {
            mWebView.goBack();
        } else if (id == R.id.button_forward) {
            mWebView.goForward();
        } else if (id == R.id.button_refresh) {
            mWebView.reload();
        }
    }

}
