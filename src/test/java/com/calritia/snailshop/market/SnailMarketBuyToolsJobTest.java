/*
 * Opens the snail market through a page jump, switches to its buy tab and drives the category
 * strip, its popup of small categories and the title's menu. The buy requests are seeded for a
 * second account's shop, and each step waits on the texts of the request list. The strip row the
 * user selected takes the chosen small category's name, which is why a later step reopens the
 * popup by that name. The menu popup closes after each pick and is reopened before the next one.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.MarketBuyMyReleaseActivity;
import com.calritia.snailshop.view.activity.MarketBuyReleaseActivity;
import com.calritia.snailshop.view.fragment.SnailMarketBuyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Market: the snail market's buy tab «求购场»: a big category's popup of its small ones narrows the
 * waiting buy requests to one small category «全部» back to the whole big one; the title's menu leads
 * to releasing a buy request «发布求购» and to the shop's own ones «我的发布».
 */
@RunWith(StartRunner.class)
public class SnailMarketBuyToolsJobTest {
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
     * Seeds a buy request in the given category that expires ten days after the backend's clock,
     * with status 9 and created stored as a string.
     */
    private void request(int shop, String name, int category) {
        backend.store().table("market_buy_requests").insert("id", Json.obj("shop_id", shop, "product_name", name,
                "number", 6, "total_price", 300, "expired_time", backend.now() + 86400 * 10L,
                "created", String.valueOf(backend.now()), "status", 9, "category_id", category, "buy_store_name", "求购方",
                "province", "湖北省", "city", "武汉市"));
    }

    /**
     * Popups are PopupWindows, found through the application shadow as the most recently shown
     * one.
     */
    private static PopupWindow latestPopup() {
        return Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
    }

    @Test
    public void aSmallCategoryNarrowsTheRequestsAndTheMenuLeadsToReleasing() {
        Activity signIn = signIn(backend, "15700000013", "secret0013", "求购筛选店");
        // The requests belong to another account's shop, not to the signed-in one.
        int buyer = backend.accounts().create("15700000014", "secret0014", "求购方").shopId();
        // Category ids 11 and 12 are expected under 主粮 as 猫粮 and 狗粮, and 22 outside it.
        request(buyer, "求购猫粮", 11);
        request(buyer, "求购狗粮", 12);
        request(buyer, "求购罐头", 22);

        // Pushes the market page with no bundle; the intent it starts is then launched by hand.
        ActivityJump.pushJump(signIn, "market_bargain_square", 0, null, false, false);
        Activity market = launch(nextIntent(signIn));
        RecyclerView tabs = view(market, R.id.rv_snail_market);
        idleUntil(() -> listTexts(tabs).contains("求购场"), "the market's tabs");
        listRow(tabs, "求购场").performClick();
        idle();
        // The buy tab is the SnailMarketBuyFragment among the activity's fragments; orElseThrow
        // fails the test if it is missing.
        View buyTab = ((FragmentActivity) market).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SnailMarketBuyFragment).findFirst().orElseThrow().getView();
        RecyclerView requests = buyTab.findViewById(R.id.rv_snail_market_buy);
        RecyclerView categories = buyTab.findViewById(R.id.rv_market_category);
        // Each request row reads 求购· followed by the product name.
        idleUntil(() -> listTexts(requests).containsAll(List.of("求购·求购猫粮", "求购·求购狗粮", "求购·求购罐头")),
                "all the waiting requests");
        idleUntil(() -> listTexts(categories).contains("主粮"), "the market's categories");
        // The order is exact: 全部 first, then the big categories.
        assertEquals(List.of("全部", "主粮", "零食", "用品"), listTexts(categories));

        // 主粮 opens its small categories; 猫粮 keeps its requests only, the strip names it
        listRow(categories, "主粮").performClick();
        idle();
        PopupWindow small = latestPopup();
        assertTrue(small.isShowing());
        RecyclerView smallList = small.getContentView().findViewById(R.id.rv_popup_market_top_filter);
        assertEquals(List.of("全部", "猫粮", "狗粮"), listTexts(smallList));
        listRow(smallList, "猫粮").performClick();
        idleUntil(() -> !listTexts(requests).contains("求购·求购狗粮"), "the cat food requests only");
        // Choosing a small category also closes the popup.
        assertFalse(small.isShowing());
        assertTrue(listTexts(requests).contains("求购·求购猫粮"));
        assertFalse(listTexts(requests).contains("求购·求购罐头"));
        // The strip's 主粮 row now reads 猫粮, so the next step reopens the popup through that name.
        assertTrue(listTexts(categories).toString(), listTexts(categories).contains("猫粮"));

        // again, «全部» of 主粮: both its small categories, the strip names 主粮 again
        listRow(categories, "猫粮").performClick();
        idle();
        PopupWindow again = latestPopup();
        listRow(again.getContentView().findViewById(R.id.rv_popup_market_top_filter), "全部").performClick();
        // 全部 restores both of 主粮's requests, but not the canned food request in category 22.
        idleUntil(() -> listTexts(requests).containsAll(List.of("求购·求购猫粮", "求购·求购狗粮")), "all 主粮's requests");
        assertFalse(listTexts(requests).contains("求购·求购罐头"));
        assertTrue(listTexts(categories).contains("主粮"));

        // the title's menu
        buyTab.findViewById(R.id.title_right).performClick();
        idle();
        PopupWindow menu = latestPopup();
        assertTrue(menu.isShowing());
        RecyclerView items = menu.getContentView().findViewById(R.id.rv_popup_snail_market_buy);
        assertEquals(List.of("发布求购", "我的发布"), listTexts(items));
        listRow(items, "我的发布").performClick();
        idle();
        // Picking a menu item dismisses the menu before the jump.
        assertFalse(menu.isShowing());
        Intent toMine = nextIntent(market);
        assertEquals(MarketBuyMyReleaseActivity.class.getName(), toMine.getComponent().getClassName());

        // The menu is reopened because the previous pick closed it.
        buyTab.findViewById(R.id.title_right).performClick();
        idle();
        listRow(latestPopup().getContentView().findViewById(R.id.rv_popup_snail_market_buy), "发布求购").performClick();
        idle();
        // The release page's intent is checked without launching the page.
        assertEquals(MarketBuyReleaseActivity.class.getName(), nextIntent(market).getComponent().getClassName());
    }
}
