/*
 * Covers refusing a member application in two situations. In the first, the application is opened
 * from the shop's list, refused, and the detail screen's result is fed back so the list re-labels
 * the row. In the second, the application's status is changed in the backend after its details
 * load, so the refusal must fail and leave that status alone. apply() seeds a pending application
 * (status 1) for the signed-in shop. status() reads the stored status again by id each time it is
 * called.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MemberCheckActivity;
import com.calritia.snailshop.view.activity.MemberCheckSettingsActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** Mini program: a member application «会员申请» refused from the list; one already decided elsewhere. */
@RunWith(StartRunner.class)
public class MemberApplicationsJobTest {
    /**
     * Fake backend, created anew in setUp.
     */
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

    /**
     * Status 1 is the state the list shows as «（待处理)». created is stored as a string of seconds.
     */
    private JsonObject apply(String nickname, String pet) {
        return backend.store().table("member_applications").insert("id", Json.obj("shop_id", shopId(),
                "nickname", nickname, "phone", "13912340000", "status", 1, "created", "1765843200",
                "pet_name", pet, "pet_gender", 1, "species_info", Json.obj("name", "柯基", "pid", 1),
                "from_source", "小程序", "avatar", ""));
    }

    /**
     * The row is looked up by id on every call, so the value reflects whatever the app's request
     * changed.
     */
    private int status(JsonObject application) {
        return Json.integer(backend.store().table("member_applications").get(Json.integer(application, "id")), "status");
    }

    @Test
    public void anApplicationIsRefusedAndTheListShowsIt() {
        Activity signIn = signIn(backend, "13800204021", "secret4021", "会员申请店");
        JsonObject pending = apply("小孙", "旺仔");

        Activity settings = launch(new Intent(signIn, MemberCheckSettingsActivity.class));
        RecyclerView list = view(settings, R.id.rv_member_check_settings);
        idleUntil(() -> list.getAdapter().getItemCount() == 1, "the application");
        // The list labels a pending application «（待处理)».
        assertTrue(listTexts(list).toString(), listTexts(list).contains("（待处理)"));
        // The row's text joins nickname and phone with a space.
        listRow(list, "小孙 13912340000").performClick();
        Intent toCheck = nextIntent(settings);
        // toCheck is kept so the result can later be returned to the activity that started it.
        Activity check = launch(toCheck);
        assertEquals(MemberCheckActivity.class, check.getClass());
        idleUntil(() -> "旺仔".equals(((TextView) view(check, R.id.tv_member_check_pet_name)).getText().toString()),
                "the application's details");

        click(check, R.id.tv_member_check_refuse);
        // A successful refusal finishes the detail screen, and the stored status becomes 3.
        idleUntil(check::isFinishing, "the refused application to close");
        assertTrue(ShadowToast.showedToast("操作成功"));
        assertEquals(3, status(pending));

        // The list activity never really started the detail screen, so the detail's result code
        // and result intent are delivered to it by hand. Only then is the row expected to read
        // «（已拒绝)».
        shadowOf(settings).receiveResult(toCheck, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        idle();
        assertTrue(listTexts(list).toString(), listTexts(list).contains("（已拒绝)"));
    }

    @Test
    public void anApplicationDecidedMeanwhileIsNotDecidedAgain() {
        Activity signIn = signIn(backend, "13800204022", "secret4022", "会员申请店二");
        JsonObject pending = apply("小钱", "豆包");

        // The detail screen is opened directly with the application id, skipping the list.
        Intent i = new Intent(signIn, MemberCheckActivity.class);
        i.putExtra("id", Json.integer(pending, "id"));
        Activity check = launch(i);
        idleUntil(() -> "豆包".equals(((TextView) view(check, R.id.tv_member_check_pet_name)).getText().toString()),
                "the application's details");
        // another clerk accepts it first
        backend.store().table("member_applications").get(Json.integer(pending, "id")).addProperty("status", 2);

        // The refusal comes after the status was set to 2, so the app must show «操作失败», stay open,
        // and leave the status at 2.
        click(check, R.id.tv_member_check_refuse);
        idleUntil(() -> ShadowToast.showedToast("操作失败"), "the refusal");
        assertFalse(check.isFinishing());
        assertEquals(2, status(pending));
    }
}
