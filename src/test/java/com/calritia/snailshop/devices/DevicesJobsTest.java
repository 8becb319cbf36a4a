/*
 * Drives three device screens against a fake backend: the printer feedback form, creating a
 * rolling notice for a TV box, and renaming then unbinding a box. Each test signs in its own shop,
 * seeds rows into the backend store where the screen needs them, works the screen through its
 * views and dialogs, then reads the stored rows back. setUp gives every test a new BackendServer
 * and starts the app on it, and tearDown stops the app. shopId only works after signIn, because it
 * parses the shop id the app holds once a shop is signed in.
 */
package com.calritia.snailshop.devices;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.TvBoxRollCreateActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.snail.shop.mvvm.ui.activity.PrintFeedbackAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Devices: the printer feedback «用户反馈» and a TV box rolling notice «新建滚动通知». */
@RunWith(StartRunner.class)
public class DevicesJobsTest {
    /**
     * dialogView finds the time range dialog by this class name, then reaches its hour and minute
     * wheels and its confirm button.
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

    private int shopId() {
        // parseInt throws NumberFormatException if the id is null or not numeric, so call this
        // only after signIn.
        return Integer.parseInt(CustomApp.shopId);
    }

    @Test
    public void theWantedPrinterIsSentAsFeedback() {
        Activity signIn = signIn(backend, "13800001901", "secret1901", "打印店");
        Activity feedback = launch(new Intent(signIn, PrintFeedbackAct.class));

        // With the brand field empty, the submit is refused with a toast and the screen stays
        // open, which the next two asserts check.
        click(feedback, R.id.tv_print_feedback_submit);
        assertEquals("请填写期望支持的打印机品牌或型号", lastToast());
        assertFalse(feedback.isFinishing());

        type(feedback, R.id.ed_print_feedback_brand, "佳博");
        click(feedback, R.id.tv_print_feedback_submit);
        // The screen closes after the submit, so waiting for isFinishing means the request has
        // gone through before the toast and the stored row are checked.
        idleUntil(feedback::isFinishing, "the feedback screen to close");
        assertEquals("提交成功", lastToast());
        // The row is found by the signed-in shop's id, so a row left by another shop would not
        // match.
        JsonObject sent = backend.store().table("feedback").first(f -> Json.integer(f, "shop_id") == shopId());
        // Only the brand was typed, so the model part after the second colon stays empty.
        assertEquals("您期望支持的打印机品牌：佳博，您期望支持的打印机型号：", Json.str(sent, "content"));
    }

    @Test
    public void aRollingNoticeIsCreatedForAChosenBox() {
        Activity signIn = signIn(backend, "13800001902", "secret1902", "猫盒店");
        // The insert is keyed on "id" and hands back the row with that id, which is later compared
        // with the saved notice's box_id; broadcast_status 0 is what makes the row read «无滚动通知».
        JsonObject box = backend.store().table("tv_boxes").insert("id", Json.obj("shop_id", shopId(),
                "name", "门口猫盒", "status", 1, "broadcast_status", 0));

        Activity create = launch(new Intent(signIn, TvBoxRollCreateActivity.class));
        RecyclerView boxes = view(create, R.id.rv_tbrc_box);
        // The box list fills only after the screen has loaded it, so the test waits for exactly
        // the one seeded box before reading the row texts.
        idleUntil(() -> boxes.getAdapter().getItemCount() == 1, "the shop's boxes");
        List<String> boxRows = rowTexts(boxes);
        assertTrue(boxRows.toString(), boxRows.contains("门口猫盒") && boxRows.contains("无滚动通知"));

        // each thing the notice needs is asked for in turn
        click(create, R.id.tv_tbrc_complete);
        // The checks come in a fixed order, time range, then content, then box, so each missing
        // field must be filled before the next toast can show.
        assertEquals("请选择开启时间段", lastToast());

        RecyclerView times = view(create, R.id.rv_tbrc_times);
        // Tapping the first time row's card opens TIME_DIALOG.
        row(times, 0).findViewById(R.id.card_item_tbrt_time).performClick();
        idle();
        ((WheelView) dialogView(create, TIME_DIALOG, R.id.wv_start_hour)).setCurrentItem(9);
        ((WheelView) dialogView(create, TIME_DIALOG, R.id.wv_end_hour)).setCurrentItem(12);
        ((WheelView) dialogView(create, TIME_DIALOG, R.id.wv_end_minute)).setCurrentItem(30);
        // The dialog's confirm writes the range back into the time row, and idle lets that redraw
        // before the text is read.
        dialogView(create, TIME_DIALOG, R.id.tv_confirm).performClick();
        idle();
        assertTrue(rowTexts(times).toString(), rowTexts(times).contains("09:00 至 12:30"));

        click(create, R.id.tv_tbrc_complete);
        assertEquals("请输入通知内容", lastToast());
        type(create, R.id.ed_tbrc_desc, "今日猫粮第二件半价");
        click(create, R.id.tv_tbrc_complete);
        assertEquals("请选择盒子", lastToast());

        // Tapping the box row selects it, which was the last missing field, so the next complete
        // tap saves and closes the screen.
        View boxRow = row(boxes, 0);
        boxRow.performClick();
        idle();
        click(create, R.id.tv_tbrc_complete);
        idleUntil(create::isFinishing, "the notice saved");

        // The saved notice is looked up by shop id and should carry type 4, the chosen box, the
        // typed content and the range as "HH:mm" strings.
        JsonObject saved = backend.store().table("tv_box_broadcasts").first(b -> Json.integer(b, "shop_id") == shopId());
        assertEquals(4, Json.integer(saved, "type"));
        assertEquals(Json.integer(box, "id"), Json.integer(saved, "box_id"));
        assertEquals("今日猫粮第二件半价", Json.str(saved, "content"));
        // Only the first entry of the times array is checked, since only one range was set.
        JsonObject time = saved.getAsJsonArray("times").get(0).getAsJsonObject();
        assertEquals("09:00", Json.str(time, "begin_time"));
        assertEquals("12:30", Json.str(time, "end_time"));
    }

    @Test
    public void aBoxIsRenamedAndUnbound() {
        Activity signIn = signIn(backend, "13800001903", "secret1903", "猫盒店二");
        // last_connect_time 0 is what the detail screen shows as «暂未连接».
        JsonObject box = backend.store().table("tv_boxes").insert("id", Json.obj("shop_id", shopId(),
                "name", "收银台猫盒", "status", 1, "last_connect_time", 0));

        // as the box list opens a box
        Intent i = new Intent(signIn, com.calritia.snailshop.view.activity.TvBoxDetailActivity.class);
        // The box_id extra tells the detail screen which box to load. Until it has loaded, the
        // name view does not show the seeded name, which the next lines wait for.
        i.putExtra("box_id", Json.integer(box, "id"));
        Activity detail = launch(i);
        android.widget.TextView name = view(detail, R.id.tv_tv_box_detail_name);
        idleUntil(() -> "收银台猫盒".equals(name.getText().toString()), "the box's details");
        assertEquals("最后连接：暂未连接", ((android.widget.TextView) view(detail, R.id.tv_tv_box_detail_date)).getText().toString());

        // Tapping the name opens a MaterialDialog, reached as the latest dialog; its input holds
        // the new name and its positive button submits it.
        click(detail, R.id.tv_tv_box_detail_name);
        com.afollestad.materialdialogs.MaterialDialog d =
                (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.getInputEditText().setText("门口猫盒");
        d.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        idleUntil(() -> "门口猫盒".equals(name.getText().toString()), "the new name shown");
        // The rename must reach the backend, not just the name view.
        assertEquals("门口猫盒", Json.str(backend.store().table("tv_boxes").get(Json.integer(box, "id")), "name"));

        // Unbinding asks for confirmation first, so the positive button of the newest dialog is
        // pressed.
        click(detail, R.id.tv_tv_box_detail_unbind);
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        idleUntil(detail::isFinishing, "the detail to close after unbinding");
        assertEquals("解绑成功", lastToast());
        // Once unbound, the box row is gone from the store, so get returns null.
        assertEquals(null, backend.store().table("tv_boxes").get(Json.integer(box, "id")));
    }
}
