// Stand-in for the Xiaoe webcore SDK (embedded shop/course web pages): a plain WebView in the given parent loads the page; no Xiaoe shop behind it.
package com.xiaoe.shop.webcore.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.xiaoe.shop.webcore.core.bridge.JsBridgeListener;
import com.xiaoe.shop.webcore.core.bridge.JsCallbackResponse;

public class XiaoEWeb {
    /** Action type with which the page title is reported. */
    private static final int TITLE_ACTION = 4;
    private static String appId;
    private static String clientId;
    private static XEToken token;

    private final WebView webView;
    private JsBridgeListener jsBridgeListener;

    private XiaoEWeb(WebView webView) {
        this.webView = webView;
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (jsBridgeListener != null) {
                    jsBridgeListener.onJsInteract(TITLE_ACTION, new JsCallbackResponse(title));
                }
            }
        });
    }

    public static void init(Context context, String appId, String clientId, WebViewType type) {
        XiaoEWeb.appId = appId;
        XiaoEWeb.clientId = clientId;
    }

    public static void userLogout(Context context) {
        token = null;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public XiaoEWeb loadUrl(String url) {
        webView.loadUrl(url);
        return this;
    }

    public void sync(XEToken xeToken) {
        token = xeToken;
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void handlerBack() {
        webView.goBack();
    }

    public boolean handlerKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onDestroy() {
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.destroy();
    }

    public void setJsBridgeListener(JsBridgeListener listener) {
        jsBridgeListener = listener;
    }

    public enum WebViewType {
        X5
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultUI() {
            return this;
        }

        public Builder useDefaultTopIndicator(int color) {
            return this;
        }

        public XiaoEWeb buildWeb() {
            WebView webView = new WebView(activity);
            if (parent != null) {
                parent.addView(webView, layoutParams);
            }
            return new XiaoEWeb(webView);
        }
    }
}
