/*
 * Routes WeChat callbacks arriving through the Umeng callback activity, always calling the
 * superclass first. A request of type 4 that is a ShowMessageFromWX message has its extension text
 * parsed as JSON to open an in-app page, then is passed to Fluwx. Login and mini-program responses
 * are posted on EventBus before every response goes to Fluwx.
 */
package com.calritia.snailshop.wxapi;

import android.os.Bundle;

import com.calritia.snailshop.event.WXEntryResultEvent;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DebugTips;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.jarvan.fluwx.handlers.FluwxRequestHandler;
import com.jarvan.fluwx.handlers.FluwxResponseHandler;
import com.snail.common.utils.NumberUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 类描述：微信登录结果界面
 */
public class WXEntryActivity extends WXCallbackActivity {

    /**
     * Compared against resp.errCode of login responses; any other non-zero code falls through with
     * no event and no toast.
     */
    private final int ERR_OK = 0;
    private final int ERR_AUTH_DENIED = -4;
    private final int ERR_USER_CANCEL = -2;

    @Override
    public void onReq(BaseReq req) {
        super.onReq(req);

        // One try covers both the page jump and the Fluwx call, so if reading messageExt or
        // parsing the JSON throws, the request never reaches FluwxRequestHandler.
        try {
            if (req.getType() == 4) {
                if (req instanceof ShowMessageFromWX.Req) {
                    ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
                    String extString = showReq.message.messageExt.toString();
                    DebugTips.e("---------wx---------"+extString);
                    JSONObject jsonObject = new JSONObject(extString);
                    String page_name = JsUtils.getValueByName("page_name", jsonObject);
                    String out_id = JsUtils.getValueByName("out_id", jsonObject);
                    String url = JsUtils.getValueByName("url", jsonObject);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    // out_id is converted to an int by NumberUtil before the jump, and the url
                    // field travels in the bundle under the key url.
                    ActivityJump.pushJump(this, page_name, NumberUtil.convertToInt(out_id), bundle, true);
                }
            }
            FluwxRequestHandler.INSTANCE.onReq(req, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        super.onResp(resp);
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == ERR_OK) {
                //登录授权成功
                EventBus.getDefault().post(new WXEntryResultEvent(resp));
            } else if (resp.errCode == ERR_AUTH_DENIED) {
                ToastUtils.showSingleToast("您拒绝了微信登录");
            } else if (resp.errCode == ERR_USER_CANCEL) {
                ToastUtils.showSingleToast("您取消了微信登录");
            }
        } else if (resp.getType() == 19) {
            // Type 19 responses are posted only when they are WXLaunchMiniProgram.Resp, in the
            // same WXEntryResultEvent used for login success, so subscribers tell them apart by
            // the wrapped response.
            if (resp instanceof WXLaunchMiniProgram.Resp) {
                EventBus.getDefault().post(new WXEntryResultEvent(resp));
            }
        }
        // Fluwx sees every response, including login ones already handled above, and a failure
        // there is logged and swallowed.
        try {
            FluwxResponseHandler.INSTANCE.handleResponse(resp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
