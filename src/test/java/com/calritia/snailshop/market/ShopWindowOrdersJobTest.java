/*
 * Covers the shop window's order manager in two tests. The first reaches it from the shop window's
 * title button, checks this month's orders and totals, filters by a state and opens one order's
 * details. The second launches it directly and changes the date range, once valid and once
 * inverted. Orders are seeded straight into the backend's mall_orders table through the order
 * helpers, and the list is read through the sticky list's wrapped inner list after each step;
 * pickRange drives the picker dialog that rangePicker finds.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.SWOrderDetailActivity;
import com.calritia.snailshop.view.activity.SWOrderManagerActivity;
import com.calritia.snailshop.view.activity.ShopWindowActivity;
import com.google.gson.JsonObject;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import backend.BackendServer;
import backend.Json;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The shop window's orders «订单管理», from the shop window «商品橱窗»: this month's orders with
 * the paid total, filtered by their state, and one opened in its details; an earlier date range
 * (an inverted one refused).
 */
@RunWith(StartRunner.class)
public class ShopWindowOrdersJobTest {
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
     * Stamps the order one minute before the backend's clock, so it falls in the listing the
     * screen loads first.
     */
    private JsonObject order(String buyer, String goods, int status, int deliveryKind, double price) {
        return order(buyer, goods, status, deliveryKind, price, backend.now() - 60);
    }

    /**
     * Inserts one order for the signed-in shop with price and actual_price equal and a single
     * product at that price. It returns the stored row, so the generated order_id can be checked
     * later.
     */
    private JsonObject order(String buyer, String goods, int status, int deliveryKind, double price, long t) {
        return backend.store().table("mall_orders").insert("order_id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                "member_id", 9, "member", Json.obj("name", buyer, "phone", "13966667777"), "status", status, "pay_way", 14,
                "delivery_kind", deliveryKind, "order_time", t, "created", t, "price", price, "actual_price", price,
                "order_product_number", 1, "mark", "",
                "order_address", Json.obj("name", buyer, "phone", "13966667777", "zone", "上海市徐汇区", "address", "漕溪路2号"),
                "products", Json.arr(List.of(Json.obj("product_id", 3, "name", goods, "specifications", "85g",
                        "actual_price", price, "order_number", 1)))));
    }

    @Test
    public void theMonthsOrdersAreShownFilteredByStateAndOneOpened() {
        Activity signIn = signIn(backend, "18100818001", "secret8001", "橱窗订单店");
        // Prices 36, 58 and 20 with statuses 2, 4 and 1; the totals and the 已完成 filter below
        // depend on these values.
        order("小周", "金枪鱼罐头", 2, 0, 36);
        JsonObject done = order("小吴", "冻干鸡肉", 4, 2, 58);
        order("小郑", "猫砂", 1, 1, 20);

        // the shop window's title button «订单»
        Activity window = launch(new Intent(signIn, ShopWindowActivity.class));
        click(window, R.id.title_right);
        Activity orders = follow(window);
        assertEquals(SWOrderManagerActivity.class, orders.getClass());
        assertEquals("订单管理", ((TextView) view(orders, R.id.tv_title)).getText().toString());
        // listTexts reads the wrapped inner list, not the sticky-header wrapper around it.
        View list = ((StickyListHeadersListView) view(orders, R.id.expand_sw_order_manager_list)).getWrappedList();
        idleUntil(() -> listTexts(list).contains("小郑"), "the month's orders");
        List<String> shown = listTexts(list);
        assertTrue(shown.toString(), shown.contains("小周") && shown.contains("小吴") && shown.contains("待付款"));
        // the paid orders' total and the part UU delivered
        assertEquals("94.00", ((TextView) view(orders, R.id.tv_sw_order_manager_total_price)).getText().toString());
        // Only the 58 order, seeded with delivery kind 2, counts here; the paid total above is 36
        // + 58 = 94, leaving out 小郑's 20.
        assertEquals("58.00", ((TextView) view(orders, R.id.tv_sw_order_manager_third_price)).getText().toString());

        // the filter «订单状态»: «已完成»
        click(orders, R.id.title_right_img);
        // The filter is a PopupWindow, found as the latest one Robolectric's application shadow
        // recorded.
        PopupWindow filter = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue(filter.isShowing());
        clickText(filter.getContentView(), "已完成");
        // 小郑 dropping out marks the filtered reload; 小周's status-2 order must be gone as well.
        idleUntil(() -> !listTexts(list).contains("小郑"), "the finished orders");
        shown = listTexts(list);
        assertTrue(shown.toString(), shown.contains("小吴") && shown.contains("已完成"));
        assertFalse(shown.toString(), shown.contains("小周"));

        // the order opens its details
        View goods = listRow(list, "小吴").findViewById(R.id.tv_item_sw_order_name);
        // The name text may not handle clicks itself, so the loop climbs to the first clickable
        // ancestor and clicks that.
        while (!goods.isClickable()) {
            goods = (View) goods.getParent();
        }
        goods.performClick();
        idle();
        // The detail screen is not launched; its intent is read only for the extras it carries.
        Intent toDetail = nextIntent(orders);
        assertEquals(SWOrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // order_id must be the generated id of 小吴's order, and status must be its stored 4.
        assertEquals(Json.integer(done, "order_id"), toDetail.getIntExtra("order_id", 0));
        assertEquals(4, toDetail.getIntExtra("status", 0));
    }

    /**
     * Scans the activity's fragments for the range picker and fails the test if none is shown.
     */
    private static RangeTimePickerDialog rangePicker(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof RangeTimePickerDialog) return (RangeTimePickerDialog) f;
        }
        throw new AssertionError("no range picker is shown");
    }

    /** Opens the date range, sets its begin and end days and confirms. */
    private static void pickRange(Activity a, Calendar begin, Calendar end) {
        click(a, R.id.ll_sw_order_manager_date);
        // The pickers live in the dialog's own window, not in the activity's view tree.
        View root = rangePicker(a).getDialog().getWindow().getDecorView();
        // Each picker container's first child is the DatePicker itself.
        DatePicker b = (DatePicker) ((ViewGroup) root.findViewById(R.id.picker_begin)).getChildAt(0);
        DatePicker e = (DatePicker) ((ViewGroup) root.findViewById(R.id.picker_end)).getChildAt(0);
        // Calendar.MONTH is zero-based, as DatePicker.updateDate expects, so the fields pass
        // through unchanged.
        b.updateDate(begin.get(Calendar.YEAR), begin.get(Calendar.MONTH), begin.get(Calendar.DAY_OF_MONTH));
        e.updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        // Confirms the range; the idle that follows lets the reload or the refusal toast finish.
        root.findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    @Test
    public void anEarlierRangeListsItsOrdersAndAnInvertedOneIsRefused() {
        Activity signIn = signIn(backend, "18100818002", "secret8002", "橱窗旧单店");
        order("小何", "鸭肉冻干", 4, 0, 45);
        // This order is 70 days old and stays out of the first listing, so only 小何's 45 shows and
        // the total reads 45.00.
        order("小吕", "三文鱼罐头", 4, 0, 30, backend.now() - 70L * 24 * 3600);

        Activity orders = launch(new Intent(signIn, SWOrderManagerActivity.class));
        View list = ((StickyListHeadersListView) view(orders, R.id.expand_sw_order_manager_list)).getWrappedList();
        idleUntil(() -> listTexts(list).contains("小何"), "this month's orders");
        assertFalse(listTexts(list).contains("小吕"));
        assertEquals("45.00", ((TextView) view(orders, R.id.tv_sw_order_manager_total_price)).getText().toString());

        // the last hundred days
        Calendar end = Calendar.getInstance(), begin = Calendar.getInstance();
        // Begin is a hundred days back, wide enough to take in the 70-day-old order, so the total
        // becomes 45 + 30 = 75.00.
        begin.add(Calendar.DAY_OF_MONTH, -100);
        pickRange(orders, begin, end);
        idleUntil(() -> listTexts(list).contains("小吕") && listTexts(list).contains("小何"), "the range's orders");
        assertEquals("75.00", ((TextView) view(orders, R.id.tv_sw_order_manager_total_price)).getText().toString());
        // Kept so the refused range can be shown to leave the start label as it was.
        String shownStart = ((TextView) view(orders, R.id.tv_sw_order_manager_start)).getText().toString();

        // begin after end: refused, the range and the list stay
        ShadowToast.reset();
        // Arguments swapped: begin is now today and end a hundred days ago.
        pickRange(orders, end, begin);
        assertTrue(ShadowToast.showedToast("开始时间不能大于结束时间"));
        assertEquals(shownStart, ((TextView) view(orders, R.id.tv_sw_order_manager_start)).getText().toString());
        assertTrue(listTexts(list).contains("小吕"));
    }
}
