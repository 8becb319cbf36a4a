package com.calritia.snailshop.appoint;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.NewToDoActivity;
import com.calritia.snailshop.activity.ToDoActivity;
import com.calritia.snailshop.start.StartRunner;
import com.google.gson.JsonObject;
import com.snail.shop.common.util.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** To-do tasks: a new to-do «新建待办事项» for a member, a time and a clerk. */
@RunWith(StartRunner.class)
public class ToDoJobsTest {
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

    @Test
    public void aToDoIsCreatedForAMemberAndAClerk() {
        Activity home = signIn(backend, "13800009941", "secret9941", "待办店");
        // legacyHttp is switched on before any to-do screen opens; every test here does the same.
        legacyHttp(backend);
        int shopId = Integer.parseInt(CustomApp.shopId);
        // The signed-in user's id, which the saved task must carry as opt_user_id.
        int owner = UserHelper.INSTANCE.getUserid();

        // as the to-do list's 新建 opens it
        Activity todo = launch(new Intent(home, NewToDoActivity.class));
        RecyclerView clerks = view(todo, R.id.recyclerview_newtodo_clerk);
        // The adapter is checked first, since the clerk list may have none before the clerks load.
        idleUntil(() -> clerks.getAdapter() != null && listTexts(clerks).contains("店长"), "the shop's clerks");
        // nothing chosen yet: the submit row does nothing
        assertFalse(view(todo, R.id.rl_newtodo_compelet).isClickable());

        // the member, as the member chooser answers
        click(todo, R.id.tv_newtodo_choosevip);
        Intent choose = nextIntent(todo);
        // The chooser is started with activity = NewToDoActivity. Its answer is faked with
        // member_sex, name, phone and member_id, all given as text.
        assertEquals("com.calritia.snailshop.activity.ChoosVipActivity", choose.getComponent().getClassName());
        assertEquals("NewToDoActivity", choose.getStringExtra("activity"));
        Shadows.shadowOf(todo).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("member_sex", "2")
                .putExtra("member_name", "褚会员").putExtra("member_phone", "13900000941").putExtra("member_id", "88"));
        idle();
        assertEquals("褚会员", ((TextView) view(todo, R.id.tv_newtodo_name)).getText().toString());

        click(todo, R.id.rl_newtodo_take);
        // the time: the picker's 确定 takes the shown one (now)
        click(todo, R.id.tv_newtodo_time);
        clickText(latestDialog().getWindow().getDecorView(), "确定");
        idle();
        String time = ((TextView) view(todo, R.id.tv_newtodo_time)).getText().toString();
        // The picker's default is formatted as yyyy-MM-dd HH:mm, to the minute; the same text is
        // compared with the stored time at the end.
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        // performClick returns true only when a click listener ran, so this also checks that the
        // clerk row reacts.
        assertTrue(listRow(clerks, "店长").performClick());
        idle();

        // a remark: an empty one is refused
        click(todo, R.id.tv_newtodo_inputmark);
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        // An empty remark is refused with a toast; the second attempt gives a real one.
        d.getInputEditText().setText("");
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("请输入修改的备注"));
        click(todo, R.id.tv_newtodo_inputmark);
        d = (MaterialDialog) ShadowDialog.getLatestDialog();
        d.getInputEditText().setText("下午接狗");
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals("下午接狗", ((TextView) view(todo, R.id.tv_newtodo_inputmark)).getText().toString());

        // The submit row is now clickable after the choices above; before any choice it was not.
        assertTrue(view(todo, R.id.rl_newtodo_compelet).isClickable());
        click(todo, R.id.rl_newtodo_compelet);
        idleUntil(todo::isFinishing, "the saved to-do");
        assertTrue(ShadowToast.showedToast("添加成功！"));
        // Saving finishes the form and opens the to-do list.
        assertEquals(ToDoActivity.class.getName(), nextIntent(todo).getComponent().getClassName());
        JsonObject saved = backend.store().table("tasks").first(t -> Json.integer(t, "shop_id") == shopId);
        // A new to-do from the form is stored with kind 1, type 3 and open status 1; the other
        // test reads back 2 for done and 3 for deleted.
        assertEquals(1, Json.integer(saved, "kind"));
        assertEquals(3, Json.integer(saved, "type"));
        assertEquals(1, Json.integer(saved, "status"));
        assertEquals(88, Json.integer(saved, "member_id"));
        assertEquals("下午接狗", Json.str(saved, "mark"));
        assertEquals(owner, Json.integer(saved, "opt_user_id"));
        // action_time is stored in seconds. Multiplied by 1000 and formatted in the default zone,
        // it must equal the picked text exactly, so the seconds are dropped.
        assertEquals(time, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(Json.lng(saved, "action_time") * 1000)));
    }

    /**
     * Stores one open task (status 1, type 4) due an hour ahead, with an embedded member who has
     * one pet and one clerk, and returns the generated task_id.
     */
    private int toDo(int shopId, String member, String mark) {
        JsonObject t = backend.store().table("tasks").insert("task_id", Json.obj("shop_id", shopId, "kind", 1,
                "type", 4, "status", 1, "action_time", backend.now() + 3600, "mark", mark,
                "member", Json.obj("name", member, "sex", "1", "phone", "13900000942",
                        "pets", java.util.List.of(Json.obj("name", "旺财", "sex", "1"))),
                "users", java.util.List.of(Json.obj("user_id", 1, "truename", "小张"))));
        return Json.integer(t, "task_id");
    }

    /** As the to-do list opens a row (extra "task_id" as text). */
    private Activity detail(Activity from, int id) {
        // task_id is passed as text, as the list passes it.
        Activity a = launch(new Intent(from, com.calritia.snailshop.activity.ToDoDetailActivity.class)
                .putExtra("task_id", String.valueOf(id)));
        // The clerk line (the clerk's name, three spaces, then 执行) is the sign that the task has
        // loaded.
        idleUntil(() -> "小张   执行".equals(((TextView) view(a, R.id.tv_tododetail_clerk)).getText().toString()), "the to-do");
        return a;
    }

    @Test
    public void aToDoIsCompletedOrDeletedFromItsDetails() {
        Activity home = signIn(backend, "13800009942", "secret9942", "待办店二");
        legacyHttp(backend);
        int shopId = Integer.parseInt(CustomApp.shopId);
        int done = toDo(shopId, "卫会员", "提醒打疫苗");
        int gone = toDo(shopId, "蒋会员", "提醒驱虫");

        Activity a = detail(home, done);
        assertEquals("卫会员", ((TextView) view(a, R.id.tv_tododetail_name)).getText().toString());
        assertEquals("旺财", ((TextView) view(a, R.id.tv_tododetail_petname1)).getText().toString());
        assertEquals("提醒打疫苗", ((TextView) view(a, R.id.tv_tododetail_mark)).getText().toString());
        // Completing sets the task's status to 2 in the backend, finishes the detail and opens the
        // to-do list.
        click(a, R.id.ll_tododetail_compelet);
        idleUntil(a::isFinishing, "the completed to-do");
        assertEquals(2, Json.integer(backend.store().table("tasks").get(done), "status"));
        assertEquals(ToDoActivity.class.getName(), nextIntent(a).getComponent().getClassName());

        Activity b = detail(home, gone);
        click(b, R.id.ll_tododetail_delete);
        idleUntil(b::isFinishing, "the deleted to-do");
        assertEquals(3, Json.integer(backend.store().table("tasks").get(gone), "status"));
        // Deleting sets status 3 and leaves the completed task at 2.
        assertEquals(2, Json.integer(backend.store().table("tasks").get(done), "status"));
    }

    @Test
    public void theOpenToDosAreListedAndTheDoneOnesApart() {
        Activity home = signIn(backend, "13800009943", "secret9943", "待办店三");
        legacyHttp(backend);
        int shopId = Integer.parseInt(CustomApp.shopId);
        int owner = UserHelper.INSTANCE.getUserid();
        toDo(shopId, "卫会员", "提醒打疫苗");
        // as the new to-do stored them: one for a member of the shop with a pet, one for no member
        int member = Json.integer(backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId,
                "name", "韩会员", "phone", "13900000943")), "member_id");
        // The pet is linked only through member_id, yet the list must still show its name for the
        // task that names this member.
        backend.store().table("member_pets").insert("pet_id", Json.obj("member_id", member, "name", "咪咪"));
        backend.store().table("tasks").insert("task_id", Json.obj("shop_id", shopId, "kind", 1, "type", 1, "status", 1,
                "member_id", member, "action_time", backend.now() + 7200, "mark", "洗澡",
                "users", java.util.List.of(Json.obj("user_id", owner))));
        // member_id 0 is a task without a member; it is recognised in the list by its remark.
        backend.store().table("tasks").insert("task_id", Json.obj("shop_id", shopId, "kind", 1, "type", 4, "status", 1,
                "member_id", 0, "action_time", backend.now() + 9000, "mark", "盘点库存",
                "users", java.util.List.of(Json.obj("user_id", owner))));
        int done = toDo(shopId, "蒋会员", "提醒驱虫");
        // get returns the store's live row, so setting status 2 on it marks the task done without
        // another insert.
        backend.store().table("tasks").get(done).addProperty("status", 2);
        // A task under another shop id; the count of 3 below leaves it out.
        toDo(shopId + 1000, "别店会员", "别店待办");

        // the to-do list (as a saved new to-do opens it): the open ones, soonest first
        Activity todo = launch(new Intent(home, ToDoActivity.class));
        android.widget.ListView list = view(todo, R.id.lv_todo);
        // The open tasks are the ones due in +3600, +7200 and +9000 seconds; the done task and the
        // other shop's task are excluded.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3, "the open to-dos");
        java.util.List<String> shown = listTexts(list);
        // Soonest first: +3600 s, then +7200 s, then +9000 s.
        assertTrue(shown.toString(), shown.indexOf("卫会员") < shown.indexOf("韩会员") && shown.indexOf("韩会员") < shown.indexOf("盘点库存"));
        assertTrue(shown.toString(), shown.contains("咪咪"));
        assertFalse(shown.toString(), shown.contains("蒋会员"));

        // the completed ones
        Activity completed = launch(new Intent(home, com.calritia.snailshop.activity.CompletedTaskActivity.class));
        android.widget.ListView doneList = view(completed, R.id.lv_completedtask);
        idleUntil(() -> doneList.getAdapter() != null && doneList.getAdapter().getCount() == 1, "the completed to-do");
        assertTrue(listTexts(doneList).toString(), listTexts(doneList).contains("蒋会员"));
    }
}
