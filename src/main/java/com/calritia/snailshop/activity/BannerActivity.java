/*
 * Loads the page named by the url extra into a WebView, keeps links opening in the same view, and
 * copies each page title into the header. The back key walks back through page history before
 * leaving, while the header's back image leaves at once.
 */
package com.calritia.snailshop.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calritia.snailshop.R;

/**
 * Shows the page whose address arrives in the "url" extra (banner pages, the login agreement).
 */
public class BannerActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView iv_banner_back;
    private TextView tv_banner_title;
    private WebView webView_banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        initView();
    }

    /**
     * The lint warning is silenced because JavaScript is switched on below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        iv_banner_back = (ImageView) findViewById(R.id.iv_banner_back);
        tv_banner_title = (TextView) findViewById(R.id.tv_banner_title);
        webView_banner = (WebView) findViewById(R.id.webView_banner);
        iv_banner_back.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        // Missing extras or a missing url leave url null, and the view then stays blank.
        String url = bundle == null ? null : bundle.getString("url");
        webView_banner.getSettings().setJavaScriptEnabled(true);
        // With overview mode also on, a page wider than the screen is zoomed out to fit.
        webView_banner.getSettings().setUseWideViewPort(true);
        webView_banner.getSettings().setLoadWithOverviewMode(true);
        webView_banner.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation loads in this same view, and returning true stops the default
                // handling. This url parameter hides the outer local.
                view.loadUrl(url);
                return true;
            }
        });
        webView_banner.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Runs for each page, so the header follows navigation.
                tv_banner_title.setText(title);
            }
        });
        if (url != null) {
            webView_banner.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_banner_back) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Goes back only when there is history; otherwise the default back action finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView_banner.canGoBack()) {
            webView_banner.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity is torn down, so it must not be used
        // afterwards.
        webView_banner.destroy();
        super.onDestroy();
    }
}
