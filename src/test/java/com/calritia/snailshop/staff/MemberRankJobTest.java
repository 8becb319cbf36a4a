/*
 * Checks the monthly member and product rankings and the product analysis screen against orders
 * seeded in the fake backend. Helpers insert members, products and cash orders: member spending is
 * read from total_price, while product sales come from each order's products array. A ranking is
 * opened with an intent carrying the month and the item it was opened for; that item's own row
 * leads nowhere, while other rows open their analysis. One test moves the backend clock back, so
 * tearDown resets it before the app stops.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.MemberAnalysisActivity;
import com.calritia.snailshop.view.activity.MemberRankActivity;
import com.calritia.snailshop.view.activity.ProductAnalysisActivity;
import com.calritia.snailshop.view.activity.ProductRankActivity;
import com.calritia.snailshop.bean.ProductAnalysisBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.YearMonth;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Reports: the month's rankings «会员消费排行» / «商品销量排行», opened from a member's / product's analysis. */
@RunWith(StartRunner.class)
public class MemberRankJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        // Puts the backend clock back to wall time in epoch seconds; this runs after every test
        // and is harmless when the clock was never moved.
        backend.setClock(() -> System.currentTimeMillis() / 1000);
        stopApp();
    }

    /**
     * Inserts a member and returns the id the store assigned under member_id; a null level is
     * allowed and shows as 无会员卡 in the ranking.
     */
    private int member(int shopId, String name, int sex, String level) {
        return Json.integer(backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", name, "sex", sex, "level_name", level)), "member_id");
    }

    /**
     * Inserts a cash order with no product lines, so it counts only toward a member's spending;
     * time is in epoch seconds.
     */
    private void spent(int shopId, int memberId, double price, long time) {
        backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId, "member_id", memberId,
                "cart_type", 0, "out_id", 0, "total_price", price, "order_time", time));
    }

    @Test
    public void membersAreRankedByTheMonthsSpending() {
        Activity signIn = StartSupport.signIn(backend, "13740007504", "secret7504", "排行店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        long now = System.currentTimeMillis() / 1000;
        int wang = member(shopId, "王女士", 2, "金卡");
        int li = member(shopId, "李先生", 1, null);
        int zhao = member(shopId, "赵先生", 1, "银卡");
        spent(shopId, wang, 100, now);
        spent(shopId, wang, 200, now);
        spent(shopId, li, 500, now);
        // Sixty-two days back is always in an earlier calendar month, so 赵先生's 900 must be left
        // out even though it is larger than anyone else's spending.
        spent(shopId, zhao, 900, now - 62L * 24 * 3600);
        // Member id 0 ties this 1000 to no member, so no row is expected for it.
        spent(shopId, 0, 1000, now);

        // as 王女士's analysis opens it for this month
        Intent intent = new Intent(signIn, MemberRankActivity.class).putExtra("month", YearMonth.now().toString())
                .putExtra("member_id", wang);
        Activity rank = launch(intent);
        assertEquals("会员消费排行", ((TextView) view(rank, R.id.title_name)).getText().toString());
        RecyclerView list = view(rank, R.id.rv_member_rank_list);
        idleFramesUntil(() -> listTexts(list).contains("王女士"), "the ranking");
        List<String> shown = listTexts(list);
        // 李先生's 500 outranks 王女士's 100 + 200 = 300, which shows as a single summed 300.00元.
        assertTrue(shown.toString(), shown.indexOf("李先生") < shown.indexOf("王女士"));
        assertTrue(shown.containsAll(List.of("500.00元", "300.00元", "金卡", "无会员卡")));
        assertFalse("another month's spending is left out", shown.contains("赵先生"));
        // The row of the member the ranking was opened for has no arrow.
        assertEquals(View.GONE, listRow(list, "王女士").findViewById(R.id.iv_item_mr_arrow).getVisibility());

        // her own row leads nowhere; another member's leads to his analysis
        while (nextStarted(rank) != null) {
            // screens started before this one
        }
        listRow(list, "王女士").performClick();
        idle();
        // The loop above emptied the queue of earlier screens, so null here means the click on her
        // own row started nothing.
        assertNull(nextStarted(rank));
        listRow(list, "李先生").performClick();
        idle();
        Intent toAnalysis = nextIntent(rank);
        assertEquals(MemberAnalysisActivity.class.getName(), toAnalysis.getComponent().getClassName());
        // The tapped member's id travels as member_id.
        assertEquals(li, toAnalysis.getIntExtra("member_id", 0));
    }

    private int product(int shopId, String name, int isServer) {
        return Json.integer(backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId,
                "name", name, "is_server", isServer)), "product_id");
    }

    /**
     * lines is read in groups of four: product id, name, quantity and unit price. A trailing
     * partial group would index past the end. The order has member 0 and total 0, so only its
     * product lines matter.
     */
    private void sold(int shopId, long time, Object... lines) {
        java.util.List<com.google.gson.JsonObject> products = new java.util.ArrayList<>();
        for (int i = 0; i < lines.length; i += 4) {
            products.add(Json.obj("product_id", lines[i], "name", lines[i + 1], "num", lines[i + 2], "single_price", lines[i + 3]));
        }
        backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId, "member_id", 0,
                "cart_type", 0, "out_id", 0, "total_price", 0, "order_time", time, "products", Json.arr(products)));
    }

    @Test
    public void goodsAreRankedByTheMonthsSales() {
        Activity signIn = StartSupport.signIn(backend, "13740007505", "secret7505", "排行店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        long now = System.currentTimeMillis() / 1000;
        int food = product(shopId, "冻干猫粮", 0);
        int bath = product(shopId, "猫咪洗澡", 1);
        int toy = product(shopId, "逗猫棒", 0);
        // This month the food sells 2 + 1 = 3 and the bath sells 1 + 4 = 5, so the bath ranks
        // above the food, shown as 5次 for a service and 3件 for goods.
        sold(shopId, now, food, "冻干猫粮", 2, 88.0, bath, "猫咪洗澡", 1, 60.0);
        sold(shopId, now, food, "冻干猫粮", 1, 88.0, bath, "猫咪洗澡", 4, 60.0);
        // The toy's 30 units are 62 days old and must not appear at all.
        sold(shopId, now - 62L * 24 * 3600, toy, "逗猫棒", 30, 9.9);

        // as the cat food's analysis opens it for this month
        ProductAnalysisBean.MonthSalesBean month = new ProductAnalysisBean.MonthSalesBean();
        month.setProduct_id(food);
        month.setMonth(YearMonth.now().toString());
        // The month travels as a parcelable bean holding both the product id and the month string.
        Activity rank = launch(new Intent(signIn, ProductRankActivity.class).putExtra("month", month));
        assertEquals("商品销量排行", ((TextView) view(rank, R.id.title_name)).getText().toString());
        RecyclerView list = view(rank, R.id.rv_product_rank_list);
        idleFramesUntil(() -> listTexts(list).contains("冻干猫粮"), "the ranking");
        List<String> shown = listTexts(list);
        assertTrue(shown.toString(), shown.indexOf("猫咪洗澡") < shown.indexOf("冻干猫粮"));
        assertTrue(shown.containsAll(List.of("5次", "服务类", "3件", "商品类")));
        assertFalse("another month's sales are left out", shown.contains("逗猫棒"));
        assertEquals(View.GONE, listRow(list, "冻干猫粮").findViewById(R.id.iv_item_pr_arrow).getVisibility());

        while (nextStarted(rank) != null) {
            // screens started before this one
        }
        listRow(list, "冻干猫粮").performClick();
        idle();
        assertNull(nextStarted(rank));
        listRow(list, "猫咪洗澡").performClick();
        idle();
        Intent toAnalysis = nextIntent(rank);
        assertEquals(ProductAnalysisActivity.class.getName(), toAnalysis.getComponent().getClassName());
        assertEquals(bath, toAnalysis.getIntExtra("product_id", 0));
        // The product's is_server value of 1 reaches the analysis as a true boolean extra.
        assertTrue(toAnalysis.getBooleanExtra("is_server", false));
    }

    @Test
    public void aProductsAnalysisIsComputedFromItsOrdersAndOpensItsRanking() {
        Activity signIn = StartSupport.signIn(backend, "13740007506", "secret7506", "商品分析店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // the backend's clock more than a year behind the device's: its months follow its own clock
        long now = System.currentTimeMillis() / 1000 - 400L * 24 * 3600;
        // The backend now computes days and months from this shifted time, while the device keeps
        // its own clock.
        backend.setClock(() -> now);
        int food = Json.integer(backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId,
                "name", "冻干猫粮", "is_server", 0, "stocks", 20, "created", now - 10L * 24 * 3600)), "product_id");
        int toy = product(shopId, "逗猫棒", 0);
        int wang = member(shopId, "王女士", 2, "金卡");
        int li = member(shopId, "李先生", 1, null);
        // Each row is {member id, quantity, days back}: 王女士 buys 2 then 1, 李先生 buys 1 and a
        // walk-in buys 1, all now, and 李先生 buys 4 more 62 days earlier. All-time totals are 9
        // units and 9 × 88.00 = 792.00, from 2 distinct members.
        for (Object[] o : new Object[][]{{wang, 2, 0}, {wang, 1, 0}, {li, 1, 0}, {0, 1, 0}, {li, 4, 62}}) {
            backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId, "member_id", o[0],
                    "total_price", 0, "order_time", now - (int) o[2] * 24L * 3600, "products", Json.arr(List.of(
                            Json.obj("product_id", food, "name", "冻干猫粮", "num", o[1], "single_price", 88.0)))));
        }
        // Nine toys this month beat the food's 5, which is why the food's rank below is 2.
        sold(shopId, now, toy, "逗猫棒", 9, 9.9);

        com.calritia.snailshop.utils.ActivityJump.pushJump(signIn, "product_analysis", food, null, false);
        Activity analysis = launch(nextIntent(signIn));
        assertTrue(analysis instanceof ProductAnalysisActivity);
        idleUntil(() -> "冻干猫粮".equals(((TextView) view(analysis, R.id.tv_pa_name)).getText().toString()), "the analysis");
        // The product was created 10 days before the backend's clock, and the screen shows 上架10天
        // from that.
        assertEquals("上架10天", ((TextView) view(analysis, R.id.tv_pa_up_day)).getText().toString());
        assertEquals("9", ((TextView) view(analysis, R.id.tv_pa_total_sales)).getText().toString());
        assertEquals("2", ((TextView) view(analysis, R.id.tv_pa_customer_purchase)).getText().toString());
        assertEquals("20", ((TextView) view(analysis, R.id.tv_pa_stock)).getText().toString());
        assertEquals("792.00", ((TextView) view(analysis, R.id.tv_pa_total_price)).getText().toString());
        // this month: 2 members bought 4, one walk-in bought 1; 王女士 came back; the toy sold more
        assertEquals("2位顾客共计购买了5件本商品", ((TextView) view(analysis, R.id.tv_pa_sales_trends_num)).getText().toString());
        assertEquals("销量排名：2", ((TextView) view(analysis, R.id.tv_pa_sales_trends_rank)).getText().toString());
        assertEquals("3人", ((TextView) view(analysis, R.id.tv_pa_customer_type_count)).getText().toString());
        // 王女士 bought twice among the 2 members, so the repurchase rate is 1 of 2, or 50.00%.
        assertEquals("50.00%", ((TextView) view(analysis, R.id.tv_pa_repurchase_rate)).getText().toString());
        // left at the end of last month: today's 20 and the 5 sold this month
        assertEquals("25", ((TextView) view(analysis, R.id.tv_pa_sales_ratio_stock)).getText().toString());

        // 销量排行 opens the month's ranking of this product
        click(analysis, R.id.ll_pa_sales_trends_rank);
        Intent toRank = nextIntent(analysis);
        assertEquals(ProductRankActivity.class.getName(), toRank.getComponent().getClassName());
        ProductAnalysisBean.MonthSalesBean month = toRank.getParcelableExtra("month");
        // The month is taken from the backend's clock in the device's time zone; with the 400-day
        // shift, it can never be the device's current month.
        assertEquals(YearMonth.from(java.time.Instant.ofEpochSecond(now).atZone(java.time.ZoneId.systemDefault())).toString(),
                month.getMonth());
        assertEquals(food, month.getProduct_id());
    }

    @Test
    public void aProductsFourthBuyerIsRankedFourth() {
        Activity signIn = StartSupport.signIn(backend, "13740007507", "secret7507", "排名店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int egg = product(shopId, "鹌鹑蛋黄", 0);
        String[] buyers = {"赵甲", "钱乙", "孙丙", "李丁"};
        // Buyer i buys 4 − i units, so 赵甲 buys 4 and 李丁 buys 1; every order is stamped with
        // backend.now().
        for (int i = 0; i < buyers.length; i++) {
            backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId,
                    "member_id", member(shopId, buyers[i], 1, null), "total_price", 0, "order_time", backend.now(),
                    "products", Json.arr(List.of(Json.obj("product_id", egg, "name", "鹌鹑蛋黄", "num", 4 - i, "single_price", 5.0)))));
        }

        com.calritia.snailshop.utils.ActivityJump.pushJump(signIn, "product_analysis", egg, null, false);
        Activity analysis = launch(nextIntent(signIn));
        RecyclerView ranks = view(analysis, R.id.rv_pa_customer_type_rank);
        idleUntil(() -> listTexts(ranks).contains("李丁"), "the buyers' ranking");
        // 李丁 bought the fewest, so he ranks fourth among the four buyers.
        assertEquals("4", ((TextView) listRow(ranks, "李丁").findViewById(R.id.tv_item_pvr_rank)).getText().toString());
    }
}
