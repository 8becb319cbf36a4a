/*
 * Tests TvBoxBuyActivity, the service page for TV boxes, against the backend's shop records. The
 * first test redeems activation codes: an empty code and an unknown code are refused, and a known
 * one marks the poster service bought and finishes the screen with RESULT_OK. The second orders a
 * service option by WeChat and then posts a failed WeChat result on EventBus. It checks that the
 * order is written as unpaid and the service stays unbought.
 */
package com.calritia.snailshop.devices;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.event.WXPayResultEvent;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.TvBoxBuyActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Shops;

/**
 * Devices: the TV box service page activates the poster service with a card's code, and a
 * service option bought by WeChat stays unbought when WeChat answers that nothing was paid.
 */
@RunWith(StartRunner.class)
public class TvBoxBuyJobTest {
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
    public void aCardsCodeActivatesThePosterService() {
        Activity signIn = signIn(backend, "16700091003", "secret9103", "电视盒子服务店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // Registers the one code that will be accepted for the poster service.
        backend.shops().addActivationCode("TVBOX91003", Shops.POSTER, 365);

        // as Android starts it from the manifest
        Activity buy = launch(new Intent(signIn, TvBoxBuyActivity.class));
        idle();

        // An empty code is refused before any request is sent.
        click(buy, R.id.tv_tv_box_buy_activation);
        assertTrue(ShadowToast.showedToast("请输入激活码"));

        type(buy, R.id.ed_tv_box_buy_code, "NOSUCH91003");
        click(buy, R.id.tv_tv_box_buy_activation);
        android.view.View activate = view(buy, R.id.tv_tv_box_buy_activation);
        // The button becomes enabled again once the refused request has finished. The backend logs
        // the activation call, and the screen stays open with nothing bought.
        idleUntil(activate::isEnabled, "the wrong code refused");
        assertTrue(backend.calls().contains("POST v2/activation/plus"));
        assertFalse(buy.isFinishing());
        assertFalse(backend.shops().isBought(shopId, Shops.POSTER));

        type(buy, R.id.ed_tv_box_buy_code, "TVBOX91003");
        click(buy, R.id.tv_tv_box_buy_activation);
        idleUntil(() -> ShadowToast.showedToast("激活成功"), "the code used");
        // A valid code finishes the screen with RESULT_OK and marks the poster service bought for
        // this shop.
        assertTrue(buy.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(buy).getResultCode());
        assertTrue(backend.shops().isBought(shopId, Shops.POSTER));
    }

    @Test
    public void aServiceOptionIsOrderedButStaysUnboughtWhenNotPaid() {
        Activity signIn = signIn(backend, "18100818051", "secret8051", "盒子购买店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // the service on sale, a row of the platform (taken out again for the other tests)
        JsonObject service = backend.store().table("services").insert("id", Json.obj("type", 5, "name", "海报服务",
                "intro", "门店电视轮播海报", "server_tip", "", "video", "", "list", Json.arr(List.of(
                        Json.obj("id", 501, "price", "365", "first_price", 0, "desc", "一年"),
                        Json.obj("id", 502, "price", "120", "first_price", 99, "desc", "三个月")))));
        // The finally block removes the seeded service even when an assertion in orderUnpaid
        // fails.
        try {
            orderUnpaid(signIn, shopId);
        } finally {
            backend.store().table("services").remove(Json.integer(service, "id"));
        }
    }

    private void orderUnpaid(Activity signIn, int shopId) {

        Activity buy = launch(new Intent(signIn, TvBoxBuyActivity.class));
        RecyclerView cards = view(buy, R.id.rv_tv_box_buy_list);
        idleUntil(() -> listTexts(cards).contains("海报服务"), "the services on sale");
        View card = listRow(cards, "海报服务");

        // nothing chosen
        card.findViewById(R.id.tv_item_tbs_pay).performClick();
        idle();
        // Paying before an option is chosen is refused with a toast.
        assertTrue(ShadowToast.showedToast("请选择服务"));

        // three months at the first-time price, by WeChat
        RecyclerView options = card.findViewById(R.id.rv_item_tbs_service);
        listRow(options, "三个月").performClick();
        idle();
        listRow(cards, "海报服务").findViewById(R.id.tv_item_tbs_pay).performClick();
        idle();
        MaterialDialog ways = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The second entry of the payment-way dialog is the one stored as "wechat".
        row(ways.getRecyclerView(), 1).performClick();
        // The order is written asynchronously, so the test waits for the shop's first plus_orders
        // row.
        idleUntil(() -> backend.store().table("plus_orders").first(o -> Json.integer(o, "shop_id") == shopId) != null,
                "the order asked for");
        JsonObject order = backend.store().table("plus_orders").first(o -> Json.integer(o, "shop_id") == shopId);
        assertEquals(502, Json.integer(order, "server_id"));
        assertEquals("wechat", Json.str(order, "pay_way"));
        // Option 502 is billed at its first_price of 99, not its price of 120.
        assertEquals(99, Json.dbl(order, "price"), 0.001);

        // WeChat answers that nothing was paid
        ShadowToast.reset();
        // A WeChat result of -2 arrives through EventBus as it would from the payment callback.
        EventBus.getDefault().post(new WXPayResultEvent(-2));
        idle();
        assertTrue(ShadowToast.showedToast("支付失败"));
        assertFalse(buy.isFinishing());
        assertEquals(0, Json.integer(order, "status"));
        // After the failure the screen stays open, the order status is 0 and the poster service is
        // not bought.
        assertFalse(backend.shops().isBought(shopId, Shops.POSTER));
    }
}
