package com.calritia.snailshop.account;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.HomeActivity;
import com.calritia.snailshop.activity.LoginAcitivity;
import com.calritia.snailshop.start.StartRunner;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * The old home's shop picker «增加门店» (AddStorePopupWindow): the old home, reached where a
 * lapsed login sends the user (the old sign-in screen), lists the user's other shops under its
 * title; one picked becomes the current shop, and the owner's add-shop entry opens the new shop.
 */
@RunWith(StartRunner.class)
public class OldHomeShopPickerJobTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
        legacyHttp(backend);
        agreed();
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /** A rerun by surefire starts from a new account: the phone of the first run is given up. */
    private void givenUp(String phone) {
        JsonObject old = backend.store().table("users").first(u -> phone.equals(Json.str(u, "phone")));
        if (old != null) {
            old.addProperty("phone", "given-up " + phone);
        }
    }

    /** Opens the picker under the home's title and waits for the shops it lists. */
    private ListView openPicker(Activity home, PopupWindow[] popup) {
        click(home, R.id.tv_homeTitleText);
        popup[0] = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup[0].isShowing());
        ListView list = popup[0].getContentView().findViewById(R.id.lv_addstorepopup);
        idleUntil(() -> list.getAdapter() != null, "the user's shops");
        return list;
    }

    @Test
    public void anotherShopPickedBecomesCurrentAndTheOwnerAddsAShop() {
        String phone = "13300000331";
        givenUp(phone);
        backend.accounts().create(phone, "secret331", "老一号店");
        int uid = Json.integer(backend.accounts().byPhone(phone), "user_id");
        int second = Json.integer(backend.shops().create(uid, "老二号店", 1, null), "shop_id");

        // the old sign-in, as ReListener opens it when the login has lapsed
        Activity login = launch(new Intent(app, LoginAcitivity.class));
        type(login, R.id.ed_login_phone, phone);
        click(login, R.id.tv_login_clickgetcode);
        idleUntil(() -> backend.accounts().smsCode(phone) != null, "the code to be sent");
        type(login, R.id.ed_login_identifyingcode, backend.accounts().smsCode(phone));
        click(login, R.id.tv_login_startStore);
        Intent next = nextIntent(login);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        Activity home = launch(next);
        TextView title = view(home, R.id.tv_homeTitleText);
        assertEquals("老一号店", title.getText().toString());

        // the picker lists the other shop only; picked, it is the current shop
        PopupWindow[] popup = new PopupWindow[1];
        ListView list = openPicker(home, popup);
        assertEquals(List.of("老二号店"), listTexts(list));
        list.performItemClick(listRow(list, "老二号店"), 0, 0);
        idle();
        assertFalse(popup[0].isShowing());
        assertEquals(String.valueOf(second), CustomApp.shopId);
        assertEquals("老二号店", title.getText().toString());

        // opened again it lists the first shop; the owner's add-shop entry opens the new shop
        list = openPicker(home, popup);
        assertEquals(List.of("老一号店"), listTexts(list));
        popup[0].getContentView().findViewById(R.id.tv_addstore_popup).performClick();
        Intent add = nextIntent(home);
        assertEquals(ADD_SHOP, add.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
