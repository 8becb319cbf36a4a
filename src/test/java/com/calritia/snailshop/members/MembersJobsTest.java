/*
 * Covers several member setup screens against a seeded backend. The points setting saves a switch
 * and a ratio, and keeps nothing for an empty, unfinished or refused ratio. In the tag manager,
 * tags are added, renamed and deleted, and a member is removed from a tag through that tag's
 * member list. The member editor adds a member with a quickly named pet, and refuses to move a
 * member onto another member's phone. Each test sets the signIn field before launching anything,
 * since the intents are built from it.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.FITPointActivity;
import com.calritia.snailshop.view.activity.MemberTagManageActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Members: the points setting «积分设置» and the member tags «会员标签管理». */
@RunWith(StartRunner.class)
public class MembersJobsTest {
    private BackendServer backend;
    /**
     * Set at the start of each test rather than in setUp; openPoints reads it, so it must only be
     * called after the test's signIn.
     */
    private Activity signIn;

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

    /** The points setting, opened from the member card settings. */
    private Activity openPoints() {
        return launch(new Intent(signIn, FITPointActivity.class));
    }

    @Test
    public void pointsAreSwitchedOnWithTheirRatio() {
        signIn = signIn(backend, "13700001401", "secret1401", "积分店");
        // The stored row is switched off with a ratio of "1", which the screen must show as
        // "1.00".
        backend.store().table("point_scales").insert("id", Json.obj("shop_id", shopId(), "is_open", 0, "scale", "1"));

        Activity points = openPoints();
        assertEquals("1.00", ((EditText) view(points, R.id.ed_fit_point_point)).getText().toString());
        // The toggle switches points on, so the saved row turns is_open from 0 to 1.
        click(points, R.id.tb_fit_point_point);
        type(points, R.id.ed_fit_point_point, "2.5");
        click(points, R.id.tv_fit_point_save);
        idleUntil(points::isFinishing, "the setting to close after saving");

        // The saved row is looked up by the shop's id.
        JsonObject saved = backend.store().table("point_scales").first(r -> Json.integer(r, "shop_id") == shopId());
        assertEquals(1, Json.integer(saved, "is_open"));
        assertEquals(2.5, Json.dbl(saved, "scale"), 0.001);
        assertEquals("设置成功", lastToast());
    }

    @Test
    public void aMissingOrUnfinishedOrRefusedRatioIsNotSaved() {
        signIn = signIn(backend, "13700001402", "secret1402", "积分店二");
        Activity points = openPoints();

        type(points, R.id.ed_fit_point_point, "");
        click(points, R.id.tv_fit_point_save);
        // An empty field is refused with its own toast.
        assertEquals("请输入积分比例", lastToast());

        type(points, R.id.ed_fit_point_point, "3.");
        click(points, R.id.tv_fit_point_save);
        // A number ending in a dot, as "3.", gets a different toast from an empty field.
        assertEquals("请输入正确的积分比例", lastToast());

        // the stand-in refuses a ratio of 0: the screen stays with the input
        type(points, R.id.ed_fit_point_point, "0");
        click(points, R.id.tv_fit_point_save);
        // A ratio of 0 is sent and refused: the screen shows «设置失败» and stays open.
        idleUntil(() -> "设置失败".equals(lastToast()), "the refusal");
        assertFalse(points.isFinishing());
        // This test seeded no point_scales row, so finding none shows that nothing was saved.
        assertNull(backend.store().table("point_scales").first(r -> Json.integer(r, "shop_id") == shopId()));
    }

    @Test
    public void tagsAreAddedRenamedAndDeleted() {
        signIn = signIn(backend, "13700001403", "secret1403", "标签店");
        // The store id is kept so new tags can be checked against the store they were saved under.
        int store = CustomApp.storeId;
        // One tag held by one member, so its row must show a count of 1.
        int vip = Json.integer(backend.store().table("member_tags").insert("tag_id",
                Json.obj("shop_id", shopId(), "store_id", store, "name", "VIP")), "tag_id");
        backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", "王阿姨",
                "tag_ids", List.of(vip)));

        Activity tags = launch(new Intent(signIn, MemberTagManageActivity.class));
        RecyclerView list = view(tags, R.id.rvSimple);
        idleUntil(() -> list.getAdapter().getItemCount() == 1, "the store's tags");
        List<String> rows = rowTexts(list);
        // A tag row shows the name with its member count in full-width brackets, as "VIP（1）", and
        // lists its members' names.
        assertTrue(rows.toString(), rows.contains("VIP（1）") && rows.contains("王阿姨"));

        // add «新增标签»
        click(tags, R.id.title_right_img);
        MaterialDialog add = (MaterialDialog) ShadowDialog.getLatestDialog();
        add.getInputEditText().setText("猫主人");
        add.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 2, "the new tag in the list");
        JsonObject added = backend.store().table("member_tags").first(t -> "猫主人".equals(Json.str(t, "name")));
        // A tag added on screen is saved under the signed-in store.
        assertEquals(store, Json.integer(added, "store_id"));
        // A new tag starts with a count of 0.
        assertTrue(rowTexts(list).contains("猫主人（0）"));

        // rename the first row
        row(list, 0).findViewById(R.id.tv_item_mtm_update).performClick();
        idle();
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        rename.getInputEditText().setText("SVIP");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        // Renaming keeps the count: "SVIP（1）".
        idleUntil(() -> rowTexts(list).contains("SVIP（1）"), "the renamed tag");
        assertEquals("SVIP", Json.str(backend.store().table("member_tags").get(vip), "name"));

        // delete the new tag, confirmed
        row(list, 1).findViewById(R.id.tv_item_mtm_del).performClick();
        idle();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 1, "the deleted tag gone");
        assertNull(backend.store().table("member_tags").get(Json.integer(added, "tag_id")));
        // The renamed tag and its count survive the delete.
        assertTrue(rowTexts(list).toString(), rowTexts(list).contains("SVIP（1）"));
    }

    @Test
    public void aMemberIsTakenOutOfATag() {
        signIn = signIn(backend, "13700001404", "secret1404", "标签店二");
        int store = CustomApp.storeId;
        int vip = Json.integer(backend.store().table("member_tags").insert("tag_id",
                Json.obj("shop_id", shopId(), "store_id", store, "name", "VIP")), "tag_id");
        // Two members hold the tag and a third holds none, so the tag shows "VIP（2）" and its list
        // must leave the third out.
        JsonObject wang = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", "王阿姨",
                "tag_ids", List.of(vip)));
        backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", "李叔叔", "tag_ids", List.of(vip)));
        backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", "赵小姐"));

        Activity tags = launch(new Intent(signIn, MemberTagManageActivity.class));
        RecyclerView list = view(tags, R.id.rvSimple);
        idleUntil(() -> rowTexts(list).contains("VIP（2）"), "the tag");
        // Tapping the row body, not its rename or delete buttons, opens the tag's member list.
        row(list, 0).findViewById(R.id.ll_item_mtm).performClick();
        Intent toMembers = nextIntent(tags);
        assertEquals("com.calritia.snailshop.view.activity.ChosenMemberListActivity", toMembers.getComponent().getClassName());
        Activity members = launch(toMembers);
        RecyclerView in = view(members, R.id.rvSimple);
        idleUntil(() -> in.getAdapter().getItemCount() == 2, "the tag's two members");
        assertTrue(rowTexts(in).toString(), rowTexts(in).containsAll(List.of("王阿姨", "李叔叔")));
        assertFalse(rowTexts(in).contains("赵小姐"));

        // «删除» on 王阿姨's row
        int at = rowTexts(in).indexOf("王阿姨") < rowTexts(in).indexOf("李叔叔") ? 0 : 1;
        row(in, at).findViewById(R.id.item_cm_del).performClick();
        idleUntil(() -> in.getAdapter().getItemCount() == 1, "the member gone from the tag");
        assertTrue(rowTexts(in).toString(), rowTexts(in).contains("李叔叔") && !rowTexts(in).contains("王阿姨"));
        // The removed member's tag_ids no longer holds the tag's id.
        assertFalse(wang.getAsJsonArray("tag_ids").contains(new com.google.gson.JsonPrimitive(vip)));
        // After a removal the member list reports RESULT_OK.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(members).getResultCode());
    }

    @Test
    public void aMemberIsAddedWithAQuicklyNamedPet() {
        signIn = signIn(backend, "13700001404", "secret1404", "会员店");
        Activity add = launch(new Intent(signIn, com.calritia.snailshop.activity.MemberAddActivity.class));
        assertEquals("新增会员", ((android.widget.TextView) view(add, R.id.title_name)).getText().toString());

        // Submit checks the fields in order, name first, then phone, each refusal naming the first
        // one missing.
        click(add, R.id.tv_member_add_submit);
        assertEquals("请输入会员名称", lastToast());
        click(add, R.id.tv_member_add_name);
        answer("陈女士");
        click(add, R.id.tv_member_add_submit);
        assertEquals("请输入会员电话", lastToast());
        click(add, R.id.tv_member_add_phone);
        answer("13612345678");
        // The «girl» choice is saved as sex 2.
        view(add, R.id.rb_member_add_girl).performClick();
        // With the quick toggle on, a pet name is also required before submitting.
        click(add, R.id.tb_member_add_fast);
        click(add, R.id.tv_member_add_submit);
        assertEquals("请输入宠物名称！", lastToast());
        click(add, R.id.ll_member_add_pet);
        answer("可乐");
        click(add, R.id.tv_member_add_submit);
        // The new member is found by the phone just typed, once it reaches the backend.
        idleUntil(() -> backend.store().table("members").first(m -> "13612345678".equals(Json.str(m, "phone"))) != null,
                "the new member at the backend");

        JsonObject m = backend.store().table("members").first(x -> "13612345678".equals(Json.str(x, "phone")));
        assertEquals(shopId(), Json.integer(m, "shop_id"));
        assertEquals("陈女士", Json.str(m, "name"));
        assertEquals(2, Json.integer(m, "sex"));
        assertEquals("可乐", Json.str(m.getAsJsonArray("pets").get(0).getAsJsonObject(), "name"));
        // The new member is saved with is_open_upgrade set to 1.
        assertEquals(1, Json.integer(m, "is_open_upgrade"));
    }

    @Test
    public void aMembersPhoneIsEditedButNotToAnotherMembers() {
        signIn = signIn(backend, "13700001405", "secret1405", "会员店二");
        backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", "林先生", "phone", "13600000001"));
        JsonObject m = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(), "name", "何女士",
                "phone", "13600000002", "sex", 2));

        // as the member's detail hands the member over
        MemberBean member = new MemberBean();
        member.setMember_id(Json.integer(m, "member_id"));
        member.setName("何女士");
        member.setPhone("13600000002");
        member.setSex(2);
        MemberBean.PetsBean pet = new MemberBean.PetsBean();
        pet.setName("球球");
        member.setPets(new java.util.ArrayList<>(List.of(pet)));
        Intent i = new Intent(signIn, com.calritia.snailshop.activity.MemberAddActivity.class);
        i.putExtra("member", member);
        Activity edit = launch(i);
        assertEquals("编辑会员", ((android.widget.TextView) view(edit, R.id.title_name)).getText().toString());

        click(edit, R.id.tv_member_add_phone);
        // This phone belongs to the other member of the shop, so the save is refused with a toast.
        answer("13600000001");
        click(edit, R.id.tv_member_add_submit);
        idleUntil(() -> "该手机号已是本店会员".equals(lastToast()), "the refusal");
        assertFalse(edit.isFinishing());
        // After the refusal the stored phone is unchanged and the editor stays open.
        assertEquals("13600000002", Json.str(backend.store().table("members").get(Json.integer(m, "member_id")), "phone"));

        click(edit, R.id.tv_member_add_phone);
        // An unused phone is accepted and the editor closes.
        answer("13600000009");
        click(edit, R.id.tv_member_add_submit);
        idleUntil(edit::isFinishing, "the editor to close");
        assertEquals("操作成功！", lastToast());
        JsonObject saved = backend.store().table("members").get(Json.integer(m, "member_id"));
        assertEquals("13600000009", Json.str(saved, "phone"));
        // Only the phone changes; the name handed over is saved as it was.
        assertEquals("何女士", Json.str(saved, "name"));
    }
}
