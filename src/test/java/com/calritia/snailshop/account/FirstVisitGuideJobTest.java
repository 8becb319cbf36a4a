/*
 * Checks that the market manager and the scan cashier each show their first-visit guide once per
 * account and not again. Each test signs in and reaches the screen through ActivityJump.pushJump.
 * It then finds the guide's dialog fragment under the tag GUID, pages through it with readToTheEnd
 * and closes it. Finally it opens the screen a second time and expects no fragment under that tag.
 * The market test first seeds a certified market shop for the signed-in shop; the cashier test
 * grants the camera permission before opening the scan screen.
 */
package com.calritia.snailshop.account;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.CashScanActivity;
import com.calritia.snailshop.view.activity.MarketManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;
import cn.bingoogolapple.bgabanner.BGABanner;

/**
 * The first-visit guides: the market manager's guide (GuideDialog) and the scan cashier's
 * (GuideWithPointDialog) show their pages once; the close button comes on the last page, and the
 * screen opened again shows no guide.
 */
@RunWith(StartRunner.class)
public class FirstVisitGuideJobTest {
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

    /** Swipes the guide's pages one by one up to the last; the close button shows only there. */
    private static void readToTheEnd(Dialog guide, int pages) {
        BGABanner banner = guide.findViewById(R.id.banner_guide_dialog);
        View close = guide.findViewById(R.id.iv_cancel_guide_dialog);
        // The page count is checked first, so a guide with extra or missing pages fails here
        // rather than inside the loop.
        assertEquals(pages, banner.getItemCount());
        // Starts at 1 because the first page is already shown: with 4 pages it swipes three times,
        // checking before each swipe that the close button is still hidden.
        for (int page = 1; page < pages; page++) {
            assertEquals("closed only on the last page", View.GONE, close.getVisibility());
            // Moves the pager one page on; idle then runs the queued UI work before the next
            // visibility check.
            banner.getViewPager().setCurrentItem(banner.getViewPager().getCurrentItem() + 1);
            idle();
        }
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        idle();
        // Clicking close must dismiss the dialog, not just hide the button.
        assertFalse(guide.isShowing());
    }

    @Test
    public void theMarketManagersGuideShowsOnce() {
        Activity signIn = signIn(backend, "15800060321", "secret0321", "集市引导店");
        // The signed-in shop's id ties the market shop seeded next to this account.
        int shopId = Integer.parseInt(CustomApp.shopId);
        // 90L * 24 * 3600 is 7,776,000, the seconds in 90 days, added to the backend's now() so
        // the certified shop is not yet expired.
        backend.store().table("market_shops").insert("id", Json.obj("shop_id", shopId, "name", "引导宠物",
                "is_certification", 1, "expired_time", backend.now() + 90L * 24 * 3600, "logo", ""));

        ActivityJump.pushJump(signIn, "market_bargain_certification", 0, null, false);
        Activity manager = follow(signIn);
        assertTrue(manager instanceof MarketManagerActivity);
        // The market guide is a framework DialogFragment, so it is looked up through
        // getFragmentManager, and it appears only after the screen has loaded, hence the wait.
        idleUntil(() -> manager.getFragmentManager().findFragmentByTag("GUID") != null, "the settled shop's guide");
        android.app.DialogFragment guide = (android.app.DialogFragment) manager.getFragmentManager().findFragmentByTag("GUID");
        assertTrue(guide.getDialog().isShowing());
        readToTheEnd(guide.getDialog(), 4);

        ActivityJump.pushJump(signIn, "market_bargain_certification", 0, null, false);
        Activity again = follow(signIn);
        // Waits for the shop name so the screen has finished loading before asserting that no
        // guide was added this time.
        idleUntil(() -> "引导宠物".equals(((TextView) view(again, R.id.tv_market_manager_name)).getText().toString()), "the market shop");
        assertNull(again.getFragmentManager().findFragmentByTag("GUID"));
    }

    @Test
    public void theScanCashiersGuideShowsOnce() {
        Activity signIn = signIn(backend, "15800060322", "secret0322", "收银引导店");
        // Granted before the scan screen opens, since that screen works with the camera.
        shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext())
                .grantPermissions(android.Manifest.permission.CAMERA);

        ActivityJump.pushJump(signIn, "scan_cashier_notice", 0, null, false);
        Activity scan = follow(signIn);
        assertTrue(scan instanceof CashScanActivity);
        // The cashier's guide is an androidx DialogFragment, found through the support fragment
        // manager and checked without any wait.
        androidx.fragment.app.DialogFragment guide = (androidx.fragment.app.DialogFragment)
                ((CashScanActivity) scan).getSupportFragmentManager().findFragmentByTag("GUID");
        assertTrue(guide.getDialog().isShowing());
        readToTheEnd(guide.getDialog(), 2);

        ActivityJump.pushJump(signIn, "scan_cashier_notice", 0, null, false);
        Activity again = follow(signIn);
        assertNull(((CashScanActivity) again).getSupportFragmentManager().findFragmentByTag("GUID"));
    }
}
