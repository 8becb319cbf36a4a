/*
 * Drives the older category report against the test backend: each test seeds one shop through
 * report(), opens ReportFromProductActivity on the cat-food category, and reads the rows of the
 * tab fragment it selects. setUp starts the backend, then the app against it, then legacyHttp for
 * the older clients; tearDown stops the app after each test. Each order's total_price is num times
 * single_price, so the category's rows come to 176.0, 88.0, 240.0 and 75.0, while the bath's 60.0
 * sits in another category. Two tests also attach the older product report's fragments to the same
 * activity, to check the pie shares and a response that arrives after its tab is gone.
 */
package com.calritia.snailshop.legacy;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.ReportFromProductActivity;
import com.calritia.snailshop.fargment.TheTotalFragment;
import com.calritia.snailshop.fargment.ThisMonthFragment;
import com.calritia.snailshop.http.StatisticsHttp;
import com.calritia.snailshop.start.StartRunner;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

import backend.BackendServer;
import backend.Json;

/**
 * The older category report (ReportFromProductActivity, as the older product report's category row
 * opens it): the category's sales of this month, of all time, and of a chosen range, each with
 * its buyer, takings and day.
 */
@RunWith(StartRunner.class)
public class LegacyCategoryReportTest {
    /**
     * Seconds in a day, 86400, because order times are stored in epoch seconds, the same unit as
     * now.
     */
    private static final long DAY = 24 * 3600L;
    private BackendServer backend;
    /**
     * Epoch seconds taken once per test instance, so every order report() seeds is measured from
     * the same moment.
     */
    private final long now = System.currentTimeMillis() / 1000;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
        legacyHttp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /**
     * A shop whose cat food sold today to a member and to a walk-in, 40 days and 400 days ago to
     * walk-ins, with a bath sold today in another category; the report opened on cat food.
     */
    private Activity report(String phone) {
        // The password is "secret" plus the phone's characters from index 7 on, which are the last
        // four digits of an 11-digit number.
        Activity signIn = signIn(backend, phone, "secret" + phone.substring(7), "旧版分类报表店");
        // signIn leaves the shop id as a string in CustomApp.shopId, and every seeded row uses it
        // parsed.
        int shopId = Integer.parseInt(CustomApp.shopId);
        int catFood = category(shopId, "猫粮"), care = category(shopId, "洗护");
        int food = product(shopId, "冻干猫粮", catFood), bath = product(shopId, "猫咪洗澡", care);
        // The member id is the key the store assigns on insert; the walk-in orders below use 0
        // instead.
        int member = Json.integer(backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", "王小花", "sex", 2)), "member_id");
        sold(shopId, member, now, food, 2, 88.0);
        sold(shopId, 0, now, food, 1, 88.0);
        sold(shopId, 0, now, bath, 1, 60.0);
        // Forty days back always falls before the current month, so this order shows only in the
        // total tab and in the 60-day custom range.
        sold(shopId, 0, now - 40 * DAY, food, 3, 80.0);
        // Four hundred days back lies outside the 60-day custom range, so only the total tab lists
        // it.
        sold(shopId, 0, now - 400 * DAY, food, 1, 75.0);
        // The category id travels as a string in the extra named member_id, and the title travels
        // under categoryName.
        Intent intent = new Intent(signIn, ReportFromProductActivity.class)
                .putExtra("member_id", String.valueOf(catFood)).putExtra("categoryName", "猫粮");
        return launch(intent);
    }

    private int category(int shopId, String name) {
        return Json.integer(backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId,
                "name", name)), "category_id");
    }

    private int product(int shopId, String name, int categoryId) {
        return Json.integer(backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId,
                "name", name, "is_server", 0, "category_id", categoryId)), "product_id");
    }

    private void sold(int shopId, int member, long time, int productId, int num, double price) {
        backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId, "member_id", member,
                "cart_type", 0, "out_id", 0, "total_price", num * price, "order_time", time,
                "products", Json.arr(List.of(Json.obj("product_id", productId, "num", num, "single_price", price)))));
    }

    private static String day(long secondsAgo) {
        // Formats in the default locale and time zone, giving the two-digit month and day of the
        // moment secondsAgo before the current clock reading, as the rows print it.
        return new SimpleDateFormat("MM-dd").format(new Date((System.currentTimeMillis() / 1000 - secondsAgo) * 1000));
    }

    /** The list of the tab's fragment. */
    private static ListView list(Activity a, Class<? extends Fragment> tab, int id) {
        // Scans the activity's attached fragments and returns the first one of the tab's class
        // that has a view; a tab not yet created fails with AssertionError rather than returning
        // null.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    @Test
    public void theMonthTabListsThisMonthsSalesAndTheTotalTabAddsEarlierOnes() {
        Activity report = report("13600003811");
        assertEquals("猫粮", ((android.widget.TextView) view(report, R.id.tv_reportFormProduct_title)).getText().toString());
        ListView month = list(report, com.calritia.snailshop.fargment.ProductMonthFragment.class, R.id.lv_reportFormProduct);
        idleUntil(() -> month.getAdapter() != null, "this month's sales");
        // listTexts gives three texts per row: buyer, takings and day. A walk-in with member 0
        // shows as "- -", and the bath order is absent because it belongs to another category.
        assertEquals(List.of("王小花", "¥176.0", day(0), "- -", "¥88.0", day(0)), listTexts(month));

        // Switching tabs attaches ProductTotalFragment, which list() then finds among the
        // fragments.
        click(report, R.id.tv_reportFormProduct_total);
        ListView total = list(report, com.calritia.snailshop.fargment.ProductTotalFragment.class, R.id.lv_reportFormProduct);
        idleUntil(() -> total.getAdapter() != null, "all the sales");
        // The total tab adds the 40-day order, 3 × 80.0 = 240.0, and the 400-day order, 1 × 75.0.
        assertEquals(List.of("王小花", "¥176.0", day(0), "- -", "¥88.0", day(0), "- -", "¥240.0", day(40 * DAY),
                "- -", "¥75.0", day(400 * DAY)), listTexts(total));
    }

    @Test
    public void theCustomTabListsTheSalesFromAChosenDay() {
        Activity report = report("13600003813");
        click(report, R.id.tv_reportFormProduct_custom);
        ListView custom = list(report, com.calritia.snailshop.fargment.ProductCustomFragment.class, R.id.lv_reportFormProduct_custom);
        // Before a start day is picked, the custom list has no adapter.
        assertEquals(null, custom.getAdapter());

        // the start day: 60 days ago, picked in the calendar
        click(report, R.id.tv_reportFormProduct_chooseData);
        android.app.Dialog calendar = latestDialog();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -60);
        DatePicker picker = find(calendar.getWindow().getDecorView(), DatePicker.class);
        // Calendar.MONTH is zero-based, which is the form DatePicker.updateDate takes.
        picker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        clickText(calendar.getWindow().getDecorView(), "确定");
        // The chosen day is echoed on the button in yyyy年MM月dd日 form and is compared against the
        // same Calendar.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(start.getTime()),
                ((android.widget.TextView) view(report, R.id.tv_reportFormProduct_chooseData)).getText().toString());

        idleUntil(() -> custom.getAdapter() != null, "the sales from the chosen day");
        // From 60 days ago, the range keeps both of today's orders and the 40-day one but drops
        // the 400-day order.
        assertEquals(List.of("王小花", "¥176.0", day(0), "- -", "¥88.0", day(0), "- -", "¥240.0", day(40 * DAY)),
                listTexts(custom));
    }

    /** The older product report's total tab (its category rows open this report), where decimals take a comma. */
    @Test
    public void theProductReportsSharesAreDrawnWhereDecimalsTakeAComma() {
        FragmentActivity report = (FragmentActivity) report("13600003815");
        Locale locale = Locale.getDefault();
        // The German default writes decimals with a comma. It is set before the fragment is built
        // so that the fragment's formatting runs under it, and finally restores the previous
        // default for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            TheTotalFragment total = new TheTotalFragment();
            report.getSupportFragmentManager().beginTransaction().add(android.R.id.content, total).commitNow();
            ListView rows = total.getView().findViewById(R.id.lv_fragment_thisTotal);
            idleUntil(() -> rows.getAdapter() != null, "the categories' takings");
            // The chart is read from the fragment's private field by reflection.
            PieChart chart = ReflectionHelpers.getField(total, "chart_thisTotal");
            // cat food 579 of 639, the bath 60
            assertEquals(90.6f, chart.getData().getDataSet().getEntryForIndex(0).getY(), 0.001f);
            assertEquals(9.4f, chart.getData().getDataSet().getEntryForIndex(1).getY(), 0.001f);
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** The older product report's month tab, left before its figures come. */
    @Test
    public void aProductReportTabLeftBeforeItsFiguresComeIsLeftAlone() {
        FragmentActivity report = (FragmentActivity) report("13600003817");
        // Calls recorded before this point are skipped, so only a request made by the new fragment
        // counts.
        int before = backend.calls().size();
        ThisMonthFragment month = new ThisMonthFragment();
        report.getSupportFragmentManager().beginTransaction().add(android.R.id.content, month).commitNow();
        // The fragment is removed right after it is added, before its reportProduct request can be
        // answered.
        report.getSupportFragmentManager().beginTransaction().remove(month).commitNow();
        ThreadPoolExecutor requests = (ThreadPoolExecutor) StatisticsHttp.client.getThreadPool();
        // Waits until the GET is recorded and the statistics client's pool has no running task, so
        // the response callback has finished.
        idleUntil(() -> backend.calls().stream().skip(before).anyMatch("GET v2/Statistics/reportProduct"::equals)
                && requests.getActiveCount() == 0, "the month's figures");
        // Runs the main looper once more, so any work the callback posted to it has run before the
        // check.
        idle();
        // the answer, come to a tab no longer shown, is dropped
        assertNull(((ListView) ReflectionHelpers.getField(month, "lv_fragment_thisMonth")).getAdapter());
    }

    private static <V extends View> V find(View root, Class<V> type) {
        // Searches depth first: the root itself counts, then each child in order. Returns the
        // first match, or null when the tree holds none.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
