/*
 * Covers the data export page opened by the page name "data_export", plus its automatic-export
 * settings screen, against a fresh backend per test. The export form is checked in order: a
 * verification code first, then an export type, then a period for the types that show one. Codes
 * are sent to the signed-in phone and read back from the backend's account helper. A successful
 * submit adds one row to excel_exports with the chosen type and e-mail and shows a done dialog. A
 * wrong code leaves the table unchanged.
 */
package com.calritia.snailshop.shell;

import static com.calritia.snailshop.shell.ShellSteps.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Data export ("data_export"): the shop's stored e-mail is shown, a code is sent to the
 * signed-in phone, the export type is picked and the backend queues the export for the e-mail;
 * the form's checks and a wrong code are answered on the screen.
 */
@RunWith(StartRunner.class)
public class DataExportTest {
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
    public void exportIsSentToTheShopsEmailWithTheSmsCode() {
        String phone = "13800004401";
        Activity signIn = signedIn(backend, phone, "导出店");
        int shopId = shopOf(backend, phone);
        // The e-mail is stored under the key "email" before the page opens, so the page can show
        // it on load.
        backend.store().table("shop_settings").insert("id", Json.obj("shop_id", shopId, "key", "email", "value", "boss@shop.example"));

        Activity export = openPage(signIn, "data_export");
        assertTrue(texts(export).toString(), texts(export).contains("数据导出"));
        // The stored e-mail arrives asynchronously; the phone, by contrast, is expected at once.
        idleUntil(() -> "boss@shop.example".equals(text(export, R.id.tv_data_export_email)), "the stored e-mail");
        assertEquals(phone, text(export, R.id.tv_data_export_phone));

        // Submitting without a code fails the first check locally.
        click(export, R.id.tv_data_export_submit);
        assertEquals("请填写验证码", lastToast());

        click(export, R.id.tv_data_export_code);
        idleUntil(() -> "获取验证码成功".equals(lastToast()), "the code sent");
        assertEquals(View.VISIBLE, view(export, R.id.ed_data_export_code).getVisibility());
        // The most recent SMS the backend recorded is taken, and it must carry type 9.
        assertEquals(9, Json.integer(backend.accounts().smsSent().get(backend.accounts().smsSent().size() - 1), "type"));
        String code = backend.accounts().smsCode(phone);

        type(export, R.id.ed_data_export_code, code);
        click(export, R.id.tv_data_export_submit);
        // With a code present, the next local check is the export type.
        assertEquals("请选择导出类型", lastToast());

        click(export, R.id.ll_data_export_type);
        Dialog picker = latestDialog();
        // The picker is confirmed without turning its wheel, so its default first entry, 会员, is
        // chosen.
        clickText(picker.getWindow().getDecorView(), "确定");
        assertEquals("会员", text(export, R.id.tv_data_export_type));

        // a wrong code is refused by the backend and nothing is queued
        type(export, R.id.ed_data_export_code, code.equals("000000") ? "111111" : "000000");
        click(export, R.id.tv_data_export_submit);
        idleUntil(() -> "验证码错误".equals(lastToast()), "the wrong-code answer");
        // The wrong code is rejected by the backend, so no export row exists for the shop.
        assertEquals(0, backend.store().table("excel_exports").find(o -> Json.integer(o, "shop_id") == shopId).size());

        type(export, R.id.ed_data_export_code, code);
        click(export, R.id.tv_data_export_submit);
        // The test waits for exactly one queued row, which also shows the earlier wrong-code
        // submit added none.
        idleUntil(() -> backend.store().table("excel_exports").find(o -> Json.integer(o, "shop_id") == shopId).size() == 1,
                "the queued export");
        List<com.google.gson.JsonObject> queued = backend.store().table("excel_exports").find(o -> Json.integer(o, "shop_id") == shopId);
        assertEquals(shopId, Json.integer(queued.get(0), "shop_id"));
        // The default 会员 choice is sent as type 1.
        assertEquals(1, Json.integer(queued.get(0), "type"));
        assertEquals("boss@shop.example", Json.str(queued.get(0), "email"));
        idleUntil(() -> latestDialog() instanceof MaterialDialog && latestDialog().isShowing(), "the done dialog");
        assertTrue(((MaterialDialog) latestDialog()).getContentView().getText().toString().contains("会员数据导出成功"));
    }

    @Test
    public void autoExportIsSwitchedOnForAnEmail() {
        Activity signIn = signedIn(backend, "13800004402", "自动导出店");
        int shopId = shopOf(backend, "13800004402");
        Activity export = openPage(signIn, "data_export");
        // The second right title button opens the automatic-export screen.
        click(export, R.id.title_right_second);
        Activity auto = launch(nextIntent(export));
        assertEquals("com.snail.shop.mvp.ui.activity.DataAutoExportActivity", name(auto));
        assertTrue(texts(auto).toString(), texts(auto).contains("自动导出"));
        // The shop has no stored auto-export address, so the field starts empty.
        assertEquals("", text(auto, R.id.tv_data_auto_export_email));

        // switched on without an address
        click(auto, R.id.tb_data_auto_export);
        click(auto, R.id.tv_data_auto_export_save);
        assertEquals("请输入接收邮箱", lastToast());

        click(auto, R.id.tv_data_auto_export_email);
        // Answers the input dialog that the e-mail field opened.
        answer("daily@shop.example");
        assertEquals("daily@shop.example", text(auto, R.id.tv_data_auto_export_email));
        click(auto, R.id.tv_data_auto_export_save);
        // A successful save finishes the screen. The address is then stored under the key
        // "auto_back_data_email".
        idleUntil(auto::isFinishing, "the saved setting");
        com.google.gson.JsonObject row = backend.store().table("shop_settings").first(o -> Json.integer(o, "shop_id") == shopId
                && "auto_back_data_email".equals(Json.str(o, "key")));
        assertEquals("daily@shop.example", Json.str(row, "value"));

        // the next visit shows it switched on
        Activity again = launch(new android.content.Intent(export, auto.getClass()));
        idleUntil(() -> "daily@shop.example".equals(text(again, R.id.tv_data_auto_export_email)), "the stored address");
    }

    @Test
    public void salesOrdersAndTheBalanceLogAreExportedForAPeriod() {
        String phone = "13800004403";
        Activity signIn = signedIn(backend, phone, "销售导出店");
        int shopId = shopOf(backend, phone);
        Activity export = openPage(signIn, "data_export");
        click(export, R.id.tv_data_export_code);
        // The test waits for the backend to hold a code for the phone instead of waiting for the
        // success toast.
        idleUntil(() -> backend.accounts().smsCode(phone) != null, "the code sent");
        type(export, R.id.ed_data_export_code, backend.accounts().smsCode(phone));
        // No e-mail is stored for this shop, so one is typed in through the e-mail row's dialog.
        click(export, R.id.ll_data_export_email);
        answer("sales@shop.example");

        click(export, R.id.ll_data_export_type);
        Dialog types = latestDialog();
        // Wheel index 2 selects 销售单, which is a type that also shows the period row.
        wheel(types, 0).setCurrentItem(2);
        clickText(types.getWindow().getDecorView(), "确定");
        assertEquals("销售单", text(export, R.id.tv_data_export_type));
        assertEquals(View.VISIBLE, view(export, R.id.ll_data_export_time).getVisibility());
        click(export, R.id.tv_data_export_submit);
        assertEquals("请选择时间", lastToast());

        // the period: today as the end, a start after it is refused, then today as the start
        click(export, R.id.ll_data_export_end_time);
        Dialog dates = latestDialog();
        clickText(dates.getWindow().getDecorView(), "确定");
        click(export, R.id.ll_data_export_start_time);
        // The dialog from the end-date click is reused for the start date, so the same picker
        // serves both fields. One step forward gives a start after the end, which is refused and
        // leaves the start date empty.
        wheel(dates, 0).setCurrentItem(wheel(dates, 0).getCurrentItem() + 1);
        clickText(dates.getWindow().getDecorView(), "确定");
        assertEquals("开始时间需要小于结束时间", lastToast());
        assertEquals("", text(export, R.id.tv_data_export_start_time));
        click(export, R.id.ll_data_export_start_time);
        // The wheel still sits one step forward, so stepping back returns it to the end date's
        // day. A start equal to the end is accepted.
        wheel(dates, 0).setCurrentItem(wheel(dates, 0).getCurrentItem() - 1);
        clickText(dates.getWindow().getDecorView(), "确定");
        assertEquals(text(export, R.id.tv_data_export_end_time), text(export, R.id.tv_data_export_start_time));

        click(export, R.id.tv_data_export_submit);
        idleUntil(() -> backend.store().table("excel_exports").find(o -> Json.integer(o, "shop_id") == shopId).size() == 1,
                "the queued sales export");
        com.google.gson.JsonObject queued = backend.store().table("excel_exports").first(o -> Json.integer(o, "shop_id") == shopId);
        // 销售单 is sent as type 3.
        assertEquals(3, Json.integer(queued, "type"));
        assertEquals("sales@shop.example", Json.str(queued, "email"));
        // The two timestamps are 24 * 3600 - 1 = 86399 seconds apart, a single day counted to its
        // last second.
        assertEquals(24 * 3600 - 1, Json.lng(queued, "end_time") - Json.lng(queued, "start_time"));

        // the members' balance log of today, with a new code, goes to its own export
        idleUntil(() -> latestDialog() instanceof MaterialDialog && latestDialog().isShowing(), "the done dialog");
        // The done dialog is dismissed so that latestDialog below returns the pickers of the new
        // page.
        latestDialog().dismiss();
        // A new page needs its own code before it can submit.
        Activity again = openPage(signIn, "data_export");
        click(again, R.id.tv_data_export_code);
        idleUntil(() -> backend.accounts().smsCode(phone) != null, "the second code");
        type(again, R.id.ed_data_export_code, backend.accounts().smsCode(phone));
        click(again, R.id.ll_data_export_email);
        answer("money@shop.example");
        click(again, R.id.ll_data_export_type);
        // Wheel index 4 selects 会员余额流水, which is stored as type 5.
        wheel(latestDialog(), 0).setCurrentItem(4);
        clickText(latestDialog().getWindow().getDecorView(), "确定");
        assertEquals("会员余额流水", text(again, R.id.tv_data_export_type));
        // Both pickers are confirmed at their defaults, so start and end fall on the same day.
        click(again, R.id.ll_data_export_end_time);
        clickText(latestDialog().getWindow().getDecorView(), "确定");
        click(again, R.id.ll_data_export_start_time);
        clickText(latestDialog().getWindow().getDecorView(), "确定");
        click(again, R.id.tv_data_export_submit);
        idleUntil(() -> backend.store().table("excel_exports").find(o -> Json.integer(o, "shop_id") == shopId).size() == 2,
                "the queued balance-log export");
        // The second row is picked out by type 5, because the sales row for the same shop comes
        // first.
        com.google.gson.JsonObject balance = backend.store().table("excel_exports").first(o -> Json.integer(o, "shop_id") == shopId && Json.integer(o, "type") == 5);
        assertEquals("money@shop.example", Json.str(balance, "email"));
        assertEquals(24 * 3600 - 1, Json.lng(balance, "end_time") - Json.lng(balance, "start_time"));
    }
}
