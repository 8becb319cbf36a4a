/*
 * Exercises a member's arrears screens: the arrears-order list reached from the member detail, and
 * the repayment log behind that list's title button. Each test seeds members together with arrears
 * rows or shop orders, then opens the member detail through ActivityJump page "member_card_notice"
 * with the member's id. Screen changes are followed by capturing each intent and launching it.
 * Checks read the row texts of the wrapped ListView inside a StickyListHeadersListView, asserting
 * which descriptions show and which are left out because of member, status, pay way or date range.
 * The date-range step reuses CapitalFilterJobTest's day and pickRange helpers.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.staff.CapitalFilterJobTest;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.CustomerListActivity;
import com.calritia.snailshop.view.activity.MemberOrderNewActivity;
import com.calritia.snailshop.view.activity.MemberRepaymentLogActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

import backend.BackendServer;
import backend.Json;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Repayment log «还款记录»: a member's paid arrears, from the member detail's arrears orders. */
@RunWith(StartRunner.class)
public class RepaymentLogJobsTest {
    /**
     * Replaced in every setUp; every seeding helper writes to its store.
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

    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /**
     * Every member gets the same phone and zero balances, so only member_id and name tell them
     * apart.
     */
    private JsonObject member(String name) {
        return backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", name,
                "phone", "13912340000", "balance", 0, "give_balance", 0, "once_card_num", 0));
    }

    /**
     * The status and paid_time arguments decide whether a row counts as repaid; pay_way is always
     * 3, and order_desc is the text the log shows.
     */
    private JsonObject arrears(JsonObject m, int orderId, double price, int status, long paidTime, String desc) {
        return backend.store().table("arrears").insert("id", Json.obj("shop_id", shopId(), "order_id", orderId,
                "member_id", Json.integer(m, "member_id"), "price", price, "status", status, "pay_way", 3,
                "paid_time", paidTime, "opt_user_name", "店长", "order_desc", desc));
    }

    /**
     * A memberId of 0 stores a walk-in name instead of a member's; way becomes pay_way, and
     * order_time is the backend's current time.
     */
    private JsonObject order(int id, int memberId, String desc, int way) {
        return backend.store().table("shop_orders").insert("id", Json.obj("shop_id", shopId(), "order_id", id,
                "member_id", memberId, "member_name", memberId > 0 ? "会员" : "散客", "pay_way", way, "pay_ways", "",
                "mark", "", "desc", desc, "sale_price", 60, "actual_price", 60, "profit", 0, "cashier", "店长",
                "order_time", backend.now(), "is_batch_refund", 0, "is_send", 0));
    }

    @Test
    public void aMembersArrearsOrdersListOnlyTheirOwn() {
        Activity signIn = signIn(backend, "15900000006", "secret5906", "欠款单店");
        JsonObject m = member("赵女士");
        JsonObject other = member("钱先生");
        // Only 601 is expected in the list: 602 uses pay way 3, 603 belongs to the other member,
        // 604 to a walk-in, and 605 falls outside a today-only range.
        order(601, Json.integer(m, "member_id"), "赊的猫粮×1", 6);
        order(602, Json.integer(m, "member_id"), "现付的猫砂×1", 3);
        order(603, Json.integer(other, "member_id"), "别人赊的狗粮×1", 6);
        order(604, 0, "散客的狗绳×1", 6);
        // order_time is replaced after insert with CapitalFilterJobTest.day(1, 0), and the range
        // checks below depend on that value.
        order(605, Json.integer(m, "member_id"), "明天零点赊的猫砂×1", 6).addProperty("order_time", CapitalFilterJobTest.day(1, 0));

        ActivityJump.pushJump(signIn, "member_card_notice", Json.integer(m, "member_id"), null, false, false);
        Activity detail = launch(nextIntent(signIn));
        TextView name = view(detail, R.id.tv_vip_detail_name);
        // The detail fills the name asynchronously; waiting for it ensures the member has loaded
        // before its arrears are opened.
        idleUntil(() -> "赵女士".equals(name.getText().toString()), "the member");
        click(detail, R.id.tv_vip_detail_arrears);
        Activity list = launch(nextIntent(detail));
        ListView rows = ((StickyListHeadersListView) view(list, R.id.exl_customer_list_list)).getWrappedList();
        // The wrapped plain ListView is read, because listTexts works on its rows.
        idleUntil(() -> listTexts(rows).contains("赊的猫粮×1"), "the member's arrears orders");
        List<String> shown = listTexts(rows);
        // Rows carry the member's name as well as each order's description.
        assertTrue(shown.toString(), shown.contains("赵女士"));
        assertFalse(shown.toString(), shown.contains("现付的猫砂×1"));
        assertFalse(shown.toString(), shown.contains("别人赊的狗粮×1"));
        assertFalse(shown.toString(), shown.contains("散客的狗绳×1"));
        // today and tomorrow picked: tomorrow's first second is listed; today alone: the range ends before it
        click(list, R.id.ll_customer_list_time);
        CapitalFilterJobTest.pickRange(list, 0, 1);
        idleUntil(() -> listTexts(rows).contains("明天零点赊的猫砂×1"), "tomorrow's arrears order");
        click(list, R.id.ll_customer_list_time);
        CapitalFilterJobTest.pickRange(list, 0, 0);
        idleUntil(() -> !listTexts(rows).contains("明天零点赊的猫砂×1"), "today's arrears orders");
        assertTrue(listTexts(rows).contains("赊的猫粮×1"));
    }

    @Test
    public void aMembersPaidArrearsAreListedByDayAndOpenTheirOrder() {
        Activity signIn = signIn(backend, "15900000005", "secret5905", "还款店");
        JsonObject m = member("林女士");
        JsonObject other = member("何先生");
        // paid_time and the expected day header both come from the backend clock, so they agree.
        long now = backend.now();
        // 501 was paid one day earlier (now minus 86400 seconds) and 502 now; 503 has status 0 and
        // paid_time 0; 504 belongs to the other member. Only 501 and 502 should appear in the log.
        arrears(m, 501, 80, 1, now - 86400, "猫粮x2");
        arrears(m, 502, 45.5, 1, now, "洗护套餐");
        arrears(m, 503, 30, 0, 0, "还欠着的");
        arrears(other, 504, 99, 1, now, "别人的还款");

        // the member detail, as a member card notice opens it; its arrears open the arrears orders
        ActivityJump.pushJump(signIn, "member_card_notice", Json.integer(m, "member_id"), null, false, false);
        Activity detail = launch(nextIntent(signIn));
        TextView name = view(detail, R.id.tv_vip_detail_name);
        idleUntil(() -> "林女士".equals(name.getText().toString()), "the member");
        click(detail, R.id.tv_vip_detail_arrears);
        Intent orders = nextIntent(detail);
        assertEquals(CustomerListActivity.class.getName(), orders.getComponent().getClassName());
        Activity list = launch(orders);
        assertEquals("欠款订单", ((TextView) view(list, R.id.title_name)).getText().toString());

        // Opens the repayment log for the same member.
        click(list, R.id.title_right); // 还款记录
        Intent open = nextIntent(list);
        assertEquals(MemberRepaymentLogActivity.class.getName(), open.getComponent().getClassName());
        Activity log = launch(open);
        assertEquals("还款记录", ((TextView) view(log, R.id.title_name)).getText().toString());

        ListView rows = ((StickyListHeadersListView) view(log, R.id.exl_mrl_list)).getWrappedList();
        idleUntil(() -> listTexts(rows).contains("猫粮x2"), "the repayments");
        List<String> shown = listTexts(rows);
        assertTrue(shown.toString(), shown.contains("洗护套餐"));
        // Amounts are printed with two decimals, so 80 shows as "80.00" and 45.5 as "45.50".
        assertTrue(shown.toString(), shown.contains("支付欠款：80.00"));
        assertTrue(shown.toString(), shown.contains("支付欠款：45.50"));
        assertFalse(shown.toString(), shown.contains("还欠着的"));
        assertFalse(shown.toString(), shown.contains("别人的还款"));
        // newest first, each under the day it was paid
        assertTrue(shown.toString(), shown.indexOf("洗护套餐") < shown.indexOf("猫粮x2"));
        // The header is today's date as yyyy/MM/dd in the system zone, then three spaces and the
        // weekday text.
        String today = Instant.ofEpochSecond(now).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith(today + "   星期")));

        // a repayment opens its order
        rows.performItemClick(listRow(rows, "猫粮x2"), 1, 1);
        Intent order = nextIntent(log);
        assertEquals(MemberOrderNewActivity.class.getName(), order.getComponent().getClassName());
        // The order id travels as a String extra, and is_member marks the order as a member's.
        assertEquals("501", order.getStringExtra("order_id"));
        assertTrue(order.getBooleanExtra("is_member", false));
    }
}
