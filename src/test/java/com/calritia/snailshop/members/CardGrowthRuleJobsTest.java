/*
 * Checks the card growth rule screen, reached from the growth home through «变更规则». Each test signs
 * in, seeds card levels straight into the backend store's member_levels table, and walks the
 * screen's two steps. The first step orders the cards and «下一步» moves on. The second step picks a
 * growth type and «完成» saves it. After saving, the tests read the stored rows back and compare the
 * upgrade type, sort order and reset conditions with what was picked on screen.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.VipCardLvHomeActivity;
import com.calritia.snailshop.view.activity.VipCardLvRuleActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** Card growth: the rule «变更规则» — the cards' order and how they grow (changing it resets the conditions). */
@RunWith(StartRunner.class)
public class CardGrowthRuleJobsTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The backend has to exist before the app starts, because startApp is handed it and the
        // app points its requests at it.
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /**
     * Inserts a level for the signed-in shop and returns the stored row. upgrade_is_open is 1 only
     * when the condition is above zero. For example, level("银卡", 2, 1000) gets 1, while
     * level("金卡", -1, 0) gets 0.
     */
    private JsonObject level(String name, int upgradeType, double condition) {
        return backend.store().table("member_levels").insert("level_id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                "name", name, "upgrade_type", upgradeType, "exp_time_type", 0, "upgrade_exp_time_type", 0,
                "upgrade_condition", condition, "upgrade_is_open", condition > 0 ? 1 : 0, "is_del", 0,
                "price", 1000, "give_price", 100, "min_price", 100, "discount", 9));
    }

    /** The growth home as the workbench opens it (ActivityJump page "grow_up_notice"), then «变更规则». */
    private static Activity openRule(Activity from, String firstCard) {
        // Opens the home through the same jump a notice uses; the intent's target is asserted
        // before launching, so a changed route fails here.
        ActivityJump.pushJump(from, "grow_up_notice", 0, null, false, false);
        Intent i = nextIntent(from);
        assertEquals(VipCardLvHomeActivity.class.getName(), i.getComponent().getClassName());
        Activity home = launch(i);
        click(home, R.id.title_right);
        Intent toRule = nextIntent(home);
        assertEquals(VipCardLvRuleActivity.class.getName(), toRule.getComponent().getClassName());
        Activity rule = launch(toRule);
        View cards = view(rule, R.id.rv_view_vc_lv_sort_list);
        // Returns only once the list shows the first card, so every caller starts with the order
        // loaded from the backend.
        idleUntil(() -> listTexts(cards).contains(firstCard), "the cards to order");
        return rule;
    }

    /**
     * Both the type picker and the confirmations are MaterialDialogs, so the latest dialog is
     * whichever one the last action opened.
     */
    private static MaterialDialog latest() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void anotherGrowthTypeIsSavedAfterBothWarnings() {
        Activity signIn = signIn(backend, "13900157004", "secret1574", "成长规则店");
        JsonObject silver = level("银卡", 2, 1000), gold = level("金卡", 2, 5000);

        Activity rule = openRule(signIn, "银卡");
        TextView type = view(rule, R.id.tv_view_vc_lv_type);
        // Both levels were stored with upgrade_type 2, and the screen shows that as «按累计消费升级(推荐)».
        idleUntil(() -> "按累计消费升级(推荐)".equals(type.getText().toString()), "the shop's growth type");

        // «下一步» shows the growth type; top-up is chosen
        click(rule, R.id.tv_view_vc_lv_rule_action);
        // The first click changes the action's label from «下一步» to «完成» and shows the type frame,
        // which marks the second step.
        assertEquals("完成", ((TextView) view(rule, R.id.tv_view_vc_lv_rule_action)).getText().toString());
        assertEquals(View.VISIBLE, view(rule, R.id.fl_view_vc_lv_rule_type).getVisibility());
        click(rule, R.id.ll_view_vc_lv_type);
        // Row 2 of the type list is «按累计充值升级». The checks below show it is stored as upgrade_type
        // 3.
        tapRow(latest().getRecyclerView(), 2);
        assertEquals("按累计充值升级", type.getText().toString());

        // «完成»: first the warning that the conditions are reset, then the order to confirm
        click(rule, R.id.tv_view_vc_lv_rule_action);
        assertEquals("修改会员卡成长方式将会重置所有会员卡成长条件，是否确认修改？", latest().getContentView().getText().toString());
        latest().getActionButton(DialogAction.POSITIVE).performClick();
        // The order confirmation only appears after the warning's positive button has been
        // handled, so the looper is idled before reading it.
        idle();
        // The cards are listed in the order they were inserted, silver then gold. That order is
        // what gets stored as sort 1 and sort 2.
        assertEquals("会员卡降序为：\n*银卡\n*金卡\n是否确认修改？", latest().getContentView().getText().toString());
        latest().getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(rule::isFinishing, "the rule saved");
        assertTrue(ShadowToast.showedToast("保存成功"));
        assertEquals(Activity.RESULT_OK, shadowOf(rule).getResultCode());

        JsonObject s = backend.store().table("member_levels").get(Json.integer(silver, "level_id"));
        JsonObject g = backend.store().table("member_levels").get(Json.integer(gold, "level_id"));
        assertEquals(3, Json.integer(s, "upgrade_type"));
        assertEquals(3, Json.integer(g, "upgrade_type"));
        assertEquals(1, Json.integer(s, "sort"));
        assertEquals(2, Json.integer(g, "sort"));
        // Gold was created with condition 5000 and upgrade_is_open 1. Both are back to 0, which is
        // the reset the first warning announced.
        assertEquals(0, Json.dbl(g, "upgrade_condition"), 0.001);
        assertEquals(0, Json.integer(g, "upgrade_is_open"));
    }

    @Test
    public void aShopWithoutAGrowthTypeMustChooseOne() {
        Activity signIn = signIn(backend, "13900157005", "secret1575", "成长规则店二");
        JsonObject gold = level("金卡", -1, 0);

        Activity rule = openRule(signIn, "金卡");
        // The first click moves to the type step. The second tries to finish with no type chosen,
        // so it is refused with a toast and the screen stays open.
        click(rule, R.id.tv_view_vc_lv_rule_action);
        click(rule, R.id.tv_view_vc_lv_rule_action);
        assertTrue(ShadowToast.showedToast("请设置会员卡成长规则"));
        assertFalse(rule.isFinishing());

        // «返回» goes back to the order first
        click(rule, R.id.title_back);
        assertEquals("下一步", ((TextView) view(rule, R.id.tv_view_vc_lv_rule_action)).getText().toString());
        assertFalse(rule.isFinishing());

        click(rule, R.id.tv_view_vc_lv_rule_action);
        click(rule, R.id.ll_view_vc_lv_type);
        // Row 0 of the type list is the one the last assertion expects to be stored as
        // upgrade_type 1.
        tapRow(latest().getRecyclerView(), 0);
        click(rule, R.id.tv_view_vc_lv_rule_action);
        // no type before: only the order is confirmed
        assertEquals("会员卡降序为：\n*金卡\n是否确认修改？", latest().getContentView().getText().toString());
        latest().getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(rule::isFinishing, "the rule saved");
        assertEquals(1, Json.integer(backend.store().table("member_levels").get(Json.integer(gold, "level_id")), "upgrade_type"));
    }
}
