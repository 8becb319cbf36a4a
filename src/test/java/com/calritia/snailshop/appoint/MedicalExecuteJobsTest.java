/*
 * Tests the care detail and execution screens for vaccines. The first test seeds two kind-1 cares
 * with status 1: one due yesterday and one due in ten days. It opens each on the detail screen by
 * id. Executing the early care asks first, and declining starts nothing. Executing the due care
 * goes straight to the completion screen. Saving there writes an executed record and an unexecuted
 * next record one rate later, and moves the care's op_time to the next record. The detail screen
 * finishes on the OK result. The second test clears a care's mark and saves it.
 */
package com.calritia.snailshop.appoint;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MedicalCompletedActivity;
import com.google.gson.JsonObject;
import com.snail.shop.mvvm.ui.activity.MedicalDetailAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Medical: a pet's due vaccine is executed «执行疫苗» (the next one falls due), one not yet due is only done after asking. */
@RunWith(StartRunner.class)
public class MedicalExecuteJobsTest {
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
     * Inserts a kind-1 care with status 1 and returns the stored object. The tests read op_time
     * and mark from this object after the app saves, so those checks rely on it showing the
     * store's later writes.
     */
    private JsonObject care(int shopId, int member, int pet, int medicine, long opTime) {
        return backend.store().table("medical_cares").insert("id", Json.obj("shop_id", shopId, "status", 1,
                "member_id", member, "pet_id", pet, "m_id", medicine, "kind", 1, "opt_user_id", 0,
                "op_time", opTime, "mark", ""));
    }

    /** The care's detail as the medical list's row opens it. */
    private static Activity openDetail(Activity from, JsonObject care) {
        // The detail screen takes the care id under the extra key "ID". Its title reads 执行疫苗 once
        // the care has loaded.
        Activity detail = launch(new Intent(from, MedicalDetailAct.class).putExtra("ID", Json.integer(care, "id")));
        TextView title = view(detail, R.id.title_name);
        idleUntil(() -> "执行疫苗".equals(title.getText().toString()), "the care's detail");
        return detail;
    }

    @Test
    public void aDueVaccineIsExecutedAndTheNextFallsDue() {
        Activity signIn = signIn(backend, "13900097002", "secret0972", "疫苗执行店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int member = Json.integer(backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", "孙女士", "phone", "13912397002")), "member_id");
        int species = Json.integer(backend.store().table("species").insert("species_id", Json.obj("name", "英短",
                "pinyin", "yingduan", "pid", 2, "type", "2")), "species_id");
        int pet = Json.integer(backend.store().table("member_pets").insert("member_pet_id", Json.obj("shop_id", shopId,
                "member_id", member, "name", "团子", "sex", 2, "species_id", species)), "member_pet_id");
        int vaccine = Json.integer(backend.store().table("medicines").insert("m_id", Json.obj("shop_id", shopId,
                "store_id", CustomApp.storeId, "kind", 1, "rate", 7 * 86400, "product_id", 0,
                "product", Json.obj("name", "猫三联"))), "m_id");
        long now = System.currentTimeMillis() / 1000;
        // now is in epoch seconds: due is set one day back (now - 86400), and early is set ten
        // days ahead (now + 864000).
        JsonObject due = care(shopId, member, pet, vaccine, now - 86400);
        JsonObject early = care(shopId, member, pet, vaccine, now + 10 * 86400);

        // not due yet: asked first, and «暂不执行» leaves it
        Activity notYet = openDetail(signIn, early);
        click(notYet, R.id.tv_medical_details_execute);
        // An early care prompts before executing. The negative button is the decline, after which
        // no activity may have been started.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("该宠物未到疫苗执行时间，是否提前执行?", ask.getContentView().getText().toString());
        ask.getActionButton(DialogAction.NEGATIVE).performClick();
        idle();
        assertEquals(null, shadowOf(notYet).getNextStartedActivity());

        Activity detail = openDetail(signIn, due);
        assertEquals("团子(英短)", ((TextView) view(detail, R.id.tv_medical_details_pet_name)).getText().toString());
        assertEquals("主人：孙女士", ((TextView) view(detail, R.id.tv_medical_details_name)).getText().toString());
        assertEquals("猫三联 7天/次", ((TextView) view(detail, R.id.tv_medical_details_drug)).getText().toString());

        // due: «执行疫苗» opens the execution at once
        click(detail, R.id.tv_medical_details_execute);
        Intent toDone = nextIntent(detail);
        assertEquals(MedicalCompletedActivity.class.getName(), toDone.getComponent().getClassName());
        Activity done = launch(toDone);
        TextView next = view(done, R.id.tv_medical_next_opTime);
        String today = LocalDate.now().toString(), inAWeek = LocalDate.now().plusDays(7).toString();
        // The next date is today plus the 7-day rate, filled in after launch, hence the wait.
        idleUntil(() -> inAWeek.equals(next.getText().toString()), "the next due day");
        assertEquals(today, ((TextView) view(done, R.id.tv_medical_opTime)).getText().toString());
        ((EditText) view(done, R.id.ed_medical_mark)).setText("左后腿注射");
        click(done, R.id.tv_medical_completed);
        idleUntil(done::isFinishing, "the vaccine executed");
        assertTrue(ShadowToast.showedToast("执行成功！"));
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());

        List<JsonObject> records = backend.store().table("medical_care_records").where("care_id", Json.integer(due, "id"));
        // Saving writes two records for the care. Index 0 is the execution, with is_execute 1,
        // today's action_time and the typed mark. Index 1 is the next dose, with is_execute 0 and
        // an action_time exactly 604800 seconds later.
        assertEquals(2, records.size());
        assertEquals(1, Json.integer(records.get(0), "is_execute"));
        assertEquals("左后腿注射", Json.str(records.get(0), "mark"));
        assertEquals(LocalDate.now().toString(), java.time.Instant.ofEpochSecond(Json.lng(records.get(0), "action_time"))
                .atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString());
        assertEquals(0, Json.integer(records.get(1), "is_execute"));
        assertEquals(Json.lng(records.get(0), "action_time") + 7 * 86400, Json.lng(records.get(1), "action_time"));
        // The care's op_time now equals the next record's time, so the care falls due again a week
        // after execution.
        assertEquals(Json.lng(records.get(1), "action_time"), Json.lng(due, "op_time"));

        // the detail closes once the execution is done
        shadowOf(detail).receiveResult(toDone, Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());
        assertFalse(notYet.isFinishing());
    }

    @Test
    public void aClearedMarkIsSavedEmpty() {
        Activity signIn = signIn(backend, "13900097062", "secret0962", "备注清空店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int member = Json.integer(backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", "钱先生", "phone", "13912397062")), "member_id");
        int species = Json.integer(backend.store().table("species").insert("species_id", Json.obj("name", "布偶猫",
                "pinyin", "buoumao", "pid", 2, "type", "2")), "species_id");
        int pet = Json.integer(backend.store().table("member_pets").insert("member_pet_id", Json.obj("shop_id", shopId,
                "member_id", member, "name", "豆豆", "sex", 1, "species_id", species)), "member_pet_id");
        int vaccine = Json.integer(backend.store().table("medicines").insert("m_id", Json.obj("shop_id", shopId,
                "store_id", CustomApp.storeId, "kind", 1, "rate", 7 * 86400, "product_id", 0,
                "product", Json.obj("name", "狂犬疫苗"))), "m_id");
        // This care is due tomorrow. Its mark is set on the returned row after insertion, and the
        // detail screen is expected to show it.
        JsonObject care = care(shopId, member, pet, vaccine, System.currentTimeMillis() / 1000 + 86400);
        care.addProperty("mark", "旧备注");

        Activity detail = openDetail(signIn, care);
        EditText mark = view(detail, R.id.ed_medical_details_mark);
        assertEquals("旧备注", mark.getText().toString());
        // Clearing the field must save an empty mark rather than keep the old one.
        mark.setText("");
        // The title bar's right button saves the care and then finishes the screen.
        click(detail, R.id.title_right);
        idleUntil(detail::isFinishing, "the care saved");
        assertEquals("", Json.str(care, "mark"));
    }
}
