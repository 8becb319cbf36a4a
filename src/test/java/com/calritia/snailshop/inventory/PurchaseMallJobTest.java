/*
 * Exercises the brand purchase mall against the in-process backend. It covers cart totals and
 * settlement, and paying orders from the shop funds. It also covers the insufficient-funds and
 * WeChat-failure paths, cancelling and receiving from an order's detail, the product page's spec
 * dialog and freight rules, the brand page, the mall's brand list and its banner. shop() must run
 * first in each test, because it signs in, stores signedIn and seeds a default address and funds.
 * The other helpers seed products, cart lines and orders for BRAND and read the tables back.
 * Prices are in yuan and funds in fen, so a 110-yuan order takes 11000 from the funds.
 */
package com.calritia.snailshop.inventory;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.PurchaseCartActivity;
import com.calritia.snailshop.view.activity.PurchaseFreightRuleActivity;
import com.calritia.snailshop.view.activity.PurchaseOrderConfirmActivity;
import com.calritia.snailshop.view.activity.PurchaseOrderDetailActivity;
import com.calritia.snailshop.view.activity.PurchaseOrderResultActivity;
import com.calritia.snailshop.view.activity.PurchaseProductDetailActivity;
import com.calritia.snailshop.view.customview.PurchaseProductDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Brand purchase mall «品牌直购»: the brand cart «品牌购物车», confirming and paying the order, its detail. */
@RunWith(StartRunner.class)
public class PurchaseMallJobTest {
    /**
     * Brand id shared by the seeded product, cart lines and orders and by the cart intent; tests
     * needing another brand change brand_id on the stored row.
     */
    private static final int BRAND = 7;
    private BackendServer backend;
    /** The sign-in screen the shop was signed in on (the screens are opened from it). */
    private Activity signedIn;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /** Signed in; the shop has a default address and that much in its funds (fen). */
    private int shop(String phone, int funds) {
        // Signing in sets CustomApp.shopId, read on the next line, and keeps the sign-in screen so
        // the other screens can be started from it.
        signedIn = StartSupport.signIn(backend, phone, "secret", "进货店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // This default address is the one the confirm screen is expected to show as
        // "浙江省杭州市西湖区文三路1号".
        backend.store().table("shop_addresses").insert("id", Json.obj("shop_id", shopId, "name", "张三",
                "phone", phone, "province", "浙江省", "city", "杭州市", "district", "西湖区", "address", "文三路1号",
                "is_default", 1));
        // The amount fills both total_funds and current_funds; only current_funds is read back by
        // funds() and expected to drop when an order is paid.
        backend.store().table("shop_funds").insert("id", Json.obj("shop_id", shopId, "total_funds", funds,
                "current_funds", funds, "applying_funds", 0, "applied_funds", 0, "waiting_funds", 0));
        return shopId;
    }

    /** The brand's cat food in 1 kg at 30 (10 in stock) and 2 kg at 50 (5 in stock). */
    private JsonObject product() {
        // Spec ids 1 and 2 are the values inCart's spec argument refers to; their stocks of 10 and
        // 5 bound the counts the cart accepts.
        return backend.store().table("purchase_products").insert("id", Json.obj("brand_id", BRAND, "name", "冻干猫粮",
                "logos", Json.arr(List.of()), "price_range", "30-50", "specifications_list", Json.arr(List.of(
                        Json.obj("id", 1, "name", "1kg", "out_price", 30, "stocks", 10, "weight", "1"),
                        Json.obj("id", 2, "name", "2kg", "out_price", 50, "stocks", 5, "weight", "2")))));
    }

    /**
     * num is the count and chosen fills is_choice; only lines with 1 count toward the cart total.
     */
    private JsonObject inCart(int shopId, JsonObject product, int spec, int num, int chosen) {
        return backend.store().table("purchase_carts").insert("id", Json.obj("shop_id", shopId, "brand_id", BRAND,
                "product_id", Json.integer(product, "id"), "specifications_id", spec, "num", num, "is_choice", chosen));
    }

    private List<JsonObject> cartLines(int shopId) {
        return backend.store().table("purchase_carts").where("shop_id", shopId);
    }

    private int funds(int shopId) {
        // Current balance in fen of the shop's first funds row.
        return Json.integer(backend.store().table("shop_funds").first(f -> Json.integer(f, "shop_id") == shopId), "current_funds");
    }

    /** The brand's cart as the brand's purchase page opens it (toCart). */
    private Activity openCart(Activity from) {
        Intent intent = new Intent(from, PurchaseCartActivity.class);
        intent.putExtra("brand_id", BRAND);
        return launch(intent);
    }

    /** Chooses the item at the position of the newest list dialog. */
    private static void chooseItem(int position) {
        // Items are laid out asynchronously, so the wait ends when the row at that position
        // exists. The tests expect position 0 to pay from the funds account and position 2 to ask
        // for a WeChat payment.
        MaterialDialog items = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView rows = items.getRecyclerView();
        idleUntil(() -> rows.getChildCount() > position, "the dialog's items");
        rows.getChildAt(position).performClick();
        idle();
    }

    @Test
    public void theCartIsOrderedAndPaidFromTheShopFunds() {
        int shopId = shop("13800001251", 50000);
        JsonObject food = product();
        inCart(shopId, food, 1, 2, 1);
        inCart(shopId, food, 2, 1, 1);
        Activity cart = openCart(signedIn);
        // Two 1 kg at 30 plus one 2 kg at 50 gives 2 × 30 + 1 × 50 = 110.
        idleUntil(() -> "合计：¥110.00".equals(text(cart, R.id.tv_purchase_cart_total)), "the cart's total");
        assertTrue(listTexts(view(cart, R.id.rv_purchase_cart_list)).contains("冻干猫粮"));

        click(cart, R.id.tv_purchase_cart_submit);
        Intent toConfirm = nextIntent(cart);
        assertEquals(PurchaseOrderConfirmActivity.class.getName(), toConfirm.getComponent().getClassName());
        Activity confirm = launch(toConfirm);
        assertEquals("浙江省杭州市西湖区文三路1号", text(confirm, R.id.tv_header_sw_order_detail_address));
        // Three pieces are the two 1 kg plus the one 2 kg.
        assertEquals("共3件商品 合计：", text(confirm, R.id.tv_poc_number));
        assertEquals("合计：¥110.00", text(confirm, R.id.tv_poc_total));

        click(confirm, R.id.tv_poc_mark);
        // answer() fills the remark dialog that the mark tap opened.
        answer("周五前送到");
        click(confirm, R.id.tv_poc_pay);
        chooseItem(0);
        Intent toResult = nextIntent(confirm);

        assertTrue(ShadowToast.showedToast("支付成功"));
        assertEquals(PurchaseOrderResultActivity.class.getName(), toResult.getComponent().getClassName());
        assertTrue(toResult.getBooleanExtra("isSuccess", false));
        JsonObject order = backend.store().table("purchase_orders").first(o -> Json.integer(o, "shop_id") == shopId);
        assertEquals(Json.integer(order, "order_id"), toResult.getIntExtra("orderId", 0));
        // Payment from the funds is expected to leave status 2. 110 yuan is 11000 fen off the
        // balance, and the ordered lines leave the cart.
        assertEquals(2, Json.integer(order, "status"));
        assertEquals("周五前送到", Json.str(order, "mark"));
        assertEquals(110.0, Json.dbl(order, "actual_price"), 0.001);
        assertEquals(50000 - 11000, funds(shopId));
        assertTrue(cartLines(shopId).isEmpty());

        Activity result = launch(toResult);
        assertEquals("支付成功", text(result, R.id.tv_por_title));
        assertEquals("¥110.00", text(result, R.id.tv_por_price));
        assertEquals("订单支付成功", text(result, R.id.tv_por_status));
    }

    @Test
    public void aCartWithNothingChosenIsNotSettled() {
        int shopId = shop("13800001252", 50000);
        // The only line has is_choice 0, so nothing is ticked; the total text may read "¥0.0" or
        // "¥0.00", and both are accepted.
        inCart(shopId, product(), 1, 2, 0);
        Activity cart = openCart(signedIn);
        idleUntil(() -> "合计：¥0.0".equals(text(cart, R.id.tv_purchase_cart_total))
                || "合计：¥0.00".equals(text(cart, R.id.tv_purchase_cart_total)), "the cart's total");

        click(cart, R.id.tv_purchase_cart_submit);

        assertTrue(ShadowToast.showedToast("请选择商品后结算"));
        // Settlement is refused on the cart itself: no screen starts and no order is stored.
        assertNull(nextStarted(cart));
        assertTrue(backend.store().table("purchase_orders").where("shop_id", shopId).isEmpty());
    }

    @Test
    public void tooLittleInTheFundsLeavesTheOrderUnpaidUntilPaidAgain() {
        int shopId = shop("13800001253", 10000);
        // 4 × 30 = 120 yuan, which is 12000 fen, more than the 10000 seeded in the funds.
        inCart(shopId, product(), 1, 4, 1);
        Activity cart = openCart(signedIn);
        idleUntil(() -> "合计：¥120.00".equals(text(cart, R.id.tv_purchase_cart_total)), "the cart's total");
        click(cart, R.id.tv_purchase_cart_submit);
        Activity confirm = launch(nextIntent(cart));

        click(confirm, R.id.tv_poc_pay);
        chooseItem(0);
        Intent toResult = nextIntent(confirm);

        assertTrue(ShadowToast.showedToast("资金账户余额不足"));
        assertFalse(toResult.getBooleanExtra("isSuccess", true));
        JsonObject order = backend.store().table("purchase_orders").first(o -> Json.integer(o, "shop_id") == shopId);
        // The order is still created with status 1, and the balance is untouched.
        assertEquals(1, Json.integer(order, "status"));
        assertEquals(10000, funds(shopId));
        Activity result = launch(toResult);
        assertEquals("订单支付失败", text(result, R.id.tv_por_status));
        assertEquals("重新支付", text(result, R.id.tv_por_right_btn));

        // The stored balance is raised directly to 20000 before retrying from the result screen's
        // button; afterwards 20000 − 12000 = 8000 is expected.
        backend.store().table("shop_funds").first(f -> Json.integer(f, "shop_id") == shopId).addProperty("current_funds", 20000);
        click(result, R.id.tv_por_right_btn);
        chooseItem(0);
        idleUntil(() -> "订单支付成功".equals(text(result, R.id.tv_por_status)), "the order paid again");
        assertEquals(2, Json.integer(order, "status"));
        assertEquals(20000 - 12000, funds(shopId));
    }

    /** A placed order of 60 in that status. */
    private JsonObject order(int shopId, int status) {
        // A 60-yuan order of two items with no products and no address. Status comes from the
        // caller: the tests expect 1 to show "待付款" and 3 to show "配送中".
        return backend.store().table("purchase_orders").insert("order_id", Json.obj("shop_id", shopId,
                "brand_id", BRAND, "status", status, "price", 60, "actual_price", 60, "freight_price", 0, "total_weight", 2,
                "product_number", 2, "mark", "", "pay_way", 0, "pay_way_name", "", "order_time", backend.now(),
                "order_address", null, "products", Json.arr(List.of()), "brand_name", "猫粮品牌", "brand_phone", ""));
    }

    /** The order's detail as the order list opens it (a tap on the order). */
    private Activity openDetail(JsonObject order, String status) {
        // The detail loads the order by "order_id" asynchronously, so the wait ends once the
        // status text contains the expected status.
        Intent intent = new Intent(signedIn, PurchaseOrderDetailActivity.class);
        intent.putExtra("order_id", Json.integer(order, "order_id"));
        Activity detail = launch(intent);
        idleUntil(() -> text(detail, R.id.tv_order_detail_status).contains(status), "the order's status");
        return detail;
    }

    @Test
    public void anUnpaidOrderIsCancelledFromItsDetail() {
        int shopId = shop("13800001254", 0);
        JsonObject order = order(shopId, 1);
        Activity detail = openDetail(order, "待付款");
        assertEquals("取消订单", text(detail, R.id.tv_order_detail_yellow));

        // Cancelling asks for confirmation, accepted on the next line; the stored status is then
        // expected to be 5.
        click(detail, R.id.tv_order_detail_yellow);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(detail::isFinishing, "the detail to close");

        assertTrue(ShadowToast.showedToast("取消订单成功"));
        assertEquals(5, Json.integer(order, "status"));
    }

    @Test
    public void anOrderAddressWithoutADistrictShowsNoNull() {
        int shopId = shop("13800009358", 0);
        JsonObject order = order(shopId, 1);
        // The address is stored without a district, and the joined text must simply leave that
        // part out.
        order.add("order_address", Json.obj("name", "李四", "phone", "13800009358", "province", "浙江省",
                "city", "杭州市", "address", "文三路1号"));
        Activity detail = openDetail(order, "待付款");
        assertEquals("浙江省杭州市文三路1号", text(detail, R.id.tv_order_detail_address));
    }

    /** The product's page as the brand's purchase page opens it (a tap on the product). */
    private Activity openProduct(JsonObject product) {
        // The wait ends once the page's spec summary shows both specs with their prices and
        // stocks.
        Intent intent = new Intent(signedIn, PurchaseProductDetailActivity.class);
        intent.putExtra("brand_id", BRAND);
        intent.putExtra("product_id", Json.integer(product, "id"));
        Activity page = launch(intent);
        idleUntil(() -> texts(page).contains("规格:1kg,售价:30.00,库存:10;规格:2kg,售价:50.00,库存:5"), "the product");
        return page;
    }

    /** Adds that many of the spec (its row's + button) in the product's spec dialog, then confirms. */
    private static void chooseInDialog(Activity page, String spec, int times, String total) {
        // The dialog's views are found by the dialog's class name. Each + tap is followed by
        // idle() so the count updates, and the total is checked before confirming.
        String dialog = PurchaseProductDialog.class.getName();
        RecyclerView specs = (RecyclerView) dialogView(page, dialog, R.id.rv_dialog_pp_spc);
        for (int i = 0; i < times; i++) {
            listRow(specs, spec).findViewById(R.id.rl_item_dialog_ps_add).performClick();
            idle();
        }
        assertEquals(total, ((TextView) dialogView(page, dialog, R.id.tv_dialog_pp_total)).getText().toString());
        dialogView(page, dialog, R.id.tv_dialog_pp_confirm).performClick();
        idle();
    }

    @Test
    public void aProductIsPutInTheCartOrBoughtAtOnce() {
        int shopId = shop("13800001255", 50000);
        JsonObject food = product();
        Activity page = openProduct(food);

        click(page, R.id.tv_ppd_add);
        // Two 1 kg at 30 gives 60, stored as one cart line of spec 1 with num 2.
        chooseInDialog(page, "1kg", 2, "共2件，60.00元");
        idleUntil(() -> ShadowToast.showedToast("购物车已更新"), "the cart to be updated");
        assertEquals(1, cartLines(shopId).size());
        assertEquals(1, Json.integer(cartLines(shopId).get(0), "specifications_id"));
        assertEquals(2, Json.integer(cartLines(shopId).get(0), "num"));

        click(page, R.id.tv_ppd_buy);
        // Buying at once goes straight to confirmation with "type" 2; paying afterwards leaves the
        // earlier cart line at num 2.
        chooseInDialog(page, "2kg", 1, "共1件，50.00元");
        Intent toConfirm = nextIntent(page);
        assertEquals(2, toConfirm.getIntExtra("type", 0));
        Activity confirm = launch(toConfirm);
        assertEquals("合计：¥50.00", text(confirm, R.id.tv_poc_total));
        click(confirm, R.id.tv_poc_pay);
        chooseItem(0);
        nextIntent(confirm);

        JsonObject order = backend.store().table("purchase_orders").first(o -> Json.integer(o, "shop_id") == shopId);
        assertEquals(2, Json.integer(order, "status"));
        assertEquals(50.0, Json.dbl(order, "actual_price"), 0.001);
        assertEquals(1, Json.integer(order, "product_number"));
        assertEquals(50000 - 5000, funds(shopId));
        assertEquals(2, Json.integer(cartLines(shopId).get(0), "num"));
    }

    @Test
    public void aProductsFreightRulesAreShownFromItsPage() {
        shop("18800000631", 0);
        JsonObject food = product();
        // freight_price_type 1 with a default rule and one custom rule; the page and the rules
        // screen format each rule as weight, base price, step weight and step price.
        food.addProperty("freight_price_type", 1);
        food.add("default_freight_price", Json.obj("city", "杭州市", "province_list", Json.arr(List.of("浙江省", "江苏省")),
                "basic_weight", 1, "basic_freight_price", 8, "unit_weight", 1, "unit_freight_price", 3));
        food.add("custom_freight_price", Json.arr(List.of(Json.obj("province_list", Json.arr(List.of("新疆", "西藏")),
                "basic_weight", 1, "basic_freight_price", 20, "unit_weight", 1, "unit_freight_price", 10))));
        Activity page = openProduct(food);
        assertTrue(texts(page).contains("1.00kg内运费8.00元，每增加1.00kg，增加3.00元"));

        click(page, R.id.tv_cp_details_min_freight);
        Intent toRules = nextIntent(page);
        assertEquals(PurchaseFreightRuleActivity.class.getName(), toRules.getComponent().getClassName());
        Activity rules = launch(toRules);
        assertEquals("运费规则", text(rules, R.id.title_name));
        assertEquals("送至杭州市：", text(rules, R.id.tv_pfr_basic_tip));
        assertEquals("浙江省,江苏省", text(rules, R.id.tv_pfr_basic_address));
        assertEquals("1.00kg内运费8.00元，每增加1.00kg，增加3.00元", text(rules, R.id.tv_pfr_basic));
        assertEquals(List.of("新疆,西藏", "1.00kg内运费20.00元，每增加1.00kg，增加10.00元"), listTexts(view(rules, R.id.rv_pfr_other)));
    }

    /** The spec's row in the cart's product row. */
    private static android.view.View cartSpec(Activity cart, String product, String spec) {
        // Finds the product's row, then the spec row inside its nested spec list.
        RecyclerView specs = listRow(view(cart, R.id.rv_purchase_cart_list), product).findViewById(R.id.rv_item_pc_spc);
        return listRow(specs, spec);
    }

    @Test
    public void cartCountsAreEditedWithinTheStock() {
        int shopId = shop("13800001256", 0);
        inCart(shopId, product(), 1, 2, 1);
        Activity cart = openCart(signedIn);
        idleUntil(() -> "合计：¥60.00".equals(text(cart, R.id.tv_purchase_cart_total)), "the cart's total");
        String spec = "规格：1kg 重量：1.00kg";

        // One + tap raises the count from 2 to 3, so the total becomes 3 × 30 = 90.
        cartSpec(cart, "冻干猫粮", spec).findViewById(R.id.rl_item_pcs_add).performClick();
        idleUntil(() -> "合计：¥90.00".equals(text(cart, R.id.tv_purchase_cart_total)), "the total after one more");
        assertEquals(3, Json.integer(cartLines(shopId).get(0), "num"));

        cartSpec(cart, "冻干猫粮", spec).findViewById(R.id.tv_item_pcs_count).performClick();
        idle();
        // 20 is asked for but spec 1 has only 10 in stock, so the count is expected to stop at 10,
        // a total of 10 × 30 = 300.
        answer("20");
        idleUntil(() -> "合计：¥300.00".equals(text(cart, R.id.tv_purchase_cart_total)), "the total at the whole stock");
        assertEquals(10, Json.integer(cartLines(shopId).get(0), "num"));

        // Deleting asks for confirmation, accepted on the next line; the line must leave both the
        // store and the list.
        cartSpec(cart, "冻干猫粮", spec).findViewById(R.id.tv_item_pcs_del).performClick();
        idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> cartLines(shopId).isEmpty(), "the spec to leave the cart");
        idleUntil(() -> "合计：¥0.00".equals(text(cart, R.id.tv_purchase_cart_total)), "the empty cart's total");
        assertFalse(listTexts(view(cart, R.id.rv_purchase_cart_list)).contains("冻干猫粮"));
    }

    @Test
    public void anUnpaidOrderIsPaidFromItsDetail() {
        int shopId = shop("13800001257", 10000);
        JsonObject order = order(shopId, 1);
        Activity detail = openDetail(order, "待付款");
        assertEquals("去付款", text(detail, R.id.tv_order_detail_orange));

        // Paying from the detail takes 60 yuan, so 10000 − 6000 fen is expected, with pay_way_name
        // "资金账户".
        click(detail, R.id.tv_order_detail_orange);
        chooseItem(0);
        Intent toResult = nextIntent(detail);

        assertTrue(ShadowToast.showedToast("支付成功"));
        assertTrue(toResult.getBooleanExtra("isSuccess", false));
        assertEquals(60.0, toResult.getDoubleExtra("price", 0), 0.001);
        assertEquals(2, Json.integer(order, "status"));
        assertEquals("资金账户", Json.str(order, "pay_way_name"));
        assertEquals(10000 - 6000, funds(shopId));
    }

    @Test
    public void aSentOrderIsReceived() {
        int shopId = shop("13800001258", 0);
        JsonObject order = order(shopId, 3);
        Activity detail = openDetail(order, "配送中");
        assertEquals("确认收货", text(detail, R.id.tv_order_detail_orange));

        // Confirming receipt is expected to finish the detail and leave status 4.
        click(detail, R.id.tv_order_detail_orange);
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否确认收货？", ask.getContentView().getText().toString());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(detail::isFinishing, "the detail to close");

        assertTrue(ShadowToast.showedToast("收货成功"));
        assertEquals(4, Json.integer(order, "status"));
    }

    @Test
    public void theBrandsOrdersAreListedAndOpenTheirDetail() {
        int shopId = shop("13800001259", 0);
        // Two orders of BRAND (one unpaid, one paid) and one unpaid order of another brand are
        // seeded. The list for BRAND must show "待付款" once and show the paid order as "待发货".
        JsonObject unpaid = order(shopId, 1);
        JsonObject paid = order(shopId, 2);
        paid.addProperty("pay_way", 3);
        paid.addProperty("pay_way_name", "资金账户");
        order(shopId, 1).addProperty("brand_id", BRAND + 1);
        Intent intent = new Intent(signedIn, com.calritia.snailshop.view.activity.PurchaseOrderManagerActivity.class);
        intent.putExtra("brand_id", BRAND);
        Activity orders = launch(intent);
        android.view.View list = view(orders, R.id.rv_pom_list);
        idleUntil(() -> listTexts(list).contains("待发货"), "the brand's orders");

        List<String> shown = listTexts(list);
        assertEquals(shown.toString(), 1, java.util.Collections.frequency(shown, "待付款"));
        assertTrue(shown.contains("资金账户"));
        listRow(list, "待付款").performClick();
        idle();
        Intent toDetail = nextIntent(orders);
        assertEquals(PurchaseOrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(Json.integer(unpaid, "order_id"), toDetail.getIntExtra("order_id", 0));
    }

    @Test
    public void theBrandsPurchasePageShowsItsProductsAndLeadsToThemAndTheCart() {
        int shopId = shop("13800001260", 0);
        // The new brand's id comes from the insert; the product and the cart line are then moved
        // to it.
        int brandId = Json.integer(backend.store().table("brands").insert("id", Json.obj("name", "喵星厨房",
                "logo", "", "background", "", "intro", "猫粮品牌")), "id");
        JsonObject food = product();
        food.addProperty("brand_id", brandId);
        inCart(shopId, food, 1, 3, 1).addProperty("brand_id", brandId);
        Intent intent = new Intent(signedIn, com.calritia.snailshop.view.activity.BrandProductPurchaseActivity.class);
        intent.putExtra("brand_id", brandId);
        Activity brand = launch(intent);
        android.view.View list = view(brand, R.id.rv_bpp_list);
        idleUntil(() -> listTexts(list).contains("冻干猫粮"), "the brand's products");

        // The cart badge shows the brand's cart count, here the single line's num of 3.
        assertEquals("3", text(brand, R.id.tv_bpp_cart));
        assertTrue(listTexts(list).contains("¥30-50"));
        listRow(list, "冻干猫粮").performClick();
        idle();
        Intent toProduct = nextIntent(brand);
        assertEquals(PurchaseProductDetailActivity.class.getName(), toProduct.getComponent().getClassName());
        assertEquals(Json.integer(food, "id"), toProduct.getIntExtra("product_id", 0));
        assertEquals(brandId, toProduct.getIntExtra("brand_id", 0));

        click(brand, R.id.iv_bpp_cart);
        Intent toCart = nextIntent(brand);
        assertEquals(PurchaseCartActivity.class.getName(), toCart.getComponent().getClassName());
        assertEquals(brandId, toCart.getIntExtra("brand_id", 0));
    }

    @Test
    public void theBrandsWeChatIsCopiedFromItsPurchasePage() {
        shop("18800000632", 0);
        int brandId = Json.integer(backend.store().table("brands").insert("id", Json.obj("name", "喵星厨房",
                "logo", "", "background", "", "we_chat", "miaoxing_kitchen", "we_chat_qr_code", "http://127.0.0.1:9/qr.png")), "id");
        Intent intent = new Intent(signedIn, com.calritia.snailshop.view.activity.BrandProductPurchaseActivity.class);
        intent.putExtra("brand_id", brandId);
        Activity brand = launch(intent);
        idleUntil(() -> "喵星厨房".equals(text(brand, R.id.title_name)), "the brand");

        // The WeChat dialog shows the brand's we_chat id, and its copy button puts that id on the
        // system clipboard.
        click(brand, R.id.cv_bpp_wx);
        android.app.Dialog wx = latestDialog();
        assertTrue(wx.isShowing());
        assertTrue(dialogTexts().contains("微信号：miaoxing_kitchen"));
        wx.findViewById(R.id.tv_dialog_purchase_wx_copy).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("微信号已复制：miaoxing_kitchen"));
        android.content.ClipboardManager clip = (android.content.ClipboardManager) brand.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("miaoxing_kitchen", String.valueOf(clip.getPrimaryClip().getItemAt(0).getText()));
        wx.findViewById(R.id.fl_dialog_purchase_wx_cancel).performClick();
        idle();
        assertFalse(wx.isShowing());
    }

    @Test
    public void anotherAddressIsChosenForTheOrder() {
        // A second, non-default address, which the test switches the order to.
        int shopId = shop("13800001250", 50000);
        JsonObject other = backend.store().table("shop_addresses").insert("id", Json.obj("shop_id", shopId,
                "name", "李四", "phone", "13800001249", "province", "浙江省", "city", "宁波市", "district", "鄞州区",
                "address", "中山路2号", "is_default", 0));
        inCart(shopId, product(), 1, 1, 1);
        Activity cart = openCart(signedIn);
        idleUntil(() -> "合计：¥30.00".equals(text(cart, R.id.tv_purchase_cart_total)), "the cart's total");
        click(cart, R.id.tv_purchase_cart_submit);
        Activity confirm = launch(nextIntent(cart));
        assertEquals("浙江省杭州市西湖区文三路1号", text(confirm, R.id.tv_header_sw_order_detail_address));

        click(confirm, R.id.cl_header_sw_order_detail);
        Intent toAddresses = nextIntent(confirm);
        assertEquals(com.calritia.snailshop.view.activity.PurchaseAddressActivity.class.getName(),
                toAddresses.getComponent().getClassName());
        Activity addresses = launch(toAddresses);
        android.view.View rows = view(addresses, R.id.rv_adress_manager);
        idleUntil(() -> listTexts(rows).contains("浙江省宁波市鄞州区中山路2号"), "the shop's addresses");
        listRow(rows, "浙江省宁波市鄞州区中山路2号").findViewById(R.id.cl_item_am).performClick();
        idleUntil(addresses::isFinishing, "the address to be chosen");
        // The two screens were launched separately, so the address screen's result code and intent
        // are handed to the confirm screen by hand.
        org.robolectric.Shadows.shadowOf(confirm).receiveResult(toAddresses,
                org.robolectric.Shadows.shadowOf(addresses).getResultCode(), org.robolectric.Shadows.shadowOf(addresses).getResultIntent());
        idleUntil(() -> "浙江省宁波市鄞州区中山路2号".equals(text(confirm, R.id.tv_header_sw_order_detail_address)),
                "the order to go to the chosen address");
        assertEquals("李四", text(confirm, R.id.tv_header_sw_order_detail_name));

        click(confirm, R.id.tv_poc_pay);
        chooseItem(0);
        nextIntent(confirm);
        JsonObject order = backend.store().table("purchase_orders").first(o -> Json.integer(o, "shop_id") == shopId);
        // The paid order keeps the chosen address's id in its order_address.
        assertEquals(Json.integer(other, "id"), Json.integer(order.getAsJsonObject("order_address"), "id"));
        assertEquals(2, Json.integer(order, "status"));
    }

    @Test
    public void theMallListsTheBrandsThatSellThereAndOpensOne() {
        shop("13800001248", 0);
        JsonObject selling = backend.store().table("brands").insert("id", Json.obj("name", "汪星厨房", "logo", "",
                "background", "", "intro", ""));
        JsonObject idle = backend.store().table("brands").insert("id", Json.obj("name", "空店品牌", "logo", "",
                "background", "", "intro", ""));
        // Only the first brand gets a product, and only that brand is expected in the mall's list.
        product().addProperty("brand_id", Json.integer(selling, "id"));
        Activity home = launch(new Intent(signedIn, com.calritia.snailshop.view.activity.PurchaseHomeActivity.class));
        RecyclerView list = view(home, R.id.rv_php_list);
        // The adapter's data list is read directly so the wait can check brand ids rather than
        // texts.
        @SuppressWarnings("unchecked")
        List<com.calritia.snailshop.bean.BrandInfo> brands =
                ((com.chad.library.adapter.base.BaseQuickAdapter<com.calritia.snailshop.bean.BrandInfo, ?>) list.getAdapter()).getData();
        idleUntil(() -> brands.stream().anyMatch(b -> b.getId() == Json.integer(selling, "id")), "the mall's brands");
        assertTrue(brands.stream().noneMatch(b -> b.getId() == Json.integer(idle, "id")));

        int position = 0;
        while (brands.get(position).getId() != Json.integer(selling, "id")) position++;
        // Adapter positions count its header views first, so the header count is added to the
        // brand's index in the data list.
        tapRow(list, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount() + position);
        Intent toBrand = nextIntent(home);
        assertEquals(com.calritia.snailshop.view.activity.BrandProductPurchaseActivity.class.getName(),
                toBrand.getComponent().getClassName());
        assertEquals(Json.integer(selling, "id"), toBrand.getIntExtra("brand_id", 0));
    }

    @Test
    public void aTapOnTheMallsBannerIsCountedAndOpensItsPage() {
        int shopId = shop("15600612003", 0);
        // A mall banner whose page_name leads to the group-buy square, the same page name the
        // square test uses.
        JsonObject square = backend.store().table("banners").insert("banner_id", Json.obj("channel", "purchase_mall",
                "image", "", "page_name", "pin_square_notice", "out_id", 0, "url", ""));
        Activity home = launch(new Intent(signedIn, com.calritia.snailshop.view.activity.PurchaseHomeActivity.class));
        cn.bingoogolapple.bgabanner.BGABanner banner = home.findViewById(R.id.banner_head);
        idleUntil(() -> banner.getItemCount() >= 1, "the mall's banners");

        // the mall's banners in the order they were put up: this one the latest
        banner.getItemImageView(banner.getItemCount() - 1).performClick();
        Intent toPage = nextIntent(home);
        assertEquals(com.calritia.snailshop.view.activity.FightGroupHomeActivity.class.getName(),
                toPage.getComponent().getClassName());
        // The tap is counted on the stored banner, and a click row is stored with the shop's id.
        idleUntil(() -> Json.integer(square, "click_times") == 1, "the tap to be counted");
        assertEquals(shopId, Json.integer(backend.store().table("banner_clicks")
                .first(c -> Json.integer(c, "banner_id") == Json.integer(square, "banner_id")), "shop_id"));
    }

    @Test
    public void anUnpaidOrderPaidByWeChatStaysUnpaidWhenWeChatDoesNotPay() {
        int shopId = shop("13800009341", 0);
        JsonObject order = order(shopId, 1);
        Activity detail = openDetail(order, "待付款");

        click(detail, R.id.tv_order_detail_orange);
        // Item 2 asks for a WeChat payment, which the backend records as a purchase_payments row
        // for the order's 60.
        chooseItem(2);
        idleUntil(() -> backend.store().table("purchase_payments").first(p -> Json.integer(p, "shop_id") == shopId) != null,
                "the payment asked for");
        JsonObject asked = backend.store().table("purchase_payments").first(p -> Json.integer(p, "shop_id") == shopId);
        assertEquals("wechat", Json.str(asked, "pay_way"));
        assertEquals(Json.integer(order, "order_id"), Json.integer(asked, "order_id"));
        assertEquals(60.0, Json.dbl(asked, "amount"), 0.001);

        // WeChat answers that the payment was not made
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.calritia.snailshop.event.WXPayResultEvent(-2));
        idle();
        assertTrue(ShadowToast.showedToast("支付失败"));
        Intent toResult = nextIntent(detail);
        assertEquals(PurchaseOrderResultActivity.class.getName(), toResult.getComponent().getClassName());
        assertFalse(toResult.getBooleanExtra("isSuccess", true));
        assertEquals(1, Json.integer(order, "status"));
    }
}
