/*
 * Checks the care-report poster maker from template to upload. A template's position JSON lays
 * text boxes over a report's fields; «保存» is confirmed, a JPEG is written through the content
 * resolver, upload credentials come from v2/file/sts, the object lands in the backend's
 * oss_objects table, and the report keeps the object's address. The first test passes the report
 * and template as parcelable extras. The second enters through a FlutterBoost native route
 * carrying only a grooming record id and a poster id, so the screen loads both itself. Both tests
 * share POSITION, and setUp and tearDown give each test a fresh backend and app.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.BeautyListBean;
import com.calritia.snailshop.bean.BeautyTemplateBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.BeautyDiyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * A care report's poster «美妆自定义海报»: the chosen template filled with the report, then saved
 * to the gallery, uploaded to Aliyun OSS (the stand-in's), the report saved with its address and the
 * template's use counted.
 */
@RunWith(StartRunner.class)
public class BeautyDiyJobsTest {
    /**
     * A 750×1334 canvas with no image boxes and four word boxes. The tests expect a box with
     * nurseKey to show that report field (petName gives the pet name, eyes the eyes) and the
     * keyless box to show its word as is. The heft box has zero width, height and position, and
     * its weight is expected to be absent.
     */
    private static final String POSITION = "{\"width\":750,\"height\":1334,\"imgBoxList\":[],\"wordBoxList\":["
            + "{\"nurseKey\":\"petName\",\"word\":\"宠物名\",\"pwordWidth\":300,\"pwordHeight\":60,\"px\":40,\"py\":80,\"psize\":32,\"color\":\"#333333\"},"
            + "{\"nurseKey\":\"eyes\",\"word\":\"眼睛\",\"pwordWidth\":300,\"pwordHeight\":60,\"px\":40,\"py\":200,\"psize\":28,\"color\":\"#333333\"},"
            + "{\"word\":\"欢迎再次光临\",\"pwordWidth\":400,\"pwordHeight\":60,\"px\":40,\"py\":300,\"psize\":28,\"color\":\"#333333\"},"
            + "{\"nurseKey\":\"heft\",\"word\":\"体重\",\"pwordWidth\":0,\"pwordHeight\":0,\"px\":0,\"py\":0,\"psize\":28,\"color\":\"#333333\"}]}";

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

    @Test
    public void theTemplateIsFilledWithTheReport() {
        Activity signIn = signIn(backend, "15100000020", "secret0020", "护理海报制作店");
        int shopId = Integer.parseInt(com.calritia.snailshop.CustomApp.shopId);
        // The same user id is stored as opt_user_id on the row and as opt_user in the report bean,
        // so both describe one operator.
        int uid = Json.integer(backend.accounts().byPhone("15100000020"), "user_id");
        // poster_image starts empty; after saving it must end with the uploaded key, and the shop
        // still has one cosmetology row, so the save updates this report rather than adding one.
        int id = Json.integer(backend.store().table("cosmetology").insert("cosmetology_id", Json.obj(
                "shop_id", shopId, "customer_name", "王女士", "customer_pet_name", "旺财", "opt_user_id", uid,
                "eyes", "正常,红肿", "weight", "5.2", "poster_image", "", "created", backend.now())), "cosmetology_id");
        // the template as the poster list «v2/poster/list» sends it
        com.google.gson.JsonObject json = backend.store().table("posters").insert("id", Json.obj("name", "萌宠体检",
                "picture", "", "logo", "", "position", POSITION));
        // The stored row is parsed with Gson into the bean the screen receives, so its field names
        // must match the bean's.
        BeautyTemplateBean.ListBean template = new com.google.gson.Gson().fromJson(json, BeautyTemplateBean.ListBean.class);
        // the report as the care report list hands it on, with the template «选模板» chose
        BeautyListBean.ListBean report = new com.google.gson.Gson().fromJson(Json.obj("cosmetology_id", id,
                "customer_name", "王女士", "customer_pet_name", "旺财", "eyes", "正常,红肿", "weight", "5.2",
                "opt_user", Json.obj("user_id", uid), "poster_id", Json.integer(json, "id")), BeautyListBean.ListBean.class);

        // storage may be written (the screen asks for it before it builds the poster)
        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        // Both storage permissions are granted so the screen goes straight on to building the
        // poster instead of stopping to ask.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);

        // as «选模板»'s «下一步» opens it
        Bundle extras = new Bundle();
        extras.putParcelable("beauty", report);
        extras.putParcelable("diy", template);
        Activity a = launch(new Intent(signIn, BeautyDiyActivity.class).putExtras(extras));
        // texts collects every text under the poster frame, which is where the word boxes are
        // placed.
        List<String> shown = texts(view(a, R.id.cl_beauty_diy_f_box));
        assertTrue(shown.toString(), shown.contains("旺财"));
        assertTrue(shown.contains("正常,红肿"));
        assertTrue(shown.contains("欢迎再次光临"));
        // a box of no size is left off the poster
        assertTrue(!shown.contains("5.2"));

        // «保存» asks first
        click(a, R.id.tv_beauty_diy_save);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("确认保存？"));
        ((com.afollestad.materialdialogs.MaterialDialog) latestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        // the poster is taken on the next layout pass (the frame the test runs here by hand)
        idleFor(100);
        a.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        org.robolectric.shadows.ShadowContentResolver resolver = org.robolectric.Shadows.shadowOf(a.getContentResolver());
        // The resolver's shadow records inserts; the last one is taken as the poster's media row.
        idleUntil(() -> !resolver.getInsertStatements().isEmpty(), "the poster saved");
        android.content.ContentValues values = resolver.getInsertStatements().get(resolver.getInsertStatements().size() - 1).getContentValues();
        String name = values.getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME);
        // Only the suffix "_<pet name>的护理报告.jpg" is checked, since the part before it varies.
        assertTrue(name, name.endsWith("_旺财的护理报告.jpg"));

        // uploaded with the shop's temporary credentials, then the report keeps the poster's address
        idleUntil(() -> dialogTexts().contains("保存成功"), "the poster uploaded");
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(List.of("返回列表", "继续编辑", "立即分享")));
        assertTrue(backend.calls().toString(), backend.calls().contains("GET v2/file/sts"));
        // Exactly one object is stored for the shop, and its key must end the report's
        // poster_image, so the address is some prefix plus that key.
        List<com.google.gson.JsonObject> objects = backend.store().table("oss_objects").where("shop_id", shopId);
        assertEquals(objects.toString(), 1, objects.size());
        String key = Json.str(objects.get(0), "key");
        assertEquals(shopId, Json.integer(objects.get(0), "shop_id"));
        assertEquals("image/jpeg", Json.str(objects.get(0), "content_type"));
        assertTrue(backend.calls().toString(), backend.calls().contains("POST v2/cosmetology/save"));
        String posterImage = Json.str(backend.store().table("cosmetology").get(id), "poster_image");
        assertTrue(posterImage + " / " + key, posterImage.endsWith(key));
        assertEquals(1, backend.store().table("cosmetology").where("shop_id", shopId).size());
        // the template counts one more poster made of it
        idleUntil(() -> Json.integer(backend.store().table("posters").get(Json.integer(json, "id")), "diy_times") == 1, "the template's use counted");
    }

    @Test
    public void aGroomingRecordsPosterIsMadeForTheFlutterPage() {
        Activity signIn = signIn(backend, "15100000021", "secret0021", "护理海报新版店");
        int shopId = Integer.parseInt(com.calritia.snailshop.CustomApp.shopId);
        // the grooming record as the Flutter grooming pages stored it
        int id = Json.integer(backend.store().table("grooming_records").insert("id", Json.obj("shop_id", shopId,
                "customer_pet_name", "豆豆", "weight", 4500, "next_care_time", "", "operate_user", Json.obj("name", "小李"),
                "projects", Json.arr(List.of(Json.obj("project_id", "3", "code", "eyes", "desc", "",
                        "tags", Json.arr(List.of(Json.obj("name", "干净"), Json.obj("name", "有泪痕")))))))), "id");
        com.google.gson.JsonObject poster = backend.store().table("posters").insert("id", Json.obj("name", "萌宠体检",
                "picture", "", "logo", "", "position", POSITION));
        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);

        // the Flutter grooming record's «制作海报» pushes the native page with the record and the template
        com.idlefish.flutterboost.FlutterBoost.instance().getPlugin().pushNativeRoute(new com.idlefish.flutterboost.FlutterBoostRouteOptions.Builder()
                .pageName("native").arguments(java.util.Map.<String, Object>of("pageName", "beauty_poster_make",
                        "url", "{\"id\":\"" + id + "\",\"poster_id\":" + Json.integer(poster, "id") + "}")).build());
        Intent intent = nextIntent(com.idlefish.flutterboost.FlutterBoost.instance().currentActivity());
        assertEquals(BeautyDiyActivity.class.getName(), intent.getComponent().getClassName());
        Activity a = launch(intent);
        // The screen fetches the record itself, so the pet name is waited for instead of being
        // present at launch.
        idleUntil(() -> texts(view(a, R.id.cl_beauty_diy_f_box)).contains("豆豆"), "the record on the template");
        assertTrue(texts(view(a, R.id.cl_beauty_diy_f_box)).contains("干净,有泪痕"));

        click(a, R.id.tv_beauty_diy_save);
        ((com.afollestad.materialdialogs.MaterialDialog) latestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        idleFor(100);
        a.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        org.robolectric.shadows.ShadowContentResolver resolver = org.robolectric.Shadows.shadowOf(a.getContentResolver());
        idleUntil(() -> !resolver.getInsertStatements().isEmpty(), "the poster saved");
        String name = resolver.getInsertStatements().get(resolver.getInsertStatements().size() - 1).getContentValues()
                .getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME);
        assertTrue(name, name.endsWith("_豆豆的护理报告.jpg"));

        // uploaded, then the record keeps the poster's address and its template
        idleUntil(() -> dialogTexts().contains("保存成功"), "the poster uploaded");
        List<com.google.gson.JsonObject> objects = backend.store().table("oss_objects").where("shop_id", shopId);
        assertEquals(1, objects.size());
        com.google.gson.JsonObject record = backend.store().table("grooming_records").get(id);
        // A grooming record keeps the address in share_image (not poster_image), and the poster_id
        // saved must be the template used.
        assertTrue(Json.str(record, "share_image"), Json.str(record, "share_image").endsWith(Json.str(objects.get(0), "key")));
        assertEquals(Json.integer(poster, "id"), Json.integer(record, "poster_id"));
    }
}
