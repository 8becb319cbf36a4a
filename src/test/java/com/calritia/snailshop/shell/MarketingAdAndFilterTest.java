/*
 * Seeds one running discount and one expired discount, then opens MarketingListActivity for kind
 * 4. It checks that the first visit's advertising card leads to MarketingDemoActivity with the
 * same kind and then closes. It then checks that the 筛选 popup's 已失效 tab narrows the rows to the
 * expired discount, and that a second launch of the same kind shows no card. shows matches rows by
 * their discount text, and popup returns the latest popup window only while it is showing.
 */
package com.calritia.snailshop.shell;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MarketingDemoActivity;
import com.calritia.snailshop.view.activity.MarketingListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import backend.BackendServer;
import backend.Json;

/**
 * Shared views on a promotion list «限时折扣» (MarketingListActivity): the advertising card
 * (AdvertisingDialog) of its first visit, whose picture leads to the examples, and the filter
 * (FilterPopup) of «筛选», whose status tab narrows the list.
 */
@RunWith(StartRunner.class)
public class MarketingAdAndFilterTest {
    /**
     * dialogView is given this class name and the card's image id to find the card's picture, or
     * null when the card is not shown.
     */
    private static final String AD = "com.calritia.snailshop.view.customview.AdvertisingDialog";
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

    /** A limited-time discount of the shop; its row shows the discount («7.5折»). */
    private void activity(String discount, int status) {
        // Times use backend.now()'s unit with a day as 86400 of it: begin is ten days back; status
        // -2 ends a day ago, any other status ends ten days ahead. With now 1,000,000, begin is
        // 136,000 and an expired end is 913,600.
        long now = backend.now();
        backend.store().table("marketing_activities").insert("activity_id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                "name", "限时折扣" + discount, "kind", 4, "platform", 0, "status", status, "begin_time", now - 86400 * 10,
                "end_time", status == -2 ? now - 86400 : now + 86400 * 10, "discount_value", discount, "created", now));
    }

    private static boolean shows(RecyclerView rows, String discount) {
        // A row counts as showing the discount when any of its texts starts with the discount and
        // ends with 折, e.g. "7.5折".
        return listTexts(rows).stream().anyMatch(t -> t.startsWith(discount) && t.endsWith("折"));
    }

    private static PopupWindow popup() {
        PopupWindow p = Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        // Fails unless a popup exists and is currently showing.
        assertTrue("the filter shows", p != null && p.isShowing());
        return p;
    }

    @Test
    public void theFirstVisitsCardLeadsToTheExamplesAndTheFilterNarrowsTheList() {
        Activity signIn = ShellSteps.signedIn(backend, "13500082006", "促销筛选店");
        // Status 1 gives the running 8.8 discount and status -2 the expired 7.5 one; both use
        // CustomApp.shopId, so they are seeded after sign-in.
        activity("8.8", 1);
        activity("7.5", -2);

        // The kinds extra 4 matches the kind of the seeded rows, and it is passed on to the
        // examples screen.
        Activity list = launch(new Intent(signIn, MarketingListActivity.class).putExtra("kinds", 4));
        View card = dialogView(list, AD, R.id.iv_dialog_advertising_show);
        assertNotNull("the advertising card of the first visit", card);
        card.performClick();
        idle();
        Intent demo = nextIntent(list);
        assertEquals(MarketingDemoActivity.class.getName(), demo.getComponent().getClassName());
        assertEquals(4, demo.getIntExtra("kinds", 0));
        // After its picture is clicked, the card is no longer found.
        assertNull("the card goes", dialogView(list, AD, R.id.iv_dialog_advertising_show));

        RecyclerView rows = view(list, R.id.rv_marketing_list_list);
        idleUntil(() -> shows(rows, "7.5") && shows(rows, "8.8"), "the shop's discounts");

        // 筛选: 活动状态 已失效
        click(list, R.id.tv_title_right);
        clickText(popup().getContentView(), "已失效");
        // Waits for the running discount to leave the list, then checks that the expired one is
        // still shown.
        idleUntil(() -> !shows(rows, "8.8"), "the expired ones only");
        assertTrue(shows(rows, "7.5"));

        // the card shows once per kind
        Activity again = launch(new Intent(signIn, MarketingListActivity.class).putExtra("kinds", 4));
        // A second visit for the same kind shows no card, while the screen itself stays open.
        assertNull(dialogView(again, AD, R.id.iv_dialog_advertising_show));
        assertFalse(again.isFinishing());
    }
}
