/*
 * Covers set meals and full cuts at the cashier, all seeded straight into the store. setMeal and
 * fullCut add kind-5 and kind-2 marketing rows, cashier seeds category 7 and opens CashActivity,
 * and dialog fetches a shown DialogFragment by its tag. Set-meal offers, contents and chosen goods
 * appear in dialogs tagged "combination", with "activity" used for a fixed set's contents. The
 * full-cut chooser and the cart are popups fetched through popup. Cart state is checked both on
 * screen and in the cash_cart_lines, cash_cart_sets and cash_cart_info tables.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.view.activity.CashActivity;
import com.calritia.snailshop.view.activity.CashFreeCombinationActivity;
import com.calritia.snailshop.view.activity.CashOrderActivity;
import com.calritia.snailshop.view.activity.CashScanActivity;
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
 * Promotions at the cashier «收银记账»: a product that is part of set meals offers them when it is
 * first added (its sets listed; a free combination opens its chooser, a tap beside the list adds the
 * product alone); a set meal's «?» shows what it holds (a free combination by groups, a fixed set by
 * its goods and amounts); a product scanned at «扫码收银» offers the set meals that hold it the same way;
 * a free combination in the cart shows the goods chosen for it from the cart's list; on «确认订单» the full
 * cut «满减» the goods reach is chosen (or none).
 */
@RunWith(StartRunner.class)
public class CashPromotionsJobsTest {
    /**
     * Made fresh in setUp and passed to startApp; seeded and read back directly.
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
     * CustomApp holds the shop id as a string; parsing it lets store queries match the integer
     * shop_id column.
     */
    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    private JsonObject product(String name, double price, int stocks) {
        return backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId(),
                "name", name, "out_price", price, "stocks", stocks, "is_server", 0, "specifications", ""));
    }

    /**
     * combinationType 1 is used for free combinations and 0 for fixed sets; discount_value is the
     * set's price. The row runs from a day back to nine days ahead.
     */
    private JsonObject setMeal(String name, int combinationType, double price, Object... more) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject row = Json.obj("shop_id", shopId(), "name", name, "kind", 5, "combination_type", combinationType,
                "status", 1, "discount_value", price, "begin_time", now - 86400, "end_time", now + 86400 * 9);
        // The extra arguments are read as key/value pairs, as in the other Json.obj calls here,
        // and each pair is added to the row; JsonObject.add replaces a base field with the same
        // key.
        Json.obj(more).entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
        return backend.store().table("marketing_activities").insert("activity_id", row);
    }

    /**
     * Seeds category 7, which most seeded cash products use, then resets the cart through Constant
     * before CashActivity starts.
     */
    private Activity cashier(Activity home) {
        backend.store().table("cash_categories").insert("id", Json.obj("shop_id", shopId(), "category_id", 7,
                "name", "猫粮", "list", List.of()));
        Constant.resetCashCart(0, 0);
        return launch(new Intent(home, CashActivity.class));
    }

    /**
     * idle first, so a dialog fragment shown by the last click is committed; findFragmentByTag
     * gives null when none has the tag, which the scan test polls on.
     */
    private static DialogFragment dialog(Activity a, String tag) {
        idle();
        return (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void aProductInSetMealsOffersThemWhenFirstAdded() {
        Activity home = signIn(backend, "14700000101", "secret0101", "套餐收银店");
        JsonObject free = setMeal("猫粮自选套餐", 1, 39);
        JsonObject members = setMeal("会员专享套餐", 1, 29);
        JsonObject other = setMeal("别的套餐", 1, 59);
        // The product's sku lists only two of the three sets, and the members' set carries an
        // un_available_reason.
        backend.store().table("cash_products").insert("id", Json.obj("shop_id", shopId(), "category_id", 7,
                "name", "三文鱼猫粮", "stock", 10, "price", 35, "price_desc", "¥35.00", "is_server", 0,
                "cash_product_type", 0, "cash_sku_data", Json.obj("product_id", 81, "stock", 10, "join_combination", 1, "member_icons", "",
                        "activities", List.of(Json.obj("kind", 5, "activity_id", Json.integer(free, "activity_id")),
                                Json.obj("kind", 5, "activity_id", Json.integer(members, "activity_id"),
                                        "un_available_reason", "该套餐仅限会员参与")))));
        Activity cash = cashier(home);
        View products = view(cash, R.id.rv_cash_products);
        idleUntil(() -> listTexts(products).contains("三文鱼猫粮"), "the product");

        // + : the product's set meals are offered first (only its own), nothing in the cart yet
        listRow(products, "三文鱼猫粮").findViewById(R.id.rl_item_cp_add).performClick();
        DialogFragment offer = dialog(cash, "combination");
        View sets = offer.getDialog().findViewById(R.id.rv_dialog_cag_products);
        idleUntil(() -> listTexts(sets).contains("猫粮自选套餐"), "the product's set meals");
        assertTrue(listTexts(sets).toString(), listTexts(sets).contains("¥39.00"));
        // The third set is not linked to this product, so it must not be offered.
        assertTrue(listTexts(sets).toString(), !listTexts(sets).contains(Json.str(other, "name")));
        assertTrue(backend.store().table("cash_cart_lines").where("shop_id", shopId()).isEmpty());

        // a set the customer may not take says why and opens nothing
        listRow(sets, "会员专享套餐").performClick();
        idle();
        // An unavailable set shows its reason as a toast and starts nothing.
        assertTrue(ShadowToast.showedToast("该套餐仅限会员参与"));
        assertEquals(null, org.robolectric.Shadows.shadowOf(cash).peekNextStartedActivity());

        // offered again: the free combination opens its chooser
        listRow(products, "三文鱼猫粮").findViewById(R.id.rl_item_cp_add).performClick();
        offer = dialog(cash, "combination");
        View sets2 = offer.getDialog().findViewById(R.id.rv_dialog_cag_products);
        idleUntil(() -> listTexts(sets2).contains("猫粮自选套餐"), "the set meals");
        listRow(sets2, "猫粮自选套餐").performClick();
        idle();
        Intent chooser = nextIntent(cash);
        assertEquals(CashFreeCombinationActivity.class.getName(), chooser.getComponent().getClassName());
        // The chooser is keyed by the chosen set's activity_id, and the offer dialog is gone
        // afterwards.
        assertEquals(Json.integer(free, "activity_id"), chooser.getIntExtra("activity_id", 0));
        assertTrue(!offer.isAdded());

        // offered again; a tap beside the list adds the product alone
        listRow(products, "三文鱼猫粮").findViewById(R.id.rl_item_cp_add).performClick();
        DialogFragment again = dialog(cash, "combination");
        Dialog shown = again.getDialog();
        idleUntil(() -> listTexts(shown.findViewById(R.id.rv_dialog_cag_products)).contains("猫粮自选套餐"), "the set meals");
        ((View) shown.findViewById(R.id.cl_dialog_cag_products).getParent()).performClick();
        TextView number = cash.findViewById(R.id.tv_cash_number);
        // tv_cash_number is the cart's item count, and it updates asynchronously.
        idleUntil(() -> "1".equals(number.getText().toString()), "the product in the cart");
        List<JsonObject> lines = backend.store().table("cash_cart_lines").where("shop_id", shopId());
        assertEquals(1, lines.size());
        assertEquals(81, Json.integer(lines.get(0), "product_id"));
        assertEquals(1, Json.integer(lines.get(0), "num"));
    }

    @Test
    public void aSetMealsContentsAreShownFromItsTip() {
        Activity home = signIn(backend, "14700000102", "secret0102", "套餐内容店");
        JsonObject beef = product("牛肉罐", 12.5, 5), duck = product("鸭肉罐", 10, 1);
        JsonObject free = setMeal("罐头任选", 1, 39, "marketing_activity_group", List.of(
                Json.obj("id", 41, "name", "罐头", "choice_number", 2,
                        "marketing_activity_product", List.of(Json.obj("product_id", Json.integer(beef, "product_id"), "product", beef),
                                Json.obj("product_id", Json.integer(duck, "product_id"), "product", duck)))));
        JsonObject fixed = setMeal("牛肉罐两件套", 0, 20, "activity_products", List.of(
                Json.obj("product_id", Json.integer(beef, "product_id"), "per_amount", 2, "price", 20, "product", beef)));
        // Set meals are also cash products of type 2, pointing at their activity through
        // combination_data; the tip icon opens what each holds.
        backend.store().table("cash_products").insert("id", Json.obj("shop_id", shopId(), "category_id", 7,
                "name", "罐头任选", "stock", 1, "price", 39, "price_desc", "¥39.00", "is_server", 0, "cash_product_type", 2,
                "combination_data", Json.obj("kind", 5, "activity_id", Json.integer(free, "activity_id"), "combination_type", 1)));
        backend.store().table("cash_products").insert("id", Json.obj("shop_id", shopId(), "category_id", 7,
                "name", "牛肉罐两件套", "stock", 2, "price", 20, "price_desc", "¥20.00", "is_server", 0, "cash_product_type", 2,
                "combination_data", Json.obj("kind", 5, "activity_id", Json.integer(fixed, "activity_id"), "combination_type", 0)));
        Activity cash = cashier(home);
        View products = view(cash, R.id.rv_cash_products);
        idleUntil(() -> listTexts(products).contains("牛肉罐两件套"), "the set meals");

        // the free combination: its groups with what each offers
        listRow(products, "罐头任选").findViewById(R.id.fl_item_cp_tip).performClick();
        Dialog groups = dialog(cash, "combination").getDialog();
        assertEquals("罐头任选", ((TextView) groups.findViewById(R.id.tv_dialog_cag_title)).getText().toString());
        View groupList = groups.findViewById(R.id.rv_dialog_cag_products);
        idleUntil(() -> listTexts(groupList).contains("鸭肉罐"), "the set's goods");
        List<String> shown = listTexts(groupList);
        assertTrue(shown.toString(), shown.contains("罐头(2种选2)"));
        // Each offered good shows its own price and stock from the products table, such as beef at
        // 12.50 with 5 in stock.
        assertTrue(shown.toString(), shown.contains("牛肉罐") && shown.contains("¥12.50") && shown.contains("库存：5"));
        ((View) groups.findViewById(R.id.cl_dialog_cag_products).getParent()).performClick();
        idle();
        assertTrue(!groups.isShowing());

        // the fixed set: each good with its amount, full price struck through before the set's
        listRow(products, "牛肉罐两件套").findViewById(R.id.fl_item_cp_tip).performClick();
        // A fixed set's contents come in a dialog tagged "activity", not "combination".
        Dialog goods = dialog(cash, "activity").getDialog();
        assertEquals("牛肉罐两件套", ((TextView) goods.findViewById(R.id.tv_dialog_cag_title)).getText().toString());
        View goodsList = goods.findViewById(R.id.rv_dialog_cag_products);
        // Each good is shown with its per_amount, 2 here.
        idleUntil(() -> listTexts(goodsList).contains("牛肉罐*2"), "the set's goods");
        assertTrue(listTexts(goodsList).toString(), listTexts(goodsList).contains("库存:5"));
        // The full price is 12.50 × 2 = 25.00, shown before the set's 20.00 and separated by four
        // non-breaking spaces.
        assertTrue(listTexts(goodsList).toString(), listTexts(goodsList).contains("¥25.00\u00a0\u00a0\u00a0\u00a0¥20.00"));
    }

    /**
     * An all-goods full cut: reaching condition takes cut off the order.
     */
    private JsonObject fullCut(String name, double condition, double cut) {
        long now = System.currentTimeMillis() / 1000;
        return backend.store().table("marketing_activities").insert("activity_id", Json.obj("shop_id", shopId(),
                "name", name, "kind", 2, "status", 1, "is_all_product", 1, "condition_value", condition,
                "discount_value", cut, "begin_time", now - 86400, "end_time", now + 86400 * 9));
    }

    /**
     * Robolectric's latest popup window for the application; the full-cut chooser and the cart are
     * both popups.
     */
    private static android.widget.PopupWindow popup() {
        return org.robolectric.Shadows.shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider
                .getApplicationContext()).getLatestPopupWindow();
    }

    @Test
    public void theOrderTakesTheFullCutChosenOfThoseItsGoodsReach() {
        Activity home = signIn(backend, "14700000105", "secret0105", "满减收银店");
        JsonObject hundred = fullCut("百元减十", 100, 10);
        fullCut("五十减五", 50, 5);
        fullCut("两百减三十", 200, 30);
        // Product 82 at 35 with three in the cart makes 105.00; the 200 cut is out of reach.
        backend.store().table("cash_products").insert("id", Json.obj("shop_id", shopId(), "category_id", 7,
                "name", "三文鱼猫粮", "stock", 10, "price", 35, "price_desc", "¥35.00", "is_server", 0,
                "cash_product_type", 0, "cash_sku_data", Json.obj("product_id", 82, "stock", 10, "member_icons", "")));
        backend.store().table("cash_cart_lines").insert("id", Json.obj("shop_id", shopId(), "cart_type", 0,
                "out_id", 0, "product_id", 82, "num", 3));
        Activity cash = cashier(home);
        TextView number = cash.findViewById(R.id.tv_cash_number);
        idleUntil(() -> "3".equals(number.getText().toString()), "the cart");
        click(cash, R.id.rl_cash_order);
        Activity order = follow(cash);
        assertEquals(CashOrderActivity.class, order.getClass());
        TextView total = view(order, R.id.tv_cash_order_price);
        idleUntil(() -> "105.00".equals(total.getText().toString()), "the order's amount");

        // «满减»: the cuts 105.00 reaches, none taken yet
        androidx.recyclerview.widget.RecyclerView lines = view(order, R.id.rv_cash_order_products);
        // The adapter's last row is the footer holding the order's activities and gifts.
        View footer = row(lines, lines.getAdapter().getItemCount() - 1); // the order's activities and gifts
        View fullSub = footer.findViewById(R.id.cl_fco_full_sub);
        assertEquals(View.VISIBLE, fullSub.getVisibility());
        fullSub.performClick();
        idle();
        android.widget.PopupWindow choose = popup();
        assertTrue(choose.isShowing());
        assertEquals("满减", ((TextView) choose.getContentView().findViewById(R.id.tv_as_title)).getText().toString());
        View rows = choose.getContentView().findViewById(R.id.rv_as);
        List<String> offered = listTexts(rows);
        // The cuts of 100 and 50 are reachable by 105.00 and offered beside "不使用满减"; a cut is also
        // shown by its condition and amount.
        assertTrue(offered.toString(), offered.contains("不使用满减") && offered.contains("百元减十") && offered.contains("满100减10")
                && offered.contains("五十减五"));
        // The 200 condition is above 105.00, so that cut is not offered.
        assertTrue(offered.toString(), !offered.contains("两百减三十"));

        // the hundred's cut taken: 95.00
        listRow(rows, "百元减十").performClick();
        // Taking the 100 cut gives 105.00 − 10 = 95.00, and the popup closes.
        idleUntil(() -> "95.00".equals(total.getText().toString()), "the cut taken off");
        assertTrue(!choose.isShowing());
        assertEquals("满100减10", ((TextView) footer.findViewById(R.id.tv_fco_full_sub_content)).getText().toString());
        JsonObject info = backend.store().table("cash_cart_info").where("shop_id", shopId()).get(0);
        // The chosen cut is stored as the cart info's reduce_activity_id.
        assertEquals(Json.integer(hundred, "activity_id"), Json.integer(info, "reduce_activity_id"));

        // none after all: the full amount again
        fullSub.performClick();
        idle();
        listRow(rows, "不使用满减").performClick();
        idleUntil(() -> "105.00".equals(total.getText().toString()), "no cut");
        // Choosing none restores 105.00, stores 0 as the reduce id and clears the footer text.
        assertEquals(0, Json.integer(info, "reduce_activity_id"));
        assertEquals("", ((TextView) footer.findViewById(R.id.tv_fco_full_sub_content)).getText().toString());
    }

    @Test
    public void aScannedProductInASetMealOffersIt() {
        Activity home = signIn(backend, "14700000106", "secret0106", "扫码套餐店");
        JsonObject cans = product("牛肉罐", 12.5, 8);
        JsonObject free = setMeal("罐头自选", 1, 30, "marketing_activity_group", List.of(Json.obj("id", 42, "name", "罐头",
                "choice_number", 2, "marketing_activity_product", List.of(Json.obj("product_id", Json.integer(cans, "product_id"), "product", cans)))));
        // This fixed set holds a different product (999), so scanning the can must not offer it.
        setMeal("猫砂套餐", 0, 50, "activity_products", List.of(Json.obj("product_id", 999, "per_amount", 2)));
        backend.store().table("cash_products").insert("id", Json.obj("shop_id", shopId(), "category_id", 3,
                "name", "牛肉罐", "stock", 8, "price", 12.5, "is_server", 0, "cash_product_type", 0,
                "bar_code", "6901234500001", "cash_sku_data", Json.obj("product_id", Json.integer(cans, "product_id"), "stock", 8)));

        // «扫码收银» as its notice opens it; the can's bar code scanned
        ActivityJump.pushJump(home, "scan_cashier_notice", 0, null, false);
        Activity scan = follow(home);
        assertTrue(scan instanceof CashScanActivity);
        type(scan, R.id.ed_cash_scan_search, "6901234500001");
        click(scan, R.id.iv_cash_scan_search);

        // the set meals that hold it (not the others), nothing in the cart yet
        idleUntil(() -> dialog(scan, "combination") != null, "the set meals offered");
        Dialog offer = dialog(scan, "combination").getDialog();
        View sets = offer.findViewById(R.id.rv_dialog_cag_products);
        // Only the free combination holding the can is offered: its name and price, nothing more.
        assertEquals(List.of("罐头自选", "¥30.00"), listTexts(sets));
        assertTrue(backend.store().table("cash_cart_lines").where("shop_id", shopId()).isEmpty());

        // the free combination opens its chooser with its groups
        listRow(sets, "罐头自选").performClick();
        idle();
        Intent chooser = nextIntent(scan);
        assertEquals(CashFreeCombinationActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals(Json.integer(free, "activity_id"), chooser.getIntExtra("activity_id", 0));
        // The chooser also gets the set's free_products, one entry here.
        assertEquals(1, chooser.getParcelableArrayListExtra("free_products").size());

        // scanned again, offered again: a tap beside the list puts the can alone in the cart
        type(scan, R.id.ed_cash_scan_search, "6901234500001");
        click(scan, R.id.iv_cash_scan_search);
        // The wait lasts until a dialog other than the first offer is shown, so a stale dialog is
        // not mistaken for the new one.
        idleUntil(() -> dialog(scan, "combination") != null && dialog(scan, "combination").getDialog() != offer, "the offer again");
        Dialog again = dialog(scan, "combination").getDialog();
        ((View) again.findViewById(R.id.cl_dialog_cag_products).getParent()).performClick();
        TextView number = scan.findViewById(R.id.tv_cash_scan_number);
        // tv_cash_scan_number is the scan screen's cart count.
        idleUntil(() -> "1".equals(number.getText().toString()), "the can in the cart");
        assertEquals(Json.integer(cans, "product_id"),
                Json.integer(backend.store().table("cash_cart_lines").where("shop_id", shopId()).get(0), "product_id"));
    }

    @Test
    public void aFreeCombinationInTheCartShowsItsChosenGoods() {
        Activity home = signIn(backend, "14700000107", "secret0107", "购物车套餐店");
        JsonObject beef = product("牛肉罐", 12.5, 5), duck = product("鸭肉罐", 10, 4), bath = product("沐浴露", 30, 3);
        JsonObject set = setMeal("罐头洗护任选", 1, 39, "marketing_activity_group", List.of(
                Json.obj("id", 31, "name", "罐头", "choice_number", 2, "marketing_activity_product", List.of(
                        Json.obj("product_id", Json.integer(beef, "product_id"), "product", beef),
                        Json.obj("product_id", Json.integer(duck, "product_id"), "product", duck))),
                Json.obj("id", 32, "name", "洗护", "choice_number", 1, "marketing_activity_product", List.of(
                        Json.obj("product_id", Json.integer(bath, "product_id"), "product", bath)))));
        // the set as its chooser put it into the cart: two beef cans and the shampoo
        backend.store().table("cash_cart_sets").insert("id", Json.obj("shop_id", shopId(), "cart_type", 0, "out_id", 0,
                "activity_id", Json.integer(set, "activity_id"), "num", 1, "combination_list", List.of(
                        Json.obj("category_id", 31, "product_list", List.of(Json.obj("product_id", Json.integer(beef, "product_id"), "num", 2))),
                        Json.obj("category_id", 32, "product_list", List.of(Json.obj("product_id", Json.integer(bath, "product_id"), "num", 1))))));
        Activity cash = cashier(home);
        TextView number = cash.findViewById(R.id.tv_cash_number);
        // One set in the cart counts as one.
        idleUntil(() -> "1".equals(number.getText().toString()), "the set in the cart");

        // the cart: the set with what was chosen for it
        click(cash, R.id.ll_cash_cart);
        android.widget.PopupWindow cart = popup();
        assertTrue(cart.isShowing());
        View lines = cart.getContentView().findViewById(R.id.rv_popup_cc_products);
        idleUntil(() -> listTexts(lines).contains("罐头洗护任选"), "the set's line");
        // The cart line lists the chosen goods with their counts.
        assertTrue(listTexts(lines).toString(), listTexts(lines).contains("牛肉罐x2,沐浴露x1"));

        // 查看: the chosen goods by group, each with its number
        listRow(lines, "罐头洗护任选").findViewById(R.id.tv_item_pc_check).performClick();
        Dialog chosen = dialog(cash, "combination").getDialog();
        assertEquals("罐头洗护任选", ((TextView) chosen.findViewById(R.id.tv_dialog_cag_title)).getText().toString());
        List<String> shown = listTexts(chosen.findViewById(R.id.rv_dialog_cag_products));
        // A group header counts the chosen goods, so cans shows one kind of two, against
        // choice_number 2; each good shows its original price and its chosen count.
        assertEquals(List.of("罐头(1种选2)", "牛肉罐", "原价：¥12.50", "x2", "洗护(1种选1)", "沐浴露", "原价：¥30.00", "x1"), shown);
        ((View) chosen.findViewById(R.id.cl_dialog_cag_products).getParent()).performClick();
        idle();
        assertTrue(!chosen.isShowing());
        // Tapping beside the list closes only the dialog; the cart popup stays open.
        assertTrue(cart.isShowing());
    }
}
