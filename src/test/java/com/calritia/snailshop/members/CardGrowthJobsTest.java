/*
 * Sets up how members grow into a card, through the level home and its setting page, using
 * member_levels rows seeded with growth turned off. The home is reached through ActivityJump's
 * grow_up_notice page. There, the card with upgrade_type -1 is refused with a toast, while the
 * card with upgrade_type 2 opens a setting page showing growth by accumulated spend and permanent
 * expiry. The test switches growth on and is refused without a condition. It then enters 3000,
 * picks fixed days and 365, saves, and checks those values in the stored row.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.VipCardLvHomeActivity;
import com.calritia.snailshop.view.activity.VipCardLvSettingActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** Card levels: how members grow into a card «会员等级成长» → «会员成长设置». */
@RunWith(StartRunner.class)
public class CardGrowthJobsTest {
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

    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /**
     * Every growth field starts closed or 0; only upgradeType varies between the two cards.
     */
    private JsonObject level(String name, int upgradeType) {
        return backend.store().table("member_levels").insert("level_id", Json.obj("shop_id", shopId(), "name", name,
                "upgrade_type", upgradeType, "exp_time_type", 0, "upgrade_exp_time_type", 0, "upgrade_condition", 0,
                "upgrade_is_open", 0, "is_del", 0));
    }

    @Test
    public void aCardGrowsBySpendOnceItsConditionAndExpiryAreSet() {
        Activity signIn = signIn(backend, "13900150010", "secret1510", "成长店");
        JsonObject gold = level("金卡", 2);
        level("银卡", -1);

        // as the workbench and a push open it (ActivityJump page "grow_up_notice")
        ActivityJump.pushJump(signIn, "grow_up_notice", 0, null, false, false);
        // pushJump only issues the intent; its target class is checked before the page is
        // launched.
        Intent i = nextIntent(signIn);
        assertEquals(VipCardLvHomeActivity.class.getName(), i.getComponent().getClassName());
        Activity home = launch(i);
        RecyclerView cards = view(home, R.id.rv_vc_lv_home_list);
        // One item is awaited for each of the two seeded cards.
        idleUntil(() -> cards.getAdapter().getItemCount() == 2, "the shop's cards");

        // a card without a growth rule is not set up
        rowBelowForm(cards, "银卡").findViewById(R.id.tv_item_vc_lv_home_setting).performClick();
        idle();
        // The card with upgrade_type -1 gets this toast from its setting button.
        assertTrue(ShadowToast.showedToast("请先点击变更规则设置会员卡排序与成长方式"));

        rowBelowForm(cards, "金卡").findViewById(R.id.tv_item_vc_lv_home_setting).performClick();
        idle();
        Intent toSetting = nextIntent(home);
        assertEquals(VipCardLvSettingActivity.class.getName(), toSetting.getComponent().getClassName());
        Activity setting = launch(toSetting);
        // upgrade_type 2 is shown as growth by accumulated spend, and exp_time_type 0 as
        // permanent.
        assertEquals("按累计消费升级", ((TextView) view(setting, R.id.tv_vc_lv_setting_type)).getText().toString());
        assertEquals("永久型", ((TextView) view(setting, R.id.tv_vc_lv_setting_exp_type)).getText().toString());

        // switched on without a condition: refused, the screen stays
        click(setting, R.id.tb_vc_lv_setting_auto);
        // The switch turns growth on, and saving then needs an upgrade condition.
        click(setting, R.id.title_right);
        idleUntil(() -> ShadowToast.showedToast("请输入升级所需"), "the refusal");
        assertFalse(setting.isFinishing());

        // answer() fills the input dialog that the need row opens, setting the condition to 3000.
        click(setting, R.id.ll_vc_lv_setting_need);
        answer("3000");
        click(setting, R.id.ll_vc_lv_setting_exp_type);
        tapRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 0); // 固定过期天数
        // Once fixed days is chosen, the days row is used: 365 is entered and then shown.
        click(setting, R.id.ll_vc_lv_setting_exp_day);
        answer("365");
        assertEquals("365", ((TextView) view(setting, R.id.tv_vc_lv_setting_exp_day)).getText().toString());
        // With the condition and the days set, saving finishes the page with RESULT_OK.
        click(setting, R.id.title_right);
        idleUntil(setting::isFinishing, "the setting saved");
        assertTrue(ShadowToast.showedToast("保存成功"));
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());

        // The stored row has growth open, a condition of 3000, upgrade_exp_time_type 1 from the
        // dialog's first row, and 365 days.
        JsonObject saved = backend.store().table("member_levels").get(Json.integer(gold, "level_id"));
        assertEquals(1, Json.integer(saved, "upgrade_is_open"));
        assertEquals(3000, Json.dbl(saved, "upgrade_condition"), 0.001);
        assertEquals(1, Json.integer(saved, "upgrade_exp_time_type"));
        assertEquals(365, Json.integer(saved, "upgrade_exp_time_days"));
    }
}
