/*
 * Drives a custom picture from the setup screen to the preview, then saves it. Saving writes a
 * poster row for the chosen box and then asks whether to sync to the cashier's customer display.
 * Declining closes the preview, starts the new poster's detail page, and leaves no uploaded object
 * and no display entry for the shop. Storage permissions are granted first, and the box row is
 * seeded after sign-in because the shop id comes from CustomApp.
 */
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
 * A TV box poster's preview «保存»: the poster made of a template (or of the shop's own picture) is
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
    public void anOwnPictureIsSavedWithoutSyncing() {
        Activity home = signIn(backend, "14800903006", "secret3006", "自有海报店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int box = Json.integer(backend.store().table("tv_boxes").insert("id", Json.obj("shop_id", shopId,
                "name", "前台猫盒", "status", 1, "broadcast_status", 0, "poster_count", 0, "last_connect_time", 0)), "id");
        // Read and write storage permissions are granted on the application before the preview
        // runs.
        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);

        // as the box home makes one of a picture chosen in its screen-cast dialog, up to «预览»
        PosterBean.ListBean custom = new PosterBean.ListBean();
        // Type 2 with a position that has no word or image boxes; the saved row must keep that
        // type.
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

        // The title's right button saves; the sync question appears only after saving, so waiting
        // for it also waits for the saved row.
        click(preview, R.id.title_right);
        idleUntil(() -> dialogTexts().contains("是否同步到收银机副屏？"), "the poster saved");
        // The first poster row of this shop, which is the one just saved.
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
        // The detail page must open on the saved row's log_id.
        assertEquals(Json.integer(saved, "log_id"), next.getIntExtra("log_id", 0));
        // Neither table may hold a row for this shop after a declined sync.
        assertTrue(backend.store().table("oss_objects").where("shop_id", shopId).isEmpty());
        assertTrue(backend.store().table("second_screens").where("shop_id", shopId).isEmpty());
    }
}
