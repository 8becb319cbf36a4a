/*
 * Tests the broadcast settings of TV boxes end to end against the backend's "tv_box_broadcasts"
 * table. A broadcast is created from the broadcast list for a chosen box, and an existing one is
 * edited from a box's detail tabs. A rolling notice is edited through its own screen, and a
 * broadcast without times is opened directly. The helpers share one backend per test: shopId reads
 * the signed-in shop, box seeds an online box, broadcasts returns the table, and pickTime fills a
 * time row through the interval dialog. Every test signs in first, since shopId depends on the
 * shop being set.
 */
package com.calritia.snailshop.devices;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.TvBoxBroadcastBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.TvBoxBroadcastActivity;
import com.calritia.snailshop.view.activity.TvBoxBroadcastCreateActivity;
import com.calritia.snailshop.view.activity.TvBoxDetailActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Store;

/** Devices: the TV box hot-sale broadcast «热销播报设定»: created for chosen boxes, edited from a box; a box's rolling notice «滚动通知详情» edited. */
@RunWith(StartRunner.class)
public class TvBoxBroadcastJobsTest {
    /**
     * Class name by which dialogView finds the time-interval dialog's views.
     */
    private static final String TIME_DIALOG = "com.calritia.snailshop.view.customview.TimeIntervalDialog";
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
     * Parses the signed-in shop id. Every call here comes after signIn.
     */
    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    private Store.Table broadcasts() {
        return backend.store().table("tv_box_broadcasts");
    }

    /**
     * Seeds a box for the current shop with broadcast off, no posters and last_connect_time 0. It
     * returns the stored row, whose "id" the tests read.
     */
    private JsonObject box(String name) {
        return backend.store().table("tv_boxes").insert("id", Json.obj("shop_id", shopId(),
                "name", name, "status", 1, "broadcast_status", 0, "poster_count", 0, "last_connect_time", 0));
    }

    /** Taps time row {@code row} and picks begin..end hours in the interval dialog. */
    private static void pickTime(Activity a, RecyclerView times, int row, int beginHour, int endHour) {
        // Tapping a row's time card opens the interval dialog. The wheel items are chosen by
        // index, and an hour index maps to the hour shown: 9 and 11 give "09:00 至 11:00". The
        // minute wheels are set to item 0, and confirm applies the range to that row.
        row(times, row).findViewById(R.id.card_item_tbrt_time).performClick();
        idle();
        ((WheelView) dialogView(a, TIME_DIALOG, R.id.wv_start_hour)).setCurrentItem(beginHour);
        ((WheelView) dialogView(a, TIME_DIALOG, R.id.wv_start_minute)).setCurrentItem(0);
        ((WheelView) dialogView(a, TIME_DIALOG, R.id.wv_end_hour)).setCurrentItem(endHour);
        ((WheelView) dialogView(a, TIME_DIALOG, R.id.wv_end_minute)).setCurrentItem(0);
        dialogView(a, TIME_DIALOG, R.id.tv_confirm).performClick();
        idle();
    }

    @Test
    public void aBroadcastIsCreatedForTheChosenBoxInTwoTimeRanges() {
        Activity home = signIn(backend, "13800019911", "secret9911", "播报店");
        JsonObject door = box("门口猫盒");
        box("收银猫盒");
        // The activity_links row with code "tv_broadcast" supplies the card whose text "热销商品弹框"
        // the list shows.
        backend.store().table("activity_links").insert("id", Json.obj("code", "tv_broadcast",
                "desc", "热销商品弹框", "mark", "把热卖的商品推到电视上", "image", "", "url", ""));

        // as the workbench and a push open it (ActivityJump page "tv_box_broadcast"), then its card's setting
        ActivityJump.pushJump(home, "tv_box_broadcast", 0, null, false, false);
        Activity list = launch(nextIntent(home));
        assertTrue(list instanceof TvBoxBroadcastActivity);
        RecyclerView cards = view(list, R.id.rv_tv_box_broadcast_list);
        idleUntil(() -> listTexts(cards).contains("热销商品弹框"), "the broadcast kinds");
        // The setting area inside the card, not the card itself, leads to the create screen.
        listRow(cards, "热销商品弹框").findViewById(R.id.ll_item_tv_box_broadcast_set).performClick();
        idle();
        Activity create = launch(nextIntent(list));
        assertTrue(create instanceof TvBoxBroadcastCreateActivity);
        assertEquals("热销播报设定", ((TextView) view(create, R.id.title_name)).getText().toString());
        RecyclerView boxes = view(create, R.id.rv_tbbc_box);
        // Both seeded boxes must load, and with broadcast_status 0 a box shows "未开启".
        idleUntil(() -> boxes.getAdapter().getItemCount() == 2, "the shop's boxes");
        assertTrue(listTexts(boxes).contains("未开启"));

        // a blank time row and no box are refused in turn
        click(create, R.id.tv_tbbc_complete);
        // Saving is refused while the first time row is still blank.
        assertTrue(ShadowToast.showedToast("请选择开启时间段"));
        RecyclerView times = view(create, R.id.rv_tbbc_times);
        pickTime(create, times, 0, 9, 11);
        click(create, R.id.tv_tbbc_add_time);
        pickTime(create, times, 1, 10, 12);
        // A second range of 10–12 overlaps 9–11 and is refused.
        assertTrue(ShadowToast.showedToast("请错开开启时间段"));
        pickTime(create, times, 1, 12, 12);
        // A range of 12–12 has an end that is not after its start, so it is refused.
        assertTrue(ShadowToast.showedToast("结束时间必须大于开始时间"));
        pickTime(create, times, 1, 14, 18);
        List<String> shown = listTexts(times);
        // After the rejected tries, only 9–11 and 14–18 are shown, so a refused pick leaves the
        // row to be filled again.
        assertTrue(shown.toString(), shown.contains("09:00 至 11:00") && shown.contains("14:00 至 18:00"));
        click(create, R.id.tv_tbbc_complete);
        // With the times valid, saving is still refused until a box is chosen.
        assertTrue(ShadowToast.showedToast("请选择盒子"));

        listRow(boxes, "门口猫盒").performClick();
        idle();
        ((Switch) view(create, R.id.switch_tbbc_fix)).setChecked(true);
        // The switch is set before saving, and it becomes the stored status of 1.
        click(create, R.id.tv_tbbc_complete);
        idleUntil(create::isFinishing, "the broadcast saved");
        assertTrue(ShadowToast.showedToast("保存成功"));

        // Exactly one broadcast is stored for the chosen box, keeping both ranges in the order
        // they were entered.
        List<JsonObject> saved = broadcasts().find(b -> Json.integer(b, "shop_id") == shopId());
        assertEquals(1, saved.size());
        JsonObject b = saved.get(0);
        assertEquals(1, Json.integer(b, "type"));
        assertEquals(1, Json.integer(b, "status"));
        assertEquals(Json.integer(door, "id"), Json.integer(b, "box_id"));
        JsonArray t = b.getAsJsonArray("times");
        assertEquals(2, t.size());
        assertEquals("14:00", Json.str(t.get(1).getAsJsonObject(), "begin_time"));
        assertEquals("18:00", Json.str(t.get(1).getAsJsonObject(), "end_time"));
        // Saving also turns on the box's own broadcast_status.
        assertEquals(1, Json.integer(backend.store().table("tv_boxes").get(Json.integer(door, "id")), "broadcast_status"));
    }

    @Test
    public void aBoxsBroadcastIsEditedFromTheBoxDetails() {
        Activity home = signIn(backend, "13800019912", "secret9912", "播报店二");
        int boxId = Json.integer(box("前台猫盒"), "id");
        JsonArray times = new JsonArray();
        times.add(Json.obj("begin_time", "08:00", "end_time", "10:00"));
        times.add(Json.obj("begin_time", "15:00", "end_time", "16:00"));
        // A type-1 broadcast with two ranges and status 1, seeded for the box.
        JsonObject b = broadcasts().insert("id", Json.obj("shop_id", shopId(), "box_id", boxId, "type", 1,
                "status", 1, "content", "", "logo", "", "times", times));
        int id = Json.integer(b, "id");

        // the box's details, its «播报» tab, the broadcast row
        Activity detail = launch(new Intent(home, TvBoxDetailActivity.class).putExtra("box_id", boxId));
        RecyclerView tabs = view(detail, R.id.rv_tv_box_detail_tab);
        idleUntil(() -> listTexts(tabs).contains("播报"), "the tabs");
        // The broadcast list of the details screen appears only after its tab is chosen.
        listRow(tabs, "播报").performClick();
        RecyclerView rows = view(detail, R.id.rv_tv_box_detail_broadcast);
        // A stored status of 1 shows as "开启中".
        idleUntil(() -> listTexts(rows).contains("开启中"), "the box's broadcast");
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Activity edit = launch(nextIntent(detail));
        assertTrue(edit instanceof TvBoxBroadcastCreateActivity);

        // the broadcast's own settings are shown; the box is its own, not chosen again
        assertEquals("保存", ((TextView) view(edit, R.id.title_right)).getText().toString());
        // The switch reflects the stored status 1, and both stored ranges are prefilled.
        assertTrue(((Switch) view(edit, R.id.switch_tbbc_fix)).isChecked());
        RecyclerView rowsOfTimes = view(edit, R.id.rv_tbbc_times);
        idle();
        List<String> shown = listTexts(rowsOfTimes);
        assertTrue(shown.toString(), shown.contains("08:00 至 10:00") && shown.contains("15:00 至 16:00"));
        // The box picker is hidden when editing, because the broadcast already belongs to its box.
        assertFalse(view(edit, R.id.ll_tbbc_box).isShown());

        // the second range is moved and the broadcast switched off
        pickTime(edit, rowsOfTimes, 1, 18, 20);
        ((Switch) view(edit, R.id.switch_tbbc_fix)).setChecked(false);
        // When editing, saving goes through the title's right button labelled "保存".
        click(edit, R.id.title_right);
        idleUntil(edit::isFinishing, "the broadcast saved");
        assertTrue(ShadowToast.showedToast("保存成功"));

        // The same row is updated in place: the status goes to 0, the first range is kept, the
        // second range moves to 18–20, and the shop still has one broadcast.
        JsonObject saved = broadcasts().get(id);
        assertEquals(0, Json.integer(saved, "status"));
        JsonArray t = saved.getAsJsonArray("times");
        assertEquals("08:00", Json.str(t.get(0).getAsJsonObject(), "begin_time"));
        assertEquals("18:00", Json.str(t.get(1).getAsJsonObject(), "begin_time"));
        assertEquals("20:00", Json.str(t.get(1).getAsJsonObject(), "end_time"));
        assertEquals(1, broadcasts().find(x -> Json.integer(x, "shop_id") == shopId()).size());
    }

    @Test
    public void aBoxsRollingNoticeIsEditedFromTheBoxDetails() {
        Activity home = signIn(backend, "13800019913", "secret9913", "滚动通知店");
        int boxId = Json.integer(box("门口猫盒"), "id");
        JsonArray times = new JsonArray();
        times.add(Json.obj("begin_time", "09:00", "end_time", "18:00"));
        // Type 4 with status 0 is shown in the rolling-notice tab as "底部滚动通知", marked "未开启".
        int id = Json.integer(broadcasts().insert("id", Json.obj("shop_id", shopId(), "box_id", boxId, "type", 4,
                "status", 0, "content", "本周会员日全场九折", "logo", "", "times", times)), "id");

        // the box's details, its «通知滚动» tab, the notice
        Activity detail = launch(new Intent(home, TvBoxDetailActivity.class).putExtra("box_id", boxId));
        RecyclerView tabs = view(detail, R.id.rv_tv_box_detail_tab);
        idleUntil(() -> listTexts(tabs).contains("通知滚动"), "the tabs");
        listRow(tabs, "通知滚动").performClick();
        RecyclerView rows = view(detail, R.id.rv_tv_box_detail_roll);
        idleUntil(() -> listTexts(rows).contains("底部滚动通知"), "the box's rolling notice");
        assertTrue(listTexts(rows).contains("未开启"));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Activity edit = launch(nextIntent(detail));
        assertTrue(edit instanceof com.calritia.snailshop.view.activity.TvBoxRollCreateActivity);
        assertEquals("滚动通知详情", ((TextView) view(edit, R.id.title_name)).getText().toString());
        android.widget.EditText content = view(edit, R.id.ed_tbrc_desc);
        // The edit screen is prefilled with the stored content.
        assertEquals("本周会员日全场九折", content.getText().toString());

        content.setText("周末洗护满百减二十");
        ((Switch) view(edit, R.id.switch_tbrc_fix)).setChecked(true);
        click(edit, R.id.title_right);
        idleUntil(edit::isFinishing, "the notice saved");
        // The new content and status 1 are written to the same row, the time range is kept and no
        // second row appears.
        JsonObject saved = broadcasts().get(id);
        assertEquals("周末洗护满百减二十", Json.str(saved, "content"));
        assertEquals(1, Json.integer(saved, "status"));
        assertEquals("18:00", Json.str(saved.getAsJsonArray("times").get(0).getAsJsonObject(), "end_time"));
        assertEquals(1, broadcasts().find(x -> Json.integer(x, "shop_id") == shopId()).size());
    }

    /**
     * A broadcast with an empty times array is opened directly with a Gson-built bean.
     */
    @Test
    public void aBroadcastWithoutTimesIsEditedFromOneBlankRow() {
        Activity home = signIn(backend, "13800019914", "secret9914", "播报店三");
        int boxId = Json.integer(box("后门猫盒"), "id");
        JsonObject b = broadcasts().insert("id", Json.obj("shop_id", shopId(), "box_id", boxId, "type", 1,
                "status", 1, "content", "", "logo", "", "times", new JsonArray()));
        TvBoxBroadcastBean bean = new com.google.gson.Gson().fromJson(b, TvBoxBroadcastBean.class);

        Activity edit = launch(new Intent(home, TvBoxBroadcastCreateActivity.class).putExtra("data", bean));
        // An empty times list still yields one blank row to fill.
        assertEquals(1, ((RecyclerView) view(edit, R.id.rv_tbbc_times)).getAdapter().getItemCount());
        click(edit, R.id.title_right);
        // Saving that blank row is refused, and the screen stays open.
        assertTrue(ShadowToast.showedToast("请选择开启时间段"));
        assertFalse(edit.isFinishing());
    }
}
