/*
 * Walks the 添加寄养 form from empty to saved. After filling each field the test presses save and
 * checks the toast naming the next missing field, in the order member, service, start time, end
 * time, meals, bowel habits. Member and service come back as results, delivered by hand, of the
 * screens the form opens. The time, meal and discount pickers are set through the wheels found by
 * walking each dialog's views. The saved foster_tasks row is then checked field by field.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.AddFosterCareActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Foster care «添加寄养»: boarding a member's pet. */
@RunWith(StartRunner.class)
public class FosterOrderJobTest {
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
     * Orders stored for the current shop, read afresh on each call.
     */
    private List<JsonObject> tasks() {
        return backend.store().table("foster_tasks").where("shop_id", CustomApp.shopId);
    }

    /** The new foster order as the foster list's add button opens it (no pet handed over). */
    private Activity openAdd(Activity from) {
        // The intent fired by start is checked to name AddFosterCareActivity before it is
        // launched. The title confirms the screen opened for adding.
        AddFosterCareActivity.start(from, 0);
        Intent intent = nextIntent(from);
        assertEquals(AddFosterCareActivity.class.getName(), intent.getComponent().getClassName());
        Activity add = launch(intent);
        assertEquals("添加寄养", ((TextView) view(add, R.id.title_name)).getText().toString());
        return add;
    }

    /** The wheels of the shown picker, in order, and its submit button. */
    private static List<WheelView> wheels(Dialog picker) {
        List<WheelView> out = new ArrayList<>();
        collectWheels(picker.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Depth-first walk in child index order, so wheels come out in layout order. A WheelView's own
     * children are not searched.
     */
    private static void collectWheels(View v, List<WheelView> out) {
        if (v instanceof WheelView) out.add((WheelView) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectWheels(((ViewGroup) v).getChildAt(i), out);
    }

    /** Picks today at the hour in the open time picker. */
    private static void pickToday(int hour) {
        Dialog picker = ShadowDialog.getLatestDialog();
        // The fourth wheel found is set to item index hour, and the other wheels are left as the
        // picker shows them. 确定 commits the choice.
        wheels(picker).get(3).setCurrentItem(hour);
        clickText(picker.getWindow().getDecorView(), "确定");
    }

    /** A member with one pet, as the member list hands it back in its choose mode. */
    private static Intent chosenMember() {
        // The member arrives as a JSON string under memberBean. The saved order is checked against
        // its member id 21, pet id 31 and species id 12.
        JsonObject pet = Json.obj("member_pet_id", 31, "name", "豆豆", "sex", 1,
                "species_info", Json.obj("species_id", 12, "name", "柯基", "pid", 1, "type", "1"));
        JsonObject member = Json.obj("member_id", 21, "name", "陈女士", "phone", "13740010099",
                "pets", Json.arr(List.of(pet)));
        return new Intent().putExtra("memberBean", member.toString());
    }

    /**
     * The service comes back as a Parcelable ProductBean under the key product. Its id is 41, and
     * its name is shown in the form.
     */
    private static Intent chosenService() {
        ProductBean product = new ProductBean();
        product.setProduct_id(41);
        product.setName("中型犬寄养");
        Bundle b = new Bundle();
        b.putParcelable("product", product);
        return new Intent().putExtras(b);
    }

    @Test
    public void aMembersPetIsBoarded() {
        Activity signIn = StartSupport.signIn(backend, "13740010001", "secret10001", "寄养店");
        int longStay = Json.integer(backend.store().table("foster_pricing_modes").insert("id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "name", "长期寄养", "discount", 8.5)), "id");
        Activity add = openAdd(signIn);

        // Saving with nothing filled stops at the member check.
        click(add, R.id.tv_add_fc_save);
        assertTrue(ShadowToast.showedToast("请选择会员或散客"));

        click(add, R.id.ll_add_fc_choose_vip);
        Intent toMembers = nextIntent(add);
        assertEquals("com.calritia.snailshop.view.activity.VipListActivity", toMembers.getComponent().getClassName());
        assertEquals(1, toMembers.getIntExtra("choseMode", 0));
        // The member list is opened in choose mode, choseMode 1, and its result is delivered by
        // hand. The pet label joins pet and species name as 豆豆(柯基).
        shadowOf(add).receiveResult(toMembers, Activity.RESULT_OK, chosenMember());
        idle();
        assertEquals("陈女士", ((TextView) view(add, R.id.tv_add_fc_name)).getText().toString());
        assertEquals("豆豆(柯基)", ((TextView) view(add, R.id.tv_add_fc_pet)).getText().toString());
        click(add, R.id.tv_add_fc_save);
        assertTrue(ShadowToast.showedToast("请选择寄养服务"));

        click(add, R.id.ll_add_fc_service);
        Intent toServices = nextIntent(add);
        assertTrue(toServices.getBooleanExtra("is_single_choose", false));
        shadowOf(add).receiveResult(toServices, Activity.RESULT_OK, chosenService());
        idle();
        assertEquals("中型犬寄养", ((TextView) view(add, R.id.tv_add_fc_service)).getText().toString());
        click(add, R.id.tv_add_fc_save);
        assertTrue(ShadowToast.showedToast("请选择寄养开始时间"));

        click(add, R.id.ll_add_fc_start);
        pickToday(20);
        click(add, R.id.ll_add_fc_end);
        // An end of 8 after a start of 20 is refused with a toast and not kept, so the next save
        // still asks for the end time. Picking 8 and then 20 gives the 12-hour stay checked at the
        // end.
        pickToday(8);
        assertTrue(ShadowToast.showedToast("结束时间不能小于开始时间！"));
        click(add, R.id.tv_add_fc_save);
        assertTrue(ShadowToast.showedToast("请选择寄养结束时间"));
        click(add, R.id.ll_add_fc_start);
        pickToday(8);
        click(add, R.id.ll_add_fc_end);
        pickToday(20);

        click(add, R.id.tv_add_fc_save);
        assertTrue(ShadowToast.showedToast("请选择一日几餐"));
        click(add, R.id.ll_add_fc_eat);
        Dialog eat = ShadowDialog.getLatestDialog();
        // Item 1 of the meal wheel is 一日两餐, the value shown and later saved.
        wheels(eat).get(0).setCurrentItem(1);
        clickText(eat.getWindow().getDecorView(), "确定");
        assertEquals("一日两餐", ((TextView) view(add, R.id.tv_add_fc_eat)).getText().toString());
        click(add, R.id.tv_add_fc_save);
        assertTrue(ShadowToast.showedToast("请选择排便习惯"));

        // Bowel habits are toggled by tapping rows. The two taps are saved as 早上,晚上, and the
        // brought item is saved as 宠粮 under comesWith.
        listRow(view(add, R.id.rv_add_fc_bowel_habits), "早上").performClick();
        listRow(view(add, R.id.rv_add_fc_bowel_habits), "晚上").performClick();
        listRow(view(add, R.id.rv_add_fc_bring), "宠粮").performClick();
        idle();
        click(add, R.id.ll_add_fc_discount);
        Dialog discount = ShadowDialog.getLatestDialog();
        // Item 1 of the discount wheel selects the one pricing mode inserted above, whose id is
        // saved as fosterPricingId.
        wheels(discount).get(0).setCurrentItem(1);
        clickText(discount.getWindow().getDecorView(), "确定");
        type(add, R.id.ed_add_fc_mark, "怕打雷");
        // None of the failed saves has stored anything.
        assertTrue(tasks().isEmpty());

        click(add, R.id.tv_add_fc_save);
        idleUntil(add::isFinishing, "the order to be saved");
        assertTrue(ShadowToast.showedToast("保存成功"));
        List<JsonObject> saved = tasks();
        assertEquals(1, saved.size());
        JsonObject t = saved.get(0);
        assertEquals(21, Json.integer(t, "memberId"));
        assertEquals(31, Json.integer(t, "member_pet_id"));
        assertEquals("豆豆", Json.str(t, "customerPetName"));
        assertEquals(41, Json.integer(t, "productId"));
        // 8:00 to 20:00 on the same day gives 12 × 3600 = 43200 seconds between actionTime and
        // endTime.
        assertEquals(12 * 3600, Json.lng(t, "endTime") - Json.lng(t, "actionTime"));
        assertEquals("一日两餐", Json.str(t, "eatingHabits"));
        assertEquals("早上,晚上", Json.str(t, "bowelHabits"));
        assertEquals("宠粮", Json.str(t, "comesWith"));
        assertEquals("怕打雷", Json.str(t, "mark"));
        assertEquals(longStay, Json.integer(t, "fosterPricingId"));
        // No deposit was entered, and the saved row has no deposit field at all.
        assertFalse(t.has("deposit"));
    }
}
