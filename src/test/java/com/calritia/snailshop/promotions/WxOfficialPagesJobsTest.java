/*
 * Covers two official-account screens: the message send log, and the QR code screen whose buttons
 * depend on whether the shop has bought the custom account service. The log test seeds
 * wx_send_logs rows of different ages, then reads the list's order, its labels and the totals. The
 * QR tests count GET v2/shop_plus/vas_info calls before and after opening the screen, because taps
 * only act once that answer has arrived. That is why tapUntilRenewalAsked and the inline lambda
 * tap again on each idleUntil round. loaded reads Glide's request tag to confirm that a real
 * bitmap is on screen.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.promotions.PromoSupport.confirmDialog;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.WeChatSubscriptionMsgSendLogActivity;
import com.calritia.snailshop.view.activity.WeChatSubscriptionPicActivity;
import com.calritia.snailshop.view.activity.WeChatSubscriptionSettingActivity;
import com.calritia.snailshop.view.activity.WxSubscriptionContentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** WeChat official account: the messages sent to members this month, and the account's QR code «公众号二维码» behind its paid check. */
@RunWith(StartRunner.class)
public class WxOfficialPagesJobsTest {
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
     * Inserts a log for the consume key with store_id 0. Created is in epoch seconds, matching the
     * backend.now() offsets the callers pass.
     */
    private void sent(int shop, String member, int status, String content, long created) {
        backend.store().table("wx_send_logs").insert("id", Json.obj("shop_id", shop, "store_id", 0, "key", "consume",
                "member_name", member, "status", status, "content", content, "created", created));
    }

    @Test
    public void theMessagesSentThisMonthAreListed() {
        Activity signIn = signIn(backend, "15000061010", "secret61010", "公众号日志店");
        int shop = Integer.parseInt(CustomApp.shopId);
        // Ages are taken from the backend's clock, so this month's window matches the one the
        // backend applies.
        long now = backend.now();
        backend.store().table("wx_templates").insert("id", Json.obj("shop_id", shop, "key", "consume",
                "title", "消费通知", "content", "您在本店消费了{amount}元", "is_open", 1, "is_diy", 0, "page_url", ""));
        // Two rows are one and two seconds old, with status 1 and 2. The third is 40 × 86400
        // seconds old, which is 40 days. Since no month is longer than 31 days, that row always
        // falls before the current month.
        sent(shop, "李女士", 1, "您在本店消费了58元", now - 2);
        sent(shop, "王先生", 2, "您在本店消费了120元", now - 1);
        sent(shop, "旧客", 1, "您在本店消费了9元", now - 40L * 86400);

        // as the official-account screen opens the messages, whose title button opens the log
        WeChatSubscriptionSettingActivity.start(signIn, false);
        Activity settings = follow(signIn);
        RecyclerView templates = view(settings, R.id.rv_wx_subscription_settings);
        idleUntil(() -> listTexts(templates).contains("消费通知"), "the message templates");
        // The title's right image opens the send log.
        click(settings, R.id.title_right_img);
        Activity log = follow(settings);
        assertEquals(WeChatSubscriptionMsgSendLogActivity.class, log.getClass());

        RecyclerView rows = view(log, R.id.rvSimple);
        // Status 1 reads 成功 and status 2 reads 失败, each appended to the member name in full-width
        // brackets.
        idleUntil(() -> listTexts(rows).contains("李女士（成功）"), "this month's messages");
        List<String> shown = listTexts(rows);
        // The row created at now - 1 sits above the one created at now - 2, so the list is newest
        // first.
        assertTrue(shown.toString(), shown.indexOf("王先生（失败）") < shown.indexOf("李女士（成功）"));
        assertTrue(shown.toString(), shown.contains("您在本店消费了120元"));
        assertFalse(shown.toString(), shown.contains("旧客（成功）"));
        // The total of 2 counts only the two rows from this month.
        assertEquals("2", ((TextView) view(log, R.id.tv_wx_msg_log_total_count)).getText().toString());
        assertEquals("不限制", ((TextView) view(log, R.id.tv_wx_msg_log_today_can_send)).getText().toString());
        assertTrue(backend.calls().contains("GET v2/shop/store/list"));
    }

    @Test
    public void theQrCodeOfAShopThatHasNotPaidLeadsToTheRenewal() {
        Activity signIn = signIn(backend, "15000061015", "secret61015", "公众号续费店");
        int shop = Integer.parseInt(CustomApp.shopId);

        // the official-account notice opens the account's QR code
        long asked = vasInfoCalls();
        ActivityJump.pushJump(signIn, "official_account_notice", 0, null, false, false);
        Activity pic = follow(signIn);
        assertEquals(WeChatSubscriptionPicActivity.class, pic.getClass());
        assertEquals("公众号二维码", ((TextView) view(pic, R.id.title_name)).getText().toString());
        // The test inserts no QR code, so this wait only ends once the screen's request has left a
        // row for this shop in the store.
        idleUntil(() -> backend.store().table("wx_qr_codes").first(c -> Json.integer(c, "shop_id") == shop) != null,
                "the account's QR code");
        // its picture is loaded from the address that came with it
        String picture = "GET wxqr/" + Json.integer(backend.store().table("wx_qr_codes")
                .first(c -> Json.integer(c, "shop_id") == shop), "id") + ".png";
        // Both the request and a completed bitmap are required, so an image view that is still
        // empty or failed does not pass.
        idleUntil(() -> backend.calls().contains(picture) && loaded(view(pic, R.id.iv_wx_qr_code)), "the QR code's picture");
        idleUntil(() -> vasInfoCalls() > asked, "the custom account's service");

        // «保存» of a custom account not paid for asks to renew it first (a tap does nothing until
        // the service has come)
        idleUntil(() -> tapUntilRenewalAsked(pic, R.id.btn_wx_qr_code), "the renewal asked for");
        confirmDialog();
        Intent renew = nextIntent(pic);
        assertEquals(WxSubscriptionContentActivity.class.getName(), renew.getComponent().getClassName());
        // The default of true makes the assertion fail if the extra is missing.
        assertFalse(renew.getBooleanExtra("isNew", true));
        assertTrue(pic.isFinishing());

        // its «提醒设置» is behind the same check
        long askedAgain = vasInfoCalls();
        Activity again = launch(new Intent(signIn, WeChatSubscriptionPicActivity.class));
        idleUntil(() -> vasInfoCalls() > askedAgain, "the custom account's service again");
        idleUntil(() -> tapUntilRenewalAsked(again, R.id.title_right), "the renewal asked for again");
    }

    @Test
    public void aPaidAccountsReminderSettingsOpenFromItsQrCode() {
        Activity signIn = signIn(backend, "15000061016", "secret61016", "公众号已购店");
        int shop = Integer.parseInt(CustomApp.shopId);
        // the test's own purchase of the custom official account (service 103) for a year
        backend.shops().markBought(shop, 10103, backend.now() + 365L * 86400);

        long asked = vasInfoCalls();
        ActivityJump.pushJump(signIn, "official_account_notice", 0, null, false, false);
        Activity pic = follow(signIn);
        idleUntil(() -> vasInfoCalls() > asked, "the custom account's service");
        // The tap is retried until something starts, since before the service answer arrives it
        // does nothing.
        idleUntil(() -> {
            click(pic, R.id.title_right);
            return org.robolectric.Shadows.shadowOf(pic).peekNextStartedActivity() != null;
        }, "the reminder settings");
        Intent settings = nextIntent(pic);
        assertEquals(WeChatSubscriptionSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertFalse(dialogTexts().contains("该定制公众号已过期，是否立即续费？"));
    }

    /** Whether the image loader has shown the picture it was asked for (not its error picture). */
    private static boolean loaded(ImageView v) {
        // Glide stores its current request in this view tag. isComplete only says the load has
        // ended, so the drawable must also be a BitmapDrawable.
        Object request = v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return request instanceof com.bumptech.glide.request.Request && ((com.bumptech.glide.request.Request) request).isComplete()
                && v.getDrawable() instanceof BitmapDrawable;
    }

    private long vasInfoCalls() {
        // Counts exact matches among all recorded calls. Callers compare a count taken before an
        // action with one taken after it to detect a new request.
        return backend.calls().stream().filter(c -> c.equals("GET v2/shop_plus/vas_info")).count();
    }

    /** Taps the view; true once the renewal question shows. */
    private static boolean tapUntilRenewalAsked(Activity a, int id) {
        // Each call taps once more and returns false until the dialog text appears, which keeps
        // idleUntil calling it.
        click(a, id);
        return dialogTexts().contains("该定制公众号已过期，是否立即续费？");
    }
}
