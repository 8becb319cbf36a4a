/*
 * Covers supplier management from start to finish. The list is reached by the supplier notice push
 * jump, a new supplier is made in the editor it opens, and an existing one is edited and then
 * deleted from its row's long-press menu. The editor refuses a missing name and a name the shop
 * already has with toasts before it saves a valid one, and the backend's suppliers table is
 * checked after each step. The test hands the editor's result back to the list with receiveResult;
 * the list then reloads and shows the new supplier first.
 */
package com.calritia.snailshop.products;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Products: the shop's suppliers «供应商» — adding, editing and deleting one. */
@RunWith(StartRunner.class)
public class SupplierJobTest {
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
     * Inserts a supplier for the signed-in shop and returns the row. The edit test keeps it and
     * reads its phone after saving, expecting the edit to show there.
     */
    private JsonObject supplier(String name, String phone) {
        return backend.store().table("suppliers").insert("supplier_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "name", name, "phone", phone));
    }

    /**
     * Only this shop's rows, read at call time after signIn has set CustomApp.shopId.
     */
    private List<JsonObject> suppliers() {
        return backend.store().table("suppliers").where("shop_id", CustomApp.shopId);
    }

    /** The supplier list as the supplier management notice opens it. */
    private Activity openList(Activity from, String firstName) {
        ActivityJump.pushJump(from, "supplier_management_notice", 0, null, false);
        Activity list = launch(nextIntent(from));
        // Waits until the list shows firstName, so callers pass the name of a supplier they
        // seeded.
        idleUntil(() -> texts(list).contains(firstName), "the shop's suppliers");
        return list;
    }

    /**
     * Taps the entry at position in the latest dialog's list, after waiting until that many rows
     * are laid out. Callers pass 0 for 编辑 and 1 for 删除 in the row's long-press menu.
     */
    private static void chooseItem(int position) {
        MaterialDialog items = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView rows = items.getRecyclerView();
        idleUntil(() -> rows.getChildCount() > position, "the dialog's items");
        rows.getChildAt(position).performClick();
        idle();
    }

    @Test
    public void aNewSupplierIsSavedAndListedFirst() {
        Activity signIn = StartSupport.signIn(backend, "13800001121", "secret1121", "商品店");
        supplier("老王批发", "13900000001");
        Activity list = openList(signIn, "老王批发");

        click(list, R.id.title_right_img);
        // The Intent the + queued is kept, so the editor's result can be delivered against the
        // same request later.
        Intent toAdd = nextIntent(list);
        Activity add = launch(toAdd);
        assertEquals("新建供应商", ((TextView) view(add, R.id.title_name)).getText().toString());
        click(add, R.id.ll_sd_phone);
        // Only the phone is filled in, so the first save is refused because the name is missing.
        answer("13900001111");
        click(add, R.id.btn_sd_save);
        idleUntil(() -> "请输入供应商名称".equals(lastToast()), "the stand-in's refusal");
        // the same name as another supplier
        click(add, R.id.ll_sd_name);
        answer("老王批发");
        click(add, R.id.btn_sd_save);
        idleUntil(() -> "供应商已存在".equals(lastToast()), "the stand-in's refusal of a second 老王批发");
        // After the duplicate name is refused, the store still holds only the seeded supplier and
        // the editor stays open.
        assertEquals(1, suppliers().size());
        assertFalse(add.isFinishing());

        click(add, R.id.ll_sd_name);
        answer("新源供货");
        click(add, R.id.btn_sd_save);
        // With a new name the save goes through and the editor finishes.
        idleUntil(add::isFinishing, "the editor to close");

        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals(2, suppliers().size());
        // In the store the new supplier comes after the seeded one, at index 1 of two.
        JsonObject saved = suppliers().get(1);
        assertEquals("新源供货", Json.str(saved, "name"));
        assertEquals("13900001111", Json.str(saved, "phone"));

        // Delivers the editor's OK result to the list, which then reloads.
        shadowOf(list).receiveResult(toAdd, Activity.RESULT_OK, null);
        RecyclerView rows = view(list, R.id.rvSimple);
        idleUntil(() -> rows.getAdapter().getItemCount() == 2, "the list with the new supplier");
        // On screen the new supplier is row 0, although it is second in the store.
        assertEquals("新源供货", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_item_supplier_name)).getText().toString());
    }

    @Test
    public void aSupplierIsEditedThenDeletedFromItsRow() {
        Activity signIn = StartSupport.signIn(backend, "13800001122", "secret1122", "商品店");
        JsonObject old = supplier("老王批发", "13900000001");
        Activity list = openList(signIn, "老王批发");
        RecyclerView rows = view(list, R.id.rvSimple);

        // A long press opens the row's action dialog.
        rows.getChildAt(0).performLongClick();
        chooseItem(0); // 编辑
        Activity edit = launch(nextIntent(list));
        TextView phone = view(edit, R.id.tv_sd_phone);
        // The editor loads the supplier's details after it opens; the phone text is awaited before
        // editing.
        idleUntil(() -> "13900000001".equals(phone.getText().toString()), "the supplier's details");
        assertEquals("编辑供应商", ((TextView) view(edit, R.id.title_name)).getText().toString());
        click(edit, R.id.ll_sd_phone);
        answer("13900000002");
        click(edit, R.id.btn_sd_save);
        idleUntil(edit::isFinishing, "the editor to close");
        // The seeded row now has the new phone and no row was added, so the edit saved in place.
        assertEquals("13900000002", Json.str(old, "phone"));
        assertEquals(1, suppliers().size());

        rows.getChildAt(0).performLongClick();
        chooseItem(1); // 删除
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> suppliers().isEmpty(), "the supplier to be deleted");
        // The row is gone by its own id as well as from the shop's list.
        assertNull(backend.store().table("suppliers").get(Json.integer(old, "supplier_id")));
    }
}
