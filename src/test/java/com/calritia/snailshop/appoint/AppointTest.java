/*
 * Exercises the appointment screens against the test backend: the list with its type tabs and
 * search, the details actions for each status (confirm, refuse, complete, delete), tasks that
 * cannot be shown, the list sort setting, creating an appointment, and the mini-program's
 * appointment items. Each test signs a new shop in and writes rows straight into the backend
 * store. It then drives activities by launching the intents the app asks to start, and reads back
 * both the screens and the stored rows. task(), stored() and details() rely on the shop signIn set
 * up, and confirmDialog and clickRow call idle() after clicking so the effects settle before the
 * next check.
 */
package com.calritia.snailshop.appoint;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.AppointmentCreateActivity;
import com.calritia.snailshop.view.activity.AppointmentDetailsActivity;
import com.calritia.snailshop.view.activity.BespeakActivity;
import com.calritia.snailshop.view.activity.RefuseBespokeActivity;
import com.calritia.snailshop.view.activity.WxMiniAppointmentItemsActivity;
import com.google.gson.JsonObject;
import com.snail.shop.common.util.UserHelper;
import com.snail.shop.mvvm.ui.activity.ReservationSortAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Store;

/** Appointments: the appointment list «预约», an appointment's details and what it offers. */
@RunWith(StartRunner.class)
public class AppointTest {
    /**
     * Replaced in setUp before each test and shared by the helpers below.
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

    /** Signs a new shop in (up to the moment home opens); returns the sign-in screen. */
    private Activity signIn(String phone, String shop) {
        // The password is "secret" plus the phone from index 8 on. For example, 13800000901 gives
        // secret901; a phone shorter than 8 characters would throw.
        return StartSupport.signIn(backend, phone, "secret" + phone.substring(8), shop);
    }

    /**
     * Stores a task for the signed-in shop one hour after the backend's clock, with the given
     * status, type, customer, pet and clock range. The length is fixed at 1小时, and the method
     * returns the id assigned under task_id.
     */
    private int task(int status, int type, String customer, String pet, String from, String to) {
        int shopId = Integer.parseInt(CustomApp.shopId);
        // Takes the time from the backend's clock, not the device's, so it follows any setClock a
        // test makes.
        long now = backend.now();
        JsonObject t = backend.store().table("tasks").insert("task_id", Json.obj("shop_id", shopId,
                "action_time", now + 3600, "kind", 2, "type", type, "status", status, "from_clock", from,
                "end_clock", to, "customer_name", customer, "customer_phone", "13900000901", "customer_pet_name", pet,
                "customer_pet_species", "泰迪", "time_long", "1小时", "created", now));
        return Json.integer(t, "task_id");
    }

    /**
     * Reads the row anew on each call, so assertions see what the last screen action stored.
     */
    private JsonObject stored(int taskId) {
        return backend.store().table("tasks").get(taskId);
    }

    /** As the list, a push or ActivityJump open an appointment (AppointmentDetailsActivity.start). */
    private Activity details(Activity from, int taskId) {
        // Carries the id as an int under task_id in the bundle; a screen launched without it
        // reports 预约不存在, as aMissingAppointmentIsReported shows.
        Intent intent = new Intent(from, AppointmentDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("task_id", taskId);
        intent.putExtras(bundle);
        return launch(intent);
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.title_name)).getText().toString();
    }

    /**
     * Asserts that the latest dialog's content contains the text, reporting the whole content on
     * failure, then presses the positive button. The cast throws if the latest dialog is not a
     * MaterialDialog.
     */
    private static void confirmDialog(String content) {
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(d.getContentView().getText()), d.getContentView().getText().toString().contains(content));
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /** Clicks the row of a list that shows the text (as a finger on that row). */
    private static void clickRow(View list, String text) {
        // Fails the test if no row shows the text or the click has no listener, since performClick
        // returns false then.
        assertTrue(listRow(list, text).performClick());
        idle();
    }

    @Test
    public void appointmentListShowsTheOpenAppointmentsAndFiltersByType() {
        Activity home = signIn("13800000901", "预约店");
        task(1, 1, "李预约", "豆豆", "10:00", "11:00");
        // Status 4 is shown as unconfirmed, and type 5 falls under the 洗澡 tab.
        task(4, 5, "王洗澡", "球球", "14:00", "15:00");
        // a finished one (status 2) is not among the open ones the list asks for
        task(2, 1, "赵已完成", "毛毛", "09:00", "10:00");

        Activity bespeak = launch(new Intent(home, BespeakActivity.class));
        View list = view(bespeak, R.id.rv_bespeak_list);
        // Polls because the list fills after a request; later checks read a single snapshot of its
        // texts.
        idleUntil(() -> listTexts(list).contains("李预约"), "the appointment on the list");
        List<String> shown = listTexts(list);
        assertTrue(shown.toString(), shown.contains("豆豆"));
        assertTrue(shown.toString(), shown.contains("10:00-11:00"));
        assertTrue(shown.toString(), shown.contains("王洗澡"));
        // 2条 counts the two open rows (statuses 1 and 4), not the finished one.
        assertTrue(shown.toString(), shown.contains("2条"));
        assertFalse(shown.toString(), shown.contains("赵已完成"));

        // the 洗澡 tab asks for bathing appointments only
        clickRow(view(bespeak, R.id.rv_bespeak_type), "洗澡");
        // The tab switch is seen as the type-1 row leaving the list.
        idleUntil(() -> !listTexts(list).contains("李预约"), "the list of the 洗澡 tab");
        assertTrue(listTexts(list).toString(), listTexts(list).contains("王洗澡"));

        // a row not yet confirmed opens in the editor, for that task
        int waiting = Json.integer(backend.store().table("tasks").first(t -> "王洗澡".equals(Json.str(t, "customer_name"))), "task_id");
        clickRow(list, "王洗澡");
        // An unconfirmed row opens the editor for its task, not the details screen.
        Intent next = nextIntent(bespeak);
        assertEquals("com.calritia.snailshop.view.activity.AppointmentCreateActivity", next.getComponent().getClassName());
        assertEquals(waiting, next.getExtras().getInt("task_id"));
    }

    @Test
    public void aSearchStaysOnWhenTheTabChanges() {
        Activity home = signIn("13800000910", "搜索预约店");
        task(1, 1, "冯美容", "豆豆", "10:00", "11:00");
        task(1, 5, "冯洗澡", "球球", "12:00", "13:00");
        task(1, 1, "陈美容", "毛毛", "14:00", "15:00");

        Activity bespeak = launch(new Intent(home, BespeakActivity.class));
        View list = view(bespeak, R.id.rv_bespeak_list);
        idleUntil(() -> listTexts(list).contains("陈美容"), "the appointments");
        type(bespeak, R.id.title_search, "冯");
        // The search narrows to names containing 冯, which drops 陈美容.
        idleUntil(() -> !listTexts(list).contains("陈美容"), "the searched appointments");
        assertTrue(listTexts(list).toString(), listTexts(list).contains("冯洗澡"));

        // the 美容 tab lists the searched ones of its type, the box still showing the search
        clickRow(view(bespeak, R.id.rv_bespeak_type), "美容");
        idleUntil(() -> !listTexts(list).contains("冯洗澡"), "the list of the 美容 tab");
        assertTrue(listTexts(list).toString(), listTexts(list).contains("冯美容"));
        assertFalse(listTexts(list).toString(), listTexts(list).contains("陈美容"));
    }

    @Test
    public void confirmingAnUnconfirmedAppointmentOpensIt() {
        Activity home = signIn("13800000902", "确认店");
        int id = task(4, 1, "钱待确认", "花花", "10:00", "11:00");

        Activity details = details(home, id);
        idleUntil(() -> "未确认预约".equals(title(details)), "the unconfirmed appointment");
        assertTrue(texts(details).toString(), texts(details).contains("钱待确认"));
        // On an unconfirmed task the second button confirms, while the first one refuses.
        assertEquals("确认预约", ((TextView) view(details, R.id.btn_apmd_2)).getText().toString());

        click(details, R.id.btn_apmd_2);
        confirmDialog("是否要确认此预约任务");
        idleUntil(() -> "未完成预约".equals(title(details)), "the confirmed appointment");
        // Confirming moves the status from 4 to 1 and leaves the clock range unchanged.
        assertEquals(1, Json.integer(stored(id), "status"));
        assertEquals("10:00", Json.str(stored(id), "from_clock"));
    }

    @Test
    public void refusingAnAppointmentStoresTheReason() {
        Activity home = signIn("13800000903", "拒绝店");
        int id = task(4, 1, "孙拒绝", "点点", "16:00", "17:00");

        Activity details = details(home, id);
        idleUntil(() -> "未确认预约".equals(title(details)), "the unconfirmed appointment");
        click(details, R.id.btn_apmd_1);
        Intent refuseIntent = nextIntent(details);
        assertEquals(RefuseBespokeActivity.class.getName(), refuseIntent.getComponent().getClassName());
        // The refuse screen takes the id under taskId, not task_id as the details screen does.
        assertEquals(id, refuseIntent.getIntExtra("taskId", 0));

        Activity refuse = launch(refuseIntent);
        // The reason field is filled in already, so confirming without typing sends this text.
        assertEquals("本段时间预约已满，请改约", ((TextView) view(refuse, R.id.tv_refuse_bespoke_reason)).getText().toString());
        click(refuse, R.id.tv_refuse_bespoke_confirm);
        confirmDialog("是否拒绝预约");
        idleUntil(refuse::isFinishing, "the refusal to be sent");
        assertEquals("任务拒绝成功", lastToast());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(refuse).getResultCode());
        // A refusal stores status 5 with the reason; a new details screen then shows it as
        // refused, with no action buttons.
        assertEquals(5, Json.integer(stored(id), "status"));
        assertEquals("本段时间预约已满，请改约", Json.str(stored(id), "reason"));
        Activity refused = details(home, id);
        idleUntil(() -> "已拒绝预约".equals(title(refused)), "the refused appointment");
        assertFalse(view(refused, R.id.btn_apmd_1).isShown());
        assertFalse(view(refused, R.id.btn_apmd_2).isShown());

        // refusing it again: the backend says it is handled, the screen stays
        Activity again = launch(refuseIntent);
        click(again, R.id.tv_refuse_bespoke_confirm);
        confirmDialog("是否拒绝预约");
        idleUntil(() -> "该预约已处理".equals(lastToast()), "the backend's answer");
        assertFalse(again.isFinishing());
    }

    @Test
    public void completingAndDeletingOpenAppointments() {
        Activity home = signIn("13800000904", "完成店");
        int done = task(1, 1, "周完成", "贝贝", "10:00", "11:00");
        // Both are open (status 1); the second is type 3, and the test deletes it.
        int gone = task(1, 3, "吴删除", "乐乐", "12:00", "13:00");

        Activity details = details(home, done);
        idleUntil(() -> "未完成预约".equals(title(details)), "the open appointment");
        // On an open task the second button completes it, and the first one deletes it.
        click(details, R.id.btn_apmd_2);
        confirmDialog("是否确认完成预约");
        idleUntil(() -> "已完成预约".equals(title(details)), "the completed appointment");
        // Completion stores status 2, and the buttons become 去收银 and 创建护理报告.
        assertEquals(2, Json.integer(stored(done), "status"));
        assertEquals("去收银", ((TextView) view(details, R.id.btn_apmd_2)).getText().toString());
        // a done appointment gets its grooming report: the Flutter page beauty_create, for this task
        assertEquals("创建护理报告", ((TextView) view(details, R.id.btn_apmd_1)).getText().toString());
        click(details, R.id.btn_apmd_1);
        // The report page is checked only through the extras' string form, which must name
        // beauty_create and carry task_id=<id>.
        String report = String.valueOf(nextIntent(details).getExtras());
        assertTrue(report, report.contains("beauty_create"));
        assertTrue(report, report.contains("task_id=" + done));

        Activity other = details(home, gone);
        idleUntil(() -> "未完成预约".equals(title(other)), "the other open appointment");
        click(other, R.id.btn_apmd_1);
        confirmDialog("该操作将不会通知相应人员");
        idleUntil(() -> "已删除预约".equals(title(other)), "the deleted appointment");
        // Deleting stores status 3 and hides the whole bottom bar.
        assertEquals(3, Json.integer(stored(gone), "status"));
        assertEquals(View.GONE, view(other, R.id.ll_apmd_bottom).getVisibility());
    }

    @Test
    public void aMissingAppointmentIsReported() {
        Activity home = signIn("13800000905", "缺失店");

        // no task id: the screen says so and closes on 确定
        Activity none = launch(new Intent(home, AppointmentDetailsActivity.class));
        confirmDialog("预约不存在");
        assertTrue(none.isFinishing());

        // a task of another shop: the backend's answer is shown
        int foreign = Json.integer(backend.store().table("tasks").insert("task_id", Json.obj("shop_id", 999999,
                "status", 4, "type", 1, "customer_name", "别家")), "task_id");
        Activity details = details(home, foreign);
        idleUntil(() -> "预约不存在".equals(lastToast()), "the backend's answer");
        assertFalse(texts(details).contains("别家"));
    }

    @Test
    public void reservationSortSettingIsSavedForTheStore() {
        Activity home = signIn("13800000906", "排序店");
        int storeId = UserHelper.INSTANCE.getStoreId();

        // as the settings and a push open it (ActivityJump page "reservation_sort")
        ActivityJump.pushJump(home, "reservation_sort", 0, null, false, false);
        Activity sort = launch(nextIntent(home));
        assertTrue(sort instanceof ReservationSortAct);
        assertEquals("预约列表排序设置", ((TextView) view(sort, R.id.title_name)).getText().toString());

        // 按创建时间 on: the store sorts newest first
        view(sort, R.id.tb_reservation_sort_create).performClick();
        // Turning on 按创建时间 stores task_sort 1 for the store at the backend, and the locally held
        // shop info follows.
        idleUntil(() -> Json.integer(backend.shops().store(storeId), "task_sort") == 1, "the sort at the backend");
        idleUntil(() -> UserHelper.INSTANCE.getShopsInfo().getStore_shop().getTask_sort() == 1, "the sort in the shop info");

        // 临近执行 on again
        view(sort, R.id.tb_reservation_sort_near).performClick();
        // Turning on 临近执行 puts task_sort back to 0.
        idleUntil(() -> Json.integer(backend.shops().store(storeId), "task_sort") == 0, "the sort back at the backend");
    }

    @Test
    public void creatingAnAppointmentForAWalkInCustomer() {
        Activity home = signIn("13800000907", "新建店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int ownerId = UserHelper.INSTANCE.getUserid();
        backend.store().table("appoint_times").insert("id", Json.obj("shop_id", shopId, "begin", "00:00",
                "end", "24:00", "interval", 30, "rest_day", ""));
        // the backend's day starts at midnight, so today's first slot (00:00) is offered; it is past
        // for the device, which asks before creating it
        long midnight = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        backend.setClock(() -> midnight);
        try {
            // as the list's 新建预约 opens it (AppointmentCreateActivity.petStart, no pet)
            Activity create = launch(new Intent(home, AppointmentCreateActivity.class).putExtra("ID", 0));
            TextView staff = view(create, R.id.tv_apm_service_user);
            TextView begin = view(create, R.id.tv_apm_begin_time);
            TextView length = view(create, R.id.tv_apm_duration);
            // Both values arrive after loads, so the first free slot and the default length are
            // polled together.
            idleUntil(() -> "00:00".equals(begin.getText().toString()) && "1小时".equals(length.getText().toString()),
                    "the first free slot and the default length");
            assertTrue(staff.getText().length() > 0);

            // no customer yet: the save is refused
            click(create, R.id.btn_apm_confirm);
            confirmDialog("过去的时间");
            assertEquals("请设置顾客信息", lastToast());

            // a walk-in customer, as the walk-in screen «散客信息» answers
            click(create, R.id.ll_header_apm_sanke);
            Intent sanke = nextIntent(create);
            assertEquals("com.calritia.snailshop.activity.ChooseSanKeActivity", sanke.getComponent().getClassName());
            Intent answer = new Intent().putExtra("memberName", "郑散客").putExtra("phone", "13900000907")
                    .putExtra("petName", "可乐").putExtra("petSex", 1).putExtra("petKind", 0)
                    .putExtra("petSpeciesName", "柯基").putExtra("petSpeciesId", 12);
            // Delivers the walk-in answer straight to the create screen, so ChooseSanKeActivity
            // itself never runs.
            Shadows.shadowOf(create).receiveResult(sanke, Activity.RESULT_OK, answer);
            idle();
            assertEquals("郑散客", ((TextView) view(create, R.id.tv_header_apm_name)).getText().toString());

            // no type yet: refused too
            click(create, R.id.btn_apm_confirm);
            confirmDialog("过去的时间");
            assertEquals("请选择预约类型", lastToast());

            // Choosing 洗澡 stores type 5, as asserted below.
            clickRow(view(create, R.id.rv_apm_type), "洗澡");
            type(create, R.id.ed_apm_mark, "修剪指甲");
            click(create, R.id.btn_apm_confirm);
            confirmDialog("过去的时间");
            // The row is stored first, and the member offer appears after it, so each is polled in
            // turn.
            idleUntil(() -> backend.store().table("tasks").first(t -> "郑散客".equals(Json.str(t, "customer_name"))) != null,
                    "the saved appointment");
            idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ((MaterialDialog) ShadowDialog.getLatestDialog())
                    .getContentView().getText().toString().contains("是否添加该客户成无卡会员"), "the offer to make the customer a member");
            assertTrue(org.robolectric.shadows.ShadowToast.showedToast("保存成功"));
            JsonObject saved = backend.store().table("tasks").first(t -> "郑散客".equals(Json.str(t, "customer_name")));
            assertEquals(shopId, Json.integer(saved, "shop_id"));
            assertEquals(5, Json.integer(saved, "type"));
            assertEquals(1, Json.integer(saved, "status"));
            assertEquals("00:00", Json.str(saved, "from_clock"));
            // 01:00 is the 00:00 start plus the default 1小时.
            assertEquals("01:00", Json.str(saved, "end_clock"));
            assertEquals("可乐", Json.str(saved, "customer_pet_name"));
            assertEquals("修剪指甲", Json.str(saved, "mark"));
            assertEquals(ownerId, Json.integer(saved, "opt_user_id"));
            // The action time is the backend's midnight from setClock, not the device's clock.
            assertEquals(midnight, Json.lng(saved, "action_time"));

            // the walk-in may be made a member; 取消 closes the screen
            MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertTrue(d.getContentView().getText().toString().contains("是否添加该客户成无卡会员"));
            // 取消 declines the member offer and still closes the screen.
            d.getActionButton(DialogAction.NEGATIVE).performClick();
            idle();
            assertTrue(create.isFinishing());
        } finally {
            // Puts the backend's clock back to wall time in seconds, even when an assertion above
            // fails.
            backend.setClock(() -> System.currentTimeMillis() / 1000);
        }
    }

    @Test
    public void creatingAnAppointmentBeforeTheTimesAreSetLeadsToTheTimeSettings() {
        Activity home = signIn("13800000908", "未设时间店");

        // This shop has no appoint_times row, so the screen asks for the times before anything
        // else.
        Activity create = launch(new Intent(home, AppointmentCreateActivity.class).putExtra("ID", 0));
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(d.getContentView().getText()), d.getContentView().getText().toString().contains("请先设置预约时间"));
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        // the Flutter page of the shop's appointment times, and the screen closes
        Intent page = nextIntent(create);
        String extras = String.valueOf(page.getExtras());
        // The requested page is recognized only by wx_appointment_time in the extras' string form.
        assertTrue(extras, extras.contains("wx_appointment_time"));
        assertTrue(create.isFinishing());
    }

    @Test
    public void appointmentItemsOfTheMiniProgramByPetKind() {
        Activity home = signIn("13800000909", "预约服务店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        Store.Table recs = backend.store().table("recommend_products");
        // Two type-5 products: one for dogs (pet_kind 1, weight -1 to 999) and one for cats
        // (pet_kind 2, weight 0 to 5).
        int shampoo = Json.integer(recs.insert("id", Json.obj("shop_id", shopId, "kind", 2, "type", 5, "pet_kind", 1,
                "weight_begin", -1, "weight_end", 999, "product_id", 51,
                "product", Json.obj("product_id", 51, "name", "狗狗香波", "out_price", 68))), "id");
        recs.insert("id", Json.obj("shop_id", shopId, "kind", 2, "type", 5, "pet_kind", 2,
                "weight_begin", 0, "weight_end", 5, "product_id", 52,
                "product", Json.obj("product_id", 52, "name", "猫咪浴液", "out_price", 58)));

        // as the Flutter settings open it for the bathing appointments (type 5)
        Intent intent = new Intent(home, WxMiniAppointmentItemsActivity.class);
        Bundle b = new Bundle();
        b.putInt("type", 5);
        intent.putExtras(b);
        Activity items = launch(intent);
        assertEquals("预约服务", title(items));
        View rows = view(items, R.id.rvSimple);
        idleUntil(() -> listTexts(rows).contains("狗狗香波"), "the dogs' products");
        // The dog row shows 通用 where the cat row shows a range, formatted with two decimals as
        // 0.00~5.00kg.
        assertTrue(listTexts(rows).contains("通用"));
        assertFalse(listTexts(rows).contains("猫咪浴液"));

        // the cats' products
        view(items, R.id.rb_wxmini_apm_items_cat).performClick();
        idle();
        idleUntil(() -> listTexts(rows).contains("猫咪浴液"), "the cats' products");
        assertTrue(listTexts(rows).toString(), listTexts(rows).contains("0.00~5.00kg"));

        // back to the dogs: a long press removes the product after 是否确认删除
        view(items, R.id.rb_wxmini_apm_items_dog).performClick();
        idle();
        idleUntil(() -> listTexts(rows).contains("狗狗香波"), "the dogs' products again");
        View row = listRow(rows, "狗狗香波");
        // A long press opens a menu dialog; its 删除 entry leads to a second dialog asking for
        // confirmation.
        assertTrue(row.performLongClick());
        idle();
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        listRow(menu.getRecyclerView(), "删除").performClick();
        idle();
        confirmDialog("是否确认删除");
        idleUntil(() -> !listTexts(rows).contains("狗狗香波"), "the removed product");
        // The product row is gone from the store, and the screen sets RESULT_OK for whoever opened
        // it.
        assertEquals(null, recs.get(shampoo));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(items).getResultCode());
    }
}
