/*
 * Shows a sign-in or shop web page in a WebView and connects it to native Alipay and WeChat
 * payment. Each URL that reaches full load once triggers the page's pageInfo() script, and
 * WebValueCallback parses the JSON reply. Depending on that reply, the callback may ask for pay
 * parameters, start an Alipay task on a worker thread, or send a WeChat pay request. Both payment
 * results (mHandler for Alipay, WXPayResult for WeChat) set isPaying, put "-1" into orderId on
 * failure and go back a page. The reloaded page's next reply then reports orderId to
 * getOrderStatus. The title bar follows the page title, and back goes to the page's backList(),
 * then WebView history, then closes.
 */
package com.calritia.snailshop.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.event.WXPayResultEvent;
import com.calritia.snailshop.pay.PayResult;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashSet;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 签到界面
 */

public class SignWebActivity extends BaseNewActivity {
    @BindView(R.id.back_line)
    LinearLayout backLine;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rl_print_title)
    RelativeLayout rlPrintTitle;
    @BindView(R.id.sign_web)
    WebView signWeb;

    /**
     * True while the page was opened as a product detail; back then goes to the page's backList()
     * script, and changeTitle resets it once the shop page title appears.
     */
    private boolean isProductDetail;
    /**
     * URLs whose pageInfo() has already been requested, so each URL is queried once per full load;
     * reMoveUrl empties it before every goBack so the page returned to is queried again.
     */
    private HashSet<String> urlHistoryList;
    /**
     * Set when a payment result arrives; the next WebValueCallback reply reports orderId to
     * getOrderStatus and clears it.
     */
    private boolean isPaying;
    /**
     * Id taken from the page's latest JSON reply, or "-1" after a failed payment.
     */
    private String orderId;
    private IWXAPI api;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Receives WXPayResultEvent on the main thread; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        urlHistoryList = new HashSet<>();

        titleRight.setVisibility(View.INVISIBLE);
        // Settings and clients are applied before the first loadUrl so the first page uses them
        // too.
        configWebView();
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras with the start URL under "url".
        String url = bundle.getString("url");
        isProductDetail = bundle.getBoolean("isProductDetail", false);
        signWeb.loadUrl(url);
    }

    /**
     * 配置webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void configWebView() {
        CookieManager.getInstance().setAcceptThirdPartyCookies(signWeb, true);//允许
        signWeb.getSettings().setJavaScriptEnabled(true);
        signWeb.getSettings().setDatabaseEnabled(true); //数据库
        signWeb.getSettings().setAllowContentAccess(true);
        // The geolocation database lives in the app-private "database" directory.
        String databasePath = this.getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        signWeb.getSettings().setGeolocationDatabasePath(databasePath);
        signWeb.getSettings().setGeolocationEnabled(true);
        signWeb.getSettings().setDomStorageEnabled(true);

        signWeb.getSettings().setLoadWithOverviewMode(true);
        signWeb.getSettings().setLoadsImagesAutomatically(true);
        signWeb.getSettings().setUseWideViewPort(true);
        // Every load goes to the network and ignores the cache.
        signWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        signWeb.setWebViewClient(new WebViewClient() {

            // Every link opens in this same WebView; returning true tells the WebView the load is
            // already handled.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // The title is refreshed here as well as in onReceivedTitle, so either path
                // updates the bar.
                changeTitle(webView.getTitle());
                super.onPageFinished(webView, url);
            }
        });
        signWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                changeTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Uses the WebView's current URL, not a parameter: a page that reports 100 twice
                // calls pageInfo() only once until the set is cleared.
                if (newProgress == 100 && !urlHistoryList.contains(signWeb.getUrl())) {

                    urlHistoryList.add(signWeb.getUrl());
                    signWeb.evaluateJavascript("javascript:pageInfo()", new WebValueCallback());
                }
            }
        });
    }

    /**
     * 微信支付结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WXPayResult(WXPayResultEvent result) {
        // A non-zero code is a failure, so "-1" is what getOrderStatus later receives.
        if (result.code != 0) {
            orderId = "-1";
        }
        isPaying = true;
        // Clearing the set first makes the previous page repeat pageInfo(), whose reply carries
        // the status query.
        if (signWeb.canGoBack()) {
            reMoveUrl();
            signWeb.goBack();
        }
    }

    /**
     * Created on the thread that builds the activity, so Alipay results posted from payThread are
     * handled there; msg.obj holds the map from payV2.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            isPaying = true;
            if (signWeb.canGoBack()) {
                reMoveUrl();
                signWeb.goBack();
            }
            // 判断resultStatus 为9000则代表支付成功
            if (!TextUtils.equals(resultStatus, "9000")) {
                orderId = "-1";
            }
        }
    };

    /**
     * 切换标题
     */
    private void changeTitle(String title) {
        // Shows the title shortened by DefaultUtil.getMaxLengthText with limit 8, and hides the
        // right action until a known title re-enables it.
        titleCenter.setText(DefaultUtil.getMaxLengthText(title, 8));
        titleRight.setVisibility(View.INVISIBLE);
        // A null title is mapped to "" because switching on a null String throws
        // NullPointerException.
        switch (title == null ? "" : title) {
            case "蜗牛币":
                titleRight.setVisibility(View.VISIBLE);
                titleRight.setText("签到记录");
                break;
            case "商城":
                titleRight.setVisibility(View.VISIBLE);
                titleRight.setText("购买记录");
                // On the first shop page after a product-detail launch, history is wiped and the
                // flag cleared, so later back presses use WebView history or close instead of
                // backList().
                if (isProductDetail) {
                    isProductDetail = false;
                    signWeb.clearHistory();
                }
                break;
            default:
                titleRight.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @OnClick({R.id.back_line, R.id.title_center, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_line:
                // Back order: page script for product detail, then WebView history, then leave via
                // ActivityJump.isOpenAppHome.
                if (isProductDetail) {
                    signWeb.evaluateJavascript("javascript:backList()", new WebValueCallback());
                } else if (signWeb.canGoBack()) {
                    reMoveUrl();
                    signWeb.goBack();
                } else {
                    ActivityJump.isOpenAppHome(this);
                    finish();
                }
                break;
            case R.id.title_right:
                // Dispatches on the text changeTitle put there; any other text does nothing.
                switch (titleRight.getText().toString()) {
                    case "签到记录":
                        signWeb.loadUrl("javascript:goSignHistory()");
                        break;
                    case "购买记录":
                        signWeb.loadUrl("javascript:goHistory()");
                        break;
                }
                break;
        }
    }

    /**
     * 加载新url，移除之前存储的url记录
     */
    private void reMoveUrl() {
        if (urlHistoryList != null) {
            urlHistoryList.clear();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back button but returns true when handled; when closing, the home check runs
        // only with a non-empty token that is not "null", then the key still reaches super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isProductDetail) {
                signWeb.evaluateJavascript("javascript:backList()", new WebValueCallback());
                return true;
            } else if (signWeb.canGoBack()) {
                reMoveUrl();
                signWeb.goBack();
                return true;
            } else {
                if (!TextUtils.isEmpty(CustomApp.token) && !"null".equals(CustomApp.token)) {
                    ActivityJump.isOpenAppHome(this);
                }
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sign_web;
    }

    /**
     * Handles replies from pageInfo(), backList() and getPayKey(). evaluateJavascript returns the
     * value JSON-encoded, so Gson first unwraps it to a plain string, and JsUtils then parses that
     * into a JSONObject.
     */
    class WebValueCallback implements ValueCallback<String> {
        @Override
        public void onReceiveValue(String s) {
            Gson gson = new Gson();
            String gsonString = gson.fromJson(s, String.class);
            JSONObject jsobjectByJsString = JsUtils.getJsobjectByJsString(gsonString);

            String path = JsUtils.getValueByName("path", jsobjectByJsString);
            // A "pay" path asks for pay parameters; that reply returns to a new callback and
            // passes through this same logic.
            if (path != null && path.equals("pay")) {
                signWeb.evaluateJavascript("javascript:getPayKey()", new WebValueCallback());
            }

            // Runs before orderId is replaced below, so the id from the payment result is the one
            // reported.
            if (isPaying) {
                signWeb.loadUrl("javascript:getOrderStatus('" + orderId + "')");
                isPaying = false;
            }
            String payParams = JsUtils.getValueByName("key", jsobjectByJsString);
            // Overwritten by every reply, with whatever "id" it holds.
            orderId = JsUtils.getValueByName("id", jsobjectByJsString);
            JSONObject params = JsUtils.getJsobjectByJsString(payParams);
            // Only replies with a parseable "key" start payment: a non-empty alipay_body chooses
            // Alipay, otherwise wx_resp chooses WeChat.
            if (params != null) {
                final String appId = JsUtils.getValueByName("app_id", params);
                final String orderInfo = JsUtils.getValueByName("alipay_body", params);
                if (!TextUtils.isEmpty(orderInfo)) {
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(SignWebActivity.this);
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // payV2 blocks until the user finishes, so it runs on its own thread and hands
                    // its result to mHandler.
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    JSONObject params2 = JsUtils.getJsobjectByName("wx_resp", params);
                    // Without wx_resp there is nothing to pay, so the reply ends here.
                    if (params2 == null) {
                        return;
                    }
                    // The API is registered with the outer app_id, while each PayReq field comes
                    // from wx_resp; the outcome returns as a WXPayResultEvent.
                    api = WXAPIFactory.createWXAPI(SignWebActivity.this, appId);
                    api.registerApp(appId);
                    PayReq request = new PayReq();
                    request.appId = JsUtils.getValueByName("appid", params2);
                    request.partnerId = JsUtils.getValueByName("partnerid", params2);
                    request.prepayId = JsUtils.getValueByName("prepayid", params2);
                    request.packageValue = JsUtils.getValueByName("package", params2);
                    request.nonceStr = JsUtils.getValueByName("noncestr", params2);
                    request.timeStamp = JsUtils.getValueByName("timestamp", params2);
                    request.sign = JsUtils.getValueByName("sign", params2);
                    api.sendReq(request);
                }
            }
        }
    }
}
