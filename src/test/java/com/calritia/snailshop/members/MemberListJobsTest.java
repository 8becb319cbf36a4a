/*
 * Exercises the member list in three ways of opening it. Through the push route, a search narrows
 * it and tapping a row opens that member's detail. With choseMode 1, tapping a row returns that
 * one member to the caller and closes. With choseMode 3, select-all returns the ids of every
 * member of the shop, including those past the first loaded page. Each test seeds members straight
 * into the backend store for the signed-in shop and reads results through Robolectric's shadows.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.VipDetailMsgActivity;
import com.calritia.snailshop.view.activity.VipListActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;

/** Member list «会员»: searching the shop's members, opening one, and picking one for another screen. */
@RunWith(StartRunner.class)
public class MemberListJobsTest {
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

    private JsonObject member(String name, String phone) {
        // Returns the stored row, so a test can compare its member_id with what the screen hands
        // back.
        return backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", name,
                "phone", phone, "balance", 0));
    }

    private static RecyclerView waitForList(Activity list, String name) {
        RecyclerView rows = view(list, R.id.rv_vip_list);
        // Waits until there are rows and one of them shows the given name, so callers can count or
        // click rows after the first load has landed.
        idleFramesUntil(() -> rows.getAdapter().getItemCount() > 0 && listTexts(rows).contains(name), "the members");
        return rows;
    }

    @Test
    public void membersAreSearchedAndOneOpensItsDetail() {
        Activity signIn = signIn(backend, "13900140011", "secret1411", "会员列表店");
        member("孔女士", "13911110001");
        JsonObject cao = member("曹先生", "13922220002");

        // as the workbench tile and a push open it (ActivityJump page "member_notice")
        ActivityJump.pushJump(signIn, "member_notice", 0, null, false, false);
        Intent i = nextIntent(signIn);
        // The "member_notice" route must resolve to the list activity before it is launched.
        assertEquals(VipListActivity.class.getName(), i.getComponent().getClassName());
        Activity list = launch(i);
        RecyclerView rows = waitForList(list, "孔女士");
        assertTrue(listTexts(rows).contains("曹先生"));
        // Both seeded members are counted in the header.
        assertEquals("(2人)", ((TextView) view(list, R.id.tv_vip_list_count)).getText().toString());

        // typing part of a phone number narrows the list
        ((EditText) view(list, R.id.search_title_input)).setText("2222");
        idleFramesUntil(() -> rows.getAdapter().getItemCount() == 1 && !listTexts(rows).contains("孔女士"), "the search");
        assertTrue(listTexts(rows).contains("曹先生"));
        assertEquals("(1人)", ((TextView) view(list, R.id.tv_vip_list_count)).getText().toString());

        listRow(rows, "曹先生").performClick();
        idle();
        Intent detail = nextIntent(list);
        assertEquals(VipDetailMsgActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the clicked member's id under memberId; 0 is the default if
        // the extra is missing.
        assertEquals(Json.integer(cao, "member_id"), detail.getIntExtra("memberId", 0));
    }

    @Test
    public void aMemberIsPickedForTheScreenThatAsked() {
        Activity signIn = signIn(backend, "13900140012", "secret1412", "会员列表店二");
        JsonObject wei = member("卫女士", "13933330003");
        member("蒋先生", "13944440004");

        // as the foster, appointment and cashier screens ask for one member
        Intent i = new Intent(signIn, VipListActivity.class);
        // choseMode 1 makes a row tap pick that member and return, instead of opening its detail.
        i.putExtra("choseMode", 1);
        Activity list = launch(i);
        RecyclerView rows = waitForList(list, "卫女士");
        listRow(rows, "卫女士").performClick();
        idle();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent picked = shadowOf(list).getResultIntent();
        // The same id comes back twice, as an int under memberId and as a String under id.
        assertEquals(Json.integer(wei, "member_id"), picked.getIntExtra("memberId", 0));
        assertEquals(String.valueOf(Json.integer(wei, "member_id")), picked.getStringExtra("id"));
        // memberBean is a text form of the picked member: it holds that member's phone but not the
        // other member's name.
        assertTrue(picked.getStringExtra("memberBean").contains("13933330003"));
        assertFalse(picked.getStringExtra("memberBean").contains("蒋先生"));
    }

    @Test
    public void everyMemberIsPickedWithSelectAllBeyondTheFirstPage() {
        Activity signIn = signIn(backend, "13900140013", "secret1413", "会员列表店三");
        java.util.List<Integer> all = new java.util.ArrayList<>();
        // 22 members with distinct phones, more than the 20 rows of the first load, so select-all
        // has to reach members that are not yet shown.
        for (int n = 0; n < 22; n++) {
            all.add(Json.integer(member("会员" + n, String.valueOf(13955550000L + n)), "member_id"));
        }
        int other = backend.accounts().create("13900140016", "secret1416", "别家店").shopId();
        // A member of a second shop is inserted so that a result taken across shops would show up
        // as a 23rd id.
        backend.store().table("members").insert("member_id", Json.obj("shop_id", other, "name", "别家会员"));

        // as the coupon's «发放» and the group text ask for members (ids, at once)
        Intent i = new Intent(signIn, VipListActivity.class);
        i.putExtra("choseMode", 3);
        i.putExtra("level_ids", "");
        Activity list = launch(i);
        RecyclerView rows = waitForList(list, "会员21");
        // Only 20 of the 22 are loaded at first.
        assertEquals(20, rows.getAdapter().getItemCount());
        click(list, R.id.tv_vip_list_submit);
        // Submitting with nothing chosen is refused with a toast.
        assertEquals("请至少选择一个会员", lastToast());

        click(list, R.id.cb_vip_list_all);
        // The counter reports all 22, not just the 20 loaded rows.
        assertEquals("已选择22个会员", ((TextView) view(list, R.id.tv_vip_list_number)).getText().toString());
        click(list, R.id.tv_vip_list_submit);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        java.util.List<Integer> picked = shadowOf(list).getResultIntent().getIntegerArrayListExtra("ids");
        assertEquals(22, picked.size());
        // The 22 seeded ids are distinct, so a size of 22 plus containing them all means the list
        // is exactly these members, with no repeat and no other shop's member.
        assertTrue(picked.containsAll(all));
    }
}
