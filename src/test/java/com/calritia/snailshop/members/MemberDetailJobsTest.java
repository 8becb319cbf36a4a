package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.VipDetailMsgActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** P14 member detail «会员详情»: deleting a member from its more menu, and opening its editor. */
@RunWith(StartRunner.class)
public class MemberDetailJobsTest {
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

    /** As a member card notice opens it (ActivityJump page "member_card_notice", the member). */
    private Activity openDetail(Activity from, JsonObject m) {
        ActivityJump.pushJump(from, "member_card_notice", Json.integer(m, "member_id"), null, false, false);
        Intent i = nextIntent(from);
        assertEquals(VipDetailMsgActivity.class.getName(), i.getComponent().getClassName());
        Activity detail = launch(i);
        TextView name = view(detail, R.id.tv_vip_detail_name);
        idleUntil(() -> Json.str(m, "name").equals(name.getText().toString()), "the member");
        return detail;
    }

    /** «更多»: the menu of delete and edit, and the row at the position picked. */
    private static void more(Activity detail, int position) {
        click(detail, R.id.ll_vip_detail_more);
        tapRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), position);
    }

    @Test
    public void aMemberWithNothingLeftIsDeleted() {
        Activity signIn = signIn(backend, "13900140008", "secret1408", "会员详情店");
        JsonObject m = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", "秦女士",
                "phone", "13912340003", "sex", 2, "balance", 0, "once_card_num", 0));

        Activity detail = openDetail(signIn, m);
        assertEquals("0.00(含赠送0.00)", ((TextView) view(detail, R.id.tv_vip_detail_balance)).getText().toString());
        more(detail, 0); // 删除
        MaterialDialog sure = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("会员:秦女士\n\n是否确认删除此会员？", sure.getContentView().getText().toString());
        assertEquals("确认删除", sure.getActionButton(DialogAction.POSITIVE).getText().toString());
        sure.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(detail::isFinishing, "the detail to close");
        assertTrue(ShadowToast.showedToast("删除会员成功！"));
        assertNull(backend.store().table("members").get(Json.integer(m, "member_id")));
    }

    @Test
    public void aMemberWithBalanceIsKeptAndTheEditorOpensWithTheMember() {
        Activity signIn = signIn(backend, "13900140009", "secret1409", "会员详情店二");
        JsonObject m = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", "尤先生",
                "phone", "13912340004", "sex", 1, "balance", 88.5, "give_balance", 8.5, "once_card_num", 2));

        Activity detail = openDetail(signIn, m);
        more(detail, 0); // 删除
        MaterialDialog tip = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("此会员余额:88.50   次卡剩余：2张\n\n暂不可删除", tip.getContentView().getText().toString());
        tip.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertFalse(detail.isFinishing());
        assertNotNull(backend.store().table("members").get(Json.integer(m, "member_id")));

        more(detail, 1); // 编辑
        Intent edit = nextIntent(detail);
        assertEquals("com.calritia.snailshop.activity.MemberAddActivity", edit.getComponent().getClassName());
        MemberBean handed = edit.getParcelableExtra("member");
        assertEquals(Json.integer(m, "member_id"), handed.getMember_id());
        assertEquals("13912340004", handed.getPhone());
    }
}
