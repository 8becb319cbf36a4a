/*
 * Tests checking out the cash cart paid in cash. checkout seeds two bags of 鸡肉猫粮 at 29.5 in a new
 * shop's cart and opens «完成订单» ready for a tap. Each test then picks the first pay way, submits,
 * and checks «下单成功» together with one of: the stored order, stock and cart; the sale in «销售记录» and
 * the month's orders; or the walk-in's pet shown after checkout. The three-argument checkout
 * carries the caller's extras into the screen's intent.
 */
package com.calritia.snailshop.cashier;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.view.activity.CashCompleteActivity;
import com.calritia.snailshop.view.activity.CashSuccessActivity;
import com.calritia.snailshop.view.activity.QuerySaleActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Cashier: checking out the cash cart on «完成订单», paid in cash, to «下单成功», and the sale in «销售记录». */
@RunWith(StartRunner.class)
public class CheckoutJobTest {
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

    /** Two bags of cat food in the shop's walk-in cart, and «完成订单» opened as the cart's 结算 opens it. */
    private Activity checkout(String phone, String password) {
        // No extras, the case of a plain cart.
        return checkout(phone, password, new Intent());
    }

    /** The same, with the extras the cart's caller put (an appointment's walk-in customer and pet). */
    private Activity checkout(String phone, String password, Intent extras) {
        Activity home = signIn(backend, phone, password, "收银店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        backend.store().table("cash_products").insert("id", Json.obj("shop_id", shopId, "category_id", 5,
                "name", "鸡肉猫粮", "stock", 10, "price", 29.5, "is_server", 0, "cash_product_type", 0,
                "cash_sku_data", Json.obj("product_id", 51, "stock", 10)));
        // 2 × 29.5 = 59, the total asserted on the stored order, on its pay way and in both lists.
        backend.store().table("cash_cart_lines").insert("id", Json.obj("shop_id", shopId, "cart_type", 0,
                "out_id", 0, "product_id", 51, "num", 2));
        Constant.resetCashCart(0, 0);

        // as CashOrderActivity's 结算 (toCashComplete) starts it: the arrears amount in the extras
        Intent intent = new Intent(home, CashCompleteActivity.class).putExtras(extras);
        // arrears_amount is put after the caller's extras are copied, so it is 0.0 whatever the
        // extras held.
        intent.putExtra("arrears_amount", 0.0);
        Activity complete = launch(intent);
        RecyclerView others = view(complete, R.id.rv_view_pay_way_other);
        // The pay ways load after the screen opens, so the first row exists only once the adapter
        // has items.
        idleUntil(() -> others.getAdapter() != null && others.getAdapter().getItemCount() > 0, "the pay ways");
        idleFor(1500); // the submit button drops taps within a second of the last one
        return complete;
    }

    @Test
    public void theCartIsPaidInCashAndTheOrderStored() {
        Activity complete = checkout("13800000531", "secret531");
        assertEquals("完成订单", ((android.widget.TextView) view(complete, R.id.title_name)).getText().toString());

        tapRow(view(complete, R.id.rv_view_pay_way_other), 0); // 现金
        click(complete, R.id.rl_cash_complete_submit);

        Activity success = follow(complete);
        assertEquals(CashSuccessActivity.class, success.getClass());
        assertTrue(texts(success).contains("下单成功"));

        List<JsonObject> orders = backend.store().table("cash_orders").where("shop_id", CustomApp.shopId);
        assertEquals(1, orders.size());
        // The single pay way entry records way 3, the pay_way code that the scan-ways test seeds
        // for 现金, with the full 59.0.
        JsonObject way = orders.get(0).getAsJsonArray("pay_ways").get(0).getAsJsonObject();
        assertEquals(3, Json.integer(way, "way"));
        assertEquals(59.0, Json.dbl(way, "price"), 0.001);
        assertEquals(59.0, Json.dbl(orders.get(0), "total_price"), 0.001);
        // Stock falls from 10 to 8 for the two bags sold.
        assertEquals(8, Json.integer(backend.store().table("cash_products").where("shop_id", CustomApp.shopId).get(0), "stock"));
        // The paid cart lines are removed from the shop's cart.
        assertTrue(backend.store().table("cash_cart_lines").where("shop_id", CustomApp.shopId).isEmpty());
    }

    @Test
    public void theSaleShowsInTheSalesRecordAndTheOrderList() {
        Activity complete = checkout("13800000532", "secret532");
        tapRow(view(complete, R.id.rv_view_pay_way_other), 0); // 现金
        click(complete, R.id.rl_cash_complete_submit);
        Activity success = follow(complete);
        assertEquals(CashSuccessActivity.class, success.getClass());

        // «销售记录», as the workbench and a push open it (ActivityJump page "sell_notice")
        ActivityJump.pushJump(success, "sell_notice", 0, null, false, false);
        // nextIntent gives the intent that pushJump started, which is opened here with launch.
        Activity sales = launch(nextIntent(success));
        assertEquals(QuerySaleActivity.class, sales.getClass());
        // The sticky-header list wraps a plain list, and the wrapped list's rows carry the texts.
        View list = ((StickyListHeadersListView) view(sales, R.id.elv_query_sale_list)).getWrappedList();
        idleUntil(() -> listTexts(list).contains("鸡肉猫粮 ×2"), "the sale");
        // The sale's row shows the actual amount of 59.00, and so does the summary below it.
        assertTrue(listTexts(list).toString(), listTexts(list).contains("实：59.00"));
        assertEquals("59.00", ((android.widget.TextView) view(sales, R.id.tv_query_sale_actual_sales)).getText().toString());

        // ... and the order in the month's orders (page "order_list_notice")
        ActivityJump.pushJump(success, "order_list_notice", 0, null, false, false);
        Activity orders = launch(nextIntent(success));
        // The month's orders use the same wrapped sticky-header list.
        View list2 = ((StickyListHeadersListView) view(orders, R.id.exl_customer_list_list)).getWrappedList();
        idleUntil(() -> listTexts(list2).contains("鸡肉猫粮×2"), "the order");
        assertTrue(listTexts(list2).toString(), listTexts(list2).contains("实收:59.00"));
    }

    @Test
    public void aWalkInsPetSpeciesIsShownAfterCheckout() {
        // an appointment's walk-in customer: the cash screens pass its extras on
        Intent walkIn = new Intent().putExtra("name", "王女士").putExtra("phone", "13900001111")
                .putExtra("pet_name", "豆豆").putExtra("pet_species", "柯基");
        // These extras reach CashCompleteActivity through checkout's putExtras and are expected to
        // be passed on to «下单成功».
        Activity complete = checkout("13800341201", "secret1201", walkIn);
        tapRow(view(complete, R.id.rv_view_pay_way_other), 0); // 现金
        click(complete, R.id.rl_cash_complete_submit);
        Activity success = follow(complete);
        assertEquals(CashSuccessActivity.class, success.getClass());
        assertEquals("豆豆", ((android.widget.TextView) view(success, R.id.tv_cash_success_pet_name)).getText().toString());
        // the species is looked up by its name in the catalogue
        idleUntil(() -> "柯基".equals(((android.widget.TextView) view(success, R.id.tv_cash_success_pet_type)).getText().toString()),
                "the pet's species");
        // backend.calls() lists the requests the app made, which shows that the species text came
        // from the lookup by name.
        assertTrue(backend.calls().toString(), backend.calls().contains("GET v2/species/name"));
    }
}
