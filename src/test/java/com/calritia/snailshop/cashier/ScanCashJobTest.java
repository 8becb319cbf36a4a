/*
 * Drives the scan-cashier screens against backend tables seeded per test: the cart, the order,
 * completion and code payment. open signs in, grants the camera, seeds one dog food product with
 * bar code 6901234567890, price 12.5 and stock 10, and keeps the scan screen in the scan field.
 * scanCode, scanTwiceAndPayByCode and most tests then work on that field; the quick-cashier tests
 * do their own setup and set scan themselves. Payments are asked and polled on network threads, so
 * the tests wait with idleUntil, idleFor and startedAfterPolling rather than a single idle. Tests
 * that change Constant.SQB_STATE or Constant.YQB_STATE_OPEN save the old value and put it back in
 * finally.
 */
package com.calritia.snailshop.cashier;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.view.activity.CashScanActivity;
import com.calritia.snailshop.view.activity.CashScanPayActivity;
import com.calritia.snailshop.view.activity.CashOrderActivity;
import com.calritia.snailshop.view.activity.CashSuccessActivity;
import com.calritia.snailshop.view.activity.ScanConfirmActivity;
import com.google.gson.JsonObject;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * «扫码收银» (scan_cashier_notice): scanned bar codes fill the cash cart (again: one more; an
 * unknown code offers to add the product); the cart popup changes counts (not over the stock) and
 * empties the cart; 扫码收 takes the customer's pay code on «扫码收款»: the payment waits for the
 * customer, and once paid the order is made and «下单成功» shown. A pay code that is no pay code is
 * refused; a waiting payment the cashier stops is cancelled; through 收钱吧 an unpaid collection shows
 * «收款失败». «快速收银» pays a chosen member's goods from their balance (not a member with a
 * consumption password). On «确认订单» a member's card
 * is scanned («扫码确认»), a member with a password gives it first, and the member's rights can be
 * taken off the order; «完成订单» discounts the whole order or sets its amount.
 */
@RunWith(StartRunner.class)
public class ScanCashJobTest {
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

    /** The shop's dog food with its bar code; «扫码收银» as the home's tile opens it. */
    private JsonObject open(String phone, String shop) {
        // The password is "secret" plus the phone from its eighth character, so "13907070011"
        // signs in with "secret0011"; every phone passed here has eleven digits.
        Activity signIn = signIn(backend, phone, "secret" + phone.substring(7), shop);
        // The camera permission is granted up front so the scanning screens can set up their
        // camera view, which camera() looks for.
        shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext())
                .grantPermissions(android.Manifest.permission.CAMERA);
        int shopId = Integer.parseInt(CustomApp.shopId);
        // Stock 10 is set both on the row and in its cash_sku_data; checkout tests read the row's
        // stock back afterwards (8 after two sold, 9 after one).
        JsonObject food = backend.store().table("cash_products").insert("id", Json.obj("shop_id", shopId,
                "category_id", 3, "name", "牛肉狗粮", "stock", 10, "price", 12.5, "is_server", 0,
                "cash_product_type", 0, "bar_code", "6901234567890", "cash_sku_data", Json.obj("product_id", 71, "stock", 10)));
        // The jump is started from signIn, and follow returns the activity it opened.
        ActivityJump.pushJump(signIn, "scan_cashier_notice", 0, null, false);
        scan = follow(signIn);
        assertTrue(scan instanceof CashScanActivity);
        assertEquals("扫码收银", text(scan, R.id.title_name));
        return food;
    }

    /**
     * Shared by the helpers and tests: open and the quick-cashier tests assign it, and scanCode
     * always types into it.
     */
    private Activity scan;

    /**
     * The bar code goes in through the search field and its search icon instead of the camera, so
     * a scan needs no camera frames.
     */
    private void scanCode(String code) {
        type(scan, R.id.ed_cash_scan_search, code);
        click(scan, R.id.iv_cash_scan_search);
    }

    /**
     * Two scans of the same code add one more each time: the count goes 1 then 2 and the total 2 ×
     * 12.50 = ¥25.00, then 扫码收 opens the pay screen with that amount.
     */
    private Activity scanTwiceAndPayByCode() {
        scanCode("6901234567890");
        idleUntil(() -> "1".equals(text(scan, R.id.tv_cash_scan_number)), "the scanned product in the cart");
        assertTrue(listTexts(view(scan, R.id.rv_cash_scan_products)).toString(),
                listTexts(view(scan, R.id.rv_cash_scan_products)).contains("牛肉狗粮"));
        scanCode("6901234567890");
        idleUntil(() -> "2".equals(text(scan, R.id.tv_cash_scan_number)), "one more of it");
        assertEquals("¥25.00", text(scan, R.id.tv_cash_scan_total_price));

        click(scan, R.id.tv_cash_scan_scan);
        Activity pay = follow(scan);
        assertTrue(pay instanceof CashScanPayActivity);
        assertEquals("扫码收款", text(pay, R.id.title_name));
        idleUntil(() -> "¥25.00".equals(text(pay, R.id.tv_csp_price)), "the amount to take");
        return pay;
    }

    private List<JsonObject> funds() {
        // All order_funds rows of the current shop; tests count them to see how many payments were
        // asked of the customer.
        return backend.store().table("order_funds").where("shop_id", Integer.parseInt(CustomApp.shopId));
    }

    @Test
    public void scannedGoodsArePaidByTheCustomersPayCode() {
        JsonObject food = open("13907070011", "扫码收银店");
        Activity pay = scanTwiceAndPayByCode();

        type(pay, R.id.ed_scp_search, "134567890123456789");
        click(pay, R.id.iv_scp_search);
        // One funds row appears once the pay code is sent; its amount is in cents, so 25.00 is
        // stored as 2500.
        idleUntil(() -> funds().size() == 1, "the payment asked of the customer");
        JsonObject payment = funds().get(0);
        assertEquals(2500, Json.integer(payment, "amount"));
        // Two and a half seconds of idling lets the screen poll a few times while the row is
        // unconfirmed; no order may appear and the screen stays open.
        idleFor(2500); // the customer has not confirmed yet: still waiting, no order
        assertTrue(backend.store().table("cash_orders").where("shop_id", CustomApp.shopId).isEmpty());
        assertFalse(pay.isFinishing());

        // the customer confirms on the phone: the order is made, paid by WeChat with its trade
        payment.addProperty("status", 2);
        // startedAfterPolling keeps idling and sleeping until the poll sees the confirmed payment
        // and the screen starts the success screen.
        Activity success = launch(startedAfterPolling(pay));
        assertEquals(CashSuccessActivity.class, success.getClass());
        assertTrue(ShadowToast.showedToast("支付成功！"));
        List<JsonObject> orders = backend.store().table("cash_orders").where("shop_id", CustomApp.shopId);
        assertEquals(1, orders.size());
        assertEquals(25.0, Json.dbl(orders.get(0), "total_price"), 0.001);
        // The order's first pay way records way 8 and the same trade_no as the funds row.
        JsonObject way = orders.get(0).getAsJsonArray("pay_ways").get(0).getAsJsonObject();
        assertEquals(8, Json.integer(way, "way"));
        assertEquals(Json.str(payment, "trade_no"), Json.str(way, "trade_no"));
        // 10 − 2 = 8: both bags leave the stock once the order is made.
        assertEquals(8, Json.integer(food, "stock"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aPayCodeSeenByTheCameraIsAskedForOnce() {
        open("13907070092", "扫码镜头店");
        Activity pay = scanTwiceAndPayByCode();

        // The scan result goes straight into the camera view's callback; the assertion checks that
        // the callback accepted it.
        assertTrue(camera(pay).onScanned(new HmsScan("134567890123456789")));
        idleUntil(() -> funds().size() == 1, "the payment asked of the customer");
        // while the customer has not confirmed, the code typed and sent again asks for nothing more
        type(pay, R.id.ed_scp_search, "134567890123456789");
        click(pay, R.id.iv_scp_search);
        // the payment is asked for on a network thread: give a second one two seconds to come
        long end = System.nanoTime() + 2_000_000_000L;
        idleUntil(() -> funds().size() > 1 || System.nanoTime() > end, "a second payment, if any");
        // Still one row: sending the code again while the first payment waits asks for nothing
        // new.
        assertEquals(1, funds().size());
    }

    @Test
    public void anUnknownCodeOffersToAddTheProduct() {
        open("13907070012", "扫码新品店");
        scanCode("6909999999999");
        idleUntil(() -> dialogTexts().contains("您所扫码的商品不存在，是否立即添加此商品？"), "the offer to add it");
        // The unknown code adds nothing, so the cart count stays 0 while the offer shows.
        assertEquals("0", text(scan, R.id.tv_cash_scan_number));
        clickText(latestDialog().getWindow().getDecorView(), "添加");
        Intent add = nextIntent(scan);
        assertEquals("com.calritia.snailshop.view.activity.AddProductActivity", add.getComponent().getClassName());
        // The add-product screen gets the scanned code as its barCode extra.
        assertEquals("6909999999999", add.getStringExtra("barCode"));
    }

    @Test
    public void aWrongPayCodeIsRefusedAndAStoppedPaymentCancelled() {
        open("13907070013", "扫码取消店");
        Activity pay = scanTwiceAndPayByCode();

        // not a pay code: refused, nothing asked of anyone
        type(pay, R.id.ed_scp_search, "12345");
        click(pay, R.id.iv_scp_search);
        // 12345 is refused before any request, so no funds row exists and the field is cleared for
        // the next scan.
        idleUntil(() -> ShadowToast.showedToast("付款码无效，请重新扫描"), "the refusal");
        assertTrue(funds().isEmpty());
        assertEquals("", text(pay, R.id.ed_scp_search));

        // an Alipay code the customer does not confirm: the cashier stops waiting
        long polled = backend.calls().stream().filter(c -> c.contains("peyment_log/detail")).count();
        type(pay, R.id.ed_scp_search, "280000000000000001");
        click(pay, R.id.iv_scp_search);
        idleUntil(() -> funds().size() == 1, "the payment asked of the customer");
        // the cashier can stop it once the app holds its trade number (it then polls the payment)
        idleUntil(() -> backend.calls().stream().filter(c -> c.contains("peyment_log/detail")).count() > polled,
                "the payment polled");
        // The newest popup is the waiting popup, which carries the stop button.
        android.widget.PopupWindow waiting = org.robolectric.Shadows.shadowOf(
                (android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue(waiting.isShowing());
        waiting.getContentView().findViewById(R.id.tv_stop).performClick();
        // Stopping sets the funds row's status to 3 before the cancel toast is shown.
        idleUntil(() -> Json.integer(funds().get(0), "status") == 3, "the payment cancelled");
        idleUntil(() -> ShadowToast.showedToast("订单取消成功"), "the cancel answer");
        // Another 2.5 s shows that no late poll makes an order; the product's stock stays 10.
        idleFor(2500);
        assertTrue(backend.store().table("cash_orders").where("shop_id", CustomApp.shopId).isEmpty());
        assertFalse(pay.isFinishing());
        assertEquals(10, Json.integer(backend.store().table("cash_products").where("shop_id", CustomApp.shopId).get(0), "stock"));
    }

    @Test
    public void aMembersCardScannedOnTheOrderMakesThemTheCustomer() {
        open("13907070014", "扫码会员店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId, "name", "周会员",
                "phone", "13907070015", "balance", 300, "integral", 12));
        // The member's id is read back from the shop's members, where this member is the only row.
        int memberId = Json.integer(backend.store().table("members").where("shop_id", shopId).get(0), "member_id");
        scanCode("6901234567890");
        idleUntil(() -> "1".equals(text(scan, R.id.tv_cash_scan_number)), "the scanned product in the cart");

        // 下单: «确认订单» for the walk-in customer; its 扫码 opens «扫码确认» with the camera (allowed)
        click(scan, R.id.tv_cash_scan_order);
        Activity order = follow(scan);
        assertEquals(CashOrderActivity.class, order.getClass());
        click(order, R.id.tv_header_co_scan);
        Intent toScan = nextIntent(order);
        Activity confirm = launch(toScan);
        assertEquals(ScanConfirmActivity.class, confirm.getClass());
        assertEquals("扫码确认", text(confirm, R.id.title_name));

        // the camera sees a product's bar code: not a member's card
        assertTrue(camera(confirm).onScanned(new HmsScan("6901234567890")));
        idle();
        assertTrue(confirm.isFinishing());
        // receiveResult hands the confirm screen's result to the order screen by hand, as
        // Robolectric does not return it on its own.
        shadowOf(order).receiveResult(toScan, Activity.RESULT_OK, shadowOf(confirm).getResultIntent());
        idleUntil(() -> ShadowToast.showedToast("扫码失败，请重新扫码微信小程序->铲屎官助手->会员卡二维码，再试~"), "the refusal");
        // The member header stays hidden, so no customer was set.
        assertEquals(View.GONE, view(order, R.id.ll_header_co_member).getVisibility());

        // then the member's card code: the member becomes the order's customer
        click(order, R.id.tv_header_co_scan);
        Intent again = nextIntent(order);
        Activity confirm2 = launch(again);
        // The card payload is JSON of shop_id and member_id; the confirm screen returns it
        // unchanged under "data".
        String card = "{\"shop_id\":" + shopId + ",\"member_id\":" + memberId + "}";
        assertTrue(camera(confirm2).onScanned(new HmsScan(card)));
        idle();
        assertEquals(card, shadowOf(confirm2).getResultIntent().getStringExtra("data"));
        shadowOf(order).receiveResult(again, Activity.RESULT_OK, shadowOf(confirm2).getResultIntent());
        idleUntil(() -> "周会员".equals(text(order, R.id.tv_header_co_name)), "the member on the order");
        assertEquals("余额：¥300.00", text(order, R.id.tv_header_co_balance));
        // The chosen member is saved on the server as the cart's customer in cash_cart_members.
        JsonObject customer = backend.store().table("cash_cart_members").where("shop_id", shopId).get(0);
        assertEquals(memberId, Json.integer(customer, "member_id"));
    }

    @Test
    public void aMembersOnlyFreeComboScannedForAWalkInIsChosenOnceAMemberIsPicked() {
        open("13907070101", "自选组合店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // The product is tied to activity 31, which the choice screen receives below.
        backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId, "name", "洗护自选组合",
                "bar_code", "6909876543210", "out_price", 99, "stocks", 5, "activity_id", 31,
                "activity_levels", List.of(0), "combination_type", 1));
        JsonObject member = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", "郑会员", "phone", "13907070102", "balance", 0));

        // members only: the walk-in is asked to pick a member, and the picked one may take part
        scanCode("6909876543210");
        idleUntil(() -> dialogTexts().contains("当前活动仅会员可参加，是否立即选择会员？"), "the members-only tip");
        ((com.afollestad.materialdialogs.MaterialDialog) latestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        Intent toMembers = nextIntent(scan);
        // The member list's answer is handed back by hand; with a memberId the scan screen goes on
        // to the free-combination choice for activity 31.
        shadowOf(scan).receiveResult(toMembers, Activity.RESULT_OK,
                new Intent().putExtra("memberId", Json.integer(member, "member_id")));
        Intent toChoose = nextIntent(scan);
        assertEquals("com.calritia.snailshop.view.activity.CashFreeCombinationActivity", toChoose.getComponent().getClassName());
        assertEquals(31, toChoose.getIntExtra("activity_id", 0));
    }

    @Test
    public void quickCashierGoodsArePaidFromTheMembersBalance() {
        Activity signIn = signIn(backend, "13907070016", "secret7016", "快速收银店");
        shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext())
                .grantPermissions(android.Manifest.permission.CAMERA);
        int shopId = Integer.parseInt(CustomApp.shopId);
        JsonObject food = backend.store().table("cash_products").insert("id", Json.obj("shop_id", shopId,
                "category_id", 3, "name", "牛肉狗粮", "stock", 10, "price", 12.5, "is_server", 0,
                "cash_product_type", 0, "bar_code", "6901234567890", "cash_sku_data", Json.obj("product_id", 72, "stock", 10)));
        JsonObject member = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", "吴会员", "phone", "13907070017", "balance", 20));

        // «快速收银» (quick_cashier_notice): the walk-in's cart, a member to be chosen
        ActivityJump.pushJump(signIn, "quick_cashier_notice", 0, null, false);
        scan = follow(signIn);
        assertTrue(scan instanceof CashScanActivity);
        // Quick cashier is the same scan screen; its right title reads 选择会员 once it has loaded.
        idleUntil(() -> "选择会员".equals(text(scan, R.id.title_right)), "the member choice");
        scanCode("6901234567890");
        idleUntil(() -> "1".equals(text(scan, R.id.tv_cash_scan_number)), "the scanned product");
        scanCode("6901234567890");
        idleUntil(() -> "2".equals(text(scan, R.id.tv_cash_scan_number)), "one more of it");

        // the walk-in customer has no balance to pay from
        click(scan, R.id.tv_cash_scan_balance);
        // With no member chosen, balance pay is refused at once with a toast.
        assertTrue(ShadowToast.showedToast("非会员不能选择余额支付！"));

        // the member chosen from the member list: their name (cut to two) in the title
        click(scan, R.id.title_right);
        Intent toMembers = nextIntent(scan);
        assertEquals("com.calritia.snailshop.view.activity.VipListActivity", toMembers.getComponent().getClassName());
        // choseMode 1 opens the member list for choosing.
        assertEquals(1, toMembers.getIntExtra("choseMode", 0));
        shadowOf(scan).receiveResult(toMembers, Activity.RESULT_OK,
                new Intent().putExtra("memberId", Json.integer(member, "member_id")));
        // The member's name has more than two characters, so it shows as its first two plus "...";
        // the two-character name in the password test shows whole.
        idleUntil(() -> "吴会...".equals(text(scan, R.id.title_right)), "the member on the cart");

        // 25.00 from a balance of 20: refused, nothing ordered
        click(scan, R.id.tv_cash_scan_balance);
        // 2 × 12.50 = 25.00 is more than the balance of 20, so nothing is paid or ordered.
        idleUntil(() -> ShadowToast.showedToast("会员余额不足"), "the refusal");
        assertEquals(20.0, Json.dbl(member, "balance"), 0.001);
        assertTrue(backend.store().table("cash_orders").where("shop_id", shopId).isEmpty());

        // one bag taken off (−): 12.50 is paid from the balance, «下单成功» opens
        listRow(view(scan, R.id.rv_cash_scan_products), "牛肉狗粮").findViewById(R.id.rl_item_cp_minus).performClick();
        idleUntil(() -> "1".equals(text(scan, R.id.tv_cash_scan_number)), "one bag");
        click(scan, R.id.tv_cash_scan_balance);
        Intent toSuccess = nextIntent(scan);
        assertEquals(CashSuccessActivity.class.getName(), toSuccess.getComponent().getClassName());
        // 20 − 12.50 = 7.50 is left; the order is the member's, paid with way 5, stock drops from
        // 10 to 9 and the scan screen finishes.
        assertEquals(7.5, Json.dbl(member, "balance"), 0.001);
        JsonObject order = backend.store().table("cash_orders").where("shop_id", shopId).get(0);
        assertEquals(Json.integer(member, "member_id"), Json.integer(order, "member_id"));
        assertEquals(5, Json.integer(order.getAsJsonArray("pay_ways").get(0).getAsJsonObject(), "way"));
        assertEquals(9, Json.integer(food, "stock"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void theCartIsCountedAndEmptiedInItsPopup() {
        open("13907070018", "扫码购物车店");
        scanCode("6901234567890");
        idleUntil(() -> "1".equals(text(scan, R.id.tv_cash_scan_number)), "the scanned product");

        // the cart button shows the cart
        click(scan, R.id.ll_cash_scan_cart);
        android.widget.PopupWindow popup = shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider
                .getApplicationContext()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View lines = popup.getContentView().findViewById(R.id.rv_popup_cc_products);
        // The popup's list shows the scanned product before its count is changed.
        assertTrue(listTexts(lines).toString(), listTexts(lines).contains("牛肉狗粮"));

        // a count over the stock is refused; 3 is taken
        listRow(lines, "牛肉狗粮").findViewById(R.id.tv_item_pc_count).performClick();
        idle();
        answer("20");
        assertTrue(ShadowToast.showedToast("商品库存不足！"));
        listRow(lines, "牛肉狗粮").findViewById(R.id.tv_item_pc_count).performClick();
        idle();
        answer("3");
        idleUntil(() -> "3".equals(text(scan, R.id.tv_cash_scan_number)), "three in the cart");
        // 3 × 12.50 = ¥37.50, and the server's cart line holds num 3.
        assertEquals("¥37.50", text(scan, R.id.tv_cash_scan_total_price));
        assertEquals(3, Json.integer(backend.store().table("cash_cart_lines").where("shop_id", CustomApp.shopId).get(0), "num"));

        // 清空, confirmed: the cart is empty here and on the server
        popup.getContentView().findViewById(R.id.tv_popup_cc_clear).performClick();
        idle();
        assertTrue(dialogTexts().contains("是否清空购物车？"));
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        // The count reaches 0 only after the dialog's positive button; the popup then closes and
        // the server's cart lines are gone.
        idleUntil(() -> "0".equals(text(scan, R.id.tv_cash_scan_number)), "the emptied cart");
        assertFalse(popup.isShowing());
        assertTrue(backend.store().table("cash_cart_lines").where("shop_id", CustomApp.shopId).isEmpty());

        // 下单 with nothing in the cart is refused
        click(scan, R.id.tv_cash_scan_order);
        // An empty cart refuses 下单 with a toast and starts nothing.
        assertTrue(ShadowToast.showedToast("请选择商品后下单！"));
    }

    @Test
    public void aMemberWithAPasswordGivesItBeforeCheckout() {
        open("13907070019", "会员密码店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        JsonObject member = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", "郑会员", "phone", "13907070020", "balance", 100, "is_use_psw", 1, "password", "246810"));
        // the cart's customer is this member (chosen earlier)
        backend.store().table("cash_cart_members").insert("id", Json.obj("shop_id", shopId, "cart_type", 0, "out_id", 0,
                "member_id", Json.integer(member, "member_id")));
        scanCode("6901234567890");
        idleUntil(() -> "1".equals(text(scan, R.id.tv_cash_scan_number)), "the scanned product");
        click(scan, R.id.tv_cash_scan_order);
        Activity order = follow(scan);
        idleUntil(() -> "郑会员".equals(text(order, R.id.tv_header_co_name)), "the member on the order");

        // 结账 asks for the member's own password on the key pad
        click(order, R.id.rl_cash_order_submit);
        android.widget.PopupWindow keys = shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider
                .getApplicationContext()).getLatestPopupWindow();
        assertTrue(keys.isShowing());
        assertTrue(texts(keys.getContentView()).contains("请输入会员独立密码"));
        // The pad is showing and nothing has been started yet.
        assertEquals(null, shadowOf(order).peekNextStartedActivity());

        // a wrong one: refused, the boxes emptied, no checkout
        pressKeys(keys, "135791");
        idleUntil(() -> ShadowToast.showedToast("会员密码错误"), "the refusal");
        assertTrue(keys.isShowing());
        android.view.ViewGroup boxes = keys.getContentView().findViewById(R.id.ll_cashier_key_input);
        assertEquals("", ((TextView) boxes.getChildAt(0)).getText().toString());

        // a key taken back (删除) and the right one: «完成订单» opens
        pressKeys(keys, "24681");
        // Each key fills one box with ●; the fifth box holds the fifth key.
        assertEquals("●", ((TextView) boxes.getChildAt(4)).getText().toString());
        pressKeys(keys, "删除");
        assertEquals("", ((TextView) boxes.getChildAt(4)).getText().toString());
        // The last two digits complete 246810, which opens the completion screen and closes the
        // pad.
        pressKeys(keys, "1", "0");
        Intent toComplete = nextIntent(order);
        assertEquals("com.calritia.snailshop.view.activity.CashCompleteActivity", toComplete.getComponent().getClassName());
        assertFalse(keys.isShowing());
    }

    /** Presses the key pad's keys (each digit of a string, or a named key). */
    private static void pressKeys(android.widget.PopupWindow keys, String... presses) {
        // Keys are found by their label under the pad view; withText gives null when no key has
        // that label.
        View pad = keys.getContentView().findViewById(R.id.ckv_cashier_key_keyboard);
        for (String press : presses) {
            // 删除 is a named key and must stay whole; any other string is split into single
            // characters, so "135791" is six presses.
            java.util.List<String> each = press.equals("删除") ? java.util.List.of(press) : java.util.Arrays.asList(press.split(""));
            for (String k : each) {
                TextView key = withText(pad, k);
                if (key == null) throw new AssertionError("no key " + k);
                key.performClick();
                idle();
            }
        }
    }

    @Test
    public void theWholeOrderIsDiscountedAndItsAmountSetOnCheckout() {
        open("13907070026", "整单打折店");
        scanCode("6901234567890");
        idleUntil(() -> "1".equals(text(scan, R.id.tv_cash_scan_number)), "the scanned product");
        scanCode("6901234567890");
        idleUntil(() -> "2".equals(text(scan, R.id.tv_cash_scan_number)), "one more of it");
        click(scan, R.id.tv_cash_scan_order);
        Activity order = follow(scan);
        idleUntil(() -> listTexts(view(order, R.id.rv_cash_order_products)).contains("牛肉狗粮"), "the order's product");
        click(order, R.id.rl_cash_order_submit);
        Activity complete = follow(order);
        assertEquals("com.calritia.snailshop.view.activity.CashCompleteActivity", complete.getClass().getName());
        // 2 × 12.50 = 25.00; the ¥ sign is stripped before comparing.
        idleUntil(() -> "25.00".equals(text(complete, R.id.tv_cash_complete_total_price).replace("¥", "")), "the order's amount");

        // 整单打折: 0 is refused, 8.5 (折) makes 25.00 into 21.25
        click(complete, R.id.iv_cash_complete_discount);
        // A zero discount is refused with a toast and leaves the amount as it was.
        discount(complete, "0");
        assertTrue(ShadowToast.showedToast("请输入正确的数字"));
        click(complete, R.id.iv_cash_complete_discount);
        // 8.5 折 keeps 85%: 25.00 × 0.85 = 21.25.
        discount(complete, "8.5");
        idleUntil(() -> "21.25".equals(text(complete, R.id.tv_cash_complete_total_price).replace("¥", "")), "the discounted amount");

        // the amount set by hand (订单金额): 20.00
        click(complete, R.id.tv_cash_complete_total_price);
        // An amount typed by hand replaces the discounted one: 20.00.
        answer("20");
        idleUntil(() -> "20.00".equals(text(complete, R.id.tv_cash_complete_total_price).replace("¥", "")), "the amount set");

        // paid in cash: the order is stored at that amount
        androidx.recyclerview.widget.RecyclerView ways = view(complete, R.id.rv_view_pay_way_other);
        idleUntil(() -> ways.getAdapter() != null && ways.getAdapter().getItemCount() > 0, "the pay ways");
        idleFor(1500); // the submit button drops taps within a second of the last one
        // Row 0 of the other pay ways is cash, per the trailing note; then submit opens the
        // success screen.
        tapRow(ways, 0); // 现金
        click(complete, R.id.rl_cash_complete_submit);
        Intent toSuccess = nextIntent(complete);
        assertEquals(CashSuccessActivity.class.getName(), toSuccess.getComponent().getClassName());
        JsonObject stored = backend.store().table("cash_orders").where("shop_id", CustomApp.shopId).get(0);
        // The order is stored at the hand-set 20.00, not 25.00 or 21.25, and the cart's info rows
        // are cleared.
        assertEquals(20.0, Json.dbl(stored, "total_price"), 0.001);
        assertTrue(backend.store().table("cash_cart_info").where("shop_id", CustomApp.shopId).isEmpty());
    }

    /** Answers the whole-order discount dialog. */
    private static void discount(Activity a, String value) {
        // The discount dialog is a DialogFragment found under the tag "discount"; its input and
        // confirm button sit in the fragment's Dialog.
        androidx.fragment.app.DialogFragment d = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("discount");
        android.widget.EditText input = d.getDialog().findViewById(R.id.ed_dialog_input);
        input.setText(value);
        d.getDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        idle();
    }

    @Test
    public void anUnpaidShouqianbaCollectionShowsItFailed() {
        // Saved here and put back in finally so later tests start with the earlier state.
        int sqbState = Constant.SQB_STATE;
        try {
            open("13907070028", "收钱吧店");
            Constant.SQB_STATE = 2; // the shop collects through 收钱吧 (as the home's check found)
            // The state is changed after open, so the jump is pushed again and the old screen
            // finished; the new scan screen then shows the changed button.
            ActivityJump.pushJump(scan, "scan_cashier_notice", 0, null, false);
            scan.finish();
            scan = follow(scan);
            assertEquals("收钱吧", text(scan, R.id.tv_cash_scan_scan));
            scanCode("6901234567890");
            idleUntil(() -> "1".equals(text(scan, R.id.tv_cash_scan_number)), "the scanned product");

            click(scan, R.id.tv_cash_scan_scan);
            Activity pay = follow(scan);
            assertTrue(pay instanceof CashScanPayActivity);
            // One bag only: ¥12.50 to take.
            idleUntil(() -> "¥12.50".equals(text(pay, R.id.tv_csp_price)), "the amount to take");
            assertEquals(View.VISIBLE, view(pay, R.id.tv_csp_hb).getVisibility()); // 花呗分期 offered
            idleUntil(() -> text(pay, R.id.tv_csp_sqb_fee_tips).contains("费率0.38%"), "the fee");

            // 使用指南 opens the guide
            click(pay, R.id.title_right);
            // getNextStartedActivity takes the guide's intent off the queue, so the later peek
            // sees only the failure screen.
            assertEquals("com.calritia.snailshop.view.activity.PayTipActivity",
                    shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

            // the customer's code, not paid: «收款失败», whose button closes it; no order
            type(pay, R.id.ed_scp_search, "280000000000000002");
            click(pay, R.id.iv_scp_search);
            idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null, "the failure screen");
            Activity failed = launch(shadowOf(pay).getNextStartedActivity());
            assertEquals("com.snail.shop.mvvm.ui.activity.ScanPayFailedAct", failed.getClass().getName());
            assertEquals("收款失败", text(failed, R.id.title_name));
            click(failed, R.id.tv_scan_pay_failed);
            // The failure screen's button closes only that screen; the pay screen stays and no
            // order is stored.
            assertTrue(failed.isFinishing());
            assertFalse(pay.isFinishing());
            assertTrue(backend.store().table("cash_orders").where("shop_id", CustomApp.shopId).isEmpty());
        } finally {
            Constant.SQB_STATE = sqbState;
        }
    }

    @Test
    public void theMembersRightsAreTakenOffTheOrder() {
        open("13907070030", "会员权益店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        JsonObject member = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", "孙会员", "phone", "13907070032", "balance", 5));
        backend.store().table("cash_cart_members").insert("id", Json.obj("shop_id", shopId, "cart_type", 0, "out_id", 0,
                "member_id", Json.integer(member, "member_id")));
        scanCode("6901234567890");
        idleUntil(() -> "1".equals(text(scan, R.id.tv_cash_scan_number)), "the scanned product");
        click(scan, R.id.tv_cash_scan_order);
        Activity order = follow(scan);
        idleUntil(() -> "孙会员".equals(text(order, R.id.tv_header_co_name)), "the member on the order");

        // the rights icon: the order takes the member's rights; taking them off asks first
        click(order, R.id.title_right_img);
        android.widget.PopupWindow rights = shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider
                .getApplicationContext()).getLatestPopupWindow();
        View choices = rights.getContentView().findViewById(R.id.rv_cosd);
        // The rights choice starts selected.
        assertTrue(listRow(choices, "此单享受会员权益(折扣、相应营销活动等)").findViewById(R.id.iv_item_cosd_check).isSelected());
        listRow(choices, "此单不享受会员权益(折扣、相应营销活动等)").performClick();
        idle();
        assertTrue(dialogTexts().toString(), String.join("", dialogTexts()).contains("切换权益后所有价格会"));
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        // Confirming the switch saves one cash_cart_info row with share_discount 0 and closes the
        // popup.
        idleUntil(() -> backend.store().table("cash_cart_info").where("shop_id", shopId).size() == 1, "the choice saved");
        assertEquals(0, Json.integer(backend.store().table("cash_cart_info").where("shop_id", shopId).get(0), "share_discount"));
        assertFalse(rights.isShowing());

        // opened again, it shows the order without the rights
        idle();
        click(order, R.id.title_right_img);
        // The row is looked up through the content view found when the popup first opened.
        assertTrue(listRow(choices, "此单不享受会员权益(折扣、相应营销活动等)").findViewById(R.id.iv_item_cosd_check).isSelected());
    }

    @Test
    public void quickCashierSendsAPasswordMemberToTheOrder() {
        Activity signIn = signIn(backend, "13907070036", "secret7036", "快速收银密码店");
        shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext())
                .grantPermissions(android.Manifest.permission.CAMERA);
        int shopId = Integer.parseInt(CustomApp.shopId);
        backend.store().table("cash_products").insert("id", Json.obj("shop_id", shopId, "category_id", 3,
                "name", "牛肉狗粮", "stock", 10, "price", 12.5, "is_server", 0, "cash_product_type", 0,
                "bar_code", "6901234567890", "cash_sku_data", Json.obj("product_id", 73, "stock", 10)));
        JsonObject member = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", "冯姐", "phone", "13907070037", "balance", 100, "is_use_psw", 1, "password", "135790"));

        ActivityJump.pushJump(signIn, "quick_cashier_notice", 0, null, false);
        scan = follow(signIn);
        idleUntil(() -> "选择会员".equals(text(scan, R.id.title_right)), "the member choice");
        scanCode("6901234567890");
        idleUntil(() -> "1".equals(text(scan, R.id.tv_cash_scan_number)), "the scanned product");
        click(scan, R.id.title_right);
        Intent toMembers = nextIntent(scan);
        shadowOf(scan).receiveResult(toMembers, Activity.RESULT_OK,
                new Intent().putExtra("memberId", Json.integer(member, "member_id")));
        idleUntil(() -> "冯姐".equals(text(scan, R.id.title_right)), "the member on the cart");

        // a member with a consumption password pays neither from the balance nor by code here
        click(scan, R.id.tv_cash_scan_balance);
        // A member with a password is refused balance pay with a toast, and 扫码收 starts nothing;
        // the balance stays 100 and no order exists.
        assertTrue(ShadowToast.showedToast("该会员设置了消费密码，请选择下单支付"));
        click(scan, R.id.tv_cash_scan_scan);
        assertEquals(null, shadowOf(scan).peekNextStartedActivity());
        assertEquals(100.0, Json.dbl(member, "balance"), 0.001);
        assertTrue(backend.store().table("cash_orders").where("shop_id", shopId).isEmpty());
    }

    /** Lets the screen ask the payment's state each second until it starts the next screen. */
    private static Intent startedAfterPolling(Activity a) {
        // Up to 40 rounds of 500 ms idle plus a 50 ms real sleep, about 22 s in all, so network
        // threads can answer; it stops as soon as any start is queued.
        for (int i = 0; i < 40 && shadowOf(a).peekNextStartedActivity() == null; i++) {
            idleFor(500);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        // This takes the intent off the queue; with none after every round the helper fails with
        // the screen's name.
        Intent next = shadowOf(a).getNextStartedActivity();
        if (next == null) throw new AssertionError("nothing started after " + a.getClass().getSimpleName());
        return next;
    }

    /** The camera view of a scanning screen. */
    private static RemoteView camera(Activity a) {
        android.widget.FrameLayout frame = view(a, R.id.fl_scan);
        // The camera view is found among fl_scan's children; the first RemoteView there is
        // returned.
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof RemoteView) return (RemoteView) frame.getChildAt(i);
        }
        throw new AssertionError("no camera on " + a.getClass().getSimpleName());
    }

    @Test
    public void aPingAnPaymentTheCustomerNeverConfirmsShowsItFailed() {
        // Saved and put back in finally, as the test turns it on.
        boolean yqbOpen = Constant.YQB_STATE_OPEN;
        try {
            open("13907070091", "平安付收银店");
            int shopId = Integer.parseInt(CustomApp.shopId);
            // A merchant row with status 1 and its fee, and two shop pay ways, one flagged scan 1;
            // the scan pay way list's first row is tapped below.
            backend.store().table("yqb_merchants").insert("id", Json.obj("shop_id", shopId, "status", 1, "fee", "0.38%", "record_url", ""));
            Constant.YQB_STATE_OPEN = true; // as the home's check found
            backend.store().table("pay_ways").insert("id", Json.obj("shop_id", shopId, "pay_way", 24, "name", "平安付", "scan", 1));
            backend.store().table("pay_ways").insert("id", Json.obj("shop_id", shopId, "pay_way", 3, "name", "现金", "scan", 0));
            scanCode("6901234567890");
            idleUntil(() -> "1".equals(text(scan, R.id.tv_cash_scan_number)), "the scanned product");
            click(scan, R.id.tv_cash_scan_order);
            Activity order = follow(scan);
            idleUntil(() -> listTexts(view(order, R.id.rv_cash_order_products)).contains("牛肉狗粮"), "the order's product");
            click(order, R.id.rl_cash_order_submit);
            Activity complete = follow(order);

            androidx.recyclerview.widget.RecyclerView ways = view(complete, R.id.rv_view_pay_way_scan);
            idleUntil(() -> ways.getAdapter() != null && ways.getAdapter().getItemCount() > 0, "the scan pay ways");
            idleFor(1500); // the submit button drops taps within a second of the last one
            tapRow(ways, 0); // 平安付
            click(complete, R.id.rl_cash_complete_submit);
            Activity pay = launch(nextIntent(complete));
            assertTrue(pay instanceof CashScanPayActivity);
            idleUntil(() -> "¥12.50".equals(text(pay, R.id.tv_csp_price)), "the amount to take");

            // the customer's code; the wallet asks the customer, who never confirms
            type(pay, R.id.ed_scp_search, "6200000000000000021");
            click(pay, R.id.iv_scp_search);
            idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null, "the failure screen");
            Activity failed = launch(shadowOf(pay).getNextStartedActivity());
            assertEquals("com.snail.shop.mvvm.ui.activity.ScanPayFailedAct", failed.getClass().getName());
            JsonObject asked = backend.store().table("yqb_payments").first(p -> Json.integer(p, "shop_id") == shopId);
            // 12.50 is asked in cents as 1250, with the typed code as dynamic_id; the payment ends
            // closed and no order is made.
            assertEquals(1250, Json.integer(asked, "amount"));
            assertEquals("6200000000000000021", Json.str(asked, "dynamic_id"));
            assertEquals("closed", Json.str(asked, "status"));
            assertTrue(backend.store().table("cash_orders").where("shop_id", CustomApp.shopId).isEmpty());
        } finally {
            Constant.YQB_STATE_OPEN = yqbOpen;
        }
    }
}
