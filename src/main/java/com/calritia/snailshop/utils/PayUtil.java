/*
 * Starts in-app payments with the Alipay SDK and the WeChat OpenSDK from the fields of a PayInfo.
 * The Alipay path is a cold Observable: on subscription the blocking payV2 call runs on a new
 * thread, its result map travels in a Message to the main thread, and there the status code is
 * turned into a toast and a Boolean. The WeChat path only builds and sends a PayReq and returns
 * nothing, so callers learn no outcome from it.
 */
package com.calritia.snailshop.utils;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.calritia.snailshop.bean.PayInfo;
import com.calritia.snailshop.pay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PayUtil {

    /**
     * 支付宝支付
     */
    public static Observable<Boolean> payFromAlipay(final Activity activity, final PayInfo payInfo) {
        return Observable.create(new ObservableOnSubscribe<Message>() {
            @Override
            public void subscribe(ObservableEmitter<Message> emitter) throws Exception {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment screen returns, which is why subscribeOn moves
                // this work off the main thread while observeOn brings the toasts back to it.
                Map<String, String> result = alipay.payV2(payInfo.getAlipay_body(), true);
                Message msg = Message.obtain();
                msg.obj = result;
                emitter.onNext(msg);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(new Function<Message, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(Message msg) throws Exception {
                        // The cast is unchecked because msg.obj holds the Map set in subscribe
                        // above.
                        @SuppressWarnings("unchecked") PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtils.showSingleToast("支付成功");
                            return Observable.just(true);
                        } else {
                            if (TextUtils.equals(resultStatus, "8000")) {
                                ToastUtils.showSingleToast("支付结果确认中");
                            } else if (TextUtils.equals(resultStatus, "6001")) {
                                ToastUtils.showSingleToast("用户中途取消");
                            } else {
                                // 其他值就可以判断为支付失败
                                ToastUtils.showSingleToast("支付失败");
                            }
                        }
                        return Observable.just(false);
                    }
                });
    }

    /**
     * 微信支付
     */
    public static void payFromWx(final Activity activity, final PayInfo payInfo) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, payInfo.getApp_id());
        //注册app
        api.registerApp(payInfo.getApp_id());
        PayReq req = new PayReq();
        //应用ID
        req.appId = payInfo.getApp_id();
        // Without wx_resp only appId is filled, yet the request is still sent.
        if (payInfo.getWx_resp() != null) {
            //商户号
            req.partnerId = payInfo.getWx_resp().getPartnerid();
            //预支付订单号
            req.prepayId = payInfo.getWx_resp().getPrepayid();
            //扩展字段
            req.packageValue = payInfo.getWx_resp().getPackageX();
            //随机字符串
            req.nonceStr = payInfo.getWx_resp().getNoncestr();
            //时间戳
            req.timeStamp = payInfo.getWx_resp().getTimestamp();
            //签名
            req.sign = payInfo.getWx_resp().getSign();
        }
        api.sendReq(req);
    }
}
