/*
 * Drives the takeaway goods home screen under Robolectric against an in-process backend; setUp and
 * tearDown start and stop the app around each test. The test inserts a bound store and four goods
 * rows straight into the backend's tables, then opens the home screen. page, products and laidOut
 * find each pager page's fragment and give its list a size, so listTexts and listRow can read its
 * rows. The status checks read ele_status from the objects product returned, after the app's own
 * calls.
 */
package com.calritia.snailshop.orders;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.ElmProductHomeActivity;
import com.calritia.snailshop.view.fragment.ElmProductFragment;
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
 * Takeaway: the bound 饿了么 store's goods «已上架饿了么 / 未上架饿了么»: chosen goods are taken
 * off sale together (批量下架), and a whole category is put on sale (上架该分类): goods with a bar
 * code go to the platform's review, one without is left out when only those with codes are sent.
 */
@RunWith(StartRunner.class)
public class TakeawayShelfTest {
    /**
     * Assigned anew in setUp before each test; product and the test insert their rows through it.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The backend must exist before startApp, which is handed it.
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs @After methods whether the test passed or failed, so the app is stopped
        // either way.
        stopApp();
    }

    /**
     * Inserts one goods row keyed by product_id for the given shop, with fixed price and stock
     * values, and returns the inserted object. In this test, status 2 marks goods on sale and 0
     * goods not on sale, and 1 is asserted later for goods sent for review.
     */
    private JsonObject product(int shopId, String name, int category, String categoryName, int status, String barCode) {
        return backend.store().table("ele_products").insert("product_id", Json.obj("shop_id", shopId, "name", name,
                "category_id", category, "category_name", categoryName, "ele_status", status, "bar_code", barCode,
                "ele_price", 3900, "is_server", 0, "stocks", 8));
    }

    /** The page of the tab (0 on sale, 1 not on sale). */
    private static View page(Activity home, int page) {
        // Other fragments the manager holds are skipped, so the index counts only product pages.
        List<androidx.fragment.app.Fragment> pages = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof ElmProductFragment) pages.add(f);
        }
        // ArrayList.get throws IndexOutOfBoundsException if fewer pages exist, and requireView
        // throws IllegalStateException if the fragment has no view yet.
        return pages.get(page).requireView();
    }

    private static View products(Activity home, int page) {
        // The goods list of a page, sized by laidOut so its rows are laid out before they are
        // read.
        return laidOut(page(home, page).findViewById(R.id.rv_elm_p_product));
    }

    /** A list of a pager's page gets a phone screen's size (the pager has none here). */
    private static View laidOut(View list) {
        // Only a list with no height yet is measured, so a list that already has a size keeps its
        // layout. A second call on the same list does nothing, since its height is then 1920.
        if (list.getHeight() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        return list;
    }

    @Test
    public void chosenGoodsAreTakenOffAndACategoryPutOnSale() {
        Activity signIn = StartSupport.signIn(backend, "13907070041", "secret7041", "外卖上下架店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        backend.store().table("ele_shops").insert("id", Json.obj("shop_id", shopId, "status", 1, "name", "外卖上下架店"));
        JsonObject salmon = product(shopId, "三文鱼猫粮", 11, "猫粮", 2, "6900000000011");
        JsonObject chicken = product(shopId, "鸡肉猫粮", 11, "猫粮", 2, "6900000000012");
        JsonObject beef = product(shopId, "牛肉狗粮", 12, "狗粮", 0, "6900000000013");
        JsonObject lamb = product(shopId, "羊肉狗粮", 12, "狗粮", 0, "");

        Activity home = launch(new Intent(signIn, ElmProductHomeActivity.class));
        // The list fills only after the app's request answers, so the test waits rather than
        // asserting at once.
        idleUntil(() -> listTexts(products(home, 0)).contains("三文鱼猫粮"), "the goods on sale");
        assertTrue(listTexts(products(home, 0)).contains("鸡肉猫粮"));
        assertEquals("批量下架", text(home, R.id.tv_elm_product_btn_right));

        // 批量下架: nothing chosen is refused; the chosen one is taken off
        click(home, R.id.tv_elm_product_btn_right);
        // The first click switches into choosing mode and renames the button; the second, with
        // nothing chosen, must only show the refusal toast.
        assertEquals("下架", text(home, R.id.tv_elm_product_btn_right));
        click(home, R.id.tv_elm_product_btn_right);
        assertTrue(ShadowToast.showedToast("请选择需要下架的商品"));
        // A row is chosen by clicking its inner root layout, not the row view itself.
        listRow(products(home, 0), "三文鱼猫粮").findViewById(R.id.ll_item_elm_product_root).performClick();
        idle();
        click(home, R.id.tv_elm_product_btn_right);
        idleUntil(() -> ShadowToast.showedToast("下架成功"), "the goods taken off");
        // Only the chosen salmon drops to status 0; chicken, not chosen, keeps its 2.
        assertEquals(0, Json.integer(salmon, "ele_status"));
        assertEquals(2, Json.integer(chicken, "ele_status"));
        // The refreshed list drops the taken-off goods after the toast, hence the second wait.
        idleUntil(() -> !listTexts(products(home, 0)).contains("三文鱼猫粮"), "the list without it");

        // 未上架饿了么: the dog food category put on sale, only the goods with a bar code sent
        ((ViewPager) view(home, R.id.vp_elm_product_home)).setCurrentItem(1);
        idle();
        assertEquals("上架该分类", text(home, R.id.tv_elm_product_btn_left));
        // offSale is captured once and reused. It first shows salmon, whose status is now 0, so
        // goods just taken off land on this tab.
        View offSale = products(home, 1);
        idleUntil(() -> listTexts(offSale).contains("三文鱼猫粮"), "the goods not on sale");
        View categories = laidOut(page(home, 1).findViewById(R.id.rv_elm_p_category));
        // Clicking the 狗粮 category narrows the list to category 12: lamb appears and salmon, in
        // category 11, is gone.
        listRow(categories, "狗粮").performClick();
        idleUntil(() -> listTexts(offSale).contains("羊肉狗粮"), "the dog food");
        assertFalse(listTexts(offSale).contains("三文鱼猫粮"));

        click(home, R.id.tv_elm_product_btn_left);
        // The confirmation is a MaterialDialog; its positive button sends the category on.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts().contains("是否确认上架该分类？"));
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // Lamb's empty bar code triggers this question; beef has a code.
        idleUntil(() -> dialogTexts().contains("您的选择的商品中有部分没有条码，需要补足条码才可上传这部分商品。"), "the bar-code question");
        MaterialDialog codes = (MaterialDialog) ShadowDialog.getLatestDialog();
        codes.getActionButton(DialogAction.NEGATIVE).performClick(); // 只上传有条码的
        idleUntil(() -> ShadowToast.showedToast("已提交上架申请，请耐心等待审核"), "the goods sent for review");
        // Beef, with a code, moves to status 1, while lamb, left out, stays at 0.
        assertEquals(1, Json.integer(beef, "ele_status"));
        assertEquals(0, Json.integer(lamb, "ele_status"));
        idleUntil(() -> listTexts(offSale).contains("上架中"), "the goods waiting for review");
    }

    private static List<String> dialogTexts() {
        // Returns the texts of the shown dialogs as StartSupport gathers them.
        return StartSupport.dialogTexts();
    }
}
