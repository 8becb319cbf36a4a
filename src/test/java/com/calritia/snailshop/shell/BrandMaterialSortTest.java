/*
 * Checks that a brand's material list can be re-sorted by share count from the bottom choice
 * popup. The test seeds a brand and two materials with different share counts in the backend,
 * starts BrandDetailActivity through its own start method, and first checks the default order. It
 * then picks the share-count option in the popup and waits for the order to flip.
 */
package com.calritia.snailshop.shell;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.BrandDetailActivity;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Shared popups: a brand's page «品牌详情» sorts its materials with the bottom choice
 * (TipBottomPopup «选择排序方式»): «按转发数» puts the most shared first.
 */
@RunWith(StartRunner.class)
public class BrandMaterialSortTest {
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
     * Each material gets the same brand name and status 2, is stamped with the backend's current
     * time, and differs only in content and share count.
     */
    private void material(int brandId, String content, int shares) {
        backend.store().table("brand_fodders").insert("id", Json.obj("brand_id", brandId, "brand_name", "喵星厨房",
                "content", content, "url_list", new JsonArray(), "share_times", shares, "status", 2, "created", backend.now()));
    }

    @Test
    public void theMostSharedMaterialsComeFirst() {
        Activity signIn = ShellSteps.signedIn(backend, "13500082013", "品牌排序店");
        // The inserted brand's id is what the materials and the detail page are keyed on.
        int brand = Json.integer(backend.store().table("brands").insert("id", Json.obj("name", "喵星厨房", "logo", "",
                "background", "", "intro", "猫粮品牌", "publish_count", 2, "productNum", 0)), "id");
        material(brand, "试吃活动开启啦", 9);
        material(brand, "新品冻干上架", 1);

        // as the brand library opens a brand
        BrandDetailActivity.start(signIn, brand, 0);
        Activity detail = launch(nextIntent(signIn));
        View list = view(detail, R.id.rv_brand_material_material);
        idleUntil(() -> listTexts(list).contains("试吃活动开启啦") && listTexts(list).contains("新品冻干上架"), "the brand's materials");
        List<String> newest = listTexts(list);
        // In the default order the material seeded later is listed before the more shared one.
        assertTrue(newest.toString(), newest.indexOf("新品冻干上架") < newest.indexOf("试吃活动开启啦"));

        click(detail, R.id.title_right_img);
        PopupWindow sort = Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue("the sort choice shows", sort != null && sort.isShowing());
        ListView choices = sort.getContentView().findViewById(R.id.id_bottom_list);
        // The popup's heading row reads as title and message joined by a newline.
        assertTrue(listTexts(choices).contains("提示\n选择排序方式"));
        View byShares = listRow(choices, "按转发数");
        // The click goes through the list's item-click path using the row's real position, as a
        // tap would.
        choices.performItemClick(byShares, choices.getPositionForView(byShares), 0);
        idle();
        assertFalse(sort.isShowing());
        // Waits until the material with 9 shares sits above the one with 1.
        idleUntil(() -> {
            List<String> t = listTexts(list);
            return t.indexOf("试吃活动开启啦") >= 0 && t.indexOf("试吃活动开启啦") < t.indexOf("新品冻干上架");
        }, "the most shared first");
    }
}
