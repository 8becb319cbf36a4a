/*
 * Drives the message screens against the in-process backend from backend(). Each test signs in,
 * puts rows straight into the backend's message_types and messages tables, and opens a screen with
 * ActivityJump.pushJump. It then follows or launches the intents that result. Assertions check
 * both the views and the stored rows, so a UI action passes only once its is_read change or
 * deletion reaches the backend. signIn must run before category and message, because message
 * stamps each row with the userId and shopId that signIn records.
 */
package com.calritia.snailshop.account;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;
import backend.Store;

/**
 * Messages: the categories «消息» (message_notice) with their unread counts, a category's
 * list (mark read, delete, mark all read) and a message's detail «消息详情» (authority_notice).
 */
@RunWith(StartRunner.class)
public class MessageJobTest {
    /**
     * Assigned in each setUp; the helpers below seed rows into it and read them back.
     */
    private BackendServer backend;
    /**
     * Filled by signIn and written into every row that message seeds; if message ran first, both
     * would still be 0.
     */
    private int userId;
    private int shopId;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        // Needs the backend field set first, since the app is started against it.
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /**
     * Signs in with a fixed password and shop name, then reads the account's user_id from the
     * backend. The shop id comes from CustomApp.shopId, which parseInt requires to be a decimal
     * string.
     */
    private Activity signIn(String phone) {
        Activity signIn = StartSupport.signIn(backend, phone, "secret", "消息店");
        userId = Json.integer(backend.accounts().byPhone(phone), "user_id");
        shopId = Integer.parseInt(CustomApp.shopId);
        return signIn;
    }

    /**
     * Inserts a top-level category (parent_id 0) with an empty image and returns the id the table
     * assigned under the "id" key.
     */
    private int category(String name, int pageType) {
        return Json.integer(backend.store().table("message_types").insert("id",
                Json.obj("name", name, "page_type", pageType, "image", "", "parent_id", 0)), "id");
    }

    /**
     * Seeds an unread message (is_read 0) for the signed-in user and shop. Its page_name is
     * authority_notice, which the detail test below relies on to open the message by its id.
     */
    private int message(int typeId, String title, String content, long created) {
        return Json.integer(backend.store().table("messages").insert("id", Json.obj("user_id", userId,
                "shop_id", shopId, "type_id", typeId, "title", title, "content", content, "image", "", "url", "",
                "page_name", "authority_notice", "out_id", 0, "is_read", 0, "created", created)), "id");
    }

    /** The list row (a child of the list) that shows the text. */
    private static View row(Activity a, int listId, String text) {
        // Only the children the RecyclerView currently holds are searched, so a row that has not
        // been laid out is not found; the first child whose subtree findText matches wins.
        RecyclerView list = view(a, listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        // The failure lists every text on screen, to show what was there instead.
        throw new AssertionError("no row shows \"" + text + "\": " + texts(a));
    }

    @Test
    public void categoriesOpenTheirListWhereMessagesAreReadAndDeleted() {
        Activity signIn = signIn("13800003201");
        int notices = category("系统通知", 1);
        Store.Table messages = backend.store().table("messages");
        int first = message(notices, "权限变更", "您的权限已变更", 1_700_000_000L);
        int second = message(notices, "店员加入", "店员小王已加入", 1_700_000_100L);

        // Page name message_notice starts the category screen; follow returns the activity that
        // this start produced.
        ActivityJump.pushJump(signIn, "message_notice", 0, null, false);
        Activity manager = follow(signIn);
        idleUntil(() -> texts(manager).contains("系统通知"), "the message categories");
        View categoryRow = row(manager, R.id.rv_message_manager_category, "系统通知");
        // The count reads 2 because both seeded messages in this category are unread.
        assertEquals("2", ((TextView) categoryRow.findViewById(R.id.tv_item_mm_single_count)).getText().toString());

        clickText(manager, "系统通知");
        // The tap is checked as an intent first, with the category id under "id", and only then
        // launched.
        Intent open = nextIntent(manager);
        assertEquals(notices, open.getIntExtra("id", 0));
        Activity list = launch(open);
        idleUntil(() -> texts(list).contains("您的权限已变更"), "the messages of the category");
        assertTrue(texts(list).contains("店员小王已加入"));
        // The list screen takes its title from the category's name.
        assertEquals("系统通知", ((TextView) view(list, R.id.title_name)).getText().toString());

        // the status button of an unread message asks, then marks it read
        row(list, R.id.rv_message_list, "您的权限已变更").findViewById(R.id.fl_item_message_list_status).performClick();
        // Lets the confirm dialog appear before dialogTexts is read.
        idle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("是否标记消息已读？"));
        clickText(list, "确定");
        // The test polls the stored flag rather than the view, because the change only lands once
        // the app's request reaches the backend.
        idleUntil(() -> Json.integer(messages.get(first), "is_read") == 1, "the message to be read");
        // Marking is per message: the second one stays unread.
        assertEquals(0, Json.integer(messages.get(second), "is_read"));
        // The row's unread marker is hidden once the message is read.
        assertEquals(View.GONE, row(list, R.id.rv_message_list, "您的权限已变更")
                .findViewById(R.id.v_item_message_list_status).getVisibility());

        // a long press offers to delete; confirmed, the message is gone here and in the backend
        row(list, R.id.rv_message_list, "您的权限已变更").findViewById(R.id.cv_item_message_list_card).performLongClick();
        // Lets the long-press menu appear; its delete entry then asks for a second confirmation.
        idle();
        clickText(list, "删除");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("是否删除该条消息？"));
        clickText(list, "确定");
        // Deletion is confirmed by the row vanishing from the backend table, and then from the
        // list.
        idleUntil(() -> messages.get(first) == null, "the message to be deleted");
        assertFalse(texts(list).contains("您的权限已变更"));

        // mark all read
        clickText(list, "全标已读");
        // "Mark all read" also asks first; only the second message is left, so its flag turning 1
        // proves the bulk action.
        clickText(list, "确定");
        idleUntil(() -> Json.integer(messages.get(second), "is_read") == 1, "every message to be read");
    }

    @Test
    public void aMessageOpensItsDetail() {
        Activity signIn = signIn("13800003202");
        int notices = category("权限通知", 1);
        int id = message(notices, "权限变更", "您已成为店长", 1_700_000_000L);

        ActivityJump.pushJump(signIn, "message_notice", 0, null, false);
        Activity manager = follow(signIn);
        idleUntil(() -> texts(manager).contains("权限通知"), "the message categories");
        clickText(manager, "权限通知");
        // Here the category tap is followed directly instead of being inspected as an intent.
        Activity list = follow(manager);
        idleUntil(() -> texts(list).contains("您已成为店长"), "the message");

        // tapping the card reads it and opens the detail (authority_notice: by the message's id)
        row(list, R.id.rv_message_list, "您已成为店长").findViewById(R.id.cv_item_message_list_card).performClick();
        // Because the page name is authority_notice, the detail intent carries the stored message
        // id as message_id.
        Intent detailIntent = nextIntent(list);
        assertEquals(id, detailIntent.getIntExtra("message_id", 0));
        Activity detail = launch(detailIntent);
        idleUntil(() -> "权限变更".contentEquals(((TextView) view(detail, R.id.tv_msg_detail_title)).getText()), "the detail");
        assertEquals("您已成为店长", ((TextView) view(detail, R.id.tv_msg_detail_desc)).getText().toString());
        assertEquals("消息详情", ((TextView) view(detail, R.id.title_name)).getText().toString());
        // Opening the detail also marks the message read in the backend.
        idleUntil(() -> Json.integer(backend.store().table("messages").get(id), "is_read") == 1, "the message to be read");
    }

    @Test
    public void anotherUsersMessageIsNotShown() {
        backend.accounts().create("13800003203", "other", "别人的店");
        int other = Json.integer(backend.accounts().byPhone("13800003203"), "user_id");
        // The message belongs to another account, with shop_id 0 and type_id 0, so it sits in none
        // of the current user's shops or categories.
        int foreign = Json.integer(backend.store().table("messages").insert("id", Json.obj("user_id", other,
                "shop_id", 0, "type_id", 0, "title", "别人的消息", "content", "不该看到", "is_read", 0,
                "created", 1_700_000_000L)), "id");
        // This account is created after the foreign message exists, so both accounts are present
        // during the test.
        Activity signIn = signIn("13800003204");

        // Jumps straight to the detail with the foreign id as the out id, bypassing the list.
        ActivityJump.pushJump(signIn, "authority_notice", foreign, null, false);
        Activity detail = follow(signIn);
        // Waits until the backend has logged the by-id request. It then idles once more so the
        // response is handled before the test checks that none of its text is shown.
        idleUntil(() -> backend.calls().stream().anyMatch(c -> c.equals("GET v2/message/by_id")), "the detail request");
        idle();
        assertFalse(texts(detail).contains("别人的消息"));
        assertFalse(texts(detail).contains("不该看到"));
    }
}
