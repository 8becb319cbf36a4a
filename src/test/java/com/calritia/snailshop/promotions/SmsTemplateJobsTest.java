/*
 * Signs in a certified shop with 10 credits and seeds one member, one message category and two
 * templates for it. The test then picks a template through the type screen and the template
 * screen. Robolectric does not pass activity results between activities launched by hand, so each
 * result is handed back to the screen below with receiveResult, first templates → types and then
 * types → mass message. Choosing the member, again by a hand-fed result, enables sending. One send
 * writes a group log with the template's id and the signed content, and uses one credit.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.promotions.PromoSupport.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.MessageMassActivity;
import com.calritia.snailshop.activity.MessageSelectTempActivity;
import com.calritia.snailshop.activity.SmsTemplateContentActivity;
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

/** Mass SMS «群发短信» from a template: the type «选择短信类型» and template chosen, then sent. */
@RunWith(StartRunner.class)
public class SmsTemplateJobsTest {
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
    public void aTemplateIsChosenAndSent() {
        String phone = "13800017608";
        Accounts.Account account = backend.accounts().create(phone, "secret17608", "模板宠物店");
        backend.shops().certify(account.shopId(), true, "");
        backend.shops().setSmsCredit(account.shopId(), 10);
        Activity signIn = launchToSignIn();
        signInByPassword(signIn, phone, "secret17608");
        nextIntent(signIn);
        int shop = Integer.parseInt(CustomApp.shopId);
        // This member's id is what the member picker's result hands back below.
        int member = Json.integer(backend.store().table("members").insert("member_id",
                Json.obj("shop_id", shop, "name", "孙先生", "phone", "13900003333")), "member_id");
        // The category's name is the text the type list shows and the title of the template
        // screen.
        int holiday = Json.integer(backend.store().table("sms_categories").insert("id", Json.obj("name", "节日问候17608")), "id");
        // A template with a variable. It must show in the list but is not chosen.
        backend.store().table("sms_templates").insert("id", Json.obj("category_id", holiday,
                "template", "新春快乐，{店铺名称}祝您阖家幸福", "variable", "店铺名称"));
        // The chosen template has no variables, so the content needs nothing filled in.
        JsonObject chosen = backend.store().table("sms_templates").insert("id", Json.obj("category_id", holiday,
                "template", "中秋快乐，感谢一路相伴", "variable", ""));

        // the mass message, as its notice opens it
        ActivityJump.pushJump(signIn, "group_message_notice", 0, null, false, false);
        Activity mass = launch(nextIntent(signIn));
        // Waits until the shop's sign has loaded, since it becomes the prefix of the content.
        idleUntil(() -> "模板宠物店".equals(text(mass, R.id.tv_message_mass_sign)), "the shop's sign");

        click(mass, R.id.ll_message_mass_template);
        Intent typesIntent = nextIntent(mass);
        assertEquals(MessageSelectTempActivity.class.getName(), typesIntent.getComponent().getClassName());
        Activity types = launch(typesIntent);
        assertEquals("选择短信类型", text(types, R.id.title_name));
        RecyclerView typeList = view(types, R.id.rv_sms_category);
        idleUntil(() -> listTexts(typeList).contains("节日问候17608"), "the message types");
        listRow(typeList, "节日问候17608").performClick();
        idle();
        Intent templatesIntent = nextIntent(types);
        assertEquals(SmsTemplateContentActivity.class.getName(), templatesIntent.getComponent().getClassName());
        Activity templates = launch(templatesIntent);
        assertEquals("节日问候17608", text(templates, R.id.title_name));
        RecyclerView templateList = view(templates, R.id.rv_sms_template);
        idleUntil(() -> listTexts(templateList).contains("中秋快乐，感谢一路相伴"), "the type's templates");
        assertTrue(listTexts(templateList).toString(), listTexts(templateList).contains("新春快乐，{店铺名称}祝您阖家幸福"));
        click(templates, R.id.tv_sms_template_confirm);
        // Confirming with no template selected is refused with a toast.
        assertTrue(ShadowToast.showedToast("请选择模板后确定"));
        listRow(templateList, "中秋快乐，感谢一路相伴").performClick();
        idle();
        // Tapping a template both selects it and finishes the template screen.
        assertTrue(templates.isFinishing());

        // the template travels back through the type screen to the mass message
        Shadows.shadowOf(types).receiveResult(templatesIntent, Shadows.shadowOf(templates).getResultCode(),
                Shadows.shadowOf(templates).getResultIntent());
        idle();
        assertTrue(types.isFinishing());
        // The type screen's result is passed on to the mass-message screen.
        Shadows.shadowOf(mass).receiveResult(typesIntent, Shadows.shadowOf(types).getResultCode(),
                Shadows.shadowOf(types).getResultIntent());
        idle();
        // The content is the sign in 【】 followed by the template text.
        assertEquals("【模板宠物店】中秋快乐，感谢一路相伴", text(mass, R.id.ed_message_mass_desc));
        assertEquals("已选择", text(mass, R.id.tv_message_mass_template_tip));
        // A chosen template makes the content field read-only.
        assertFalse(view(mass, R.id.ed_message_mass_desc).isEnabled());

        click(mass, R.id.ll_message_mass_vip);
        Intent vips = nextIntent(mass);
        assertEquals(VipListActivity.class.getName(), vips.getComponent().getClassName());
        // Stands in for the member picker returning the one member's id under the key ids.
        Shadows.shadowOf(mass).receiveResult(vips, Activity.RESULT_OK,
                new Intent().putIntegerArrayListExtra("ids", new ArrayList<>(List.of(member))));
        // Submit is only enabled once the message has been counted for the chosen members.
        idleUntil(() -> view(mass, R.id.tv_message_mass_submit).isEnabled(), "the message counted");
        click(mass, R.id.tv_message_mass_submit);
        confirmDialog();
        // After a confirmed send, the mass-message screen closes.
        idleUntil(mass::isFinishing, "the screen to close after sending");

        List<JsonObject> sent = backend.store().table("group_sms_logs").where("shop_id", shop);
        assertEquals(1, sent.size());
        // The log records the chosen template's id, not the other template's.
        assertEquals(Json.integer(chosen, "id"), Json.integer(sent.get(0), "tpl_id"));
        assertEquals("【模板宠物店】中秋快乐，感谢一路相伴", Json.str(sent.get(0), "content"));
        // One member times one message gives one credit used: 10 → 9.
        assertEquals(9, backend.shops().smsCredit(shop));
    }
}
