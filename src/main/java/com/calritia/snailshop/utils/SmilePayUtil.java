/*
 * Drives an Alipay Zoloz face-payment flow as a chain of asynchronous steps: it gets device meta
 * info from the Zoloz SDK, sends it to the shop backend for a verification id and client data,
 * runs the on-device face check, and then posts the amount with the returned face token to charge
 * the customer. Each step starts the next one from its own success callback. The caller sees
 * progress only through the Callback hooks for loading, meta info and the final trade number. The
 * instance holds the SDK handle, the amount and the meta info between steps.
 */
package com.calritia.snailshop.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alipay.zoloz.smile2pay.service.Zoloz;
import com.alipay.zoloz.smile2pay.service.ZolozCallback;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.SmileInitBean;
import com.calritia.snailshop.bean.SmileResultBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.Lifecycleable;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 刷脸支付类
 *
 */
public class SmilePayUtil {
    // 成功
    private final String CODE_SUCCESS = "1000";

    // 取消
    private final String CODE_EXIT = "1003";
    // 超时
    private final String CODE_TIMEOUT = "1004";
    // 返回码 其它支付方式
    private final String CODE_OTHER_PAY = "1005";

    // 取消
    private final String TXT_EXIT = "已退出刷脸支付";
    // 超时
    private final String TXT_TIMEOUT = "操作超时";
    // 其它支付方式
    private final String TXT_OTHER_PAY = "已退出刷脸支付";
    // 其它情况
    private final String TXT_OTHER = "";
    // 刷脸失败
    private final String SMILEPAY_TXT_FAIL = "抱歉未支付成功，请重新支付";

    /**
     * This is passed as the Context to the subscribers, and later steps also cast it to
     * Lifecycleable and to Activity. It must therefore be an Activity that implements
     * Lifecycleable, or those casts throw ClassCastException.
     */
    private Context mContext;
    private Zoloz zoloz;
    /**
     * Set by initSmilePay and read only when the final payment request is built, so it holds the
     * amount from the most recent init call.
     */
    private double mPrice;//付款金额
    /**
     * Filled from the SDK meta info callback; startSmilePay stops before any network call while
     * this is null or empty.
     */
    private String mMetaInfo;

    /**
     * Optional listener; every hook call is guarded by a null check, so the flow also runs without
     * one.
     */
    private Callback mCallback;

    /**
     * Builds a new instance on every call, so the SDK handle, amount and meta info are never
     * shared between callers.
     */
    public static SmilePayUtil getInstance(Context mContext) {
        return new SmilePayUtil(mContext);
    }

    private SmilePayUtil(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns this so the listener can be chained between getInstance and initSmilePay.
     */
    public SmilePayUtil addCallback(Callback callback) {
        this.mCallback = callback;
        return this;
    }

    /**
     * 初始化
     */
    public void initSmilePay(final View view, double price) {
        // The Zoloz handle is created once from the application context and reused by the later
        // verification step in smile.
        if (zoloz == null) {
            zoloz = Zoloz.getInstance(CustomApp.getInstance());
        }

        // The amount is rejected only when no view is given and the price is zero or negative;
        // with a non-null view, any price passes this check.
        if (view == null && price <= 0) {
            ToastUtils.showSingleToast("支付金额不能小于0");
            return;
        }
        mPrice = price;

        // 获取metaInfo,mMetaInfo可以传给服务端以便通过服务端获取最终刷脸结果
        zoloz.zolozGetMetaInfo(faceInfo(), new ZolozCallback() {

            @Override
            public void response(Map arg0) {
                if (arg0 != null) {
                    String code = (String) arg0.get("code");
                    String metainfo = (String) arg0.get("metainfo");
                    // A null view means pay straight away, so successful meta info leads directly
                    // into startSmilePay. A non-null view only collects the meta info and reports
                    // it to the listener, and in that mode a failure code shows no toast.
                    if (view == null) {
                        if (CODE_SUCCESS.equalsIgnoreCase(code) && metainfo != null) {
                            initSuccess(metainfo);
                            startSmilePay();
                        } else {
                            ToastUtils.showSingleToast(SMILEPAY_TXT_FAIL);
                        }
                    } else {
                        if (CODE_SUCCESS.equalsIgnoreCase(code) && metainfo != null) {
                            initSuccess(metainfo);
                        }
                    }
                } else {
                    ToastUtils.showSingleToast(SMILEPAY_TXT_FAIL);
                }
            }
        });
    }

    /**
     * 开始刷脸支付
     */
    private void startSmilePay() {
        showLoading();
        if (TextUtils.isEmpty(mMetaInfo)) {
            ToastUtils.showSingleToast("人脸支付失败，请尝试使用其他支付方式");
            return;
        }
        // Asks the backend for a verification id and client data built from the meta info. The
        // request runs on the IO scheduler, its result is delivered on the main thread, and the
        // subscription is bound to the host's lifecycle.
        NetApi.getInstance().moduleOne().initFacePay(mMetaInfo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle((Lifecycleable) mContext))
                .subscribe(new BaseSubscriber<BaseEntity<SmileInitBean>>(this.mContext) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        dismissLoading();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<SmileInitBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        dismissLoading();
                        // Only a non-error response that carries data moves on to face
                        // verification; any other response just hides the loading indicator.
                        if (!baseEntity.isError() && baseEntity.getData() != null) {
                            smile(baseEntity.getData().getZimId(), baseEntity.getData().getZimInitClientData());
                        }
                    }
                });
    }

    /**
     * 调用支付宝刷脸
     */
    private void smile(String zimId, String zimInitClientData) {
        // biz中的值从服务端获取
        Map bizInfo = new HashMap<>();
        // The backend's client data is handed to the SDK under this key, together with the zimId
        // passed separately.
        bizInfo.put("zim.init.resp", zimInitClientData);
        // 传入服务端返回的zimId
        zoloz.zolozVerify(zimId, bizInfo, new ZolozCallback() {

            // The verify result is read on the Activity's UI thread, which is one reason mContext
            // must be an Activity.
            @Override
            public void response(final Map arg0) {
                ((Activity) mContext).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (arg0 == null) {
                            ToastUtils.showSingleToast(TXT_OTHER);
                            return;
                        }
                        String code = (String) arg0.get("code");
                        String ftoken = (String) arg0.get("ftoken");
                        String subCode = (String) arg0.get("subCode");

                        // Only code 1000 with a non-null face token goes on to charge. Exit,
                        // timeout and other-payment codes each get their own message, and any
                        // other code shows its subCode in brackets, so a subCode X appears as (X).
                        if (CODE_SUCCESS.equalsIgnoreCase(code) && ftoken != null) {
                            // 开始支付
                            try {
                                // An exception thrown while building the payment request becomes
                                // the generic failure toast; errors from the request itself arrive
                                // later through the subscriber's onError.
                                smilePay(ftoken);
                            } catch (Exception e) {
                                ToastUtils.showSingleToast(SMILEPAY_TXT_FAIL);
                            }
                        } else if (CODE_EXIT.equalsIgnoreCase(code)) {
                            ToastUtils.showSingleToast(TXT_EXIT);
                        } else if (CODE_TIMEOUT.equalsIgnoreCase(code)) {
                            ToastUtils.showSingleToast(TXT_TIMEOUT);
                        } else if (CODE_OTHER_PAY.equalsIgnoreCase(code)) {
                            ToastUtils.showSingleToast(TXT_OTHER_PAY);
                        } else {
                            ToastUtils.showSingleToast(TextUtils.isEmpty(subCode) ? TXT_OTHER : "(" + subCode + ")");
                        }

                    }
                });
            }
        });
    }

    /**
     * 开始支付
     */
    private void smilePay(String ftoken) {
        showLoading();
        // Charges the amount saved by initSmilePay against the face token; on success, the trade
        // number from the response is passed to the listener.
        NetApi.getInstance().moduleOne().payFromFace(mPrice, ftoken)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle((Lifecycleable) mContext))
                .subscribe(new BaseSubscriber<BaseEntity<SmileResultBean>>(mContext) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        dismissLoading();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<SmileResultBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        dismissLoading();
                        // A non-success response or missing data shows a payment-failed toast,
                        // after the loading indicator has been hidden.
                        if (baseEntity.isSuccess() && baseEntity.getData() != null) {
                            paySuccess(baseEntity.getData().getTrade_no());
                        } else {
                            ToastUtils.showSingleToast("支付失败");
                        }
                    }
                });
    }

    /**
     * partnerId：商户 PID，是商户在支付宝的唯一标识。
     * merchantId：门店 PID，是支付宝给每个门店分配的唯一标识。不同的门店需要传入不同的 merchantId。
     * appId：商户自己定义的商户应用 id。在支付宝机具宝后台创建 SKU 时生成。
     * deviceNum：设备号
     */
    private Map faceInfo() {
        // Merchant fields are taken from Constant. The device number joins carrier and model with
        // an underscore, so carrier A and model B give A_B.
        Map bizInfo = new HashMap<>();
        // 商户信息
        bizInfo.put("partnerId", Constant.mSmilePartnerId);
        bizInfo.put("merchantId", Constant.mSmilePartnerId);
        bizInfo.put("appId", Constant.mSmileAppId);

        // 设备号，格式为：运营商_型号
        bizInfo.put("deviceNum", CustomApp.deviceCarrier + "_" + CustomApp.deviceModel);
        return bizInfo;
    }

    // get metaInfo 成功回调
    private void initSuccess(String metaInfo) {
        // Saved for startSmilePay, which sends it to the backend; the listener receives the same
        // string.
        mMetaInfo = metaInfo;
        if (mCallback != null) {
            mCallback.initSuccess(metaInfo);
        }
    }

    // 显示Loading
    private void showLoading() {
        if (mCallback != null) {
            mCallback.showLoading();
        }
    }

    // 取消Loading
    private void dismissLoading() {
        if (mCallback != null) {
            mCallback.dismissLoading();
        }
    }

    /**
     * 付款成功
     */
    private void paySuccess(String tradeNo) {
        if (mCallback != null) {
            mCallback.paySuccess(tradeNo);
        }
    }

    /**
     * 回调
     */
    public interface Callback {

        /**
         * mata 信息获取成功
         */
        void initSuccess(String metaInfo);

        /**
         * 显示Loading
         */
        void showLoading();

        /**
         * 取消Loading
         */
        void dismissLoading();

        /**
         * 付款成功
         */
        void paySuccess(String tradeNo);
    }
}
