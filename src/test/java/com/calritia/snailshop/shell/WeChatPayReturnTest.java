package com.calritia.snailshop.shell;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.PurchaseOrderResultActivity;
import com.calritia.snailshop.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * External entry: WeChat returns from a payment to WXPayEntryActivity (the intent WeChat sends:
 * its token, package, checksum and the pay response), which closes and tells the waiting screen —
 * the purchase order's result «支付失败» — what came of it: cancelled stays failed, paid turns it to
 * «支付成功».
 */
@RunWith(StartRunner.class)
public class WeChatPayReturnTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /** The intent WeChat starts the app's pay entry with after a payment. */
    private static Intent fromWeChat(Activity app, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx-prepay-82";
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdk = 0x27000D00;
        Intent i = new Intent(app, WXPayEntryActivity.class).putExtras(b);
        i.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        i.putExtra("_mmessage_content", content);
        i.putExtra("_mmessage_sdkVersion", sdk);
        i.putExtra("_mmessage_appPackage", "com.tencent.mm");
        i.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdk, "com.tencent.mm"));
        i.putExtra("_wxapi_command_type", 5);
        return i;
    }

    @Test
    public void theWeChatPaymentsOutcomeReachesTheOrdersResult() {
        Activity signIn = ShellSteps.signedIn(backend, "13500082011", "微信支付店");
        // as the purchase mall shows an order whose payment did not go through
        PurchaseOrderResultActivity.start(signIn, 9001, 58.0, false);
        Activity result = launch(nextIntent(signIn));
        TextView title = view(result, R.id.tv_por_title);
        assertEquals("支付失败", title.getText().toString());

        // cancelled in WeChat
        Activity entry = launch(fromWeChat(signIn, PayResp.ErrCode.ERR_USER_CANCEL));
        assertTrue("the pay entry closes", entry.isFinishing());
        assertTrue(ShadowToast.showedToast("支付失败"));
        assertEquals("支付失败", title.getText().toString());

        // paid in WeChat
        Activity paid = launch(fromWeChat(signIn, PayResp.ErrCode.ERR_OK));
        assertTrue(paid.isFinishing());
        assertTrue(ShadowToast.showedToast("支付成功"));
        assertEquals("支付成功", title.getText().toString());
        assertEquals("订单支付成功", ((TextView) view(result, R.id.tv_por_status)).getText().toString());
        assertEquals("¥58.00", ((TextView) view(result, R.id.tv_por_price)).getText().toString());
    }
}
