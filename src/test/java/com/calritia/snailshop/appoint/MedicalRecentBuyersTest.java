/*
 * Drives the medical-record flow against the in-process backend. Each test seeds members, pets,
 * species, medicines and cash orders straight into the backend store, walks the screens, and
 * checks both the shown text and the rows the app writes back. The first test enters through a
 * FlutterBoost native-route push, goes from the member's recent-purchase list to the medicine
 * popup, then to the pre-filled add form, and saves. The second opens the add form directly and
 * swaps in another member through the list of all recent buyers, carrying the pick back as an
 * activity result. setUp and tearDown give every test its own backend and app start.
 */
package com.calritia.snailshop.appoint;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MedicalAddActivity;
import com.calritia.snailshop.view.activity.MedicalVipListActivity;
import com.google.gson.JsonObject;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.Json;

/**
 * Medical records: «最近药品消费会员» — the Flutter medical page (medical_vip_list) lists the
 * member's recent medicine purchases; a purchase's medicine is picked (MedicalDrupPopup) and its
 * next dose is recorded on «添加医疗», filled in from the purchase. The form itself may take another
 * member from the recent buyers of every member (the pick comes back as the list's result).
 */
@RunWith(StartRunner.class)
public class MedicalRecentBuyersTest {
    /**
     * Created fresh in setUp for each test; its store is where fixtures are inserted and where
     * saved records are read back.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The backend is created first because startApp is handed it.
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /**
     * One bill line of quantity 1. Its product_id is what ties a bill to a medicine's product_id
     * (501, 502, 601); 777 matches no medicine.
     */
    private static JsonObject line(int productId, String name) {
        return Json.obj("product_id", productId, "name", name, "num", 1);
    }

    @Test
    public void aRecentPurchasesMedicineIsRecordedForThePet() {
        Activity signIn = signIn(backend, "15800060331", "secret0331", "药品会员店");
        // CustomApp.shopId holds the signed-in shop as text, while store rows carry an integer
        // shop_id, so every fixture and query here uses this parsed value.
        int shopId = Integer.parseInt(CustomApp.shopId);
        // insert returns the stored row, and the generated member_id is read back from it; the
        // species, pet and vaccine ids used in the final assertions come the same way.
        int member = Json.integer(backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", "周女士", "phone", "13800009971")), "member_id");
        int species = Json.integer(backend.store().table("species").insert("species_id", Json.obj("name", "英短",
                "pinyin", "yingduan", "pid", 2, "type", "2")), "species_id");
        int pet = Json.integer(backend.store().table("member_pets").insert("member_pet_id", Json.obj("shop_id", shopId,
                "member_id", member, "name", "团子", "sex", 2, "species_id", species)), "member_pet_id");
        // rate is in seconds: 21 * 86400 = 1,814,400, which the popup must show as 21天/次 and the
        // form must turn into a dose 21 days from today. kind 1 is expected as 医疗类型：疫苗 and kind 2
        // as 外驱.
        int vaccine = Json.integer(backend.store().table("medicines").insert("m_id", Json.obj("shop_id", shopId,
                "store_id", 0, "kind", 1, "rate", 21 * 86400, "product_id", 501, "product", Json.obj("name", "猫三联"))), "m_id");
        backend.store().table("medicines").insert("m_id", Json.obj("shop_id", shopId, "store_id", 0, "kind", 2,
                "rate", 30 * 86400, "product_id", 502, "product", Json.obj("name", "体外驱虫")));
        // Both bills lie within the last day, the vaccine bill an hour earlier. The list is
        // expected to join their medicines into one line in the order 体外驱虫、猫三联, with the later
        // bill's medicine leading.
        long dayAgo = backend.now() - 86400;
        // two bills of the member: the vaccine and a toy, then the external wormer; the toy is no medicine
        backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId, "member_id", member,
                "order_time", dayAgo - 3600, "products", Json.arr(List.of(line(501, "猫三联"), line(777, "逗猫棒")))));
        backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId, "member_id", member,
                "order_time", dayAgo, "products", Json.arr(List.of(line(502, "体外驱虫")))));
        // another member's bill is not listed
        int other = Json.integer(backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", "吴先生", "phone", "13800009972")), "member_id");
        // Same shop and same product 501 but a different member_id; the assertFalse below requires
        // that it stays out of this member's list.
        backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId, "member_id", other,
                "order_time", dayAgo, "products", Json.arr(List.of(line(501, "猫三联")))));

        // the Flutter medical page of the member asks for the list
        Activity top = FlutterBoost.instance().currentActivity();
        // pageName selects the native screen, and out_id limits the list to this member; out_id is
        // passed as text.
        Map<String, Object> args = new HashMap<>();
        args.put("pageName", "medical_vip_list");
        args.put("out_id", String.valueOf(member));
        FlutterBoost.instance().getPlugin().pushNativeRoute(
                new FlutterBoostRouteOptions.Builder().pageName("native").arguments(args).requestCode(5).build());
        // The pushed route shows up as an intent started from the activity on top; its target is
        // checked before the intent is launched.
        Intent open = nextIntent(top);
        assertEquals(MedicalVipListActivity.class.getName(), open.getComponent().getClassName());
        Activity list = launch(open);
        assertEquals("最近药品消费会员", text(list, R.id.title_name));
        RecyclerView rows = view(list, R.id.rv_medical_vip_list);
        // Rows arrive from the backend asynchronously, so the test waits for the member's name
        // before reading the list.
        idleUntil(() -> listTexts(rows).contains("周女士"), "the member's purchases");
        List<String> shown = listTexts(rows);
        assertFalse(shown.toString(), shown.contains("吴先生"));
        assertTrue(shown.toString(), shown.contains("购买药品：体外驱虫、猫三联"));
        // The pet line joins the pet's name with its species name, which is found through
        // species_id.
        assertTrue(shown.toString(), shown.contains("团子 | 英短"));

        // the member's medicines to choose from
        listRow(rows, "周女士").performClick();
        idle();
        PopupWindow drugs = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue(drugs.isShowing());
        RecyclerView drugRows = drugs.getContentView().findViewById(R.id.rv_popup_medical_drup);
        List<String> offered = listTexts(drugRows);
        // Medicines from both bills are offered. The vaccine row carries the type label, the
        // product name and a 21-day frequency derived from the rate.
        assertTrue(offered.toString(), offered.contains("医疗类型：疫苗") && offered.contains("猫三联"));
        assertTrue(offered.toString(), offered.contains("用药频次：21天/次"));
        assertTrue(offered.toString(), offered.contains("医疗类型：外驱"));
        // The vaccine row is picked by its frequency text, which only that row has; picking it
        // closes the popup.
        listRow(drugRows, "用药频次：21天/次").performClick();
        idle();
        assertFalse(drugs.isShowing());

        // «添加医疗» comes filled in: the member, the pet, the medicine and its next dose
        Intent toAdd = nextIntent(list);
        assertEquals(MedicalAddActivity.class.getName(), toAdd.getComponent().getClassName());
        Activity add = launch(toAdd);
        idleUntil(() -> "周女士".equals(text(add, R.id.tv_medical_add_name)), "the purchase's member");
        assertEquals("团子(英短)", text(add, R.id.tv_medical_add_pet));
        assertEquals("猫三联 21天/次", text(add, R.id.tv_medical_add_drug));
        // The next dose is today plus the rate in days: with a 21-day rate, the expected date is
        // 21 days after today, compared as yyyy-MM-dd.
        assertEquals(LocalDate.now().plusDays(21).toString(), text(add, R.id.tv_medical_add_date));

        // The clerk is set through its dialog's 确定 before add; the test then waits for the form to
        // finish and for the success toast.
        click(add, R.id.tv_medical_add_clerk);
        clickText(add, "确定");
        click(add, R.id.tv_medical_add_add);
        idleUntil(add::isFinishing, "the record to be added");
        assertTrue(ShadowToast.showedToast("添加成功！"));
        // Exactly one medical_cares row for the shop. It must point at the member, the pet and the
        // vaccine's m_id, not its product_id.
        List<JsonObject> cares = backend.store().table("medical_cares").where("shop_id", shopId);
        assertEquals(1, cares.size());
        assertEquals(member, Json.integer(cares.get(0), "member_id"));
        assertEquals(pet, Json.integer(cares.get(0), "pet_id"));
        assertEquals(vaccine, Json.integer(cares.get(0), "m_id"));

        // the form's answer closes the list too
        shadowOf(list).receiveResult(toAdd, Activity.RESULT_OK, new Intent());
        assertTrue(list.isFinishing());
    }

    @Test
    public void theFormTakesAnotherRecentBuyerFromTheListOfAll() {
        Activity home = signIn(backend, "15800060332", "secret0332", "药品二店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int owner = Json.integer(backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", "郑先生", "phone", "13800009973")), "member_id");
        // This pet has no species_id, unlike the buyer's pet, whose species name shows on the form
        // after the swap.
        int ownPet = Json.integer(backend.store().table("member_pets").insert("member_pet_id", Json.obj("shop_id", shopId,
                "member_id", owner, "name", "豆豆", "sex", 1)), "member_pet_id");
        int buyer = Json.integer(backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", "王女士", "phone", "13800009974")), "member_id");
        int ragdoll = Json.integer(backend.store().table("species").insert("species_id", Json.obj("name", "布偶猫",
                "pinyin", "buoumao", "pid", 2, "type", "2")), "species_id");
        int buyersPet = Json.integer(backend.store().table("member_pets").insert("member_pet_id", Json.obj("shop_id", shopId,
                "member_id", buyer, "name", "咪咪", "sex", 2, "species_id", ragdoll)), "member_pet_id");
        // kind 3 is expected to show as 医疗类型：内驱; a rate of 90 * 86400 seconds is a 90-day
        // frequency.
        int wormer = Json.integer(backend.store().table("medicines").insert("m_id", Json.obj("shop_id", shopId,
                "store_id", 0, "kind", 3, "rate", 90 * 86400, "product_id", 601, "product", Json.obj("name", "体内驱虫"))), "m_id");
        // Only the other member has a bill, two hours back, so the owner appears only as the
        // form's starting member.
        backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId, "member_id", buyer,
                "order_time", backend.now() - 7200, "products", Json.arr(List.of(line(601, "体内驱虫")))));

        // the form of the owner's pet; its member panel offers the recent buyers of every member
        MedicalAddActivity.start(home, ownPet);
        Activity add = launch(nextIntent(home));
        idleUntil(() -> "郑先生".equals(text(add, R.id.tv_medical_add_name)), "the pet's owner");
        // Opened from the form, the recent-buyers list covers buyers of any member, unlike the
        // member-bound list of the first test.
        click(add, R.id.cl_medical_add_vip_info);
        clickText(add, "从最近消费选");
        Intent recent = nextIntent(add);
        assertEquals(MedicalVipListActivity.class.getName(), recent.getComponent().getClassName());
        Activity list = launch(recent);
        RecyclerView rows = view(list, R.id.rv_medical_vip_list);
        idleUntil(() -> listTexts(rows).contains("王女士"), "the recent buyers");
        listRow(rows, "王女士").performClick();
        idle();
        PopupWindow drugs = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        // Here the pick does not start a form: because the form opened the list, the list finishes
        // with RESULT_OK.
        listRow(drugs.getContentView().findViewById(R.id.rv_popup_medical_drup), "医疗类型：内驱").performClick();
        idle();

        // the pick goes back to the form, which now records for the buyer's pet
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The list's result intent is passed to the form unchanged, as the answer to the request
        // that opened the list.
        shadowOf(add).receiveResult(recent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        idle();
        assertEquals("王女士", text(add, R.id.tv_medical_add_name));
        assertEquals("咪咪(布偶猫)", text(add, R.id.tv_medical_add_pet));
        click(add, R.id.tv_medical_add_clerk);
        clickText(add, "确定");
        click(add, R.id.tv_medical_add_add);
        idleUntil(add::isFinishing, "the record to be added");
        // The shop's care row must now name the buyer and the buyer's pet rather than the owner's,
        // together with the wormer's m_id.
        JsonObject care = backend.store().table("medical_cares").first(c -> Json.integer(c, "shop_id") == shopId);
        assertEquals(buyer, Json.integer(care, "member_id"));
        assertEquals(buyersPet, Json.integer(care, "pet_id"));
        assertEquals(wormer, Json.integer(care, "m_id"));
    }
}
