package com.calritia.snailshop.devices;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PosterBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.TvBoxCustomPosterActivity;
import com.calritia.snailshop.view.activity.TvBoxPosterDetailActivity;
import com.calritia.snailshop.view.activity.TvBoxPosterPreviewActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Shops;

/**
 * P18 a TV box poster's preview «保存»: the poster made of a template (or of the shop's own picture) is
 * put on the chosen box, then, if synced, taken as a picture, uploaded to OSS (the stand-in's) and
 * added to the cashier's customer display.
 */
@RunWith(StartRunner.class)
public class TvBoxPosterPreviewJobsTest {
    private static final String POSITION = "{\"width\":1920,\"height\":1080,\"wordBoxList\":[{\"word\":\"新品上市\"}],"
            + "\"imgBoxList\":[]}";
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
    public void aSavedPosterIsSyncedToTheCustomerDisplay() {
        Activity home = signIn(backend, "14800903001", "secret3001", "猫盒海报同步店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        backend.shops().markBought(shopId, Shops.POSTER);
        int template = Json.integer(backend.store().table("tv_box_poster_templates").insert("id", Json.obj("name", "夏日上新",
                "mark", "新品推荐海报", "logo", "", "level_icon", "", "is_free", 1, "type", 1, "position", POSITION,
                "sources", new com.google.gson.JsonArray())), "id");
        int box = Json.integer(backend.store().table("tv_boxes").insert("id", Json.obj("shop_id", shopId,
                "name", "门口猫盒", "status", 1, "broadcast_status", 0, "poster_count", 0, "last_connect_time", 0)), "id");
        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);

        // the template «海报详情» as a push opens it, «制作海报» for a box, then its preview
        ActivityJump.pushJump(home, "tv_box_poster_id", template, null, false, false);
        Activity detail = launch(nextIntent(home));
        idleUntil(() -> texts(detail).contains("夏日上新"), "the template");
        click(detail, R.id.tv_tbpt_create);
        Activity create = launch(nextIntent(detail));
        RecyclerView boxes = view(create, R.id.rv_tbpc_box);
        idleUntil(() -> listTexts(boxes).contains("门口猫盒"), "the shop's boxes");
        listRow(boxes, "门口猫盒").performClick();
        idle();
        click(create, R.id.tv_tbpc_preview);
        Activity preview = launch(nextIntent(create));
        assertTrue(preview instanceof TvBoxPosterPreviewActivity);

        // «保存»: the poster goes on the box, then the preview asks whether to sync it
        click(preview, R.id.title_right);
        idleUntil(() -> dialogTexts().contains("是否同步到收银机副屏？"), "the poster saved");
        assertTrue(ShadowToast.showedToast("保存成功"));
        JsonObject saved = backend.store().table("tv_box_posters").first(p -> Json.integer(p, "shop_id") == shopId);
        assertEquals(template, Json.integer(saved, "poster_id"));
        assertEquals(List.of(box), List.of(saved.getAsJsonArray("box_ids").get(0).getAsInt()));
        assertTrue(Json.str(saved, "position").contains("新品上市"));

        // «同步»: the poster's picture goes up to OSS and onto the customer display's slides
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> ShadowToast.showedToast("同步成功"), "the poster synced");
        List<JsonObject> objects = backend.store().table("oss_objects").where("shop_id", shopId);
        assertEquals(objects.toString(), 1, objects.size());
        assertEquals("image/jpeg", Json.str(objects.get(0), "content_type"));
        JsonObject screen = backend.store().table("second_screens").first(o -> Json.integer(o, "shop_id") == shopId);
        assertEquals(1, screen.getAsJsonArray("slide_picture_list").size());
        String picture = screen.getAsJsonArray("slide_picture_list").get(0).getAsString();
        assertTrue(picture, picture.endsWith(Json.str(objects.get(0), "key")));

        // a new poster: the preview closes on the new poster's detail
        assertTrue(preview.isFinishing());
        Intent next = nextIntent(preview);
        assertEquals(TvBoxPosterDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Json.integer(saved, "log_id"), next.getIntExtra("log_id", 0));
    }

    @Test
    public void anOwnPictureIsSavedWithoutSyncing() {
        Activity home = signIn(backend, "14800903006", "secret3006", "自有海报店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int box = Json.integer(backend.store().table("tv_boxes").insert("id", Json.obj("shop_id", shopId,
                "name", "前台猫盒", "status", 1, "broadcast_status", 0, "poster_count", 0, "last_connect_time", 0)), "id");
        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);

        // as the box home makes one of a picture chosen in its screen-cast dialog, up to «预览»
        PosterBean.ListBean custom = new PosterBean.ListBean();
        custom.setType(2);
        custom.setLogo("http://127.0.0.1:9/own.png");
        custom.setPicture("http://127.0.0.1:9/own.png");
        custom.setPosition("{\"width\":1920,\"height\":1080}");
        Activity a = launch(new Intent(home, TvBoxCustomPosterActivity.class).putExtra("poster", custom));
        RecyclerView boxes = view(a, R.id.rv_tbcp_box);
        idleUntil(() -> listTexts(boxes).contains("前台猫盒"), "the shop's boxes");
        listRow(boxes, "前台猫盒").performClick();
        idle();
        click(a, R.id.tv_tbcp_preview);
        Activity preview = launch(nextIntent(a));

        click(preview, R.id.title_right);
        idleUntil(() -> dialogTexts().contains("是否同步到收银机副屏？"), "the poster saved");
        JsonObject saved = backend.store().table("tv_box_posters").first(p -> Json.integer(p, "shop_id") == shopId);
        assertEquals(1, Json.integer(saved, "is_custom"));
        assertEquals("http://127.0.0.1:9/own.png", Json.str(saved, "picture"));
        assertEquals(2, Json.integer(saved, "type"));
        assertEquals(box, saved.getAsJsonArray("box_ids").get(0).getAsInt());

        // «取消»: nothing goes up, the preview closes on the new poster's detail
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        idle();
        assertTrue(preview.isFinishing());
        Intent next = nextIntent(preview);
        assertEquals(TvBoxPosterDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Json.integer(saved, "log_id"), next.getIntExtra("log_id", 0));
        assertTrue(backend.store().table("oss_objects").where("shop_id", shopId).isEmpty());
        assertTrue(backend.store().table("second_screens").where("shop_id", shopId).isEmpty());
    }
}
