/*
 * Checks the pet birthday reminder screen against message_settings rows in the fake backend, each
 * found by shop id and key and holding a string value. The first test starts with a stored
 * days-ahead value of 0. It switches on the customer reminder, hits the guard on the days-ahead
 * switch, sets and clears the days, and revisits the screen. The second test starts with no row
 * and checks that setting the days creates one.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.PetBirthdayRemindActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** Pets: the shop's pet birthday reminders «宠物生日提醒» (to the staff, to the customer, days ahead). */
@RunWith(StartRunner.class)
public class PetBirthdayRemindJobTest {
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
     * Returns the first settings row matching both the shop and the key; the second test relies on
     * getting null while no such row exists.
     */
    private JsonObject setting(int shopId, String key) {
        return backend.store().table("message_settings").first(x -> Json.integer(x, "shop_id") == shopId
                && key.equals(Json.str(x, "key")));
    }

    @Test
    public void remindersAreSwitchedAndTheDaysAheadSet() {
        StartSupport.signIn(backend, "13740010502", "secret10502", "生日店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // Only the days row is seeded; the customer reminder row is not, yet it must read "1"
        // after the switch, so saving has to create or set it.
        backend.store().table("message_settings").insert("id", Json.obj("shop_id", shopId,
                "key", "shop_pet_birthday_days", "val", "0"));

        Activity remind = launch(new Intent(ApplicationProvider.getApplicationContext(), PetBirthdayRemindActivity.class));
        TextView days = view(remind, R.id.tv_msg_pet_birthday_before_day);
        // Waiting for "0" shows that the stored value has been loaded before anything is clicked.
        idleFramesUntil(() -> "0".equals(days.getText().toString()), "the stored settings");

        // remind the customer
        click(remind, R.id.tb_msg_send_customer);
        idleFramesUntil(() -> ShadowToast.showedToast("修改成功"), "the customer reminder to be saved");
        assertEquals("1", Json.str(setting(shopId, "shop_pet_birthday_member"), "val"));

        // days ahead cannot be switched on before they are set
        click(remind, R.id.tb_msg_send_before);
        // With 0 days stored, switching on days-ahead is refused with a toast, and the stored
        // value stays "0".
        assertTrue(ShadowToast.showedToast("请设置天数"));
        assertEquals("0", Json.str(setting(shopId, "shop_pet_birthday_days"), "val"));

        // three days ahead
        click(remind, R.id.tv_msg_pet_birthday_before_day);
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("提前发送天数", d.getTitleView().getText().toString());
        d.getInputEditText().setText("3");
        d.getActionButton(DialogAction.POSITIVE).performClick();
        // The entered value is saved to the backend first and then shown on the screen.
        idleFramesUntil(() -> "3".equals(Json.str(setting(shopId, "shop_pet_birthday_days"), "val")), "the days to be saved");
        assertEquals("3", days.getText().toString());

        // switching days ahead off stores 0 again
        click(remind, R.id.tb_msg_send_before);
        // Switching days-ahead off resets both the stored value and the shown value to "0".
        idleFramesUntil(() -> "0".equals(Json.str(setting(shopId, "shop_pet_birthday_days"), "val")), "the days to be cleared");
        assertEquals("0", days.getText().toString());

        // a second visit shows what is stored
        remind.finish();
        // The stored row is changed directly to 5, so the second visit must read it from the
        // backend rather than keep state from the first visit.
        setting(shopId, "shop_pet_birthday_days").addProperty("val", "5");
        Activity again = launch(new Intent(ApplicationProvider.getApplicationContext(), PetBirthdayRemindActivity.class));
        idleFramesUntil(() -> "5".equals(((TextView) view(again, R.id.tv_msg_pet_birthday_before_day)).getText().toString()),
                "the stored settings");
        // The customer reminder is still on from the first visit, so this click turns it off and
        // stores "0".
        click(again, R.id.tb_msg_send_customer);
        idleFramesUntil(() -> "0".equals(Json.str(setting(shopId, "shop_pet_birthday_member"), "val")),
                "the customer reminder (shown on) to be switched off");
    }

    @Test
    public void theDaysAheadAreSetWhenNoneAreStoredYet() {
        StartSupport.signIn(backend, "13740010512", "secret10512", "新生日店");
        int shopId = Integer.parseInt(CustomApp.shopId);

        Activity remind = launch(new Intent(ApplicationProvider.getApplicationContext(), PetBirthdayRemindActivity.class));
        idle();
        click(remind, R.id.tv_msg_pet_birthday_before_day);
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        d.getInputEditText().setText("2");
        d.getActionButton(DialogAction.POSITIVE).performClick();
        // No row was seeded, so the test waits for one to be created.
        idleFramesUntil(() -> setting(shopId, "shop_pet_birthday_days") != null, "the days to be saved");
        assertEquals("2", Json.str(setting(shopId, "shop_pet_birthday_days"), "val"));
        assertEquals("2", ((TextView) view(remind, R.id.tv_msg_pet_birthday_before_day)).getText().toString());
    }
}
