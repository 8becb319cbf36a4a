/*
 * Receives WeChat payment callbacks. onCreate builds the API object and hands it the launching
 * intent, and onNewIntent does the same for later intents, so onReq and onResp run through
 * api.handleIntent. A pay response posts a WXPayResultEvent carrying the raw error code and closes
 * the activity, and every request and response also goes to Fluwx.
 */
package com.calritia.snailshop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calritia.snailshop.event.WXPayResultEvent;
import com.jarvan.fluwx.handlers.FluwxRequestHandler;
import com.jarvan.fluwx.handlers.FluwxResponseHandler;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付完成后回调
 * 注:本类名必须为 "WXPayEntryActivity" ,且必须放在  包名.wxapi 下
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the newest intent; api already exists here because
        // onCreate runs before any new intent is delivered.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        try {
            FluwxRequestHandler.INSTANCE.onReq(baseReq, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        int result = 0;

        // Only pay responses post an event and finish the activity; other types leave it open and
        // go to Fluwx only.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            result = baseResp.errCode;
            // 微信支付回调发送通知
            EventBus.getDefault().post(new WXPayResultEvent(result));

            switch (result) {
                case 0://成功
                    break;

                case -1:// 错误
                    break;

                case -2: // 用户取消

                    break;

                // Only codes other than 0, -1 and -2 reach setResult; those three leave the result
                // unset.
                default:
                    setResult(RESULT_OK);
                    break;
            }

            finish();
        }
        try {
            FluwxResponseHandler.INSTANCE.handleResponse(baseResp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
