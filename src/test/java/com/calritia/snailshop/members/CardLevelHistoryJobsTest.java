/*
 * Checks a member's level history, opened from the member's detail through «等级成长». Log rows are
 * inserted straight into member_level_logs: two for one member and one, the newest, for another
 * member. The test then follows the detail's link to the history screen. It asserts the list
 * order, the labels built from kind and mark, and that the other member's rows are left out.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.VipCardLvChangeHistoryActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Card levels: a member's level history «会员等级变更记录», opened from the member's detail «等级成长». */
@RunWith(StartRunner.class)
public class CardLevelHistoryJobsTest {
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
     * Writes one log row for member m at the given epoch-second time. level_id and the operator
     * name are fixed, so rows differ only in text, kind, mark and time.
     */
    private void change(JsonObject m, String desc, int kind, String mark, long created) {
        backend.store().table("member_level_logs").insert("id", Json.obj("shop_id", shopId(),
                "member_id", Json.integer(m, "member_id"), "member_name", Json.str(m, "name"), "level_id", 1,
                "desc", desc, "kind", kind, "mark", mark, "opt_user_name", "店长", "created", created));
    }

    @Test
    public void aMembersLevelChangesAreListedNewestFirst() {
        Activity signIn = signIn(backend, "15200800041", "secret0041", "等级记录店");
        JsonObject m = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", "苏女士",
                "phone", "13912358041", "sex", 2));
        JsonObject other = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", "别人",
                "phone", "13912358042"));
        // The times are relative to the backend's clock. The three rows are 60 days, one hour and
        // one minute old, so the other member's row is the newest of all.
        long now = backend.now();
        change(m, "无卡→银卡", 3, "充值开卡", now - 86400 * 60L);
        change(m, "银卡→金卡", 0, "", now - 3600);
        change(other, "无卡→金卡", 0, "", now - 60);

        // the member's detail (as its notice opens it), «等级成长»
        ActivityJump.pushJump(signIn, "member_card_notice", Json.integer(m, "member_id"), null, false, false);
        Activity detail = launch(nextIntent(signIn));
        idleUntil(() -> "苏女士".equals(((TextView) view(detail, R.id.tv_vip_detail_name)).getText().toString()), "the member");
        click(detail, R.id.tv_vip_detail_lv_log);
        Intent toHistory = nextIntent(detail);
        assertEquals(VipCardLvChangeHistoryActivity.class.getName(), toHistory.getComponent().getClassName());
        Activity history = launch(toHistory);
        assertEquals("会员等级变更记录", ((TextView) view(history, R.id.title_name)).getText().toString());
        // When the history is opened for one member, its filter bar is hidden.
        assertEquals(View.GONE, view(history, R.id.ll_vc_lv_change_history_filter).getVisibility());

        View list = view(history, R.id.rv_vc_lv_change_history);
        // Each row's title is the change text followed by a label for its kind. Kind 0 reads
        // «修改等级变更» and kind 3 reads «APP充值变更».
        idleUntil(() -> listTexts(list).contains("银卡→金卡(修改等级变更)"), "the member's changes");
        List<String> rows = listTexts(list);
        // Newest first: the change made an hour ago comes before the one made 60 days ago,
        // whatever order they were inserted in.
        assertTrue(rows.toString(), rows.indexOf("银卡→金卡(修改等级变更)") < rows.indexOf("无卡→银卡(APP充值变更)"));
        // An empty mark is shown as «无», and a non-empty mark is shown after «变更原因：».
        assertTrue(rows.toString(), rows.contains("变更原因：充值开卡") && rows.contains("变更原因：无"));
        assertFalse(rows.toString(), rows.contains("别人"));
        assertEquals("1", ((TextView) view(history, R.id.tv_vc_lv_change_history_count)).getText().toString());
    }
}
