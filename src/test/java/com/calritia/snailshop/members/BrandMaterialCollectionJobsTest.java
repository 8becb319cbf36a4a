/*
 * Drives the brand-material screens against a backend whose store tables the tests seed and read
 * back. Each test signs in, inserts rows into brands and brand_fodders, launches activities with
 * the StartSupport helpers, and waits on list texts with idleUntil before it asserts. The first
 * test collects a material from its brand's page and then takes it out again on the collection
 * page, checking the shop's brand_fodder_collections rows. The second deletes one of the shop's
 * own materials through a dialog and finds it on the deleted tab. setUp starts the app on the
 * backend and tearDown stops it.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.BrandCollectionActivity;
import com.calritia.snailshop.view.activity.BrandDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Brand materials: a brand's material is collected from its list and taken out on «历史&收藏». */
@RunWith(StartRunner.class)
public class BrandMaterialCollectionJobsTest {
    /**
     * Set in setUp before the app starts; every helper below reads or writes its store tables.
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
     * Inserts a brand_fodders row under a generated id, with an empty url list and the given
     * status. The test expects status 2 rows on the brand's list and keeps the status 1 row off
     * it. The returned object's id is later compared with the collection's fodder_id.
     */
    private JsonObject material(int brandId, String brand, String content, int status) {
        return backend.store().table("brand_fodders").insert("id", Json.obj("brand_id", brandId,
                "brand_info", Json.obj("name", brand, "logo", ""), "content", content, "source_type", 1,
                "url_list", List.of(), "created", "1765000000", "status", status));
    }

    /**
     * Reads the signed-in shop's collection rows fresh on each call, so idleUntil can poll it;
     * CustomApp.shopId is parsed here and is only read after signIn.
     */
    private List<JsonObject> collected() {
        return backend.store().table("brand_fodder_collections").where("shop_id", Integer.parseInt(CustomApp.shopId));
    }

    /**
     * Reads the collect label of the row matching content. Per the assertions below, it reads «收藏»
     * when the material is not collected and «收藏：1» after one collect.
     */
    private static String collectText(View list, String content) {
        return ((TextView) listRow(list, content).findViewById(R.id.tv_item_material_list_collection)).getText().toString();
    }

    /**
     * Clicks the row's collect area and idles once; callers still poll with idleUntil for the
     * label and the table to change.
     */
    private static void tapCollect(View list, String content) {
        listRow(list, content).findViewById(R.id.ll_item_material_list_collection).performClick();
        idle();
    }

    @Test
    public void aMaterialIsCollectedThenTakenOutOfTheCollection() {
        Activity home = signIn(backend, "15100000001", "secret0001", "品牌素材店");
        JsonObject brand = backend.store().table("brands").insert("id", Json.obj("name", "皇家", "logo", "",
                "background", "", "intro", "猫粮品牌"));
        int brandId = Json.integer(brand, "id");
        // Two brand materials with status 2, one with status 1, and one of another brand, so the
        // list's filtering by brand and by status is checked both ways.
        JsonObject kitten = material(brandId, "皇家", "幼猫粮新品上市", 2);
        material(brandId, "皇家", "成猫粮买二送一", 2);
        material(brandId, "皇家", "还在审核的素材", 1);
        JsonObject toys = backend.store().table("brands").insert("id", Json.obj("name", "汪汪磨牙", "logo", "", "background", ""));
        material(Json.integer(toys, "id"), "汪汪磨牙", "磨牙棒上新", 2);

        // the brand's page lists its materials that are out
        BrandDetailActivity.start(home, brandId, 0);
        // BrandDetailActivity.start only issues the intent; launch(nextIntent) then creates the
        // page from it.
        Activity detail = launch(nextIntent(home));
        View list = view(detail, R.id.rv_brand_material_material);
        // Waits for one known row before reading the whole list, so the checks that follow do not
        // run on a list that is still empty.
        idleUntil(() -> listTexts(list).contains("幼猫粮新品上市"), "the brand's materials");
        List<String> shown = listTexts(list);
        assertTrue(shown.contains("成猫粮买二送一"));
        assertFalse(shown.contains("还在审核的素材"));
        assertFalse(shown.contains("磨牙棒上新"));
        assertEquals("收藏", collectText(list, "幼猫粮新品上市"));

        tapCollect(list, "幼猫粮新品上市");
        // The label's count becomes 1, and the backend then holds exactly one collection row,
        // whose fodder_id is the kitten material's id.
        idleUntil(() -> "收藏：1".equals(collectText(list, "幼猫粮新品上市")), "the material collected");
        assertEquals(1, collected().size());
        assertEquals(Json.integer(kitten, "id"), Json.integer(collected().get(0), "fodder_id"));

        // «历史&收藏» (as the brand home starts it): the collection holds just that material
        Activity mine = launch(new Intent(home, BrandCollectionActivity.class));
        // The collection page uses the same list id as the brand page, so view() finds its list
        // the same way.
        View cols = view(mine, R.id.rv_brand_material_material);
        idleUntil(() -> listTexts(cols).contains("幼猫粮新品上市"), "the collection");
        // The brand's other material is published but was never collected, so it is absent here.
        assertFalse(listTexts(cols).contains("成猫粮买二送一"));
        assertEquals("收藏：1", collectText(cols, "幼猫粮新品上市"));

        // Tapping collect on a row that is already collected takes it out. The table empties
        // first, then the label falls back to «收藏» while the row stays on the page.
        tapCollect(cols, "幼猫粮新品上市");
        idleUntil(() -> collected().isEmpty(), "the material taken out");
        idleUntil(() -> "收藏".equals(collectText(cols, "幼猫粮新品上市")), "the row's count");
    }

    /** The list of the «历史&收藏» tab (0 collected, 1 deleted, 2 the shop's own). */
    private static View tabList(Activity page, int tab) {
        // Gathers every BrandMaterialFragment in the order the fragment manager reports them and
        // picks the one at the tab index; with fewer than tab+1 fragments, get throws
        // IndexOutOfBoundsException.
        java.util.List<androidx.fragment.app.Fragment> tabs = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.calritia.snailshop.view.fragment.BrandMaterialFragment) tabs.add(f);
        }
        return tabs.get(tab).getView().findViewById(R.id.rv_brand_material_material);
    }

    @Test
    public void aMaterialTheShopPublishedIsDeleted() {
        Activity home = signIn(backend, "13800340801", "secret0801", "素材删除店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int brandId = Json.integer(backend.store().table("brands").insert("id", Json.obj("name", "皇家", "logo", "",
                "background", "")), "id");
        // Two materials get the shop's id and the third gets none, so only the first two belong on
        // the own tab.
        JsonObject gone = material(brandId, "皇家", "新品试吃反馈", 2);
        gone.addProperty("shop_id", shopId);
        JsonObject kept = material(brandId, "皇家", "到店自提活动", 2);
        kept.addProperty("shop_id", shopId);
        material(brandId, "皇家", "别家的素材", 2);

        Activity page = launch(new Intent(home, BrandCollectionActivity.class));
        // The own tab is selected before its list is looked up at index 2.
        view(page, R.id.rb_brand_collection_own).performClick();
        idle();
        View own = tabList(page, 2);
        idleUntil(() -> listTexts(own).contains("新品试吃反馈") && listTexts(own).contains("到店自提活动"), "the shop's materials");
        assertFalse(listTexts(own).contains("别家的素材"));

        // Delete asks for confirmation first; the latest dialog's positive button confirms it.
        listRow(own, "新品试吃反馈").findViewById(R.id.ll_item_material_list_delete).performClick();
        idle();
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        // Once confirmed, the row leaves the list, is_delete reads 1 on the object inserted
        // earlier, and the other own material stays listed.
        idleUntil(() -> !listTexts(own).contains("新品试吃反馈"), "the material gone from the list");
        assertEquals(1, Json.integer(gone, "is_delete"));
        assertTrue(listTexts(own).contains("到店自提活动"));

        // the deleted tab holds it; the brand's list no longer does
        view(page, R.id.rb_brand_collection_del).performClick();
        idle();
        // The deleted tab at index 1 shows the removed material and not the one still in use.
        View deleted = tabList(page, 1);
        idleUntil(() -> listTexts(deleted).contains("新品试吃反馈"), "the deleted material");
        assertFalse(listTexts(deleted).contains("到店自提活动"));
    }
}
