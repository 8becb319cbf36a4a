/*
 * Covers creating a stocktaking. The list is opened through ActivityJump's "inventory_notice"
 * page, and its create button starts the setup screen. Beginning without a name must only toast
 * and store nothing. With a name, the backend must hold one stocktaking with that name, the mark
 * and the signed-in user. The setup screen must then finish and start product choice with the new
 * id.
 */
package com.calritia.snailshop.inventory;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.InventoryChoseProductActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Stock: the shop's stocktakings «盘点单» — creating one, and its name check. */
@RunWith(StartRunner.class)
public class InventoryJobTest {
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
     * Inserts a stocktaking for the signed-in shop and user, so it needs the CustomApp ids set by
     * signing in first. created is the backend's clock as a string, with two products not yet
     * filled in.
     */
    private JsonObject taking(String name) {
        return backend.store().table("stocktakings").insert("stocktaking_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "user_id", Integer.parseInt(CustomApp.userId), "name", name,
                "mark", "", "status", 1, "created", String.valueOf(backend.now()), "not_filled_product_num", 2,
                "product_count_filled", 0, "price_filled", 0, "maker_info", Json.obj("truename", "店长")));
    }

    /**
     * Live query of the stored stocktakings for the signed-in shop.
     */
    private List<JsonObject> takings() {
        return backend.store().table("stocktakings").where("shop_id", CustomApp.shopId);
    }

    /** The stocktaking list as the inventory notice opens it. */
    private Activity openList(Activity from) {
        // pushJump starts the list screen's intent; nextIntent takes it and launch creates the
        // screen.
        ActivityJump.pushJump(from, "inventory_notice", 0, null, false);
        return launch(nextIntent(from));
    }

    /** The list row showing that name (the list has a refresh header before its rows). */
    private static View row(Activity list, String name) {
        // Only the direct children currently laid out are searched; children without a title view
        // are passed over, and null is returned when no row shows the name.
        ViewGroup rows = view(list, R.id.recycler_inventoryList);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.tv_inventoryItem_name);
            if (title != null && name.equals(title.getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aStocktakingIsCreatedFromTheList() {
        Activity signIn = StartSupport.signIn(backend, "13800001231", "secret1231", "进货店");
        Activity list = openList(signIn);
        click(list, R.id.ll_inventoryList_create);
        // The create button only starts an intent, so the setup screen is launched from it here.
        Activity set = launch(nextIntent(list));

        // without a name: refused on the screen, nothing stored
        type(set, R.id.ed_inventorySet_mark, "猫粮区");
        // The mark has been typed but the name left empty, which must be rejected.
        click(set, R.id.ll_inventorySet_begin);
        assertEquals("清单名称不能为空", lastToast());
        // The screen stays open and nothing reaches the backend.
        assertFalse(set.isFinishing());
        assertTrue(takings().isEmpty());

        type(set, R.id.ed_inventorySet_name, "十二月盘点");
        click(set, R.id.ll_inventorySet_begin);
        // The started intent is captured before the checks, because on success the screen both
        // starts the choose screen and finishes.
        Intent toChoose = nextIntent(set);

        assertEquals("盘点单创建成功", lastToast());
        assertTrue(set.isFinishing());
        assertEquals(1, takings().size());
        JsonObject saved = takings().get(0);
        assertEquals("十二月盘点", Json.str(saved, "name"));
        assertEquals("猫粮区", Json.str(saved, "mark"));
        assertEquals(Integer.parseInt(CustomApp.userId), Json.integer(saved, "user_id"));
        assertEquals(InventoryChoseProductActivity.class.getName(), toChoose.getComponent().getClassName());
        // The new stocktaking's id is handed on in the "inventoryId" extra.
        assertEquals(Json.integer(saved, "stocktaking_id"), toChoose.getIntExtra("inventoryId", 0));
    }
}
