/*
 * Covers member applications in the mini program, plus a shop-window settings screen. The member
 * tests seed member_applications rows through apply and open the settings list, which shows
 * applications and an approval switch stored in auto_member_settings. A tapped row opens
 * MemberCheckActivity, where accepting saves status 2 and returns it in the result intent. Other
 * tests cover a switch change the server refuses, an application from another shop and the shop
 * window's notice, WeChat id and open flag. Each test signs in first, because shopId() reads the
 * id the app holds after sign-in.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MemberCheckActivity;
import com.calritia.snailshop.view.activity.MemberCheckSettingsActivity;
import com.google.gson.JsonObject;
import com.zcw.togglebutton.ToggleButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Mini program: the member applications «会员申请», their approval switch, and deciding one. */
@RunWith(StartRunner.class)
public class MiniProgramJobsTest {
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
     * The id the app holds after sign-in, so it must be called after signIn.
     */
    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /**
     * Inserts an application with a fixed phone, pet details and source, and returns the stored
     * row. The tests use status 1 for pending and 2 for accepted, as the list labels and the
     * accept test show.
     */
    private JsonObject apply(int shopId, String nickname, String pet, int status) {
        return backend.store().table("member_applications").insert("id", Json.obj("shop_id", shopId,
                "nickname", nickname, "phone", "13912345678", "status", status, "created", "1765843200",
                "pet_name", pet, "pet_gender", 2, "species_info", Json.obj("name", "布偶猫", "pid", 2),
                "from_source", "小程序", "avatar", ""));
    }

    @Test
    public void applicationsAreListedAndApprovalIsSwitchedOn() {
        Activity signIn = signIn(backend, "13800002001", "secret2001", "小程序店");
        apply(shopId(), "小王", "咪咪", 2);
        apply(shopId(), "小李", "团子", 1);

        Activity settings = launch(new Intent(signIn, MemberCheckSettingsActivity.class));
        RecyclerView list = view(settings, R.id.rv_member_check_settings);
        idleUntil(() -> list.getAdapter().getItemCount() == 2, "the applications");
        List<String> rows = rowTexts(list);
        // The status-1 application must be listed before the status-2 one, even though it was
        // inserted second.
        assertTrue(rows.toString(), rows.indexOf("小李 13912345678") < rows.indexOf("小王 13912345678"));
        assertTrue(rows.toString(), rows.contains("（待处理)") && rows.contains("（已接受)"));
        assertTrue(rows.toString(), rows.contains("宠物品种：布偶猫"));

        click(settings, R.id.tb_member_check_settings);
        // The wait ends only when the shop's settings row has is_verify_member set to 1.
        idleUntil(() -> backend.store().table("auto_member_settings").first(r -> Json.integer(r, "shop_id") == shopId()
                && Json.integer(r, "is_verify_member") == 1) != null, "the approval switch stored");
    }

    @Test
    public void aSwitchChangeTheServerRefusesIsUndone() {
        Activity signIn = signIn(backend, "13800002005", "secret2005", "小程序店四");
        int shop = shopId();
        // Creates a second shop owned by the same signed-in user. Its id is not used later.
        backend.shops().create(Json.integer(backend.accounts().byPhone("13800002005"), "user_id"), "小程序店五", 1, null);
        backend.store().table("auto_member_settings").insert("id", Json.obj("shop_id", shop, "is_verify_member", 1));
        Activity settings = launch(new Intent(signIn, MemberCheckSettingsActivity.class));
        ToggleButton toggle = view(settings, R.id.tb_member_check_settings);
        // The toggle's on state is read from its private mToggleOn field through reflection. The
        // wait ends once the seeded on value is shown.
        idleUntil(() -> ReflectionHelpers.<Boolean>getField(toggle, "mToggleOn"), "the approval switch on");

        // the shop drops the user meanwhile (who keeps the other shop), so the server refuses the change
        backend.store().table("user_shops").first(m -> Json.integer(m, "shop_id") == shop).addProperty("status", 0);
        click(settings, R.id.tb_member_check_settings);
        // Waiting for the switch to read on again shows the view was rolled back. The stored value
        // is then checked to be still 1.
        idleUntil(() -> ReflectionHelpers.<Boolean>getField(toggle, "mToggleOn"), "the refused change undone");
        assertEquals(1, Json.integer(backend.store().table("auto_member_settings").first(r -> Json.integer(r, "shop_id") == shop),
                "is_verify_member"));
    }

    @Test
    public void aPendingApplicationIsAcceptedFromTheList() {
        Activity signIn = signIn(backend, "13800002002", "secret2002", "小程序店二");
        JsonObject pending = apply(shopId(), "小赵", "豆豆", 1);

        Activity settings = launch(new Intent(signIn, MemberCheckSettingsActivity.class));
        RecyclerView list = view(settings, R.id.rv_member_check_settings);
        idleUntil(() -> list.getAdapter().getItemCount() == 1, "the application");
        row(list, 0).performClick();
        Activity check = follow(settings);
        assertEquals(MemberCheckActivity.class, check.getClass());
        idleUntil(() -> "豆豆".equals(((TextView) view(check, R.id.tv_member_check_pet_name)).getText().toString()),
                "the application's details");
        // pet_gender 2 and species pid 2 in the seeded row must be shown as these two labels.
        assertEquals("妹妹", ((TextView) view(check, R.id.tv_member_check_pet_sex)).getText().toString());
        assertEquals("猫猫", ((TextView) view(check, R.id.tv_member_check_pet_category)).getText().toString());

        click(check, R.id.tv_member_check_receive);
        idleUntil(check::isFinishing, "the decided application to close");
        // Accepting turns the stored status from 1 to 2.
        assertEquals(2, Json.integer(backend.store().table("member_applications").get(Json.integer(pending, "id")), "status"));
        // The result intent carries the new status, 2, back to the screen that opened the check.
        assertEquals(2, org.robolectric.Shadows.shadowOf(check).getResultIntent().getIntExtra("status", 0));
    }

    @Test
    public void anApplicationOfAnotherShopIsRefusedWithADialog() {
        backend.accounts().create("13800002009", "other2009", "别家店");
        int otherShop = backend.accounts().create("13800002010", "other2010", "别家店二").shopId();
        Activity signIn = signIn(backend, "13800002003", "secret2003", "小程序店三");
        // The application belongs to a shop the signed-in user is not in.
        JsonObject foreign = apply(otherShop, "别人", "旺财", 1);

        Intent i = new Intent(signIn, MemberCheckActivity.class);
        // The screen is opened straight from an id extra, not from the list.
        i.putExtra("id", Json.integer(foreign, "id"));
        Activity check = launch(i);
        // The wait accepts only a MaterialDialog as the latest dialog, so other dialogs do not end
        // it.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog, "the error dialog");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("申请记录不存在", dialog.getContentView().getText().toString());
        // The refused application keeps its status of 1.
        assertEquals(1, Json.integer(backend.store().table("member_applications").get(Json.integer(foreign, "id")), "status"));
    }

    @Test
    public void theShopWindowsDetailsAreEditedAndItIsOpened() {
        Activity signIn = signIn(backend, "13800002004", "secret2004", "橱窗店");
        // The seeded notice, description and WeChat id let the test check which fields the save
        // changes and which it keeps. The status starts at 0.
        backend.store().table("mall_shops").insert("id", Json.obj("shop_id", shopId(), "desc", "老店", "notice", "元旦休息",
                "status", 0, "store_weixin", "shop2004"));

        Activity setting = launch(new Intent(signIn, com.calritia.snailshop.view.activity.SWSettingActivity.class));
        TextView notice = view(setting, R.id.tv_sw_setting_notice);
        idleUntil(() -> "元旦休息".equals(notice.getText().toString()), "the stored details");
        assertEquals("老店", ((TextView) view(setting, R.id.tv_sw_setting_shop_desc)).getText().toString());

        click(setting, R.id.tv_sw_setting_notice);
        answer("全场九折");
        assertEquals("全场九折", notice.getText().toString());
        // Turns the open switch on, which is later saved as status 1.
        click(setting, R.id.tb_sw_setting_open);

        // a WeChat id the stand-in does not take keeps the screen open and changes nothing
        click(setting, R.id.tv_sw_setting_shop_wx);
        answer("微信");
        click(setting, R.id.tv_sw_setting_submit);
        // The refusal is recognised by its exact toast text.
        idleUntil(() -> "微信号格式不正确".equals(lastToast()), "the refusal");
        assertTrue(!setting.isFinishing());
        // After the refused save, the stored notice is still the seeded one, although the screen
        // already shows the edit.
        assertEquals("元旦休息", Json.str(backend.store().table("mall_shops").first(m -> Json.integer(m, "shop_id") == shopId()), "notice"));

        click(setting, R.id.tv_sw_setting_shop_wx);
        answer("cat_shop_01");
        click(setting, R.id.tv_sw_setting_submit);
        idleUntil(setting::isFinishing, "the details to close after saving");
        assertEquals("保存成功", lastToast());
        // After the accepted save, the notice, status and WeChat id are updated, and the untouched
        // description keeps its seeded value.
        JsonObject saved = backend.store().table("mall_shops").first(m -> Json.integer(m, "shop_id") == shopId());
        assertEquals("全场九折", Json.str(saved, "notice"));
        assertEquals(1, Json.integer(saved, "status"));
        assertEquals("老店", Json.str(saved, "desc"));
        assertEquals("cat_shop_01", Json.str(saved, "store_weixin"));
    }
}
