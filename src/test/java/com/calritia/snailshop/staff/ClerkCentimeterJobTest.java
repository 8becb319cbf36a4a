/*
 * Follows a clerk's commission from the monthly wages report to the commission screen's sales tab,
 * then to one category's detail list. The test seeds a second account as a clerk of the signed-in
 * shop, two categories and three commission rows dated now. It then checks the totals, the
 * per-category sums and their order, and that the detail screen lists only that category's orders.
 * shown and salesTab find views inside fragments because these screens are built from tabs. earned
 * writes one commission row to the backend's store.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.ClerkCentimeterActivity;
import com.calritia.snailshop.view.activity.ClerkCentimeterDetailActivity;
import com.calritia.snailshop.view.fragment.ClerkCentimeterFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Shops;

/** A clerk's commissions «提成»: from the month's wages, the clerk's sales by category, then one category's orders by day. */
@RunWith(StartRunner.class)
public class ClerkCentimeterJobTest {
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

    /** The list of the tab on show that holds the view. */
    private static <V extends android.view.View> V shown(Activity a, int id) {
        // Walks the activity's support fragments in manager order and skips hidden ones and any
        // without a view. It returns the first match, so an id that several tabs share resolves to
        // the visible tab. When nothing matches, it fails the test with the id's resource name.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null && f.getView().findViewById(id) != null) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("nothing on show holds " + a.getResources().getResourceEntryName(id));
    }

    /** The sales tab's fragment. */
    private static Fragment salesTab(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            // The sales tab is the ClerkCentimeterFragment whose arguments carry type 1;
            // requireArguments throws if a fragment of that class has no arguments.
            if (f instanceof ClerkCentimeterFragment && f.requireArguments().getInt("type") == 1) return f;
        }
        throw new AssertionError("no sales tab");
    }

    private void earned(int shopId, int clerk, int category, int order, String product, int number, double price,
                        double profit, double commission, long time) {
        // Stores one commission row of kind 1 for a clerk, category and order. number is stored as
        // text, actual_price is the row's sales amount, amount is its commission, and created is
        // in seconds.
        backend.store().table("staff_commissions").insert("id", Json.obj("shop_id", shopId, "user_id", clerk, "kind", 1,
                "category_id", category, "order_id", order, "name", product, "number", String.valueOf(number),
                "actual_price", price, "gross_profit", profit, "amount", commission, "created", time));
    }

    @Test
    public void aClerksSalesByCategoryLeadToTheCategorysOrders() {
        Activity signIn = StartSupport.signIn(backend, "18600007005", "secret7005", "提成店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // The shop's store id comes from its user_shops row and is needed to join the clerk to the
        // same shop.
        int storeId = Json.integer(backend.store().table("user_shops").first(m -> Json.integer(m, "shop_id") == shopId), "store_id");
        // The clerk signs up under another shop name and then joins this shop with the CLERK role.
        int clerk = backend.accounts().create("18600007006", "secret7006", "别家店").userId();
        JsonObject m = backend.shops().join(clerk, shopId, storeId, Shops.CLERK, "");
        // This real name is what the wages row and listRow below are matched on.
        m.addProperty("truename", "周美容");
        int care = Json.integer(backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId, "name", "洗护")), "category_id");
        int food = Json.integer(backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId, "name", "猫粮")), "category_id");
        // Seconds, to match the created field; all three rows are dated now, so they count for
        // this month and for today.
        long now = System.currentTimeMillis() / 1000;
        // Expected sums below: commission 6 + 20 + 4.4 = 30.40 and sales 60 + 200 + 88 = 348.00.
        // For 洗护 alone, sales are 60 + 200 = 260.00 and commission 6 + 20 = 26.00, so actual_price
        // is summed as given and not multiplied by number.
        earned(shopId, clerk, care, 501, "猫咪洗澡", 1, 60, 40, 6, now);
        earned(shopId, clerk, care, 502, "狗狗美容", 2, 200, 120, 20, now);
        earned(shopId, clerk, food, 503, "冻干猫粮", 1, 88, 30, 4.4, now);

        // the month's wages, the clerk's row
        ActivityJump.pushJump(signIn, "salary_notice", 0, null, false);
        Activity salary = launch(nextIntent(signIn));
        view(salary, R.id.rb_salary_month).performClick();
        idle();
        // The report sits in a tab, so its list is looked up again through shown on each poll.
        idleUntil(() -> listTexts(shown(salary, R.id.rv_report_clerk)).contains("周美容"), "this month's wages");
        listRow(shown(salary, R.id.rv_report_clerk), "周美容").performClick();
        idle();
        Intent toCommissions = nextIntent(salary);
        assertEquals(ClerkCentimeterActivity.class.getName(), toCommissions.getComponent().getClassName());
        assertEquals(clerk, toCommissions.getIntExtra("user_id", 0));

        // the sales tab: the totals, and the categories, the most earned first
        Activity commissions = launch(toCommissions);
        // Picked by its type argument, whether or not it is the tab on show.
        android.view.View sales = salesTab(commissions).getView();
        RecyclerView categories = sales.findViewById(R.id.rv_fragment_cc);
        idleUntil(() -> listTexts(categories).contains("洗护"), "the clerk's categories");
        assertEquals("提成总额(元)\n30.40", ((TextView) sales.findViewById(R.id.tv_fragment_cc_total_commission)).getText().toString());
        assertEquals("销售总额(元)\n348.00", ((TextView) sales.findViewById(R.id.tv_fragment_cc_total_sale)).getText().toString());
        List<String> rows = listTexts(categories);
        assertTrue(rows.toString(), rows.containsAll(List.of("洗护", "销售 ¥260.00", "¥26.00", "猫粮", "销售 ¥88.00", "¥4.40")));
        // 洗护 earns 26.00 against 4.40 for 猫粮, so its row must come first.
        assertTrue(rows.toString(), rows.indexOf("洗护") < rows.indexOf("猫粮"));

        // the care category's orders, under today
        listRow(categories, "洗护").performClick();
        idle();
        Intent toDetail = nextIntent(commissions);
        assertEquals(ClerkCentimeterDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        Activity detail = launch(toDetail);
        RecyclerView orders = view(detail, R.id.rv_ccd_list);
        // The wait keys on the second order's label: the product name with its number 2 appended
        // after "x".
        idleUntil(() -> listTexts(orders).contains("狗狗美容x2"), "the category's orders");
        assertEquals("洗护", ((TextView) view(detail, R.id.title_name)).getText().toString());
        List<String> shown = listTexts(orders);
        assertTrue(shown.toString(), shown.containsAll(List.of("销售：260.00元", "提成：26.00元", "猫咪洗澡x1", "狗狗美容x2")));
        // 冻干猫粮 was earned under 猫粮, so it must not appear under 洗护.
        assertTrue(shown.toString(), !shown.contains("冻干猫粮x1"));
    }
}
