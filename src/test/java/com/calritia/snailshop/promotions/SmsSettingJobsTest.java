/*
 * Follows the SMS notice into the settings list, opens one reminder group, and changes its
 * reminders. It turns a switch on, saves a number of days ahead, and checks each change as a
 * message_settings row for the shop. It then reopens the group from the same list and checks that
 * the saved days and the switched-on state are shown. Turning the switch off again must save 0.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.start.StartSupport.*;
import static com.calritia.snailshop.promotions.PromoSupport.confirmDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.snail.shop.mvvm.ui.activity.SMSSettingActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;

/** SMS settings «短信设置»: the reminder groups, one group's reminders set and shown back. */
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

    /**
     * Returns the shop's message_settings row for the given key, or null. The waits below rely on
     * null meaning the app has not yet saved that setting.
     */
    private JsonObject setting(int shop, String key) {
        return backend.store().table("message_settings")
                .first(x -> Json.integer(x, "shop_id") == shop && key.equals(Json.str(x, "key")));
    }

    @Test
    public void aGroupsRemindersAreSetFromTheSettingsList() {
        Activity signIn = signIn(backend, "13800017501", "secret17501", "短信设置店");
        int shop = Integer.parseInt(CustomApp.shopId);

        // the SMS notice opens the settings: its «发送设置» lists the reminder groups
        ActivityJump.pushJump(signIn, "sms_notice", 0, null, false, false);
        Activity list = follow(signIn);
        assertEquals(SMSSettingActivity.class, list.getClass());
        RecyclerView groups = view(list, R.id.rv_sms_setting);
        idleFramesUntil(() -> listTexts(groups).contains("卡项到期"), "the reminder groups");
        List<String> shown = listTexts(groups);
        // The send-settings heading must come before the 会员消费 group in the list's text order.
        assertTrue(shown.toString(), shown.indexOf("发送设置") < shown.indexOf("会员消费"));
        assertTrue(shown.toString(), shown.contains("预约寄养"));

        // a group opens its reminders: a switch and the days ahead
        listRow(groups, "卡项到期").performClick();
        Activity detail = follow(list);
        assertEquals("卡项到期", ((TextView) view(detail, R.id.title_name)).getText().toString());
        RecyclerView rows = view(detail, R.id.rv_sms_setting);
        idleFramesUntil(() -> listTexts(rows).contains("次卡提前提醒天数"), "the group's reminders");
        // The group screen shows only its own reminders; another group's reminder text is absent.
        assertFalse(listTexts(rows).contains("消费提醒"));
        listRow(rows, "次卡到期提醒").findViewById(R.id.tb_item_ms_switch).performClick();
        // The row is only created when the switch is first saved, so the wait is on its existence,
        // and then its val is checked.
        idleFramesUntil(() -> setting(shop, "once_card_notice") != null, "the reminder switched on");
        assertEquals("1", Json.str(setting(shop, "once_card_notice"), "val"));
        listRow(rows, "次卡提前提醒天数").performClick();
        // The days row opens a dialog; 7 is what the test expects to find saved.
        typeInDialog("0", "7");
        confirmDialog();
        idleFramesUntil(() -> setting(shop, "once_card_notice_day") != null, "the days saved");
        assertEquals("7", Json.str(setting(shop, "once_card_notice_day"), "val"));

        // opened again from the list the group shows what was saved
        listRow(groups, "卡项到期").performClick();
        Activity again = follow(list);
        RecyclerView rows2 = view(again, R.id.rv_sms_setting);
        // The saved 7 must come back from the backend as the group loads.
        idleFramesUntil(() -> listTexts(rows2).contains("7"), "the saved days");
        // and the reminder on: a tap switches it off
        listRow(rows2, "次卡到期提醒").findViewById(R.id.tb_item_ms_switch).performClick();
        // 0 is the off value, the counterpart of the 1 saved above.
        idleFramesUntil(() -> "0".equals(Json.str(setting(shop, "once_card_notice"), "val")), "the reminder switched off");
    }
}
