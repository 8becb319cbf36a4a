/*
 * Walks the owner through handing the shop to a clerk: choose the clerk, confirm the transfers
 * left, get a code sent to each phone, then submit. A wrong code is tried first and must leave
 * both roles unchanged. The check screen runs under an ActivityController so it goes through its
 * full lifecycle and is torn down in `finally`. Success is judged on the backend: the two
 * `user_shops` rows swap OWNER and CLERK, and one `transfer_log` row is written.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.google.gson.JsonObject;
import com.snail.shop.mvvm.ui.activity.CheckStoreManagerActivity;
import com.snail.shop.mvvm.ui.activity.ChooseStaffActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;
import backend.Shops;

/** Staff: the owner hands the shop to a clerk «选择店员» → «店长转移» (both phones' codes). */
@RunWith(StartRunner.class)
public class StoreManagerTransferJobTest {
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
     * The user's membership row in the shop, or whatever `first` gives when none matches.
     */
    private JsonObject member(int userId, int shopId) {
        return backend.store().table("user_shops").first(m -> Json.integer(m, "user_id") == userId
                && Json.integer(m, "shop_id") == shopId);
    }

    @Test
    public void theOwnerHandsTheShopToAClerk() {
        Activity signIn = StartSupport.signIn(backend, "13740008505", "secret8505", "转移店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int owner = Json.integer(backend.accounts().byPhone("13740008505"), "user_id");
        // The owner's store, so the clerk joins the same one.
        int storeId = Json.integer(member(owner, shopId), "store_id");
        int clerk = backend.accounts().create("13740008506", "secret8506", "别家店").userId();
        backend.accounts().user(clerk).addProperty("truename", "周店员");
        // Empty powers: the clerk only needs to be a member to be offered.
        backend.shops().join(clerk, shopId, storeId, Shops.CLERK, "");

        // as the owner's own staff page offers it («转移店长»)
        ARouter.getInstance().build("/USER/ChooseStaffActivity").navigation();
        // The ARouter path leads to the chooser; the test takes the recorded intent instead of a
        // started activity.
        Intent toChoose = nextIntent(signIn);
        assertEquals(ChooseStaffActivity.class.getName(), toChoose.getComponent().getClassName());
        Activity choose = launch(toChoose);
        RecyclerView staff = view(choose, R.id.rv_choose_staff);
        idleFramesUntil(() -> listTexts(staff).contains("周店员"), "the shop's clerks");
        // The owner's phone must not appear among the candidates.
        assertFalse("the owner is not offered", listTexts(staff).contains("13740008505"));
        // Next with nobody chosen is refused with a toast and no intent.
        click(choose, R.id.tv_choose_staff_next);
        assertTrue(ShadowToast.showedToast("请选择店员"));
        // Choosing by name; the check screen then shows that clerk's phone.
        listRow(staff, "周店员").performClick();
        click(choose, R.id.tv_choose_staff_next);
        Intent toCheck = nextIntent(choose);
        assertEquals(CheckStoreManagerActivity.class.getName(), toCheck.getComponent().getClassName());

        // `setup()` takes the activity through create, start, resume and the first layout.
        ActivityController<CheckStoreManagerActivity> c = Robolectric.buildActivity(CheckStoreManagerActivity.class, toCheck).setup();
        try {
            Activity check = c.get();
            // The screen opens with a dialog giving the transfers left (3 here); the form is only
            // usable after «确定».
            idleFramesUntil(() -> String.join("", dialogTexts()).contains("您目前还剩3次，是否确认操作？"), "the transfers left");
            clickText(check, "确定");
            assertEquals("店长转移", ((TextView) view(check, R.id.title_name)).getText().toString());
            assertEquals("13740008506", ((TextView) view(check, R.id.tv_csm_to_phone)).getText().toString());
            // Complete stays disabled until both code fields are filled.
            assertFalse(view(check, R.id.tv_csm_complete).isEnabled());

            // a code to each phone
            click(check, R.id.tv_csm_get_code);
            // Each button sends its own code; the backend keeps the last code per phone, which is
            // read back to type in.
            idleFramesUntil(() -> backend.accounts().smsCode("13740008505") != null, "the owner's code");
            click(check, R.id.tv_csm_new_get_code);
            idleFramesUntil(() -> backend.accounts().smsCode("13740008506") != null, "the clerk's code");
            String mine = backend.accounts().smsCode("13740008505"), theirs = backend.accounts().smsCode("13740008506");

            // a wrong code for the clerk's phone is refused
            ((EditText) view(check, R.id.ed_csm_code)).setText(mine);
            ((EditText) view(check, R.id.ed_csm_new_code)).setText(theirs.equals("000000") ? "111111" : "000000");
            // Both fields now hold text, so complete is enabled even though one code is wrong.
            assertTrue(view(check, R.id.tv_csm_complete).isEnabled());
            // Complete opens a confirm dialog; the request is only sent after «确认».
            click(check, R.id.tv_csm_complete);
            clickText(check, "确认");
            idleFramesUntil(() -> ShadowToast.showedToast("验证码错误"), "the wrong code");
            // The failed attempt must leave the owner as owner.
            assertEquals(Shops.OWNER, Json.integer(member(owner, shopId), "type"));

            // both codes right
            ((EditText) view(check, R.id.ed_csm_new_code)).setText(theirs);
            click(check, R.id.tv_csm_complete);
            // The confirm dialog names the new owner's phone.
            assertTrue(String.join("", dialogTexts()).contains("13740008506"));
            clickText(check, "确认");
            idleFramesUntil(check::isFinishing, "the shop to be handed over");
            assertTrue(ShadowToast.showedToast("店长修改成功"));
            // The two users swap types: the clerk becomes OWNER and the former owner becomes
            // CLERK.
            assertEquals(Shops.OWNER, Json.integer(member(clerk, shopId), "type"));
            assertEquals(Shops.CLERK, Json.integer(member(owner, shopId), "type"));
            // Only the successful attempt is logged, so the wrong-code try adds no row.
            assertEquals(1, backend.store().table("transfer_log").where("shop_id", shopId).size());
            assertTrue("the chooser closes too", choose.isFinishing());
        } finally {
            // Runs even when an assertion fails, so the controlled activity is destroyed before
            // `tearDown` stops the app.
            c.pause().stop().destroy();
        }
    }
}
