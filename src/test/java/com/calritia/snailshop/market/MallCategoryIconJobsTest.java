/*
 * Checks that choosing a system icon for one category stores that icon's url and code on that
 * category and leaves the others alone. The test seeds two categories, and two icons when the
 * "mall_sys_icons" table has no icon_bone row. It then opens the category icon list directly and
 * takes the first choice of the icon dialog. It launches the icon grid from the intent that choice
 * fires. The grid's result is handed back to the list by hand with receiveResult, and the test
 * waits for the list to save it to the backend.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.google.gson.JsonObject;
import com.snail.shop.mvp.ui.activity.WeChatMallICategoryIconsActivity;
import com.snail.shop.mvp.ui.activity.WeChatMallIconsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import backend.BackendServer;
import backend.Json;

/** Mall: the mall home's category icons «首页图标»: a system icon «系统图标» set for a category. */
@RunWith(StartRunner.class)
public class MallCategoryIconJobsTest {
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

    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /**
     * Inserts with "category_id" as the key column and an empty "list", and returns the id the
     * store assigned.
     */
    private int category(String name) {
        return Json.integer(backend.store().table("categories").insert("category_id",
                Json.obj("shop_id", shopId(), "name", name, "list", new ArrayList<>())), "category_id");
    }

    @Test
    public void aSystemIconIsSetForACategory() {
        Activity home = signIn(backend, "13800020041", "secret0041", "图标店");
        category("猫粮");
        int dogFood = category("狗粮");
        // Icons are added only when icon_bone is missing, so a table that already holds it is used
        // as it stands.
        if (backend.store().table("mall_sys_icons").first(i -> "icon_bone".equals(Json.str(i, "code"))) == null) {
            backend.store().table("mall_sys_icons").insert("id", Json.obj("code", "icon_fish", "url", "https://img.example/fish.png"));
            backend.store().table("mall_sys_icons").insert("id", Json.obj("code", "icon_bone", "url", "https://img.example/bone.png"));
        }
        // bone becomes the position of the icon_bone row in all(), and tapRow uses it as the
        // grid's adapter position. This relies on the grid listing icons in the same order as the
        // table. If several rows had that code, the last one would win.
        int bone = 0;
        for (JsonObject i : backend.store().table("mall_sys_icons").all()) {
            if ("icon_bone".equals(Json.str(i, "code"))) bone = backend.store().table("mall_sys_icons").all().indexOf(i);
        }

        // no screen of the app opens it; started as itself
        Activity a = launch(new Intent(home, WeChatMallICategoryIconsActivity.class));
        RecyclerView rows = view(a, R.id.rv_icons_list);
        idleUntil(() -> listTexts(rows).contains("狗粮"), "the shop's categories");
        // The avatar inside the row opens the dialog, not the row itself.
        listRow(rows, "狗粮").findViewById(R.id.iv_item_avatar).performClick();
        idle();
        MaterialDialog ways = (MaterialDialog) ShadowDialog.getLatestDialog();
        tapRow(ways.getRecyclerView(), 0); // 系统推荐图标
        Intent toIcons = nextIntent(a);
        assertEquals(WeChatMallIconsActivity.class.getName(), toIcons.getComponent().getClassName());

        Activity icons = launch(toIcons);
        RecyclerView grid = view(icons, R.id.rvSimple);
        int count = backend.store().table("mall_sys_icons").size();
        // The grid is ready once it holds one item for each row in the table.
        idleUntil(() -> grid.getAdapter().getItemCount() == count, "the system icons");
        tapRow(grid, bone);
        // Tapping an icon finishes the picker at once with RESULT_OK; the result intent is what
        // gets passed back on the next step.
        assertTrue(icons.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(icons).getResultCode());

        // the chosen icon comes back to the categories
        shadowOf(a).receiveResult(toIcons, Activity.RESULT_OK, shadowOf(icons).getResultIntent());
        // The list saves the icon through the backend after receiving the result, so the test
        // waits for skin_logo to appear on the stored row.
        idleUntil(() -> "https://img.example/bone.png".equals(Json.str(backend.store().table("categories").get(dogFood), "skin_logo")),
                "the icon set");
        assertEquals("icon_bone", Json.str(backend.store().table("categories").get(dogFood), "skin_logo_code"));
        // The other category's skin_logo stays null, which shows only the tapped category was
        // updated.
        assertEquals(null, Json.str(backend.store().table("categories").first(c -> Json.integer(c, "shop_id") == shopId()
                && "猫粮".equals(Json.str(c, "name"))), "skin_logo"));
    }
}
