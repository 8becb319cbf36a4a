/*
 * Drives the shop's older order screens under Robolectric against a BackendServer and checks both
 * what the screens show and the rows the backend holds afterwards. Each test signs in to a shop of
 * its own and seeds categories, products, members and orders straight into the backend's tables.
 * It then walks the screens by clicking views, following the intents each screen fires and idling
 * until the awaited text or toast appears. The helpers share the backend field made in setUp, and
 * a list has to go through laidOut before its header, footer or rows can be found or clicked.
 * Assertions read backend rows after each UI step, so stock, balances and refund figures show what
 * the flow changed.
 */
package com.calritia.snailshop.legacy;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.CheckoutSuccessActivity;
import com.calritia.snailshop.activity.ConfirmOrderActivity;
import com.calritia.snailshop.activity.CustomerThisMonthActivity;
import com.calritia.snailshop.activity.HomeActivity;
import com.calritia.snailshop.activity.MemberOrderActivity;
import com.calritia.snailshop.activity.ReceiveCashActivity;
import com.calritia.snailshop.start.StartRunner;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * The older order screens (loopj): an order built at the old cashier, this month's orders by day,
 * an order deleted from that list and a product of an order refunded.
 */
@RunWith(StartRunner.class)
public class LegacyOrderJobsTest {
    /**
     * Made fresh for each test in setUp; every seeding helper below writes into its store.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The order matters: the app is started against this backend first, then the loopj client
        // is pointed at it, and each step takes the backend made here.
        backend = backend();
        startApp(backend);
        legacyHttp(backend);
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, including a failed one, so the next test starts with a new app
        // and backend.
        stopApp();
    }

    private static int shopId() {
        // Parses the shop id that the app holds as a string. The tests call signIn before any
        // helper that reaches this, so the id belongs to that test's shop.
        return Integer.parseInt(CustomApp.shopId);
    }

    /** Lays the view out on a 1080×1920 screen of its own (a list's header and footer rows with it). */
    private static <V extends View> V laidOut(V v) {
        // Uses EXACTLY specs so the view takes the full 1080×1920 whatever its layout params ask
        // for. Without a measure and layout pass a ListView or RecyclerView creates no child rows,
        // so findViewById and listRow would find nothing.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /** The old home, its categories loaded. */
    private static Activity home() {
        // the categories are static: a list left by an earlier test is not this shop's
        CustomApp.categoryMsgList = null;
        // Launched the way the launcher would start it. The wait below holds until the home's own
        // request has filled the static list again.
        Activity home = launch(new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class));
        idleUntil(() -> CustomApp.categoryMsgList != null && !CustomApp.categoryMsgList.isEmpty(), "the shop's categories");
        return home;
    }

    /** This month's customers, opened from the old home's header. */
    private static Activity thisMonth() {
        Activity home = home();
        // The header cell sits inside the home's recycler, so the recycler is laid out first or
        // the cell would not exist to click.
        laidOut(view(home, R.id.LRecycler_home)).findViewById(R.id.ll_home_CustomerThisMonth).performClick();
        // Checks which screen the click asked for before launching it, so a wrong target fails
        // here and not on a later missing view.
        Intent i = nextIntent(home);
        assertEquals(CustomerThisMonthActivity.class.getName(), i.getComponent().getClassName());
        return launch(i);
    }

    private static View orderList(Activity a) {
        // The sticky list wraps a plain ListView. The row helpers read and click the inner list,
        // whose adapter also counts the order rows.
        return ((se.emilsjolander.stickylistheaders.StickyListHeadersListView) view(a, R.id.expandsticky_customerthismonth)).getWrappedList();
    }

    private JsonObject product(int category, String name, double price, int stocks, int isServer) {
        // The cost is half the sale price, so a product at 50 costs 25. The returned object is
        // what later asserts read, for example its stocks after a sale.
        return backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId(), "category_id", category,
                "category_name", "猫咪", "name", name, "in_price", price / 2, "out_price", price, "stocks", stocks, "is_server", isServer));
    }

    /** An order of the shop as a checkout stores it: its row of cash_orders (the home's figures), of shop_orders and one line per product. */
    private int order(int memberId, int payWay, long time, JsonObject... products) {
        // Sums the products' out_price, one unit each; for example, 12 and 40 give a total of 52,
        // which is both the sale and the actual price below.
        double total = 0;
        for (JsonObject p : products) total += Json.dbl(p, "out_price");
        // The generated cash_orders id is reused as order_id in shop_orders and on every product
        // line, so all three tables point to the same order.
        int id = Json.integer(backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId(),
                "member_id", memberId, "total_price", total, "order_time", time)), "order_id");
        backend.store().table("shop_orders").insert("id", Json.obj("order_id", id, "shop_id", shopId(), "member_id", memberId,
                "member_name", "", "pay_way", payWay, "pay_ways", "", "mark", "", "desc", "", "sale_price", total,
                "actual_price", total, "refund_price", 0, "profit", 0, "cashier", "店长", "order_time", time,
                "is_batch_refund", 0, "is_send", 0));
        // One line per product passed in, each with order_number 1, so a product repeated in the
        // arguments becomes two lines and not a count of 2.
        for (JsonObject p : products) {
            backend.store().table("order_products").insert("id", Json.obj("shop_id", shopId(), "order_id", id,
                    "member_id", memberId, "product_id", Json.integer(p, "product_id"), "name", Json.str(p, "name"),
                    "category_name", "猫咪", "out_price", Json.dbl(p, "out_price"), "order_number", 1,
                    "actual_price", Json.dbl(p, "out_price"), "deduction_price", 0, "refund_price", 0, "is_refund", 0,
                    "order_time", time, "order_mark", "", "pay_way", payWay));
        }
        return id;
    }

    private int category(String name) {
        // A big category with no small categories under it; the returned id is what products are
        // filed under.
        return Json.integer(backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId(),
                "name", name, "list", new ArrayList<>())), "category_id");
    }

    @Test
    public void anOrderIsBuiltAtTheOldCashier() {
        signIn(backend, "13800380101", "secret0101", "旧收银店");
        int cats = category("猫咪");
        JsonObject food = product(cats, "鲜肉猫粮", 50, 10, 0);
        // A service (is_server 1) with zero stock. It can still be put in the cart, and the stock
        // check at the end looks only at the food.
        product(cats, "猫咪洗澡", 80, 0, 1);

        // the old home loads the categories that the cashier's product list opens on; its 收银
        // tile (an owner has every tile) opens the cashier
        Activity home = home();
        ((View) findText(laidOut(view(home, R.id.LRecycler_home)), "收银").getParent()).findViewById(R.id.ll_home_contain).performClick();
        Activity cashier = follow(home);
        assertTrue(cashier instanceof ReceiveCashActivity);
        ListView goods = view(cashier, R.id.lv_receivecash_product);
        idleUntil(() -> listTexts(goods).contains("鲜肉猫粮"), "the category's products");
        // The add button is clicked on a freshly found row each time, with an idle in between, so
        // each tap has been handled before the next row lookup.
        listRow(goods, "鲜肉猫粮").findViewById(R.id.iv_itemfragmentproduct_add).performClick();
        idle();
        listRow(goods, "鲜肉猫粮").findViewById(R.id.iv_itemfragmentproduct_add).performClick();
        idle();
        listRow(goods, "猫咪洗澡").findViewById(R.id.iv_itemfragmentproduct_add).performClick();
        idle();
        // Three units: two of the food and one bath.
        assertEquals("3", ((TextView) view(cashier, R.id.tv_receivecash_number)).getText().toString());
        // The total is 2×50 + 80 = 180, shown as a double.
        assertEquals("180.0", ((TextView) view(cashier, R.id.tv_receivecash_total)).getText().toString());

        view(cashier, R.id.rl_receivecash_addsmall).performClick();
        Intent c = nextIntent(cashier);
        assertEquals(ConfirmOrderActivity.class.getName(), c.getComponent().getClassName());
        Activity confirm = launch(c);
        // Laid out so that the header row with the customer choices and the footer row with the
        // payment choices exist.
        ListView lines = laidOut(view(confirm, R.id.lv_confirmOrder));
        List<String> shown = listTexts(lines);
        // The food line shows its line total 100.0 (2×50) and the bath shows 80.0.
        assertTrue(shown.toString(), shown.contains("鲜肉猫粮") && shown.contains("100.0") && shown.contains("80.0"));

        // no customer chosen: refused
        ShadowToast.reset();
        // Submitted before any customer type is picked. The toast is checked and the backend must
        // still hold no order for this shop.
        click(confirm, R.id.tv_comfirmorder_submit);
        assertEquals("请选择客户类型！", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store().table("shop_orders").where("shop_id", shopId()).isEmpty());

        // the header's walk-in and the footer's cash
        lines.getAdapter().getView(0, null, lines).findViewById(R.id.ll_confirmOrder_sanKe).performClick();
        // The last adapter position is the footer; this picks cash payment there.
        lines.getAdapter().getView(lines.getAdapter().getCount() - 1, null, lines).findViewById(R.id.iv_confirmOrder_vipCash).performClick();
        idle();
        click(confirm, R.id.tv_comfirmorder_submit);
        idleUntil(() -> ShadowToast.showedToast("交易成功！"), "the order built");
        Intent done = nextIntent(confirm);
        assertEquals(CheckoutSuccessActivity.class.getName(), done.getComponent().getClassName());
        // The success screen gets the paid amount as a string extra, the same 180.0.
        assertEquals("180.0", done.getStringExtra("price"));

        List<JsonObject> orders = backend.store().table("shop_orders").where("shop_id", shopId());
        assertEquals(1, orders.size());
        JsonObject o = orders.get(0);
        // The app keeps the stored order's id for printing, as a string.
        assertEquals(String.valueOf(Json.integer(o, "order_id")), CustomApp.printOrderId);
        assertEquals(180.0, Json.dbl(o, "actual_price"), 0.001);
        // Per this assert, the footer's cash choice is stored as pay way 3, and a walk-in as
        // member 0.
        assertEquals(3, Json.integer(o, "pay_way"));
        assertEquals(0, Json.integer(o, "member_id"));
        // The description joins each product's name and unit count with 、, in cart order.
        assertEquals("鲜肉猫粮×2、猫咪洗澡×1", Json.str(o, "desc"));
        List<JsonObject> sold = backend.store().table("order_products").find(l -> Json.integer(l, "shop_id") == shopId()
                && Json.integer(l, "order_id") == Json.integer(o, "order_id"));
        // Two lines for three units: one per distinct product.
        assertEquals(2, sold.size());
        // Stock is counted down by the units sold: 10 − 2 = 8.
        assertEquals(8, Json.integer(food, "stocks"));
    }

    /** Picks a member on the confirm screen through the member list that the view opens. */
    private static void pickMember(Activity confirm, View opener, String name) {
        opener.performClick();
        Intent asked = nextIntent(confirm);
        // The member chooser is launched from the intent the confirm screen fired, so that intent
        // can be answered below.
        Activity choose = launch(asked);
        ListView members = view(choose, R.id.lv_newtodo);
        idleUntil(() -> listTexts(members).contains(name), "the shop's members");
        listRow(members, name).findViewById(R.id.rl_itemVip).performClick();
        // Robolectric does not carry a launched activity's result back by itself, so the chooser's
        // result intent is fed to the confirm screen as an activity result for the request that
        // opened it.
        org.robolectric.Shadows.shadowOf(confirm).receiveResult(asked, Activity.RESULT_OK,
                org.robolectric.Shadows.shadowOf(choose).getResultIntent());
        idle();
    }

    @Test
    public void anotherMembersOrderDoesNotUseTheFirstMembersOnceCard() {
        signIn(backend, "13800380105", "secret0105", "旧次卡店");
        JsonObject bath = product(category("洗护"), "猫咪洗澡", 60, 0, 1);
        // A level with discount 10 for both goods and services. With it the 60 bath comes through
        // at 60.0, as the assert on the actual price shows.
        JsonObject level = Json.obj("name", "普通卡", "discount", "10", "discount_for_service", "10");
        JsonObject zhou = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(),
                "name", "周女士", "sex", 2, "phone", "13911380105", "balance", 0, "level", level));
        JsonObject wu = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(),
                "name", "吴先生", "sex", 1, "phone", "13911380106", "balance", 200, "level", level));
        // The once card covers only the bath product.
        JsonObject card = backend.store().table("once_cards").insert("id", Json.obj("shop_id", shopId(), "card_name", "洗澡次卡",
                "is_del", 0, "products", Json.arr(List.of(Json.obj("product_id", Json.integer(bath, "product_id"))))));
        // Only 周女士 holds the card, with 3 uses left; her own balance is 0, while 吴先生 has 200.
        JsonObject held = backend.store().table("member_once_cards").insert("id", Json.obj("shop_id", shopId(),
                "member_id", Json.integer(zhou, "member_id"), "card_id", Json.integer(card, "id"), "card_name", "洗澡次卡",
                "balance", 3, "products", Json.arr(List.of(Json.obj("product_id", Json.integer(bath, "product_id"))))));

        // the service put in the cart at the old cashier and confirmed
        Activity home = home();
        ((View) findText(laidOut(view(home, R.id.LRecycler_home)), "收银").getParent()).findViewById(R.id.ll_home_contain).performClick();
        Activity cashier = follow(home);
        ListView goods = view(cashier, R.id.lv_receivecash_product);
        idleUntil(() -> listTexts(goods).contains("猫咪洗澡"), "the category's products");
        listRow(goods, "猫咪洗澡").findViewById(R.id.iv_itemfragmentproduct_add).performClick();
        idle();
        view(cashier, R.id.rl_receivecash_addsmall).performClick();
        Activity confirm = follow(cashier);
        ListView lines = laidOut(view(confirm, R.id.lv_confirmOrder));
        // The header row holds both member openers used below.
        View header = lines.getAdapter().getView(0, null, lines);

        // 周女士 and her card for the bath, then the cashier changes to 吴先生, who holds no card
        pickMember(confirm, header.findViewById(R.id.ll_confirmOrder_vip), "周女士");
        // The card's name showing on the line proves 周女士's card was applied before the member is
        // changed.
        idleUntil(() -> listTexts(lines).contains("洗澡次卡"), "her once card on the line");
        // The second opener replaces the member with 吴先生, who holds no card.
        pickMember(confirm, header.findViewById(R.id.rl_comfirmorder_content), "吴先生");
        click(confirm, R.id.tv_comfirmorder_submit);
        idleUntil(() -> ShadowToast.showedToast("交易成功！"), "the order built");

        JsonObject o = backend.store().table("shop_orders").first(x -> Json.integer(x, "shop_id") == shopId());
        assertTrue("no order stored; toast: " + ShadowToast.getTextOfLatestToast(), o != null);
        // The stored order belongs to the second member, not the first.
        assertEquals(Json.integer(wu, "member_id"), Json.integer(o, "member_id"));
        assertEquals(60.0, Json.dbl(o, "actual_price"), 0.001);
        // No card uses on the line and 周女士's card still at 3 show that her card did not follow the
        // order to 吴先生.
        assertEquals(0, Json.integer(backend.store().table("order_products").first(l -> Json.integer(l, "shop_id") == shopId()), "card_number"));
        assertEquals(3, Json.integer(held, "balance"));
        // He pays the full price from his balance: 200 − 60 = 140.
        assertEquals(140.0, Json.dbl(wu, "balance"), 0.001);
    }

    @Test
    public void thisMonthsOrdersAreListedByDay() {
        signIn(backend, "13800380102", "secret0102", "旧本月店");
        int cats = category("猫咪");
        JsonObject food = product(cats, "金枪鱼罐头", 12, 30, 0);
        JsonObject sand = product(cats, "豆腐猫砂", 40, 30, 0);
        JsonObject member = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(),
                "name", "钱女士", "sex", 2, "phone", "13911380102", "balance", 0));
        long now = backend.now();
        java.time.LocalDate today = java.time.LocalDate.now();
        // an earlier day of this month when there is one, and last month
        long earlier = today.getDayOfMonth() > 1 ? now - 86400 : -1;
        // Pay way 5 with a member: food 12 plus sand 40 gives actual 52.
        order(Json.integer(member, "member_id"), 5, now - 30, food, sand);
        order(0, 3, now - 60, food);
        if (earlier > 0) order(0, 1, earlier, sand);
        // Three days before the first of this month, at noon local time, so it always falls in
        // last month and must not be listed.
        order(0, 3, today.withDayOfMonth(1).minusDays(3).atTime(12, 0).atZone(java.time.ZoneId.systemDefault()).toEpochSecond(), sand);

        Activity month = thisMonth();
        View list = orderList(month);
        idleUntil(() -> listTexts(list).contains("金枪鱼罐头、豆腐猫砂"), "this month's orders");
        List<String> shown = listTexts(list);
        // The row count is 3 with the earlier day's order and 2 without it; the last-month order
        // is never counted.
        assertEquals(shown.toString(), earlier > 0 ? 3 : 2, ((ListView) list).getAdapter().getCount());
        View mine = listRow(list, "金枪鱼罐头、豆腐猫砂");
        assertEquals("钱女士", ((TextView) mine.findViewById(R.id.tv_itemorder_name)).getText().toString());
        // Pay way 5 is shown as 会员余额, and a member order shows the member's name.
        assertEquals("会员余额", ((TextView) mine.findViewById(R.id.tv_itemorder_payWay)).getText().toString());
        assertEquals("实收:52.0", ((TextView) mine.findViewById(R.id.tv_itemOrder_actual)).getText().toString());
        // An order with member 0 shows 散客 as its name.
        assertEquals("散客", ((TextView) listRow(list, "金枪鱼罐头").findViewById(R.id.tv_itemorder_name)).getText().toString());
        // today's header: its day and the two customers served
        View header = ((se.emilsjolander.stickylistheaders.StickyListHeadersListView) view(month, R.id.expandsticky_customerthismonth))
                .getAdapter().getHeaderView(0, null, (android.view.ViewGroup) list);
        // LocalDate.toString gives the ISO day, which the header text must begin with.
        assertTrue(((TextView) header.findViewById(R.id.tv_orderheader_data)).getText().toString().startsWith(today.toString()));
        // Two people served today: the member order and the walk-in order.
        assertEquals("2人", ((TextView) header.findViewById(R.id.tv_orderheader_num)).getText().toString());
        // the month's member count comes by its own request
        idleUntil(() -> "1人".equals(((TextView) view(month, R.id.tv_customerthismonth_vip)).getText().toString()), "the month's member count");
    }

    @Test
    public void anOrderIsDeletedFromThisMonthsList() {
        signIn(backend, "13800380103", "secret0103", "旧删单店");
        int cats = category("猫咪");
        JsonObject food = product(cats, "三文鱼猫粮", 66, 30, 0);
        JsonObject toy = product(cats, "逗猫棒", 9, 30, 0);
        long now = backend.now();
        // Kept so the asserts below can check that this exact order left both tables.
        int gone = order(0, 3, now - 120, food);
        order(0, 2, now - 60, toy);

        Activity month = thisMonth();
        View list = orderList(month);
        idleUntil(() -> listTexts(list).contains("三文鱼猫粮"), "this month's orders");
        listRow(list, "三文鱼猫粮").findViewById(R.id.tv_delete_order).performClick();
        idle();
        // The delete button first asks for confirmation in a MaterialDialog; nothing is removed
        // until its positive button is pressed.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> ShadowToast.showedToast("删除成功！"), "the order deleted");
        // The list drops the deleted row and keeps the other order.
        assertFalse(listTexts(list).contains("三文鱼猫粮"));
        assertTrue(listTexts(list).contains("逗猫棒"));
        // The shop_orders row and the order's product lines are both gone.
        assertNull(backend.store().table("shop_orders").first(o -> Json.integer(o, "shop_id") == shopId() && Json.integer(o, "order_id") == gone));
        assertNull(backend.store().table("order_products").first(l -> Json.integer(l, "shop_id") == shopId() && Json.integer(l, "order_id") == gone));
        // the home's count of this month's orders no longer holds it
        TextView count = laidOut(view(home(), R.id.LRecycler_home)).findViewById(R.id.tv_HP_customer);
        // Two orders were seeded and one was deleted, leaving 1.
        idleUntil(() -> "1".equals(count.getText().toString()), "this month's order count");
    }

    @Test
    public void aProductOfAMembersOrderIsRefunded() {
        signIn(backend, "13800380104", "secret0104", "旧退货店");
        int cats = category("猫咪");
        JsonObject food = product(cats, "鸡肉冻干", 30, 5, 0);
        JsonObject bowl = product(cats, "陶瓷猫碗", 25, 5, 0);
        JsonObject member = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(),
                "name", "孙先生", "sex", 1, "phone", "13911380104", "balance", 100));
        // A member order paid from balance (pay way 5) with two products, 30 and 25.
        int orderId = order(Json.integer(member, "member_id"), 5, backend.now() - 60, food, bowl);

        Activity month = thisMonth();
        View list = orderList(month);
        idleUntil(() -> listTexts(list).contains("鸡肉冻干、陶瓷猫碗"), "the member's order");
        // Tapping the row's content opens that order's detail screen, checked by its class name
        // before launching.
        listRow(list, "鸡肉冻干、陶瓷猫碗").findViewById(R.id.ll_itemOrder_content).performClick();
        Intent i = nextIntent(month);
        assertEquals(MemberOrderActivity.class.getName(), i.getComponent().getClassName());
        Activity order = launch(i);
        // The balance shown is the member's 100 before any refund.
        idleUntil(() -> "余额：¥ 100.0".equals(((TextView) view(order, R.id.tv_memberOrder_balance)).getText().toString()), "the balance");
        ListView products = view(order, R.id.lv_memberOrder);
        View row = listRow(products, "鸡肉冻干");
        // No line is marked refunded before the refund.
        assertEquals(View.GONE, row.findViewById(R.id.tv_memberOrder_refund).getVisibility());

        row.findViewById(R.id.tv_delete_memberOrder).performClick();
        idle();
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The refund dialog is filled in with the line's price, 30.0; entering 20 makes it a
        // partial refund.
        assertEquals("30.0", input.getInputEditText().getText().toString());
        input.getInputEditText().setText("20");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        // Waits on a row found again each time, since the list redraws once the refund is in.
        idleUntil(() -> listRow(products, "鸡肉冻干").findViewById(R.id.tv_memberOrder_refund).getVisibility() == View.VISIBLE,
                "the product marked refunded");
        // Only the refunded product gets the mark.
        assertEquals(View.GONE, listRow(products, "陶瓷猫碗").findViewById(R.id.tv_memberOrder_refund).getVisibility());

        JsonObject line = backend.store().table("order_products").first(l -> Json.integer(l, "shop_id") == shopId()
                && Json.integer(l, "order_id") == orderId
                && Json.integer(l, "product_id") == Json.integer(food, "product_id"));
        assertEquals(1, Json.integer(line, "is_refund"));
        // The 20 entered is recorded on the line and added to the order's refund_price.
        assertEquals(20.0, Json.dbl(line, "refund_price"), 0.001);
        assertEquals(20.0, Json.dbl(backend.store().table("shop_orders").first(o -> Json.integer(o, "shop_id") == shopId()
                && Json.integer(o, "order_id") == orderId), "refund_price"), 0.001);
        // The refunded unit goes back into stock: 5 + 1 = 6.
        assertEquals(6, Json.integer(food, "stocks"));
        // The refund goes back to the member's balance: 100 + 20 = 120.
        assertEquals(120.0, Json.dbl(member, "balance"), 0.001);
        // Exactly one refund record is written for the order.
        assertEquals(1, backend.store().table("refund_records").find(f -> Json.integer(f, "shop_id") == shopId()
                && Json.integer(f, "order_id") == orderId).size());
    }

    @Test
    public void aSearchLeavesTheSmallCategoryListAsItWas() {
        signIn(backend, "13800380106", "secret0106", "旧搜索店");
        // a big category with two small ones: 猫粮 (the first, opened at start) and 猫砂
        int food = 93101, sand = 93102;
        backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId(), "name", "猫咪",
                "list", Json.arr(List.of(Json.obj("category_id", food, "name", "猫粮"), Json.obj("category_id", sand, "name", "猫砂")))));
        product(food, "鲜肉猫粮", 50, 10, 0);
        product(sand, "豆腐猫砂", 30, 10, 0);
        product(sand, "膨润土猫砂", 20, 10, 0);

        Activity home = home();
        ((View) findText(laidOut(view(home, R.id.LRecycler_home)), "收银").getParent()).findViewById(R.id.ll_home_contain).performClick();
        Activity cashier = follow(home);
        ListView goods = view(cashier, R.id.lv_receivecash_product);
        // The horizontal row of small categories; row 0 is 猫粮 and row 1 is 猫砂, in list order.
        androidx.recyclerview.widget.RecyclerView small = view(cashier, R.id.recyclerview_horizontal);
        idleUntil(() -> listTexts(goods).contains("鲜肉猫粮"), "猫粮's products");
        // a search, then 猫砂 and back to 猫粮
        type(cashier, R.id.ed_receiveCash_search, "豆腐");
        // Waits until the results hold the match and have dropped the first small category's food.
        idleUntil(() -> listTexts(goods).contains("豆腐猫砂") && !listTexts(goods).contains("鲜肉猫粮"), "the search's results");
        // Switching to 猫砂 after the search brings its other litter, the one the search had not
        // matched.
        tapRow(small, 1);
        idleUntil(() -> listTexts(goods).contains("膨润土猫砂"), "猫砂's products");
        // Back on 猫粮, the list has to show that category's products again.
        tapRow(small, 0);
        idle();
        List<String> shown = listTexts(goods);
        assertTrue(shown.toString(), shown.contains("鲜肉猫粮"));
        // The search's match does not stay in the 猫粮 list once the small category is picked again.
        assertFalse(shown.toString(), shown.contains("豆腐猫砂"));
    }
}
