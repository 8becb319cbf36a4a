/*
 * Drives the whole poster save through the app against a test backend. The test signs in and seeds
 * a bought poster feature, a template whose picture is a real PNG on the device, and one box. It
 * then walks the template, create and preview screens, saves, and accepts the sync question.
 * Finally it checks the backend's poster, OSS and customer-display tables and the activity started
 * next. setUp must run before signIn, since the app is started against the same backend the test
 * seeds.
 */
package com.calritia.snailshop.devices;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.TvBoxPosterDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Shops;

/**
 * A TV box poster made from a template, saved from its preview «保存» for the chosen box and
 * synced to the cashier's customer display (the poster's picture uploaded to OSS and added to the
 * display's slides).
 */
@RunWith(StartRunner.class)
public class TvBoxPosterSaveJobTest {
    /**
     * Layout of the template: a 1920×1080 canvas with one text box "新品上市" and no image boxes. The
     * preview is awaited, and asserted, by that word.
     */
    private static final String POSITION = "{\"width\":1920,\"height\":1080,\"wordBoxList\":[{\"word\":\"新品上市\","
            + "\"color\":\"#ffffff\",\"psize\":64,\"px\":100,\"py\":100,\"pwordWidth\":600,\"pwordHeight\":120,"
            + "\"textAlign\":\"center\"}],\"imgBoxList\":[]}";
    /**
     * Created in setUp and shared with the test, which both seeds it and reads its tables back.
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

    @Test
    public void aPosterIsSavedForTheBoxAndSyncedToTheCustomerDisplay() throws Exception {
        // The shop created here is the one whose id CustomApp.shopId holds afterwards, so every
        // shop-keyed row below is seeded after this call.
        Activity home = signIn(backend, "14900018006", "secret8006", "海报同步店");
        // the template's picture (a 192×108 picture on the device)
        java.io.File picture = new java.io.File(home.getCacheDir(), "summer-template.png");
        // The template's "picture" field must name a file that exists. 192×108 keeps the canvas's
        // 16:9 shape at a tenth of its size (1920/10, 1080/10).
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(192, 108, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // CustomApp.shopId is a string; parseInt throws if sign-in left it non-numeric.
        int shopId = Integer.parseInt(CustomApp.shopId);
        backend.shops().markBought(shopId, Shops.POSTER);
        // insert returns the stored row, and its generated "id" is read from it. The single source
        // has type 1.
        int id = Json.integer(backend.store().table("tv_box_poster_templates").insert("id", Json.obj("name", "夏日特惠",
                "mark", "促销海报", "logo", "", "picture", picture.getAbsolutePath(), "level_icon", "", "is_free", 1, "type", 1, "position", POSITION,
                "sources", List.of(Json.obj("type", 1)))), "id");
        // shop_id ties the box to this shop, which is what puts "收银台盒子" in the create screen's box
        // list.
        int box = Json.integer(backend.store().table("tv_boxes").insert("id", Json.obj("shop_id", shopId,
                "name", "收银台盒子", "status", 1, "broadcast_status", 0, "poster_count", 0, "last_connect_time", 0)), "id");
        // Storage permissions are granted before the save so that no permission prompt stands
        // between «保存» and the sync question.
        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);

        // the template (as its push opens it) made into a poster for the box, up to its preview
        ActivityJump.pushJump(home, "tv_box_poster_id", id, null, false, false);
        // nextIntent takes the intent pushJump started from home, and launch brings it up as a
        // real activity.
        Activity template = launch(nextIntent(home));
        idleUntil(() -> texts(template).contains("夏日特惠"), "the template");
        click(template, R.id.tv_tbpt_create);
        Activity create = launch(nextIntent(template));
        idleUntil(() -> listTexts(view(create, R.id.rv_tbpc_box)).contains("收银台盒子"), "the shop's boxes");
        // Tapping the row chooses the box; idle lets the click handler run before preview is
        // tapped.
        listRow(view(create, R.id.rv_tbpc_box), "收银台盒子").performClick();
        idle();
        click(create, R.id.tv_tbpc_preview);
        Activity preview = launch(nextIntent(create));
        idleUntil(() -> texts(preview).contains("新品上市"), "the poster's text");
        // the text is on the poster the save takes a picture of
        assertTrue(texts(view(preview, R.id.scroll_poster_diy)).contains("新品上市"));

        // «保存»: the box's poster, then the question whether the cashier's display shows it too
        click(preview, R.id.title_right);
        // The toast is checked only after the dialog shows, because both come from the same save.
        idleUntil(() -> dialogTexts().contains("是否同步到收银机副屏？"), "the sync question");
        assertTrue(ShadowToast.showedToast("保存成功"));
        // The saved poster is found by shop only, which works because this shop has just one.
        JsonObject saved = backend.store().table("tv_box_posters").first(p -> Json.integer(p, "shop_id") == shopId);
        assertEquals(id, Json.integer(saved, "poster_id"));
        assertEquals(box, saved.getAsJsonArray("box_ids").get(0).getAsInt());

        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> ShadowToast.showedToast("同步成功"), "the poster synced");
        // Exactly one OSS object is expected, the uploaded poster picture; the list is the failure
        // message, so extra uploads show up in it.
        List<JsonObject> objects = backend.store().table("oss_objects").where("shop_id", shopId);
        assertEquals(objects.toString(), 1, objects.size());
        JsonObject display = backend.store().table("second_screens").first(o -> Json.integer(o, "shop_id") == shopId);
        String slide = display.getAsJsonArray("slide_picture_list").get(0).getAsString();
        // The slide is a URL or path ending with the OSS key, which links the display's first
        // slide to that upload.
        assertTrue(slide, slide.endsWith(Json.str(objects.get(0), "key")));

        // a new poster: its detail page opens and the preview closes
        assertTrue(preview.isFinishing());
        // The intent the preview started as it closed.
        Intent detail = nextStarted(preview);
        assertEquals(TvBoxPosterDetailActivity.class.getName(), detail.getComponent().getClassName());
        // "log_id" carries the saved poster's row id, not the template id.
        assertEquals(Json.integer(saved, "id"), detail.getIntExtra("log_id", 0));
    }
}
