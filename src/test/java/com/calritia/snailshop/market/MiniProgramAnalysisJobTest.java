/*
 * Seeds a mall shop, two products, four orders of different statuses and ages, and six product or
 * shop visits. It then opens the mini program's management home, follows the shop card into the
 * analysis screen, and checks the trade, goods and visitor tabs. page() finds a tab's content by
 * searching the child fragments of each top-level fragment. It returns null until that fragment
 * has a view, so callers poll on it. The other helpers only write rows into the mall_orders,
 * mall_visits and products tables for the signed-in shop.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.snail.shop.mvp.ui.fragment.WeChatMallAnalysisBusinessFragment;
import com.snail.shop.mvp.ui.fragment.WeChatMallAnalysisProductFragment;
import com.snail.shop.mvp.ui.fragment.WeChatMallAnalysisVisitorFragment;
import com.snail.shop.mvvm.ui.activity.SmallProgramAnalysisAct;
import com.snail.shop.mvvm.ui.activity.SmallProgramManagerAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * The mini program's analysis «小程序统计分析页», opened from the management home's shop card:
 * its trade of the last seven days and of all time, its goods, and its visitors.
 */
@RunWith(StartRunner.class)
public class MiniProgramAnalysisJobTest {
    /**
     * Fake backend, created anew in setUp.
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
     * Each order holds one product line. price is used for both price and actual_price. The
     * buyer's phone is "1396666000" plus the buyer number, so buyer 1 gets "13966660001".
     */
    private void order(int buyer, int status, double price, long time, JsonObject product, int number) {
        backend.store().table("mall_orders").insert("order_id", Json.obj("shop_id", shopId(), "member_id", buyer,
                "member", Json.obj("name", "买家" + buyer, "phone", "1396666000" + buyer), "status", status,
                "pay_way", 14, "delivery_kind", 1, "order_time", time, "created", time, "price", price,
                "actual_price", price, "products", Json.arr(List.of(Json.obj("product_id", Json.integer(product, "product_id"),
                        "name", Json.str(product, "name"), "actual_price", price, "order_number", number)))));
    }

    private void visit(String visitor, JsonObject product, long time) {
        // A null product stores product_id 0, meaning a visit that is not tied to any product.
        backend.store().table("mall_visits").insert("id", Json.obj("shop_id", shopId(), "visitor", visitor,
                "product_id", product == null ? 0 : Json.integer(product, "product_id"), "created", time));
    }

    private JsonObject product(String name) {
        return backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId(), "name", name,
                "out_price", 25, "stocks", 10, "is_server", 0, "mall_status", 1));
    }

    /**
     * Fragments whose view is null are passed over, so a tab that has not been created yet yields
     * null rather than an empty view.
     */
    private static <F extends Fragment> View page(Activity a, Class<F> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c) && c.getView() != null) return c.getView();
            }
        }
        return null;
    }

    /**
     * Reads text inside one fragment's view, unlike the statically imported helper that takes an
     * Activity.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void theMallsTradeGoodsAndVisitorsAreShown() {
        Activity signIn = signIn(backend, "15200800021", "secret0021", "小程序统计店");
        backend.store().table("mall_shops").insert("id", Json.obj("shop_id", shopId(), "desc", "猫咪用品", "status", 1));
        JsonObject cans = product("猫罐头");
        JsonObject sand = product("猫砂");
        long now = backend.now(), day = 86400;
        // Within the last seven days, buyers 1, 2 and 3 order with statuses 4, 2 and 1. The
        // 40-day-old order counts only for all time.
        order(1, 4, 100, now - day, cans, 4);
        order(2, 2, 50, now - 2 * day, sand, 1);
        order(3, 1, 30, now - 3 * day, sand, 1);
        order(4, 4, 200, now - 40 * day, sand, 8);
        // Four people visit the shop without opening a product.
        for (String v : List.of("甲", "乙", "丙", "丁")) visit(v, null, now - day);
        visit("戊", sand, now - day);
        // 甲 visits again, so there are still five distinct visitors while 猫砂 gets two views.
        visit("甲", sand, now - day);

        // the home's shop card opens the analysis
        Activity home = launch(new Intent(signIn, SmallProgramManagerAct.class));
        idleUntil(() -> "猫咪用品".equals(((TextView) view(home, R.id.tv_sp_manager_home_shop_desc)).getText().toString()),
                "the mall's home");
        click(home, R.id.cl_sp_manager_home_shop_info);
        Activity analysis = follow(home);
        // The activity reached from the shop card must be the analysis screen.
        assertEquals(SmallProgramAnalysisAct.class, analysis.getClass());

        // trade: the last seven days at first
        idleFramesUntil(() -> page(analysis, WeChatMallAnalysisBusinessFragment.class) != null
                && text(page(analysis, WeChatMallAnalysisBusinessFragment.class), R.id.tv_deal_order_count).equals("2单"), "the week's trade");
        // The week's expected figures fit these sums. Sales are 100 + 50 = 150 from the two orders
        // counted as dealt. 150 / 3 week orders = 50 per order. Conversions are 3 buyers / 5
        // visitors = 60%, 2 paid / 3 buyers = 66.67%, and 2 / 5 = 40%.
        View trade = page(analysis, WeChatMallAnalysisBusinessFragment.class);
        assertEquals("¥ 150.00元", text(trade, R.id.tv_actual_sale));
        assertEquals("¥ 50.00元/单", text(trade, R.id.tv_customer_price));
        assertEquals("60.00%", text(trade, R.id.tv_order_conversion_rate));
        assertEquals("66.67%", text(trade, R.id.tv_pay_conversion_rate));
        assertEquals("40.00%", text(trade, R.id.tv_store_wide_conversion_rate));
        // all time
        trade.findViewById(R.id.rb_total).performClick();
        // All time adds the 200 order, giving 350 over 3 dealt orders. The expected 87.50 per
        // order equals 350 / 4 orders.
        idleUntil(() -> text(trade, R.id.tv_deal_order_count).equals("3单"), "all time's trade");
        assertEquals("¥ 350.00元", text(trade, R.id.tv_actual_sale));
        assertEquals("¥ 87.50元/单", text(trade, R.id.tv_customer_price));

        // goods: sold and viewed, the best seller first
        TabLayout tabs = view(analysis, R.id.tbl_wx_mall_analysis);
        // Tab index 1 holds the goods analysis.
        tabs.getTabAt(1).select();
        idleFramesUntil(() -> page(analysis, WeChatMallAnalysisProductFragment.class) != null
                && text(page(analysis, WeChatMallAnalysisProductFragment.class), R.id.tv_sale_count).equals("5件"), "the week's goods");
        View goods = page(analysis, WeChatMallAnalysisProductFragment.class);
        // the ranking below the chart, laid out on a screen of its own
        androidx.recyclerview.widget.RecyclerView ranking = goods.findViewById(R.id.rv_wx_mall_analysis_product_sort);
        // In the sales ranking, 猫罐头 with 4 units must come before 猫砂 with 1.
        idleUntil(() -> rowTexts(ranking).contains("累计销售：4件"), "the sales ranking");
        List<String> rows = rowTexts(ranking);
        assertTrue(rows.toString(), rows.indexOf("猫罐头") < rows.indexOf("猫砂") && rows.contains("累计销售：1件"));
        // Switching the ranking to views puts 猫砂 at two views.
        goods.findViewById(R.id.rb_wx_mall_analysis_product_look_sort).performClick();
        idleUntil(() -> rowTexts(ranking).contains("浏览次数：2次"), "the views ranking");
        rows = rowTexts(ranking);
        assertEquals(rows.toString(), List.of("猫砂", "浏览次数：2次"), rows.subList(rows.indexOf("猫砂"), rows.indexOf("猫砂") + 2));
        // 猫罐头 was never viewed, so it must be missing from the views ranking.
        assertFalse(rows.toString(), rows.contains("猫罐头"));

        // visitors: five people, three ordered, two paid
        tabs.getTabAt(2).select();
        idleFramesUntil(() -> page(analysis, WeChatMallAnalysisVisitorFragment.class) != null
                && text(page(analysis, WeChatMallAnalysisVisitorFragment.class), R.id.tv_visitor_count).equals("5人"), "the week's visitors");
        View visitors = page(analysis, WeChatMallAnalysisVisitorFragment.class);
        assertEquals("3人", text(visitors, R.id.tv_order_person_count));
        assertEquals("2人", text(visitors, R.id.tv_pay_person_count));
        // backend.calls() lists the requests the app made. The visitor figures must come from the
        // visitor endpoint.
        assertTrue(backend.calls().toString(), backend.calls().contains("GET v2/mall/analysis/visitor"));
    }
}
