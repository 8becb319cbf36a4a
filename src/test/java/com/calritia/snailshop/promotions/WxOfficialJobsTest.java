/*
 * Drives the official-account message template list against rows inserted into wx_templates, then
 * checks those same rows after the app has acted. The first test flips each template's switch and
 * shows that only the tapped row's is_open changes. It also shows that tapping the jump text of a
 * template with is_diy 0 only raises a toast. The second test follows the jump text through a
 * chooser dialog to the page-picking screen, returns a result to it, and checks the page_url that
 * gets saved. The JsonObject that insert returns is read after the app acts, so each assertion
 * depends on it reflecting the backend's later writes.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.WeChatSubscriptionSettingActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** WeChat official account «公众号消息»: a message template switched on and off. */
@RunWith(StartRunner.class)
public class WxOfficialJobsTest {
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
    public void aMessageTemplateIsSwitchedOnAndOff() {
        Activity signIn = signIn(backend, "13800017401", "secret17401", "公众号店");
        int shop = Integer.parseInt(CustomApp.shopId);
        // The consume template starts switched off with is_diy 0, and the recharge template starts
        // on with is_diy 1. Each switch tap therefore begins from the opposite state.
        JsonObject consume = backend.store().table("wx_templates").insert("id", Json.obj("shop_id", shop,
                "key", "consume", "title", "消费通知", "content", "您在本店消费了{amount}元", "is_open", 0, "is_diy", 0, "page_url", ""));
        JsonObject recharge = backend.store().table("wx_templates").insert("id", Json.obj("shop_id", shop,
                "key", "recharge", "title", "充值通知", "content", "您已充值{amount}元", "is_open", 1, "is_diy", 1, "page_url", ""));

        // as the official-account screen opens the official account's messages
        WeChatSubscriptionSettingActivity.start(signIn, false);
        Activity settings = follow(signIn);
        assertEquals("公众号消息", ((TextView) view(settings, R.id.title_name)).getText().toString());
        RecyclerView rows = view(settings, R.id.rv_wx_subscription_settings);
        idleUntil(() -> listTexts(rows).contains("消费通知"), "the message templates");
        assertTrue(listTexts(rows).toString(), listTexts(rows).contains("充值通知"));

        listRow(rows, "消费通知").findViewById(R.id.tb_item_wx_sub_settings).performClick();
        // The save toast marks the end of the request, and only after it are the stored rows
        // compared.
        idleUntil(() -> ShadowToast.showedToast("保存成功"), "the template switched on");
        assertEquals(1, Json.integer(consume, "is_open"));
        // The recharge row still reads 1, which proves the tap changed the consume row alone.
        assertEquals(1, Json.integer(recharge, "is_open"));

        listRow(rows, "充值通知").findViewById(R.id.tb_item_wx_sub_settings).performClick();
        // No toast is awaited here. The row's own is_open turning 0 is the signal that the request
        // has finished.
        idleUntil(() -> Json.integer(recharge, "is_open") == 0, "the template switched off");
        assertEquals(1, Json.integer(consume, "is_open"));

        // a template that is not DIY keeps its jump: the screen says so and sends nothing
        listRow(rows, "消费通知").findViewById(R.id.tv_wx_sub_settings_text_jump).performClick();
        idle();
        // The consume row has is_diy 0, so its jump text is refused with this toast.
        assertTrue(ShadowToast.showedToast("不可编辑"));
    }

    @Test
    public void aTemplatesJumpIsSetToAMiniProgramPage() {
        Activity signIn = signIn(backend, "13800341101", "secret1101", "公众号跳转店");
        int shop = Integer.parseInt(CustomApp.shopId);
        // This template has is_diy 1 and an empty page_url. That lets its jump be edited, and
        // gives the later wait an empty-to-filled change to watch for.
        JsonObject consume = backend.store().table("wx_templates").insert("id", Json.obj("shop_id", shop,
                "key", "consume", "title", "消费通知", "content", "您在本店消费了{amount}元", "is_open", 1, "is_diy", 1, "page_url", ""));
        // This row carries no shop_id. Its url is the base path that the saved page_url must begin
        // with.
        JsonObject page = backend.store().table("qr_image_activities").insert("id", Json.obj("pid", 0, "kind", 0,
                "type", 1, "desc", "商品详情", "url", "pages/goods/detail", "plus_level", 0));
        // The finally block removes the page row even when an assertion fails, so it cannot linger
        // in the store for later tests.
        try {
            WeChatSubscriptionSettingActivity.start(signIn, false);
            Activity settings = follow(signIn);
            RecyclerView rows = view(settings, R.id.rv_wx_subscription_settings);
            idleUntil(() -> listTexts(rows).contains("消费通知"), "the message templates");

            // «文字跳转» → «小程序»: the mini program's page is picked on the code screen
            listRow(rows, "消费通知").findViewById(R.id.tv_wx_sub_settings_text_jump).performClick();
            idle();
            clickText(latestDialog().getWindow().getDecorView(), "小程序");
            idle();
            // Robolectric records the activity started for a result. Its intent is needed both to
            // check the title and to route the reply back to the right request.
            android.content.Intent pick = org.robolectric.Shadows.shadowOf(settings).getNextStartedActivityForResult().intent;
            assertEquals("获取小程序路径", pick.getStringExtra("title"));
            // The reply is a bean of type 1 with need_id 42, as the picking screen would return
            // for a chosen item.
            com.calritia.snailshop.bean.SpcRequsetBean request = new com.calritia.snailshop.bean.SpcRequsetBean();
            request.setType(1);
            request.setNeed_id(42);
            org.robolectric.Shadows.shadowOf(settings).receiveResult(pick, Activity.RESULT_OK,
                    new android.content.Intent().putExtra("request", request));
            idleUntil(() -> !Json.str(consume, "page_url").isEmpty(), "the page's path saved");
            // The expected value is the page row's url, then product_id=42 taken from need_id,
            // then the signed-in shop id. For example, shop 12 gives
            // pages/goods/detail?product_id=42&shop_id=12.
            assertEquals("pages/goods/detail?product_id=42&shop_id=" + shop, Json.str(consume, "page_url"));
        } finally {
            // the platform's pages are the stand-in's for every shop
            backend.store().table("qr_image_activities").remove(Json.integer(page, "id"));
        }
    }
}
