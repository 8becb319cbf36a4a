/*
 * Tests the add-medical form opened for a single pet. The first test seeds a member, species, pet
 * and two medicines, and checks the validation toasts in the order the form raises them. It checks
 * that the vaccine type offers only the kind-1 medicine and sets the next date one rate later. It
 * then checks the saved medical_cares row. The second test removes the chosen medicine from the
 * store between choosing and saving, and checks that the form stays open with its choice and that
 * nothing is saved.
 */
package com.calritia.snailshop.appoint;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MedicalAddActivity;
import com.google.gson.JsonObject;
import com.snail.shop.common.util.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Medical records: «添加医疗» — a pet's next vaccine dose is recorded for a clerk to give. */
@RunWith(StartRunner.class)
public class MedicalAddTest {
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
    public void aPetsNextVaccineIsRecorded() {
        Activity home = signIn(backend, "13800009961", "secret9961", "医疗店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int member = Json.integer(backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", "钱女士", "phone", "13800009968")), "member_id");
        int species = Json.integer(backend.store().table("species").insert("species_id", Json.obj("name", "布偶猫",
                "pinyin", "buoumao", "pid", 2, "type", "2")), "species_id");
        int pet = Json.integer(backend.store().table("member_pets").insert("member_pet_id", Json.obj("shop_id", shopId,
                "member_id", member, "name", "雪球", "sex", 1, "species_id", species)), "member_pet_id");
        // The kind-2 medicine is inserted first so that, if the picker offered every medicine, 确定
        // would accept 体外驱虫 instead of the vaccine. Rates are in seconds: 30 * 86400 is 30 days.
        backend.store().table("medicines").insert("m_id", Json.obj("shop_id", shopId, "store_id", 0, "kind", 2,
                "rate", 30 * 86400, "product_id", 2, "product", Json.obj("name", "体外驱虫")));
        // A rate of 7 * 86400 = 604800 seconds is shown as "7天/次" and added to today to give the
        // next date.
        int vaccine = Json.integer(backend.store().table("medicines").insert("m_id", Json.obj("shop_id", shopId,
                "store_id", 0, "kind", 1, "rate", 7 * 86400, "product_id", 1, "product", Json.obj("name", "猫三联"))), "m_id");

        // the medical list's add button opens the form for its pet
        MedicalAddActivity.start(home, pet);
        Intent intent = nextIntent(home);
        assertEquals(MedicalAddActivity.class.getName(), intent.getComponent().getClassName());
        Activity add = launch(intent);
        assertEquals("添加医疗", text(add, R.id.title_name));
        // The owner and pet load from the backend, so the test waits on the owner name. The pet
        // label has the form name(species).
        idleUntil(() -> "钱女士".equals(text(add, R.id.tv_medical_add_name)), "the pet's owner");
        assertEquals("雪球(布偶猫)", text(add, R.id.tv_medical_add_pet));

        // the form asks for what is missing, in order
        click(add, R.id.tv_medical_add_add);
        assertTrue(ShadowToast.showedToast("请选择药品"));
        click(add, R.id.tv_medical_add_drug);
        assertTrue(ShadowToast.showedToast("请选择医疗类型"));

        // vaccine: only the vaccines are offered (the external wormer comes first in the shop's list); the pick sets the next dose a rate later
        click(add, R.id.ll_medical_add_vaccine);
        click(add, R.id.tv_medical_add_drug);
        // 确定 accepts the picker's current entry, the first one offered.
        clickText(add, "确定");
        assertEquals("猫三联 7天/次", text(add, R.id.tv_medical_add_drug));
        // The due date is today plus the 7-day rate, shown in yyyy-MM-dd form as
        // LocalDate.toString prints it.
        LocalDate due = LocalDate.now().plusDays(7);
        assertEquals(due.toString(), text(add, R.id.tv_medical_add_date));

        click(add, R.id.tv_medical_add_add);
        // Once a medicine is chosen, the next missing field is the carer.
        assertTrue(ShadowToast.showedToast("请选择执行人员"));
        click(add, R.id.tv_medical_add_clerk);
        clickText(add, "确定");
        click(add, R.id.tv_medical_add_add);
        idleUntil(add::isFinishing, "the form closes");
        assertTrue(ShadowToast.showedToast("添加成功！"));

        List<JsonObject> cares = backend.store().table("medical_cares").where("shop_id", shopId);
        assertEquals(1, cares.size());
        JsonObject care = cares.get(0);
        assertEquals(member, Json.integer(care, "member_id"));
        assertEquals(pet, Json.integer(care, "pet_id"));
        assertEquals(vaccine, Json.integer(care, "m_id"));
        assertEquals(UserHelper.INSTANCE.getUserid(), Json.integer(care, "opt_user_id"));
        // op_time is the due day at 12:00 local time, in epoch seconds.
        assertEquals(due.atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond(), Json.lng(care, "op_time"));
    }

    @Test
    public void aRefusedSaveKeepsTheForm() {
        Activity home = signIn(backend, "13800009962", "secret9962", "医疗二店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int member = Json.integer(backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", "孙先生", "phone", "13800009969")), "member_id");
        // This pet has no species_id, so its label below is the bare name with no parentheses.
        int pet = Json.integer(backend.store().table("member_pets").insert("member_pet_id", Json.obj("shop_id", shopId,
                "member_id", member, "name", "旺财", "sex", 1)), "member_pet_id");
        // A kind-3 medicine, reached through the ll_medical_add_in type. 90 * 86400 seconds shows
        // as "90天/次".
        int wormer = Json.integer(backend.store().table("medicines").insert("m_id", Json.obj("shop_id", shopId,
                "store_id", 0, "kind", 3, "rate", 90 * 86400, "product_id", 3, "product", Json.obj("name", "体内驱虫"))), "m_id");

        MedicalAddActivity.start(home, pet);
        Activity add = launch(nextIntent(home));
        idleUntil(() -> "孙先生".equals(text(add, R.id.tv_medical_add_name)), "the pet's owner");
        assertEquals("旺财", text(add, R.id.tv_medical_add_pet));
        click(add, R.id.ll_medical_add_in);
        click(add, R.id.tv_medical_add_drug);
        clickText(add, "确定");
        assertEquals("体内驱虫 90天/次", text(add, R.id.tv_medical_add_drug));
        click(add, R.id.tv_medical_add_clerk);
        clickText(add, "确定");

        // the medicine was removed from the shop's settings meanwhile: the server refuses
        backend.store().table("medicines").remove(wormer);
        click(add, R.id.tv_medical_add_add);
        // The add button being enabled again tells the test that the refused request has been
        // handled. The asserts that follow need the form still open, still holding its choice, and
        // with no row saved.
        idleUntil(() -> view(add, R.id.tv_medical_add_add).isEnabled(), "the add button again");
        assertTrue(!add.isFinishing());
        assertTrue(!ShadowToast.showedToast("添加成功！"));
        assertEquals("体内驱虫 90天/次", text(add, R.id.tv_medical_add_drug));
        assertEquals(0, backend.store().table("medical_cares").where("shop_id", shopId).size());
    }
}
