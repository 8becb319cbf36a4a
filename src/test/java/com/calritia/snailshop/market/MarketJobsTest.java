/*
 * Tests two market management screens. The shop-details screen is tested both with existing
 * details and with none, and the order-export screen steps through its required fields. Each test
 * signs in a new account, seeds or reads backend tables directly, and drives the screen through
 * taps and input dialogs. Saves are checked by the screen finishing, the toast shown, and the
 * stored row. Helpers at the end pick a row from a list dialog and confirm a date picker.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MarketOrderExportActivity;
import com.calritia.snailshop.view.activity.MarketShopInfoActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Json;

/** Market: the market shop's details «集市门店资料» and the order export «订单导出». */
@RunWith(StartRunner.class)
public class MarketJobsTest {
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
        return Integer.parseInt(CustomApp.shopId);
    }

    @Test
    public void theMarketShopsDetailsAreEditedAndSaved() {
        Activity signIn = signIn(backend, "13800001311", "secret1311", "集市门店");
        // The seeded row gives the screen existing values to show. The we_chat value later proves
        // whether a save reached the backend.
        backend.store().table("market_shops").insert("id", Json.obj("shop_id", shopId(), "name", "阿猫宠物",
                "phone", "13700000000", "province_id", 11, "address", "浙江省杭州市", "we_chat", "amao01",
                "logo", "https://img.example/logo.png", "we_chat_image", "https://img.example/wx.png"));

        Activity info = launch(new Intent(signIn, MarketShopInfoActivity.class));
        // The details load asynchronously, so the name is polled before the other fields are read.
        idleUntil(() -> "阿猫宠物".equals(text(info, R.id.tv_msi_name)), "the stored details");
        assertEquals("13700000000", text(info, R.id.tv_msi_phone));
        assertEquals("amao01", text(info, R.id.tv_msi_wechat));

        // Tapping the row opens an input dialog; answer fills it and confirms, and the new value
        // shows on the screen before any save.
        click(info, R.id.ll_msi_wechat);
        answer("amao_new");
        assertEquals("amao_new", text(info, R.id.tv_msi_wechat));

        // the stand-in refuses a phone that is not a mobile number; nothing is saved
        click(info, R.id.ll_msi_phone);
        answer("12345");
        click(info, R.id.tv_msi_save);
        idle();
        assertFalse(info.isFinishing());
        // we_chat still holds its seeded value rather than the edited one, so the refused save
        // wrote no field at all.
        assertEquals("amao01", Json.str(backend.store().table("market_shops").first(m -> Json.integer(m, "shop_id") == shopId()), "we_chat"));

        click(info, R.id.ll_msi_phone);
        answer("13755556666");
        click(info, R.id.tv_msi_save);
        idleUntil(info::isFinishing, "the details to close after saving");
        // One save stores every edited field together, and fields that were not touched, like the
        // name, keep their seeded values.
        assertEquals("保存成功", lastToast());
        JsonObject saved = backend.store().table("market_shops").first(m -> Json.integer(m, "shop_id") == shopId());
        assertEquals("amao_new", Json.str(saved, "we_chat"));
        assertEquals("13755556666", Json.str(saved, "phone"));
        assertEquals("阿猫宠物", Json.str(saved, "name"));
    }

    @Test
    public void aShopWithoutMarketDetailsIsAskedForTheName() {
        Activity signIn = signIn(backend, "13800001312", "secret1312", "新集市店");
        Activity info = launch(new Intent(signIn, MarketShopInfoActivity.class));
        // With no market_shops row the name is empty, so the save is refused and no row is
        // created.
        click(info, R.id.tv_msi_save);
        assertEquals("请输入门店名称", lastToast());
        assertNull(backend.store().table("market_shops").first(m -> Json.integer(m, "shop_id") == shopId()));
    }

    /** Picks the row of the latest list dialog. */
    private static void choose(int position) {
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The click goes to the row view at that position in the dialog's RecyclerView, which must
        // already be laid out.
        row(d.getRecyclerView(), position).performClick();
        idle();
    }

    /** Confirms the date picker on the date it shows (today). */
    private static void pickShownDate() {
        Dialog picker = ShadowDialog.getLatestDialog();
        // Finds the confirm button by its text in the dialog's view tree; the assertion fails with
        // a clear message if the picker has none.
        TextView ok = withText(picker.getWindow().getDecorView(), "确定");
        assertNotNull("the picker's confirm button", ok);
        ok.performClick();
        idle();
    }

    @Test
    public void marketOrdersAreExportedToAnEmail() {
        Activity signIn = signIn(backend, "13800001313", "secret1313", "导出店");
        Activity export = launch(new Intent(signIn, MarketOrderExportActivity.class));

        // Each tap on submit is refused for the first missing field, in a fixed order: status,
        // type, start time, end time, email.
        click(export, R.id.tv_moe_submit);
        assertEquals("请选择订单状态", lastToast());
        click(export, R.id.tv_moe_status);
        // Position 9 of the status list is the one that shows "平台关闭"; position 1 is chosen for the
        // type.
        choose(9);
        assertEquals("平台关闭", text(export, R.id.tv_moe_status));
        click(export, R.id.tv_moe_submit);
        assertEquals("请选择订单类型", lastToast());
        click(export, R.id.tv_moe_type);
        choose(1);
        click(export, R.id.tv_moe_submit);
        assertEquals("请选择开始时间", lastToast());
        click(export, R.id.tv_moe_start_time);
        pickShownDate();
        click(export, R.id.tv_moe_submit);
        assertEquals("请选择结束时间", lastToast());
        click(export, R.id.tv_moe_end_time);
        pickShownDate();
        // Both pickers were confirmed on the same shown date, so the start and end texts are
        // equal.
        assertEquals(text(export, R.id.tv_moe_start_time), text(export, R.id.tv_moe_end_time));
        click(export, R.id.tv_moe_submit);
        assertEquals("请输入接收邮箱", lastToast());

        // a malformed address is refused by the stand-in
        click(export, R.id.tv_moe_email);
        answer("boss.example.com");
        click(export, R.id.tv_moe_submit);
        idle();
        assertFalse(export.isFinishing());
        // find returns every export row for the shop; a size of 0 means the malformed email queued
        // nothing.
        assertEquals(0, backend.store().table("market_order_exports").find(e -> Json.integer(e, "shop_id") == shopId()).size());

        click(export, R.id.tv_moe_email);
        answer("boss@example.com");
        click(export, R.id.tv_moe_mark);
        answer("十二月");
        click(export, R.id.tv_moe_submit);
        idleUntil(export::isFinishing, "the export screen to close");
        assertEquals("导出成功", lastToast());
        JsonObject queued = backend.store().table("market_order_exports").first(e -> Json.integer(e, "shop_id") == shopId());
        // The queued export stores the entered email and note, and its end time is not before its
        // start time.
        assertEquals(11, Json.integer(queued, "status"));
        assertEquals(1, Json.integer(queued, "action"));
        assertEquals("boss@example.com", Json.str(queued, "email"));
        assertEquals("十二月", Json.str(queued, "mark"));
        assertTrue(Json.lng(queued, "end_time") >= Json.lng(queued, "start_time"));
    }
}
