/*
 * Drives the open/closed switch on the management home against the signed-in shop's mall_shops
 * row. Each tap on the status area raises a question dialog, which confirm answers by button text.
 * The test then checks both the shown label and the stored status. The row is seeded after sign-in
 * because its shop_id comes from the id the app holds once signed in.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.google.gson.JsonObject;
import com.snail.link.widget.CommonTipDialog;
import com.snail.shop.mvvm.ui.activity.SmallProgramManagerAct;
import com.snail.shop.mvvm.ui.fragment.SmallProgramManagerHomeFrag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;

/** The mini program's management home «小程序管理中心»: the mall is opened and closed. */
@RunWith(StartRunner.class)
public class MiniProgramHomeJobTest {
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
     * The id the app holds after sign-in, parsed from its string form. It is valid only after
     * signIn has run.
     */
    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /**
     * Looks the row up on every call, so each assertion reads the status as stored after the
     * latest request.
     */
    private JsonObject mallShop() {
        return backend.store().table("mall_shops").first(m -> Json.integer(m, "shop_id") == shopId());
    }

    /** Answers the open / close question with the button of the text. */
    private static void confirm(Activity a, String button) {
        // The dialog lives among the home fragment's child fragments, so only those are searched.
        // If several CommonTipDialogs are found, the last one listed is used.
        CommonTipDialog tip = null;
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof SmallProgramManagerHomeFrag) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof CommonTipDialog) tip = (CommonTipDialog) c;
                }
            }
        }
        assertNotNull("the open / close question", tip);
        // The button is found by its text inside the dialog window's view tree and clicked. The
        // idle that follows lets the click's work run before the caller checks anything.
        withText(((DialogFragment) tip).getDialog().getWindow().getDecorView(), button).performClick();
        idle();
    }

    @Test
    public void theMallIsOpenedAndClosed() {
        Activity signIn = signIn(backend, "13800204033", "secret4033", "小程序营业店");
        backend.store().table("mall_shops").insert("id", Json.obj("shop_id", shopId(), "desc", "猫狗用品小店",
                "notice", "", "status", 0));

        Activity home = launch(new Intent(signIn, SmallProgramManagerAct.class));
        idleUntil(() -> "猫狗用品小店".equals(text(home, R.id.tv_sp_manager_home_shop_desc)), "the mall's home");
        // A seeded status of 0 is shown as the closed label.
        assertEquals("已打烊", text(home, R.id.tv_sp_manager_home_shop_status));

        click(home, R.id.ll_sp_manager_home_shop_status);
        confirm(home, "确认");
        idleUntil(() -> "营业中".equals(text(home, R.id.tv_sp_manager_home_shop_status)), "the mall open");
        // Confirming stores status 1 as well as changing the label.
        assertEquals(1, Json.integer(mallShop(), "status"));

        // a change of mind keeps it open
        click(home, R.id.ll_sp_manager_home_shop_status);
        confirm(home, "取消");
        // Cancelling sends nothing, so the stored status stays 1. No wait is needed, because
        // confirm has already idled after the click.
        assertEquals(1, Json.integer(mallShop(), "status"));

        click(home, R.id.ll_sp_manager_home_shop_status);
        confirm(home, "确认");
        idleUntil(() -> "已打烊".equals(text(home, R.id.tv_sp_manager_home_shop_status)), "the mall closed");
        assertEquals(0, Json.integer(mallShop(), "status"));
    }
}
