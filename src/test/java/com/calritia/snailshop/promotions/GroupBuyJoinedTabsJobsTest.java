/*
 * Checks which of the shop's brand group buys appear under the running and ended tabs of the
 * group-buy home. One test seeds three groups: running and joined, ended and joined, and running
 * but not joined. It then opens the home through the pin_square_notice jump. page selects a tab
 * and reads the list inside that tab's page. Only the joined groups are expected, each under the
 * tab matching its status, and the unjoined running group shows under neither.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.FightGroupHomeActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * The brands' group buys «品牌直拼» the shop joined: «拼团中» lists those running, «历史拼团»
 * those ended (the shop's joining marks a group buy is_join).
 */
@RunWith(StartRunner.class)
public class GroupBuyJoinedTabsJobsTest {
    /**
     * Created fresh in setUp and used both to seed groups and to start the app against.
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
     * Status 1 is expected under running and 2 under ended. shop_current_num 12 is what the ended
     * list shows as 店铺共拼12件.
     */
    private void group(int shop, String title, int status, int isJoin) {
        backend.store().table("fight_groups").insert("id", Json.obj("shop_id", shop, "title", title,
                "brand_id", 7, "brand_name", "汪星人", "pin_price", 159, "pin_award", 8, "status", status,
                "is_join", isJoin, "is_public_see", 1, "shop_current_num", 12,
                "rules", Json.arr(List.of(Json.obj("num", 10, "price", 159, "award_price", 8)))));
    }

    /** The list of the pager's page at the tab, once the tab is chosen. */
    private static RecyclerView page(Activity home, int tab) {
        TabLayout tabs = view(home, R.id.tl_mfgj_tabs);
        // Selecting the tab moves the pager; idle lets the chosen page build its view before it is
        // read.
        tabs.getTabAt(tab).select();
        idle();
        ViewPager pager = view(home, R.id.vp_mfgj_groups);
        // The list lives inside the view of the fragment at the same index as the tab.
        View root = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return root.findViewById(R.id.rv_mfg_groups);
    }

    @Test
    public void theJoinedGroupBuysShowRunningAndEnded() {
        Activity signIn = signIn(backend, "18205000017", "secret17017", "参团店");
        int shop = Integer.parseInt(CustomApp.shopId);
        // Only is_join combined with status decides where a group shows; the third group is
        // running but not joined.
        group(shop, "狗粮十人团", 1, 1);
        group(shop, "猫砂五人团", 2, 1);
        group(shop, "罐头三人团", 1, 0);

        // This jump leads to FightGroupHomeActivity, which follow then picks up.
        ActivityJump.pushJump(signIn, "pin_square_notice", 0, null, false);
        Activity home = follow(signIn);
        assertEquals(FightGroupHomeActivity.class, home.getClass());

        // Tab 1 holds the running joined groups; tab 0 is not checked here.
        RecyclerView running = page(home, 1);
        idleUntil(() -> listTexts(running).contains("【汪星人】狗粮十人团"), "the joined running group buy");
        // Left out although it is running, because it is not joined.
        assertFalse(listTexts(running).toString(), listTexts(running).contains("【汪星人】罐头三人团"));
        assertFalse(listTexts(running).contains("【汪星人】猫砂五人团"));

        RecyclerView ended = page(home, 2);
        idleUntil(() -> listTexts(ended).contains("【汪星人】猫砂五人团"), "the joined ended group buy");
        List<String> shown = listTexts(ended);
        // The ended list also shows the shop's count taken from shop_current_num.
        assertTrue(shown.toString(), shown.contains("店铺共拼12件"));
        assertFalse(shown.contains("【汪星人】狗粮十人团"));
        assertFalse(shown.contains("【汪星人】罐头三人团"));
    }
}
