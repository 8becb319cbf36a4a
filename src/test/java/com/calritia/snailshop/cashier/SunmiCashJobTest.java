/*
 * Drives the cashier screen through Robolectric against a backend whose store tables each test
 * seeds directly: categories, products with their matching cash_products rows, members, and
 * sometimes cart lines. Every test signs in to its own shop, calls Constant.resetCashCart(0, 0),
 * launches the screen by class name, then taps through it. Because loading is asynchronous, each
 * wait goes through idleUntil with a condition. Assertions read both the views and the store rows
 * the app wrote (cash_cart_lines, cash_cart_members, products). Screens the cashier starts are
 * captured with nextIntent and launched by hand, and their results are passed back with
 * receiveResult.
 */
package com.calritia.snailshop.cashier;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CashCartInfo;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.view.activity.CashOrderActivity;
import com.calritia.snailshop.view.activity.SunmiCashActivity;
import com.calritia.snailshop.view.customview.SunmiCashScanDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowInputDevice;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * The Sunmi T1's cashier «收银主页» (SunmiCashActivity; nothing in this code starts it, so it
 * is opened as Android opens it from the manifest): goods chosen from a category's list, a member
 * found by the last four digits of the phone on the keypad (SunmiCashMemberDialog), a bar code read
 * by the scanner gun in the scan box (SunmiCashScanDialog), and the cart taken on to the order; a
 * good's swipe menu sets its price (the cart reckons at it) and marks it a common good.
 */
@RunWith(StartRunner.class)
public class SunmiCashJobTest {
    /**
     * The backend for the current test. Its store() tables are filled before the screen opens and
     * read afterwards to see what the app saved.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        // startApp is given the backend from the line above, so that backend has to exist first.
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        // Pairs with startApp in setUp, so every test runs between the two calls.
        stopApp();
    }

    /** The dialog's view of that id. */
    private static <V extends View> V inDialog(Dialog d, int id) {
        // V is inferred from the caller's variable, so one helper serves EditText, RecyclerView
        // and plain views.
        V v = d.findViewById(id);
        // A wrong id then fails here as an assertion, not later as a NullPointerException.
        assertNotNull(v);
        return v;
    }

    /** The scanner gun types the code into the field and sends Enter, as a keyboard device does. */
    private static void scanGun(EditText field, String code) {
        // Each key event is tagged with this named device, so the field sees the scan as coming
        // from a hardware keyboard rather than from a soft keyboard.
        InputDevice gun = ShadowInputDevice.makeInputDeviceNamed("Scanner gun");
        // The appended newline becomes the Enter key that ends the scan, so "6900000071011" is
        // sent as thirteen digit keys and then Enter.
        for (char c : (code + "\n").toCharArray()) {
            // Digits map by their offset from KEYCODE_0: '6' gives KEYCODE_0 + 6, which is
            // KEYCODE_6, and '\n' gives KEYCODE_ENTER. For this reason the codes passed in are
            // digit strings.
            int key = c == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + (c - '0');
            long t = SystemClock.uptimeMillis();
            // Each character is a down event followed by an up event with the same time stamp,
            // which makes one key press.
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                KeyEvent event = new KeyEvent(t, t, action, key, 0);
                shadowOf(event).setDevice(gun);
                // Keys go through the pre-IME dispatch path, the one hardware keys take before an
                // input method sees them.
                field.dispatchKeyEventPreIme(event);
            }
        }
        // Lets the work that Enter sets off, the lookup by bar code, run before the caller checks
        // the cart.
        idle();
    }

    @Test
    public void goodsAndAMemberGoIntoTheCartAndOnToTheOrder() {
        // After sign-in, CustomApp.shopId holds the new shop's id as a string, and every row
        // seeded below has to carry that id.
        Activity signIn = signIn(backend, "16600007101", "secret7101", "商米收银店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // the stand-in keeps the shop's product list ("products") apart from the cashier's goods
        // ("cash_products", by their sku's product_id): the salmon cat food is a row of both
        int category = Json.integer(backend.store().table("categories").insert("category_id",
                Json.obj("shop_id", shopId, "name", "商米猫粮")), "category_id");
        // This product's id links the cashier good below to it through cash_sku_data.product_id.
        // Both rows carry the same bar code, which the scan later finds.
        int food = Json.integer(backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId,
                "category_id", category, "name", "三文鱼猫粮", "specifications", "2kg", "out_price", 30.0,
                "stocks", 10, "is_server", 0, "bar_code", "6900000071011")), "product_id");
        // The price of 30.0 is what the cart totals are worked out from: one good is "30.00" and
        // two are "60.00".
        backend.store().table("cash_products").insert("id", Json.obj("shop_id", shopId, "category_id", category,
                "name", "三文鱼猫粮", "stock", 10, "price", 30.0, "is_server", 0, "cash_product_type", 0,
                "bar_code", "6900000071011", "cash_sku_data", Json.obj("product_id", food, "stock", 10)));
        // The member's phone ends in 7188, the four digits entered on the keypad below.
        int member = Json.integer(backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", "林小满", "phone", "13900007188", "balance", 50.0)), "member_id");
        // Resets the cashier cart before the screen opens. Every test here does this just before
        // launch, so the totals asserted start from the seeded rows only.
        Constant.resetCashCart(0, 0);

        // The screen is opened by class name from the sign-in activity, because nothing in this
        // flow navigates to it.
        Activity cash = launch(new Intent().setClassName(signIn, SunmiCashActivity.class.getName()));
        RecyclerView products = view(cash, R.id.rv_sunmi_cash_product);
        // A row's text is the name and specification joined by a space. The wait is needed because
        // the category's goods load after the screen opens.
        idleUntil(() -> listTexts(products).contains("三文鱼猫粮 2kg"), "the category's goods");
        assertEquals("散客", text(cash, R.id.tv_sunmi_cash_client)); // the cart is the walk-in customer's

        // a tap on the good puts one into the cart
        listRow(products, "三文鱼猫粮 2kg").findViewById(R.id.cl_item_cp_root).performClick();
        // The count reads "1" once the tap's cart request returns, and the total is 1 × 30.0
        // formatted to two decimals.
        idleUntil(() -> "1".equals(text(cash, R.id.tv_sunmi_cash_total_count)), "the cart");
        assertEquals("30.00", text(cash, R.id.tv_sunmi_cash_total_price));

        // the member: the last four digits of the phone on the keypad (1-9, then 0), then 下一步
        click(cash, R.id.tv_sunmi_cash_client);
        // The member dialog is taken as the most recent dialog shown after the click.
        Dialog members = latestDialog();
        RecyclerView keypad = inDialog(members, R.id.rv_dialog_scm_keyboard);
        // Keypad rows run 1–9 and then 0, so row i is digit i + 1, except row 9, which is 0. Rows
        // 6, 0, 7, 7 therefore enter 7, 1, 8, 8.
        for (int key : new int[]{6, 0, 7, 7}) { // 7 1 8 8
            tapRow(keypad, key);
        }
        RecyclerView found = inDialog(members, R.id.rv_dialog_scm_member);
        // The found list becomes visible only after the fourth digit is in and the search has
        // returned.
        idleUntil(() -> found.getVisibility() == View.VISIBLE, "the members found");
        assertTrue(listTexts(found).contains("林小满"));
        // 下一步 puts the chosen member on the cart. Both the screen label and the stored cart member
        // are then checked.
        inDialog(members, R.id.tv_dialog_scm_next).performClick();
        idleUntil(() -> "林小满".equals(text(cash, R.id.tv_sunmi_cash_client)), "the member on the cart");
        // cash_cart_members holds the cart's customer for each shop. The second test shows that a
        // walk-in customer is stored there as member_id 0.
        JsonObject customer = backend.store().table("cash_cart_members").first(c -> Json.integer(c, "shop_id") == shopId);
        assertEquals(member, Json.integer(customer, "member_id"));

        // the scan box: the gun reads the food's bar code, one more goes into the cart
        click(cash, R.id.tv_sunmi_cash_scan);
        Dialog scan = latestDialog();
        // The gun types into the scan box's search field. Enter runs the lookup by bar code.
        scanGun(inDialog(scan, R.id.ed_dialog_scc_search), "6900000071011");
        // The count rises to 2 while the scan box is still open, so the scan itself adds the good,
        // before submit is pressed.
        idleUntil(() -> "2".equals(text(cash, R.id.tv_sunmi_cash_total_count)), "the scanned good in the cart");
        inDialog(scan, R.id.tv_dialog_scm_submit).performClick();
        idle();
        // Two goods at 30.0 each give "60.00".
        assertEquals("60.00", text(cash, R.id.tv_sunmi_cash_total_price));
        List<JsonObject> lines = backend.store().table("cash_cart_lines").where("shop_id", shopId);
        // The scanned good joined the existing line instead of adding a new one, which leaves one
        // row with num 2.
        assertEquals(1, lines.size());
        assertEquals(2, Json.integer(lines.get(0), "num"));

        // 结算: the order screen with the cart
        click(cash, R.id.tv_sunmi_cash_order);
        // nextIntent returns the activity the click started without running it, and the cart
        // travels in it as the Parcelable extra "cart".
        Intent next = nextIntent(cash);
        assertEquals(CashOrderActivity.class.getName(), next.getComponent().getClassName());
        CashCartInfo cart = next.getParcelableExtra("cart");
        // The order gets the chosen member's id and the total quantity of 2.
        assertEquals(member, cart.getMember_id());
        assertEquals(2, cart.getTotal_num());
    }

    @Test
    public void anEmptyCartIsNotOrderedAndAnUnknownPhoneEndFindsNoMember() {
        Activity signIn = signIn(backend, "16600007102", "secret7102", "商米空单店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // One category with no goods: the list loads, but nothing can be put in the cart.
        backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId, "name", "商米空类"));
        Constant.resetCashCart(0, 0);
        Activity cash = launch(new Intent().setClassName(signIn, SunmiCashActivity.class.getName()));
        // Waits for the empty cart's count to load before 结算 is tried.
        idleUntil(() -> "0".equals(text(cash, R.id.tv_sunmi_cash_total_count)), "the empty cart");

        // With nothing in the cart, 结算 only shows a toast. nextStarted then returns null, because
        // no activity was started.
        click(cash, R.id.tv_sunmi_cash_order);
        assertEquals("请选择商品后下单！", lastToast());
        assertEquals(null, nextStarted(cash));

        // no member of the shop has a phone ending 0000: the keypad is cleared for another try
        click(cash, R.id.tv_sunmi_cash_client);
        Dialog members = latestDialog();
        RecyclerView keypad = inDialog(members, R.id.rv_dialog_scm_keyboard);
        for (int i = 0; i < 4; i++) {
            // Row 9 is the 0 key, so four taps enter 0000.
            tapRow(keypad, 9);
        }
        // The search runs on the fourth digit. No member matches, so the toast appears.
        idleUntil(() -> "暂无符合要求的会员".equals(lastToast()), "the search");
        // After the failed search, all four digit slots show "—" again, which is the keypad being
        // cleared.
        assertTrue(listTexts(inDialog(members, R.id.rv_dialog_scm_phone_end)).equals(List.of("—", "—", "—", "—")));
        // With the digits cleared, 下一步 will not go on and asks for the phone ending instead.
        inDialog(members, R.id.tv_dialog_scm_next).performClick();
        assertEquals("请输入会员手机尾号", lastToast());

        // 散客: the cart is the walk-in customer's
        inDialog(members, R.id.tv_dialog_scm_sanke).performClick();
        // 散客 makes the cart the walk-in customer's. This is stored as member_id 0, as the
        // following lines check.
        idleUntil(() -> "散客".equals(text(cash, R.id.tv_sunmi_cash_client)), "the walk-in customer");
        JsonObject customer = backend.store().table("cash_cart_members").first(c -> Json.integer(c, "shop_id") == shopId);
        assertEquals(0, Json.integer(customer, "member_id"));
    }

    @Test
    public void aGoodsPriceIsSetAndItIsMadeACommonGood() {
        Activity signIn = signIn(backend, "14700000109", "secret0109", "商米改价店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int category = Json.integer(backend.store().table("categories").insert("category_id",
                Json.obj("shop_id", shopId, "name", "商米零食")), "category_id");
        // The row object is kept so that later reads of out_price and is_common_goods see the
        // changes the app makes to it.
        JsonObject treat = backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId,
                "category_id", category, "name", "鸭肉冻干", "specifications", "", "out_price", 30.0,
                "stocks", 10, "is_server", 0));
        int id = Json.integer(treat, "product_id");
        backend.store().table("cash_products").insert("id", Json.obj("shop_id", shopId, "category_id", category,
                "name", "鸭肉冻干", "stock", 10, "price", 30.0, "is_server", 0, "cash_product_type", 0,
                "cash_sku_data", Json.obj("product_id", id, "stock", 10)));
        // A cart line of two of this good is seeded directly, so the cart opens at 2 × 30.0 =
        // "60.00" before any price change.
        backend.store().table("cash_cart_lines").insert("id", Json.obj("shop_id", shopId, "cart_type", 0,
                "out_id", 0, "product_id", id, "num", 2));
        Constant.resetCashCart(0, 0);
        Activity cash = launch(new Intent().setClassName(signIn, SunmiCashActivity.class.getName()));
        RecyclerView products = view(cash, R.id.rv_sunmi_cash_product);
        idleUntil(() -> listTexts(products).contains("鸭肉冻干"), "the category's goods");
        // Waits for the seeded line's total to load, so the later "50.00" can only come from the
        // new price.
        idleUntil(() -> "60.00".equals(text(cash, R.id.tv_sunmi_cash_total_price)), "the cart at the old price");

        // 修改售价: a negative price is refused; 25 is set and the cart reckons at it
        listRow(products, "鸭肉冻干").findViewById(R.id.tv_item_cp_edit).performClick();
        // The row's edit item opens a MaterialDialog with an input field titled 修改售价.
        idle();
        com.afollestad.materialdialogs.MaterialDialog input = (com.afollestad.materialdialogs.MaterialDialog) latestDialog();
        assertTrue(dialogTexts().contains("修改售价"));
        // A negative price is refused with a toast. The edit item is then opened a second time,
        // and the newest dialog is taken for the valid entry.
        input.getInputEditText().setText("-5");
        input.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        idle();
        // showedToast checks every toast shown so far, not only the last one.
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("请输入正确的数字"));
        listRow(products, "鸭肉冻干").findViewById(R.id.tv_item_cp_edit).performClick();
        idle();
        input = (com.afollestad.materialdialogs.MaterialDialog) latestDialog();
        input.getInputEditText().setText("25");
        input.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        // At the new price the cart reckons 2 × 25.0 = "50.00".
        idleUntil(() -> "50.00".equals(text(cash, R.id.tv_sunmi_cash_total_price)), "the cart at the new price");
        // The row shows "¥25.00". If it doesn't, the list's texts become the failure message.
        assertTrue(listTexts(products).toString(), listTexts(products).contains("¥25.00"));
        // The products row's out_price is now 25.0, compared with a tolerance of 0.001.
        assertEquals(25.0, Json.dbl(treat, "out_price"), 0.001);

        // 设置常用, then the menu offers 取消常用
        listRow(products, "鸭肉冻干").findViewById(R.id.tv_item_cp_common).performClick();
        // 设置常用 sets is_common_goods to 1 on the products row.
        idleUntil(() -> Json.integer(treat, "is_common_goods") == 1, "the good marked common");
        // The same menu item then reads 取消常用, so it switches between the two states.
        idleUntil(() -> "取消常用".equals(((TextView) listRow(products, "鸭肉冻干").findViewById(R.id.tv_item_cp_common))
                .getText().toString()), "the menu's 取消常用");
    }

    /** A good of the shop on the cashier's list (a row of "products" and, for the cart, of "cash_products"). */
    private JsonObject good(int shopId, int category, String name, int stock, JsonObject extra) {
        // Every good made here has the specification "5L", so its row reads "name 5L". Its price
        // is 40.0 and in_price is 20.0, and the stock given goes both to the product and to the
        // cashier good.
        JsonObject p = backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId,
                "category_id", category, "name", name, "specifications", "5L", "out_price", 40.0, "stocks", stock,
                "in_price", 20.0, "is_server", 0, "shelf_life", 0, "production_time", 0, "exp_time", 0));
        // Each field of extra is set on the returned product row after the insert; for example,
        // activity_id and activity_levels make a members' good. An empty Json.obj() adds nothing.
        extra.entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
        // The cashier good points back to the product through cash_sku_data.product_id, the same
        // link as in the first test.
        backend.store().table("cash_products").insert("id", Json.obj("shop_id", shopId, "category_id", category,
                "name", name, "stock", stock, "price", 40.0, "is_server", 0, "cash_product_type", 0,
                "cash_sku_data", Json.obj("product_id", Json.integer(p, "product_id"), "stock", stock)));
        // Returns the product row, so callers can read what the app later changes on it, such as
        // stocks.
        return p;
    }

    @Test
    public void aMembersOnlyGoodAsksForAMemberAndGoesIntoTheirCart() {
        Activity signIn = signIn(backend, "18201000001", "secret0001", "商米会员店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int category = Json.integer(backend.store().table("categories").insert("category_id",
                Json.obj("shop_id", shopId, "name", "会员专区")), "category_id");
        // A members' level; its level_id is what the good's activity is limited to.
        JsonObject gold = backend.store().table("member_levels").insert("level_id", Json.obj("shop_id", shopId,
                "name", "金卡", "level", 1));
        int goldId = Json.integer(gold, "level_id");
        // a good of a members' activity open to gold cards only
        good(shopId, category, "会员专享猫砂", 10, Json.obj("activity_id", 801, "activity_levels", List.of(goldId)));
        // shop_level_id 0 means this member holds no level, and the activity refuses them below.
        backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId, "name", "沈无卡",
                "phone", "13900008101", "balance", 0, "shop_level_id", 0));
        // This member carries goldId plus a deep copy of the level row, so the nested level is a
        // JsonObject separate from the member_levels row.
        JsonObject gu = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId, "name", "顾小北",
                "phone", "13900008102", "balance", 0, "shop_level_id", goldId, "level", gold.deepCopy()));
        Constant.resetCashCart(0, 0);

        Activity cash = launch(new Intent().setClassName(signIn, SunmiCashActivity.class.getName()));
        RecyclerView products = view(cash, R.id.rv_sunmi_cash_product);
        idleUntil(() -> listTexts(products).contains("会员专享猫砂 5L"), "the category's goods");

        // the walk-in customer taps it: only members may take part, 确定 opens the member list
        listRow(products, "会员专享猫砂 5L").findViewById(R.id.cl_item_cp_root).performClick();
        // With the walk-in customer on the cart, tapping the good asks for a member instead of
        // adding it.
        idle();
        assertTrue(dialogTexts().contains("当前活动仅会员可参加，是否立即选择会员？"));
        ((com.afollestad.materialdialogs.MaterialDialog) latestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        // The positive button starts the member list in choosing mode, with the extra choseMode
        // set to 1.
        Intent toMembers = nextIntent(cash);
        assertEquals(com.calritia.snailshop.view.activity.VipListActivity.class.getName(), toMembers.getComponent().getClassName());
        assertEquals(1, toMembers.getIntExtra("choseMode", 0));
        // The captured intent is launched by hand, and rows is then read from that screen.
        Activity list = launch(toMembers);
        RecyclerView rows = view(list, R.id.rv_vip_list);
        idleFramesUntil(() -> listTexts(rows).containsAll(List.of("沈无卡", "顾小北")), "the members");

        // a member without the gold card can't be chosen; the gold card's holder is
        listRow(rows, "沈无卡").performClick();
        idle();
        // A member without the gold level gets a toast, and the list stays open.
        assertEquals("当前会员无法参加该活动", lastToast());
        assertFalse(list.isFinishing());
        listRow(rows, "顾小北").performClick();
        idle();
        // Choosing the gold member finishes the list with a result.
        assertTrue(list.isFinishing());
        // Robolectric does not deliver the result on its own, so the list's result code and intent
        // are handed to the cashier as the answer to toMembers.
        shadowOf(cash).receiveResult(toMembers, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        // the cart is the member's, and the good taken for it
        idleUntil(() -> "1".equals(text(cash, R.id.tv_sunmi_cash_total_count)), "the good in the member's cart");
        // After the result, the member is on the cart and the pending good has been added: 1 ×
        // 40.0 = "40.00".
        assertEquals("顾小北", text(cash, R.id.tv_sunmi_cash_client));
        assertEquals("40.00", text(cash, R.id.tv_sunmi_cash_total_price));
        JsonObject customer = backend.store().table("cash_cart_members").first(c -> Json.integer(c, "shop_id") == shopId);
        assertEquals(Json.integer(gu, "member_id"), Json.integer(customer, "member_id"));
        // Exactly one cart line was written for the shop.
        assertEquals(1, backend.store().table("cash_cart_lines").where("shop_id", shopId).size());
    }

    @Test
    public void aGoodOutOfStockIsStockedFromTheCashier() {
        Activity signIn = signIn(backend, "18201000002", "secret0002", "商米补货店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int category = Json.integer(backend.store().table("categories").insert("category_id",
                Json.obj("shop_id", shopId, "name", "猫砂")), "category_id");
        // The good is made with 0 in stock, both as products.stocks and as the cashier stock.
        JsonObject litter = good(shopId, category, "豆腐猫砂", 0, Json.obj());
        Constant.resetCashCart(0, 0);

        Activity cash = launch(new Intent().setClassName(signIn, SunmiCashActivity.class.getName()));
        RecyclerView products = view(cash, R.id.rv_sunmi_cash_product);
        idleUntil(() -> listTexts(products).contains("豆腐猫砂 5L"), "the category's goods");
        // The row shows its stock as "库存:0".
        assertTrue(texts(listRow(products, "豆腐猫砂 5L")).contains("库存:0"));

        // none in stock: the cashier offers 增加库存, which opens the good's stock screen
        listRow(products, "豆腐猫砂 5L").findViewById(R.id.cl_item_cp_root).performClick();
        // With none in stock, the tap asks whether to add stock instead of adding the good to the
        // cart.
        idle();
        assertTrue(dialogTexts().contains("\"豆腐猫砂\"库存不足，是否去增加库存？"));
        ((com.afollestad.materialdialogs.MaterialDialog) latestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        // The positive button starts the good's stock screen.
        Intent toStock = nextIntent(cash);
        assertEquals(com.calritia.snailshop.view.activity.StockActivity.class.getName(), toStock.getComponent().getClassName());
        Activity stock = launch(toStock);
        idleUntil(() -> "当前商品库存：0".equals(text(stock, R.id.tv_stock_num)), "the good's stock");

        // 6 taken in at 18 each
        click(stock, R.id.tv_stoke_storage_count);
        // The count of 6 and then the unit cost of 18 are each entered after a click on their
        // field.
        answer("6");
        click(stock, R.id.tv_stock_cost);
        answer("18");
        click(stock, R.id.tv_stock_confirm);
        // Confirming closes the stock screen once the stock-in succeeds, which is why the wait is
        // on isFinishing.
        idleUntil(stock::isFinishing, "the stock screen to close");
        assertEquals("入库成功", lastToast());
        // The stock screen's result is passed back to the cashier, and the cashier then reloads
        // its list.
        shadowOf(cash).receiveResult(toStock, shadowOf(stock).getResultCode(), shadowOf(stock).getResultIntent());

        // the cashier's list is loaded again with the new stock
        idleUntil(() -> texts(listRow(products, "豆腐猫砂 5L")).contains("库存:6"), "the good's new stock");
        // The products row now holds 0 + 6 = 6.
        assertEquals(6, Json.integer(litter, "stocks"));
        // Restocking puts nothing in the cart.
        assertEquals("0", text(cash, R.id.tv_sunmi_cash_total_count));
    }

    @Test
    public void aMemberCardReadInTheScanBoxLeavesItReadyForTheNextCode() {
        Activity signIn = signIn(backend, "16600007106", "secret7106", "商米扫卡店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int category = Json.integer(backend.store().table("categories").insert("category_id",
                Json.obj("shop_id", shopId, "name", "商米狗粮")), "category_id");
        int food = Json.integer(backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId,
                "category_id", category, "name", "商米牦牛狗粮", "out_price", 20.0, "stocks", 10, "is_server", 0,
                "bar_code", "6900000071061")), "product_id");
        backend.store().table("cash_products").insert("id", Json.obj("shop_id", shopId, "category_id", category,
                "name", "商米牦牛狗粮", "stock", 10, "price", 20.0, "is_server", 0, "cash_product_type", 0,
                "bar_code", "6900000071061", "cash_sku_data", Json.obj("product_id", food, "stock", 10)));
        int member = Json.integer(backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", "周小禾", "phone", "13900007106", "balance", 0.0)), "member_id");
        Constant.resetCashCart(0, 0);
        Activity cash = launch(new Intent().setClassName(signIn, SunmiCashActivity.class.getName()));
        idleUntil(() -> "0".equals(text(cash, R.id.tv_sunmi_cash_total_count)), "the empty cart");

        // a member's card code read into the goods' scan box, then the good's bar code
        click(cash, R.id.tv_sunmi_cash_scan);
        Dialog scan = latestDialog();
        // The scan box is a fragment found by the tag "scan". Its getByBarCode is called directly
        // with a card code of the form {shop_id, member_id}.
        SunmiCashScanDialog box = (SunmiCashScanDialog) ((FragmentActivity) cash).getSupportFragmentManager()
                .findFragmentByTag("scan");
        box.getByBarCode(Json.obj("shop_id", shopId, "member_id", member).toString());
        // Lets the card lookup finish before the next code is read.
        idle();
        // A good's bar code read after the card still lands in the cart, so the count becomes 1.
        scanGun(inDialog(scan, R.id.ed_dialog_scc_search), "6900000071061");
        idleUntil(() -> "1".equals(text(cash, R.id.tv_sunmi_cash_total_count)), "the scanned good in the cart");
    }
}
