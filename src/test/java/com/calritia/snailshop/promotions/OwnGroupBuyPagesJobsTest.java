/*
 * Tests drive the group-buy order list and the group-buy rules page against a fake backend, under
 * StartRunner. Each test seeds tables in the backend's store, signs in, opens the own group buys
 * through ActivityJump.pushJump with "pin_self_notice", and follows the screens each step starts.
 * The checks cover list counts and texts, the backend calls recorded, the intents started and the
 * texts shown. setUp gives every test a fresh backend and a started app, and tearDown stops the
 * app.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.promotions.PromoSupport.find;
import static com.calritia.snailshop.promotions.PromoSupport.latestPopup;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.CreateFightGroupActivity;
import com.calritia.snailshop.view.activity.FgOrderDetailActivity;
import com.calritia.snailshop.view.activity.FgOrderManagerActivity;
import com.calritia.snailshop.view.activity.FightGroupRulesActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;

/** Own group buys «自建拼团»: their customers' orders (filtered, one opened) and the rules «活动规则» of a new one. */
@RunWith(StartRunner.class)
public class OwnGroupBuyPagesJobsTest {
    /**
     * Set in setUp for each test and read by the order helper and both tests; the screens show
     * what its store holds.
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

    /**
     * pin_id and pin_name are copied from the group row so the group filter can match the order.
     * The status code and its display name are both set. The returned row carries the
     * customer_order_id that the opened detail is checked against.
     */
    private JsonObject order(int shop, JsonObject group, String member, int status, String statusName) {
        return backend.store().table("fight_group_orders").insert("customer_order_id", Json.obj("shop_id", shop,
                "pin_id", Json.integer(group, "id"), "pin_name", Json.str(group, "title"), "status", status,
                "status_name", statusName, "member_name", member, "actual_price", 88, "created", backend.now()));
    }

    /** Picks the row that shows the text in the filter popup that shows. */
    private static void pick(String text) {
        // The popup is the one the app showed last, and find returns the first RecyclerView in a
        // depth-first walk of its content; latestPopup throws AssertionError when no popup shows.
        RecyclerView rows = find(latestPopup().getContentView(), RecyclerView.class);
        listRow(rows, text).performClick();
        // Lets the filter click's reload run before the caller waits on the row count.
        idle();
    }

    @Test
    public void theOrdersAreFilteredByStateAndGroupBuyAndOneIsOpened() {
        Activity signIn = signIn(backend, "15000061003", "secret61003", "拼团订单店");
        // Sign-in leaves the shop id as a string in CustomApp; it is parsed so the seeded rows
        // belong to the signed-in shop.
        int shop = Integer.parseInt(CustomApp.shopId);
        JsonObject weekend = backend.store().table("fight_groups").insert("id", Json.obj("shop_id", shop,
                "title", "周末三人团", "status", 1, "brand_id", 0, "is_join", 0));
        JsonObject spring = backend.store().table("fight_groups").insert("id", Json.obj("shop_id", shop,
                "title", "年货五人团", "status", 1, "brand_id", 0, "is_join", 0));
        // Weekend gets two orders, with statuses 1 and 3, and spring gets one with status 1. Each
        // filter step below is sized by that split: 3, then 2, then 1.
        JsonObject toSend = order(shop, weekend, "陈女士", 1, "待发货");
        order(shop, weekend, "王先生", 3, "已完成");
        order(shop, spring, "赵先生", 1, "待发货");

        // the own group buys' «订单» opens the orders of the self-built group buys
        ActivityJump.pushJump(signIn, "pin_self_notice", 0, null, false, false);
        // Moves from sign-in to the group list, whose title_right button leads to the orders.
        Activity groups = follow(signIn);
        click(groups, R.id.title_right);
        Activity orders = follow(groups);
        assertEquals(FgOrderManagerActivity.class, orders.getClass());
        RecyclerView rows = view(orders, R.id.rv_fg_order_manager_orders);
        idleUntil(() -> rows.getAdapter().getItemCount() == 3, "the orders of this month");
        assertTrue(listTexts(rows).toString(), listTexts(rows).contains("收货人:王先生"));

        // only those to deliver
        click(orders, R.id.group_fg_order_manager_status);
        // Status 1 keeps 陈女士 and 赵先生; 王先生, with status 3, drops out.
        pick("待发货");
        idleUntil(() -> rows.getAdapter().getItemCount() == 2, "the orders to deliver");
        assertFalse(listTexts(rows).contains("收货人:王先生"));

        // of one group buy (the popup lists the shop's group buys)
        click(orders, R.id.group_fg_order_manager_act);
        // The group filter adds to the status filter, so only the weekend order with status 1
        // (陈女士) is left.
        pick("周末三人团");
        idleUntil(() -> rows.getAdapter().getItemCount() == 1, "the weekend group buy's order to deliver");
        assertTrue(listTexts(rows).toString(), listTexts(rows).contains("收货人:陈女士"));
        // The group popup's names come from this backend call.
        assertTrue(backend.calls().contains("GET v2/pin/name/list"));

        // the order opens on its detail
        listRow(rows, "收货人:陈女士").performClick();
        // Reads the started intent without launching the detail screen.
        Intent detail = nextIntent(orders);
        assertEquals(FgOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing order_id fails this check.
        assertEquals(Json.integer(toSend, "customer_order_id"), detail.getIntExtra("order_id", 0));
    }

    @Test
    public void theRulesShownAreThoseTheHomeLoaded() {
        // The rules text is stored in the url field of the link coded pin_rules, and the rules
        // page shows that text as it is.
        JsonObject rules = backend.store().table("activity_links").insert("id",
                Json.obj("code", "pin_rules", "url", "成团后48小时内发货，未成团自动退款"));
        // The finally block removes the link row whether the checks pass or fail.
        try {
            // the home loads the shop's links, the group-buy rules among them
            Activity home = signInToHome(backend, "15000061005", "secret61005", "拼团规则店");
            ActivityJump.pushJump(home, "pin_self_notice", 0, null, false, false);
            Activity groups = follow(home);
            // The path is group list, then create, then title_right on the create screen, which
            // opens the rules.
            click(groups, R.id.tv_fgh_create);
            Activity create = follow(groups);
            assertEquals(CreateFightGroupActivity.class, create.getClass());
            click(create, R.id.title_right);
            Activity shown = follow(create);
            assertEquals(FightGroupRulesActivity.class, shown.getClass());
            assertEquals("活动规则", ((TextView) view(shown, R.id.title_name)).getText().toString());
            assertEquals("成团后48小时内发货，未成团自动退款", ((TextView) view(shown, R.id.tv_fgr_rules)).getText().toString());
            click(shown, R.id.title_left);
            // title_left on the rules page finishes it.
            assertTrue(shown.isFinishing());
        } finally {
            backend.store().table("activity_links").remove(Json.integer(rules, "id"));
        }
    }
}
