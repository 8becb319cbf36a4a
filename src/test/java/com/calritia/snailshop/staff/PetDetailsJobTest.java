/*
 * Seeds a member, a species, the member's pet and one boarding task, then opens the pet details as
 * the pet notice would. It checks the labels built from those rows, and that the boarding tile
 * shows a count of 1 and opens that pet's boarding stays.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.FosterCareActivity;
import com.calritia.snailshop.view.activity.PetDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;

/** Pets: a member's pet «宠物详情» as the pet notice opens it, and its boarding stays. */
@RunWith(StartRunner.class)
public class PetDetailsJobTest {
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
    public void aPetsDetailsOpenItsStays() {
        Activity signIn = StartSupport.signIn(backend, "13740010091", "secret10091", "宠物店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int member = Json.integer(backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", "郑女士", "phone", "13740010098")), "member_id");
        // The species row carries no shop id, unlike the other rows seeded here.
        int species = Json.integer(backend.store().table("species").insert("species_id", Json.obj("name", "垂耳兔",
                "pinyin", "chuiertu", "pid", 3, "type", "3")), "species_id");
        int pet = Json.integer(backend.store().table("member_pets").insert("member_pet_id", Json.obj("shop_id", shopId,
                "member_id", member, "name", "团子", "sex", 2, "age", "2岁", "weight", "1.8", "color", "白色",
                "mark", "怕吵", "species_id", species)), "member_pet_id");
        // This single task, linked to the pet by member_pet_id, is what makes the boarding tile
        // read (1).
        backend.store().table("foster_tasks").insert("task_id", Json.obj("shop_id", shopId, "memberId", member,
                "member_pet_id", pet, "customerPetName", "团子", "status", 2));

        ActivityJump.pushJump(signIn, "pet_notice", pet, null, false);
        Intent intent = nextIntent(signIn);
        assertEquals(PetDetailsActivity.class.getName(), intent.getComponent().getClassName());
        Activity details = launch(intent);
        // The null check keeps the wait polling instead of failing while the name view is absent;
        // a pet with sex 2 shows with (MM) after its name.
        idleUntil(() -> details.findViewById(R.id.tv_pet_details_pet_name) != null
                && "团子(MM)".equals(text(details, R.id.tv_pet_details_pet_name)), "the pet");
        // The age string and the weight are joined with a space, and kg is added to the weight.
        assertEquals("2岁 1.8kg", text(details, R.id.tv_pet_details_pet_age_and_weight));
        assertEquals("主人：郑女士", text(details, R.id.tv_pet_details_master_name));
        assertEquals("电话：13740010098", text(details, R.id.tv_pet_details_master_tel));
        assertEquals("品种：垂耳兔", text(details, R.id.tv_pet_details_pet_type));
        assertEquals("备注：怕吵", text(details, R.id.tv_pet_details_tips));

        // the boarding tile (the sixth) counts the stays and opens them
        GridView log = view(details, R.id.gv_pet_details_log);
        android.view.View fosterTile = StartSupport.listRow(log, "寄养");
        assertEquals(true, StartSupport.texts(fosterTile).contains("(1)"));
        // The click must name position 5, where the boarding tile sits as the sixth item, and the
        // id for that position comes from the grid itself.
        log.performItemClick(fosterTile, 5, log.getItemIdAtPosition(5));
        idle();
        Intent toStays = nextIntent(details);
        assertEquals(FosterCareActivity.class.getName(), toStays.getComponent().getClassName());
        // The pet's id travels as pet_id.
        assertEquals(pet, toStays.getIntExtra("pet_id", 0));
    }
}
