/*
 * Drives the mini program settings screen end to end against the in-process backend. It seeds two
 * member-card function rows and two skin setting rows, then walks from the management home's
 * feature grid to the settings list and into the member card page, and flips both switches. setUp
 * builds the backend and starts the app before each test, and tearDown stops it. The assertions
 * read the stored wx_functions rows rather than the screen, so each tap is judged by what reached
 * the backend's store.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.SmallManageSiteActivity;
import com.calritia.snailshop.start.StartRunner;
import com.google.gson.JsonObject;
import com.snail.shop.mvvm.ui.activity.SmallProgramManagerAct;
import com.snail.shop.mvvm.ui.activity.SmallProgramSettingAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/**
 * The mini program's settings «小程序设置», from the management home: the member card's
 * functions «会员卡» are shown as stored and switched one by one.
 */
@RunWith(StartRunner.class)
public class MiniProgramSettingsJobTest {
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
     * Parsed from the app's string field on each call; the test calls it only after signIn.
     */
    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /**
     * Looks up this shop's wx_functions row with the given function name, so each poll below sees
     * that switch's latest stored is_open.
     */
    private JsonObject function(String name) {
        return backend.store().table("wx_functions").first(f -> Json.integer(f, "shop_id") == shopId() && name.equals(Json.str(f, "function")));
    }

    @Test
    public void theMemberCardsFunctionsAreSwitched() {
        Activity signIn = signIn(backend, "15200800051", "secret0051", "小程序设置店");
        // Balance starts open (1) and Integral closed (0), so the two clicks below must flip in
        // opposite directions.
        backend.store().table("wx_functions").insert("id", Json.obj("shop_id", shopId(), "function", "Balance", "is_open", 1));
        backend.store().table("wx_functions").insert("id", Json.obj("shop_id", shopId(), "function", "Integral", "is_open", 0));
        backend.store().table("skin_settings").insert("id", Json.obj("category_name", "店铺", "desc", "小程序店铺资料",
                "mark", "店铺名称、简介和公告", "image", ""));
        backend.store().table("skin_settings").insert("id", Json.obj("category_name", "会员", "desc", "会员卡",
                "mark", "会员卡的展示与余额", "image", ""));

        // the management home's features: «小程序设置» is the third
        Activity home = launch(new Intent(signIn, SmallProgramManagerAct.class));
        RecyclerView features = view(home, R.id.rv_sp_manager_home_feature);
        // The feature list binds asynchronously; tapping before its five rows exist would hit no
        // row.
        idleUntil(() -> features.getAdapter().getItemCount() == 5, "the features");
        tapRow(features, 2);
        Activity settings = follow(home);
        assertEquals(SmallProgramSettingAct.class, settings.getClass());
        RecyclerView groups = view(settings, R.id.rvSimple);
        // Also waits for the function-settings GET, so the switches hold the stored states before
        // they are clicked.
        idleUntil(() -> listTexts(groups).contains("会员卡") && backend.calls().contains("GET v2/Shop/WechatFunctionSetting/get"),
                "the settings menu and the functions");
        // The 会员卡 group row holds its own nested list, whose entry of the same name opens the
        // member card page.
        RecyclerView entries = listRow(groups, "会员卡").findViewById(R.id.rv_item);
        listRow(entries, "会员卡").performClick();
        idle();
        // The click only records the started intent; launch then builds the member card activity
        // from it.
        Intent toSite = nextIntent(settings);
        assertEquals(SmallManageSiteActivity.class.getName(), toSite.getComponent().getClassName());
        Activity site = launch(toSite);
        assertEquals("会员卡", ((TextView) view(site, R.id.tv_smallManageSite_title)).getText().toString());
        assertEquals(View.VISIBLE, view(site, R.id.ll_smallManageSite_memberCard).getVisibility());

        // the balance, shown on, is switched off; the points, shown off, on
        ShadowToast.reset();
        // Toasts were reset just before, so the 修改成功 check counts only toasts raised by these two
        // switches.
        click(site, R.id.toggle_smallManage_balance);
        idleUntil(() -> Json.integer(function("Balance"), "is_open") == 0, "the balance switched off");
        click(site, R.id.toggle_smallManage_integral);
        idleUntil(() -> Json.integer(function("Integral"), "is_open") == 1, "the points switched on");
        assertTrue(ShadowToast.showedToast("修改成功"));
        // Exactly one Balance row remains for the shop: the switch updates the seeded row rather
        // than adding a second one.
        assertEquals(1, backend.store().table("wx_functions").find(f -> Json.integer(f, "shop_id") == shopId()
                && "Balance".equals(Json.str(f, "function"))).size());
    }
}
