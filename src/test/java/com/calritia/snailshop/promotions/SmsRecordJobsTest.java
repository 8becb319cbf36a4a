/*
 * Follows the SMS notice into the settings screen, then into the shop's send log. It seeds three
 * send logs and a credit of 3. Resending a failed log without a phone number is refused and
 * changes nothing. Resending one that has a number marks it sent and uses one credit. Intents are
 * read with nextIntent and launched by hand, one step at a time.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.promotions.PromoSupport.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.MsgRecordActivity;
import com.google.gson.JsonObject;
import com.snail.shop.mvvm.ui.activity.SMSSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** SMS settings «短信设置» → the shop's sent messages: a failed message sent again. */
@RunWith(StartRunner.class)
public class SmsRecordJobsTest {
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
     * The log uses a sticky-header list. The ListView wrapped inside it is what listTexts and
     * listRow can read rows from.
     */
    private static ListView records(Activity a) {
        return ((se.emilsjolander.stickylistheaders.StickyListHeadersListView) view(a, R.id.messageRecord_expand)).getWrappedList();
    }

    /**
     * Inserts one send log created 60 seconds ago. status and reason are set by the caller;
     * send_fail_number is a string and send_type starts at 1. The returned object is read again
     * after the resend.
     */
    private JsonObject message(int shop, String content, String phone, int sendNumber, int status, String reason) {
        return backend.store().table("sms_send_logs").insert("id", Json.obj("shop_id", shop, "out_id", 0,
                "created", System.currentTimeMillis() / 1000 - 60, "content", content, "phone", phone,
                "member", Json.obj("name", "赵女士"), "send_number", sendNumber, "send_fail_number", "0",
                "status", status, "reason", reason, "send_type", 1, "types", 1));
    }

    @Test
    public void aFailedMessageIsSentAgainFromTheRecord() {
        Activity signIn = signIn(backend, "13800017605", "secret17605", "短信记录店");
        int shop = Integer.parseInt(CustomApp.shopId);
        // A credit of 3 is shown on the settings row, shown again as both total and remaining, and
        // drops to 2 after the one resend that succeeds.
        backend.shops().setSmsCredit(shop, 3);
        JsonObject failed = message(shop, "您的爱宠洗护已完成", "13911113333", 0, 3, "号码停机");
        JsonObject noPhone = message(shop, "您的预约已确认", "", 0, 3, "号码为空");
        // A log with status 2 and send_number 5. It accounts for the 发送人数：5人 text, and it is not
        // resent.
        message(shop, "周六会员日全场九折", "", 5, 2, "");

        // as the sms notice opens the settings
        ActivityJump.pushJump(signIn, "sms_notice", 0, null, false, false);
        Intent settingsIntent = nextIntent(signIn);
        assertEquals(SMSSettingActivity.class.getName(), settingsIntent.getComponent().getClassName());
        Activity settings = launch(settingsIntent);
        View rows = view(settings, R.id.rv_sms_setting);
        idleFramesUntil(() -> listTexts(rows).contains("发送记录"), "the settings");
        // 3 is the credit set above.
        assertTrue(listTexts(rows).toString(), listTexts(rows).contains("3"));
        listRow(rows, "发送记录").performClick();
        idle();
        Intent recordIntent = nextIntent(settings);
        assertEquals(MsgRecordActivity.class.getName(), recordIntent.getComponent().getClassName());
        Activity record = launch(recordIntent);
        ListView list = records(record);
        idleFramesUntil(() -> listTexts(list).contains("您的爱宠洗护已完成"), "this month's messages");
        assertTrue(listTexts(list).toString(), listTexts(list).contains("发送人数：5人"));
        assertEquals("3", text(record, R.id.tv_messageRecord_total));
        assertEquals("3", text(record, R.id.tv_messageRecord_left));

        // one without a phone number is refused
        listRow(list, "您的预约已确认").findViewById(R.id.tv_message_record_repeat).performClick();
        idle();
        // The resend asks for confirmation first, even for a log that will be refused.
        assertTrue(dialogTexts().contains("是否确认补发该会员通知短信？"));
        confirmDialog();
        idleFramesUntil(() -> ShadowToast.showedToast("手机号为空，无法补发"), "the refusal");
        // The refusal leaves the log at status 3 and the credit at 3, so no send was made.
        assertEquals(3, Json.integer(noPhone, "status"));
        assertEquals(3, backend.shops().smsCredit(shop));

        View row = listRow(list, "您的爱宠洗护已完成");
        // The status label shows only on failed logs; the check after the resend expects it
        // hidden.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_message_record_status).getVisibility());
        row.findViewById(R.id.tv_message_record_repeat).performClick();
        idle();
        confirmDialog();
        idleFramesUntil(() -> ShadowToast.showedToast("短信发送成功！"), "the message sent again");
        // The check expects the inserted object to reflect the resend: status goes from 3 to 2 and
        // send_type from 1 to 2.
        assertEquals(2, Json.integer(failed, "status"));
        assertEquals(2, Json.integer(failed, "send_type"));
        // One credit is used: 3 → 2.
        assertEquals(2, backend.shops().smsCredit(shop));
        // The row is looked up again, since the list may rebuild its rows after the resend.
        assertEquals(View.GONE, listRow(list, "您的爱宠洗护已完成").findViewById(R.id.tv_message_record_status).getVisibility());
    }
}
