/*
 * Drives the poster info page for one poster task on one of the shop's boxes. A test signs in,
 * seeds a box and a poster row keyed by log_id, and opens the page as the box's details would. It
 * then checks the shown times, the duration and the word boxes, and confirms the take-offline or
 * delete dialog. Taking a poster offline only zeroes its end_time and leaves its other fields as
 * they were, while deleting removes the row. A second part checks that another shop's poster is
 * neither shown nor deleted. box() and poster() read CustomApp.shopId, so they must run after
 * signIn.
 */
package com.calritia.snailshop.devices;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.TvBoxPosterDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Json;
import backend.Store;

/** Devices: a poster put on the shop's TV boxes «海报信息»: shown, taken offline, deleted. */
@RunWith(StartRunner.class)
public class TvBoxPosterJobsTest {
    /**
     * One word box whose text must appear in the detail's list; the stored string is also compared
     * after going offline to show it is left untouched.
     */
    private static final String POSITION = "{\"width\":1920,\"height\":1080,\"wordBoxList\":[{\"word\":\"周末洗澡八折\"}],"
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

    private Store.Table posters() {
        return backend.store().table("tv_box_posters");
    }

    /** A poster task on one box of the shop, from 2026/12/01 08:00 for 15 s a turn. */
    private int poster(int boxId) {
        // Reads the shop id that signIn left in CustomApp.
        int shopId = Integer.parseInt(CustomApp.shopId);
        // Epoch seconds of the local start in the system default zone; the screen is expected to
        // show it back as that same local time.
        long begin = java.time.LocalDateTime.of(2026, 12, 1, 8, 0).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
        // end_time is begin plus 7 × 24 × 3600 = 604800 seconds, one week, which gives the end
        // text checked below.
        JsonObject p = posters().insert("log_id", Json.obj("shop_id", shopId, "box_id", boxId, "poster_id", 77,
                "type", 1, "is_free", 0, "logo", "", "position", POSITION, "begin_time", begin,
                "end_time", begin + 7 * 24 * 3600, "duration", 15, "status", 1, "box_ids", java.util.List.of(boxId)));
        int id = Json.integer(p, "log_id");
        // Also puts the same number under "id" on the returned object.
        p.addProperty("id", id);
        return id;
    }

    private int box() {
        int shopId = Integer.parseInt(CustomApp.shopId);
        return Json.integer(backend.store().table("tv_boxes").insert("id", Json.obj("shop_id", shopId,
                "name", "前台盒子", "status", 1, "broadcast_status", 0, "poster_count", 1, "last_connect_time", 0)), "id");
    }

    /** As the box's details open a poster of its list (TvBoxDetailActivity.toPosterDetail). */
    private Activity detail(Activity from, int logId) {
        Activity a = launch(new Intent(from, TvBoxPosterDetailActivity.class).putExtra("log_id", logId));
        assertEquals("海报信息", ((TextView) view(a, R.id.title_name)).getText().toString());
        // The duration text 15秒 shows that this poster's data has arrived, so later checks read
        // loaded values.
        idleUntil(() -> "15秒".equals(((TextView) view(a, R.id.tv_tbpd_duration)).getText().toString()), "the poster");
        return a;
    }

    /**
     * Checks that the latest dialog's content holds `content`, presses its positive button and
     * lets the app run.
     */
    private static void confirm(String content) {
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(d.getContentView().getText()), d.getContentView().getText().toString().contains(content));
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    @Test
    public void aPosterIsShownAndTakenOffline() {
        Activity home = signIn(backend, "13800019904", "secret9904", "海报店");
        int boxId = box();
        int logId = poster(boxId);

        Activity a = detail(home, logId);
        assertEquals("2026/12/01 08:00", ((TextView) view(a, R.id.tv_tbpd_start_time)).getText().toString());
        // Exactly seven days after the start, from the week added to end_time.
        assertEquals("2026/12/08 08:00", ((TextView) view(a, R.id.tv_tbpd_end_time)).getText().toString());
        assertEquals(View.VISIBLE, view(a, R.id.ll_tbpd_duration).getVisibility());
        assertTrue(listTexts(view(a, R.id.rv_tbpd_desc)).contains("周末洗澡八折"));

        // Going offline asks for confirmation, then the page finishes and shows a toast.
        click(a, R.id.tv_tbpd_down);
        confirm("是否确定下线该海报");
        idleUntil(a::isFinishing, "the poster taken offline");
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("已下线"));
        JsonObject p = posters().get(logId);
        // Offline sets end_time to 0 while the poster id, position and box list stay as inserted.
        assertEquals(0, Json.lng(p, "end_time"));
        assertEquals(77, Json.integer(p, "poster_id"));
        assertEquals(POSITION, Json.str(p, "position"));
        assertEquals(boxId, p.getAsJsonArray("box_ids").get(0).getAsInt());
    }

    @Test
    public void aPosterIsDeletedAndAnotherShopsIsNotShown() {
        Activity home = signIn(backend, "13800019905", "secret9905", "海报店二");
        int logId = poster(box());

        Activity a = detail(home, logId);
        click(a, R.id.title_right);
        confirm("是否确定删除该海报");
        idleUntil(a::isFinishing, "the deleted poster");
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("删除成功"));
        // Deleting removes the row itself.
        assertNull(posters().get(logId));

        // a poster of another shop: the backend's answer, nothing shown and nothing to delete
        JsonObject foreign = posters().insert("log_id", Json.obj("shop_id", 999999, "poster_id", 1,
                "position", POSITION, "duration", 30, "begin_time", 0, "end_time", 0));
        Activity other = launch(new Intent(home, TvBoxPosterDetailActivity.class).putExtra("log_id", Json.integer(foreign, "log_id")));
        // The backend's answer for a poster outside the shop comes back as the not-found toast.
        idleUntil(() -> org.robolectric.shadows.ShadowToast.showedToast("海报不存在"), "the backend's answer");
        assertFalse("30秒".equals(((TextView) view(other, R.id.tv_tbpd_duration)).getText().toString()));
        // Delete can still be confirmed here, but the page stays open and the row is kept.
        click(other, R.id.title_right);
        confirm("是否确定删除该海报");
        assertFalse(other.isFinishing());
        assertTrue(posters().get(Json.integer(foreign, "log_id")) != null);
    }
}
