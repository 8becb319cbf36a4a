package com.calritia.snailshop.devices;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.TvBoxBrandHomeActivity;
import com.calritia.snailshop.view.activity.TvBoxBrandMaterialActivity;
import com.calritia.snailshop.view.activity.TvBoxBrandMaterialCreateActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** P19 devices: the brands' materials for the TV box «品牌推广»: a brand's materials, one opened to put on the boxes. */
@RunWith(StartRunner.class)
public class TvBoxBrandMaterialJobsTest {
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

    private int brand(String name) {
        return Json.integer(backend.store().table("brands").insert("id", Json.obj("name", name, "logo", "", "background", "")), "id");
    }

    private int material(int brandId, int type, String name) {
        return Json.integer(backend.store().table("tv_box_brand_fodders").insert("id", Json.obj("brand_id", brandId,
                "type", type, "url", "", "cover", "", "name", name, "is_animal", 0)), "id");
    }

    @Test
    public void aBrandsMaterialIsOpenedFromTheBrandHome() {
        Activity home = signIn(backend, "15100000016", "secret0016", "猫盒品牌店");
        int royal = brand("皇家宠粮");
        int orijen = brand("渴望宠粮");
        brand("冷门宠粮");
        material(royal, 1, "幼猫粮海报");
        int video = material(royal, 2, "成猫粮视频");
        material(orijen, 1, "犬粮海报");
        backend.store().table("brand_collections").insert("id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                "brand_id", royal, "created", backend.now()));

        // as a push opens it (ActivityJump page "tv_box_extension"): the collected brands, then all with materials
        ActivityJump.pushJump(home, "tv_box_extension", 0, null, false, false);
        Activity a = launch(nextIntent(home));
        assertTrue(a instanceof TvBoxBrandHomeActivity);
        assertEquals("品牌推广", ((TextView) view(a, R.id.title_name)).getText().toString());
        View mine = view(a, R.id.rv_tv_box_brand_home_brand);
        View guesses = view(a, R.id.rv_tv_box_brand_home_guess);
        idleUntil(() -> listTexts(guesses).contains("渴望宠粮"), "the brands with materials");
        idleUntil(() -> listTexts(mine).contains("皇家宠粮"), "the collected brands");
        assertFalse(listTexts(mine).contains("渴望宠粮"));
        List<String> all = listTexts(guesses);
        assertTrue(all.contains("皇家宠粮"));
        assertFalse(all.contains("冷门宠粮"));

        listRow(mine, "皇家宠粮").performClick();
        idle();
        Intent toMaterials = nextIntent(a);
        assertEquals(TvBoxBrandMaterialActivity.class.getName(), toMaterials.getComponent().getClassName());
        Activity materials = launch(toMaterials);
        assertEquals("皇家宠粮 素材", ((TextView) view(materials, R.id.title_name)).getText().toString());
        RecyclerView list = view(materials, R.id.rv_tv_box_brand_material);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        idleUntil(() -> adapter.getData().size() == 2, "the brand's materials");

        // the newest (the video) opened to be put on the boxes
        row(list, adapter.getHeaderLayoutCount()).performClick();
        idle();
        Intent toCreate = nextIntent(materials);
        assertEquals(TvBoxBrandMaterialCreateActivity.class.getName(), toCreate.getComponent().getClassName());
        assertEquals(royal, toCreate.getIntExtra("brand_id", 0));
        assertEquals(video, toCreate.getIntExtra("fodder_url_id", 0));
    }
}
