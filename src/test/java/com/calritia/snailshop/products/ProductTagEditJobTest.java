/*
 * Drives the tag management screen through one tag's whole life against the backend object created
 * in setUp. A tag row is seeded straight into the product_tags table, and the screen is reached
 * through the same push-jump route the workbench uses. A tag is then added, renamed and deleted
 * through its dialogs. After each step the test waits for the RecyclerView's row text to change,
 * then compares the backend's rows, so the screen and the stored data are both checked.
 */
package com.calritia.snailshop.products;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.ProductTagManageActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Products: the shop's product tags «商品标签管理» — a tag is added, renamed and deleted. */
@RunWith(StartRunner.class)
public class ProductTagEditJobTest {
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
     * Reads the product_tags rows whose shop_id matches CustomApp.shopId at call time, so it is
     * only used after signIn has run.
     */
    private List<JsonObject> tags() {
        return backend.store().table("product_tags").where("shop_id", CustomApp.shopId);
    }

    /**
     * Keeps the rows' store order, so the list equality checks below also check order, e.g. the
     * added tag comes after 进口.
     */
    private static List<String> names(List<JsonObject> rows) {
        List<String> out = new java.util.ArrayList<>();
        for (JsonObject r : rows) out.add(Json.str(r, "name"));
        return out;
    }

    @Test
    public void aTagIsAddedRenamedAndDeleted() {
        Activity home = signIn(backend, "13903060001", "secret3061", "标签店");
        // The tag is seeded with product_num 0, which is why its row reads "进口（0）": name followed
        // by the product count in full-width brackets.
        backend.store().table("product_tags").insert("tag_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "name", "进口", "product_num", 0, "product_name_desc", ""));

        // as the workbench and a push open it (ActivityJump page "label_management_notice")
        ActivityJump.pushJump(home, "label_management_notice", 0, null, false, false);
        // Starts the Intent the push jump queued on home; the next line checks that it is the tag
        // screen.
        Activity screen = launch(nextIntent(home));
        assertTrue(screen instanceof ProductTagManageActivity);
        RecyclerView list = view(screen, R.id.rvSimple);
        // Waits for the seeded tag's row before any click, since the rows fill in after the screen
        // opens.
        idleUntil(() -> listTexts(list).contains("进口（0）"), "the shop's tag");

        // the title's + adds a tag
        click(screen, R.id.title_right_img);
        // The + opens a name prompt, answered with 新品; a new tag has no products, so its row reads
        // 新品（0）.
        answer("新品");
        idleUntil(() -> listTexts(list).contains("新品（0）"), "the new tag");
        // The new tag is stored after the seeded one, giving 进口 then 新品.
        assertEquals(List.of("进口", "新品"), names(tags()));

        // 编辑 on the row renames it
        listRow(list, "进口（0）").findViewById(R.id.tv_item_mtm_update).performClick();
        // Lets the click open its prompt before the answer is typed.
        idle();
        answer("国产");
        idleUntil(() -> listTexts(list).contains("国产（0）"), "the renamed tag");
        assertFalse(listTexts(list).contains("进口（0）"));
        // 国产 takes 进口's place ahead of 新品 and no row is added, so the rename updates the existing
        // row.
        assertEquals(List.of("国产", "新品"), names(tags()));

        // 删除 on the row, confirmed, deletes it
        listRow(list, "新品（0）").findViewById(R.id.tv_item_mtm_del).performClick();
        idle();
        // Deletion asks first: the latest dialog's message is checked before its positive button
        // is pressed.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("是否确认删除该标签"));
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // Waits for the row to disappear, then checks that only 国产 is left in the backend.
        idleUntil(() -> !listTexts(list).contains("新品（0）"), "the tag gone");
        assertEquals(List.of("国产"), names(tags()));
    }
}
