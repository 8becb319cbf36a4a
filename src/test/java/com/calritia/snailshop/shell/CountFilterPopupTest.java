/*
 * Signs in against a fresh in-process backend and seeds three stocktakings for the signed-in shop:
 * one with status 2 and two with status 1. It then opens the stocktaking list through the
 * "inventory_notice" jump and drives the status filter popup. The test checks the popup's rows and
 * counts, and that tapping a status closes the popup, relabels the status header and reloads the
 * list with only the matching rows.
 */
package com.calritia.snailshop.shell;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import backend.BackendServer;
import backend.Json;

/**
 * Shared pickers: the status filter with counts (SingleCountFilterPopup) of the stocktaking list —
 * each status with its count, a status chosen narrows the list and closes the filter.
 */
@RunWith(StartRunner.class)
public class CountFilterPopupTest {
    /**
     * Created again for every test in setUp, so seeded rows and recorded calls never carry over
     * between tests.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        // The app is started against this backend before any sign-in, so the screens talk only to
        // it.
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /**
     * Writes one stocktaking owned by the signed-in shop and user. CustomApp.shopId and userId are
     * parsed as integers, so this must run after sign-in has set them. All filled counts start at
     * zero.
     */
    private void taking(String name, int status) {
        backend.store().table("stocktakings").insert("stocktaking_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "user_id", Integer.parseInt(CustomApp.userId), "name", name,
                "mark", "", "status", status, "created", String.valueOf(backend.now()), "not_filled_product_num", 0,
                "product_count_filled", 0, "price_filled", 0, "maker_info", Json.obj("truename", "店长")));
    }

    @Test
    public void aStatusWithItsCountNarrowsTheList() {
        // The sign-in sets CustomApp's shop and user ids, which the seeded rows below need.
        Activity signIn = StartSupport.signIn(backend, "13903070091", "secret7091", "筛选盘点店");
        taking("十一月盘点", 2);
        taking("十二月盘点", 1);
        taking("年终盘点", 1);

        // Queues the jump from the sign-in screen; nextIntent then takes the intent it started,
        // which launches the list.
        ActivityJump.pushJump(signIn, "inventory_notice", 0, null, false);
        Activity list = launch(nextIntent(signIn));
        View rows = view(list, R.id.recycler_inventoryList);
        // The list loads asynchronously, so the test waits until a status-2 row and a status-1 row
        // are both shown.
        idleUntil(() -> listTexts(rows).contains("十一月盘点") && listTexts(rows).contains("年终盘点"), "the stocktakings");

        // the statuses, with the counts the list answered
        click(list, R.id.ll_inventoryList_status);
        // The popup is not reachable from the activity's views, so it is taken from Robolectric's
        // shadow of the application as the most recent popup.
        PopupWindow popup = Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView statuses = popup.getContentView().findViewById(R.id.rv_popup_single_filter);
        assertEquals(3, statuses.getAdapter().getItemCount());
        // Each row gives two texts, its label and its count. The expected 3, 2 and 1 follow from
        // the seeds: three in all, two with status 1 and one with status 2.
        assertEquals("全部 3 未完成 2 已完成 1", String.join(" ", allRowTexts(statuses)));

        // 已完成: only the finished one
        tapRow(statuses, 2);
        // A choice closes the popup at once, before the list reloads.
        assertFalse(popup.isShowing());
        assertEquals("已完成", ((TextView) view(list, R.id.tv_inventoryList_status)).getText().toString());
        // The reload is asynchronous, so the test first waits for a status-1 row to disappear and
        // only then checks the remaining rows.
        idleUntil(() -> !listTexts(rows).contains("年终盘点"), "the finished stocktakings");
        assertTrue(listTexts(rows).contains("十一月盘点"));
        assertFalse(listTexts(rows).contains("十二月盘点"));

        // 未完成: the two drafts
        click(list, R.id.ll_inventoryList_status);
        // The statuses RecyclerView found earlier is tapped again, so the test expects the same
        // popup content to be shown the second time.
        tapRow(statuses, 1);
        idleUntil(() -> listTexts(rows).contains("年终盘点") && !listTexts(rows).contains("十一月盘点"), "the drafts");
        assertTrue(listTexts(rows).contains("十二月盘点"));
    }

    /** The texts of every row of a list laid out on a screen of its own. */
    private static java.util.List<String> allRowTexts(RecyclerView list) {
        // Collects every text of every row, in row order.
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The list is measured and laid out at a fixed 1080x1920 before each lookup, so the
            // holder for position i is bound and findViewHolderForAdapterPosition returns it, not
            // null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            out.addAll(texts(h.itemView));
        }
        return out;
    }
}
