/*
 * Hosts a web page in an X5 WebView and connects it to native features: payment, WeChat login and
 * sharing, address picking, image saving, back handling and title-bar styling. The intent extras
 * decide the mode: the given URL is loaded directly, or, for any type other than TYPE_URL, the
 * jump page is loaded and, once fully loaded, is handed the token and target URL through
 * saveToken. The page calls native code through JsHook, registered as "jsObj". Native results come
 * back through onActivityResult, EventBus payment and auth events, share callbacks and a local
 * refresh broadcast, and each is answered by running a JavaScript function in the page. Payment
 * state is shared in mIsPaying and mOrderId, and WebValueCallback drives the payment flow by
 * polling pageInfo after each completed load.
 */
package com.calritia.snailshop.view.activity;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.bean.ShopAddressBean;
import com.calritia.snailshop.bean.WebNavSettingEntity;
import com.calritia.snailshop.bean.WebShareBean;
import com.calritia.snailshop.dataBean.BannerBean;
import com.calritia.snailshop.dataBean.LaunchMiniProgramEntity;
import com.calritia.snailshop.databinding.ActivityTxwebBinding;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.event.WXEntryResultEvent;
import com.calritia.snailshop.event.WXPayResultEvent;
import com.calritia.snailshop.pay.PayResult;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.ClipUtls;
import com.calritia.snailshop.utils.DebugTips;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.FileUtils;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.UMShareUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hjq.gson.factory.GsonFactory;
import com.idlefish.flutterboost.FlutterBoost;
import com.snail.common.utils.DialogHelper;
import com.snail.common.utils.GlideApp;
import com.snail.common.utils.NumberUtil;
import com.snail.link.base.AppActivity;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.util.AnalysisHelper;
import com.snail.shop.common.util.LoginHelper;
import com.snail.shop.common.util.UserHelper;
import com.snail.shop.componets.app.SchemeJump;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements UMShareListener so that share results started from JsHook are passed back to the page
 * as shareSuccess(1) or shareSuccess(0).
 */
public class TXWebActivity extends AppActivity<NullViewModel, ActivityTxwebBinding> implements UMShareListener {
    /**
     * TYPE_URL loads mUrl as given. Any other type loads the jump page instead and runs redirect()
     * on every page that reaches full progress.
     */
    public static final int TYPE_URL = 0;
    public static final int TYPE_TOOL = 1;

    public static final String TYPE = "WEB_TYPE";
    /**
     * Request code for the image chooser. onActivityResult tells it apart from REQ_ADDRESS (1), so
     * the two values must stay distinct.
     */
    private static final int FILECHOOSER_RESULTCODE = 0;
    public final int REQ_ADDRESS = 1;

    public static final String TITLE = "WEB_TITLE";
    public static final String URL = "WEB_URL";
    public static final String EXTRA_SHOW_TITLE = "WEB_IS_SHOW_TITLE";

    private boolean isShowTitle = true;
    private String mUrl = "";
    private String mTitle = "";
    private int mType = TYPE_URL;

    private View mCustomView;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Set once saveToken has been sent. After that, each full load polls pageInfo instead, and
     * returning to the jump page closes the screen.
     */
    private boolean mIsJump = false;

    /**
     * Read from the "isOpenHome" extra. When set, leaving the first history entry also opens the
     * app home for a logged-in user.
     */
    private boolean mIsFromSplash = false;
    /**
     * Counts consecutive empty pageInfo answers; it goes back to 0 as soon as an answer is
     * processed.
     */
    private int mJsTryCount;
    private final HashSet<String> mHistoryUrls = new HashSet<>();
    private JsHook mJsHook;

    private BannerBean mBannerBean;
    private IWXAPI mWxApi;
    /**
     * Holds the "id" from the latest processed answer, or "-1" after a failed or cancelled
     * payment. This value is what getOrderStatus receives.
     */
    private String mOrderId;

    /**
     * Raised by both payment result paths and cleared by the next processed pageInfo answer, which
     * then asks the page for the order status.
     */
    private boolean mIsPaying;
    /**
     * Caps the pageInfo retries. At 100 ms per retry, processing goes ahead after about one second
     * at most.
     */
    private final int MAX_TAY_COUNT = 10;

    /**
     * Changed by the page through backEnabled. While false, the back key is consumed and does
     * nothing.
     */
    private boolean isEnabledBack = true;

    /**
     * Prepares the window before handing back the layout: translucent pixel format, hardware
     * acceleration, and a keyboard that starts hidden and resizes the window.
     */
    @Override
    protected int layoutId() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return R.layout.activity_txweb;
    }

    /**
     * The X5 WebView cache is cleared every time the screen opens. initView must run before
     * initWeb, because initWeb reads mType and mUrl from the extras.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        QbSdk.clearAllWebViewCache(this, true);
        initBroadcast();
        initView();
        initWeb();
    }

    /**
     * Lets other screens ask the current page to reload through a local broadcast, which mReceiver
     * handles. The receiver is unregistered in onDestroy.
     */
    private void initBroadcast() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("com.snail.shop.INTENT_UU_REFRESH_WEB");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, mIntentFilter);
    }

    private void initView() {
        // With no extras bundle, the defaults stay in place: title shown, empty title, TYPE_URL.
        mIsFromSplash = getIntent().getBooleanExtra("isOpenHome", false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isShowTitle = bundle.getBoolean(EXTRA_SHOW_TITLE, true);
            mUrl = bundle.getString(URL);
            mTitle = bundle.getString(TITLE, "");
            mType = bundle.getInt(TYPE, TYPE_URL);
            mBannerBean = bundle.getParcelable("banner_bean");
        }

        // The title is limited to one line of 10 ems, with an ellipsis at the end.
        findViewById(R.id.title_tx_web).setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        mBinding.titleTxWeb.titleName.setMaxEms(10);
        mBinding.titleTxWeb.titleName.setMaxLines(1);
        mBinding.titleTxWeb.titleName.setEllipsize(TextUtils.TruncateAt.END);
        mBinding.titleTxWeb.titleName.setText(mTitle);
        mBinding.titleTxWeb.titleRightImg.setImageResource(R.drawable.message_cancel);
        mBinding.titleTxWeb.titleRightImg.setVisibility(View.VISIBLE);
        setTitleBarColor("#F7F7F8");

        // The bottom button appears only when the banner names a target page other than "none".
        // Its click is handled by bottomButtonAction.
        if (mBannerBean != null && !TextUtils.isEmpty(mBannerBean.getButton_page_name())
                && !TextUtils.equals("none", mBannerBean.getButton_page_name())) {
            mBinding.btnWeb.setVisibility(View.VISIBLE);
            mBinding.btnWeb.setText(mBannerBean.getButton_title());
        }
    }

    /**
     * Loading starts before the "jsObj" bridge is attached and before the chrome client is set in
     * initEvent.
     */
    private void initWeb() {
        if (mType == TYPE_TOOL) {
            initInnerLink();
        } else {
            mBinding.x5Web.loadUrl(mUrl);
        }
        mJsHook = new JsHook(this);
        mBinding.x5Web.setVerticalScrollBarEnabled(false);
        mBinding.x5Web.addJavascriptInterface(mJsHook, "jsObj");
        AnalysisHelper.with(this).bindX5Web(mBinding.x5Web);
        initEvent();
    }

    /**
     * 内部链接
     */
    private void initInnerLink() {
        // Appends the session query to mUrl. For example, "page" with no "?" becomes
        // "page?shop_id=S&store_id=T&token=K&v=<current millis>", while "page?a=1" gets "&" as the
        // separator instead.
        if (!TextUtils.isEmpty(mUrl)) {
            final String join = mUrl.contains("?") ? "&" : "?";
            Integer storeId = CustomApp.storeId;
            Long currentTime = System.currentTimeMillis();
            mUrl = String.format("%s%sshop_id=%s&store_id=%s&token=%s&v=%s", mUrl, join, CustomApp.shopId, storeId, CustomApp.token, currentTime);
        }
        // The jump page is what gets loaded here; the extended mUrl reaches the page later, as the
        // second argument of saveToken in redirect().
        mBinding.x5Web.loadUrl(CustomApp.mJumpUrl);
    }

    private void initEvent() {
        // The left title button follows the same history-aware path as the back key, while the
        // right one closes the screen at once.
        mBinding.titleTxWeb.titleLeft.setOnClickListener(v -> backWith());
        mBinding.titleTxWeb.titleRightImg.setOnClickListener(v -> finish());
        mBinding.btnWeb.setOnClickListener(v -> bottomButtonAction());
        mBinding.x5Web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                mCustomView = view;
                mCustomView.setVisibility(View.VISIBLE);
                mCustomViewCallback = callback;
                mBinding.flVideo.addView(mCustomView);
                mBinding.flVideo.setVisibility(View.VISIBLE);
                mBinding.flVideo.bringToFront();
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (mCustomView == null) {
                    return;
                }
                mCustomView.setVisibility(View.GONE);
                mBinding.flVideo.removeView(mCustomView);
                mCustomView = null;
                mBinding.flVideo.setVisibility(View.GONE);
                try {
                    mCustomViewCallback.onCustomViewHidden();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Once saveToken has been sent, landing back on the jump URL (for example by going
                // back past the target page) closes the screen. Any other page's title goes into
                // the title bar.
                if (!TextUtils.isEmpty(CustomApp.mJumpUrl) && CustomApp.mJumpUrl.equals(view.getUrl())) {
                    if (mIsJump) {
                        finish();
                    }
                } else {
                    changeTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Runs only for types other than TYPE_URL, and only when loading completes. A page
                // that reaches 100 more than once triggers redirect each time.
                if (mType != TYPE_URL && newProgress == 100) {
                    redirect();
                }
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                TXWebActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                TXWebActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
                return true;
            }
        });

    }

    /**
     * The first call gives the jump page the token, the target URL and the client version through
     * saveToken. Every later call asks the page for pageInfo, and WebValueCallback handles the
     * answer.
     */
    private void redirect() {
        if (!mIsJump) {
            mIsJump = true;
            String url = mUrl;
            String format = String.format("javascript:saveToken('%s', '%s', '%s')", CustomApp.token, url, CustomApp.Client_Version);
            mBinding.x5Web.loadUrl(format);
        } else {
            mBinding.x5Web.evaluateJavascript("javascript:pageInfo()", new TXWebActivity.WebValueCallback());
        }
    }


    private void changeTitle(String title) {
        // Marks the page as failed in mIsError when its title contains "404", "500" or "Error".
        mIsError = title.contains("404") || title.contains("500") || title.contains("Error");
        mBinding.titleTxWeb.titleName.setText(DefaultUtil.getString(title, ""));
    }

    private boolean mIsError;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WXPayResult(WXPayResultEvent event) {
        if (event.code != 0) {
            mOrderId = "-1";
        } else {
            EventBus.getDefault().post(new EventTags.HomeUserRefresh());
        }
        mIsPaying = true;
        if (mBinding.x5Web.canGoBack()) {
            reMoveUrl();
            mBinding.x5Web.goBack();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(WXEntryResultEvent event) {
        // Only a WeChat login response is handled: its code and the app id are passed to the
        // page's wxAuthSuccess.
        if (event.resp instanceof SendAuth.Resp) {
            String code = ((SendAuth.Resp) event.resp).code;
            mBinding.x5Web.evaluateJavascript(String.format("javascript:wxAuthSuccess('%s', '%s')", code, "YOUR_WX_APP_ID"), new WebValueCallback());
        }
    }

    /**
     * 删除url
     */
    private void reMoveUrl() {
        // Empties the set of visited URLs before the payment path steps back in history.
        if (mHistoryUrls != null) {
            mHistoryUrls.clear();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed, so the activity never handles it by default. When the
        // page has disabled back, the press is ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isEnabledBack){
                backWith();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backWith() {
        // An order page always closes the screen instead of going back in history.
        if (mBinding.x5Web.getUrl() != null) {
            if (mBinding.x5Web.getUrl().contains("/delivery/pages/order.html")) {
                finish();
                return;
            }
        }
        if (mBinding.x5Web.canGoBack()) {
            mBinding.x5Web.goBack();
        } else {
            // At the start of history, a screen opened from the splash first opens the app home
            // when a token is present and not "0", then closes.
            if (mIsFromSplash) {
                if (!TextUtils.isEmpty(CustomApp.token) && !"0".equals(CustomApp.token)) {
                    ActivityJump.isOpenAppHome(this);
                }
                finish();
            } else {
                finish();
            }
        }
    }

    private void payFromAlipay(final String body) {
        // payV2 blocks until Alipay returns, so it runs on a new thread. Its result map travels in
        // a Message to the main thread, where the page is updated.
        Observable.<Message>create(emitter -> {
            PayTask alipay = new PayTask(TXWebActivity.this);
            Map<String, String> result = alipay.payV2(body, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            emitter.onNext(msg);
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Message>(this) {
                    @Override
                    public void onNextWithCatchError(Message message) {
                        super.onNextWithCatchError(message);
                        PayResult result = new PayResult((Map<String, String>) message.obj);
                        String resultStatus = result.getResultStatus();
                        // Same follow-up as WXPayResult: mark paying and step back, so the next
                        // pageInfo answer triggers getOrderStatus with mOrderId.
                        mIsPaying = true;
                        if (mBinding.x5Web.canGoBack()) {
                            reMoveUrl();
                            mBinding.x5Web.goBack();
                        }
                        // 判断resultStatus 为9000则代表支付成功
                        if (!TextUtils.equals(resultStatus, "9000")) {
                            mOrderId = "-1";
                        } else {
                            EventBus.getDefault().post(new EventTags.HomeUserRefresh());
                        }
                    }
                });
    }

    /**
     * Builds a WeChat PayReq from the "wx_resp" object inside the order JSON, mapping each of its
     * lowercase keys to the matching field. Nothing is sent if that object is absent.
     */
    private void payFromWx(JSONObject jsonObject, String appid) {
        JSONObject wxResponse = JsUtils.getJsobjectByName("wx_resp", jsonObject);
        if (wxResponse == null) return;
        // The API is created and registered with the app id given by the order, not a fixed one.
        // The payment result arrives later as a WXPayResultEvent.
        mWxApi = WXAPIFactory.createWXAPI(this, appid);
        mWxApi.registerApp(appid);
        PayReq request = new PayReq();
        request.appId = JsUtils.getValueByName("appid", wxResponse);
        request.partnerId = JsUtils.getValueByName("partnerid", wxResponse);
        request.prepayId = JsUtils.getValueByName("prepayid", wxResponse);
        request.packageValue = JsUtils.getValueByName("package", wxResponse);
        request.nonceStr = JsUtils.getValueByName("noncestr", wxResponse);
        request.timeStamp = JsUtils.getValueByName("timestamp", wxResponse);
        request.sign = JsUtils.getValueByName("sign", wxResponse);
        mWxApi.sendReq(request);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        ToastUtils.showSingleToast("正在打开微信");
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtils.showSingleToast("分享成功");
        mBinding.x5Web.evaluateJavascript("javascript:shareSuccess(1)", new WebValueCallback());
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtils.showSingleToast("分享失败");
        mBinding.x5Web.evaluateJavascript("javascript:shareSuccess(0)", new WebValueCallback());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtils.showSingleToast("分享取消了");
    }

    @Override
    protected void onDestroy() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
            mBinding.x5Web.destroy();
            mJsHook.destroy();
            FlutterBoost.instance().sendEventToFlutter("snail_close_web_notice", new HashMap<>());
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // A result with no waiting callback is dropped.
            if (null == mUploadMessage && null == mUploadCallbackAboveL) {
                return;
            }
            // A cancelled or empty result is passed as null, so the waiting callback is still
            // answered.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // When both callbacks exist, the newer array callback wins. Each callback is cleared
            // after one answer so it cannot receive a later result.
            if (null != mUploadCallbackAboveL) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (null != mUploadMessage) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        } else if (requestCode == REQ_ADDRESS) {
            // The chosen address goes to the page as a JSON object argument to getUUShopAddress.
            // The "address" field joins province, city, district and street with no separator, for
            // example "A" + "B" + "C" + "D" gives "ABCD".
            if (intent != null && intent.getExtras() != null) {
                ShopAddressBean shopAddressBean = intent.getExtras().getParcelable("address");
                if (shopAddressBean != null) {
                    JsonObject addressJSON = new JsonObject();
                    addressJSON.addProperty("id", shopAddressBean.getId());
                    addressJSON.addProperty("name", shopAddressBean.getName());
                    addressJSON.addProperty("phone", shopAddressBean.getPhone());
                    addressJSON.addProperty("address",DefaultUtil.getString(shopAddressBean.getProvince())+ DefaultUtil.getString(shopAddressBean.getCity()) + DefaultUtil.getString(shopAddressBean.getDistrict())+DefaultUtil.getString(shopAddressBean.getAddress()));

                    mBinding.x5Web.loadUrl("javascript:getUUShopAddress(" + addressJSON.toString() + ")");
                }
            }
        }
    }


    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Answers the array callback: null on cancel, otherwise the picked URIs.
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            // When the intent carries a single data URI, it replaces any list built from the clip
            // data.
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    /**
     * Routes the bottom button click by the banner's page name. Known names open links, shops,
     * WeChat or Douyin, and any other name goes through ActivityJump.pushJump.
     */
    private void bottomButtonAction() {
        if (mBannerBean == null) return;
        DebugTips.d("button_page_name", mBannerBean.getButton_page_name());
        switch (mBannerBean.getButton_page_name()) {
            case "inner_link_notice":
                ActivityJump.jumpUrl(this, mBannerBean.getButton_out_id(), false);
                break;
            case "outer_link_notice":
                ActivityJump.jumpUrl(this, mBannerBean.getButton_out_id(), true);
                break;
            case "jingdong_product":
                SchemeJump.INSTANCE.toJingDongProduct(this, mBannerBean.getButton_out_id());
                break;
            case "taobao_product":
                SchemeJump.INSTANCE.toTaoBaoProduct(this, mBannerBean.getButton_out_id());
                break;
            case "copy_to_weixin":
                ClipUtls.putTextIntoClip(this, mBannerBean.getButton_out_id());
                showMessage("微信号复制成功");
                SchemeJump.INSTANCE.toWeChatApp(this);
                break;
            case "none":
                break;
            case "douyin_video":
                SchemeJump.INSTANCE.toDouYinVideo(this, mBannerBean.getButton_out_id());
                break;
            default:
                try {
                    String id;
                    // An empty out id is replaced with "0" and written back to the banner before
                    // being converted to an int. Any exception in this branch is only logged.
                    if (TextUtils.isEmpty(mBannerBean.getButton_out_id())) {
                        id = "0";
                        mBannerBean.setButton_out_id(id);
                    }
                    Bundle bundle = new Bundle();

                    if (!TextUtils.isEmpty(mBannerBean.getButton_url())) {
                        bundle.putString("url", mBannerBean.getButton_url());
                    }

                    ActivityJump.pushJump(this, mBannerBean.getButton_page_name(), NumberUtil.convertToInt(mBannerBean.getButton_out_id()), bundle, false);
                } catch (Exception e) {
                    DebugTips.e("web跳转", e.getMessage());
                }
                break;
        }
    }


    /**
     * Called from the JS bridge, so the change is posted to the UI thread. Disabling hides both
     * title buttons and makes the back key do nothing.
     */
    public void backEnabled(boolean enabled) {
        runOnUiThread(() -> {
            isEnabledBack =enabled;
            if (enabled){
                mBinding.titleTxWeb.titleRightImg.setVisibility(View.VISIBLE);
                mBinding.titleTxWeb.titleLeft.setVisibility(View.VISIBLE);
            }else {
                mBinding.titleTxWeb.titleRightImg.setVisibility(View.GONE);
                mBinding.titleTxWeb.titleLeft.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Applies the page's navigation settings on the UI thread. Hiding the nav also goes full
     * screen without status bars; showing it restores the status bar. Colors and size are applied
     * only when given, and the size is taken in dp.
     */
    public void navSetting(WebNavSettingEntity entity) {
        if (entity == null) return;
        runOnUiThread(() -> {
            if (entity.getHideNav()) {
                mBinding.titleTxWeb.rlIncludeTitle.setVisibility(View.GONE);
                fullScreenNoStatusBars();
            } else {
                mBinding.titleTxWeb.rlIncludeTitle.setVisibility(View.VISIBLE);
                initStatusBar();
            }
            if (!TextUtils.isEmpty(entity.getBgColor())){
                setTitleBarColor(entity.getBgColor());
            }
            if (!TextUtils.isEmpty(entity.getTitleColor())){
                mBinding.titleTxWeb.titleName.setTextColor(Color.parseColor(entity.getTitleColor()));
            }
            if (!TextUtils.isEmpty(entity.getTitleSize())){
                mBinding.titleTxWeb.titleName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, NumberUtil.convertToInt(entity.getTitleSize()));
            }
        });
    }
    /**
     * Chooses light or dark status-bar icons from the color's luma (0.299 R + 0.587 G + 0.114 B).
     * For the default #F7F7F8 this is 73.85 + 144.99 + 28.27 = 247 after truncation, which is at
     * least 192, so the bar is set to light mode and the icons are tinted black.
     */
    private void setTitleBarColor(String colorString) {
        int color = Color.parseColor(colorString);
        int baseColor = (int) (Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114);
        StatusBarUtil.setColor(this, color, 0);
        if (baseColor >= 192) {
            StatusBarUtil.setLightMode(this);
        }else {
            StatusBarUtil.setDarkMode(this);

        }
        mBinding.titleTxWeb.rlIncludeTitle.setBackgroundColor(color);
        @ColorInt int tintColor ;

        // The same threshold picks the tint of the back and close icons: black on light bars,
        // white on dark ones.
        if (baseColor >= 192){
            tintColor= ContextCompat.getColor(this,R.color.black);
        }else {
            tintColor= ContextCompat.getColor(this,R.color.white);
        }
        DrawableCompat.setTint(mBinding.titleTxWeb.ivTitleBack.getDrawable(),tintColor);
        DrawableCompat.setTint(mBinding.titleTxWeb.titleRightImg.getDrawable(),tintColor);
    }

    /**
     * Handles the pageInfo and getPayKey answers. An empty or "null" answer retries pageInfo after
     * 100 ms, up to MAX_TAY_COUNT times. Once an answer is processed, it may start the pay flow,
     * report the order status, or start Alipay or WeChat payment.
     */
    private class WebValueCallback implements ValueCallback<String> {
        @Override
        public void onReceiveValue(String value) {
            if ((!TextUtils.isEmpty(value) && !"null".equals(value)) || mJsTryCount >= MAX_TAY_COUNT) {
                mJsTryCount = 0;
                // The callback value arrives JSON-encoded, so Gson first unwraps the string
                // literal before its contents are parsed as an object.
                JSONObject jsonObject = JsUtils.getJsobjectByJsString(new Gson().fromJson(value, String.class));
                String path = JsUtils.getValueByName("path", jsonObject);
                // A pageInfo answer whose path is "pay" asks the page for the payment key. That
                // answer comes back through this same callback.
                if (path != null && path.equals("pay")) {
                    mBinding.x5Web.evaluateJavascript("javascript:getPayKey()", new WebValueCallback());
                }
                // This must run before mOrderId is overwritten below, so the status query uses the
                // id from the earlier getPayKey answer, or "-1" after a failure.
                if (mIsPaying) {
                   mBinding.x5Web.loadUrl("javascript:getOrderStatus('" + mOrderId + "')");
                    mIsPaying = false;
                }
                // A getPayKey answer carries "key", an encoded JSON string with the order details,
                // together with the order "id".
                JSONObject orderJs = JsUtils.getJsobjectByJsString(JsUtils.getValueByName("key", jsonObject));
                mOrderId = JsUtils.getValueByName("id", jsonObject);
                if (orderJs != null) {
                    String appId = JsUtils.getValueByName("app_id", orderJs);
                    String alipay_body = JsUtils.getValueByName("alipay_body", orderJs);
                    // A non-empty "alipay_body" selects Alipay. Otherwise the order is treated as
                    // a WeChat payment.
                    if (!TextUtils.isEmpty(alipay_body)) {
                        payFromAlipay(alipay_body);
                    } else {
                        payFromWx(orderJs, appId);
                    }

                }
            } else {
                // 页面信息尚未就绪，稍后重试
                mJsTryCount++;
                // The retry waits 100 ms and then runs pageInfo again on the main thread, with a
                // new callback instance that shares the activity's mJsTryCount.
                Observable.just(0).delay(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<Integer>() {
                    @Override
                    public void onNextWithCatchError(Integer integer) {
                        super.onNextWithCatchError(integer);
                        mBinding.x5Web.evaluateJavascript("javascript:pageInfo()", new WebValueCallback());
                    }
                });
            }
        }
    }

    /**
     * 内部类
     */
    private static class JsHook {
        private Gson mGson;
        private final TXWebActivity activity;
        private final LoginHelper mLoginHelper;

        /**
         * 构造函数
         *
         * @param activity 对象
         */
        JsHook(TXWebActivity activity) {
            this.activity = activity;
            // The LoginHelper is bound to the activity and released in destroy(), which onDestroy
            // calls.
            mLoginHelper = new LoginHelper(this.activity);
        }

        /**
         * Fetches the shared Gson instance on first use and keeps it.
         */
        private Gson getGson() {
            if (null == mGson)
                mGson = GsonFactory.getSingletonGson();
            return mGson;
        }

        @JavascriptInterface
        public void webClose() {
            EventBus.getDefault().post(new EventTags.HomeUserRefresh());
            activity.finish();
        }


        @JavascriptInterface
        public void callPhone(String num) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + num);
            intent.setData(data);
            activity.startActivity(intent);
        }

        @JavascriptInterface
        public void openUrl(String url) {
            // Loading has to happen on the UI thread, so the call is posted there.
            activity.runOnUiThread(() -> activity.mBinding.x5Web.loadUrl(url));
        }

        @JavascriptInterface
        public void toChainSuccess() {
            EventBus.getDefault().post(new EventTags.HomeUserRefresh());
            ActivityJump.toActivity(activity, ChainOpenSuccessActivity.class);
            activity.finish();
        }

        @JavascriptInterface
        public void shareImageToWechat(String path) {
            UMShareUtil.create(activity).addCallBack(activity).shareImage(path);
        }

        @JavascriptInterface
        public void shareImage2WechatType(String json) {
            WebShareBean shareBean = getGson().fromJson(json, WebShareBean.class);
            if (shareBean == null) return;
            boolean isOpenPanel = shareBean.getType() == 0 || shareBean.ismIsOpenPanel();
            UMShareUtil.create(activity).isOpenPanel(isOpenPanel).shareType(shareBean.getType()).addCallBack(activity).shareImage(shareBean.getImage_url());
        }

        @JavascriptInterface
        public String getPlatformCV() {
            return CustomApp.Client_Version;
        }

        @JavascriptInterface
        public String getToken() {
            return isOwnPage() ? CustomApp.token : "";
        }

        /**
         * True when the page shown is the app's own: it is on the jump page's host, or the screen
         * was opened for an inner link and the page is on that link's host.
         */
        private boolean isOwnPage() {
            // The current URL can only be read on the UI thread, so the read is posted there and
            // this bridge thread waits for it. Any failure, including an unparsable URL, counts as
            // not own.
            FutureTask<String> page = new FutureTask<>(() -> activity.mBinding.x5Web.getUrl());
            activity.runOnUiThread(page);
            try {
                String host = Uri.parse(page.get()).getHost();
                return host != null && (host.equals(Uri.parse(CustomApp.mJumpUrl).getHost())
                        || activity.mType == TYPE_TOOL && host.equals(Uri.parse(activity.mUrl).getHost()));
            } catch (Exception e) {
                return false;
            }
        }

        @JavascriptInterface
        public void jump(String jsonBeans) {
            // Only pages accepted by isOwnPage may trigger native navigation. The bean's page
            // name, out id and url are passed to pushJump.
            if (!isOwnPage()) return;
            BannerBean bannerBean = getGson().fromJson(jsonBeans, BannerBean.class);
            if (bannerBean == null) return;
            Bundle bundle = new Bundle();
            bundle.putString("url", bannerBean.getUrl());
            ActivityJump.pushJump(activity, bannerBean.getPage_name(), bannerBean.getOut_id(), bundle, false);
        }

        @JavascriptInterface
        public void toUUShopAddress() {
            // The picked address comes back through onActivityResult under REQ_ADDRESS.
            Intent intent = new Intent(activity, SingleAddressActivity.class);
            activity.startActivityForResult(intent, activity.REQ_ADDRESS);
        }


        //禁用返回
        @JavascriptInterface
        public void backEnabled(String isEnable) {
            // Only the string "1" enables back; any other value disables it.
            activity.backEnabled("1".equals(isEnable));
        }

        //微信授权登录
        @JavascriptInterface
        public void wxAuth() {
            // A WeChat login response is passed back to the page by refresh(WXEntryResultEvent).
            mLoginHelper.loginByWx();
        }

        //跳转小程序
        @JavascriptInterface
        public void launchMiniProgram(String jsonBeans) {
            // Opens the mini program named in the JSON. A needClose of 1 also closes this screen.
            // Parse or launch errors are only printed.
            try {
                LaunchMiniProgramEntity entity = getGson().fromJson(jsonBeans, LaunchMiniProgramEntity.class);
                mLoginHelper.launchMiniProgram(entity.getUserName(), entity.getPath());
                if (entity.isNeedClose() == 1) {
                    activity.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void skipToHome() {
            AnalysisHelper.with(activity).click("register_click", "进入APP");
            UserHelper.INSTANCE.joinShopToHome(activity);
        }

        @JavascriptInterface
        public void saveImage(String url) {
            beginLoadImg(url);
        }

        //显示loading
        @JavascriptInterface
        public void showLoading(String title) {
            // A null title shows the dialog with an empty message.
            DialogHelper.showProgressDialog(activity, DefaultUtil.getString(title, ""));
        }

        //隐藏loading
        @JavascriptInterface
        public void dismissLoading() {
            DialogHelper.dismissProgressDialog();
        }

        /**
         * 配置H5导航
         */
        @JavascriptInterface
        public void navSetting(String jsonString) {
            // Parses the JSON off the UI thread; navSetting ignores a null entity and posts the
            // changes to the UI thread.
            WebNavSettingEntity entity = getGson().fromJson(jsonString, WebNavSettingEntity.class);
            activity.navSetting(entity);
        }

        @JavascriptInterface
        public void logout() {
            // Only pages accepted by isOwnPage may log the user out. The sign-in screen opens as a
            // new task, clearing the screens above it, and this screen closes.
            if (!isOwnPage()) return;
            CustomApp.outLogin(activity);
            ARouter.getInstance().build("/USER/SignInActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
            activity.finish();
        }

        private void beginLoadImg(String url) {
            // An empty URL fails at once with a toast. Otherwise Glide downloads the bitmap, and a
            // successful download is saved and reported to the page.
            if (TextUtils.isEmpty(url)) {
                ToastUtils.showSingleToast("保存失败");
            } else {
                GlideApp.with(activity)
                        .asBitmap()
                        .load(url)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                // A failed download reports nothing to the user or the page.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                saveToLocal(resource, url);
                                return false;
                            }
                        })
                        .submit();
            }
        }

        private void saveToLocal(Bitmap bitmap, String url) {
            // Keeps the extension of the URL's last segment, for example "cat.png" gives
            // "Picture_<millis>.png". A segment without a dot, or no segment at all, gives ".jpg".
            String name = Uri.parse(url).getLastPathSegment();
            FileUtils.savePicture(activity, bitmap, String.format("Picture_%s%s", System.currentTimeMillis(),
                    name != null && name.contains(".") ? name.substring(name.lastIndexOf(".")) : ".jpg"))
                    .subscribe(new BaseSubscriber<Boolean>() {
                        @Override
                        public void onNextWithCatchError(Boolean isSuccess) {
                            super.onNextWithCatchError(isSuccess);
                            // Tells the page the outcome through saveImgSuccess(1) or
                            // saveImgSuccess(0), ignoring any return value, and shows a matching
                            // toast.
                            if (isSuccess) {
                                activity.mBinding.x5Web.evaluateJavascript("javascript:saveImgSuccess(1)", null);
                                ToastUtils.showSingleToast("保存成功");
                            } else {
                                activity.mBinding.x5Web.evaluateJavascript("javascript:saveImgSuccess(0)", null);
                                ToastUtils.showSingleToast("保存失败");
                            }
                        }
                    });
        }

        /**
         * Called from the activity's onDestroy to release the LoginHelper.
         */
        public void destroy() {
            mLoginHelper.release();
        }
    }


    /**
     * When a local broadcast with the refresh action arrives, the page's own reload() function is
     * called. Errors are only logged.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "com.snail.shop.INTENT_UU_REFRESH_WEB")) {
                try {
                    mBinding.x5Web.loadUrl("javascript:reload()");
                } catch (Exception e) {
                    DebugTips.e("TXWebActivity", e.getMessage());
                }
            }
        }
    };

    @Override
    protected void createViewModel() {

    }
}
