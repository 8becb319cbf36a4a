/*
 * Tests the big-category edit page, opened from the edit control below the small categories on the
 * category management page. A big category with two small ones is inserted, with a product under
 * the first small one. The test then checks a refused delete of the big category, renames of the
 * big category and of one small category, and the deletion of the empty small category. Results
 * are read from the stored row's name and its "list" of small categories.
 */
package com.calritia.snailshop.products;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.EditCategoryActivity;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Products: a big category's page «修改分类名» (opened from «商品分类») — the big and a small
 * category renamed, a small category deleted, and a category that has products not deleted.
 */
@RunWith(StartRunner.class)
public class EditCategoryJobTest {
    /**
     * A new backend for each test, made in setUp and handed to startApp.
     */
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
     * Fails with every dialog text in the message unless one dialog shows `content`; otherwise it
     * presses the latest dialog's positive button.
     */
    private static void confirm(String content) {
        assertTrue(dialogTexts().toString(), dialogTexts().contains(content));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /**
     * Names of the small categories in the stored "list", in stored order.
     */
    private static List<String> names(JsonObject big) {
        List<String> out = new java.util.ArrayList<>();
        big.getAsJsonArray("list").forEach(e -> out.add(Json.str(e.getAsJsonObject(), "name")));
        return out;
    }

    @Test
    public void categoriesAreRenamedAndAnEmptyOneDeleted() {
        Activity signIn = signIn(backend, "13903060111", "secret3061", "改分类店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // The small ids depend on the table's current size: with no rows they are 9900 and 9901,
        // with one row 9902 and 9903.
        int sub = 9900 + backend.store().table("categories").size() * 2;
        JsonObject big = backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId,
                "name", "零食", "list", List.of(Json.obj("category_id", sub, "name", "磨牙棒"),
                        Json.obj("category_id", sub + 1, "name", "冻干"))));
        // The product sits under the first small category, so the big category holds a product
        // through it.
        backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId, "name", "鸡肉条",
                "category_id", sub, "out_price", 15, "stocks", 3));

        // «商品分类»: the small categories' footer opens the big category's page
        ActivityJump.pushJump(signIn, "category_management_notice", 0, null, false, false);
        Activity categories = launch(nextIntent(signIn));
        View small = view(categories, R.id.lv_productcate_small);
        idleUntil(() -> listTexts(small).contains("冻干"), "the small categories");
        // The edit control below the small list, not the big list's edit button, leads to
        // EditCategoryActivity.
        view(categories, R.id.tv_productsCategory_edit).performClick();
        Intent toEdit = nextIntent(categories);
        assertEquals(EditCategoryActivity.class.getName(), toEdit.getComponent().getClassName());
        Activity edit = launch(toEdit);
        TextView bigName = view(edit, R.id.tv_editcategory_big);
        assertEquals("零食", bigName.getText().toString());
        View rows = view(edit, R.id.recyclerView_editCategory);
        assertTrue(listTexts(rows).contains("磨牙棒"));

        // the big category still has a product: it is not deleted
        click(edit, R.id.iv_editcategory_delete);
        confirm("是否删除 零食 ?如果此分类下有商品会导致删除失败，是否确定删除此分类？");
        // The refusal comes as a dialog here, not a toast; the page stays open and the row stays
        // stored.
        idleUntil(() -> dialogTexts().contains("此分类下已有商品，无法进行删除"), "the refusal");
        assertFalse(edit.isFinishing());
        assertTrue(backend.store().table("categories").get(Json.integer(big, "category_id")) != null);

        // the big category renamed
        click(edit, R.id.iv_editcategory_edit);
        // The rename is answered with the new name, and the test waits until the page shows it and
        // the store row holds it.
        answer("宠物零食");
        idleUntil(() -> "宠物零食".equals(bigName.getText().toString()), "the new big name");
        assertEquals("宠物零食", Json.str(big, "name"));

        // a small category renamed from its row
        listRow(rows, "冻干").findViewById(R.id.ll_editCategory_edit).performClick();
        idle();
        answer("冻干零食");
        idleUntil(() -> listTexts(rows).contains("冻干零食"), "the new small name");
        // The renamed small category keeps its place after 磨牙棒 in the stored list.
        assertEquals(List.of("磨牙棒", "冻干零食"), names(big));

        // the empty small category is deleted from its row
        listRow(rows, "冻干零食").findViewById(R.id.ll_editCategory_remove).performClick();
        idle();
        confirm("是否删除 冻干零食 ?如果此分类下有商品会导致删除失败，是否确定删除此分类？");
        // Deleting removes the entry from the big category's "list", leaving only 磨牙棒.
        idleUntil(() -> names(big).equals(List.of("磨牙棒")), "the small category deleted");
        assertTrue(ShadowToast.showedToast("删除成功！"));
    }
}
