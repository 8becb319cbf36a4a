package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;

/** P17 SMS settings «短信设置»: a reminder of a group switched on and off on its detail screen. */
@RunWith(StartRunner.class)
public class SmsSettingJobsTest {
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

    private JsonObject setting(int shop, String key) {
        return backend.store().table("message_settings")
                .first(x -> Json.integer(x, "shop_id") == shop && key.equals(Json.str(x, "key")));
    }

    @Test
    public void aReminderIsSwitchedOnAndOff() {
        Activity signIn = signIn(backend, "13800017501", "secret17501", "短信设置店");
        int shop = Integer.parseInt(CustomApp.shopId);
        backend.store().table("sms_setting_items").insert("id",
                Json.obj("code", "pay_remind_17501", "type", 1, "name", "消费提醒", "key", "consume_remind_17501"));

        // as the settings list opens a group
        ARouter.getInstance().build("/USER/SMSSettingDetailActivity")
                .withString("STRING", "会员消费").withString("ID", "pay_remind_17501").navigation();
        Activity detail = follow(signIn);
        assertEquals("会员消费", ((TextView) view(detail, R.id.title_name)).getText().toString());
        RecyclerView rows = view(detail, R.id.rv_sms_setting);
        idleFramesUntil(() -> listTexts(rows).contains("消费提醒"), "the group's reminders");

        listRow(rows, "消费提醒").findViewById(R.id.tb_item_ms_switch).performClick();
        idleFramesUntil(() -> setting(shop, "consume_remind_17501") != null, "the reminder switched on");
        assertEquals("1", Json.str(setting(shop, "consume_remind_17501"), "val"));

        // opened again it shows the reminder on: a tap switches it off
        ARouter.getInstance().build("/USER/SMSSettingDetailActivity")
                .withString("STRING", "会员消费").withString("ID", "pay_remind_17501").navigation();
        Activity again = follow(signIn);
        RecyclerView rows2 = view(again, R.id.rv_sms_setting);
        idleFramesUntil(() -> listTexts(rows2).contains("消费提醒"), "the group's reminders");
        listRow(rows2, "消费提醒").findViewById(R.id.tb_item_ms_switch).performClick();
        idleFramesUntil(() -> "0".equals(Json.str(setting(shop, "consume_remind_17501"), "val")), "the reminder switched off");
    }
}
