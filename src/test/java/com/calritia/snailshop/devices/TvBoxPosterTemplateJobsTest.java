/*
 * Opens a seeded poster template the way a push does, then checks two paths. In one, the template
 * is collected and uncollected through its title icon, checked against the collections table. In
 * the other, it is made into a poster: the create screen's validation and duration dialog are
 * exercised, a box is chosen, and the PosterBean handed to the preview is inspected. Shared
 * helpers read the shop id, the collections table and a standard template. The shop id is valid
 * only after signIn has run, so the helpers must be called after it.
 */
package com.calritia.snailshop.devices;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PosterBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.TvBoxPosterCreateActivity;
import com.calritia.snailshop.view.activity.TvBoxPosterPreviewActivity;
import com.calritia.snailshop.view.activity.TvBoxPosterTemplateActivity;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;
import backend.Shops;
import backend.Store;

/** Devices: a TV box poster template «海报详情»: collected, then made into a poster «制作海报» for a box, up to its preview. */
@RunWith(StartRunner.class)
public class TvBoxPosterTemplateJobsTest {
    /**
     * Minimal layout whose only text box holds "新品上市"; the test only checks that the poster's
     * position string carries it.
     */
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

    /**
     * Reads the id set by signIn, so it is valid only after sign-in. parseInt throws on a
     * non-numeric id.
     */
    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    private Store.Table collections() {
        return backend.store().table("tv_box_poster_collections");
    }

    /**
     * Seeds one source of type 0 and two of type 1. The first test expects the template screen to
     * count these as "1张图片" and "2段文案".
     */
    private int template() {
        JsonArray sources = new JsonArray();
        sources.add(Json.obj("type", 0));
        sources.add(Json.obj("type", 1));
        sources.add(Json.obj("type", 1));
        return Json.integer(backend.store().table("tv_box_poster_templates").insert("id", Json.obj("name", "春季上新",
                "mark", "新品推荐海报", "logo", "", "level_icon", "", "is_free", 1, "type", 1, "position", POSITION,
                "sources", sources)), "id");
    }

    /** As a push opens a template (ActivityJump page "tv_box_poster_id", the template). */
    private static Activity open(Activity home, int id) {
        // ActivityJump.pushJump starts the template screen from home with the template id, as a
        // push would.
        ActivityJump.pushJump(home, "tv_box_poster_id", id, null, false, false);
        Activity a = launch(nextIntent(home));
        assertTrue(a instanceof TvBoxPosterTemplateActivity);
        // Waits for the name "春季上新". That name is hardcoded, so open works only with templates
        // from template().
        idleUntil(() -> "春季上新".equals(((TextView) view(a, R.id.tv_tbpt_name)).getText().toString()), "the template");
        return a;
    }

    @Test
    public void aTemplateIsCollectedAndTakenBack() {
        Activity home = signIn(backend, "13800019931", "secret9931", "海报模板店");
        int id = template();

        Activity a = open(home, id);
        assertEquals("新品推荐海报", ((TextView) view(a, R.id.tv_tbpt_desc)).getText().toString());
        java.util.List<String> parts = listTexts(view(a, R.id.rv_tbpt_constitute));
        // parts is the failure message, so the actual summary rows show when either count is
        // wrong.
        assertTrue(parts.toString(), parts.contains("1张图片") && parts.contains("2段文案"));

        // The same title icon toggles the collection: the first tap collects and the second takes
        // back.
        click(a, R.id.title_right_img);
        idleUntil(() -> ShadowToast.showedToast("收藏成功"), "the template collected");
        assertTrue(collections().first(c -> Json.integer(c, "shop_id") == shopId() && Json.integer(c, "poster_id") == id) != null);

        click(a, R.id.title_right_img);
        idleUntil(() -> ShadowToast.showedToast("已取消收藏"), "the collection taken back");
        assertNull(collections().first(c -> Json.integer(c, "shop_id") == shopId() && Json.integer(c, "poster_id") == id));
    }

    @Test
    public void aPosterIsMadeFromTheTemplateForAChosenBox() {
        Activity home = signIn(backend, "13800019932", "secret9932", "海报制作店");
        // The poster feature is marked bought before the template opens, so making a poster runs
        // for a shop that owns it.
        backend.shops().markBought(shopId(), Shops.POSTER);
        int id = template();
        // poster_count 2 is what the box row shows as "共2张海报播放".
        int box = Json.integer(backend.store().table("tv_boxes").insert("id", Json.obj("shop_id", shopId(),
                "name", "橱窗猫盒", "status", 1, "broadcast_status", 0, "poster_count", 2, "last_connect_time", 0)), "id");

        Activity a = open(home, id);
        click(a, R.id.tv_tbpt_create);
        Intent toCreate = nextIntent(a);
        assertEquals(TvBoxPosterCreateActivity.class.getName(), toCreate.getComponent().getClassName());
        Activity create = launch(toCreate);
        assertFalse(create.isFinishing());
        assertEquals("制作海报", ((TextView) view(create, R.id.title_name)).getText().toString());
        // 15 seconds is the length shown before any change.
        assertEquals("15秒", ((TextView) view(create, R.id.tv_tbpc_duration)).getText().toString());
        RecyclerView boxes = view(create, R.id.rv_tbpc_box);
        idleUntil(() -> listTexts(boxes).contains("橱窗猫盒"), "the shop's boxes");
        assertTrue(listTexts(boxes).contains("共2张海报播放"));

        // no box yet; a zero length is refused
        click(create, R.id.tv_tbpc_preview);
        // Preview with no box chosen stops at this toast and starts nothing.
        assertTrue(ShadowToast.showedToast("请选择盒子"));
        click(create, R.id.ll_tbpc_duration);
        // Each tap on the length row opens a new dialog, so the latest one is fetched again before
        // every entry.
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        d.getInputEditText().setText("0");
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        // A zero entry is refused and the shown length stays unchanged; the next entry of 20 is
        // accepted.
        assertTrue(ShadowToast.showedToast("时长不能为0"));
        click(create, R.id.ll_tbpc_duration);
        d = (MaterialDialog) ShadowDialog.getLatestDialog();
        d.getInputEditText().setText("20");
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals("20秒", ((TextView) view(create, R.id.tv_tbpc_duration)).getText().toString());

        listRow(boxes, "橱窗猫盒").performClick();
        idle();
        click(create, R.id.tv_tbpc_preview);
        Intent toPreview = nextIntent(create);
        assertEquals(TvBoxPosterPreviewActivity.class.getName(), toPreview.getComponent().getClassName());
        // The preview receives the whole poster as a parcelable. Its template id, 20-second
        // length, single chosen box, time range and template text are all checked here.
        PosterBean.ListBean poster = toPreview.getParcelableExtra("poster");
        assertEquals(id, poster.getPoster_id());
        assertEquals(20, poster.getDuration());
        assertEquals(java.util.List.of(box), poster.getBox_ids());
        assertTrue(poster.getEnd_time() > poster.getBegin_time());
        assertTrue(poster.getPosition().contains("新品上市"));
    }
}
