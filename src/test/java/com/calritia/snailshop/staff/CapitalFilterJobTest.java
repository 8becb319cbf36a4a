/*
 * Seeds a shop's paid orders, opens the capital account screen from its notice and drives the
 * filter popup. A payment type narrows the list by kind and a time option narrows it by day. The
 * custom option shows a date range picker whose confirmed days bound the list. An inverted range
 * is refused with a toast, sends no new list request and leaves the list as it was. List requests
 * are counted from the backend's call log, and each test runs on a fresh backend and app.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.CapitalAccountActivity;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Finance: the capital account's payments narrowed by the filter «支付类型» / «支付时间». */
@RunWith(StartRunner.class)
public class CapitalFilterJobTest {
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
     * Inserts one completed fund row with amount 1000 and the given kind; body is the text the
     * list shows, and created is in epoch seconds.
     */
    private void paid(int shopId, int kind, String body, long created) {
        backend.store().table("order_funds").insert("id", Json.obj("shop_id", shopId, "amount", 1000, "fee", 0,
                "trade_no", "T-" + body, "status", 2, "platform", "wechat", "for", kind, "body", body, "created", created));
    }

    /** The filter popup's list of options (of the group on show). */
    private static View openFilter(Activity account) {
        click(account, R.id.ll_capitalAccount_filter);
        PopupWindow popup = Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void thePaymentsAreNarrowedToTodaysCashierOnes() {
        Activity signIn = StartSupport.signIn(backend, "15300748001", "secret8001", "资金店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        long now = backend.now();
        // Two hours before today's midnight in the default zone, i.e. 22:00 yesterday, so this
        // payment fails only the today filter.
        long yesterday = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond() - 7200;
        paid(shopId, 1, "收银-猫粮", now);
        paid(shopId, 2, "橱窗-狗绳", now);
        // The two "收银" payments have kind 1 and the other has kind 2; the cashier filter is
        // expected to drop only the kind-2 one.
        paid(shopId, 1, "收银-猫砂", yesterday);

        ActivityJump.pushJump(signIn, "fund_account_notice", 0, null, false);
        Intent intent = nextIntent(signIn);
        assertEquals(CapitalAccountActivity.class.getName(), intent.getComponent().getClassName());
        Activity account = launch(intent);
        View records = view(account, R.id.recycler_tradeDetail);
        idleUntil(() -> listTexts(records).containsAll(List.of("收银-猫粮", "橱窗-狗绳", "收银-猫砂")), "all payments");

        // the cashier's payments
        View filter = openFilter(account);
        // Options are rows of the popup's item list; the click goes to each row's inner item view,
        // not to the row itself.
        listRow(filter.findViewById(R.id.recycler_item), "收银支付").findViewById(R.id.cl_capitalItem).performClick();
        idle();
        idleUntil(() -> !listTexts(records).contains("橱窗-狗绳"), "the cashier's payments");
        assertTrue(listTexts(records).containsAll(List.of("收银-猫粮", "收银-猫砂")));

        // ... of today
        filter = openFilter(account);
        // Switching to the time group replaces the options in the same popup's item list.
        listRow(filter.findViewById(R.id.recycler_type), "支付时间").findViewById(R.id.tv_capitalType_time).performClick();
        idle();
        listRow(filter.findViewById(R.id.recycler_item), "今天").findViewById(R.id.cl_capitalItem).performClick();
        idle();
        // The cashier filter stays in force, so only today's kind-1 payment remains.
        idleUntil(() -> !listTexts(records).contains("收银-猫砂"), "today's cashier payments");
        assertTrue(listTexts(records).contains("收银-猫粮"));
        assertFalse(listTexts(records).contains("橱窗-狗绳"));
    }

    /** The date range picker the activity shows. */
    private static RangeTimePickerDialog rangePicker(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof RangeTimePickerDialog && ((RangeTimePickerDialog) f).getDialog() != null) {
                return (RangeTimePickerDialog) f;
            }
        }
        throw new AssertionError("no range picker is shown");
    }

    /** Sets the shown range picker's begin and end days (days from today) and confirms. */
    public static void pickRange(Activity a, int beginDay, int endDay) {
        View root = rangePicker(a).getDialog().getWindow().getDecorView();
        LocalDate b = LocalDate.now().plusDays(beginDay), e = LocalDate.now().plusDays(endDay);
        ((DatePicker) ((ViewGroup) root.findViewById(R.id.picker_begin)).getChildAt(0))
                .updateDate(b.getYear(), b.getMonthValue() - 1, b.getDayOfMonth());
        ((DatePicker) ((ViewGroup) root.findViewById(R.id.picker_end)).getChildAt(0))
                .updateDate(e.getYear(), e.getMonthValue() - 1, e.getDayOfMonth());
        root.findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    /** The start (seconds) of the day that many days from today, plus the seconds. */
    public static long day(int days, long seconds) {
        // For example, day(-10, 30) is 30 seconds past midnight ten days ago, and day(-11, 86340)
        // is 23:59 eleven days ago.
        return LocalDate.now().plusDays(days).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + seconds;
    }

    /**
     * The number of list requests the backend has logged so far; comparing counts shows whether a
     * filter step sent one.
     */
    private int listCalls() {
        return (int) backend.calls().stream().filter("GET v2/order/funds/peyment_log/list"::equals).count();
    }

    @Test
    public void aCustomRangeShowsItsDaysPaymentsAndAnInvertedOneIsRefused() {
        Activity signIn = StartSupport.signIn(backend, "18201000003", "secret0003", "资金自定义店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // Two payments sit just inside the first and last day of the range, and two just outside
        // it: 60 seconds before it starts and 30 seconds after it ends. Only whole days may count.
        paid(shopId, 1, "收银-前一晚", day(-11, 86340));
        paid(shopId, 1, "收银-首日早", day(-10, 30));
        paid(shopId, 1, "收银-末日晚", day(-5, 86340));
        paid(shopId, 1, "收银-次日早", day(-4, 30));

        ActivityJump.pushJump(signIn, "fund_account_notice", 0, null, false);
        Activity account = launch(nextIntent(signIn));
        View records = view(account, R.id.recycler_tradeDetail);
        idleUntil(() -> listTexts(records).containsAll(List.of("收银-前一晚", "收银-首日早", "收银-末日晚", "收银-次日早")),
                "all payments");

        // 支付时间 › 自定义: from ten days ago to five days ago, whole days
        View filter = openFilter(account);
        listRow(filter.findViewById(R.id.recycler_type), "支付时间").findViewById(R.id.tv_capitalType_time).performClick();
        idle();
        int before = listCalls();
        listRow(filter.findViewById(R.id.recycler_item), "自定义").findViewById(R.id.cl_capitalItem).performClick();
        idle();
        // Choosing custom only opens the picker; the count must not rise until a range is
        // confirmed.
        assertEquals(before, listCalls()); // the picker first, no request yet
        pickRange(account, -10, -5);
        idleUntil(() -> !listTexts(records).contains("收银-次日早"), "the range's payments");
        // Exactly one request, for the confirmed range.
        assertEquals(before + 1, listCalls());
        assertTrue(listTexts(records).containsAll(List.of("收银-首日早", "收银-末日晚")));
        assertFalse(listTexts(records).contains("收银-前一晚"));

        // the begin after the end: refused, no request, the list stays
        ShadowToast.reset();
        filter = openFilter(account);
        listRow(filter.findViewById(R.id.recycler_type), "支付时间").findViewById(R.id.tv_capitalType_time).performClick();
        idle();
        listRow(filter.findViewById(R.id.recycler_item), "自定义").findViewById(R.id.cl_capitalItem).performClick();
        idle();
        pickRange(account, -5, -10);
        assertTrue(ShadowToast.showedToast("开始时间不能大于结束时间"));
        idle();
        // Still only one request more than before, and the same two payments are shown.
        assertEquals(before + 1, listCalls());
        assertTrue(listTexts(records).containsAll(List.of("收银-首日早", "收银-末日晚")));
        assertFalse(listTexts(records).contains("收银-前一晚"));
    }
}
