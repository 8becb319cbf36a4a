/*
 * Exercises the sales query screen, the refund record screen, the UU delivery list and the
 * takeaway platform screens against a backend whose tables are filled directly. Each test signs a
 * new shop in through the local signIn helper and seeds rows where needed, through sold or direct
 * inserts. It opens a screen by an explicit Intent or an ActivityJump page name and waits with
 * idleUntil for asynchronous loads. It then checks the shown texts, toasts, stored rows and the
 * intents the screens start. A new backend and app are made for each test, and the app is stopped
 * afterwards.
 */
package com.calritia.snailshop.orders;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.ElmShopBindActivity;
import com.calritia.snailshop.view.activity.QuerySaleActivity;
import com.calritia.snailshop.view.activity.RefundRecordActivity;
import com.calritia.snailshop.view.activity.TakeawayHomeActivity;
import com.google.gson.JsonObject;
import com.snail.shop.mvp.ui.activity.UUOrderListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Orders: the sales records «查询销售» (search, filter, an order's detail, a product's refund),
 * the refund records «退货记录», an order's UU deliveries «配送记录» and the takeaway platforms «三方外卖».
 */
@RunWith(StartRunner.class)
public class SalesRecordTest {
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

    /** Signs a new shop in (up to the moment home opens); returns the sign-in screen. */
    private Activity signIn(String phone, String shop) {
        // The password is "secret" plus the phone's characters from index 8, so 13800000601 signs
        // in with secret601. Each test passes a different phone, so each one gets its own shop.
        return StartSupport.signIn(backend, phone, "secret" + phone.substring(8), shop);
    }

    /**
     * Inserts one sold product for the signed-in shop, with no deduction or refund and pay_way 3,
     * and returns the stored row so a test can read the id the backend assigned. actual_price is
     * summed as it stands and is not multiplied by the count: two 皇家猫粮 at 120 add 120 to the
     * total.
     */
    private JsonObject sold(int orderId, int memberId, String name, int number, double price, long time, String mark) {
        int shopId = Integer.parseInt(CustomApp.shopId);
        return backend.store().table("order_products").insert("id", Json.obj("shop_id", shopId, "order_id", orderId,
                "member_id", memberId, "name", name, "order_number", number, "actual_price", price,
                "deduction_price", 0, "refund_price", 0, "is_refund", 0, "order_time", time, "order_mark", mark,
                "pay_way", 3));
    }

    /** The sales list: the list inside the sticky-header list. */
    private static View sales(Activity a) {
        // The sticky-header view wraps a plain list, and the helpers are given that inner list.
        return ((se.emilsjolander.stickylistheaders.StickyListHeadersListView) view(a, R.id.elv_query_sale_list)).getWrappedList();
    }

    @Test
    public void salesRecordsShowThisMonthsSalesAndOpenTheOrder() {
        Activity home = signIn("13800000601", "销售店");
        // backend.now() is in seconds here. The third sale is 40 × 24 × 3600 seconds (40 days)
        // earlier, which places it in an earlier month.
        long now = backend.now();
        sold(61, 7, "皇家猫粮", 2, 120, now, "老客户");
        sold(62, 0, "宠物沐浴露", 1, 45.5, now, "");
        // last month's sale is outside the month the screen opens on
        sold(63, 0, "旧款牵引绳", 1, 30, now - 40L * 24 * 3600, "");

        // as the workbench and a push open it (ActivityJump page "sell_notice")
        ActivityJump.pushJump(home, "sell_notice", 0, null, false, false);
        Activity sales = launch(nextIntent(home));
        assertTrue(sales instanceof QuerySaleActivity);
        idleUntil(() -> listTexts(sales(sales)).contains("皇家猫粮 ×2"), "the month's sales");
        List<String> shown = listTexts(sales(sales));
        assertTrue(shown.toString(), shown.contains("宠物沐浴露 ×1"));
        assertFalse(shown.toString(), shown.contains("旧款牵引绳 ×1"));
        // The actual sales total is 120 + 45.50 = 165.50, with last month's 30 left out. The sales
        // money field reads 0.00 for these rows.
        assertEquals("165.50", text(sales, R.id.tv_query_sale_actual_sales));
        assertEquals("0.00", text(sales, R.id.tv_query_sale_sales_money));

        // a tap on a sale opens its order (a member's order)
        listRow(sales(sales), "皇家猫粮 ×2").findViewById(R.id.ll_itemqueryrecord_item).performClick();
        Intent order = nextIntent(sales);
        assertEquals("com.calritia.snailshop.view.activity.MemberOrderNewActivity", order.getComponent().getClassName());
        assertEquals("61", order.getStringExtra("order_id"));
        // Order 61 was sold to member 7, and the intent marks it as a member's order.
        assertTrue(order.getBooleanExtra("is_member", false));
    }

    @Test
    public void salesRecordsSearchAndFilterByCustomer() {
        Activity home = signIn("13800000602", "搜索店");
        long now = backend.now();
        sold(71, 9, "狗狗零食", 3, 36, now, "");
        sold(72, 0, "猫砂", 1, 50, now, "散客买的");
        sold(73, 0, "狗狗玩具", 1, 25, now, "");

        Activity sales = launch(new Intent(home, QuerySaleActivity.class));
        // The waits compare list contents rather than sleeping. This one proves the unfiltered
        // month has loaded, so the later wait can tell when the search result replaces it.
        idleUntil(() -> listTexts(sales(sales)).contains("猫砂 ×1"), "the month's sales");

        // the search asks for the products whose name or order note holds the words
        type(sales, R.id.ed_query_sale_search, "狗狗");
        // 猫砂 disappearing signals that the search answer has arrived. The two 狗狗 rows then total
        // 36 + 25 = 61.00.
        idleUntil(() -> !listTexts(sales(sales)).contains("猫砂 ×1"), "the search result");
        assertTrue(listTexts(sales(sales)).contains("狗狗零食 ×3"));
        assertTrue(listTexts(sales(sales)).contains("狗狗玩具 ×1"));
        assertEquals("61.00", text(sales, R.id.tv_query_sale_actual_sales));

        // the filter 散客消费 keeps the walk-in customers' sales (the search stays)
        click(sales, R.id.title_right_img);
        // The filter is shown in a PopupWindow, so it is found as the application's latest popup
        // and not among the activity's views.
        PopupWindow popup = Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        listRow(popup.getContentView().findViewById(R.id.rv_popup_single_filter), "散客消费").performClick();
        // idle() lets the popup's click run, then idleUntil waits for the reloaded list. Only
        // 狗狗玩具, inserted with member_id 0, matches both the search and the filter, giving 25.00.
        idle();
        idleUntil(() -> !listTexts(sales(sales)).contains("狗狗零食 ×3"), "the walk-in customers' sales");
        assertTrue(listTexts(sales(sales)).toString(), listTexts(sales(sales)).contains("狗狗玩具 ×1"));
        assertEquals("25.00", text(sales, R.id.tv_query_sale_actual_sales));
    }

    @Test
    public void salesRecordsSearchForAProductNamedWithAnAmpersand() {
        Activity home = signIn("13800000608", "符号店");
        long now = backend.now();
        sold(74, 0, "猫粮&罐头", 1, 40, now, "");
        sold(75, 0, "猫粮", 2, 60, now, "");
        sold(76, 0, "猫砂", 1, 50, now, "");

        Activity sales = launch(new Intent(home, QuerySaleActivity.class));
        idleUntil(() -> listTexts(sales(sales)).contains("猫砂 ×1"), "the month's sales");

        // the whole name is searched for, '&' included
        type(sales, R.id.ed_query_sale_search, "猫粮&罐头");
        // Had the query been cut at '&', 猫粮 ×2 would match too. Its absence and the 40.00 total
        // show that the whole name was searched.
        idleUntil(() -> !listTexts(sales(sales)).contains("猫砂 ×1"), "the search result");
        List<String> shown = listTexts(sales(sales));
        assertTrue(shown.toString(), shown.contains("猫粮&罐头 ×1"));
        assertFalse(shown.toString(), shown.contains("猫粮 ×2"));
        assertEquals("40.00", text(sales, R.id.tv_query_sale_actual_sales));
    }

    @Test
    public void refundingASoldProductHandsItToTheRefundPage() {
        Activity home = signIn("13800000603", "退货店");
        // The row's backend-assigned id is kept so it can be compared with the id extra on the
        // refund intent.
        int id = Json.integer(sold(81, 0, "宠物窝", 1, 99, backend.now(), ""), "id");

        Activity sales = launch(new Intent(home, QuerySaleActivity.class));
        idleUntil(() -> listTexts(sales(sales)).contains("宠物窝 ×1"), "the sale");
        // The refund control inside the row is tapped, not the row itself; a tap on the row opens
        // the order, as in the first test.
        listRow(sales(sales), "宠物窝 ×1").findViewById(R.id.tv_delete_queryRecord).performClick();
        Intent refundIntent = nextIntent(sales);
        assertEquals("com.calritia.snailshop.view.activity.RefundProductActivity", refundIntent.getComponent().getClassName());
        assertEquals(id, refundIntent.getIntExtra("id", 0));

        // the refund screen hands the product to the Flutter page product_refund and closes
        Activity refund = launch(refundIntent);
        Intent page = nextIntent(refund);
        // The extras are checked as one string, so the page name, id=<row id> and action=0 must
        // all appear whatever the bundle's nesting.
        String extras = String.valueOf(page.getExtras());
        assertTrue(extras, extras.contains("product_refund"));
        assertTrue(extras, extras.contains("id=" + id));
        assertTrue(extras, extras.contains("action=0"));
        assertTrue(refund.isFinishing());
    }

    @Test
    public void refundRecordsOfAnOrderAndOfAPayWay() {
        Activity home = signIn("13800000604", "退款记录店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        long now = backend.now();
        sold(91, 5, "猫抓板", 2, 60, now, "");
        // Refunds are inserted directly, one for order 91 and one for order 92, so the two ways of
        // opening the screen can each be shown to exclude the other's record.
        backend.store().table("refund_records").insert("id", Json.obj("shop_id", shopId, "order_id", 91,
                "member_name", "刘会员", "pay_way", 3, "pay_way_name", "现金", "refund_opt_user_name", "店长",
                "refund_price", 30, "refund_type", 0, "name", "猫抓板", "specifications", "", "order_number", 1,
                "order_time", now));
        backend.store().table("refund_records").insert("id", Json.obj("shop_id", shopId, "order_id", 92,
                "member_name", "散客", "pay_way", 1, "pay_way_name", "微信", "refund_opt_user_name", "店员",
                "refund_price", 12.5, "refund_type", 1, "name", "狗绳", "specifications", "", "order_number", 1,
                "order_time", now));

        // as the order's detail and a push open it (ActivityJump page "refund_log_page", the order id)
        ActivityJump.pushJump(home, "refund_log_page", 91, null, false, false);
        Activity byOrder = launch(nextIntent(home));
        assertTrue(byOrder instanceof RefundRecordActivity);
        assertEquals("退货记录", text(byOrder, R.id.title_name));
        idleUntil(() -> listTexts(view(byOrder, R.id.rv_refund_record)).contains("刘会员"), "the order's refund");
        // The totals count only order 91's refund: one record of 30, shown as ¥ 30.00 in the
        // header and ¥30.00 in the row.
        assertEquals("¥ 30.00", text(byOrder, R.id.tv_refund_record_total_amount));
        assertEquals("1", text(byOrder, R.id.tv_refund_record_total_count));
        assertTrue(listTexts(view(byOrder, R.id.rv_refund_record)).toString(), listTexts(view(byOrder, R.id.rv_refund_record)).contains("¥30.00"));
        assertFalse(listTexts(view(byOrder, R.id.rv_refund_record)).contains("狗绳"));

        // as the payment report opens it: the refunds paid back by WeChat in a time range
        Intent intent = new Intent(home, RefundRecordActivity.class);
        Bundle b = new Bundle();
        b.putInt("pay_way", 1);
        // The range runs one hour either side of now, in seconds, and holds both refunds. pay_way
        // 1 alone leaves only the 12.50 refund.
        b.putLong("start_time", now - 3600);
        b.putLong("end_time", now + 3600);
        intent.putExtras(b);
        Activity byWay = launch(intent);
        idleUntil(() -> listTexts(view(byWay, R.id.rv_refund_record)).contains("¥12.50"), "the WeChat refund");
        assertTrue(text(byWay, R.id.title_name).startsWith("退货退款-"));
        assertFalse(listTexts(view(byWay, R.id.rv_refund_record)).contains("刘会员"));
        assertEquals("¥ 12.50", text(byWay, R.id.tv_refund_record_total_amount));

        // an order the shop does not have: the backend's answer is shown, the totals stay empty
        Intent unknown = new Intent(home, RefundRecordActivity.class).putExtra("id", 99999);
        Activity none = launch(unknown);
        idleUntil(() -> "订单不存在".equals(lastToast()), "the backend's answer");
        assertFalse(listTexts(view(none, R.id.rv_refund_record)).contains("¥ 30.00"));
    }

    @Test
    public void deliveryRecordsOfAnOrderOpenTheUuPage() {
        Activity home = signIn("13800000605", "配送店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // These are two delivery logs for different orders. The screen, opened for order 301, is
        // expected to list UU301 and not UU302.
        backend.store().table("uupt_logs").insert("id", Json.obj("shop_id", shopId, "member_order_id", 301,
                "status", 3, "status_str", "配送中", "created", backend.now(), "uu_origin_id", "UU301"));
        backend.store().table("uupt_logs").insert("id", Json.obj("shop_id", shopId, "member_order_id", 302,
                "status", 1, "status_str", "已下单", "created", backend.now(), "uu_origin_id", "UU302"));
        // The activity_links row with code uupt_h5_order_url supplies the base URL. A tap on a
        // delivery extends it with that delivery's log id and order id.
        backend.store().table("activity_links").insert("id", Json.obj("code", "uupt_h5_order_url",
                "url", "https://uu.example/order", "mark", "", "image", "", "desc", ""));

        // as the order's detail opens it
        Intent intent = new Intent(home, UUOrderListActivity.class);
        Bundle b = new Bundle();
        b.putInt("order_id", 301);
        intent.putExtras(b);
        Activity logs = launch(intent);
        assertEquals("配送记录", text(logs, R.id.title_name));
        idleUntil(() -> listTexts(view(logs, R.id.rvSimple)).contains("订单编号：UU301"), "the order's delivery");
        assertTrue(listTexts(view(logs, R.id.rvSimple)).contains("订单状态：配送中"));
        assertFalse(listTexts(view(logs, R.id.rvSimple)).contains("订单编号：UU302"));

        // a delivery opens the UU page of its status, for this delivery and order
        listRow(view(logs, R.id.rvSimple), "订单编号：UU301").performClick();
        Intent web = nextIntent(logs);
        // The intent and its extras are joined into one string, so the URL is found whether it
        // travels as the intent's data or as an extra.
        String all = web + " " + web.getExtras();
        assertTrue(all, all.contains("https://uu.example/order?log_id=UU301&order_id=301"));
    }

    @Test
    public void takeawayPlatformsShowTheElemeBindingAndMeituanIsNotOffered() {
        Activity home = signIn("13800000606", "外卖店");

        ActivityJump.pushJump(home, "third_takeaway", 0, null, false, false);
        Activity takeaway = launch(nextIntent(home));
        assertTrue(takeaway instanceof TakeawayHomeActivity);
        idleUntil(() -> listTexts(view(takeaway, R.id.rv_takeaway_home)).contains("饿了么"), "the platforms");
        assertTrue(listTexts(view(takeaway, R.id.rv_takeaway_home)).toString(), listTexts(view(takeaway, R.id.rv_takeaway_home)).contains("美团"));

        // 美团 is not offered
        listRow(view(takeaway, R.id.rv_takeaway_home), "美团").performClick();
        idle();
        // The 美团 tap only shows this toast. The next intent read is expected to be the bind
        // screen, started by the 饿了么 tap.
        assertEquals("暂未开通", lastToast());

        // 饿了么 not bound yet: its sign-in page
        listRow(view(takeaway, R.id.rv_takeaway_home), "饿了么").performClick();
        Intent bind = nextIntent(takeaway);
        assertEquals("com.calritia.snailshop.view.activity.ElmShopBindActivity", bind.getComponent().getClassName());
    }

    @Test
    public void bindingTheElemeStoreWaitsForItsReview() {
        Activity home = signIn("13800000607", "饿了么店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // The activity_links row with code ele_shop_bind supplies the web page that is opened once
        // the binding is sent.
        backend.store().table("activity_links").insert("id", Json.obj("code", "ele_shop_bind",
                "url", "https://ele.example/bind", "mark", "", "image", "", "desc", ""));

        // as the takeaway platforms open it for a store not bound yet
        Activity bind = launch(new Intent(home, ElmShopBindActivity.class));
        assertEquals("饿了么商户登录", text(bind, R.id.title_name));

        // the form checks its fields first
        click(bind, R.id.tv_eml_shop_bind_bind);
        // Each tap with an empty field stops at the first missing one, phone before shop name. The
        // request is only sent once both are filled.
        assertEquals("请输入手机号", lastToast());
        type(bind, R.id.ed_eml_shop_bind_phone, "13900000607");
        click(bind, R.id.tv_eml_shop_bind_bind);
        assertEquals("请输入店铺名称", lastToast());

        type(bind, R.id.ed_eml_shop_bind_shop, "饿了么分店");
        click(bind, R.id.tv_eml_shop_bind_bind);
        idleUntil(bind::isFinishing, "the binding to be sent");
        // The bind request creates the shop's ele_shops row. The test expects status 3 together
        // with the typed phone and name, and the screen finishes with RESULT_OK.
        JsonObject ele = backend.store().table("ele_shops").first(e -> Json.integer(e, "shop_id") == shopId);
        assertEquals(3, Json.integer(ele, "status"));
        assertEquals("13900000607", Json.str(ele, "phone"));
        assertEquals("饿了么分店", Json.str(ele, "name"));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(bind).getResultCode());
        // the review page, and the 饿了么 binding page on the web
        Intent first = nextIntent(bind), second = nextIntent(bind);
        String started = first + " " + first.getExtras() + " " + second + " " + second.getExtras();
        assertTrue(started, started.contains("ElmShopBindCheckActivity"));
        assertTrue(started, started.contains("https://ele.example/bind"));

        // the platforms now show the binding under review: 饿了么 opens the review page
        Activity takeaway = launch(new Intent(home, TakeawayHomeActivity.class));
        idleUntil(() -> listTexts(view(takeaway, R.id.rv_takeaway_home)).contains("饿了么"), "the platforms");
        // Drains every screen started so far, so the intent read after the tap is the tap's own.
        while (nextStarted(takeaway) != null) {
            // the screens started before this tap
        }
        listRow(view(takeaway, R.id.rv_takeaway_home), "饿了么").performClick();
        idle();
        assertEquals("com.calritia.snailshop.view.activity.ElmShopBindCheckActivity", nextIntent(takeaway).getComponent().getClassName());

        // binding again: the backend says the store is bound, the form stays
        Activity again = launch(new Intent(home, ElmShopBindActivity.class));
        type(again, R.id.ed_eml_shop_bind_phone, "13900000607");
        type(again, R.id.ed_eml_shop_bind_shop, "饿了么分店");
        click(again, R.id.tv_eml_shop_bind_bind);
        // The shop already has an ele_shops row, so the backend refuses the second binding. Its
        // message is shown and the form stays open.
        idleUntil(() -> "该店铺已绑定饿了么".equals(lastToast()), "the backend's answer");
        assertFalse(again.isFinishing());
    }
}
