/*
 * Tests the shop's order list. Each test seeds shop_orders rows, opens the list as an
 * order_list_notice push does, and waits for a seeded description. The first test checks that only
 * this month's orders and counts show. It then checks that 退货 on a member order yields a
 * refund-mode intent to MemberOrderNewActivity, which forwards to the Flutter page and finishes,
 * and that tapping a walk-in's order opens it as non-member. The second test edits a note through
 * the input dialog, and the third narrows the list by pay way through the title's popup. The order
 * overloads and orders(...) keep row layout and list lookup in one place.
 */
package com.calritia.snailshop.orders;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.CustomerListActivity;
import com.calritia.snailshop.view.activity.MemberOrderNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Orders: the shop's orders «订单» (order_list_notice) by day — an order's 退货 opens the order
 * in refund mode (handed to the Flutter order page with isRefundOrder), a tap opens it as a walk-in's
 * or a member's order; the day's member and walk-in counts; the owner changes an order's note; the
 * orders are filtered by pay way (the shared pay-way choice).
 */
@RunWith(StartRunner.class)
public class OrderListRefundTest {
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
     * Short form defaulting to pay way 3, labelled 现金支付.
     */
    private void order(int id, int memberId, String member, String desc, double price, long time) {
        order(id, memberId, member, desc, price, time, 3, "现金支付");
    }

    /**
     * memberId 0 with 散客 seeds a walk-in; order_id is the visible id later passed as a string
     * extra. Sale and actual price are equal, and the mark starts empty.
     */
    private void order(int id, int memberId, String member, String desc, double price, long time, int way, String wayName) {
        backend.store().table("shop_orders").insert("id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                "order_id", id, "member_id", memberId, "member_name", member, "pay_way", way, "pay_ways", wayName, "mark", "",
                "desc", desc, "sale_price", price, "actual_price", price, "profit", 0, "cashier", "店长",
                "order_time", time, "is_batch_refund", 0, "is_send", 0));
    }

    private static View orders(Activity a) {
        // The rows sit in the ListView wrapped by the sticky-headers view.
        return ((se.emilsjolander.stickylistheaders.StickyListHeadersListView) view(a, R.id.exl_customer_list_list)).getWrappedList();
    }

    @Test
    public void anOrdersRefundOpensTheOrderInRefundMode() {
        Activity signIn = StartSupport.signIn(backend, "13903060131", "secret3061", "订单退货店");
        long now = backend.now();
        order(701, 5, "刘会员", "皇家猫粮×2", 120, now);
        order(702, 0, "散客", "猫砂×1", 50, now);
        // 40 days back always falls in an earlier calendar month, since no month exceeds 31 days,
        // so this order is outside the list.
        order(703, 0, "散客", "上月的狗绳×1", 30, now - 40L * 24 * 3600);

        ActivityJump.pushJump(signIn, "order_list_notice", 0, null, false, false);
        Activity list = launch(nextIntent(signIn));
        assertTrue(list instanceof CustomerListActivity);
        idleUntil(() -> listTexts(orders(list)).contains("皇家猫粮×2"), "this month's orders");
        assertTrue(listTexts(orders(list)).contains("猫砂×1"));
        assertFalse(listTexts(orders(list)).contains("上月的狗绳×1"));
        // One member order (701) and one walk-in order (702) are in this month; 703 is excluded
        // from both the rows and the counts.
        idleUntil(() -> "1人".equals(((TextView) view(list, R.id.tv_customer_list_vip)).getText().toString()), "the counts");
        assertEquals("1人", ((TextView) view(list, R.id.tv_customer_list_sankenum)).getText().toString());

        // 退货 on the member's order: the order opens in refund mode, handed to the Flutter order page
        listRow(orders(list), "皇家猫粮×2").findViewById(R.id.tv_delete_order).performClick();
        Intent refund = nextIntent(list);
        assertEquals(MemberOrderNewActivity.class.getName(), refund.getComponent().getClassName());
        // The order id travels as a String extra, so "701" rather than 701.
        assertEquals("701", refund.getStringExtra("order_id"));
        assertTrue(refund.getBooleanExtra("isRefundOrder", false));
        Activity order = launch(refund);
        Intent page = nextIntent(order);
        // The Bundle's text form holds its keys and values; substring checks avoid depending on
        // how the extras are nested.
        String extras = String.valueOf(page.getExtras());
        assertTrue(extras, extras.contains("order_detail"));
        assertTrue(extras, extras.contains("isRefundOrder=true"));
        assertTrue(extras, extras.contains("701"));
        // MemberOrderNewActivity finishes once it has handed the order on.
        assertTrue(order.isFinishing());

        // a tap on the walk-in's order opens it (not a member's, not in refund mode)
        listRow(orders(list), "猫砂×1").findViewById(R.id.ll_itemOrder_content).performClick();
        Intent open = nextIntent(list);
        assertEquals("702", open.getStringExtra("order_id"));
        // The default of true makes this pass only if is_member is present and false; for
        // isRefundOrder the default of false also accepts an absent extra.
        assertFalse(open.getBooleanExtra("is_member", true));
        assertFalse(open.getBooleanExtra("isRefundOrder", false));
    }

    @Test
    public void anOrdersNoteIsChangedByTheOwner() {
        Activity signIn = StartSupport.signIn(backend, "13903060132", "secret3062", "订单备注店");
        order(711, 0, "散客", "狗粮×1", 80, backend.now());

        ActivityJump.pushJump(signIn, "order_list_notice", 0, null, false, false);
        Activity list = launch(nextIntent(signIn));
        idleUntil(() -> listTexts(orders(list)).contains("狗粮×1"), "the order");
        // An empty mark is shown as 暂无.
        assertTrue(listTexts(orders(list)).contains("备注：暂无"));

        listRow(orders(list), "狗粮×1").findViewById(R.id.tv_edit_mark).performClick();
        idle();
        // The note input is the latest dialog shown by the row's edit tap.
        com.afollestad.materialdialogs.MaterialDialog input =
                (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("周六送货");
        input.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        idleUntil(() -> listTexts(orders(list)).contains("备注：周六送货"), "the new note");
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("备注修改成功"));
        // Only one order was seeded for this shop, so get(0) is the edited one.
        assertEquals("周六送货", Json.str(backend.store().table("shop_orders").where("shop_id", CustomApp.shopId).get(0), "mark"));
    }

    @Test
    public void theOrdersAreFilteredByPayWay() {
        Activity signIn = StartSupport.signIn(backend, "13903060133", "secret3063", "订单筛选店");
        long now = backend.now();
        order(721, 0, "散客", "猫粮×1", 80, now, 3, "现金支付");
        // A second order with pay way 2, labelled 微信钱包, so the filter has something to drop.
        order(722, 0, "散客", "狗粮×2", 160, now, 2, "微信钱包");

        ActivityJump.pushJump(signIn, "order_list_notice", 0, null, false, false);
        Activity list = launch(nextIntent(signIn));
        idleUntil(() -> listTexts(orders(list)).contains("猫粮×1"), "the orders");
        assertTrue(listTexts(orders(list)).contains("狗粮×2"));

        // the pay-way choice: 微信钱包 only
        click(list, R.id.title_right);
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(
                (android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View ways = popup.getContentView().findViewById(R.id.recycler_payWay);
        // Ticks the 微信钱包 row's chooser; idle lets its listener run before confirming.
        listRow(ways, "微信钱包").findViewById(R.id.ll_popupPay_choose).performClick();
        idle();
        // the popup's own 确定 (its rows' layout holds views of the same ids)
        android.view.ViewGroup content = (android.view.ViewGroup) popup.getContentView();
        // Only direct children are scanned, so a same-id view nested inside a row is never
        // clicked.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getId() == R.id.tv_popupPay_confirm) content.getChildAt(i).performClick();
        }
        // The cash order disappearing shows the filter has been applied.
        idleUntil(() -> !listTexts(orders(list)).contains("猫粮×1"), "the WeChat orders only");
        assertTrue(listTexts(orders(list)).contains("狗粮×2"));
    }
}
