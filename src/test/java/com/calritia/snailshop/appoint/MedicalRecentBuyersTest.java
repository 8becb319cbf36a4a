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
import android.widget.TextView;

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
 * Medical records (P09): «最近药品消费会员» — the Flutter medical page (medical_vip_list) lists the
 * member's recent medicine purchases; a purchase's medicine is picked (MedicalDrupPopup) and its
 * next dose is recorded on «添加医疗», filled in from the purchase.
 */
@RunWith(StartRunner.class)
public class MedicalRecentBuyersTest {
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

    private static String text(Activity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    private static JsonObject line(int productId, String name) {
        return Json.obj("product_id", productId, "name", name, "num", 1);
    }

    @Test
    public void aRecentPurchasesMedicineIsRecordedForThePet() {
        Activity signIn = signIn(backend, "15800060331", "secret0331", "药品会员店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int member = Json.integer(backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", "周女士", "phone", "13800009971")), "member_id");
        int species = Json.integer(backend.store().table("species").insert("species_id", Json.obj("name", "英短",
                "pinyin", "yingduan", "pid", 2, "type", "2")), "species_id");
        int pet = Json.integer(backend.store().table("member_pets").insert("member_pet_id", Json.obj("shop_id", shopId,
                "member_id", member, "name", "团子", "sex", 2, "species_id", species)), "member_pet_id");
        int vaccine = Json.integer(backend.store().table("medicines").insert("m_id", Json.obj("shop_id", shopId,
                "store_id", 0, "kind", 1, "rate", 21 * 86400, "product_id", 501, "product", Json.obj("name", "猫三联"))), "m_id");
        backend.store().table("medicines").insert("m_id", Json.obj("shop_id", shopId, "store_id", 0, "kind", 2,
                "rate", 30 * 86400, "product_id", 502, "product", Json.obj("name", "体外驱虫")));
        long dayAgo = backend.now() - 86400;
        // two bills of the member: the vaccine and a toy, then the external wormer; the toy is no medicine
        backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId, "member_id", member,
                "order_time", dayAgo - 3600, "products", Json.arr(List.of(line(501, "猫三联"), line(777, "逗猫棒")))));
        backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId, "member_id", member,
                "order_time", dayAgo, "products", Json.arr(List.of(line(502, "体外驱虫")))));
        // another member's bill is not listed
        int other = Json.integer(backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", "吴先生", "phone", "13800009972")), "member_id");
        backend.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId, "member_id", other,
                "order_time", dayAgo, "products", Json.arr(List.of(line(501, "猫三联")))));

        // the Flutter medical page of the member asks for the list
        Activity top = FlutterBoost.instance().currentActivity();
        Map<String, Object> args = new HashMap<>();
        args.put("pageName", "medical_vip_list");
        args.put("out_id", String.valueOf(member));
        FlutterBoost.instance().getPlugin().pushNativeRoute(
                new FlutterBoostRouteOptions.Builder().pageName("native").arguments(args).requestCode(5).build());
        Intent open = nextIntent(top);
        assertEquals(MedicalVipListActivity.class.getName(), open.getComponent().getClassName());
        Activity list = launch(open);
        assertEquals("最近药品消费会员", text(list, R.id.title_name));
        RecyclerView rows = view(list, R.id.rv_medical_vip_list);
        idleUntil(() -> listTexts(rows).contains("周女士"), "the member's purchases");
        List<String> shown = listTexts(rows);
        assertFalse(shown.toString(), shown.contains("吴先生"));
        assertTrue(shown.toString(), shown.contains("购买药品：体外驱虫、猫三联"));
        assertTrue(shown.toString(), shown.contains("团子 | 英短"));

        // the member's medicines to choose from
        listRow(rows, "周女士").performClick();
        idle();
        PopupWindow drugs = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue(drugs.isShowing());
        RecyclerView drugRows = drugs.getContentView().findViewById(R.id.rv_popup_medical_drup);
        List<String> offered = listTexts(drugRows);
        assertTrue(offered.toString(), offered.contains("医疗类型：疫苗"));
        assertTrue(offered.toString(), offered.contains("用药频次：21天/次"));
        assertTrue(offered.toString(), offered.contains("医疗类型：外驱"));
        listRow(drugRows, "用药频次：21天/次").performClick();
        idle();
        assertFalse(drugs.isShowing());

        // «添加医疗» comes filled in: the member, the pet, the medicine and its next dose
        Intent toAdd = nextIntent(list);
        assertEquals(MedicalAddActivity.class.getName(), toAdd.getComponent().getClassName());
        Activity add = launch(toAdd);
        idleUntil(() -> "周女士".equals(text(add, R.id.tv_medical_add_name)), "the purchase's member");
        assertEquals("团子(英短)", text(add, R.id.tv_medical_add_pet));
        assertTrue(text(add, R.id.tv_medical_add_drug), text(add, R.id.tv_medical_add_drug).endsWith("21天/次"));
        assertEquals(LocalDate.now().plusDays(21).toString(), text(add, R.id.tv_medical_add_date));

        click(add, R.id.tv_medical_add_clerk);
        clickText(add, "确定");
        click(add, R.id.tv_medical_add_add);
        idleUntil(add::isFinishing, "the record to be added");
        assertTrue(ShadowToast.showedToast("添加成功！"));
        List<JsonObject> cares = backend.store().table("medical_cares").where("shop_id", shopId);
        assertEquals(1, cares.size());
        assertEquals(member, (int) Json.integer(cares.get(0), "member_id"));
        assertEquals(pet, (int) Json.integer(cares.get(0), "pet_id"));
        assertEquals(vaccine, (int) Json.integer(cares.get(0), "m_id"));

        // the form's answer closes the list too
        shadowOf(list).receiveResult(toAdd, Activity.RESULT_OK, new Intent());
        assertTrue(list.isFinishing());
    }
}
