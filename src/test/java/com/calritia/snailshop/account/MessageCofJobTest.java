/*
 * Tests the material message screens against seeded message_types and messages rows. type inserts
 * a message type and message inserts a message for the signed-in account; both return the new id.
 * userId and shopId must be set after sign-in and before message is called, since every message
 * row is stamped with them. The first test builds a material category with two sub-types and one
 * message each, then switches tabs while polling is_read in the store and opens the comment's
 * material. The second seeds a category with no sub-types and expects the list screen to show a
 * notice and close.
 */
package com.calritia.snailshop.account;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.CofCommentDetailActivity;
import com.calritia.snailshop.view.activity.MessageCofListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;
import backend.Store;

/**
 * Material messages (a category of page_type 4 in «消息»): its sub-types are tabs; leaving a tab
 * marks its messages read; a comment message opens the commented material and is marked read.
 */
@RunWith(StartRunner.class)
public class MessageCofJobTest {
    private BackendServer backend;
    /**
     * Set by the first test after sign-in; message reads them, so calling it earlier stamps rows
     * with the default 0.
     */
    private int userId;
    private int shopId;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /**
     * A parent of 0 makes a top-level category; any other id makes a sub-type of it, which the
     * list screen shows as a tab.
     */
    private int type(String name, int pageType, int parent) {
        return Json.integer(backend.store().table("message_types").insert("id",
                Json.obj("name", name, "page_type", pageType, "image", "", "parent_id", parent)), "id");
    }

    /**
     * The fodder object is the commented material, whose id the comment opens (77 in the first
     * test); every message starts unread with out_id 5.
     */
    private int message(int typeId, String title, String content, String pageName, int fodderId, String fodder,
            String who, long created) {
        return Json.integer(backend.store().table("messages").insert("id", Json.obj("user_id", userId,
                "shop_id", shopId, "type_id", typeId, "title", title, "content", content, "image", "", "url", "",
                "page_name", pageName, "out_id", 5, "is_read", 0, "created", created,
                "fodder", Json.obj("id", fodderId, "content", fodder, "picture", ""),
                "user", Json.obj("nickname", who, "head_img_url", ""))), "id");
    }

    @Test
    public void tabsShowTheirMessagesAndACommentOpensItsMaterial() {
        Activity signIn = StartSupport.signIn(backend, "13800003901", "secret", "素材店");
        // The backend's user id for this phone, so the seeded messages belong to the signed-in
        // user.
        userId = Json.integer(backend.accounts().byPhone("13800003901"), "user_id");
        shopId = Integer.parseInt(CustomApp.shopId);
        int material = type("素材消息", 4, 0);
        int comments = type("评论", 4, material);
        int likes = type("点赞", 4, material);
        Store.Table messages = backend.store().table("messages");
        int comment = message(comments, "评论", "写得真好", "wx_comment_notice", 77, "新品上市", "小李", 1_700_000_000L);
        // The like is created 100 seconds after the comment and sits under the other sub-type.
        int like = message(likes, "点赞", "赞了你的素材", "wx_source_notice", 78, "秋季护理", "小周", 1_700_000_100L);

        // Opens the message centre, whose category list must include the new material category.
        ActivityJump.pushJump(signIn, "message_notice", 0, null, false);
        Activity manager = follow(signIn);
        idleUntil(() -> texts(manager).contains("素材消息"), "the message categories");
        clickText(manager, "素材消息");
        Intent open = nextIntent(manager);
        assertEquals(MessageCofListActivity.class.getName(), open.getComponent().getClassName());
        Activity cof = launch(open);
        assertEquals("素材消息", ((TextView) view(cof, R.id.title_name)).getText().toString());

        // the first tab (评论) is open: who commented, the comment and the material
        idleUntil(() -> listTexts(view(cof, R.id.rv_msg_cof_list)).contains("写得真好"), "the comment messages");
        assertTrue(listTexts(view(cof, R.id.rv_msg_cof_list)).contains("小李"));
        assertTrue(listTexts(view(cof, R.id.rv_msg_cof_list)).contains("新品上市"));
        // The like must not show in the comments tab, so the list is filtered by sub-type.
        assertFalse(listTexts(view(cof, R.id.rv_msg_cof_list)).contains("赞了你的素材"));
        // The tabs list must also carry the second sub-type for the switch below.
        assertTrue(listTexts(view(cof, R.id.rv_msg_cof_tabs)).toString(), listTexts(view(cof, R.id.rv_msg_cof_tabs)).contains("点赞"));

        // another tab: its messages show, and the comments tab left behind is read
        listRow(view(cof, R.id.rv_msg_cof_tabs), "点赞").performClick();
        idleUntil(() -> listTexts(view(cof, R.id.rv_msg_cof_list)).contains("赞了你的素材"), "the like messages");
        assertFalse(listTexts(view(cof, R.id.rv_msg_cof_list)).contains("写得真好"));
        // Marking is done on the backend after the tab changes, so the store is polled; the like
        // stays unread because its tab is still open.
        idleUntil(() -> Json.integer(messages.get(comment), "is_read") == 1, "the comments to be read");
        assertEquals(0, Json.integer(messages.get(like), "is_read"));

        // back on the comments tab, the comment opens the commented material (not the message target)
        listRow(view(cof, R.id.rv_msg_cof_tabs), "评论").performClick();
        idleUntil(() -> listTexts(view(cof, R.id.rv_msg_cof_list)).contains("写得真好"), "the comment messages again");
        // Leaving the likes tab marks its message read in turn.
        idleUntil(() -> Json.integer(messages.get(like), "is_read") == 1, "the likes to be read");
        listRow(view(cof, R.id.rv_msg_cof_list), "写得真好").performClick();
        Intent detail = nextIntent(cof);
        assertEquals(CofCommentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // 77 is the comment's fodder id, not its out_id of 5, so the detail opens the material
        // rather than the message target.
        assertEquals(77, detail.getIntExtra("material_id", 0));
    }

    @Test
    public void aMaterialCategoryWithoutSubTypesClosesWithANotice() {
        Activity signIn = StartSupport.signIn(backend, "13800003902", "secret", "素材店二");
        // A top-level material category with no sub-types under it.
        type("活动素材", 4, 0);

        ActivityJump.pushJump(signIn, "message_notice", 0, null, false);
        Activity manager = follow(signIn);
        idleUntil(() -> texts(manager).contains("活动素材"), "the message categories");
        clickText(manager, "活动素材");
        Activity cof = launch(nextIntent(manager));
        // With no sub-types there are no tabs, so the screen shows this toast and finishes.
        idleUntil(() -> ShadowToast.showedToast("暂无素材消息"), "the notice");
        assertTrue(cof.isFinishing());
    }
}
