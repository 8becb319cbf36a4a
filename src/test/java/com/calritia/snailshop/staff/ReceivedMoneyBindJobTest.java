/*
 * Exercises the screens that settle a scan-pay order with a payment the shop has already received:
 * the general received-money list, the Shouqianba list and the Ping An list. Each payment test
 * seeds rows straight into the backend store for the signed-in shop, then launches the list with
 * scanCodeAmount and payFor extras. It first tries a payment whose amount differs and expects a
 * refusal that keeps the screen open. It then binds the matching payment and reads the returned
 * trade_no. The last test only opens and closes the two help screens.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.ReceivedMoneyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/**
 * Finance: a scan payment already received is bound to the order being paid «已收款 / 绑定订单»; the lists' help
 * screens open and close.
 */
@RunWith(StartRunner.class)
public class ReceivedMoneyBindJobTest {
    /**
     * Assigned in setUp before each test and used by every sign-in and every seeded row.
     */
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

    /**
     * Seeds one received payment for the shop. The amount is in fen: 1250 is listed as ￥12.5 and
     * 3000 as ￥30.0. transaction_id is trade_no with a "T" prefix, so WX1001 shows as TWX1001.
     * Every row gets order_id 0 and for 1, and created is a Unix time in seconds.
     */
    private void received(int shopId, String platform, int fen, String tradeNo, long created) {
        backend.store().table("unbound_payments").insert("id", Json.obj("shop_id", shopId, "for", 1,
                "platform", platform, "amount", fen, "transaction_id", "T" + tradeNo, "created", String.valueOf(created),
                "trade_no", tradeNo, "order_id", 0));
    }

    @Test
    public void theReceivedPaymentOfTheSameAmountIsBound() {
        Activity signIn = StartSupport.signIn(backend, "13740007501", "secret7501", "收款店");
        // CustomApp.shopId holds the shop chosen at sign-in as a string; the seeded payments carry
        // it as a number.
        int shopId = Integer.parseInt(CustomApp.shopId);
        received(shopId, "wechat", 1250, "WX1001", 1765900000L);
        received(shopId, "alipay", 3000, "ALI2002", 1765903600L);

        // as the scan-pay screen asks for it, for an order of 30 yuan
        Intent intent = new Intent(signIn, ReceivedMoneyActivity.class).putExtra("scanCodeAmount", 30.0).putExtra("payFor", 1);
        Activity received = launch(intent);
        RecyclerView list = view(received, R.id.recycler_received_money);
        // Rows arrive after a request, so the test waits for the wechat row before asserting; on
        // failure, the list text is the assertion message.
        idleFramesUntil(() -> listTexts(list).contains("微信支付"), "the received payments");
        assertTrue(listTexts(list).toString(), listTexts(list).containsAll(java.util.List.of("支付宝支付", "￥30.0", "￥12.5", "TWX1001")));

        // 12.50 received is not this order's 30
        listRow(list, "微信支付").findViewById(R.id.ll_receviedMoney_contain).performClick();
        idle();
        assertTrue(String.join("", dialogTexts()).contains("是否绑定当前订单?"));
        clickText(received, "确认绑定");
        // A mismatch, 12.50 against 30, is refused with a toast, and the list stays open so
        // another payment can be picked.
        assertTrue(ShadowToast.showedToast("收款金额与订单金额不一致，请重新下单"));
        assertFalse(received.isFinishing());

        listRow(list, "支付宝支付").findViewById(R.id.ll_receviedMoney_contain).performClick();
        idle();
        clickText(received, "确认绑定");
        assertTrue(ShadowToast.showedToast("绑定成功，重新生成订单"));
        // A match finishes the list with RESULT_OK and puts success 1 and the bound payment's
        // trade_no in the result.
        assertTrue(received.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(received).getResultCode());
        Intent result = shadowOf(received).getResultIntent();
        assertEquals(1, result.getIntExtra("success", 0));
        assertEquals("ALI2002", result.getStringExtra("trade_no"));
    }

    @Test
    public void aShouqianbaPaymentOfTheSameAmountIsBound() {
        Activity signIn = StartSupport.signIn(backend, "13740007502", "secret7502", "收款店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // Seconds since the epoch, so the created values below place all three orders within the
        // last two minutes.
        long now = System.currentTimeMillis() / 1000;
        // Amounts are in fen here too: SQB7001 is 18.88 and SQB7002 is 26.00, so with
        // scanCodeAmount 26.0 only SQB7002 matches. total_amount is stored as a string, while
        // net_price is a number.
        backend.store().table("sqb_orders").insert("id", Json.obj("shop_id", shopId, "client_sn", "SQB7001", "sn", "1",
                "sqb_status", 1, "payway", 1, "payway_name", "微信", "total_amount", "1888", "net_price", 1888,
                "subject", "收银", "created", now - 120));
        backend.store().table("sqb_orders").insert("id", Json.obj("shop_id", shopId, "client_sn", "SQB7002", "sn", "2",
                "sqb_status", 1, "payway", 2, "payway_name", "支付宝", "total_amount", "2600", "net_price", 2600,
                "subject", "收银", "created", now - 60));
        // It has the same amount as SQB7002 but sqb_status 0 and net_price 0; the test expects it
        // left out of the list.
        backend.store().table("sqb_orders").insert("id", Json.obj("shop_id", shopId, "client_sn", "SQB7003", "sn", "3",
                "sqb_status", 0, "payway", 2, "payway_name", "支付宝", "total_amount", "2600", "net_price", 0,
                "subject", "收银", "created", now - 30));

        // as the scan-pay screen asks for it when paying 26 yuan by Shouqianba
        Activity paid = launch(new Intent(signIn, com.calritia.snailshop.view.activity.PayOnlyListActivity.class)
                .putExtra("scanCodeAmount", 26.0).putExtra("payFor", 1));
        RecyclerView list = view(paid, R.id.rvSimple);
        // Rows are labelled 单号： followed by client_sn, which is how they are found and clicked
        // below.
        idleFramesUntil(() -> listTexts(list).contains("单号：SQB7001"), "the payments received");
        assertTrue(listTexts(list).contains("单号：SQB7002"));
        assertFalse("an unpaid one is not offered", listTexts(list).contains("单号：SQB7003"));

        listRow(list, "单号：SQB7001").performClick();
        idle();
        clickText(paid, "确认绑定");
        assertTrue(ShadowToast.showedToast("收款金额与订单金额不一致，请重新下单"));
        // A refused bind leaves this list open, just as on the received-money screen.
        assertFalse(paid.isFinishing());

        listRow(list, "单号：SQB7002").performClick();
        idle();
        clickText(paid, "确认绑定");
        assertTrue(ShadowToast.showedToast("绑定成功，重新生成订单"));
        assertTrue(paid.isFinishing());
        // Only the trade_no extra is checked here; it carries the bound order's client_sn.
        assertEquals("SQB7002", shadowOf(paid).getResultIntent().getStringExtra("trade_no"));
    }

    @Test
    public void aPingAnPaymentOfTheSameAmountIsBound() {
        Activity signIn = StartSupport.signIn(backend, "13740007503", "secret7503", "收款店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        long now = System.currentTimeMillis() / 1000;
        // YQB8001 is 9.90 and YQB8002 is 45.00, so only YQB8002 matches the 45.0 scanCodeAmount;
        // amount is in fen and time in seconds.
        backend.store().table("yqb_orders").insert("id", Json.obj("shop_id", shopId, "amount", 990, "pay_way", "wechat",
                "time", now - 90, "subject", "收银", "trade_order_no", "YQB8001", "trade_type", 0, "out_kind", 2, "order_id", 0));
        backend.store().table("yqb_orders").insert("id", Json.obj("shop_id", shopId, "amount", 4500, "pay_way", "alipay",
                "time", now - 60, "subject", "收银", "trade_order_no", "YQB8002", "trade_type", 0, "out_kind", 2, "order_id", 0));
        // It has the same amount as YQB8002 but order_id 55 instead of 0; the test expects it not
        // to be offered.
        backend.store().table("yqb_orders").insert("id", Json.obj("shop_id", shopId, "amount", 4500, "pay_way", "alipay",
                "time", now - 30, "subject", "收银", "trade_order_no", "YQB8003", "trade_type", 0, "out_kind", 2, "order_id", 55));

        // as the scan-pay screen asks for it when paying 45 yuan by Ping An pay
        Activity paid = launch(new Intent(signIn, com.snail.shop.mvvm.ui.activity.YQBPayLogActivity.class)
                .putExtra("scanCodeAmount", 45.0).putExtra("payFor", 1));
        RecyclerView list = view(paid, R.id.rvSimple);
        idleFramesUntil(() -> listTexts(list).contains("单号：YQB8001"), "the payments received");
        assertTrue(listTexts(list).contains("单号：YQB8002"));
        assertFalse("one bound to an order is not offered", listTexts(list).contains("单号：YQB8003"));

        listRow(list, "单号：YQB8001").performClick();
        idle();
        clickText(paid, "确认绑定");
        assertTrue(ShadowToast.showedToast("收款金额与订单金额不一致，请重新下单"));
        assertFalse(paid.isFinishing());

        listRow(list, "单号：YQB8002").performClick();
        idle();
        clickText(paid, "确认绑定");
        assertTrue(ShadowToast.showedToast("绑定成功，重新生成订单"));
        assertTrue(paid.isFinishing());
        // The returned trade_no is the bound row's trade_order_no.
        assertEquals("YQB8002", shadowOf(paid).getResultIntent().getStringExtra("trade_no"));
    }

    @Test
    public void theHelpOfBothPaymentListsOpensAndCloses() {
        // No payments are seeded; both help screens are opened from lists that have nothing to
        // show.
        Activity signIn = StartSupport.signIn(backend, "18600007007", "secret7007", "收款帮助店");

        Activity received = launch(new Intent(signIn, ReceivedMoneyActivity.class).putExtra("scanCodeAmount", 30.0).putExtra("payFor", 1));
        click(received, R.id.ll_receivedMoney_help);
        // The help entry only starts an intent; launch is needed to get the help activity itself.
        Intent toHelp = nextIntent(received);
        assertEquals(com.calritia.snailshop.view.activity.ReceivedMoneyHelpActivity.class.getName(), toHelp.getComponent().getClassName());
        Activity help = launch(toHelp);
        // Each help screen closes through its own control: ll_receivedMoneyHelp_back here, and the
        // title bar's left control on the second one.
        click(help, R.id.ll_receivedMoneyHelp_back);
        assertTrue(help.isFinishing());

        Activity paid = launch(new Intent(signIn, com.calritia.snailshop.view.activity.PayOnlyListActivity.class)
                .putExtra("scanCodeAmount", 26.0).putExtra("payFor", 1));
        click(paid, R.id.ll_pay_only_list_help);
        Intent toListHelp = nextIntent(paid);
        // The Shouqianba list leads to a separate help activity, titled 帮助.
        assertEquals(com.calritia.snailshop.view.activity.PayOnlyListHelpActivity.class.getName(), toListHelp.getComponent().getClassName());
        Activity listHelp = launch(toListHelp);
        assertEquals("帮助", ((android.widget.TextView) view(listHelp, R.id.title_name)).getText().toString());
        click(listHelp, R.id.title_left);
        assertTrue(listHelp.isFinishing());
    }
}
