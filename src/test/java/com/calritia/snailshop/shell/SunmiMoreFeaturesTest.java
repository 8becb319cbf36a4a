/*
 * Sets the device fields through sunmiT1, then seeds three home features: two without a category
 * and one in the category 库存. The test signs in to home, opens «更多» and polls frames until the
 * fragment's list shows the apps. It then long-presses an app to raise its help card and follows
 * «帮助» to the help search. tearDown removes every home_features row and calls phone() before
 * stopping the app.
 */
package com.calritia.snailshop.shell;

import static com.calritia.snailshop.shell.ShellSteps.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.HelpSearchActivity;
import com.calritia.snailshop.view.fragment.SunmiSaaSMoreFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Home on a Sunmi T1: «更多» lists the shop's apps (SunmiSaaSMoreFragment), and a long press on
 * one opens its help card (HomeFeaturesDialog), whose «帮助» searches the help centre for the app.
 */
@RunWith(StartRunner.class)
public class SunmiMoreFeaturesTest {
    /**
     * The help card's class name, which dialogView uses to find that dialog among the open ones.
     */
    private static final String CARD = APP + "view.customview.HomeFeaturesDialog";
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        // Removes each seeded feature by its id.
        backend.store().table("home_features").all().forEach(f -> backend.store().table("home_features").remove(Json.integer(f, "id")));
        // Restores the MODEL and MANUFACTURER values that sunmiT1 changed.
        phone();
        stopApp();
    }

    /**
     * Every feature leads to page_name member_notice; its desc and title carry the same text,
     * which the list and the card show.
     */
    private void feature(String desc, String category) {
        backend.store().table("home_features").insert("id", Json.obj("type", 0, "category", category,
                "page_name", "member_notice", "desc", desc, "title", desc, "image", "", "url", ""));
    }

    /**
     * Returns the «更多» fragment's view, or null until that fragment has created it; the caller's
     * polling relies on that null.
     */
    private static View moreView(Activity home) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof SunmiSaaSMoreFragment && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void anAppsHelpCardSearchesTheHelpCentre() {
        sunmiT1();
        feature("会员管理", "");
        feature("考勤", "");
        feature("库存盘点", "库存");
        Activity home = signInToHome(backend, "15900000012", "secret5912", "商米更多店");
        // Waits for frames until the home layout with the «更多» entry exists.
        idleFramesUntil(() -> home.findViewById(R.id.tv_sunmi_saas_more) != null, "the Sunmi home");
        click(home, R.id.tv_sunmi_saas_more);

        // the apps of the home and of its categories, without attendance
        RecyclerView[] apps = new RecyclerView[1];
        // Each frame looks the fragment and its list up again. The array carries the list out of
        // the lambda, because a local variable used inside it must be effectively final.
        idleFramesUntil(() -> {
            View more = moreView(home);
            apps[0] = more == null ? null : more.findViewById(R.id.rv_sunmi_saas);
            // The list is ready once the categorised app 库存盘点 appears, which shows that category
            // apps are listed too.
            return apps[0] != null && listTexts(apps[0]).contains("库存盘点");
        }, "the shop's apps");
        List<String> shown = listTexts(apps[0]);
        assertTrue(shown.toString(), shown.contains("会员管理"));
        // 考勤 was seeded without a category but must not be listed.
        assertFalse(shown.toString(), shown.contains("考勤"));

        listRow(apps[0], "会员管理").performLongClick();
        idle();
        View help = dialogView(home, CARD, R.id.tv_dialog_home_features_help);
        assertNotNull("the app's help card", help);
        // On this card the common button is hidden.
        assertEquals(View.GONE, dialogView(home, CARD, R.id.tv_dialog_home_features_common).getVisibility());
        assertTrue(dialogTexts().toString(), dialogTexts().contains("会员管理"));
        help.performClick();
        idle();
        Intent search = nextIntent(home);
        assertEquals(HelpSearchActivity.class.getName(), search.getComponent().getClassName());
        // The help search receives the app's name in the "search" extra.
        assertEquals("会员管理", search.getStringExtra("search"));
    }
}
