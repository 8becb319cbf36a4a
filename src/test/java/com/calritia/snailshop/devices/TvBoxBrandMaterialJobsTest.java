/*
 * Drives the brand-material screens of the app under StartRunner against a BackendServer whose
 * store the tests fill directly. Before each test, setUp gets a new backend and starts the app on
 * it, and tearDown stops the app afterwards. Each test signs in as its own shop and seeds brands
 * and materials through the brand and material helpers, plus boxes as needed. It then launches
 * screens, clicks their views and follows each emitted intent with nextIntent and launch. Checks
 * cover titles, list texts, toasts, intent extras and the rows the app writes back to the store.
 */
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
import com.calritia.snailshop.bean.PosterBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.TvBoxBrandHomeActivity;
import com.calritia.snailshop.view.activity.TvBoxBrandMaterialActivity;
import com.calritia.snailshop.view.activity.TvBoxBrandMaterialBatchActivity;
import com.calritia.snailshop.view.activity.TvBoxBrandMaterialBatchOnActivity;
import com.calritia.snailshop.view.activity.TvBoxBrandMaterialCreateActivity;
import com.google.gson.JsonObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Devices: the brands' materials for the TV box «品牌推广»: a brand's materials, one set for the boxes «批量上线设置», several at once «批量选择». */
@RunWith(StartRunner.class)
public class TvBoxBrandMaterialJobsTest {
    /**
     * Backend of the running test; setUp replaces it before every test, so rows seeded in one test
     * are not carried over through this field.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The backend must exist before startApp, which is handed it as the server the app talks
        // to.
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        // Stopping the app after every test keeps one test's activities and state out of the next.
        stopApp();
    }

    /**
     * Inserts a brand with empty logo and background, keyed by "id", and returns the id read back
     * from the inserted object. The tests use it to link materials and collections.
     */
    private int brand(String name) {
        return Json.integer(backend.store().table("brands").insert("id", Json.obj("name", name, "logo", "", "background", "")), "id");
    }

    /**
     * Inserts a material row for brandId and returns its id. The type is passed through unchanged:
     * the tests use 1 and 2, and a type-1 material later shows up as a preview of type 1.
     */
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
        // Only royal is collected by the signed-in shop. orijen has a material but no collection,
        // and the third brand has neither, which gives each list a brand it must leave out.
        backend.store().table("brand_collections").insert("id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                "brand_id", royal, "created", backend.now()));

        // as a push opens it (ActivityJump page "tv_box_extension"): the collected brands, then all with materials
        ActivityJump.pushJump(home, "tv_box_extension", 0, null, false, false);
        Activity a = launch(nextIntent(home));
        assertTrue(a instanceof TvBoxBrandHomeActivity);
        assertEquals("品牌推广", ((TextView) view(a, R.id.title_name)).getText().toString());
        View mine = view(a, R.id.rv_tv_box_brand_home_brand);
        View guesses = view(a, R.id.rv_tv_box_brand_home_guess);
        // idleUntil keeps running the main looper until the condition holds, because both lists
        // load from the backend after launch. The string names what was awaited.
        idleUntil(() -> listTexts(guesses).contains("渴望宠粮"), "the brands with materials");
        idleUntil(() -> listTexts(mine).contains("皇家宠粮"), "the collected brands");
        // The collected list holds collected brands only. orijen, which has materials, appears
        // solely in the other list.
        assertFalse(listTexts(mine).contains("渴望宠粮"));
        List<String> all = listTexts(guesses);
        assertTrue(all.contains("皇家宠粮"));
        // A brand with no materials is absent from the all-brands list even though it exists in
        // the store.
        assertFalse(all.contains("冷门宠粮"));

        listRow(mine, "皇家宠粮").performClick();
        idle();
        // Tapping a collected brand emits an intent rather than starting the screen, so the test
        // launches it itself.
        Intent toMaterials = nextIntent(a);
        assertEquals(TvBoxBrandMaterialActivity.class.getName(), toMaterials.getComponent().getClassName());
        Activity materials = launch(toMaterials);
        // The title is the brand name followed by " 素材".
        assertEquals("皇家宠粮 素材", ((TextView) view(materials, R.id.title_name)).getText().toString());
        RecyclerView list = view(materials, R.id.rv_tv_box_brand_material);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Only royal's two materials are counted. orijen's poster belongs to another brand and
        // must not leak into this list.
        idleUntil(() -> adapter.getData().size() == 2, "the brand's materials");

        // the newest (the video) opened to be put on the boxes
        row(list, adapter.getHeaderLayoutCount()).performClick();
        idle();
        // The row at the header count is the first data row. Because the video was inserted after
        // the poster, that row must be the video for the extras below to match.
        Intent toCreate = nextIntent(materials);
        assertEquals(TvBoxBrandMaterialCreateActivity.class.getName(), toCreate.getComponent().getClassName());
        assertEquals(royal, toCreate.getIntExtra("brand_id", 0));
        // The material id travels under the extra "fodder_url_id", and the brand id under
        // "brand_id".
        assertEquals(video, toCreate.getIntExtra("fodder_url_id", 0));
    }

    @Test
    public void aPictureMaterialIsSetForTheChosenBoxesUpToItsPreview() {
        Activity home = signIn(backend, "15100000017", "secret0017", "猫盒上新店");
        int shop = Integer.parseInt(CustomApp.shopId);
        int royal = brand("皇家主粮");
        int poster = material(royal, 1, "主粮海报");
        // The shop's one box, online with broadcast off and two posters already. It is the only
        // box the create screen can list.
        int box = Json.integer(backend.store().table("tv_boxes").insert("id", Json.obj("shop_id", shop, "name", "橱窗猫盒",
                "status", 1, "broadcast_status", 0, "poster_count", 2)), "id");

        // as the brand's materials open one
        Activity a = launch(new Intent(home, TvBoxBrandMaterialCreateActivity.class)
                .putExtra("brand_id", royal).putExtra("fodder_url_id", poster));
        assertEquals("批量上线设置", ((TextView) view(a, R.id.title_name)).getText().toString());
        // The name field is filled asynchronously with the brand name, so it is polled rather than
        // read once.
        idleUntil(() -> "皇家主粮".equals(((TextView) view(a, R.id.tv_tbbm_create_name)).getText().toString()), "the material");
        View boxes = view(a, R.id.rv_tbbm_create_box);
        idleUntil(() -> listTexts(boxes).contains("橱窗猫盒"), "the shop's boxes");
        // The play time starts at 15 seconds before any change.
        assertEquals("15秒", ((TextView) view(a, R.id.tv_tbbm_create_duration)).getText().toString());

        // no box chosen: refused
        click(a, R.id.tv_tbbm_create_preview);
        assertTrue(ShadowToast.showedToast("请选择盒子"));

        // a play time of 0 is refused, 20 seconds kept
        click(a, R.id.ll_tbbm_create_duration);
        // answer feeds the text prompt opened by the duration row. A 0 is rejected with a toast,
        // and the shown duration stays at 15秒.
        answer("0");
        assertTrue(ShadowToast.showedToast("时长不能为0"));
        assertEquals("15秒", ((TextView) view(a, R.id.tv_tbbm_create_duration)).getText().toString());
        click(a, R.id.ll_tbbm_create_duration);
        answer("20");
        assertEquals("20秒", ((TextView) view(a, R.id.tv_tbbm_create_duration)).getText().toString());

        // Choosing the box is what lets the next preview tap pass.
        listRow(boxes, "橱窗猫盒").performClick();
        idle();
        click(a, R.id.tv_tbbm_create_preview);
        Intent toPreview = nextIntent(a);
        // The preview screen is matched by its class-name string.
        assertEquals("com.calritia.snailshop.view.activity.TvBoxPosterPreviewActivity", toPreview.getComponent().getClassName());
        PosterBean.ListBean made = toPreview.getParcelableExtra("poster");
        // The preview poster carries the negated material id. For a material stored with id 7,
        // getPoster_id() would be -7.
        assertEquals(-poster, made.getPoster_id());
        assertEquals(1, made.getType());
        assertEquals(20, made.getDuration());
        // The box list holds exactly the one chosen box, and the duration is the 20 seconds set
        // above.
        assertEquals(List.of(box), made.getBox_ids());
        // The begin and end times are only required to form a non-empty range.
        assertTrue(made.getEnd_time() > made.getBegin_time());
    }

    /** The row of a material list (past its header), scrolled to. */
    private static View materialRow(RecyclerView list, int index) {
        // Adapter positions count header views, so the data index is shifted past them. For one
        // header and index 1, the row at position 2 is used.
        int position = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount() + index;
        // Scrolling first lays the row out, because row() can only return a view that is bound on
        // screen.
        list.scrollToPosition(position);
        idle();
        return row(list, position);
    }

    @Test
    public void severalMaterialsArePutOnABoxAtOnce() {
        Activity home = signIn(backend, "15100000021", "secret0021", "猫盒批量店");
        int shop = Integer.parseInt(CustomApp.shopId);
        int royal = brand("皇家批量");
        int first = material(royal, 1, "批量一");
        int second = material(royal, 1, "批量二");
        material(royal, 1, "批量三");
        int box = Json.integer(backend.store().table("tv_boxes").insert("id", Json.obj("shop_id", shop, "name", "门口猫盒",
                "status", 1, "broadcast_status", 0, "poster_count", 0)), "id");

        // the brand's materials, as «品牌推广» opens them
        com.calritia.snailshop.bean.BrandBean.ListBean brand = new com.google.gson.Gson().fromJson(
                backend.store().table("brands").get(royal), com.calritia.snailshop.bean.BrandBean.ListBean.class);
        // The materials screen is given the brand as a Gson-built bean from the stored brand row,
        // under the extra "brand".
        Activity materials = launch(new Intent(home, TvBoxBrandMaterialActivity.class).putExtra("brand", brand));
        RecyclerView list = view(materials, R.id.rv_tv_box_brand_material);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // All three materials of the brand must load before the batch control is used.
        idleUntil(() -> adapter.getData().size() == 3, "the brand's materials");

        // «批量上新»: choose, none chosen is refused
        row(list, 0).findViewById(R.id.tv_tv_box_brand_material_batch).performClick();
        idle();
        // The batch control sits inside the first list row, and tapping it emits the intent for
        // the batch-choice screen.
        Intent toBatch = nextIntent(materials);
        assertEquals(TvBoxBrandMaterialBatchActivity.class.getName(), toBatch.getComponent().getClassName());
        Activity batch = launch(toBatch);
        assertEquals("批量选择", ((TextView) view(batch, R.id.title_name)).getText().toString());
        RecyclerView choices = view(batch, R.id.rv_tbbmb_list);
        idleUntil(() -> ((BaseQuickAdapter<?, ?>) choices.getAdapter()).getData().size() == 3, "the materials to choose");
        click(batch, R.id.tv_tbbmb_submit);
        // Submitting with nothing chosen shows a toast and opens no next screen.
        assertTrue(ShadowToast.showedToast("请选择海报素材"));

        // the second and third rows (newest first): the newest, 批量三, is left out
        materialRow(choices, 1).performClick();
        idle();
        materialRow(choices, 2).performClick();
        idle();
        // Two taps on distinct rows give a count of 2 in the label.
        assertEquals("已选2张", ((TextView) view(batch, R.id.tv_tbbmb_choose_count)).getText().toString());
        click(batch, R.id.tv_tbbmb_submit);
        Intent toOn = nextIntent(batch);
        assertEquals(TvBoxBrandMaterialBatchOnActivity.class.getName(), toOn.getComponent().getClassName());

        Activity on = launch(toOn);
        // The next screen shows how many materials were chosen and their brand's name.
        assertEquals("2张", ((TextView) view(on, R.id.tv_tbbm_batch_on_count)).getText().toString());
        assertEquals("皇家批量", ((TextView) view(on, R.id.tv_tbbm_batch_on_name)).getText().toString());
        View boxes = view(on, R.id.rv_tbbm_batch_on_box);
        idleUntil(() -> listTexts(boxes).contains("门口猫盒"), "the shop's boxes");
        click(on, R.id.tv_tbbm_batch_on_complete);
        // Completing without a box is refused, just as on the single-material screen.
        assertTrue(ShadowToast.showedToast("请选择盒子"));

        listRow(boxes, "门口猫盒").performClick();
        idle();
        click(on, R.id.tv_tbbm_batch_on_complete);
        // The screen finishes only once the save has answered, so the store is read after that.
        idleUntil(on::isFinishing, "the materials put on the box");
        assertTrue(ShadowToast.showedToast("保存成功"));
        // One poster row is written per chosen material. With no duration set on this path, each
        // row holds the default of 15 and the one box.
        List<JsonObject> put = backend.store().table("tv_box_posters").where("shop_id", shop);
        assertEquals(2, put.size());
        java.util.Set<Integer> posters = new java.util.HashSet<>();
        for (JsonObject p : put) {
            posters.add(Json.integer(p, "poster_id"));
            assertEquals(box, p.getAsJsonArray("box_ids").get(0).getAsInt());
            assertEquals(15, Json.integer(p, "duration"));
        }
        // The poster ids are the negated material ids of the two chosen rows, so the third
        // material never reaches the store.
        assertEquals(java.util.Set.of(-first, -second), posters);
    }

    /**
     * Covers a preview tap made before the material has loaded.
     */
    @Test
    public void aPreviewWaitsForTheMaterial() {
        Activity home = signIn(backend, "15100007117", "secret7117", "猫盒预览店");
        backend.store().table("tv_boxes").insert("id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                "name", "预览猫盒", "status", 1, "broadcast_status", 0, "poster_count", 0));

        // a material that is no longer there
        Activity a = launch(new Intent(home, TvBoxBrandMaterialCreateActivity.class)
                .putExtra("brand_id", brand("皇家预览")).putExtra("fodder_url_id", 0));
        // The material id 0 is passed, so the screen never loads a material, while the box list
        // still loads.
        View boxes = view(a, R.id.rv_tbbm_create_box);
        idleUntil(() -> listTexts(boxes).contains("预览猫盒"), "the shop's boxes");
        listRow(boxes, "预览猫盒").performClick();
        idle();
        click(a, R.id.tv_tbbm_create_preview);
        // With a box chosen but no material, preview answers with the loading toast and the screen
        // stays open.
        assertTrue(ShadowToast.showedToast("素材加载中，请稍后"));
        assertFalse(a.isFinishing());
    }
}
