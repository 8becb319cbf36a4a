/*
 * Covers joining a brand's group buy, and the participation screen opened without a group. In the
 * first test, a running, unjoined group and two shop addresses are seeded. The preview is opened
 * through the pin_notice jump, and its button leads to an address chooser. The chooser wants the
 * shop's receiving address on page 0 before the customer pick-up address on page 1. The join must
 * mark the group joined, store one shop order carrying both address ids, and turn the preview's
 * button into sharing. In the second test, the backend refuses the missing group, and no later
 * click shows a dialog or sends a join request.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.promotions.PromoSupport.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.FgAddressActivity;
import com.calritia.snailshop.view.activity.FightGroupPreviewActivity;
import com.calritia.snailshop.view.activity.ParticipateFightGroupActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Group buys: the shop joins a brand's group buy «立即参与» with its addresses «选择地址»; «参与拼团»
 * (which nothing in the program starts) opened as Android would, with no group, joins nothing.
 */
@RunWith(StartRunner.class)
public class GroupBuyJoinJobsTest {
    /**
     * Created fresh in setUp and shared by the helpers and tests for seeding and reading stored
     * rows.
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

    /** The address list of the pager's page that shows. */
    private static RecyclerView addresses(Activity a) {
        // The idle call lets the pager attach its pages before the list is looked up inside the
        // fragment view of the page now showing.
        ViewPager pager = view(a, R.id.vp_adress_manager);
        idle();
        androidx.fragment.app.Fragment f = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(pager.getCurrentItem());
        return find(f.getView(), RecyclerView.class);
    }

    private Activity preview(Activity from, int pinId) {
        // as the group-buy notice opens it
        ActivityJump.pushJump(from, "pin_notice", pinId, null, false, false);
        Intent i = nextIntent(from);
        assertEquals(FightGroupPreviewActivity.class.getName(), i.getComponent().getClassName());
        Activity p = launch(i);
        // The title joins the brand name in 【】 with the group's title, so seeing it means the
        // group has loaded.
        idleUntil(() -> text(p, R.id.tv_fgp_title).equals("【汪星人】狗粮十人团"), "the group buy");
        return p;
    }

    @Test
    public void theShopJoinsABrandsGroupBuy() {
        Activity signIn = signIn(backend, "13800017607", "secret17607", "参团宠物店");
        int shop = Integer.parseInt(CustomApp.shopId);
        long now = System.currentTimeMillis() / 1000;
        // Status 1, is_join 0 and a window that spans now make this an open, unjoined group, which
        // the preview offers as 立即参与.
        JsonObject group = backend.store().table("fight_groups").insert("id", Json.obj("shop_id", shop,
                "title", "狗粮十人团", "brand_id", 7, "brand_name", "汪星人", "pin_price", 159, "origin_price", 199,
                "status", 1, "is_join", 0, "num_per_one", 2, "current_stock", 300, "start_time", now - 3600,
                "end_time", now + 86400 * 3, "desc", "十人成团",
                "rules", Json.arr(List.of(Json.obj("num", 10, "price", 159, "award_price", 8)))));
        // The default address is the shop's receiving address; the second one is chosen later as
        // the customer pick-up point.
        int store = Json.integer(backend.store().table("shop_addresses").insert("id", Json.obj("shop_id", shop,
                "name", "店长", "phone", "13800017607", "province", "上海市", "city", "上海市", "district", "徐汇区",
                "address", "漕溪路1号", "is_default", 1)), "id");
        int pickUp = Json.integer(backend.store().table("shop_addresses").insert("id", Json.obj("shop_id", shop,
                "name", "前台", "phone", "021-66668888", "province", "上海市", "city", "上海市", "district", "徐汇区",
                "address", "漕溪路1号一楼", "is_default", 0)), "id");

        Activity p = preview(signIn, Json.integer(group, "id"));
        assertEquals("详情", text(p, R.id.title_name));
        assertEquals("立即参与", text(p, R.id.tv_fgp_buy));
        click(p, R.id.tv_fgp_buy);
        Intent join = nextIntent(p);
        assertEquals(FgAddressActivity.class.getName(), join.getComponent().getClassName());
        Activity choose = launch(join);
        assertEquals("选择地址", text(choose, R.id.title_name));

        // both addresses must be chosen, the shop's first
        click(choose, R.id.tv_adress_manager_confirm);
        assertTrue(ShadowToast.showedToast("请选择店铺收货地址"));
        RecyclerView shopSide = addresses(choose);
        idleUntil(() -> listTexts(shopSide).contains("店长"), "the shop's addresses");
        // Tapping the row's cl_item_am view selects that address.
        listRow(shopSide, "店长").findViewById(R.id.cl_item_am).performClick();
        idle();
        click(choose, R.id.tv_adress_manager_confirm);
        assertTrue(ShadowToast.showedToast("请选择顾客取货地址"));
        // With the shop's address chosen, confirming moves the pager to page 1 for the pick-up
        // address.
        assertEquals(1, ((ViewPager) view(choose, R.id.vp_adress_manager)).getCurrentItem());
        // Read again, because the page now showing has changed.
        RecyclerView pickSide = addresses(choose);
        idleUntil(() -> listTexts(pickSide).contains("前台"), "the pick-up addresses");
        listRow(pickSide, "前台").findViewById(R.id.cl_item_am).performClick();
        idle();

        click(choose, R.id.tv_adress_manager_confirm);
        assertTrue(dialogTexts().contains("是否确认参加该拼团活动？"));
        confirmDialog();
        idleUntil(choose::isFinishing, "the address screen to close after joining");
        assertTrue(ShadowToast.showedToast("参加成功"));
        // The chooser returns RESULT_OK, which its opener can act on.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(choose).getResultCode());
        // The join sets is_join to 1 on the group and stores one shop order for it.
        assertEquals(1, Json.integer(group, "is_join"));
        List<JsonObject> orders = backend.store().table("fight_group_shop_orders").where("pin_id", Json.integer(group, "id"));
        assertEquals(1, orders.size());
        // The shop's address becomes receive_address_id, and the front-desk address becomes
        // pick_address_id.
        assertEquals(store, Json.integer(orders.get(0), "receive_address_id"));
        assertEquals(pickUp, Json.integer(orders.get(0), "pick_address_id"));

        // the group buy now offers sharing, not joining
        Activity again = preview(signIn, Json.integer(group, "id"));
        assertEquals("立即分享", text(again, R.id.tv_fgp_buy));
        assertEquals("参与详情", text(again, R.id.title_right));
        assertFalse(again.isFinishing());
    }

    @Test
    public void participatingOpenedWithoutAGroupJoinsNothing() {
        Activity signIn = signIn(backend, "14600017003", "secret17003", "参与拼团店");
        // Counting beforehand makes the later check compare counts rather than rely on this
        // backend never having seen a join.
        int joins = java.util.Collections.frequency(backend.calls(), "POST v2/pin/shop/join");

        // nothing starts it: opened from the manifest, it asks for group buy 0 and is refused
        Activity p = launch(new Intent(signIn, ParticipateFightGroupActivity.class));
        assertEquals("参与拼团", text(p, R.id.title_name));
        idleUntil(() -> ShadowToast.showedToast("拼团不存在"), "the refusal of the group buy");
        // The theme stays empty because no group was loaded.
        assertEquals("", text(p, R.id.tv_pfg_theme));

        // with no group there is nothing to note or join
        click(p, R.id.tv_pfg_mark);
        click(p, R.id.tv_pfg_participate);
        idle();
        assertFalse(dialogTexts().contains("订单备注"));
        assertFalse(dialogTexts().contains("是否确认参加该拼团活动？"));
        // An unchanged count shows that no join request was sent.
        assertEquals(joins, java.util.Collections.frequency(backend.calls(), "POST v2/pin/shop/join"));
        assertFalse(p.isFinishing());
    }
}
