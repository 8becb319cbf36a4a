/*
 * Covers repurchase reminders: creating one for a walk-in or from a member's recent order, editing
 * one from its detail, and keeping the shop's list of products to buy again. Tests seed products,
 * "repurchase_products", reminders or recent orders into the store, then open the reminder list or
 * one reminder's detail through ActivityJump page "repurchase_reminder". From there they step
 * through the child screens. A child's answer goes back to its parent either by copying the
 * launched child's result code and intent into receiveResult, or by building the intent a screen
 * that is not launched would send. pickDate and find drive the platform DatePicker in whichever
 * dialog is shown last. Saved reminders are read back from "repurchase_reminders" and compared
 * field by field, with dates as epoch seconds at local midnight.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.RepurchaseActivity;
import com.calritia.snailshop.view.activity.RepurchaseCreateActivity;
import com.calritia.snailshop.view.activity.RepurchaseProductListActivity;
import com.calritia.snailshop.view.activity.RepurchaseRecentOrderListActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Repurchase reminders: a new reminder «新建提醒» for a walk-in customer with a product chosen from the
 * products to buy again, and keeping that product list «回购商品».
 */
@RunWith(StartRunner.class)
public class RepurchaseCreateJobsTest {
    /**
     * Replaced in every setUp; all seeding and lookups go through its store.
     */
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
        // CustomApp.shopId is a String; it is parsed for comparison with integer shop_id fields,
        // and is read only after signIn.
        return Integer.parseInt(CustomApp.shopId);
    }

    /**
     * The bar code is "69" followed by the name's hashCode, which can be negative, so a code such
     * as "69-123" is possible. Every product starts with 10 in stock.
     */
    private JsonObject product(String name, double price) {
        return backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId(), "name", name,
                "bar_code", "69" + name.hashCode(), "out_price", price, "stocks", 10));
    }

    /**
     * Returns the repurchase row, which has its own id apart from the product's id; the delete
     * test looks that id up.
     */
    private JsonObject toBuyAgain(JsonObject product) {
        return backend.store().table("repurchase_products").insert("id", Json.obj("shop_id", shopId(),
                "product_id", Json.integer(product, "product_id")));
    }

    /** The reminder list as the repurchase push with no reminder opens it (ActivityJump page "repurchase_reminder"). */
    private Activity openList(Activity from) {
        ActivityJump.pushJump(from, "repurchase_reminder", 0, null, false, false);
        Intent i = nextIntent(from);
        assertEquals(RepurchaseActivity.class.getName(), i.getComponent().getClassName());
        return launch(i);
    }

    /** Sets the date on the shown date dialog and presses its «确定». */
    private static void pickDate(int year, int month, int day) {
        // latestDialog is whatever the preceding click showed; the caller must have opened the
        // date dialog first.
        Dialog d = latestDialog();
        // The DatePicker is found by walking the dialog's view tree, and assertNotNull fails
        // plainly if the dialog has none.
        DatePicker picker = find(d.getWindow().getDecorView(), DatePicker.class);
        assertNotNull(picker);
        // Months are zero-based as in Calendar, so Calendar.MARCH (2) is saved and shown as month
        // 03.
        picker.updateDate(year, month, day);
        clickText(d.getWindow().getDecorView(), "确定");
    }

    /**
     * A depth-first search that checks the root first, then each child in order, and returns the
     * first view of the type, or null if none matches.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void aReminderIsCreatedForAWalkInWithAChosenProductAndDate() {
        Activity signIn = signIn(backend, "13900147002", "secret1472", "回购提醒店");
        JsonObject food = product("处方猫粮", 168), toy = product("逗猫棒", 25);
        toBuyAgain(food);
        toBuyAgain(toy);

        Activity list = openList(signIn);
        click(list, R.id.btn_rp_confirm);
        Intent toCreate = nextIntent(list);
        assertEquals(RepurchaseCreateActivity.class.getName(), toCreate.getComponent().getClassName());
        Activity create = launch(toCreate);
        TextView title = view(create, R.id.title_name);
        idleUntil(() -> "新建提醒".equals(title.getText().toString()), "the new reminder");

        // nothing chosen: refused
        click(create, R.id.btn_rpc_confirm);
        assertTrue(ShadowToast.showedToast("请设置回购商品"));

        // a walk-in customer, as the walk-in screen «散客信息» answers
        click(create, R.id.ll_header_apm_sanke);
        Intent sanke = nextIntent(create);
        assertEquals("com.calritia.snailshop.activity.ChooseSanKeActivity", sanke.getComponent().getClassName());
        shadowOf(create).receiveResult(sanke, Activity.RESULT_OK, new Intent().putExtra("memberName", "钱散客")
                .putExtra("phone", "13912347002").putExtra("petName", "咪咪").putExtra("petSex", 2)
                .putExtra("petKind", 1).putExtra("petSpeciesName", "英短").putExtra("petSpeciesId", 31));
        idle();
        assertEquals("钱散客", ((TextView) view(create, R.id.tv_header_apm_name)).getText().toString());
        // A walk-in is shown without a member card.
        assertEquals("无会员卡", ((TextView) view(create, R.id.tv_header_apm_info_title)).getText().toString());

        // the «点击选择» tile opens the products to buy again; one is ticked and handed back
        tapRow(view(create, R.id.rv_rpc_product), 0);
        Intent toChoose = nextIntent(create);
        assertEquals(RepurchaseProductListActivity.class.getName(), toChoose.getComponent().getClassName());
        Activity choose = launch(toChoose);
        View rows = view(choose, R.id.rvSimple);
        idleUntil(() -> listTexts(rows).contains("逗猫棒"), "the products to buy again");
        assertTrue(listTexts(rows).contains("处方猫粮"));
        // Clicking a row's content area ticks it, and the counter shows 1 selected.
        listRow(rows, "处方猫粮").findViewById(R.id.cl_item_rpp_content).performClick();
        idle();
        assertEquals("1", ((TextView) view(choose, R.id.tv_rpp_num)).getText().toString());
        // The bottom bar hands back the ticked products and finishes the chooser, and its result
        // is forwarded to the creator.
        click(choose, R.id.ll_rpp_bottom);
        assertTrue(choose.isFinishing());
        shadowOf(create).receiveResult(toChoose, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        idle();
        assertTrue(listTexts(view(create, R.id.rv_rpc_product)).contains("处方猫粮"));

        // no date yet: refused
        click(create, R.id.btn_rpc_confirm);
        // Once a product is chosen, the missing date is the next refusal.
        assertTrue(ShadowToast.showedToast("请设置提醒日期"));

        // a past day is refused, a later one taken
        click(create, R.id.ll_rpc_date);
        Calendar now = Calendar.getInstance();
        // Today itself is refused, so the date must be later than today, and the date text stays
        // empty.
        pickDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        assertTrue(ShadowToast.showedToast("不能小于当前日期"));
        assertEquals("", ((TextView) view(create, R.id.tv_rpc_date)).getText().toString());
        int year = now.get(Calendar.YEAR) + 1;
        pickDate(year, Calendar.MARCH, 15);
        // A year ahead, March 15 is shown as yyyy-MM-dd.
        assertEquals(year + "-03-15", ((TextView) view(create, R.id.tv_rpc_date)).getText().toString());
        ((CheckBox) view(create, R.id.cb_rpc_to_customer)).setChecked(true);

        click(create, R.id.btn_rpc_confirm);
        idleUntil(create::isFinishing, "the reminder saved");
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        JsonObject saved = backend.store().table("repurchase_reminders").first(x -> Json.integer(x, "shop_id") == shopId());
        assertEquals("钱散客", Json.str(saved, "member_name"));
        assertEquals("13912347002", Json.str(saved, "phone"));
        assertEquals("咪咪", Json.str(saved, "pet_name"));
        // A walk-in is saved with member_id 0, and its pet and species come from the walk-in
        // answer.
        assertEquals(0, Json.integer(saved, "member_id"));
        assertEquals(31, Json.integer(saved, "species_id"));
        assertEquals(1, Json.integer(saved, "to_member"));
        // reminder_date is local midnight of the picked day, in epoch seconds.
        assertEquals(LocalDate.of(year, 3, 15).atStartOfDay(ZoneId.systemDefault()).toEpochSecond(), Json.lng(saved, "reminder_date"));
        assertEquals(1, saved.getAsJsonArray("product_list").size());
        assertEquals(Json.integer(food, "product_id"),
                Json.integer(saved.getAsJsonArray("product_list").get(0).getAsJsonObject(), "product_id"));

        // the list, loaded again, shows the pending reminder
        shadowOf(list).receiveResult(toCreate, Activity.RESULT_OK, null);
        View reminders = view(list, R.id.rvSimple);
        idleUntil(() -> listTexts(reminders).contains("钱散客"), "the reminder in the list");
        // List rows prefix the product and the phone with labels.
        assertTrue(listTexts(reminders).contains("商品 处方猫粮"));
        assertTrue(listTexts(reminders).contains("电话 13912347002"));
    }

    @Test
    public void productsToBuyAgainAreAddedAndDeleted() {
        Activity signIn = signIn(backend, "13900147003", "secret1473", "回购商品店");
        JsonObject food = product("幼犬粮", 99), shampoo = product("香波", 45);
        JsonObject kept = toBuyAgain(food);

        Activity list = openList(signIn);
        click(list, R.id.title_right);
        Intent toProducts = nextIntent(list);
        assertEquals(RepurchaseProductListActivity.class.getName(), toProducts.getComponent().getClassName());
        Activity products = launch(toProducts);
        assertEquals("回购商品", ((TextView) view(products, R.id.title_name)).getText().toString());
        View rows = view(products, R.id.rvSimple);
        idleUntil(() -> listTexts(rows).contains("幼犬粮"), "the products to buy again");
        // Prices show with the yuan sign and two decimals, so 99 becomes "¥99.00".
        assertTrue(listTexts(rows).contains("售价：¥99.00"));

        // «+» opens the product chooser (repurchase products left out); it answers with the shampoo
        click(products, R.id.title_right_img);
        Intent toChooser = nextIntent(products);
        assertEquals("com.calritia.snailshop.view.activity.ProductChooseActivity", toChooser.getComponent().getClassName());
        // The chooser is asked to leave out products already marked to buy again.
        assertTrue(toChooser.getBooleanExtra("filter_repurchase_product", false));
        ProductBean chosen = new ProductBean();
        chosen.setProduct_id(Json.integer(shampoo, "product_id"));
        chosen.setName("香波");
        ArrayList<ProductBean> answer = new ArrayList<>();
        answer.add(chosen);
        // The chooser's answer is a parcelable list under "product_list"; the screen saves each
        // product to the store.
        shadowOf(products).receiveResult(toChooser, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("product_list", answer));
        idleUntil(() -> listTexts(rows).contains("香波"), "the added product");
        // The seeded product plus the added one make two rows for this shop.
        assertEquals(2, backend.store().table("repurchase_products").where("shop_id", shopId()).size());

        // «删除», cancelled: kept; confirmed: gone
        listRow(rows, "幼犬粮").findViewById(R.id.tv_item_rpp_del).performClick();
        idle();
        MaterialDialog sure = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否确认删除", sure.getContentView().getText().toString());
        // Cancelling the confirmation leaves the row in the store.
        sure.getActionButton(DialogAction.NEGATIVE).performClick();
        idle();
        assertNotNull(backend.store().table("repurchase_products").get(Json.integer(kept, "id")));
        listRow(rows, "幼犬粮").findViewById(R.id.tv_item_rpp_del).performClick();
        idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> !listTexts(rows).contains("幼犬粮"), "the product gone from the list");
        // Unlike a soft delete, the row is gone, so get returns null.
        assertNull(backend.store().table("repurchase_products").get(Json.integer(kept, "id")));
        assertTrue(listTexts(rows).contains("香波"));
        // Deleting a product does not close the product list.
        assertFalse(products.isFinishing());
    }

    @Test
    public void aRemindersDateAndCustomerNoticeAreEditedFromItsDetail() {
        Activity signIn = signIn(backend, "13900147006", "secret1476", "回购编辑店");
        JsonObject food = product("老年犬粮", 210);
        long date = LocalDate.now().plusDays(30).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        JsonObject reminder = backend.store().table("repurchase_reminders").insert("id", Json.obj("shop_id", shopId(),
                "member_id", 0, "member_name", "褚散客", "phone", "13912347006", "pet_name", "阿黄", "species_name", "土狗",
                "reminder_date", date, "to_member", 1, "is_expired", 0, "product_list", List.of(food), "user_list", List.of()));

        // the reminder's detail (ActivityJump page "repurchase_reminder", the reminder), «编辑»
        ActivityJump.pushJump(signIn, "repurchase_reminder", Json.integer(reminder, "id"), null, false, false);
        Activity details = launch(nextIntent(signIn));
        TextView detailTitle = view(details, R.id.title_name);
        idleUntil(() -> "待提醒回购".equals(detailTitle.getText().toString()), "the reminder");
        click(details, R.id.title_right_name);
        Intent toEdit = nextIntent(details);
        assertEquals(RepurchaseCreateActivity.class.getName(), toEdit.getComponent().getClassName());
        Activity edit = launch(toEdit);
        TextView title = view(edit, R.id.title_name);
        // When editing, the editor takes the detail's title rather than «新建提醒».
        idleUntil(() -> "待提醒回购".equals(title.getText().toString()), "the reminder to edit");
        assertEquals("褚散客", ((TextView) view(edit, R.id.tv_header_apm_name)).getText().toString());
        assertEquals(LocalDate.now().plusDays(30).toString(), ((TextView) view(edit, R.id.tv_rpc_date)).getText().toString());
        assertTrue(((CheckBox) view(edit, R.id.cb_rpc_to_customer)).isChecked());
        assertTrue(listTexts(view(edit, R.id.rv_rpc_product)).contains("老年犬粮"));

        click(edit, R.id.ll_rpc_date);
        int year = LocalDate.now().getYear() + 2;
        pickDate(year, Calendar.JUNE, 1);
        ((CheckBox) view(edit, R.id.cb_rpc_to_customer)).setChecked(false);
        click(edit, R.id.btn_rpc_confirm);
        idleUntil(edit::isFinishing, "the reminder saved");
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        JsonObject saved = backend.store().table("repurchase_reminders").get(Json.integer(reminder, "id"));
        assertEquals(LocalDate.of(year, 6, 1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond(), Json.lng(saved, "reminder_date"));
        // Unchecking the box saves to_member as 0, while the name and products stay as they were.
        assertEquals(0, Json.integer(saved, "to_member"));
        assertEquals("褚散客", Json.str(saved, "member_name"));
        assertEquals(1, saved.getAsJsonArray("product_list").size());
        // Still one reminder: saving an edit updates the existing row instead of adding one.
        assertEquals(1, backend.store().table("repurchase_reminders").where("shop_id", shopId()).size());
    }

    @Test
    public void aReminderIsCreatedFromAMembersRecentOrder() {
        String phone = "13900147007";
        Activity signIn = signIn(backend, phone, "secret1477", "回购订单店");
        // The signed-in account's user_id is placed in the recent order's user_list, and it is
        // expected back as the reminder's staff.
        int owner = Json.integer(backend.accounts().byPhone(phone), "user_id");
        JsonObject food = product("鱼油", 88);
        // A species row is added so the member's pet can refer to it by species_id.
        int species = Json.integer(backend.store().table("species").insert("species_id", Json.obj("name", "金毛",
                "pinyin", "jinmao", "pid", 1, "type", "1")), "species_id");
        JsonObject jiang = backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId(),
                "name", "蒋先生", "phone", "13912347007", "pets", List.of(Json.obj("member_pet_id", 77, "name", "球球",
                        "sex", 1, "species_id", species, "species_info", Json.obj("name", "金毛", "pid", 1)))));
        // The recent order ties the member, a pet summary, the products and the staff together
        // under order_id 5501.
        backend.store().table("repurchase_recent_orders").insert("id", Json.obj("shop_id", shopId(), "order_id", 5501,
                "member_id", Json.integer(jiang, "member_id"), "member_name", "蒋先生", "phone", "13912347007",
                "order_updated", backend.now(), "product_str", "鱼油×1", "pets", List.of(Json.obj("name", "球球", "sex", 1,
                        "species_name", "金毛")), "products", List.of(food), "user_list", List.of(Json.obj("user_id", owner))));

        Activity list = openList(signIn);
        click(list, R.id.btn_rp_confirm);
        Activity create = launch(nextIntent(list));
        TextView title = view(create, R.id.title_name);
        idleUntil(() -> "新建提醒".equals(title.getText().toString()), "the new reminder");

        // «从最近消费回购商品列表选择»: the member of a recent order, with its products and staff
        click(create, R.id.btn_header_apm_choose_member);
        Intent toRecent = nextIntent(create);
        assertEquals(RepurchaseRecentOrderListActivity.class.getName(), toRecent.getComponent().getClassName());
        Activity recent = launch(toRecent);
        assertEquals("最近消费回购商品会员", ((TextView) view(recent, R.id.title_name)).getText().toString());
        View orders = view(recent, R.id.rvSimple);
        idleUntil(() -> listTexts(orders).contains("蒋先生"), "the recent orders");
        assertTrue(listTexts(orders).contains("鱼油×1"));
        // Clicking a row both returns the choice and finishes the recent-order list.
        listRow(orders, "蒋先生").performClick();
        idle();
        assertTrue(recent.isFinishing());
        shadowOf(create).receiveResult(toRecent, shadowOf(recent).getResultCode(), shadowOf(recent).getResultIntent());
        TextView name = view(create, R.id.tv_header_apm_name);
        idleUntil(() -> "蒋先生".equals(name.getText().toString()), "the member's details");
        // The pet is shown as name, colon, species.
        assertEquals("球球: 金毛", ((TextView) view(create, R.id.tv_header_apm_pet)).getText().toString());
        // One staff member, the owner from user_list, is counted as selected.
        assertEquals("已选1人", ((TextView) view(create, R.id.tv_rpc_to_staff)).getText().toString());
        assertTrue(listTexts(view(create, R.id.rv_rpc_product)).contains("鱼油"));

        click(create, R.id.ll_rpc_date);
        int year = LocalDate.now().getYear() + 1;
        pickDate(year, Calendar.JANUARY, 20);
        click(create, R.id.btn_rpc_confirm);
        idleUntil(create::isFinishing, "the reminder saved");
        JsonObject saved = backend.store().table("repurchase_reminders").first(x -> Json.integer(x, "shop_id") == shopId());
        assertEquals(Json.integer(jiang, "member_id"), Json.integer(saved, "member_id"));
        assertEquals(5501, Json.integer(saved, "order_id"));
        // Pet id 77 appears only in the member's own pets, not in the recent order's pets, so the
        // creator must load the member to fill pet_id.
        assertEquals(77, Json.integer(saved, "pet_id"));
        assertEquals("球球", Json.str(saved, "pet_name"));
        assertEquals(Json.integer(food, "product_id"),
                Json.integer(saved.getAsJsonArray("product_list").get(0).getAsJsonObject(), "product_id"));
        assertEquals(owner, Json.integer(saved.getAsJsonArray("user_list").get(0).getAsJsonObject(), "user_id"));
    }
}
