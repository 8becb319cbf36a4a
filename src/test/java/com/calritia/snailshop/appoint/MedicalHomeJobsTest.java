/*
 * Tests the medical list screen. Each test seeds a member, pets, and one medicine and care per pet
 * through care(). It then opens the list with no extras and waits for the vaccine tab's rows. The
 * first test checks that kind-3 cares stay off that tab and that a confirmed delete removes the
 * care from the store and the list. The second checks that the in-body tab shows the kind-3 cares
 * and that 本日 keeps only today's. The third checks that the 自定义 range refuses a start after its
 * end and otherwise keeps only the chosen days. range and pickers drive that date dialog.
 */
package com.calritia.snailshop.appoint;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.google.gson.JsonObject;
import com.snail.shop.mvvm.ui.activity.MedicalHomeAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Medical: the medical list «医疗列表页» shows the shop's vaccines and deletes one. */
@RunWith(StartRunner.class)
public class MedicalHomeJobsTest {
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
     * Each call adds its own medicine of the given kind (1 is named 猫三联, any other kind 驱虫药, rate
     * 0), then a status-1 care of the same kind pointing at it. It returns the stored care.
     */
    private JsonObject care(int shopId, int member, int pet, int kind, long opTime) {
        int medicine = Json.integer(backend.store().table("medicines").insert("m_id", Json.obj("shop_id", shopId,
                "store_id", CustomApp.storeId, "kind", kind, "rate", 0, "product_id", 0,
                "product", Json.obj("name", kind == 1 ? "猫三联" : "驱虫药"))), "m_id");
        return backend.store().table("medical_cares").insert("id", Json.obj("shop_id", shopId, "status", 1,
                "member_id", member, "pet_id", pet, "m_id", medicine, "kind", kind, "opt_user_id", 0,
                "op_time", opTime, "mark", ""));
    }

    /**
     * Adds a pet with sex 2 and species 0 under the member and returns its id.
     */
    private int pet(int shopId, int member, String name) {
        return Json.integer(backend.store().table("member_pets").insert("member_pet_id", Json.obj("shop_id", shopId,
                "member_id", member, "name", name, "sex", 2, "species_id", 0)), "member_pet_id");
    }

    @Test
    public void theShopsVaccinesAreListedAndOneDeleted() {
        Activity signIn = signIn(backend, "16700091002", "secret9102", "医疗列表店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int member = Json.integer(backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", "周女士", "phone", "16700091902", "sex", 2)), "member_id");
        long now = System.currentTimeMillis() / 1000;
        // tuanzi is kept so the store can be checked by its id after the delete. 豆豆 is due
        // tomorrow, and 花卷 has kind 3.
        JsonObject tuanzi = care(shopId, member, pet(shopId, member, "团子"), 1, now);
        care(shopId, member, pet(shopId, member, "豆豆"), 1, now + 86400);
        care(shopId, member, pet(shopId, member, "花卷"), 3, now);

        // as Android starts it from the manifest: the vaccine tab, no pet
        Activity home = launch(new Intent(signIn, MedicalHomeAct.class));
        RecyclerView rows = view(home, R.id.rvSimple);
        idleUntil(() -> listTexts(rows).contains("团子"), "the shop's vaccines");
        assertTrue(listTexts(rows).contains("豆豆"));
        assertFalse(listTexts(rows).contains("花卷")); // an in-body medicine, another tab
        // Each row also shows the owner's name, taken from the member.
        assertTrue(texts(listRow(rows, "团子")).contains("周女士"));

        // The row's delete icon only asks first. The care is removed only after the positive
        // button is pressed.
        listRow(rows, "团子").findViewById(R.id.tv_item_medical_home_del).performClick();
        idle();
        assertTrue(dialogTexts().contains("是否删除此医疗项目？"));
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> ShadowToast.showedToast("删除成功！"), "the vaccine deleted");
        // The store's get returns null once the care has been deleted.
        assertNull(backend.store().table("medical_cares").get(Json.integer(tuanzi, "id")));
        assertFalse(listTexts(rows).contains("团子"));
        assertTrue(listTexts(rows).contains("豆豆"));
    }

    @Test
    public void theInBodyTabListsTheDewormingsAndTheDayFilterKeepsToday() {
        Activity signIn = signIn(backend, "15500950001", "secret0001", "医疗分类店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int member = Json.integer(backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", "吴先生", "phone", "15500950901", "sex", 1)), "member_id");
        long now = System.currentTimeMillis() / 1000;
        care(shopId, member, pet(shopId, member, "团子"), 1, now);
        care(shopId, member, pet(shopId, member, "花卷"), 3, now);
        care(shopId, member, pet(shopId, member, "卷卷"), 3, now + 86400);

        Activity home = launch(new Intent(signIn, MedicalHomeAct.class));
        RecyclerView rows = view(home, R.id.rvSimple);
        idleUntil(() -> listTexts(rows).contains("团子"), "the shop's vaccines");
        assertFalse(listTexts(rows).contains("花卷"));

        // the in-body tab (a radio button, no click listener of its own)
        view(home, R.id.rb_medical_home_in).performClick();
        idle();
        // The first idle lets the tab switch start its request. The wait then covers the reply for
        // both kind-3 cares.
        idleUntil(() -> listTexts(rows).contains("花卷") && listTexts(rows).contains("卷卷"), "the in-body dewormings");
        assertFalse(listTexts(rows).contains("团子"));
        assertTrue(((RadioButton) view(home, R.id.rb_medical_home_in)).isChecked());
        assertFalse(((RadioButton) view(home, R.id.rb_medical_home_vaccine)).isChecked());

        // today's only, on the same tab
        click(home, R.id.fl_medical_home_filter);
        // 本日 keeps only cares due today: 卷卷 (now + 86400) drops out and 花卷 (now) stays.
        clickText(home, "本日");
        idleUntil(() -> !listTexts(rows).contains("卷卷"), "today's dewormings");
        assertTrue(listTexts(rows).contains("花卷"));
        assertFalse(listTexts(rows).contains("团子"));
    }

    @Test
    public void aChosenRangeKeepsItsDaysAndAnInvertedOneIsRefused() {
        Activity signIn = signIn(backend, "15500950008", "secret0008", "医疗日期店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int member = Json.integer(backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", "郑女士", "phone", "15500950908", "sex", 2)), "member_id");
        long now = System.currentTimeMillis() / 1000;
        care(shopId, member, pet(shopId, member, "团子"), 1, now);
        care(shopId, member, pet(shopId, member, "豆豆"), 1, now + 86400);

        Activity home = launch(new Intent(signIn, MedicalHomeAct.class));
        RecyclerView rows = view(home, R.id.rvSimple);
        idleUntil(() -> listTexts(rows).contains("团子") && listTexts(rows).contains("豆豆"), "the shop's vaccines");

        // «自定义»: from two days after tomorrow to tomorrow
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        range(home, tomorrow.plusDays(2), tomorrow);
        idleUntil(() -> "开始时间不能大于结束时间".equals(lastToast()), "the refusal of the inverted range");
        assertTrue(listTexts(rows).contains("团子") && listTexts(rows).contains("豆豆"));

        // tomorrow only
        range(home, tomorrow, tomorrow);
        idleUntil(() -> !listTexts(rows).contains("团子"), "tomorrow's vaccines");
        assertTrue(listTexts(rows).contains("豆豆"));
    }

    /** Picks the range in the filter's «自定义» date range picker. */
    private static void range(Activity home, LocalDate from, LocalDate to) {
        click(home, R.id.fl_medical_home_filter);
        clickText(home, "自定义");
        // At least two pickers must be found, or get(1) throws IndexOutOfBoundsException.
        List<DatePicker> pickers = pickers(latestDialog().getWindow().getDecorView(), new ArrayList<>());
        pickers.get(0).updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        pickers.get(1).updateDate(to.getYear(), to.getMonthValue() - 1, to.getDayOfMonth());
        clickText(home, "OK");
    }

    /**
     * Walks the view tree depth first and collects each DatePicker into out without descending
     * into it. It recurses into any other ViewGroup, skips plain views, and returns the same list
     * it was given.
     */
    private static List<DatePicker> pickers(View v, List<DatePicker> out) {
        if (v instanceof DatePicker) {
            out.add((DatePicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                pickers(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }
}
