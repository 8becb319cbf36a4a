/*
 * Exercises the mass SMS screen and the send-detail record against the shop's SMS credit.
 * certifiedShop creates, certifies and funds a shop and signs it in; members seeds recipients;
 * massMessage opens the screen through the notice jump; chooseMembers answers the member picker.
 * One test sends a one-part text to three members and sees the credit fall by three. One sees a
 * send refused when the credit is short, and the button disabled at zero. One resends from a
 * record, first for free to a member with no phone, then to everyone once the phone is set.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.promotions.PromoSupport.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.MessageMassActivity;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.VipListActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Accounts;
import backend.BackendServer;
import backend.Json;

/** SMS mass messages «群发短信»: a text sent to chosen members, paid from the shop's SMS credit; a failed one sent again «发送详情». */
@RunWith(StartRunner.class)
public class SmsMassJobsTest {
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

    /** A certified shop with SMS credit, signed in; answers the sign-in screen. */
    private Activity certifiedShop(String phone, String shopName, int credit) {
        // The password is «secret» plus the phone from its seventh digit: 13800017101 gives
        // secret17101, and the sign-in below uses the same rule.
        Accounts.Account a = backend.accounts().create(phone, "secret" + phone.substring(6), shopName);
        backend.shops().certify(a.shopId(), true, "");
        backend.shops().setSmsCredit(a.shopId(), credit);
        Activity signIn = launchToSignIn();
        signInByPassword(signIn, phone, "secret" + phone.substring(6));
        // Takes the sign-in's own intent off the screen, so the nextIntent(signIn) in massMessage
        // reads the jump's intent.
        nextIntent(signIn);
        return signIn;
    }

    /**
     * Inserts n members numbered from 0, with phones made of 1390000000 plus the index, and
     * returns their ids in order.
     */
    private int[] members(int shopId, int n) {
        int[] ids = new int[n];
        for (int i = 0; i < n; i++) {
            ids[i] = Json.integer(backend.store().table("members").insert("member_id",
                    Json.obj("shop_id", shopId, "name", "顾客" + i, "phone", "1390000000" + i)), "member_id");
        }
        return ids;
    }

    /** The mass-message screen as its notice opens it. */
    private Activity massMessage(Activity from) {
        // group_message_notice is the jump key of the notice; the id 0 and the null are what this
        // path is given.
        ActivityJump.pushJump(from, "group_message_notice", 0, null, false, false);
        Intent i = nextIntent(from);
        // The jump has to land on MessageMassActivity before the screen is launched.
        assertEquals(MessageMassActivity.class.getName(), i.getComponent().getClassName());
        return launch(i);
    }

    /** Chooses the members on the member list the screen opens. */
    private static void chooseMembers(Activity mass, int... ids) {
        click(mass, R.id.ll_message_mass_vip);
        Intent choose = nextIntent(mass);
        assertEquals(VipListActivity.class.getName(), choose.getComponent().getClassName());
        // The member list is expected to open in choose mode 3.
        assertEquals(3, choose.getIntExtra("choseMode", 0));
        ArrayList<Integer> picked = new ArrayList<>();
        for (int id : ids) picked.add(id);
        // Answers the picker as though it returned RESULT_OK with the chosen ids under «ids»; idle
        // lets the screen update its chosen count.
        Shadows.shadowOf(mass).receiveResult(choose, Activity.RESULT_OK, new Intent().putIntegerArrayListExtra("ids", picked));
        idle();
    }

    @Test
    public void aTextIsSentToTheChosenMembers() {
        Activity signIn = certifiedShop("13800017101", "短信宠物店", 10);
        int shopId = Integer.parseInt(com.calritia.snailshop.CustomApp.shopId);
        int[] ids = members(shopId, 3);
        Activity mass = massMessage(signIn);
        assertEquals("群发短信", text(mass, R.id.title_name));
        idleUntil(() -> "短信宠物店".equals(text(mass, R.id.tv_message_mass_sign)), "the shop's sign");
        // With no members or text yet, the button is disabled, yet clicking it still names what is
        // missing: members first, then content.
        assertFalse(view(mass, R.id.tv_message_mass_submit).isEnabled());

        click(mass, R.id.tv_message_mass_submit);
        assertTrue(ShadowToast.showedToast("请选择发送对象"));
        chooseMembers(mass, ids);
        assertEquals("（已选3人）", text(mass, R.id.tv_message_mass_vip));
        click(mass, R.id.tv_message_mass_submit);
        assertTrue(ShadowToast.showedToast("请填写发送内容"));

        type(mass, R.id.ed_message_mass_desc, "周末洗澡美容全场八折，欢迎光临");
        // The count line updates after typing; this text bills one part per member, so 3 members
        // bill 3.
        idleUntil(() -> text(mass, R.id.tv_message_mass_count).contains("合计计费条数3条"), "the count of the message");
        assertTrue(text(mass, R.id.tv_message_mass_count).contains("合计发送3人"));
        assertTrue(view(mass, R.id.tv_message_mass_submit).isEnabled());

        click(mass, R.id.tv_message_mass_submit);
        assertTrue(dialogTexts().contains("是否确定开始群发？"));
        confirmDialog();
        // After confirming, the screen finishes and starts the result screen, which is named only
        // by its class string.
        idleUntil(mass::isFinishing, "the screen to close after sending");
        Intent result = nextIntent(mass);
        assertEquals("com.snail.shop.mvvm.ui.activity.MessageMassResultActivity", result.getComponent().getClassName());
        Activity done = launch(result);
        assertTrue(texts(done).toString(), texts(done).contains("短信提交成功"));
        assertTrue(texts(done).toString(), texts(done).toString().contains("预计扣费条数：3"));

        List<JsonObject> sent = backend.store().table("group_sms_logs").where("shop_id", shopId);
        assertEquals(1, sent.size());
        assertEquals("周末洗澡美容全场八折，欢迎光临", Json.str(sent.get(0), "content"));
        assertEquals("短信宠物店", Json.str(sent.get(0), "sign"));
        assertEquals(3, sent.get(0).getAsJsonArray("member_ids").size());
        // A credit of 10 less 3 billed parts leaves 7.
        assertEquals(7, backend.shops().smsCredit(shopId));
    }

    @Test
    public void noTextGoesOutBeyondTheCredit() {
        // A credit of 2 against 3 members, so the send has to be refused.
        Activity signIn = certifiedShop("13800017102", "短信店二", 2);
        int shopId = Integer.parseInt(com.calritia.snailshop.CustomApp.shopId);
        int[] ids = members(shopId, 3);
        Activity mass = massMessage(signIn);
        idleUntil(() -> "短信店二".equals(text(mass, R.id.tv_message_mass_sign)), "the shop's sign");
        chooseMembers(mass, ids);
        type(mass, R.id.ed_message_mass_desc, "新品到店");
        idleUntil(() -> text(mass, R.id.tv_message_mass_count).contains("合计计费条数3条"), "the count of the message");
        click(mass, R.id.tv_message_mass_submit);
        confirmDialog();
        // The refusal may come as a toast or as a dialog, and either one ends the wait.
        idleUntil(() -> ShadowToast.showedToast("短信余额不足，请先充值")
                || dialogTexts().contains("短信余额不足，请先充值"), "the refusal");
        assertFalse(mass.isFinishing());
        assertEquals(0, backend.store().table("group_sms_logs").where("shop_id", shopId).size());
        // Nothing was logged, and the credit is still 2.
        assertEquals(2, backend.shops().smsCredit(shopId));

        // with no credit left the screen says why and does not let a text go
        backend.shops().setSmsCredit(shopId, 0);
        Activity again = massMessage(signIn);
        idleUntil(() -> "短信余额不足，请先充值".equals(text(again, R.id.tv_message_mass_submit)), "the reason on the button");
        assertFalse(view(again, R.id.tv_message_mass_submit).isEnabled());
    }

    @Test
    public void aFailedTextIsSentAgainFromTheRecord() {
        Activity signIn = certifiedShop("13800017103", "短信店三", 5);
        int shopId = Integer.parseInt(com.calritia.snailshop.CustomApp.shopId);
        JsonObject reached = backend.store().table("members").insert("member_id",
                Json.obj("shop_id", shopId, "name", "王先生", "phone", "13900001111"));
        JsonObject missed = backend.store().table("members").insert("member_id",
                Json.obj("shop_id", shopId, "name", "李女士", "phone", ""));
        // The record has one member reached (status 0) and one failed (status 1) for a missing
        // phone; with parts 1, the final resend costs one credit.
        JsonObject log = backend.store().table("group_sms_logs").insert("log_id", Json.obj("shop_id", shopId,
                "sign", "短信店三", "tpl_id", 0, "content", "本周六会员日", "status", 0, "parts", 1,
                "members", Json.arr(List.of(
                        Json.obj("member_id", Json.integer(reached, "member_id"), "member_name", "王先生", "status", 0, "reason", ""),
                        Json.obj("member_id", Json.integer(missed, "member_id"), "member_name", "李女士", "status", 1,
                                "reason", "会员未填写手机号")))));

        // as the sms-detail notice opens the record
        ActivityJump.pushJump(signIn, "sms_detail", Json.integer(log, "log_id"), null, false, false);
        // sms_detail with the log id opens that record's detail.
        Activity detail = follow(signIn);
        assertEquals("发送详情", text(detail, R.id.title_name));
        androidx.recyclerview.widget.RecyclerView rows = view(detail, R.id.rv_sms_rd_list);
        // The rows group members under a failed header and a succeeded header, each with its head
        // count.
        idleUntil(() -> listTexts(rows).contains("发送失败（共1人）"), "the record's members");
        assertEquals("本周六会员日", text(detail, R.id.tv_sms_rd_content));
        assertTrue(listTexts(rows).toString(), listTexts(rows).contains("发送成功（共1人）"));

        // still no phone: sent again, it fails again and costs nothing
        listRow(rows, "会员未填写手机号").findViewById(R.id.tv_item_sms_rd_send).performClick();
        idle();
        assertTrue(dialogTexts().contains("是否确认补发会员\"李女士\"的短信？"));
        confirmDialog();
        idleUntil(() -> ShadowToast.showedToast("发送成功"), "the resend");
        // The resend to a member with no phone reports «发送成功» yet takes no credit: still 5.
        assertEquals(5, backend.shops().smsCredit(shopId));

        // with the phone filled in, «全部补发» reaches her
        missed.addProperty("phone", "13900002222");
        // The phone was set on the object insert returned, and the test counts on that reaching
        // the backend's member row before «全部补发».
        listRow(rows, "发送失败（共1人）").findViewById(R.id.tv_item_sms_rd_all_send).performClick();
        idle();
        assertTrue(dialogTexts().contains("是否确认全部补发？"));
        confirmDialog();
        idleUntil(() -> listTexts(rows).contains("发送成功（共2人）"), "the record reloaded");
        assertTrue(listTexts(rows).toString(), listTexts(rows).contains("发送失败（共0人）"));
        // One more member reached at one part: 5 becomes 4.
        assertEquals(4, backend.shops().smsCredit(shopId));
    }
}
