/*
 * Checks the foster print settings screen against a seeded settings row. Include switches and the
 * copy count are each written to the backend as soon as they change. A count of 0 is refused and
 * leaves the stored count alone. Tapping the protocol opens its editor in shop mode. The object
 * insert returned is read after each change to see the stored value.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.FosterCarePrintSettingActivity;
import com.calritia.snailshop.view.activity.FosterCareProtocolActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** Foster printing «寄养打印设置»: what the foster receipt prints, how many copies, its protocol. */
@RunWith(StartRunner.class)
public class FosterPrintSettingJobTest {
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

    @Test
    public void thePrintedPartsAndCopiesAreSet() {
        Activity signIn = StartSupport.signIn(backend, "13740010081", "secret10081", "寄养店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // member_phone starts at 0 and pet_name at 1, so one tap flips each to the other state;
        // number is stored as a String.
        JsonObject print = backend.store().table("foster_print_settings").insert("id", Json.obj("shop_id", shopId,
                "number", "1", "member_name", 1, "member_phone", 0, "pet_name", 1, "foster_time", 1, "pet_habit", 1,
                "own_goods", 1, "remark", 1));
        backend.store().table("foster_protocols").insert("id", Json.obj("shop_id", shopId, "content", "寄养须知：按时接回。"));

        // as the print settings open it
        Activity settings = launch(new Intent(signIn, FosterCarePrintSettingActivity.class));
        assertEquals("寄养打印设置", ((TextView) view(settings, R.id.title_name)).getText().toString());
        TextView protocol = view(settings, R.id.tv_fcps_protocol);
        idleUntil(() -> "寄养须知：按时接回。".equals(protocol.getText().toString()), "the shop's print settings");
        assertEquals("1", ((TextView) view(settings, R.id.tv_fcps_num)).getText().toString());

        // the member's phone is printed from now on, the pet's name no more
        click(settings, R.id.tb_fcps_vip_phone);
        // A switch tap saves right away and toasts 设置成功, so the stored flag is checked straight
        // after.
        idleUntil(() -> ShadowToast.showedToast("设置成功"), "the phone to be printed");
        assertEquals(1, Json.integer(print, "member_phone"));
        click(settings, R.id.tb_fcps_pet_name);
        // Here the wait is on the stored flag itself becoming 0.
        idleUntil(() -> Json.integer(print, "pet_name") == 0, "the pet's name to be left out");

        // two copies; none is refused
        click(settings, R.id.tv_fcps_num);
        answer("2");
        idleUntil(() -> "2".equals(Json.str(print, "number")), "two copies");
        click(settings, R.id.tv_fcps_num);
        // Zero copies is refused with 设置失败, and number keeps the 2 saved just before.
        answer("0");
        idleUntil(() -> ShadowToast.showedToast("设置失败"), "no copies to be refused");
        assertEquals("2", Json.str(print, "number"));

        // the protocol is edited on its own screen, for the shop
        click(settings, R.id.tv_fcps_protocol);
        // The editor receives the current protocol text and isTemporary false, which is the
        // shop-protocol case.
        Intent toProtocol = nextIntent(settings);
        assertEquals(FosterCareProtocolActivity.class.getName(), toProtocol.getComponent().getClassName());
        assertEquals("寄养须知：按时接回。", toProtocol.getStringExtra("content"));
        assertFalse(toProtocol.getBooleanExtra("isTemporary", true));
    }
}
