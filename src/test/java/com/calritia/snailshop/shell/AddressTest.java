/*
 * Exercises the shop's address screens end to end against an in-process backend, driving the real
 * activities and then reading the backend's tables to see what was stored. Before each test a
 * backend is built and the app started on it, and after each test the app is stopped. Each test
 * signs in first, seeds rows in "shop_addresses" through address(), opens the manager page through
 * openManager(), and waits with idleUntil for the list before touching it. Screens started by a
 * click are caught with nextIntent and launched by hand.
 */
package com.calritia.snailshop.shell;

import static com.calritia.snailshop.shell.ShellSteps.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.AddAdressActivity;
import com.calritia.snailshop.view.activity.AddressManagerActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Settings: the shop's addresses «地址管理» (物流设置, logistics_setup_notice) — a new address
 * «新增地址» is checked and saved, an address is changed «修改地址» and one is deleted.
 */
@RunWith(StartRunner.class)
public class AddressTest {
    /**
     * Assigned before every test and read by the helpers, so they always see the backend the app
     * was started against.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The backend has to exist before startApp, because the app is started against it.
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /**
     * Reads CustomApp.shopId when called, so it only finds the signed-in shop's rows once a test
     * has signed in.
     */
    private List<JsonObject> addresses() {
        return backend.store().table("shop_addresses").where("shop_id", CustomApp.shopId);
    }

    /**
     * Every seeded address gets the same region, which the edit test expects back joined as
     * "江苏省南京市玄武区"; the inserted row is returned so a caller can read its "id". Integer.parseInt
     * throws if CustomApp.shopId is not numeric.
     */
    private JsonObject address(String name, String phone, String detail, int isDefault) {
        return backend.store().table("shop_addresses").insert("id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                "name", name, "phone", phone, "province", "江苏省", "city", "南京市", "district", "玄武区",
                "address", detail, "is_default", isDefault));
    }

    private static View list(Activity manager) {
        return view(manager, R.id.rv_adress_manager);
    }

    private static Activity openManager(Activity from) {
        Activity manager = openPage(from, "logistics_setup_notice");
        assertTrue(manager instanceof AddressManagerActivity);
        assertEquals("地址管理", text(manager, R.id.title_name));
        return manager;
    }

    @Test
    public void aNewAddressIsCheckedAndSaved() {
        Activity signIn = signedIn(backend, "13903060041", "地址店");
        // One default address is seeded first, so the saved one is expected as the second row
        // further down.
        address("张三", "13900000001", "中山路1号", 1);
        Activity manager = openManager(signIn);
        idleUntil(() -> listTexts(list(manager)).contains("张三"), "the shop's address");

        click(manager, R.id.tv_adress_manager_add);
        // The intent is kept because the add screen's result is handed back against it near the
        // end of the test.
        Intent toAdd = nextIntent(manager);
        Activity add = launch(toAdd);
        assertTrue(add instanceof AddAdressActivity);
        assertEquals("新增地址", text(add, R.id.title_name));

        // nothing filled in: the first missing field is named, nothing is saved
        click(add, R.id.tv_add_adress_save);
        // With nothing filled in, the receiver's name is the first field reported as missing.
        assertTrue(ShadowToast.showedToast("请输入收货人"));

        click(add, R.id.tv_add_adress_name);
        answer("李四");
        click(add, R.id.tv_add_adress_phone);
        answer("13900000002");
        click(add, R.id.tv_add_adress_save);
        // With the name and phone given, the region is the next field demanded, before the detail.
        assertTrue(ShadowToast.showedToast("请选择所在区域"));

        // the region picker (the regions come from the backend): the first province, city, district
        idleUntil(() -> {
            click(add, R.id.tv_add_adress_region);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && !(d instanceof MaterialDialog);
        }, "the region picker");
        // Confirming without turning any wheel keeps the first item of each wheel.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        idle();
        // Province, city and district are joined with no separator.
        assertEquals("浙江省杭州市西湖区", text(add, R.id.tv_add_adress_region));
        click(add, R.id.tv_add_adress_save);
        assertTrue(ShadowToast.showedToast("请输入详细地址"));

        click(add, R.id.tv_add_adress_detail);
        answer("文三路100号");
        click(add, R.id.tv_add_adress_save);
        // Saving asks for confirmation first; the dialog texts are given as the failure message.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("是否确认保存地址？"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(add::isFinishing, "the add screen to close");
        assertTrue(ShadowToast.showedToast("保存成功"));

        // Two rows are expected: the seeded one plus the new one, which get(1) expects second.
        assertEquals(2, addresses().size());
        JsonObject saved = addresses().get(1);
        assertEquals("李四", Json.str(saved, "name"));
        assertEquals("13900000002", Json.str(saved, "phone"));
        assertEquals("浙江省", Json.str(saved, "province"));
        assertEquals("杭州市", Json.str(saved, "city"));
        assertEquals("西湖区", Json.str(saved, "district"));
        assertEquals("文三路100号", Json.str(saved, "address"));
        // The new address is not made the default, so the seeded row keeps is_default 1.
        assertEquals(0, Json.integer(saved, "is_default"));

        // the list is read again when the add screen reports the save
        shadowOf(manager).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        idleUntil(() -> listTexts(list(manager)).contains("李四"), "the new address in the list");
    }

    @Test
    public void anAddressIsChangedAndAnotherDeleted() {
        Activity signIn = signedIn(backend, "13903060042", "改地址店");
        // keep is the default address and gone is not; both ids come from the inserted rows.
        int keep = Json.integer(address("王五", "13900000003", "北京东路5号", 1), "id");
        int gone = Json.integer(address("赵六", "13900000004", "珠江路8号", 0), "id");
        Activity manager = openManager(signIn);
        idleUntil(() -> listTexts(list(manager)).contains("赵六"), "the shop's addresses");

        // a tap on the address opens it for a change
        listRow(list(manager), "王五").findViewById(R.id.cl_item_am).performClick();
        Intent toEdit = nextIntent(manager);
        Activity edit = launch(toEdit);
        assertEquals("修改地址", text(edit, R.id.title_name));
        // The edit screen is filled from the tapped row, region included.
        assertEquals("江苏省南京市玄武区", text(edit, R.id.tv_add_adress_region));
        click(edit, R.id.tv_add_adress_detail);
        answer("北京东路6号");
        click(edit, R.id.tv_add_adress_save);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(edit::isFinishing, "the change saved");
        JsonObject changed = backend.store().table("shop_addresses").get(keep);
        assertEquals("北京东路6号", Json.str(changed, "address"));
        assertEquals("王五", Json.str(changed, "name"));
        // The change keeps is_default at 1, and the row count staying at 2 shows that the row was
        // updated, not inserted again.
        assertEquals(1, Json.integer(changed, "is_default"));
        assertEquals(2, addresses().size());

        // 删除 on the other row, confirmed
        listRow(list(manager), "赵六").findViewById(R.id.tv_item_am_edit).performClick();
        idle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("是否确认删除该地址？"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> !listTexts(list(manager)).contains("赵六"), "the address gone from the list");
        // After the confirmed delete, looking up the removed id gives null.
        assertEquals(null, backend.store().table("shop_addresses").get(gone));
        assertEquals(1, addresses().size());
    }

    /** Turns the wheel to the item as a user's scroll does, so the next wheels follow it. */
    private static void scrollTo(WheelView wheel, int item) {
        // setValueInternal is private in NumberPicker, hence the reflection call; its true
        // argument tells NumberPicker to notify its value-change listener.
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, wheel, "setValueInternal",
                ClassParameter.from(int.class, item), ClassParameter.from(boolean.class, true));
    }

    @Test
    public void aCityWithoutDistrictsKeepsTheNextCitysDistricts() {
        Activity signIn = signedIn(backend, "13903060043", "无区地址店");
        Activity manager = openManager(signIn);
        click(manager, R.id.tv_adress_manager_add);
        Activity add = launch(nextIntent(manager));
        idleUntil(() -> {
            click(add, R.id.tv_add_adress_region);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && !(d instanceof MaterialDialog);
        }, "the region picker");
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // wheels collects the picker's wheels in order: index 0 is the province, 1 the city and 2
        // the district, as used below.
        List<WheelView> w = wheels(picker, new ArrayList<>());
        // 广东省's first city 东莞市 has no districts; its second, 广州市, has 天河区
        scrollTo(w.get(0), 2);
        // After the province change the district wheel has no items, because the first city has no
        // districts.
        assertEquals(0, w.get(2).getAdapter().getItemsCount());
        // Turning the city wheel to item 1 refills the districts, and confirming takes that city's
        // first district.
        scrollTo(w.get(1), 1);
        clickText(picker, "确定");
        idle();
        assertEquals("广东省广州市天河区", text(add, R.id.tv_add_adress_region));
    }
}
