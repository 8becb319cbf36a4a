/*
 * Drives the cashier flow under Robolectric against a BackendServer whose tables each test seeds
 * directly. A cart goes from «收银记账» through «确认订单» and «完成订单» to «下单成功», where the walk-in
 * customer can be saved as a member. Alternatively, «确认订单» holds the cart as a pending order with
 * a note, which «挂单查询» then shows or deletes. setUp builds a fresh backend and starts the app on
 * it, and tearDown stops the app, so each test signs in its own shop and inserts rows keyed by
 * that shop's id. The tests check the screens and, in most cases, the rows the app wrote back.
 */
package com.calritia.snailshop.cashier;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.view.activity.CashActivity;
import com.calritia.snailshop.view.activity.CashCompleteActivity;
import com.calritia.snailshop.view.activity.CashOrderActivity;
import com.calritia.snailshop.view.activity.CashPendingActivity;
import com.calritia.snailshop.view.activity.CashSuccessActivity;
import com.calritia.snailshop.view.activity.PetTypeChooseActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Cashier: the cart's «确认订单» (CashOrderActivity) opened from «收银记账», settled on «完成订单»
 * in cash; «下单成功» shows the order's ticket data (print/data): pay way and amount received; there
 * the walk-in customer becomes a member. «确认订单»'s 挂单 holds the order with a note.
 */
@RunWith(StartRunner.class)
public class CashOrderCheckoutJobTest {
    /**
     * Assigned anew in setUp; tests seed rows through its store and read back what the app wrote.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The backend is created before startApp so that the app started there uses this instance.
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        // Pairs with startApp, so the next test's setUp starts the app again on its own backend.
        stopApp();
    }

    @Test
    public void theConfirmedOrderIsPaidAndItsTicketShown() {
        Activity home = signIn(backend, "13903060021", "secret3062", "确认订单店");
        // CustomApp.shopId is filled by signIn, so every seeded row is inserted after it; the id
        // is a string there and is parsed for the integer shop_id columns.
        int shopId = Integer.parseInt(CustomApp.shopId);
        // A category whose category_id 5 is the one the product row below carries.
        backend.store().table("cash_categories").insert("id", Json.obj("shop_id", shopId, "category_id", 5,
                "name", "猫粮", "list", List.of()));
        // The cart line below refers to 57, the product_id inside cash_sku_data, not to this row's
        // generated id; a price of 35 with 2 in the cart gives the 70 checked on the stored order
        // and the ticket.
        backend.store().table("cash_products").insert("id", Json.obj("shop_id", shopId, "category_id", 5,
                "name", "三文鱼猫粮", "stock", 10, "price", 35, "price_desc", "¥35.00", "is_server", 0,
                "cash_product_type", 0, "cash_sku_data", Json.obj("product_id", 57, "stock", 10, "member_icons", "")));
        backend.store().table("cash_cart_lines").insert("id", Json.obj("shop_id", shopId, "cart_type", 0,
                "out_id", 0, "product_id", 57, "num", 2));

        // «收银记账» as the home's cash entry opens it, with the cart of two bags
        Constant.resetCashCart(0, 0);
        Activity cash = launch(new Intent(home, CashActivity.class));
        TextView number = cash.findViewById(R.id.tv_cash_number);
        // The cart count reading 2, the cart line's num, shows that the cart has loaded before 结算
        // is tapped.
        idleUntil(() -> "2".equals(number.getText().toString()), "the cart");

        // its 结算 opens «确认订单» with the cart
        click(cash, R.id.rl_cash_order);
        // follow yields the activity that the click started, which is then checked to be the order
        // screen.
        Activity order = follow(cash);
        assertEquals(CashOrderActivity.class, order.getClass());
        assertEquals("确认订单", text(order, R.id.title_name));
        // The product rows load after the screen opens, so the test waits for the name rather than
        // reading the list at once.
        idleUntil(() -> listTexts(view(order, R.id.rv_cash_order_products)).contains("三文鱼猫粮"), "the cart's product");

        // 结账 opens «完成订单» with the cart
        click(order, R.id.rl_cash_order_submit);
        Activity complete = follow(order);
        assertEquals(CashCompleteActivity.class, complete.getClass());
        RecyclerView ways = view(complete, R.id.rv_view_pay_way_other);
        // The pay ways arrive asynchronously; tapping a row before the adapter has any would tap
        // nothing.
        idleUntil(() -> ways.getAdapter() != null && ways.getAdapter().getItemCount() > 0, "the pay ways");
        idleFor(1500); // the submit button drops taps within a second of the last one
        tapRow(ways, 0); // 现金
        click(complete, R.id.rl_cash_complete_submit);

        // Paying in cash moves straight on to «下单成功».
        Activity success = follow(complete);
        assertEquals(CashSuccessActivity.class, success.getClass());
        List<JsonObject> orders = backend.store().table("cash_orders").where("shop_id", CustomApp.shopId);
        // One submit stores exactly one order for the shop.
        assertEquals(1, orders.size());
        // 2 bags × 35 = 70.0.
        assertEquals(70.0, Json.dbl(orders.get(0), "total_price"), 0.001);

        // the ticket data of the order: the amount received and how it was paid
        idleUntil(() -> "¥70.00".equals(text(success, R.id.tv_cash_success_price)), "the ticket's amount");
        List<String> rows = listTexts(view(success, R.id.rv_cash_success_items));
        assertTrue(rows.toString(), rows.contains("支付方式：现金"));
        // The ticket row shows the amount with one decimal as ¥70.0, while the header above shows
        // ¥70.00, so each format is asserted as its screen shows it.
        assertTrue(rows.toString(), rows.contains("¥70.0"));
    }

    @Test
    public void theWalkInCustomerBecomesAMemberOnSuccess() {
        Activity home = signIn(backend, "13903060022", "secret3063", "散客转会员店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        backend.store().table("cash_products").insert("id", Json.obj("shop_id", shopId, "category_id", 5,
                "name", "猫砂", "stock", 10, "price", 20, "is_server", 0, "cash_product_type", 0,
                "cash_sku_data", Json.obj("product_id", 58, "stock", 10)));
        backend.store().table("cash_cart_lines").insert("id", Json.obj("shop_id", shopId, "cart_type", 0,
                "out_id", 0, "product_id", 58, "num", 1));
        Constant.resetCashCart(0, 0);

        // «完成订单» as «确认订单»'s 结账 opens it, paid in cash
        Intent intent = new Intent(home, CashCompleteActivity.class);
        // The screen is started the way 结账 starts it, with arrears_amount 0.0, which skips the
        // cart and order screens.
        intent.putExtra("arrears_amount", 0.0);
        Activity complete = launch(intent);
        RecyclerView ways = view(complete, R.id.rv_view_pay_way_other);
        idleUntil(() -> ways.getAdapter() != null && ways.getAdapter().getItemCount() > 0, "the pay ways");
        // The same pause as in the first test, so the submit tap is not swallowed by the button's
        // one-second guard.
        idleFor(1500);
        // Row 0 of the other pay ways is 现金, as in the first test.
        tapRow(ways, 0);
        click(complete, R.id.rl_cash_complete_submit);
        Activity success = follow(complete);
        assertEquals(CashSuccessActivity.class, success.getClass());

        // the walk-in customer's block: each missing detail is named
        assertEquals(android.view.View.VISIBLE, view(success, R.id.ll_cash_success_add_san).getVisibility());
        click(success, R.id.ll_cash_success_name);
        answer("王小二");
        // With only the name filled in, completion stops at the phone; the second try, with the
        // phone and pet name set, stops at the species, so the phone is checked before the pet
        // species.
        click(success, R.id.rl_cash_success_complete);
        assertTrue(ShadowToast.showedToast("请输入顾客电话"));
        click(success, R.id.ll_cash_success_phone);
        answer("13912345678");
        click(success, R.id.ll_cash_success_pet_name);
        answer("咪咪");
        click(success, R.id.rl_cash_success_complete);
        assertTrue(ShadowToast.showedToast("请选择宠物种类"));
        // A failed check leaves «下单成功» open.
        assertFalse(success.isFinishing());

        // the species comes from the pet type page
        click(success, R.id.ll_cash_success_pet_type);
        // nextIntent returns the intent the click started without launching it, and receiveResult
        // hands back a species as PetTypeChooseActivity would, with id "12" and name 英短.
        Intent toType = nextIntent(success);
        assertEquals(PetTypeChooseActivity.class.getName(), toType.getComponent().getClassName());
        shadowOf(success).receiveResult(toType, Activity.RESULT_OK, new Intent()
                .putExtra(PetTypeChooseActivity.EXTRA_PET_TYPE_SPECIES_ID, "12")
                .putExtra(PetTypeChooseActivity.EXTRA_PET_TYPE_NAME, "英短"));
        idle();
        assertEquals("英短", text(success, R.id.tv_cash_success_pet_type));

        click(success, R.id.rl_cash_success_complete);
        // The screen closing is the sign that the member was saved, so the store is read only
        // after it.
        idleUntil(success::isFinishing, "the success screen to close");
        List<JsonObject> members = backend.store().table("members").where("shop_id", shopId);
        assertEquals(1, members.size());
        assertEquals("王小二", Json.str(members.get(0), "name"));
        assertEquals("13912345678", Json.str(members.get(0), "phone"));
        JsonObject pet = members.get(0).getAsJsonArray("pets").get(0).getAsJsonObject();
        assertEquals("咪咪", Json.str(pet, "name"));
        // The species id travels as the string "12" and is stored as the number 12.
        assertEquals(12, Json.integer(pet, "speciesId"));
    }

    @Test
    public void theScanAndFacePayWaysAreListedWithTheOthers() {
        Activity home = signIn(backend, "13903060025", "secret3066", "刷脸支付店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // Three pay ways are seeded: 扫码支付 (20) and 刷脸支付 (18) with scan 1, and 现金 (3) with scan 0.
        backend.store().table("pay_ways").insert("id", Json.obj("shop_id", shopId, "pay_way", 20, "name", "扫码支付", "scan", 1));
        backend.store().table("pay_ways").insert("id", Json.obj("shop_id", shopId, "pay_way", 18, "name", "刷脸支付", "scan", 1));
        backend.store().table("pay_ways").insert("id", Json.obj("shop_id", shopId, "pay_way", 3, "name", "现金", "scan", 0));
        backend.store().table("cash_products").insert("id", Json.obj("shop_id", shopId, "category_id", 5,
                "name", "猫砂", "stock", 10, "price", 20, "is_server", 0, "cash_product_type", 0,
                "cash_sku_data", Json.obj("product_id", 59, "stock", 10)));
        backend.store().table("cash_cart_lines").insert("id", Json.obj("shop_id", shopId, "cart_type", 0,
                "out_id", 0, "product_id", 59, "num", 1));
        Constant.resetCashCart(0, 0);

        Intent intent = new Intent(home, CashCompleteActivity.class);
        intent.putExtra("arrears_amount", 0.0);
        Activity complete = launch(intent);
        RecyclerView others = view(complete, R.id.rv_view_pay_way_other);
        // The other pay ways filling in is taken as the sign that the ways have loaded; the
        // scan-marked ones are then expected in their own list.
        idleUntil(() -> others.getAdapter() != null && others.getAdapter().getItemCount() > 0, "the pay ways");
        List<String> scanWays = rowTexts(view(complete, R.id.rv_view_pay_way_scan));
        assertTrue(scanWays.toString(), scanWays.contains("扫码支付") && scanWays.contains("刷脸支付"));
    }

    @Test
    public void theConfirmedOrderIsHeldWithANote() {
        Activity home = signIn(backend, "13903060023", "secret3064", "挂单店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        backend.store().table("cash_categories").insert("id", Json.obj("shop_id", shopId, "category_id", 5,
                "name", "猫粮", "list", List.of()));
        // The products row supplies the specification 400g that the held order later shows as 羊奶粉
        // 400g; its generated product_id is reused by the cash product and the cart line.
        int milk = Json.integer(backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId,
                "name", "羊奶粉", "specifications", "400g", "stocks", 10, "out_price", 45)), "product_id");
        backend.store().table("cash_products").insert("id", Json.obj("shop_id", shopId, "category_id", 5,
                "name", "羊奶粉", "stock", 10, "price", 45, "price_desc", "¥45.00", "is_server", 0,
                "cash_product_type", 0, "cash_sku_data", Json.obj("product_id", milk, "stock", 10, "member_icons", "")));
        backend.store().table("cash_cart_lines").insert("id", Json.obj("shop_id", shopId, "cart_type", 0,
                "out_id", 0, "product_id", milk, "num", 3));

        Constant.resetCashCart(0, 0);
        Activity cash = launch(new Intent(home, CashActivity.class));
        TextView number = cash.findViewById(R.id.tv_cash_number);
        // 3 is the cart line's num.
        idleUntil(() -> "3".equals(number.getText().toString()), "the cart");
        click(cash, R.id.rl_cash_order);
        Activity order = follow(cash);
        idleUntil(() -> listTexts(view(order, R.id.rv_cash_order_products)).contains("羊奶粉"), "the cart's product");
        // The cart row for 羊奶粉 is found by its name, and its stock tips label is checked.
        assertEquals("温馨提示：", ((TextView) listRow(view(order, R.id.rv_cash_order_products), "羊奶粉")
                .findViewById(R.id.tv_item_cop_stock_tips)).getText().toString());

        // 挂单 asks for a note and holds the order; the held orders open
        assertEquals("挂单", text(order, R.id.tv_cash_order_pending));
        // answer supplies the note to the dialog that 挂单 opens; the order screen then closes once
        // the hold is saved.
        click(order, R.id.tv_cash_order_pending);
        answer("晚点来取");
        idleUntil(order::isFinishing, "the order screen to close");
        assertTrue(ShadowToast.showedToast("挂单成功！"));
        // The held-order screen is opened by an intent that the order screen starts; it is read
        // with nextIntent, compared by class name and launched by hand.
        Intent toHeld = nextIntent(order);
        assertEquals("com.calritia.snailshop.view.activity.CashPendingActivity", toHeld.getComponent().getClassName());
        Activity pending = launch(toHeld);
        idleUntil(() -> listTexts(view(pending, R.id.rv_cash_pending_products)).contains("羊奶粉 400g"), "the held order's product");

        // Exactly one held order is stored, carrying the note, the cart's count of 3 as carts_num
        // and the product by name.
        List<JsonObject> held = backend.store().table("cash_pendings").where("shop_id", shopId);
        assertEquals(1, held.size());
        assertEquals("晚点来取", Json.str(held.get(0), "mark"));
        JsonObject line = held.get(0).getAsJsonArray("products").get(0).getAsJsonObject();
        assertEquals(3, Json.integer(line, "carts_num"));
        assertEquals("羊奶粉", Json.str(line.getAsJsonObject("product"), "name"));
        // Holding the order empties the shop's cash cart.
        assertTrue(backend.store().table("cash_cart_lines").where("shop_id", shopId).isEmpty());
    }

    @Test
    public void theLastHeldOrderOnceDeletedIsNotCheckedOut() {
        Activity home = signIn(backend, "13903060024", "secret3065", "删挂单店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // A single held order is seeded directly, with one line of three at 45, so this test
        // starts at «挂单查询» with no cart.
        backend.store().table("cash_pendings").insert("cart_id", Json.obj("shop_id", shopId, "member_id", 0,
                "mark", "晚点来取", "created", backend.now(), "type", 0, "out_id", 0, "products", Json.arr(List.of(
                        Json.obj("product", Json.obj("product_id", 1, "name", "羊奶粉"), "price", 45, "carts_num", 3)))));

        Activity pending = launch(new Intent(home, CashPendingActivity.class));
        idleUntil(() -> "晚点来取".equals(text(pending, R.id.tv_cash_pending_mark)), "the held order");
        // The delete tap asks for confirmation, and the dialog's positive button confirms it.
        click(pending, R.id.tv_cash_pending_del);
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> ShadowToast.showedToast("挂单删除成功"), "the held order deleted");
        assertTrue(backend.store().table("cash_pendings").where("shop_id", shopId).isEmpty());
        // The count drops to 0 once the last held order is gone.
        assertEquals("0", text(pending, R.id.tv_cash_pending_number));

        // nothing is left to check out
        click(pending, R.id.tv_cash_pending_order);
        idle();
        // With nothing held, the checkout tap starts no activity, so no next started activity is
        // recorded.
        assertNull(shadowOf(pending).getNextStartedActivity());
    }
}
