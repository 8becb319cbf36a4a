/*
 * Exercises the screen that lists a shop's off-sale products, using Robolectric against an
 * in-process backend. Each test seeds rows straight into the backend's tables and opens the screen
 * through a push jump. It then taps row buttons, selections and dialog buttons, and checks two
 * things: what the list shows, and the is_off flag stored for each product. setUp gives each test
 * a backend and starts the app on it, and tearDown stops the app.
 */
package com.calritia.snailshop.products;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.OnChainProductActivity;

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
 * Products: putting products taken off sale back on sale «上架商品» (product_on_notice) — one
 * by its row, several chosen together; choosing none is refused.
 */
@RunWith(StartRunner.class)
public class OnChainProductJobTest {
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
     * Inserts a product for the shop, so signIn must have set CustomApp.shopId first. isOff 1 puts
     * the product off sale and 0 on sale; the method returns the product_id the table assigns.
     */
    private int product(String name, int sub, int isOff) {
        return Json.integer(backend.store().table("products").insert("product_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "name", name, "category_id", sub, "category_name", "零食>磨牙棒",
                "in_price", 8, "out_price", 15, "stocks", 3, "is_server", 0, "specifications", "100g", "is_off", isOff)),
                "product_id");
    }

    /**
     * Reads is_off from the stored row rather than from the screen, so it shows what the screen's
     * request actually changed.
     */
    private int isOff(int id) {
        return Json.integer(backend.store().table("products").get(id), "is_off");
    }

    /**
     * Checks that some shown dialog carries the expected text, then presses the newest dialog's
     * positive button and idles so the request it starts has run.
     */
    private static void confirm(String content) {
        assertTrue(dialogTexts().toString(), dialogTexts().contains(content));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    @Test
    public void offSaleProductsArePutBackOnSale() {
        Activity signIn = signIn(backend, "13903060101", "secret3061", "上架店");
        // An id placed past the ids the table already holds; with an empty categories table it is
        // 9800.
        int sub = 9800 + backend.store().table("categories").size();
        backend.store().table("categories").insert("category_id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                "name", "零食", "list", List.of(Json.obj("category_id", sub, "name", "磨牙棒"))));
        int chicken = product("鸡肉条", sub, 1);
        int beef = product("牛肉粒", sub, 1);
        int duck = product("鸭肉干", sub, 1);
        // An on-sale product, which the off-sale list must not show.
        product("羊奶粉", sub, 0);

        ActivityJump.pushJump(signIn, "product_on_notice", 0, null, false, false);
        Activity screen = launch(nextIntent(signIn));
        assertTrue(screen instanceof OnChainProductActivity);
        View list = view(screen, R.id.rv_on_chain_product_products);
        // The list loads asynchronously, so the test waits for one product before checking the
        // others.
        idleUntil(() -> listTexts(list).contains("鸡肉条"), "the shop's off-sale products");
        assertTrue(listTexts(list).contains("鸭肉干"));
        assertTrue(!listTexts(list).contains("羊奶粉"));

        // 上架 on a row
        listRow(list, "鸡肉条").findViewById(R.id.tv_item_ocp_on).performClick();
        idle();
        confirm("是否上架商品鸡肉条?");
        idleUntil(() -> !listTexts(list).contains("鸡肉条"), "the product off the list");
        assertTrue(ShadowToast.showedToast("操作成功！"));
        assertEquals(0, isOff(chicken));
        // Beef is still off sale, so the row action changed only the product it was pressed on.
        assertEquals(1, isOff(beef));

        // choosing to put several on sale: none chosen is refused
        click(screen, R.id.tv_on_chain_product_choose_to_up);
        // Confirming with nothing selected still asks first; the refusal toast only comes after OK
        // is pressed.
        click(screen, R.id.tv_on_chain_product_confirm);
        confirm("确定将选中商品上架为本店商品吗？");
        assertTrue(ShadowToast.showedToast("请选择上架的商品"));

        // In choose mode, tapping a row's body selects it.
        listRow(list, "牛肉粒").findViewById(R.id.cl_item_ocp).performClick();
        idle();
        listRow(list, "鸭肉干").findViewById(R.id.cl_item_ocp).performClick();
        idle();
        click(screen, R.id.tv_on_chain_product_confirm);
        confirm("确定将选中商品上架为本店商品吗？");
        // Both chosen rows leave the list once it is read again after the batch request.
        idleUntil(() -> !listTexts(list).contains("牛肉粒") && !listTexts(list).contains("鸭肉干"), "the list read again");
        assertEquals(0, isOff(beef));
        assertEquals(0, isOff(duck));
    }
}
