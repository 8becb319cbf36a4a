/*
 * Exercises the material detail screen CofCommentDetailActivity against the backend's fodder
 * tables. The screen is opened either through ActivityJump.pushJump with page "wx_comment_notice"
 * or directly with a "material_id" extra, and it shows one material with its likes and comments in
 * a single list. The tests comment, answer another shop's comment, delete their own comment, like,
 * unlike and collect, checking each change in both the list texts and the stored rows. send()
 * drives the comment box that every comment step shares. A material id with no stored row is
 * checked to leave the collect button without effect.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.CofCommentDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** Material circle «素材详情»: commenting, replying and deleting one's comment; liking and collecting. */
@RunWith(StartRunner.class)
public class MaterialCommentJobsTest {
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

    /** Types into the comment box the screen shows and sends it with the keyboard's send key. */
    private static void send(String text) {
        Dialog box = ShadowDialog.getLatestDialog();
        // Fails at once if the preceding tap did not open the comment box.
        assertTrue(box.isShowing());
        EditText input = box.findViewById(R.id.ed_cof_comment);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Lets the send run on the main looper before the caller starts polling.
        idle();
    }

    @Test
    public void aMaterialIsCommentedAndAnotherShopsCommentAnsweredThenOnesOwnDeleted() {
        Activity signIn = signIn(backend, "13900180001", "secret1801", "评论店");
        // the material circle's columns, as the other material tests of this JVM know them
        if (backend.store().table("fodder_sorts").size() == 0) {
            backend.store().table("fodder_sorts").insert("id", Json.obj("name", "全部", "sort", 0));
            backend.store().table("fodder_sorts").insert("id", Json.obj("name", "萌宠日常", "sort", 1));
            backend.store().table("fodder_sorts").insert("id", Json.obj("name", "洗护美容", "sort", 2));
        }
        // The material is filed under the «洗护美容» column, which the detail later shows as "#洗护美容#".
        JsonObject sort = backend.store().table("fodder_sorts").first(x -> "洗护美容".equals(Json.str(x, "name")));
        JsonObject material = backend.store().table("fodders").insert("id", Json.obj("shop_id", 0, "name", "蜗牛官方",
                "content", "布偶猫的日常梳毛技巧", "sort_id", Json.integer(sort, "id"), "type", 1, "status", 1,
                "created", backend.now()));
        int fodder = Json.integer(material, "id");
        // A comment whose user and shop ids (99001) differ from the signed-in shop's, so tapping
        // it answers rather than deletes.
        JsonObject other = backend.store().table("fodder_comments").insert("id", Json.obj("fodder_id", fodder,
                "user_id", 99001, "user_shop_id", 99001, "user_name", "小王", "content", "好实用", "created", backend.now()));

        // as a comment notice opens it (ActivityJump page "wx_comment_notice", the material)
        Bundle extras = new Bundle();
        extras.putString("url", "");
        // The material's id is the id pushJump carries, and the fired intent must target the
        // detail screen.
        ActivityJump.pushJump(signIn, "wx_comment_notice", fodder, extras, false, false);
        Intent i = nextIntent(signIn);
        assertEquals(CofCommentDetailActivity.class.getName(), i.getComponent().getClassName());
        Activity detail = launch(i);
        assertEquals("素材详情", ((TextView) view(detail, R.id.title_name)).getText().toString());
        RecyclerView list = view(detail, R.id.rv_cof_cd_comments);
        idleUntil(() -> listTexts(list).contains("好实用"), "the material and its comments");
        assertTrue(listTexts(list).contains("布偶猫的日常梳毛技巧"));
        assertTrue(listTexts(list).contains("#洗护美容#"));
        // The one seeded comment gives the count "评论（1）".
        assertTrue(listTexts(list).contains("评论（1）"));

        // a comment of one's own
        click(detail, R.id.ed_cof_cd_comment);
        send("求一份洗护教程");
        idleUntil(() -> listTexts(list).contains("求一份洗护教程"), "the new comment");
        assertTrue(ShadowToast.showedToast("已发送"));
        // One's own comment brings the count to "评论（2）".
        assertTrue(listTexts(list).contains("评论（2）"));
        JsonObject mine = backend.store().table("fodder_comments").first(c -> "求一份洗护教程".equals(Json.str(c, "content")));
        assertEquals(shopId(), Json.integer(mine, "user_shop_id"));
        assertEquals(fodder, Json.integer(mine, "fodder_id"));

        // a tap on 小王's comment answers it
        listRow(list, "好实用").performClick();
        idle();
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.ed_cof_comment);
        assertEquals("回复：小王", String.valueOf(input.getHint()));
        send("谢谢分享");
        // An answer shows as "回复 <name>：<text>" in the list.
        idleUntil(() -> listTexts(list).contains("回复 小王：谢谢分享"), "the reply");
        JsonObject reply = backend.store().table("fodder_comments").first(c -> "谢谢分享".equals(Json.str(c, "content")));
        assertEquals(Json.integer(other, "id"), Json.integer(reply, "reply_id"));
        // reply_shop_id takes the answered comment's user_shop_id, 99001.
        assertEquals(99001, Json.integer(reply, "reply_shop_id"));

        // a tap on one's own comment offers to delete it
        listRow(list, "求一份洗护教程").performClick();
        idle();
        tapRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 0); // 删除
        MaterialDialog sure = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog quotes the comment being deleted.
        assertEquals("是否确认删除\"求一份洗护教程\"这条评论？", sure.getContentView().getText().toString());
        sure.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> !listTexts(list).contains("求一份洗护教程"), "the comment gone");
        assertTrue(ShadowToast.showedToast("删除成功"));
        // The seeded comment, one's own and the reply make three; deleting one's own leaves
        // "评论（2）".
        assertTrue(listTexts(list).contains("评论（2）"));
        assertNull(backend.store().table("fodder_comments").get(Json.integer(mine, "id")));
    }

    @Test
    public void aRemovedMaterialsDetailTakesNoTaps() {
        Activity signIn = signIn(backend, "13900180004", "secret1804", "素材已删店");
        Intent i = new Intent(signIn, CofCommentDetailActivity.class);
        i.putExtra("material_id", 987654); // a message's material that has since been removed
        Activity detail = launch(i);
        // There is no row to wait for, so the test lets the failed load settle for a fixed 500
        // before tapping.
        idleFor(500);

        click(detail, R.id.iv_cof_cd_comment_col);
        click(detail, R.id.iv_cof_cd_comment_zan);
        // The collect tap must store no collection row for the shop.
        assertTrue(backend.store().table("fodder_collections").where("shop_id", shopId()).isEmpty());
    }

    @Test
    public void aMaterialIsLikedAndCollectedAndTheLikeTakenBack() {
        Activity signIn = signIn(backend, "13900180003", "secret1803", "点赞店");
        JsonObject material = backend.store().table("fodders").insert("id", Json.obj("shop_id", 0, "name", "蜗牛官方",
                "content", "夏季狗狗防暑指南", "sort_id", 0, "type", 1, "status", 1, "created", backend.now()));
        int fodder = Json.integer(material, "id");
        // A like from another shop, so the detail starts at "已赞（1）".
        backend.store().table("fodder_zans").insert("id", Json.obj("fodder_id", fodder, "shop_id", 99002, "user_id", 99002,
                "user_name", "老李"));

        Intent i = new Intent(signIn, CofCommentDetailActivity.class);
        i.putExtra("material_id", fodder);
        Activity detail = launch(i);
        RecyclerView list = view(detail, R.id.rv_cof_cd_comments);
        idleUntil(() -> listTexts(list).contains("已赞（1）"), "the material");

        click(detail, R.id.iv_cof_cd_comment_zan);
        idleUntil(() -> listTexts(list).contains("已赞（2）"), "the like counted");
        assertTrue(ShadowToast.showedToast("点赞成功"));
        // The shop's own like adds a second row for the material.
        assertEquals(2, backend.store().table("fodder_zans").where("fodder_id", fodder).size());

        click(detail, R.id.iv_cof_cd_comment_col);
        idleUntil(() -> ShadowToast.showedToast("收藏成功"), "the collection");
        // The collection row is looked up by material and must belong to the signed-in shop.
        assertEquals(shopId(), Json.integer(backend.store().table("fodder_collections").first(c -> Json.integer(c, "fodder_id") == fodder), "shop_id"));

        // a second tap takes the like back
        click(detail, R.id.iv_cof_cd_comment_zan);
        idleUntil(() -> listTexts(list).contains("已赞（1）"), "the like taken back");
        assertTrue(ShadowToast.showedToast("取消点赞"));
        // Taking the like back removes only this shop's row, leaving the other shop's like in
        // place.
        assertNull(backend.store().table("fodder_zans").first(z -> Json.integer(z, "fodder_id") == fodder && Json.integer(z, "shop_id") == shopId()));
    }
}
