/*
 * Opens the care report list and follows its settings button to NursingSettingActivity. It then
 * chooses one state under the ear kind, saves, and reads the shop's stored nursing_settings row to
 * check that exactly that state, and no neighbour, is marked as chosen.
 */
package com.calritia.snailshop.appoint;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.BeautyListActivity;
import com.calritia.snailshop.view.activity.NursingSettingActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/**
 * Care: the care report list's settings button opens the care settings, where an option of a
 * health kind is chosen and saved.
 */
@RunWith(StartRunner.class)
public class NursingSettingJobsTest {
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
    public void anOptionIsChosenAndTheSettingsSaved() {
        Activity signIn = signIn(backend, "16500000001", "secret0001", "护理设置店");
        // The parsed shop id is used to find this shop's saved settings row.
        int shopId = Integer.parseInt(CustomApp.shopId);

        Activity list = launch(new Intent(signIn, BeautyListActivity.class));
        idle();
        click(list, R.id.fl_beauty_list_setting);
        Activity setting = follow(list);
        assertEquals(NursingSettingActivity.class.getName(), name(setting));
        RecyclerView kinds = view(setting, R.id.rv_nursing_setting);
        // The kinds load from the backend; once the ear kind is listed, the eye kind's row must
        // show its own states.
        idleUntil(() -> listTexts(kinds).contains("耳朵"), "the health kinds");
        assertTrue(texts(listRow(kinds, "眼睛")).contains("有分泌物"));

        // The text is clicked inside the ear row only, so the same words under another kind are
        // not hit; the chosen option becomes selected.
        clickText(listRow(kinds, "耳朵"), "有耳垢");
        idle();
        assertTrue(findText(listRow(kinds, "耳朵"), "有耳垢").isSelected());
        click(setting, R.id.tv_nursing_setting_save);
        idleUntil(() -> ShadowToast.showedToast("保存成功"), "the settings saved");
        assertTrue(setting.isFinishing());

        JsonObject saved = backend.store().table("nursing_settings").first(x -> Json.integer(x, "shop_id") == shopId);
        JsonArray healthy = saved.getAsJsonArray("healthy_info");
        // Two kinds are saved, with the ears at index 1.
        assertEquals(2, healthy.size());
        JsonObject ears = healthy.get(1).getAsJsonObject();
        assertEquals("耳朵", Json.str(ears, "kind_name"));
        // 有耳垢 is the ears' second state (index 1) and has is_choice 1. The first ear state and the
        // second state of the kind at index 0 must keep 0, so the pick did not spill over.
        JsonObject wax = ears.getAsJsonArray("kind_info").get(1).getAsJsonObject();
        assertEquals("有耳垢", Json.str(wax, "state"));
        assertEquals(1, Json.integer(wax, "is_choice"));
        assertEquals(0, Json.integer(ears.getAsJsonArray("kind_info").get(0).getAsJsonObject(), "is_choice"));
        assertEquals(0, Json.integer(healthy.get(0).getAsJsonObject().getAsJsonArray("kind_info").get(1).getAsJsonObject(), "is_choice"));
    }
}
