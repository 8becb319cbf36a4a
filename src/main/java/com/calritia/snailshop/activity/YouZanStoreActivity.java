/*
 * Shows a web page under a title bar. initView reads the url and name extras, enables JavaScript
 * and loads the page. The back arrow finishes at once, while onKeyDown first steps back through
 * the WebView's own history and lets the key finish the activity only when no earlier page
 * remains.
 */
package com.calritia.snailshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.snailshop.R;

/**
 * Hosts a store page. Expects the "url" (page to open) and "name" (title) extras put by
 * BagActivity.
 */
public class YouZanStoreActivity extends Activity implements View.OnClickListener {
    private ImageView iv_youZanStore_back;
    private TextView tv_youZanStore_title;
    private WebView webView_youZanStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_zan_store);
        initView();
        // Set after initView because the field is assigned there; before that it is still null.
        iv_youZanStore_back.setOnClickListener(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        iv_youZanStore_back = (ImageView) findViewById(R.id.iv_youZanStore_back);
        tv_youZanStore_title = (TextView) findViewById(R.id.tv_youZanStore_title);
        webView_youZanStore = (WebView) findViewById(R.id.webView_youZanStore);
        Bundle bundle = getIntent().getExtras();
        // A null bundle gives no url and an empty title. A bundle without "name" passes null to
        // setText.
        String url = bundle == null ? null : bundle.getString("url");
        tv_youZanStore_title.setText(bundle == null ? "" : bundle.getString("name"));
        webView_youZanStore.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page instead of an outside browser.
        webView_youZanStore.setWebViewClient(new WebViewClient());
        // With no url nothing loads and canGoBack stays false, so the first back press closes the
        // screen.
        if (url != null) {
            webView_youZanStore.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_youZanStore_back) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the store's history first; with none left the screen finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView_youZanStore.canGoBack()) {
            webView_youZanStore.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
