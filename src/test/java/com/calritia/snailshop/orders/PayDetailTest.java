/*
 * Drives the capital account's trade records through to the payment detail screen, and on to
 * whatever that screen opens, against a backend whose order_funds table is filled directly. Each
 * test signs a shop in and inserts fund rows for that shop. It then reaches the account screen
 * through ActivityJump, waits for the rows to load, taps rows and checks the texts shown and the
 * intents each screen starts. A new backend is made and the app started before every test, and the
 * app is stopped after it, so rows do not carry over between tests.
 */
package com.calritia.snailshop.orders;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.CapitalAccountActivity;
import com.calritia.snailshop.view.activity.MemberOrderNewActivity;
import com.calritia.snailshop.view.activity.PayDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;

/**
 * «支付详情»: a payment of the capital account's trade record opens its detail (amount, fee,
 * net, source, pay way, state) and the order it paid; a payment with no order says so and opens none.
 */
@RunWith(StartRunner.class)
public class PayDetailTest {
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

    @Test
    public void aPaymentShowsItsDetailAndOpensItsOrder() {
        Activity signIn = StartSupport.signIn(backend, "13907070031", "secret7031", "收款明细店");
        // The shop id is read from CustomApp only after sign-in, and every inserted fund row
        // carries it.
        int shopId = Integer.parseInt(CustomApp.shopId);
        long now = backend.now();
        // Amounts are in cents. 12345 with a fee of 74 is expected on screen as 123.45 and 0.74,
        // and the net 12345 − 74 = 12271 as 122.71.
        backend.store().table("order_funds").insert("id", Json.obj("shop_id", shopId, "amount", 12345, "fee", 74,
                "trade_no", "T-paid-1", "transaction_id", "4200001", "status", 2, "platform", "wechat", "for", 1,
                "body", "扫码收款-猫粮", "order_id", 9051, "created", now));
        // This second payment has order_id 0, and the last part of the test expects it to be shown
        // as having no linked order.
        backend.store().table("order_funds").insert("id", Json.obj("shop_id", shopId, "amount", 5000, "fee", 0,
                "trade_no", "T-open-2", "status", 2, "platform", "alipay", "for", 1,
                "body", "扫码收款-未下单", "order_id", 0, "created", now));

        ActivityJump.pushJump(signIn, "fund_account_notice", 0, null, false);
        Activity account = launch(nextIntent(signIn));
        assertTrue(account instanceof CapitalAccountActivity);
        View records = view(account, R.id.recycler_tradeDetail);
        // The records load asynchronously, so the test idles until this row's body text appears
        // before it looks up any row.
        idleUntil(() -> listTexts(records).contains("扫码收款-猫粮"), "the trade record");

        listRow(records, "扫码收款-猫粮").findViewById(R.id.ll_tradeRecord_item).performClick();
        Intent toDetail = nextIntent(account);
        assertEquals(PayDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        Activity detail = launch(toDetail);
        assertEquals("123.45", text(detail, R.id.tv_payDetail_receivedMoney));
        assertEquals("0.74", text(detail, R.id.tv_payDetail_serviceMoney));
        assertEquals("122.71", text(detail, R.id.tv_payDetail_money));
        assertEquals("微信收款", text(detail, R.id.tv_payDetail_payWay));
        assertEquals("扫码收银", text(detail, R.id.tv_payDetail_form));
        assertEquals("支付成功", text(detail, R.id.tv_payDetail_status));
        assertEquals("T-paid-1", text(detail, R.id.tv_payDetail_payId));
        assertEquals("9051", text(detail, R.id.tv_payDetail_orderId));

        // its order opens
        click(detail, R.id.ll_payDetail_order);
        // The order is opened by class name with the paid order's id as a string extra, the same
        // extra OrderTest uses to start that screen.
        Intent toOrder = nextIntent(detail);
        assertEquals(MemberOrderNewActivity.class.getName(), toOrder.getComponent().getClassName());
        assertEquals("9051", toOrder.getStringExtra("order_id"));

        // a payment with no order: it says so, and a tap opens nothing
        listRow(records, "扫码收款-未下单").findViewById(R.id.ll_tradeRecord_item).performClick();
        // The account screen is still the one that starts detail screens, so the second detail
        // comes from its next intent and not from the first detail.
        Activity open = launch(nextIntent(account));
        assertEquals("支付宝收款", text(open, R.id.tv_payDetail_payWay));
        assertEquals("暂未关联订单", text(open, R.id.tv_payDetail_order));
        assertEquals(View.GONE, view(open, R.id.tv_payDetail_orderId).getVisibility());
        click(open, R.id.ll_payDetail_order);
        // idle() runs pending main-looper work so that any start made by the tap would be
        // recorded; the next line expects none.
        idle();
        assertNull(org.robolectric.Shadows.shadowOf(open).getNextStartedActivity());
    }

    @Test
    public void pointsMallAndSaleIncomeOpenTheirPagesAtTheServersDomains() {
        Activity signIn = StartSupport.signIn(backend, "13907070032", "secret7032", "商城收入店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        long now = backend.now();
        // The two rows differ in their "for" value and body. The test expects "for" 3 to show
        // 前往积分商城 and "for" 5 to show 进入蜗牛特卖.
        backend.store().table("order_funds").insert("id", Json.obj("shop_id", shopId, "amount", 2000, "fee", 0,
                "trade_no", "T-mall-1", "status", 2, "platform", "wechat", "for", 3,
                "body", "积分商城-猫砂", "order_id", 0, "created", now));
        backend.store().table("order_funds").insert("id", Json.obj("shop_id", shopId, "amount", 3000, "fee", 0,
                "trade_no", "T-sale-2", "status", 2, "platform", "wechat", "for", 5,
                "body", "蜗牛特卖-猫抓板", "order_id", 0, "created", now));

        ActivityJump.pushJump(signIn, "fund_account_notice", 0, null, false);
        Activity account = launch(nextIntent(signIn));
        View records = view(account, R.id.recycler_tradeDetail);
        idleUntil(() -> listTexts(records).contains("积分商城-猫砂"), "the trade records");

        // the points mall's income: 前往积分商城 opens the mall's H5 page, signed in
        listRow(records, "积分商城-猫砂").findViewById(R.id.ll_tradeRecord_item).performClick();
        Activity mall = launch(nextIntent(account));
        assertEquals("前往积分商城", text(mall, R.id.tv_payDetail_order));
        idle();
        click(mall, R.id.ll_payDetail_order);
        Intent toMall = nextIntent(mall);
        assertEquals(com.calritia.snailshop.view.activity.SignWebActivity.class.getName(), toMall.getComponent().getClassName());
        // The mall URL is built from the test backend's base URL, the signed-in token and the shop
        // id, so it follows whatever server the app talks to.
        assertEquals(backend.baseUrl() + "h5/integral_mall/index/?token=" + CustomApp.token + "&shop_id=" + shopId,
                toMall.getStringExtra("url"));

        // the sale's income: 进入蜗牛特卖 opens the sale site in the app's browser
        listRow(records, "蜗牛特卖-猫抓板").findViewById(R.id.ll_tradeRecord_item).performClick();
        Activity sale = launch(nextIntent(account));
        assertEquals("进入蜗牛特卖", text(sale, R.id.tv_payDetail_order));
        idle();
        click(sale, R.id.ll_payDetail_order);
        Intent toSale = nextIntent(sale);
        // The sale page's URL travels in the WEB_URL extra, not in the url extra that the mall
        // page uses.
        assertEquals(backend.baseUrl() + "tm/", toSale.getStringExtra("WEB_URL"));
    }
}
