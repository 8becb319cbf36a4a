/*
 * Opens the role group list and follows the first group card's power-setting link. It then toggles
 * one power, reading the setting screen's private mList by reflection to see the held flag change.
 * setUp and tearDown start and stop the app around each test.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.ClerkPowerBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.ClerkGroupActivity;
import com.calritia.snailshop.view.activity.ClerkGroupPowerSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

import backend.BackendServer;

/** Staff: the role groups «角色分组» open the group's powers «权限设置». */
@RunWith(StartRunner.class)
public class ClerkGroupPowerJobTest {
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
    public void aRoleGroupOpensItsPowersAndAPowerSwitches() throws Exception {
        Activity home = signIn(backend, "13800019924", "secret19924", "角色店");
        Activity groups = launch(new Intent(home, ClerkGroupActivity.class));
        assertEquals("角色分组", ((TextView) view(groups, R.id.title_name)).getText().toString());
        RecyclerView cards = view(groups, R.id.rv_clerk_group_list);
        // A new shop shows five role groups; the first card is the one whose power link is tapped,
        // and 美容师 must be among the names.
        assertEquals(5, cards.getAdapter().getItemCount());
        View card = row(cards, 0);
        assertTrue(listTexts(cards).contains("美容师"));

        // The modify link starts the power setting screen, which is launched here from the
        // recorded intent.
        assertTrue(card.findViewById(R.id.tv_clerk_group_power_modify).performClick());
        idle();
        Activity powers = launch(nextIntent(groups));
        assertTrue(powers instanceof ClerkGroupPowerSettingActivity);
        assertEquals("权限设置", ((TextView) view(powers, R.id.title_name)).getText().toString());
        RecyclerView list = view(powers, R.id.rv_cgps_powers);
        // Row 0 is a group header and rows 1 and 2 are powers, matching the mList indexes read
        // below.
        assertEquals(Arrays.asList("Clerk power 1", "Clerk power 2", "Clerk power 3"), listTexts(list));
        // the group header has no switch; a power row has one, off at first
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tb_itemClerkPower).getVisibility());
        View sw = row(list, 1).findViewById(R.id.tb_itemClerkPower);
        assertEquals(View.VISIBLE, sw.getVisibility());
        assertTrue(sw.performClick());
        idle();
        // the power is now held by the group
        java.lang.reflect.Field f = ClerkGroupPowerSettingActivity.class.getDeclaredField("mList");
        f.setAccessible(true);
        @SuppressWarnings("unchecked")
        java.util.List<ClerkPowerBean> held = (java.util.List<ClerkPowerBean>) f.get(powers);
        // Only the switched row's bean becomes held, and index 2 stays off, so the click did not
        // flip every row.
        assertTrue(held.get(1).isHoldPower());
        assertTrue(!held.get(2).isHoldPower());

        // The title's left button closes the screen.
        click(powers, R.id.title_left);
        assertTrue(powers.isFinishing());
    }
}
