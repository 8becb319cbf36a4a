/*
 * Checks the renewal reminder popup on AppHomeActivity. The shop holds levels expiring in 5 and 10
 * days and one bought for a year, and purchase pages are seeded into goods_services by kind. The
 * popup shows the chain level (5 days) first; renew opens that level's mall_path as the WEB_URL
 * extra and switches the same popup to the plus level (10 days). After the last level it closes.
 * Rows added to goods_services are recorded in pages and removed in tearDown before stopApp.
 */
package com.calritia.snailshop.account;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.AppHomeActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Shops;

/**
 * The renewal reminder «续费提醒» on the home screen: each paid level that runs out within 30
 * days is shown in turn; its renew button opens the level's purchase page.
 */
@RunWith(StartRunner.class)
public class RenewalReminderJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        // the purchase pages are the whole backend's: later tests start without them
        for (JsonObject page : pages) {
            // Removes each row by the id its insert assigned, before stopApp runs.
            backend.store().table("goods_services").remove(Json.integer(page, "id"));
        }
        stopApp();
    }

    /**
     * JUnit makes a new instance for each test, so this holds only the rows that purchasePage
     * added in the current test.
     */
    private final List<JsonObject> pages = new ArrayList<>();

    /**
     * Adds a GoodsServiceType_Plus row whose kind selects the level; the test's expectations pair
     * kind 9 with the chain page and kind 8 with the plus page.
     */
    private void purchasePage(int kind, String url) {
        pages.add(backend.store().table("goods_services").insert("id", Json.obj("kind", kind,
                "type", "GoodsServiceType_Plus", "mall_path", url)));
    }

    /**
     * The most recent popup Robolectric recorded for the application, or null before any has
     * shown.
     */
    private static PopupWindow latestPopup() {
        return shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
    }

    private static String text(PopupWindow pop, int id) {
        return ((TextView) pop.getContentView().findViewById(id)).getText().toString();
    }

    @Test
    public void levelsRunningOutAreRemindedOneAfterAnother() {
        Activity signIn = signIn(backend, "15800060311", "secret0311", "续费店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // One day in seconds (86400), matching the seconds that backend.now() is added to.
        long day = 24 * 3600;
        // Expiry is ten days plus 600 seconds ahead, and the reminder below reads 10 days; the
        // chain level's five days plus 600 seconds reads 5.
        backend.shops().markBought(shopId, Shops.PLUS, backend.now() + 10 * day + 600);
        backend.shops().markBought(shopId, Shops.CHAIN, backend.now() + 5 * day + 600);
        // bought for a year: no reminder
        backend.shops().markBought(shopId, Shops.POSTER);

        // Seeded in chain-then-plus order, while the reminder's order comes from the days left.
        purchasePage(9, "https://mall.example/chain");
        purchasePage(8, "https://mall.example/plus");

        Activity home = launch(new Intent(signIn, AppHomeActivity.class));
        // Waits frame by frame until a popup exists and is showing.
        idleFramesUntil(() -> latestPopup() != null && latestPopup().isShowing(), "the renewal reminder");
        PopupWindow tip = latestPopup();
        assertEquals("续费提醒", text(tip, R.id.tv_popup_plus_tip_title));
        assertEquals("连锁版还有5天到期", text(tip, R.id.tv_popup_plus_tip_desc));
        assertEquals("0元/年续费", text(tip, R.id.tv_popup_plus_tip_price));

        // renew: the level's purchase page opens, and the next level's reminder shows
        tip.getContentView().findViewById(R.id.tv_popup_plus_tip_submit).performClick();
        // Renew starts the page at the level's mall_path, passed as WEB_URL.
        assertEquals("https://mall.example/chain", nextIntent(home).getStringExtra("WEB_URL"));
        // The popup stays open and now shows the next level rather than closing.
        assertTrue(tip.isShowing());
        assertEquals("高级版还有10天到期", text(tip, R.id.tv_popup_plus_tip_desc));

        tip.getContentView().findViewById(R.id.tv_popup_plus_tip_submit).performClick();
        assertEquals("https://mall.example/plus", nextIntent(home).getStringExtra("WEB_URL"));
        // After the plus level no level is left to remind, so the popup closes.
        assertFalse("no more levels run out", tip.isShowing());
    }
}
