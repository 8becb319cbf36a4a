/*
 * Covers the buying side of the market square. A cart with one chosen and one unchosen product is
 * ordered and paid by WeChat. An unpaid order is paid again from the result screen, and an order
 * detail left open must not react to a payment started on another screen. Each payment picks the
 * second entry of the pay-way dialog and waits for a market_payments row; the answer is then
 * posted as a WXPayResultEvent on the default EventBus. Order rows reuse the screen's view ids, so
 * own and ownText skip every RecyclerView to find the screen-level view.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.event.WXPayResultEvent;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MarketOrderResultActivity;
import com.calritia.snailshop.view.activity.MarketSquareCartActivity;
import com.calritia.snailshop.view.activity.MarketSquareConfirmOrderActivity;
import com.calritia.snailshop.view.activity.MarketSquareOrderDetailActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Market: the chosen cart products «购物车» ordered «确认订单» and paid by WeChat, which answers unpaid; paying again from the result «支付结果». */
@RunWith(StartRunner.class)
public class MarketSquareBuyJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // A fresh backend per test keeps carts, orders and payments from one test out of the next.
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    private int shopId() {
        // Parsed on each call from the app's static shop id string, so it follows the shop signed
        // in last.
        return Integer.parseInt(CustomApp.shopId);
    }

    /** The screen's own view of the id (the order rows reuse the screen's ids, so lists are skipped). */
    private static View own(View root, int id) {
        // The search is depth-first. A match on the root wins, and children are searched in order
        // with the first hit returned. A RecyclerView is returned if it carries the id itself, but
        // it is never descended. Null means no view outside lists has the id.
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup && !(root instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = own(((ViewGroup) root).getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static String ownText(Activity a, int id) {
        // Starting at the decor view searches the whole window; a missing view or one that is not
        // a TextView fails the test here.
        return ((TextView) own(a.getWindow().getDecorView(), id)).getText().toString();
    }

    private JsonObject product(int seller, String name, double price, double weight) {
        // Every product here is in category 11 with stock 10 and status 1; only seller, name,
        // price and weight vary.
        return backend.store().table("market_products").insert("product_id", Json.obj("shop_id", seller, "name", name,
                "specifications", "", "weight", weight, "out_price", price, "stocks", 10, "category_id", 11, "status", 1));
    }

    @Test
    public void theChosenCartProductsAreOrderedAndPaymentIsAsked() {
        Activity signIn = signIn(backend, "13800134051", "secret4051", "集市进货店");
        int seller = backend.accounts().create("13800134052", "secret4052", "宠粮批发三").shopId();
        // The buyer's default address is what the confirm screen fills in when it opens.
        backend.store().table("shop_addresses").insert("id", Json.obj("shop_id", shopId(), "name", "周店长",
                "phone", "13922223333", "province", "四川省", "city", "成都市", "district", "武侯区", "address", "天府大道9号",
                "is_default", 1));
        // The seller's freight rule with a flat freight_price of 10, shown in the confirm list as
        // + ¥10.00.
        backend.store().table("market_freights").insert("id", Json.obj("shop_id", seller, "lowest_price", 0,
                "freight_price_type", 0, "freight_price", 10, "free_freight_price", 500));
        JsonObject food = product(seller, "皇家猫粮", 120, 2);
        JsonObject snack = product(seller, "鸡肉冻干", 60, 0.5);
        // The chosen line, 2 × 120 = 240, plus the ¥10.00 freight gives the 合¥250.00 both screens
        // show and the order's actual_price of 250. The unchosen snack line must stay out of the
        // total, the order and the confirm list, and remain in the cart.
        backend.store().table("market_carts").insert("id", Json.obj("shop_id", shopId(),
                "product_id", Json.integer(food, "product_id"), "cart_num", 2, "is_choice", 1));
        JsonObject left = backend.store().table("market_carts").insert("id", Json.obj("shop_id", shopId(),
                "product_id", Json.integer(snack, "product_id"), "cart_num", 1, "is_choice", 0));

        Activity cart = launch(new Intent(signIn, MarketSquareCartActivity.class));
        RecyclerView stores = view(cart, R.id.rv_ms_cart_list);
        // Both cart lines come from one seller, so the cart shows a single seller row.
        idleUntil(() -> stores.getAdapter().getItemCount() == 1, "the cart");
        assertTrue(listTexts(stores).toString(), listTexts(stores).contains("宠粮批发三"));
        assertEquals("合¥250.00", ((TextView) view(cart, R.id.tv_ms_cart_price)).getText().toString());

        click(cart, R.id.ll_ms_cart_buy);
        Intent toConfirm = nextIntent(cart);
        assertEquals(MarketSquareConfirmOrderActivity.class.getName(), toConfirm.getComponent().getClassName());
        Activity confirm = launch(toConfirm);
        assertEquals("周店长", ((TextView) view(confirm, R.id.tv_msco_name)).getText().toString());
        assertEquals("四川省成都市武侯区天府大道9号", ((TextView) view(confirm, R.id.tv_msco_address)).getText().toString());
        // ownText is needed because the confirm list's rows carry the same price id as the
        // screen's total.
        assertEquals("合¥250.00(优惠0.00)", ownText(confirm, R.id.tv_msco_price));
        List<String> rows = listTexts(view(confirm, R.id.rv_msco_product));
        assertTrue(rows.toString(), rows.contains("共2件商品 合计：") && rows.contains("+ ¥10.00") && rows.contains("x2"));
        assertFalse(rows.toString(), rows.contains("鸡肉冻干"));

        click(confirm, R.id.ll_msco_buy);
        MaterialDialog ways = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Row 1 of the pay-way dialog is the way stored as wechat, as the assertion on pay_way
        // below shows.
        row(ways.getRecyclerView(), 1).performClick();
        idleUntil(() -> backend.store().table("market_payments").first(p -> Json.integer(p, "shop_id") == shopId()) != null,
                "the payment asked for");
        // The placed order has status 1, the seller's shop id and the default address copied into
        // order_address.
        JsonObject placed = backend.store().table("market_orders").first(o -> Json.integer(o, "buy_shop_id") == shopId());
        assertNotNull(placed);
        assertEquals(1, Json.integer(placed, "status"));
        assertEquals(seller, Json.integer(placed, "sell_shop_id"));
        assertEquals(250, Json.dbl(placed, "actual_price"), 0.001);
        assertEquals("周店长", Json.str(placed.getAsJsonObject("order_address"), "name"));
        assertEquals("wechat", Json.str(backend.store().table("market_payments").first(p -> Json.integer(p, "shop_id") == shopId()), "pay_way"));
        // the ordered product left the cart, the one not chosen stays
        assertEquals(1, backend.store().table("market_carts").find(c -> Json.integer(c, "shop_id") == shopId()).size());
        assertNotNull(backend.store().table("market_carts").get(Json.integer(left, "id")));
        // The confirm screen stays open until the payment's answer arrives.
        assertFalse(confirm.isFinishing());

        // WeChat answers that the payment was not made
        EventBus.getDefault().post(new WXPayResultEvent(-2));
        idle();
        assertTrue(ShadowToast.showedToast("支付失败"));
        // A failed answer opens the result screen with isSuccess false and the placed order's id,
        // and closes the confirm screen. The order stays at status 1 and the shop gets no pending
        // order row.
        Intent toResult = nextIntent(confirm);
        assertEquals(MarketOrderResultActivity.class.getName(), toResult.getComponent().getClassName());
        assertFalse(toResult.getBooleanExtra("isSuccess", true));
        assertEquals(List.of(Json.integer(placed, "order_id")), toResult.getIntegerArrayListExtra("order_ids"));
        assertTrue(confirm.isFinishing());
        assertEquals(1, Json.integer(backend.store().table("market_orders").get(Json.integer(placed, "order_id")), "status"));
        assertNull(backend.store().table("market_pending_orders").first(o -> Json.integer(o, "shop_id") == shopId()));
    }
    @Test
    public void anUnpaidOrderIsPaidAgainFromTheResultAndAClosedOneIsRefused() {
        Activity signIn = signIn(backend, "13800134053", "secret4053", "集市进货店二");
        int seller = backend.accounts().create("13800134054", "secret4054", "宠粮批发四").shopId();
        // The unpaid order is seeded directly, and the result screen is opened with its id, price
        // and isSuccess false.
        JsonObject unpaid = backend.store().table("market_orders").insert("order_id", Json.obj("buy_shop_id", shopId(),
                "sell_shop_id", seller, "action", 1, "status", 1, "actual_price", 250, "order_time", backend.now()));

        Intent i = new Intent(signIn, MarketOrderResultActivity.class);
        i.putIntegerArrayListExtra("order_ids", new java.util.ArrayList<>(List.of(Json.integer(unpaid, "order_id"))));
        i.putExtra("price", 250.0);
        i.putExtra("isSuccess", false);
        Activity result = launch(i);
        assertEquals("支付失败", ((TextView) view(result, R.id.tv_por_title)).getText().toString());
        assertEquals("¥250.00", ((TextView) view(result, R.id.tv_por_price)).getText().toString());
        assertEquals("重新支付", ((TextView) view(result, R.id.tv_por_right_btn)).getText().toString());

        // Paying again opens the same pay-way dialog, and row 1 again asks for a payment.
        click(result, R.id.tv_por_right_btn);
        row(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 1).performClick();
        idleUntil(() -> backend.store().table("market_payments").first(p -> Json.integer(p, "shop_id") == shopId()) != null,
                "the payment asked for again");
        // Reset so the next showedToast check only sees toasts raised by this second answer.
        ShadowToast.reset();
        EventBus.getDefault().post(new WXPayResultEvent(-2));
        idle();
        assertTrue(ShadowToast.showedToast("支付失败"));
        // After the second failure the result screen keeps its failed title and the order stays at
        // status 1.
        assertEquals("支付失败", ((TextView) view(result, R.id.tv_por_title)).getText().toString());
        assertEquals(1, Json.integer(backend.store().table("market_orders").get(Json.integer(unpaid, "order_id")), "status"));

        // closed meanwhile by the seller: the stand-in refuses to take its payment
        backend.store().table("market_orders").get(Json.integer(unpaid, "order_id")).addProperty("status", 6);
        click(result, R.id.tv_por_right_btn);
        row(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 1).performClick();
        idleUntil(() -> ShadowToast.showedToast("订单已支付或已关闭"), "the refusal");
        assertEquals(1, backend.store().table("market_payments").find(p -> Json.integer(p, "shop_id") == shopId()).size());
    }

    @Test
    public void anOpenOrderDetailLeavesAnotherPaymentsResultAlone() {
        Activity signIn = signIn(backend, "13800134057", "secret4057", "集市进货店三");
        int seller = backend.accounts().create("13800134058", "secret4058", "宠粮批发六").shopId();
        backend.store().table("shop_addresses").insert("id", Json.obj("shop_id", shopId(), "name", "吴店长",
                "phone", "13922224444", "province", "四川省", "city", "成都市", "district", "武侯区", "address", "天府大道10号",
                "is_default", 1));
        backend.store().table("market_freights").insert("id", Json.obj("shop_id", seller, "lowest_price", 0,
                "freight_price_type", 0, "freight_price", 10, "free_freight_price", 500));
        JsonObject food = product(seller, "金枪鱼猫罐", 120, 2);
        // The unpaid order lists the same product the seller offers, so its row leads to that
        // product's page; price 120 plus the 10 freight matches actual_price 130.
        JsonObject unpaid = backend.store().table("market_orders").insert("order_id", Json.obj("buy_shop_id", shopId(),
                "sell_shop_id", seller, "action", 1, "status", 1, "price", 120, "actual_price", 130, "product_number", 1,
                "order_time", backend.now(), "products", Json.arr(List.of(Json.obj("product_id",
                        Json.integer(food, "product_id"), "name", "金枪鱼猫罐", "number", 1, "price", 120)))));

        // the unpaid order's detail; its product is bought again at once and paid by WeChat
        Intent open = new Intent(signIn, MarketSquareOrderDetailActivity.class);
        open.putExtra("order_id", Json.integer(unpaid, "order_id"));
        Activity detail = launch(open);
        RecyclerView products = view(detail, R.id.rv_order_detail_products);
        idleUntil(() -> listTexts(products).contains("金枪鱼猫罐"), "the unpaid order");
        listRow(products, "金枪鱼猫罐").performClick();
        // follow reaches the screen each click opened, from the order detail to the product page
        // to the confirm screen, with 1 given as the answer in between.
        Activity product = follow(detail);
        click(product, R.id.tv_mspd_buy);
        answer("1");
        Activity confirm = follow(product);
        click(confirm, R.id.ll_msco_buy);
        row(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 1).performClick();
        idleUntil(() -> backend.store().table("market_payments").first(p -> Json.integer(p, "shop_id") == shopId()) != null,
                "the payment asked for");
        // The new order is told apart from the seeded one by excluding the seeded order_id.
        JsonObject placed = backend.store().table("market_orders").first(o -> Json.integer(o, "buy_shop_id") == shopId()
                && Json.integer(o, "order_id") != Json.integer(unpaid, "order_id"));
        assertNotNull(placed);

        // WeChat answers that this payment was not made: only the confirm shows its result
        EventBus.getDefault().post(new WXPayResultEvent(-2));
        idle();
        // Only the confirm screen reacts: it starts the result screen for the new order, while the
        // detail screen, also open, starts nothing and keeps running.
        Intent toResult = nextIntent(confirm);
        assertEquals(MarketOrderResultActivity.class.getName(), toResult.getComponent().getClassName());
        assertEquals(List.of(Json.integer(placed, "order_id")), toResult.getIntegerArrayListExtra("order_ids"));
        assertNull(nextStarted(detail));
        assertFalse(detail.isFinishing());
    }
}
