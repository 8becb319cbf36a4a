/*
 * Tests of the report screen's goods side. Helpers seed categories, products and cash orders for
 * products, and each test compares what the screen shows with sums of those orders. The tests
 * cover: today's goods and services totals with their shares, and the total tab; category rows
 * leading to goods and buyer rankings; tag and brand shares; an empty custom range; and number
 * formatting under a German locale. The locale test restores the default in a finally block so
 * later tests keep their own.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.ReportFormActivity;
import com.calritia.snailshop.activity.ReportFromProductNewActivity;
import com.calritia.snailshop.fragment.ReportFormProductRankingFragment;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.Locale;

import backend.BackendServer;
import backend.Json;

/**
 * Reports: the report screen «报表» opens on today's goods and services takings and their shares; the total tab
 * adds earlier ones. A category's row leads to its goods ranked «按商品销售» and its buyers «按会员消费».
 */
@RunWith(StartRunner.class)
public class ReportFormProductJobTest {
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
     * Inserts a new category on every call, even when the name repeats. Two products given "猫粮"
     * therefore land in two different categories, which is why one test below reads food's
     * category_id to share it.
     */
    private int product(int shopId, String name, int isServer, String category) {
        int categoryId = Json.integer(backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId,
                "name", category)), "category_id");
        return Json.integer(backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId,
                "name", name, "is_server", isServer, "category_id", categoryId)), "product_id");
    }

    /**
     * Inserts an order with no member and one product line; total_price is num × price, so 2 ×
     * 88.0 gives 176.0.
     */
    private void sold(int shopId, long time, int productId, int num, double price) {
        backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId, "member_id", 0,
                "cart_type", 0, "out_id", 0, "total_price", num * price, "order_time", time,
                "products", Json.arr(List.of(Json.obj("product_id", productId, "num", num, "single_price", price)))));
    }

    /**
     * Returns null while the view is absent, so it can be polled inside idleFramesUntil.
     */
    private static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    @Test
    public void theReportOpensOnTodaysGoodsAndServiceTakingsAndTheTotalTabAddsEarlierOnes() {
        Activity signIn = StartSupport.signIn(backend, "13740007705", "secret7705", "商品报表店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        long now = System.currentTimeMillis() / 1000;
        int food = product(shopId, "冻干猫粮", 0, "猫粮");
        int bath = product(shopId, "猫咪洗澡", 1, "洗护");
        sold(shopId, now, food, 2, 88.0);
        sold(shopId, now, bath, 1, 60.0);
        // Four baths 400 days ago, worth 240, for the total tab only.
        sold(shopId, now - 400L * 24 * 3600, bath, 4, 60.0);

        // as the home menu tile «报表» opens it: today's goods report
        Activity report = launch(new Intent(signIn, ReportFormActivity.class));
        idleFramesUntil(() -> "￥176.00".equals(text(report, R.id.tv_report_product_sum)), "today's goods report");
        assertEquals("￥60.00", text(report, R.id.tv_report_product_server_sum));
        // Shares of today's 236 total: 176 / 236 = 74.58% for goods and 60 / 236 = 25.42% for
        // services.
        assertEquals("1单 销售额占比74.58%", text(report, R.id.tv_report_product_proportion));
        assertEquals("1单 销售额占比25.42%", text(report, R.id.tv_report_product_server_proportion));

        choose(report, R.id.rb_reportForm_total);
        // On the total tab, services are 60 + 240 = 300 over 2 orders. 300 / 476 = 63.03%, while
        // the goods stay at 176.
        idleFramesUntil(() -> "￥300.00".equals(text(report, R.id.tv_report_product_server_sum)), "the total goods report");
        assertEquals("￥176.00", text(report, R.id.tv_report_product_sum));
        assertEquals("2单 销售额占比63.03%", text(report, R.id.tv_report_product_server_proportion));
    }

    /** The ranking list of the page by goods or by buyers. */
    private static RecyclerView ranking(Activity a, boolean byMember) {
        // Picks the ranking page whose is_group_by_member argument equals byMember, among pages
        // that have a view.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof ReportFormProductRankingFragment && f.getView() != null
                    && f.requireArguments().getBoolean("is_group_by_member") == byMember) {
                return f.getView().findViewById(R.id.rvSimple);
            }
        }
        // Fails at once rather than returning null, so callers never poll on it.
        throw new AssertionError("no ranking page");
    }

    /** A radio button's click checks it (it has no click listener of its own). */
    private static void choose(Activity a, int id) {
        view(a, id).performClick();
        idle();
    }

    @Test
    public void aCategoryOfTheReportRanksItsGoodsAndItsBuyers() {
        Activity signIn = StartSupport.signIn(backend, "18600007001", "secret7001", "分类报表店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        long now = System.currentTimeMillis() / 1000;
        int food = product(shopId, "冻干猫粮", 0, "猫粮");
        // Reading food's category lets the tin join the same category instead of the fresh one
        // product() would make.
        int catFood = Json.integer(backend.store().table("products").get(food), "category_id");
        JsonObject tin = backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId,
                "name", "鸡肉罐头", "is_server", 0, "category_id", catFood, "in_price", 6));
        int bath = product(shopId, "猫咪洗澡", 1, "洗护");
        int member = Json.integer(backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", "王小花", "sex", 2)), "member_id");
        sold(shopId, now, food, 1, 88.0);
        sold(shopId, now, Json.integer(tin, "product_id"), 10, 12.0);
        sold(shopId, now, bath, 1, 60.0);
        // Inserted directly because sold() always stores member 0; this order makes 王小花 a buyer of
        // the category.
        backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId, "member_id", member,
                "cart_type", 0, "out_id", 0, "total_price", 176.0, "order_time", now,
                "products", Json.arr(List.of(Json.obj("product_id", food, "num", 2, "single_price", 88.0)))));

        // today's takings by category, the highest first
        Activity report = launch(new Intent(signIn, ReportFormActivity.class));
        RecyclerView categories = view(report, R.id.rv_report_product);
        idleUntil(() -> listTexts(categories).contains("猫粮"), "the categories");
        // 猫粮 takes 88 + 120 + 176 = 384 over 3 orders, and 洗护 takes 60. Of 444, that gives 86.49%
        // and 13.51%, so the higher category comes first.
        assertEquals(List.of("猫粮", "￥384.00", "3单 销售额占比 86.49%", "洗护", "￥60.00", "1单 销售额占比 13.51%"),
                listTexts(categories));

        // the cat food row: its goods by takings
        listRow(categories, "猫粮").performClick();
        idle();
        Intent toGoods = nextIntent(report);
        assertEquals(ReportFromProductNewActivity.class.getName(), toGoods.getComponent().getClassName());
        Activity goods = launch(toGoods);
        assertEquals("猫粮", text(goods, R.id.tv_productName));
        RecyclerView byGoods = ranking(goods, false);
        idleUntil(() -> listTexts(byGoods).contains("冻干猫粮"), "the category's goods");
        // 冻干猫粮 sold 88 + 176 = 264 and the tin sold 10 × 12 = 120.
        assertEquals(List.of("冻干猫粮", "累计销售：264.00", "鸡肉罐头", "累计销售：120.00"), listTexts(byGoods));

        // its buyers: the walk-in customers and the member
        clickText(goods, "按会员消费");
        RecyclerView byBuyers = ranking(goods, true);
        idleUntil(() -> listTexts(byBuyers).contains("王小花"), "the category's buyers");
        // Orders without a member make up 散客, 88 + 120 = 208; 王小花's single order is 176.
        assertEquals(List.of("散客", "累计销售：208.00", "王小花", "累计销售：176.00"), listTexts(byBuyers));
    }

    @Test
    public void theTagAndBrandTabsShareOutTodaysTakings() {
        Activity signIn = StartSupport.signIn(backend, "13800009342", "secret9342", "标签报表店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        long now = System.currentTimeMillis() / 1000;
        int catFood = Json.integer(backend.store().table("product_tags").insert("tag_id", Json.obj("shop_id", shopId, "name", "猫粮")), "tag_id");
        int imported = Json.integer(backend.store().table("product_tags").insert("tag_id", Json.obj("shop_id", shopId, "name", "进口")), "tag_id");
        int kitchen = Json.integer(backend.store().table("brands").insert("id", Json.obj("name", "喵星厨房")), "id");
        int orijen = Json.integer(backend.store().table("brands").insert("id", Json.obj("name", "渴望")), "id");
        int food = product(shopId, "冻干猫粮", 0, "猫粮");
        // Food carries both tags and the kitchen brand; the tin carries only the 猫粮 tag and the
        // other brand.
        backend.store().table("products").get(food).add("tag_ids", Json.arr(List.of(catFood, imported)));
        backend.store().table("products").get(food).addProperty("brand_id", kitchen);
        int tin = product(shopId, "鸡肉罐头", 0, "猫粮");
        backend.store().table("products").get(tin).add("tag_ids", Json.arr(List.of(catFood)));
        backend.store().table("products").get(tin).addProperty("brand_id", orijen);
        sold(shopId, now, food, 2, 88.0);
        sold(shopId, now, tin, 10, 12.0);
        sold(shopId, now, product(shopId, "猫咪洗澡", 1, "洗护"), 1, 60.0);
        sold(shopId, now - 400L * 24 * 3600, tin, 5, 12.0);

        Activity report = launch(new Intent(signIn, ReportFormActivity.class));
        choose(report, R.id.rb_rp_tag);
        RecyclerView tags = view(report, R.id.rv_rp_tag);
        idleUntil(() -> listTexts(tags).contains("进口"), "today's takings by tag");
        // Today's total is 176 + 120 + 60 = 356. The 猫粮 tag covers 296 (83.15%) and 进口 covers
        // food's 176 (49.44%). The tin sold 400 days ago is left out.
        assertEquals(List.of("猫粮", "2单 销售额占比83.15%", "￥296.00", "进口", "1单 销售额占比49.44%", "￥176.00"),
                shares(tags));

        choose(report, R.id.rb_rp_brand);
        RecyclerView brands = view(report, R.id.rv_report_brand);
        idleUntil(() -> listTexts(brands).contains("渴望"), "today's takings by brand");
        // Of the same 356, the kitchen brand takes 176 (49.44%) and 渴望 takes the tin's 120
        // (33.71%).
        assertEquals(List.of("喵星厨房", "1单 销售额占比49.44%", "￥176.00", "渴望", "1单 销售额占比33.71%", "￥120.00"),
                shares(brands));
    }

    @Test
    public void aCustomRangeWithoutSalesShowsNoRowsOrTakingsOfTheRangeBefore() {
        Activity signIn = StartSupport.signIn(backend, "13740007711", "secret7711", "空区间报表店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        sold(shopId, System.currentTimeMillis() / 1000, product(shopId, "冻干猫粮", 0, "猫粮"), 2, 88.0);
        Activity report = launch(new Intent(signIn, ReportFormActivity.class));
        choose(report, R.id.rb_reportForm_custom);
        // The custom tab opens on this month, which still includes today's 176.
        idleFramesUntil(() -> "￥176.00".equals(text(report, R.id.tv_report_product_sum)), "this month's goods report");
        idleFramesUntil(() -> "176.00".equals(text(report, R.id.tv_rp_rate_6)), "this month's tag scale");
        RecyclerView categories = view(report, R.id.rv_report_product);

        // the date bar's range picker: ten to five days ago
        view(report, R.id.ll_rst_date).performClick();
        idle();
        CapitalFilterJobTest.pickRange(report, -10, -5);
        // Once the range holds no sale, the no-data view shows; the list, the sum and the top of
        // the tag scale must all drop to zero.
        idleFramesUntil(() -> view(report, R.id.tv_report_product_no_data).getVisibility() == View.VISIBLE, "the days without sales");
        assertEquals(List.of(), listTexts(categories));
        assertEquals("￥0.00", text(report, R.id.tv_report_product_sum));
        idleFramesUntil(() -> "0.00".equals(text(report, R.id.tv_rp_rate_6)), "the tag scale of the days without sales");
    }

    @Test
    public void theReportsSharesAndTagScaleAreDrawnWhereDecimalsTakeAComma() {
        Activity signIn = StartSupport.signIn(backend, "13740007713", "secret7713", "逗号报表店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        long now = System.currentTimeMillis() / 1000;
        int food = product(shopId, "冻干猫粮", 0, "猫粮");
        int tag = Json.integer(backend.store().table("product_tags").insert("tag_id", Json.obj("shop_id", shopId, "name", "冻干")), "tag_id");
        backend.store().table("products").get(food).add("tag_ids", Json.arr(List.of(tag)));
        backend.store().table("products").get(food).addProperty("brand_id",
                Json.integer(backend.store().table("brands").insert("id", Json.obj("name", "喵星厨房")), "id"));
        sold(shopId, now, food, 2, 88.0);
        sold(shopId, now, product(shopId, "猫咪洗澡", 1, "洗护"), 1, 60.0);
        Locale locale = Locale.getDefault();
        // German formatting writes decimals with a comma, so 176.00 is shown as 176,00.
        Locale.setDefault(Locale.GERMANY);
        try {
            Activity report = launch(new Intent(signIn, ReportFormActivity.class));
            idleFramesUntil(() -> "￥176,00".equals(text(report, R.id.tv_report_product_sum)), "today's goods report");
            // cat food 176 of 236
            PieChart categories = view(report, R.id.chart_report_product);
            // The chart's first entry is the goods share, 176 / 236 = 74.58.
            assertEquals(74.58f, categories.getData().getDataSet().getEntryForIndex(0).getY(), 0.001f);
            // The brand layout holds its own chart with the same id, so the lookup is scoped to
            // that layout.
            PieChart brands = view(report, R.id.layout_rp_brand).findViewById(R.id.chart_report_product);
            // The brand chart gets its data after loading, so the test waits for it.
            idleFramesUntil(() -> brands.getData() != null, "today's brand shares");
            assertEquals(74.58f, brands.getData().getDataSet().getEntryForIndex(0).getY(), 0.001f);
            // the tag scale in fifths of 236
            idleFramesUntil(() -> "236,00".equals(text(report, R.id.tv_rp_rate_6)), "today's tag scale");
            // 236 / 5 = 47.20, printed with a comma.
            assertEquals("47,20", text(report, R.id.tv_rp_rate_2));
        } finally {
            // Restored even when an assertion fails, so no later test runs under the German
            // locale.
            Locale.setDefault(locale);
        }
    }

    /** Each row's name, orders and share, and takings. */
    private static List<String> shares(RecyclerView list) {
        // Reads three text views from each row in the order name, orders and share, then takings.
        // A list of n rows therefore yields 3 × n strings, in the order the expected lists above
        // use.
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            for (int id : new int[]{R.id.tv_item_payment_report_name, R.id.tv_item_payment_report_content, R.id.tv_item_payment_report_price}) {
                out.add(((TextView) row(list, i).findViewById(id)).getText().toString());
            }
        }
        return out;
    }
}
