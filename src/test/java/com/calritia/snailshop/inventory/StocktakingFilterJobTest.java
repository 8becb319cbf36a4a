/*
 * Drives the stocktaking list through its state filter popup, against a test backend that the app
 * is started on before each test and stopped after it. Rows are seeded straight into the backend's
 * stocktakings table, and the list is opened the way a notice jump opens it. Each pick of a filter
 * row is then checked against the state label shown and the stocktakings listed. Here status 1
 * counts as unfinished and status 2 as finished.
 */
package com.calritia.snailshop.inventory;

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
import com.calritia.snailshop.utils.ActivityJump;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Stocktaking: the list of stocktakings filtered by state «全部 / 未完成 / 已完成», with their counts. */
@RunWith(StartRunner.class)
public class StocktakingFilterJobTest {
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
     * Seeds a stocktaking for the signed-in shop and user with the given status. It is called
     * after signIn, because it parses that sign-in's shop and user ids to ints.
     */
    private void taking(String name, int status) {
        backend.store().table("stocktakings").insert("stocktaking_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "user_id", Integer.parseInt(CustomApp.userId), "name", name,
                "mark", "", "status", status, "created", String.valueOf(backend.now()), "not_filled_product_num", 0,
                "product_count_filled", 0, "price_filled", 0, "maker_info", Json.obj("truename", "店长")));
    }

    /** Opens the state filter and picks the row at the position; the texts the filter showed. */
    private static List<String> pick(Activity list, int position) {
        click(list, R.id.ll_inventoryList_status);
        PopupWindow popup = Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext())
                .getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView rows = popup.getContentView().findViewById(R.id.rv_popup_single_filter);
        // The texts are read before the tap, so they are the rows the popup offered, with their
        // counts.
        List<String> shown = listTexts(rows);
        tapRow(rows, position);
        return shown;
    }

    @Test
    public void stocktakingsAreFilteredByState() {
        Activity signIn = signIn(backend, "13900127003", "secret1273", "盘点筛选店");
        taking("一月盘点", 1);
        taking("二月盘点", 1);
        taking("去年盘点", 2);

        // as the stocktaking push and the workbench open it (ActivityJump page "inventory_notice")
        ActivityJump.pushJump(signIn, "inventory_notice", 0, null, false);
        Activity list = launch(nextIntent(signIn));
        View rows = view(list, R.id.recycler_inventoryList);
        // The list loads asynchronously, so the test waits for the seeded rows to appear before it
        // checks them.
        idleUntil(() -> listTexts(rows).contains("去年盘点"), "the stocktakings");
        assertTrue(listTexts(rows).contains("一月盘点"));

        // Position 2 is the finished filter. The popup pairs each state with its count: 3 in all,
        // 2 with status 1 and 1 with status 2.
        List<String> states = pick(list, 2);
        assertTrue(states.toString(), states.containsAll(List.of("全部", "3", "未完成", "2", "已完成", "1")));
        TextView state = view(list, R.id.tv_inventoryList_status);
        assertEquals("已完成", state.getText().toString());
        // The list reloads asynchronously after a pick, so the test waits for a status 1 row to
        // drop out before it checks that the status 2 row is kept.
        idleUntil(() -> !listTexts(rows).contains("一月盘点"), "only the finished one");
        assertTrue(listTexts(rows).contains("去年盘点"));

        pick(list, 1);
        assertEquals("未完成", state.getText().toString());
        // Both status 1 rows must be back before the test checks that the status 2 row is gone.
        idleUntil(() -> listTexts(rows).contains("二月盘点") && listTexts(rows).contains("一月盘点"), "the unfinished ones");
        assertFalse(listTexts(rows).contains("去年盘点"));

        // Position 0 is the all filter, so every seeded row shows again.
        pick(list, 0);
        idleUntil(() -> listTexts(rows).contains("去年盘点") && listTexts(rows).contains("一月盘点"), "all again");
    }
}
