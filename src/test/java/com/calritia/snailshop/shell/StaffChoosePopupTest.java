/*
 * Signs in, then seeds a product and a repurchase reminder whose user_list is empty. It opens the
 * reminder for editing by its id and ticks the only clerk in the staff popup. It then saves and
 * reads the stored reminder back from the backend. Because the list starts empty, any clerk found
 * after saving must have come from the popup.
 */
package com.calritia.snailshop.shell;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.RepurchaseCreateActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Shared pickers: the several-choice list (MultipleChoosePopup) «选择店员» of a repurchase
 * reminder being edited — the clerk ticked is who the saved reminder goes to.
 */
@RunWith(StartRunner.class)
public class StaffChoosePopupTest {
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
    public void aClerkTickedIsWhoTheReminderGoesTo() {
        Activity signIn = signIn(backend, "15900000014", "secret5914", "回购店员店");
        // Adds 30 × 86400 = 2,592,000 to backend.now() for the reminder date.
        long date = backend.now() + 30L * 86400;
        // Inserted first, so that the reminder's product_list can refer to its generated
        // product_id.
        JsonObject food = backend.store().table("products").insert("product_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "name", "处方猫粮", "bar_code", "6914", "out_price", 168, "stocks", 10));
        JsonObject reminder = backend.store().table("repurchase_reminders").insert("id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "member_id", 0, "member_name", "散客", "phone", "13912340014",
                "pet_name", "豆豆", "species_name", "柯基", "reminder_date", date, "to_member", 1, "is_expired", 0,
                "product_list", List.of(Json.obj("product_id", Json.integer(food, "product_id"), "name", "处方猫粮", "out_price", 168)),
                "user_list", List.of()));

        // as the reminder's details open it for editing (RepurchaseCreateActivity.edit)
        Activity edit = launch(new Intent(signIn, RepurchaseCreateActivity.class).putExtra("id", Json.integer(reminder, "id")));
        // The reminder loads asynchronously, so the test waits until its product's name shows.
        idleUntil(() -> texts(edit).contains("处方猫粮"), "the reminder");

        click(edit, R.id.ll_rpc_staffs);
        PopupWindow popup = Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("选择店员", ((TextView) popup.getContentView().findViewById(R.id.tv_popup_mc_title)).getText().toString());
        RecyclerView clerks = popup.getContentView().findViewById(R.id.rv_popup_mc);
        // The clerks load asynchronously; exactly one clerk is expected, and the saved user_id
        // shows it is the signed-in user.
        idleUntil(() -> clerks.getAdapter().getItemCount() == 1, "the shop's clerks");
        // Tapping the row ticks that clerk, and confirming closes the popup and shows the count as
        // "已选1人".
        tapRow(clerks, 0);
        popup.getContentView().findViewById(R.id.tv_popup_mc_confirm).performClick();
        idle();
        assertFalse(popup.isShowing());
        assertEquals("已选1人", ((TextView) view(edit, R.id.tv_rpc_to_staff)).getText().toString());

        click(edit, R.id.btn_rpc_confirm);
        // The save is asynchronous, and the screen finishes once it is done.
        idleUntil(edit::isFinishing, "the reminder saved");
        JsonObject saved = backend.store().table("repurchase_reminders").get(Json.integer(reminder, "id"));
        // The stored user_list holds one entry, whose user_id equals CustomApp.userId.
        assertEquals(1, saved.getAsJsonArray("user_list").size());
        assertEquals(Integer.parseInt(CustomApp.userId),
                Json.integer(saved.getAsJsonArray("user_list").get(0).getAsJsonObject(), "user_id"));
    }
}
