/*
 * Drives the pet chooser with a JSON pet list passed as the "petList" extra, the way a care screen
 * opens it, and checks what the chooser hands back. Each test signs in against the backend made in
 * setUp and stops the app in tearDown. The first test picks the second of two pets and reads the
 * result intent. The second passes an empty array and expects a prompt instead of a list.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.ChoosePetActivity;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Pets: one of a customer's pets is chosen for a service (the pet chooser the care screens open). */
@RunWith(StartRunner.class)
public class ChoosePetJobTest {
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
    public void theSecondPetIsChosen() {
        Activity signIn = StartSupport.signIn(backend, "13740010505", "secret10505", "选宠店");
        // The two pets differ in every field read back below, so each extra can only match 咪咪.
        // member_pet_id 72 must come back as the string "72", species from species_info's name,
        // and pid from species_info's pid.
        String pets = Json.GSON.toJson(List.of(
                Json.obj("name", "豆豆", "member_pet_id", 71, "species_id", 3, "sex", 1, "weight", "4.2",
                        "species_info", Json.obj("name", "泰迪", "type", "1", "pid", 1)),
                Json.obj("name", "咪咪", "member_pet_id", 72, "species_id", 9, "sex", 2, "weight", "3.5",
                        "species_info", Json.obj("name", "布偶猫", "type", "2", "pid", 2))));

        // as a care screen opens it with the customer's pets
        Activity choose = launch(new Intent(signIn, ChoosePetActivity.class).putExtra("petList", pets));
        ListView list = view(choose, R.id.lv_choosePet);
        assertEquals(List.of("宠物昵称：豆豆", "宠物昵称：咪咪"), listTexts(list));
        // Checked before anything is chosen, so the result read below can only come from the save
        // row and not from backing out.
        assertTrue("back is held", choose.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(choose.isFinishing());

        // Choosing a row does not finish the screen by itself; the save row returns the choice
        // with result code 1 and the pet's fields as string extras.
        listRow(list, "宠物昵称：咪咪").performClick();
        idle();
        click(choose, R.id.ll_choosePet_save);
        assertTrue(choose.isFinishing());
        assertEquals(1, shadowOf(choose).getResultCode());
        Intent chosen = shadowOf(choose).getResultIntent();
        assertEquals("咪咪", chosen.getStringExtra("name"));
        assertEquals("72", chosen.getStringExtra("member_pet_id"));
        assertEquals("布偶猫", chosen.getStringExtra("species"));
        assertEquals("2", chosen.getStringExtra("sex"));
        assertEquals("2", chosen.getStringExtra("pid"));
    }

    @Test
    public void aCustomerWithoutPetsIsAskedToAddThem() {
        Activity signIn = StartSupport.signIn(backend, "13740010506", "secret10506", "选宠店");
        // An empty JSON array is a customer with no pets; the chooser answers with a toast asking
        // for the pets to be filled in.
        launch(new Intent(signIn, ChoosePetActivity.class).putExtra("petList", "[]"));
        assertTrue(ShadowToast.showedToast("请完善客户宠物信息"));
    }
}
