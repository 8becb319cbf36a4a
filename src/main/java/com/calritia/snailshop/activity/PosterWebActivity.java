/*
 * Loads a poster's edit page in a WebView with JavaScript on, and keeps followed links inside it.
 * When loading reaches 100 percent it calls the page's getTitle with the shop name, and the page
 * title fills the header. The show button calls the page's getData and passes the result, with the
 * view URL, to ScreenshotsActivity. Back moves through WebView history before closing the screen.
 */
package com.calritia.snailshop.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.socialize.utils.Log;

import org.json.JSONObject;

public class PosterWebActivity extends Activity implements View.OnClickListener {
    private ImageView iv_posterWeb_back;
    private TextView tv_posterWeb_title;
    private TextView tv_poster_show;
    private WebView webView_poster;
    /**
     * Edit page URL from the launching intent, loaded into the WebView.
     */
    private String url;
    /**
     * Preview URL, not loaded here but passed to ScreenshotsActivity together with the page data.
     */
    private String view_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.backgurangde);
        }
        setContentView(R.layout.activity_poster_web);
        initView();
        initEvent();
    }

    private void initEvent() {
        iv_posterWeb_back.setOnClickListener(this);
        tv_poster_show.setOnClickListener(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initView() {
        iv_posterWeb_back = (ImageView) findViewById(R.id.iv_posterWeb_back);
        tv_posterWeb_title = (TextView) findViewById(R.id.tv_posterWeb_title);
        tv_poster_show = (TextView) findViewById(R.id.tv_poster_show);
        webView_poster = (WebView) findViewById(R.id.webView_poster);
        //接收
        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras, since getExtras returns null without them. PosterActivity
        // supplies both keys.
        url = bundle.getString("url");
        view_url = bundle.getString("view_url");
        //加载
        webView_poster.loadUrl(url);
        webView_poster.getSettings().setJavaScriptEnabled(true);
        webView_poster.getSettings().setBuiltInZoomControls(true);//显示放大缩小按钮
        webView_poster.getSettings().setSupportZoom(true);
        webView_poster.getSettings().setUseWideViewPort(true);//自适应屏幕
        webView_poster.getSettings().setLoadWithOverviewMode(true);
        // Cached resources are used even when expired, and the network is used only when nothing
        // is cached.
        webView_poster.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView_poster.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);

                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webView_poster.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The header shows whatever title the page reports, updated on each title change.
                tv_posterWeb_title.setText(title);

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // String.valueOf turns a null shop name into "null" before quoting. Example: shop
                // name Tom's "Best" becomes "Tom's \"Best\"" inside the call.
                if (newProgress == 100) {
                    // the shop name is passed as an escaped string literal
                    webView_poster.loadUrl("javascript:getTitle(" + JSONObject.quote(String.valueOf(CustomApp.shopName)) + ")");
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Page alerts are only logged. confirm() closes the pending alert and returning
                // true shows no dialog, so page script continues.
                if (message != null) {
                    Log.i("TAG", "message" + message);
                } else {
                    Log.i("TAG", "message" + message);
                }
                result.confirm();
                return true;
            }
        });

    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @TargetApi(19)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_posterWeb_back:
                // The header back arrow acts like the hardware back key: it goes back in page
                // history first and closes the screen only when none is left.
                if (webView_poster.canGoBack()) {
                    webView_poster.goBack();
                    return;
                }
                finish();
                break;
            case R.id.tv_poster_show:
                // The callback gets the script result encoded as JSON, on the UI thread. Example:
                // if getData returns abc, value is "\"abc\"", and an undefined result gives
                // "null". This call needs API 19.
                webView_poster.evaluateJavascript("javascript:getData()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Intent intent = new Intent(PosterWebActivity.this, ScreenshotsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", view_url);
                        bundle.putString("value", value);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With history, the key only goes back. Without it, finish is called and the event
            // still reaches super.onKeyDown.
            if (webView_poster.canGoBack()) {
                webView_poster.goBack();
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
