/*
 * Exercises the clerk form screen for adding, editing, freezing, deleting and setting commission,
 * checking both what the screen shows and the `user_shops` row the backend ends up with.
 * `openStaff` launches the form with or without a `user_id` and waits until the power list loads.
 * `form` then reaches the form fields through the list's header row, so every `fill` goes through
 * that first row. Confirm dialogs are answered through the latest MaterialDialog, so each `answer`
 * or `input` call must follow the click that opens it.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.ClerkGroupCommisionSettingActivity;
import com.calritia.snailshop.view.activity.StaffActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;
import backend.Shops;

/** Staff «新建或编辑店员»: adding a clerk with powers, editing a clerk's powers, deleting a clerk. */
@RunWith(StartRunner.class)
public class StaffJobTest {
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

    /** The clerk's row of the shop (any status), or null. */
    private JsonObject clerk(String phone) {
        // Looks the account up by phone first; a phone with no account gives null without touching
        // `user_shops`.
        JsonObject u = backend.accounts().byPhone(phone);
        if (u == null) return null;
        int userId = Json.integer(u, "user_id");
        // Matches on both user and shop, so a clerk who also belongs to another shop is not
        // returned for that shop.
        return backend.store().table("user_shops").first(m -> Json.integer(m, "user_id") == userId
                && Json.integer(m, "shop_id") == Integer.parseInt(CustomApp.shopId));
    }

    /** The staff screen for the clerk (0 = a new one), once its form shows. */
    private Activity openStaff(Activity from, int userId) {
        // Built directly rather than via a notice jump; no `user_id` extra means a new clerk.
        Intent intent = new Intent(from, StaffActivity.class);
        if (userId > 0) intent.putExtra("user_id", userId);
        Activity staff = launch(intent);
        RecyclerView list = view(staff, R.id.rv_staff);
        // More than one item means the header form plus at least one power row, and the form must
        // also be visible before fields are filled.
        idleUntil(() -> list.getAdapter().getItemCount() > 1 && form(staff).getVisibility() == View.VISIBLE,
                "the clerk's form and powers");
        return staff;
    }

    /** The form: the header row of the power list. */
    private static View form(Activity staff) {
        RecyclerView list = staff.findViewById(R.id.rv_staff);
        // Row 0 of the power list is the form, so form fields are looked up inside that row rather
        // than the activity.
        return row(list, 0);
    }

    /**
     * Sets text directly; the text does not reach the form's fields until save is clicked.
     */
    private static void fill(Activity staff, int id, String text) {
        ((EditText) form(staff).findViewById(id)).setText(text);
    }

    /**
     * Clicks the chosen button on whichever dialog opened last, then idles so its handler has run.
     */
    private static void answer(DialogAction action) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
        idle();
    }

    @Test
    public void aClerkIsAddedWithPowers() {
        Activity signIn = StartSupport.signIn(backend, "13740008011", "secret8011", "员工店");
        Activity staff = openStaff(signIn, 0);
        assertEquals(View.VISIBLE, form(staff).findViewById(R.id.iv_staff_contact).getVisibility());

        // Save is checked field by field: with no name the name toast shows, and once a name is
        // filled the phone toast shows next.
        click(staff, R.id.tv_staff_save);
        assertTrue(ShadowToast.showedToast("请输入员工姓名"));
        fill(staff, R.id.ed_staff_name, "林小美");
        click(staff, R.id.tv_staff_save);
        assertTrue(ShadowToast.showedToast("请输入员工电话"));

        // The phone is the new account's key; `clerk` later finds the joined row by it.
        fill(staff, R.id.ed_staff_phone, "13740008012");
        ((RadioButton) form(staff).findViewById(R.id.rb_staff_girl)).performClick();
        fill(staff, R.id.ed_staff_title, "美容师");
        fill(staff, R.id.ed_staff_salary, "3500");
        // every power of «会员», by the group's box
        View members = listRow(view(staff, R.id.rv_staff), "会员");
        // The group header's box selects every power in «会员»; the saved powers below show that
        // group holds powers 201 and 202.
        members.findViewById(R.id.iv_item_sp_header_check).performClick();
        idle();
        click(staff, R.id.tv_staff_save);
        // Saving a new clerk asks about an invitation SMS before anything is sent.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // NEGATIVE declines the SMS, which is why `send_sms` is later 0.
        answer(DialogAction.NEGATIVE); // no invitation SMS
        idleUntil(staff::isFinishing, "the screen to close after adding");

        assertTrue(ShadowToast.showedToast("添加成功"));
        assertEquals(Activity.RESULT_OK, shadowOf(staff).getResultCode());
        // Read back from the backend, not the screen, to check what the save request carried.
        JsonObject m = clerk("13740008012");
        assertNotNull("the clerk joined the shop", m);
        assertEquals(Shops.CLERK, Json.integer(m, "type"));
        // Powers are stored as a comma-joined string of power ids.
        assertEquals("201,202", Json.str(m, "powers"));
        assertEquals("美容师", Json.str(m, "title"));
        assertEquals(3500, Json.dbl(m, "basic_salary"), 0.001);
        // The girl radio button is saved as sex 2.
        assertEquals(2, Json.integer(m, "sex"));
        assertEquals(0, Json.integer(m, "send_sms"));
        // The backend sets an entry time on join.
        assertTrue(Json.lng(m, "entry_time") > 0);

        // the same phone again is refused by the backend, and the screen stays
        Activity again = openStaff(signIn, 0);
        // Same name and phone as the clerk just added, on a fresh form.
        fill(again, R.id.ed_staff_name, "林小美");
        fill(again, R.id.ed_staff_phone, "13740008012");
        click(again, R.id.tv_staff_save);
        answer(DialogAction.NEGATIVE);
        // The refusal comes back from the backend after the dialog, so it is awaited rather than
        // asserted at once.
        idleUntil(() -> ShadowToast.showedToast("该手机号已是本店店员"), "the refusal");
        // A refused save leaves the form open for correction.
        assertFalse(again.isFinishing());
    }

    @Test
    public void aClerksPowersAreEditedAndTheClerkDeleted() {
        Activity signIn = StartSupport.signIn(backend, "13740008021", "secret8021", "员工店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // The owner's store, reused so the seeded clerk joins the same store.
        int storeId = Json.integer(backend.store().table("user_shops").first(m -> Json.integer(m, "shop_id") == shopId), "store_id");
        int userId = backend.accounts().create("13740008022", "secret8022", "别家店").userId();
        backend.accounts().user(userId).addProperty("truename", "赵收银");
        // `m` is the live `user_shops` row; later asserts read it directly to see each save,
        // freeze and delete.
        JsonObject m = backend.shops().join(userId, shopId, storeId, Shops.CLERK, "101");
        m.addProperty("title", "收银员");

        Activity staff = openStaff(signIn, userId);
        View header = form(staff);
        assertEquals("赵收银", ((TextView) header.findViewById(R.id.tv_header_staff_name)).getText().toString());
        assertEquals("电话：13740008022", ((TextView) header.findViewById(R.id.tv_header_staff_phone)).getText().toString());
        // An existing clerk's phone cannot be changed, so the field is disabled.
        assertFalse(header.findViewById(R.id.ed_staff_phone).isEnabled());
        // An active clerk offers «冻结» on the title bar; a frozen one later offers «解冻».
        assertEquals("冻结", ((TextView) view(staff, R.id.title_right_name)).getText().toString());

        // one more power («营业报表») and a new title
        listRow(view(staff, R.id.rv_staff), "营业报表").performClick();
        idle();
        fill(staff, R.id.ed_staff_title, "店长助理");
        click(staff, R.id.tv_staff_save);
        idleUntil(staff::isFinishing, "the screen to close after saving");
        // The existing power 101 is kept and 301 («营业报表») is appended.
        assertEquals("101,301", Json.str(m, "powers"));
        assertEquals("店长助理", Json.str(m, "title"));

        // «冻结»: the frozen clerk stays in «店员管理» under the title, and opens to be unfrozen or deleted
        Activity toFreeze = openStaff(signIn, userId);
        // Freezing asks first; POSITIVE confirms it.
        click(toFreeze, R.id.title_right_name);
        answer(DialogAction.POSITIVE);
        idleUntil(toFreeze::isFinishing, "the screen to close after freezing");
        // Frozen is status -1; the row stays in `user_shops`.
        assertEquals(-1, Json.integer(m, "status"));
        // Reopens the clerk through the clerk list, as the staff management notice does.
        com.calritia.snailshop.utils.ActivityJump.pushJump(signIn, "staff_management_notice", 0, null, false);
        Activity clerks = launch(nextIntent(signIn));
        RecyclerView list = view(clerks, R.id.rv_clerk_setting);
        idleUntil(() -> listTexts(list).contains("赵收银（店长助理）"), "the shop's clerks");
        // The list row is titled as name plus title, and a frozen clerk still shows there with its
        // status.
        assertTrue(listTexts(list).toString(), texts(listRow(list, "赵收银（店长助理）")).contains("状态：冻结"));
        listRow(list, "赵收银（店长助理）").performClick();
        idle();
        // Clicking the row records an intent to the staff screen for that clerk.
        Activity again = launch(nextIntent(clerks));
        idleUntil(() -> "解冻".equals(((TextView) view(again, R.id.title_right_name)).getText().toString()), "the frozen clerk");

        // deleting asks first
        click(again, R.id.title_right_name_left);
        // Cancelling the delete dialog must leave the frozen status as it was.
        answer(DialogAction.NEGATIVE);
        assertEquals(-1, Json.integer(m, "status"));
        click(again, R.id.title_right_name_left);
        // Only the confirmed delete changes the row.
        answer(DialogAction.POSITIVE);
        idleUntil(again::isFinishing, "the screen to close after deleting");
        assertTrue(ShadowToast.showedToast("删除成功"));
        // Deleted is status 0, distinct from frozen (-1).
        assertEquals(0, Json.integer(m, "status"));
    }
    private static void input(String text) {
        // Fills the input field of the latest dialog and confirms it, so it must follow the click
        // that opened that dialog.
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        d.getInputEditText().setText(text);
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    @Test
    public void aClerksCommissionIsSet() {
        Activity signIn = StartSupport.signIn(backend, "13740008031", "secret8031", "员工店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int storeId = Json.integer(backend.store().table("user_shops").first(m -> Json.integer(m, "shop_id") == shopId), "store_id");
        int userId = backend.accounts().create("13740008032", "secret8032", "别家店").userId();
        backend.accounts().user(userId).addProperty("truename", "周美容");
        // Joined with an empty powers string, so only commission changes in this test.
        JsonObject m = backend.shops().join(userId, shopId, storeId, Shops.CLERK, "");

        Activity staff = openStaff(signIn, userId);
        form(staff).findViewById(R.id.tv_staff_commission).performClick();
        idle();
        Intent toCommission = nextIntent(staff);
        assertEquals(ClerkGroupCommisionSettingActivity.class.getName(), toCommission.getComponent().getClassName());
        Activity commission = launch(toCommission);
        assertEquals("提成配置", ((TextView) view(commission, R.id.title_name)).getText().toString());
        click(commission, R.id.ll_cgcs_product);
        // Each row opens an input dialog; 5, 8.5 and 2 are the product, service and card
        // percentages.
        input("5");
        click(commission, R.id.ll_cgcs_service);
        input("8.5");
        click(commission, R.id.ll_cgcs_card);
        input("2");
        // The typed value is shown back with a percent sign and its decimal kept.
        assertEquals("8.5%", ((TextView) view(commission, R.id.tv_cgcs_service)).getText().toString());
        click(commission, R.id.tv_clerk_group_save);
        assertTrue(commission.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(commission).getResultCode());

        // The commission screen's result intent is passed back as it is, without the parcel round
        // trip used for the logs conditions.
        shadowOf(staff).receiveResult(toCommission, Activity.RESULT_OK, shadowOf(commission).getResultIntent());
        idle();
        // After the result the form shows the uniform-commission label; nothing is saved until the
        // clerk form's own save.
        assertEquals("统一提成", ((TextView) form(staff).findViewById(R.id.tv_staff_commission)).getText().toString());
        click(staff, R.id.tv_staff_save);
        idleUntil(staff::isFinishing, "the clerk to be saved");

        // commission_type 1 goes with the uniform label. Service is saved as `server_percentage`,
        // the card rate as `once_card_percentage`, and balance, never set, stays 0.
        assertEquals(1, Json.integer(m, "commission_type"));
        assertEquals(5, Json.dbl(m, "product_percentage"), 0.001);
        assertEquals(8.5, Json.dbl(m, "server_percentage"), 0.001);
        assertEquals(2, Json.dbl(m, "once_card_percentage"), 0.001);
        assertEquals(0, Json.dbl(m, "balance_percentage"), 0.001);
    }
}
