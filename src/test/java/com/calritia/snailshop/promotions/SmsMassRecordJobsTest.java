/*
 * Checks the mass-message record screen against the backend that backend() hands out. Two logs are
 * seeded for the signed-in shop. The test checks that both show in the list. Tapping a row, and
 * tapping that row's resend button, are each judged by the intent they start, read with
 * nextIntent, rather than by opening the next screen. Each test gets its own backend and a fresh
 * app start in setUp, and the app is stopped in tearDown.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.MessageMassActivity;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.SMSRecordActivity;
import com.calritia.snailshop.view.activity.SMSRecordDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** The mass messages sent «群发记录»: each opens its detail, and a text of its own is sent again as a new message. */
@RunWith(StartRunner.class)
public class SmsMassRecordJobsTest {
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
     * Inserts one log with two members: member 1 always has status 0, and member 2 gets the given
     * status. With failed = 1 the row reads 2 people sent and 1 failed; with failed = 0 it reads 0
     * failed. The created time is in whole seconds since the epoch. The returned object is the one
     * the test later reads log_id from.
     */
    private JsonObject sent(int shop, String content, int failed) {
        return backend.store().table("group_sms_logs").insert("log_id", Json.obj("shop_id", shop, "sign", "记录店",
                "tpl_id", 0, "content", content, "status", 0, "parts", 1, "created", System.currentTimeMillis() / 1000,
                "members", Json.arr(List.of(Json.obj("member_id", 1, "member_name", "甲", "status", 0, "reason", ""),
                        Json.obj("member_id", 2, "member_name", "乙", "status", failed, "reason", "")))));
    }

    @Test
    public void aMassMessageIsOpenedAndSentAgain() {
        Activity signIn = signIn(backend, "13800017609", "secret17609", "群发记录店");
        // CustomApp.shopId is a string that only exists once signIn has run. It is parsed so it
        // can go into the integer shop_id of the seeded rows.
        int shop = Integer.parseInt(CustomApp.shopId);
        sent(shop, "国庆洗护八折", 0);
        // Only this second log is kept, because the detail intent must carry its log_id. It is
        // also the only log with a failed member.
        JsonObject later = sent(shop, "会员日满减", 1);

        // as the mass message's «群发记录» opens it
        SMSRecordActivity.start(signIn, 0);
        // Takes the activity that start(...) launched from the sign-in screen, so the record
        // screen is checked as a running activity.
        Activity records = follow(signIn);
        assertEquals("群发记录", ((TextView) view(records, R.id.title_name)).getText().toString());
        RecyclerView list = view(records, R.id.rv_sms_record_list);
        // The list loads asynchronously, so only the later log's text is waited for. The two
        // checks after it assume the same load brought in every row.
        idleUntil(() -> listTexts(list).contains("发送内容：会员日满减"), "the mass messages");
        // Only the later log can give this line: failed = 1 makes 1 of its 2 members fail, while
        // the other log reads 0 failed.
        assertTrue(listTexts(list).toString(), listTexts(list).contains("群发人数：2人 发送失败：1人"));
        assertTrue(listTexts(list).toString(), listTexts(list).contains("发送内容：国庆洗护八折"));

        listRow(list, "发送内容：会员日满减").performClick();
        idle();
        // The detail screen is not launched; its intent is only inspected.
        Intent detail = nextIntent(records);
        assertEquals(SMSRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        // getIntExtra defaults to 0, so a missing id extra fails this comparison against the
        // stored log_id.
        assertEquals(Json.integer(later, "log_id"), detail.getIntExtra("id", 0));

        // The resend button sits inside the same row. Its click must start the mass-message screen
        // as the next intent, not the detail screen.
        listRow(list, "发送内容：会员日满减").findViewById(R.id.tv_item_sms_record_resend).performClick();
        idle();
        Intent again = nextIntent(records);
        assertEquals(MessageMassActivity.class.getName(), again.getComponent().getClassName());
        // The extra carries the log's bare content under the key STRING.
        assertEquals("会员日满减", again.getStringExtra("STRING"));
        // Resending leaves the record screen open beneath the new message.
        assertFalse(records.isFinishing());
    }
}
