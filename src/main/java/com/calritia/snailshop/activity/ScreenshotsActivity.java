/*
 * Previews a poster in a WebView. init reads the url and value extras, enables JavaScript and DOM
 * storage, and loads the page; when loading finishes, the value is passed to the page's setData
 * function. onDestroy destroys the WebView before the base class tears down the activity.
 */
package com.calritia.snailshop.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.base.BaseNewActivity;

/**
 * Shows the poster's view page ("url") and hands it the data the edit page returned from
 * getData() ("value", still JSON-encoded) once the page has loaded.
 */
public class ScreenshotsActivity extends BaseNewActivity {
    private WebView mWebView;
    private String mUrl;
    private String mValue;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_screenshots;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mUrl = bundle.getString("url");
            mValue = bundle.getString("value");
        }
        ((TextView) findViewById(R.id.title_name)).setText("海报预览");
        findViewById(R.id.title_left).setOnClickListener(v -> finish());
        mWebView = findViewById(R.id.web_screenshots);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!TextUtils.isEmpty(mValue)) {
                    // mValue is spliced in unquoted, so it runs as a JavaScript expression, for
                    // example an object literal. An empty or missing value skips the call. The
                    // call repeats on every page load this client sees.
                    view.evaluateJavascript("javascript:setData(" + mValue + ")", null);
                }
            }
        });
        // Without a url nothing is loaded here, so setData is not called.
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Releases the WebView's resources while the activity is still alive, before
            // super.onDestroy.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
