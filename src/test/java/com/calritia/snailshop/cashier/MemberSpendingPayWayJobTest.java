/*
 * Opens the member detail screen through a pushed member-card jump, follows it to the member's
 * spending list, and then narrows that list with the pay-way popup. Sales are written straight
 * into the backend's order_products table, one order per pay way. The list loads asynchronously,
 * so each check waits on the list text before asserting. The second filter round ticks rows
 * through the view found in the first popup.
 */
package com.calritia.snailshop.cashier;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.QuerySaleActivity;
import com.calritia.snailshop.view.activity.VipDetailMsgActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Pay ways «支付方式» (PayWayPopup): a member's spending «消费记录», opened from the member's
 * detail, narrowed to the sales paid in the ways ticked in the popup.
 */
@RunWith(StartRunner.class)
public class MemberSpendingPayWayJobTest {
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

    private void sold(int memberId, String name, double price, int payWay) {
        // Each sale gets order_id 900 + payWay, so the calls below land on orders 903, 902, 905
        // and 903. shop_id is read from CustomApp.shopId at call time, and every call here comes
        // after signIn has set it.
        backend.store().table("order_products").insert("id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                "order_id", 900 + payWay, "member_id", memberId, "name", name, "order_number", 1, "actual_price", price,
                "deduction_price", 0, "refund_price", 0, "is_refund", 0, "order_time", backend.now(), "order_mark", "",
                "pay_way", payWay));
    }

    private static View sales(Activity a) {
        // The id names a sticky-header list, and its wrapped inner list holds the sale rows that
        // listTexts reads.
        return ((se.emilsjolander.stickylistheaders.StickyListHeadersListView) view(a, R.id.elv_query_sale_list)).getWrappedList();
    }

    /** Ticks the pay way's row in the popup. */
    private static void tick(View ways, String name) {
        // The click goes to the row's choose area, then idle lets the popup's tick state settle
        // before the next tap or confirm.
        listRow(ways, name).findViewById(R.id.ll_popupPay_choose).performClick();
        idle();
    }

    @Test
    public void aMembersSpendingIsNarrowedToTheTickedPayWays() {
        Activity signIn = signIn(backend, "17700000011", "secret0011", "支付方式店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        JsonObject m = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId, "name", "钱女士",
                "phone", "13912340711", "sex", 2, "balance", 0, "once_card_num", 0));
        int member = Json.integer(m, "member_id");
        sold(member, "鸡肉猫粮", 30, 3);     // 现金支付
        sold(member, "猫抓板", 12, 2);       // 微信钱包
        sold(member, "洗澡服务", 60, 5);     // 余额支付
        // member_id 0 keeps this sale off the member's list, which the first check asserts.
        sold(0, "散客狗绳", 20, 3);          // another customer's

        // the member's detail (as a member card notice opens it), then its «消费»
        ActivityJump.pushJump(signIn, "member_card_notice", member, null, false, false);
        Activity detail = launch(nextIntent(signIn));
        assertTrue(detail instanceof VipDetailMsgActivity);
        TextView name = view(detail, R.id.tv_vip_detail_name);
        // Waiting for the name means the member has loaded before the spending link is tapped.
        idleUntil(() -> "钱女士".equals(name.getText().toString()), "the member");
        click(detail, R.id.tv_vip_detail_spending);
        Intent toSpending = nextIntent(detail);
        assertEquals(QuerySaleActivity.class.getName(), toSpending.getComponent().getClassName());
        Activity spending = launch(toSpending);
        assertEquals("消费记录", ((TextView) view(spending, R.id.title_name)).getText().toString());
        // The bath service row appearing marks the list as loaded; the other two rows are checked
        // in one assertion after it.
        idleUntil(() -> listTexts(sales(spending)).contains("洗澡服务 ×1"), "the member's spending");
        List<String> shown = listTexts(sales(spending));
        assertTrue(shown.toString(), shown.contains("鸡肉猫粮 ×1") && shown.contains("猫抓板 ×1"));
        assertFalse(shown.toString(), shown.contains("散客狗绳 ×1"));

        // «支付方式»: cash and balance ticked, then confirmed
        assertEquals("支付方式", ((TextView) view(spending, R.id.title_right)).getText().toString());
        click(spending, R.id.title_right);
        PopupWindow popup = Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext())
                .getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View ways = popup.getContentView().findViewById(R.id.recycler_payWay);
        // Only the first four entries are compared, so 余额支付, ticked next, sits further down the
        // list.
        assertEquals(List.of("全部方式", "现金支付", "微信钱包", "支付宝"), listTexts(ways).subList(0, 4));
        tick(ways, "现金支付");
        tick(ways, "余额支付");
        popup.getContentView().findViewById(R.id.tv_popupPay_confirm).performClick();
        // The list is done refiltering once the WeChat sale leaves it; cash (30) and balance (60)
        // sales stay.
        idleUntil(() -> !listTexts(sales(spending)).contains("猫抓板 ×1"), "the spending paid in cash or from the balance");
        assertFalse(popup.isShowing());
        shown = listTexts(sales(spending));
        assertTrue(shown.toString(), shown.contains("鸡肉猫粮 ×1") && shown.contains("洗澡服务 ×1"));
        // 30 + 60 = 90.00, the actual sales of the two kept pay ways.
        assertEquals("90.00", ((TextView) view(spending, R.id.tv_query_sale_actual_sales)).getText().toString());

        // «全部方式» clears the ticks: every way again
        click(spending, R.id.title_right);
        // The rows are ticked through the popup content found in the first round.
        tick(ways, "全部方式");
        popup.getContentView().findViewById(R.id.tv_popupPay_confirm).performClick();
        idleUntil(() -> listTexts(sales(spending)).contains("猫抓板 ×1"), "every pay way again");
        // Three rows end in " ×1": the member's three sales, still without the walk-in's.
        assertEquals(3, listTexts(sales(spending)).stream().filter(t -> t.endsWith(" ×1")).count());
    }
}
