/*
 * Checks the two older sales screens against a seeded test backend: the shop's sales of this
 * month, opened from the old home, and one member's spending, opened from the old member detail.
 * Each test signs a new shop in, inserts order_products rows through sold, then opens the screen.
 * It polls first until the list adapter is set and then until the totals text appears, because
 * both fill in after the load. Only then are the header and row views built from the adapter and
 * read.
 */
package com.calritia.snailshop.legacy;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.HomeActivity;
import com.calritia.snailshop.activity.QuerySalesActivity;
import com.calritia.snailshop.activity.SpendingRecordActivity;
import com.calritia.snailshop.activity.VipDetailsActivity;
import com.calritia.snailshop.start.StartRunner;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The older sales statistics (loopj): the shop's 销售查询 of this month, opened from the old home,
 * and one member's 消费记录, opened from the old member detail.
 */
@RunWith(StartRunner.class)
public class LegacySalesQueryTest {
    /**
     * One day in seconds, matching the second-based order_time and backend.now(). 40 * DAY is
     * 3,456,000 s, always far enough back to fall in an earlier month.
     */
    private static final long DAY = 24 * 3600;
    private BackendServer backend;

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

    /** A new shop signed in through the sign-in screen; its id. */
    private int signedIn(String phone, String password, String shop) {
        // The account is created on the backend first, so the sign-in screen has a password to
        // check. The shop id returned comes from the backend, not from the app.
        int id = backend.accounts().create(phone, password, shop).shopId();
        follow(signInByPassword(launchToSignIn(), phone, password));
        return id;
    }

    /** A product sold (one row of an order). */
    private void sold(int shop, int member, String name, int number, double actual, double deduction, double refund, long time) {
        // order_id is 700 + number, so a row sold ×2 gets order 702 and rows with the same count
        // share an order id. is_refund is 1 exactly when refund is above zero.
        backend.store().table("order_products").insert("id", Json.obj("shop_id", shop, "order_id", 700 + number,
                "member_id", member, "name", name, "order_number", number, "actual_price", actual,
                "deduction_price", deduction, "refund_price", refund, "is_refund", refund > 0 ? 1 : 0,
                "order_time", time, "order_mark", "", "pay_way", 3));
    }

    /**
     * Null until the screen has set the list's adapter, which is what the first idleUntil in each
     * test waits for.
     */
    private static StickyListHeadersAdapter records(Activity a, int id) {
        return ((StickyListHeadersListView) view(a, id)).getAdapter();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void theOlderSalesQueryShowsThisMonthsSales() {
        int shop = signedIn("13800000764", "secret764", "老销售店");
        long now = backend.now();
        // This month, this shop: the member 5 cat food (50 actual, 10 deducted) and a walk-in
        // board fully refunded. The 40-day-old leash and the other shop's row must not show.
        sold(shop, 5, "鸡肉猫粮", 2, 50, 10, 0, now);
        sold(shop, 0, "猫抓板", 1, 12, 0, 12, now);
        sold(shop, 0, "狗绳", 1, 30, 0, 0, now - 40 * DAY);
        int other = backend.accounts().create("13800000765", "secret765", "别家销售店").shopId();
        sold(other, 0, "别家猫粮", 1, 99, 0, 0, now);

        Activity home = launch(new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class));
        // The tile is the parent of the view showing 查询销售, and the click goes to ll_home_contain
        // inside it.
        View tile = (View) findText(home.getWindow().getDecorView(), "查询销售").getParent();
        tile.findViewById(R.id.ll_home_contain).performClick();
        Activity sales = follow(home);
        assertTrue(sales instanceof QuerySalesActivity);
        idleUntil(() -> records(sales, R.id.expandsticky_querysales) != null, "this month's sales");
        // 实际 50.0 is the cat food's actual price and 合计 60.0 adds its 10 deduction. The refunded
        // board's 12 counts in neither total, though its row is still listed.
        idleUntil(() -> "50.0".equals(((TextView) view(sales, R.id.tv_querysales_sankenum)).getText().toString()), "the month's totals");
        assertEquals("60.0", ((TextView) view(sales, R.id.tv_querysales_vip)).getText().toString());
        StickyListHeadersAdapter list = records(sales, R.id.expandsticky_querysales);
        assertEquals(2, list.getCount());
        View header = list.getHeaderView(0, null, view(sales, R.id.expandsticky_querysales));
        assertEquals("合计:60.00元", text(header, R.id.tv_queryrecord_price));
        assertEquals("实际:50.00元", text(header, R.id.tv_queryrecord_num));
        View food = list.getView(0, null, null), board = list.getView(1, null, null);
        assertEquals("鸡肉猫粮 ×2", text(food, R.id.tv_itemqueryrecord_categoryname));
        assertEquals("50.00", text(food, R.id.tv_queryrecord_price));
        // member_id 5 shows as 会员, while the board's member_id 0 shows as 散客.
        assertEquals("会员", text(food, R.id.tv_itemqueryrecord_isvip));
        assertEquals("猫抓板 ×1", text(board, R.id.tv_itemqueryrecord_categoryname));
        assertEquals("散客", text(board, R.id.tv_itemqueryrecord_isvip));
        assertEquals(View.VISIBLE, board.findViewById(R.id.tv_itemqueryrecord_refund).getVisibility());
    }

    @Test
    public void theOlderMemberDetailShowsOneMembersSpending() {
        int shop = signedIn("13800000766", "secret766", "老消费店");
        JsonObject m = backend.store().table("members").insert("member_id", Json.obj("shop_id", shop, "name", "冯女士", "phone", "13911110061"));
        JsonObject other = backend.store().table("members").insert("member_id", Json.obj("shop_id", shop, "name", "陈先生", "phone", "13911110062"));
        int id = Json.integer(m, "member_id");
        long now = backend.now();
        // Two rows for this member, one now and one 40 days back. There is also a row for the
        // other member of the same shop, which must stay out.
        sold(shop, id, "洗澡服务", 1, 60, 0, 0, now);
        sold(shop, id, "牛肉狗粮", 3, 90, 6, 0, now - 40 * DAY);
        sold(shop, Json.integer(other, "member_id"), "猫砂", 1, 25, 0, 0, now);

        // The member id goes in as a string extra, together with the ActivityName the member list
        // uses.
        Activity detail = launch(new Intent(ApplicationProvider.getApplicationContext(), VipDetailsActivity.class)
                .putExtra("member_id", String.valueOf(id)).putExtra("ActivityName", "VipActivity"));
        click(detail, R.id.rl_vipdetails_spending);
        Activity record = follow(detail);
        assertTrue(record instanceof SpendingRecordActivity);
        idleUntil(() -> records(record, R.id.expandsticky_spendingrecord) != null, "the member's spending");
        // Unlike the month screen, both months count here: 150.0 is 60 + 90 actual, and 156.0 adds
        // the 6 deducted from the dog food.
        idleUntil(() -> "150.0".equals(((TextView) view(record, R.id.tv_spendingrecord_sankenum)).getText().toString()), "the member's totals");
        assertEquals("156.0", ((TextView) view(record, R.id.tv_spendingrecord_vip)).getText().toString());
        StickyListHeadersAdapter list = records(record, R.id.expandsticky_spendingrecord);
        assertEquals(2, list.getCount());
        assertEquals("洗澡服务 ×1", text(list.getView(0, null, null), R.id.tv_itemqueryrecord_categoryname));
        assertEquals("牛肉狗粮 ×3", text(list.getView(1, null, null), R.id.tv_itemqueryrecord_categoryname));
        assertEquals("90.00", text(list.getView(1, null, null), R.id.tv_queryrecord_price));
        // Position 1 is the 40-day-old row, so its header totals only that group: 90 actual + 6
        // deduction = 96.00.
        View older = list.getHeaderView(1, null, view(record, R.id.expandsticky_spendingrecord));
        assertEquals("合计:96.00元", text(older, R.id.tv_queryrecord_price));
    }
}
