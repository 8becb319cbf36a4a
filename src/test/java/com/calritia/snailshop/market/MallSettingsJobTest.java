/*
 * Covers four mall settings screens, each launched directly after signIn against a seeded row. Pay
 * ways live in mall_shops. The least order amount and the commission switch come from
 * SmallManagerSettingActivity, picked by a type extra. Freight lives in mall_freights and feature
 * switches in wx_functions. Each test changes values through the screen's own switches and
 * dialogs, then reads the store back to check what was saved and what a refused save left alone.
 * Screens that close after a good save are awaited through isFinishing.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.SWFreightSettingActivity;
import com.calritia.snailshop.view.activity.SWPayWayActivity;
import com.calritia.snailshop.view.activity.SmallManagerSettingActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** Mini program mall settings: the pay ways «橱窗支付方式», ordering «橱窗商城下单», its commission «橱窗订单提成», the freight «运费设置», the features «功能访问». */
@RunWith(StartRunner.class)
public class MallSettingsJobTest {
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

    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    private JsonObject mallShop() {
        // First mall_shops row of the signed-in shop, or null if it has none.
        return backend.store().table("mall_shops").first(m -> Json.integer(m, "shop_id") == shopId());
    }

    @Test
    public void thePayWaysAreChosenAndAtLeastOneIsKept() {
        Activity signIn = signIn(backend, "13800204011", "secret4011", "橱窗支付店");
        // pay_ways is stored as the text "15" and share_discount as 0; the asserts below compare
        // against these exact values.
        backend.store().table("mall_shops").insert("id", Json.obj("shop_id", shopId(), "desc", "", "notice", "",
                "status", 1, "pay_ways", "15", "share_discount", 0));

        Activity ways = launch(new Intent(signIn, SWPayWayActivity.class));
        assertEquals("橱窗支付方式", text(ways, R.id.tv_title));
        // Lets the stored switches show first, so the next click toggles a loaded state rather
        // than the layout default.
        idle();

        // the member balance, on from the stored ways, is switched off: no way is left
        click(ways, R.id.tb_sw_freight_balance);
        // Clears earlier toasts so the wait below can only match one raised by this submit.
        ShadowToast.reset();
        click(ways, R.id.tv_sw_freight_submit);
        idleUntil(() -> ShadowToast.showedToast("请至少开启一种支付方式"), "the refusal");
        assertFalse(ways.isFinishing());
        // A refused save keeps the screen open and leaves the stored text at "15".
        assertEquals("15", Json.str(mallShop(), "pay_ways"));

        click(ways, R.id.tb_sw_freight_weixin);
        click(ways, R.id.tb_sw_freight_cod);
        click(ways, R.id.tb_sw_freight_share_discount);
        // After the three further toggles, the saved text reads "14,16" and share_discount becomes
        // 1, and the screen closes on success.
        click(ways, R.id.tv_sw_freight_submit);
        idleUntil(ways::isFinishing, "the pay ways to close after saving");
        assertTrue(ShadowToast.showedToast("保存成功"));
        assertEquals("14,16", Json.str(mallShop(), "pay_ways"));
        assertEquals(1, Json.integer(mallShop(), "share_discount"));
    }

    @Test
    public void theLeastOrderAmountAndTheCommissionAreSet() {
        Activity signIn = signIn(backend, "13800204012", "secret4012", "橱窗下单店");
        // A StartingAmount row priced 30, so the screen must load an existing value.
        backend.store().table("wx_functions").insert("id", Json.obj("shop_id", shopId(), "function", "StartingAmount",
                "is_open", 1, "price", 30));

        Intent i = new Intent(signIn, SmallManagerSettingActivity.class);
        // Type 0 picks the ordering screen: its title, and a hidden ll_sms_open row.
        i.putExtra("type", 0);
        Activity ordering = launch(i);
        assertEquals("橱窗商城下单", text(ordering, R.id.title_name));
        assertEquals(View.GONE, view(ordering, R.id.ll_sms_open).getVisibility());
        // The stored 30 is shown with two decimals, as "30.00".
        idleUntil(() -> "30.00".equals(text(ordering, R.id.tv_min_order_amount)), "the stored least amount");

        click(ordering, R.id.ll_min_order_amount);
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The amount is typed into the latest dialog's input: 45.5 shows as "45.50" and is stored
        // as 45.5.
        d.getInputEditText().setText("45.5");
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> ShadowToast.showedToast("设置成功"), "the amount saved");
        assertEquals("45.50", text(ordering, R.id.tv_min_order_amount));
        JsonObject amount = backend.store().table("wx_functions").first(f -> Json.integer(f, "shop_id") == shopId()
                && "StartingAmount".equals(Json.str(f, "function")));
        assertEquals(45.5, Json.dbl(amount, "price"), 0.001);
        // The shop still has a single wx_functions row, so the save updated the seeded row instead
        // of adding one.
        assertEquals(1, backend.store().table("wx_functions").find(f -> Json.integer(f, "shop_id") == shopId()).size());

        // The same intent is reused; putExtra replaces type with 1, which opens the commission
        // screen with ll_sms_open visible.
        i.putExtra("type", 1);
        Activity commission = launch(i);
        assertEquals("橱窗订单提成", text(commission, R.id.title_name));
        assertEquals(View.VISIBLE, view(commission, R.id.ll_sms_open).getVisibility());
        idle();
        // The first toggle must write is_open_commission 1 to the shop's mall_shops row, and the
        // second writes 0.
        click(commission, R.id.tb_sms_open);
        idleUntil(() -> ShadowToast.showedToast("修改成功"), "the commission switched on");
        assertEquals(1, Json.integer(mallShop(), "is_open_commission"));
        click(commission, R.id.tb_sms_open);
        idleUntil(() -> Json.integer(mallShop(), "is_open_commission") == 0, "the commission switched off");
    }
    @Test
    public void theFixedFreightIsChangedAndAProvinceRuleNeedsItsProvinces() {
        Activity signIn = signIn(backend, "13800204013", "secret4013", "橱窗运费店");
        // Fixed freight (freight_price_type 0) at 5, with a lowest price of 20 and all weight
        // fields 0.
        backend.store().table("mall_freights").insert("id", Json.obj("shop_id", shopId(), "lowest_price", 20,
                "freight_price_type", 0, "freight_price", 5, "free_freight_price", 0, "basic_weight", 0,
                "basic_freight_price", 0, "unit_weight", 0, "unit_freight_price", 0));
        Intent open = new Intent(signIn, SWFreightSettingActivity.class);

        // by weight, a province rule without provinces is not saved
        Activity byWeight = launch(open);
        assertEquals("运费设置", text(byWeight, R.id.title_name));
        // A lowest price of 20 shows as "20.00"; its presence marks the stored setting as loaded.
        idleUntil(() -> "20.00".equals(text(byWeight, R.id.tv_sw_freight_min_price)), "the stored setting");
        assertTrue(((Switch) view(byWeight, R.id.switch_sw_freight_fix)).isChecked());
        // Turning the weight switch on turns the fixed switch off.
        view(byWeight, R.id.switch_sw_freight_weight).performClick();
        idle();
        // one freight mode stays on after the stored one is shown
        assertTrue(((Switch) view(byWeight, R.id.switch_sw_freight_weight)).isChecked());
        assertFalse(((Switch) view(byWeight, R.id.switch_sw_freight_fix)).isChecked());
        click(byWeight, R.id.tv_sw_freight_add);
        ShadowToast.reset();
        click(byWeight, R.id.tv_sw_freight_save);
        // Checked without waiting, so the refusal appears during the click itself; the screen
        // stays open and the stored type is still 0.
        assertTrue(ShadowToast.showedToast("请选择省"));
        assertFalse(byWeight.isFinishing());
        assertEquals(0, Json.integer(freight(), "freight_price_type"));

        // A fresh launch of the same intent shows the stored fixed freight again, as "5.00".
        Activity freight = launch(open);
        idleUntil(() -> "5.00".equals(text(freight, R.id.tv_sw_freight_price)), "the stored fixed freight");
        click(freight, R.id.ll_sw_freight_price);
        // answer fills in the input opened by the preceding click.
        answer("8");
        click(freight, R.id.ll_sw_freight_free_price);
        answer("99");
        // Before saving, the field shows the value as typed, "8", not the two-decimal form used
        // when loading.
        assertEquals("8", text(freight, R.id.tv_sw_freight_price));
        click(freight, R.id.tv_sw_freight_save);
        idleUntil(freight::isFinishing, "the setting to close after saving");
        assertTrue(ShadowToast.showedToast("保存成功"));
        JsonObject saved = freight();
        assertEquals(0, Json.integer(saved, "freight_price_type"));
        assertEquals(8, Json.dbl(saved, "freight_price"), 0.001);
        // The fixed type is kept, with the new prices 8 and 99.
        assertEquals(99, Json.dbl(saved, "free_freight_price"), 0.001);
    }

    @Test
    public void aProvinceRuleIsAddedWithTheProvincesChosen() {
        Activity signIn = signIn(backend, "13800204015", "secret4015", "橱窗省运费店");
        // Same freight row as before, except with a lowest price of 0.
        backend.store().table("mall_freights").insert("id", Json.obj("shop_id", shopId(), "lowest_price", 0,
                "freight_price_type", 0, "freight_price", 5, "free_freight_price", 0, "basic_weight", 0,
                "basic_freight_price", 0, "unit_weight", 0, "unit_freight_price", 0));
        Activity freight = launch(new Intent(signIn, SWFreightSettingActivity.class));
        idleUntil(() -> "5.00".equals(text(freight, R.id.tv_sw_freight_price)), "the stored setting");
        view(freight, R.id.switch_sw_freight_weight).performClick();
        idle();
        // A basic weight of 2 is set before the province rule is added.
        click(freight, R.id.tv_vfw_basic_kg);
        answer("2");
        click(freight, R.id.tv_sw_freight_add);
        androidx.recyclerview.widget.RecyclerView rules = view(freight, R.id.rv_sw_freight_freight);
        // The address cell of rule row 0 opens the province picker, where two provinces are
        // clicked and then confirmed.
        row(rules, 0).findViewById(R.id.tv_item_mf_address).performClick();
        idle();
        clickText(freight, "浙江省");
        clickText(freight, "江苏省");
        clickText(freight, "确定");
        // The row lists the chosen names in click order, joined by a comma and followed by " >".
        assertTrue(rowTexts(rules).contains("浙江省,江苏省 >"));
        click(freight, R.id.tv_sw_freight_save);
        idleUntil(freight::isFinishing, "the setting to close after saving");
        JsonObject saved = freight();
        assertEquals(1, Json.integer(saved, "freight_price_type"));
        // Saving switches the stored type to 1, and the first custom rule's province field must
        // read "33,32".
        assertEquals("33,32", Json.str(saved.getAsJsonArray("custom_freight_price").get(0).getAsJsonObject(), "province"));
    }

    /** Whether the screen shows the feature of the key switched on. */
    private static boolean on(androidx.recyclerview.widget.RecyclerView rows, String key) {
        // Walks the adapter's data and returns the choose flag of the first item with the key; it
        // returns false when no key matches or the flag is null, because Boolean.TRUE.equals is
        // false for null.
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
            com.snail.shop.bean.SingleItemEntity item = (com.snail.shop.bean.SingleItemEntity) o;
            if (key.equals(item.getKey())) return Boolean.TRUE.equals(item.isChoose());
        }
        return false;
    }

    private JsonObject function(String key) {
        // Null when the shop has no row for the key, so callers test for null before reading
        // is_open.
        return backend.store().table("wx_functions").first(f -> Json.integer(f, "shop_id") == shopId()
                && key.equals(Json.str(f, "function")));
    }

    @Test
    public void theMiniProgramsFeaturesAreOpenedAndClosed() {
        Activity signIn = signIn(backend, "13800204014", "secret4014", "小程序功能店");
        // Only VipCard has a row, and it is open; every other feature starts without one.
        backend.store().table("wx_functions").insert("id", Json.obj("shop_id", shopId(), "function", "VipCard", "is_open", 1));

        Intent i = new Intent(signIn, com.snail.shop.mvvm.ui.activity.SmallProgramFeatureAccessAct.class);
        i.putExtra("INT", 0);
        Activity features = launch(i);
        assertEquals("功能访问", text(features, R.id.title_name));
        androidx.recyclerview.widget.RecyclerView rows = view(features, R.id.rv_sp_feature_access);
        // Five feature rows must be loaded, with VipCard shown on and HealthReport off.
        idleUntil(() -> rows.getAdapter().getItemCount() == 5 && on(rows, "VipCard"), "the features as stored");
        assertFalse(on(rows, "HealthReport"));

        // the health report is opened, the member card closed
        listRow(rows, "护理报告").findViewById(R.id.tb_item_switch).performClick();
        // HealthReport starts without a row, so the wait first checks that one exists.
        idleUntil(() -> function("HealthReport") != null && Json.integer(function("HealthReport"), "is_open") == 1,
                "the health report opened");
        listRow(rows, "会员卡").findViewById(R.id.tb_item_switch).performClick();
        idleUntil(() -> Json.integer(function("VipCard"), "is_open") == 0, "the member card closed");
        // Two rows now: opening HealthReport inserted one, and closing VipCard updated the
        // existing one.
        assertEquals(2, backend.store().table("wx_functions").find(f -> Json.integer(f, "shop_id") == shopId()).size());

        // opened again, the screen shows what was stored: a click on the report now closes it
        Activity again = launch(i);
        androidx.recyclerview.widget.RecyclerView shown = view(again, R.id.rv_sp_feature_access);
        // The relaunched list must show HealthReport on and VipCard off, read back from the store.
        idleUntil(() -> on(shown, "HealthReport"), "the features again as stored");
        assertFalse(on(shown, "VipCard"));
        listRow(shown, "护理报告").findViewById(R.id.tb_item_switch).performClick();
        idleUntil(() -> Json.integer(function("HealthReport"), "is_open") == 0, "the health report closed");
    }

    private JsonObject freight() {
        // First mall_freights row of the signed-in shop, or null if it has none.
        return backend.store().table("mall_freights").first(f -> Json.integer(f, "shop_id") == shopId());
    }
}
