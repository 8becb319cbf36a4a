/*
 * Exercises the material circle list that ActivityJump.pushJump opens with page "wx_source_notice"
 * and a column id, and the «我的收藏» screen it links to, against the backend's fodder tables. Each
 * test seeds columns with column() and materials with material(), launches the list from the
 * intent pushJump fires, acts on a row's views and then checks both the list texts and the rows in
 * "fodder_zans", "fodder_collections" or "fodder_comments". In the list tests, materials seeded
 * with status 1 are asserted absent from the column. The last test opens
 * HomeContentMoreCategoryActivity directly with no extras.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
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
import com.calritia.snailshop.view.activity.CircleOfFriendsCollectionActivity;
import com.calritia.snailshop.view.activity.HomeContentMoreCategoryActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Accounts;
import backend.BackendServer;
import backend.Json;

/** Material circle «素材»: a column's materials, searched, sorted by shares, liked, commented, answered and a comment deleted, and then all columns'; a collected one in «我的收藏», commented there and the comment deleted. */
@RunWith(StartRunner.class)
public class MaterialCircleJobsTest {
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

    /**
     * Seeds the three base columns only when the table is empty, then adds the named column with
     * is_hot 0 and returns its generated id, which the tests pass to pushJump and material().
     */
    private int column(String name, int sort) {
        // the material circle's columns, as the other material tests of this JVM know them
        if (backend.store().table("fodder_sorts").size() == 0) {
            backend.store().table("fodder_sorts").insert("id", Json.obj("name", "全部", "sort", 0));
            backend.store().table("fodder_sorts").insert("id", Json.obj("name", "萌宠日常", "sort", 1));
            backend.store().table("fodder_sorts").insert("id", Json.obj("name", "洗护美容", "sort", 2));
        }
        return Json.integer(backend.store().table("fodder_sorts").insert("id", Json.obj("name", name, "sort", sort, "is_hot", 0)), "id");
    }

    /**
     * Inserts an official material (shop 0, user 0, type 1, no pictures) whose "created" is 3600
     * below backend.now(), so it is older than rows stamped with now().
     */
    private JsonObject material(int sortId, String content, int status) {
        return backend.store().table("fodders").insert("id", Json.obj("shop_id", 0, "user_id", 0, "name", "蜗牛官方",
                "content", content, "sort_id", sortId, "type", 1, "pictures", List.of(), "status", status,
                "created", backend.now() - 3600));
    }

    /**
     * Reads the like label inside the list row that shows the given content; it reads "赞" with no
     * likes and "赞：1" after one.
     */
    private static String thumbsUp(View list, String content) {
        return ((TextView) listRow(list, content).findViewById(R.id.tv_item_cof_thumbs_up)).getText().toString();
    }

    @Test
    public void aColumnsMaterialIsLikedThenAllColumnsAreShown() {
        Activity home = signIn(backend, "15100000009", "secret0009", "素材圈店");
        int care = column("秋季护理", 1);
        int sale = column("促销文案", 2);
        JsonObject coat = material(care, "换毛季梳毛小技巧", 2);
        material(care, "还在审核的护理素材", 1);
        material(sale, "双十一满减海报文案", 2);

        // as the material message opens its column (ActivityJump page "wx_source_notice")
        ActivityJump.pushJump(home, "wx_source_notice", care, null, false, false);
        // pushJump only fires an intent; launching it from nextIntent is what opens the material
        // list.
        Activity a = launch(nextIntent(home));
        View list = view(a, R.id.rv_home_content);
        // Materials arrive from a backend load, so the test polls for a known text before
        // asserting.
        idleUntil(() -> listTexts(list).contains("换毛季梳毛小技巧"), "the column's materials");
        List<String> shown = listTexts(list);
        // The status 1 material of the same column and the status 2 material of the other column
        // must both be missing from this column's list.
        assertFalse(shown.contains("还在审核的护理素材"));
        assertFalse(shown.contains("双十一满减海报文案"));
        assertEquals("赞", thumbsUp(list, "换毛季梳毛小技巧"));

        // The tap goes to the row's like area, not the row itself.
        listRow(list, "换毛季梳毛小技巧").findViewById(R.id.ll_item_cof_thumbs_up).performClick();
        idleUntil(() -> "赞：1".equals(thumbsUp(list, "换毛季梳毛小技巧")), "the like");
        List<JsonObject> zans = backend.store().table("fodder_zans").where("fodder_id", Json.integer(coat, "id"));
        assertEquals(1, zans.size());
        // The stored like carries the signed-in shop's id, parsed from CustomApp.shopId.
        assertEquals(Integer.parseInt(CustomApp.shopId), Json.integer(zans.get(0), "shop_id"));

        // the «全部» topic: every column's materials, each with its column's tag
        View tabs = row(view(a, R.id.rv_home_content), 0).findViewById(R.id.rv_header_home_content);
        listRow(tabs, "全部").performClick();
        idleUntil(() -> listTexts(list).contains("双十一满减海报文案"), "all columns' materials");
        // In the «全部» list each material carries its column name between # marks, here "#促销文案#".
        assertTrue(listTexts(list).contains("#促销文案#"));
        assertTrue(listTexts(list).contains("换毛季梳毛小技巧"));
    }

    @Test
    public void aCollectedMaterialIsListedInTheCollectionAndTakenOut() {
        Activity home = signIn(backend, "15100000015", "secret0015", "素材收藏店");
        int care = column("冬季护理", 1);
        material(care, "冬季洗护三要点", 2);
        material(care, "冬季驱虫提醒", 2);

        ActivityJump.pushJump(home, "wx_source_notice", care, null, false, false);
        Activity a = launch(nextIntent(home));
        View list = view(a, R.id.rv_home_content);
        idleUntil(() -> listTexts(list).contains("冬季洗护三要点"), "the column's materials");
        // The collect toggle is a view inside the row; the test then waits until the shop has one
        // row in "fodder_collections".
        listRow(list, "冬季洗护三要点").findViewById(R.id.fl_item_cof_collection).performClick();
        idleUntil(() -> collected().size() == 1, "the material collected");

        // «收藏»: the shop's collection, under its column's tab
        click(a, R.id.tv_home_content_col);
        // Tapping «收藏» fires an intent to the collection screen, whose target is checked before
        // launching.
        Intent toCollection = nextIntent(a);
        assertEquals(CircleOfFriendsCollectionActivity.class.getName(), toCollection.getComponent().getClassName());
        Activity mine = launch(toCollection);
        assertEquals("我的收藏", ((TextView) view(mine, R.id.title_name)).getText().toString());
        View cols = view(mine, R.id.rv_cof_material);
        idleUntil(() -> listTexts(cols).contains("冬季洗护三要点"), "the collection");
        // Only the collected material appears; its uncollected neighbour in the same column does
        // not.
        assertFalse(listTexts(cols).contains("冬季驱虫提醒"));

        // The same toggle in the collection screen removes the row, so collected() becomes empty.
        listRow(cols, "冬季洗护三要点").findViewById(R.id.fl_item_cof_collection).performClick();
        idleUntil(() -> collected().isEmpty(), "the material taken out");
    }

    @Test
    public void aColumnsMaterialIsCommentedInTheList() {
        // a certified shop (only those comment)
        Accounts.Account account = backend.accounts().create("18100818061", "secret8061", "素材评论店");
        // The account is certified before sign-in, and the sign-in goes through the password form
        // instead of signIn().
        backend.shops().certify(account.shopId(), true, "");
        Activity home = launchToSignIn();
        signInByPassword(home, "18100818061", "secret8061");
        // Discards the intent sign-in fired, so the nextIntent(home) after pushJump returns the
        // material list's intent.
        nextIntent(home);
        int care = column("春季护理", 1);
        JsonObject tick = material(care, "春季防蜱虫指南", 2);
        material(care, "春季护理待审素材", 1);

        ActivityJump.pushJump(home, "wx_source_notice", care, null, false, false);
        Activity a = launch(nextIntent(home));
        View list = view(a, R.id.rv_home_content);
        idleUntil(() -> listTexts(list).contains("春季防蜱虫指南"), "the column's materials");

        // the comment box, the comment sent
        listRow(list, "春季防蜱虫指南").findViewById(R.id.ll_item_cof_comment).performClick();
        idle();
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box.isShowing());
        // A new comment shows the hint «评论一下», while a reply shows «回复：<name>», as the later tests
        // check.
        EditText input = box.findViewById(R.id.ed_cof_comment);
        assertEquals("评论一下", String.valueOf(input.getHint()));
        input.setText("出门回来记得检查耳后");
        // The comment is sent the way the keyboard's send key sends it, through onEditorAction
        // with IME_ACTION_SEND.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idleUntil(() -> ShadowToast.showedToast("已发送"), "the comment sent");
        JsonObject c = backend.store().table("fodder_comments").first(x -> Json.integer(x, "fodder_id") == Json.integer(tick, "id"));
        assertEquals("出门回来记得检查耳后", Json.str(c, "content"));
        // The comment is stored under the certified shop's id.
        assertEquals(account.shopId(), Json.integer(c, "user_shop_id"));
        // After sending, the box is emptied.
        assertEquals("", input.getText().toString());
        // The row text has the writer's name in front of the comment, so the check uses contains
        // rather than an exact match.
        idleUntil(() -> listTexts(list).stream().anyMatch(t -> t.contains("出门回来记得检查耳后")), "the comment under the material");
    }

    @Test
    public void anotherShopsCommentIsAnsweredAndOnesOwnDeleted() {
        Activity home = signIn(backend, "14900018001", "secret8001", "素材回复店");
        // The own comment below needs the signed-in user's id, looked up by phone number.
        int me = Json.integer(backend.accounts().byPhone("14900018001"), "user_id");
        // The second account is never signed in; only its shop id is used, as the writer of the
        // other comment.
        int other = backend.accounts().create("14900018002", "secret8002", "别家宠物店").shopId();
        int care = column("夏季护理", 1);
        JsonObject heat = material(care, "夏季防中暑要点", 2);
        int heatId = Json.integer(heat, "id");
        // A top-level comment (reply_id 0) from the other shop, which the screen should offer to
        // answer.
        JsonObject asked = backend.store().table("fodder_comments").insert("id", Json.obj("fodder_id", heatId,
                "user_id", 0, "user_shop_id", other, "user_store_id", 0, "reply_id", 0, "content", "冰垫有用吗",
                "user_name", "小王", "user_logo", "", "created", backend.now() - 600));
        // This comment carries the signed-in user and shop ids, so the screen treats it as one's
        // own and offers to delete it.
        JsonObject mine = backend.store().table("fodder_comments").insert("id", Json.obj("fodder_id", heatId,
                "user_id", me, "user_shop_id", Integer.parseInt(CustomApp.shopId), "user_store_id", 0, "reply_id", 0,
                "content", "中午别遛狗", "user_name", "素材回复店", "user_logo", "", "created", backend.now() - 300));

        ActivityJump.pushJump(home, "wx_source_notice", care, null, false, false);
        Activity a = launch(nextIntent(home));
        View list = view(a, R.id.rv_home_content);
        // Comments show as "<user_name>：<content>".
        idleUntil(() -> listTexts(list).contains("小王：冰垫有用吗"), "the material's comments");
        View comments = listRow(list, "夏季防中暑要点").findViewById(R.id.rv_item_cof_comment);

        // another shop's comment: the box answers its writer
        listRow(comments, "小王：冰垫有用吗").performClick();
        idle();
        // Tapping another shop's comment opens the box addressed to that writer.
        EditText input = latestDialog().findViewById(R.id.ed_cof_comment);
        assertEquals("回复：小王", String.valueOf(input.getHint()));
        input.setText("有用，放在阴凉处");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idleUntil(() -> ShadowToast.showedToast("已发送"), "the answer sent");
        JsonObject answer = backend.store().table("fodder_comments").first(x -> "有用，放在阴凉处".equals(Json.str(x, "content")));
        // The answer points at the comment it answers through reply_id and at that comment's shop
        // through reply_shop_id.
        assertEquals(Json.integer(asked, "id"), Json.integer(answer, "reply_id"));
        assertEquals(other, Json.integer(answer, "reply_shop_id"));
        // The writer's name is read from the stored answer, and the answer shows as "<name> 回复
        // 小王：<text>".
        String answered = Json.str(answer, "user_name") + " 回复 小王：有用，放在阴凉处";
        idleUntil(() -> listTexts(list).contains(answered), "the answer under the material");

        // one's own comment: the menu deletes it after the question
        listRow(listRow(list, "夏季防中暑要点").findViewById(R.id.rv_item_cof_comment), "素材回复店：中午别遛狗").performClick();
        idle();
        // The menu on one's own comment offers «删除», which then asks for confirmation quoting the
        // comment.
        clickText(latestDialog().getWindow().getDecorView(), "删除");
        assertTrue(dialogTexts().contains("是否确认删除\"中午别遛狗\"这条评论？"));
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> ShadowToast.showedToast("删除成功"), "the comment deleted");
        assertNull(backend.store().table("fodder_comments").get(Json.integer(mine, "id")));
        // Only one's own comment is removed; the other shop's stays.
        assertNotNull(backend.store().table("fodder_comments").get(Json.integer(asked, "id")));
        idleUntil(() -> !listTexts(list).contains("素材回复店：中午别遛狗"), "the comment gone from the material");
        assertTrue(listTexts(list).contains("小王：冰垫有用吗"));
        // The three comments (the asked one, one's own and the answer) drop to 2 once one's own is
        // deleted.
        assertEquals("评论：2", ((TextView) listRow(list, "夏季防中暑要点").findViewById(R.id.tv_item_cof_comment)).getText().toString());
    }

    @Test
    public void aCollectedMaterialIsCommentedInTheCollectionAndTheCommentDeleted() {
        // As in the comment test, this shop is certified before a password sign-in, and the
        // discarded intent clears the way for pushJump's.
        backend.Accounts.Account account = backend.accounts().create("14900018005", "secret8005", "收藏评论店");
        backend.shops().certify(account.shopId(), true, "");
        Activity home = launchToSignIn();
        signInByPassword(home, "14900018005", "secret8005");
        nextIntent(home);
        int care = column("猫咪护理", 1);
        int nails = Json.integer(material(care, "给猫剪指甲的正确姿势", 2), "id");
        // The collection row is inserted directly, so the collection screen lists the material
        // without a tap on collect.
        backend.store().table("fodder_collections").insert("id", Json.obj("fodder_id", nails, "shop_id", account.shopId(), "created", backend.now()));

        ActivityJump.pushJump(home, "wx_source_notice", care, null, false, false);
        Activity a = launch(nextIntent(home));
        click(a, R.id.tv_home_content_col);
        Activity mine = launch(nextIntent(a));
        View cols = view(mine, R.id.rv_cof_material);
        idleUntil(() -> listTexts(cols).contains("给猫剪指甲的正确姿势"), "the collection");

        listRow(cols, "给猫剪指甲的正确姿势").findViewById(R.id.ll_item_cof_comment).performClick();
        idle();
        EditText input = latestDialog().findViewById(R.id.ed_cof_comment);
        assertEquals("评论一下", String.valueOf(input.getHint()));
        input.setText("剪到粉色部分前就停");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idleUntil(() -> ShadowToast.showedToast("已发送"), "the comment sent");
        JsonObject c = backend.store().table("fodder_comments").first(x -> Json.integer(x, "fodder_id") == nails);
        assertEquals("剪到粉色部分前就停", Json.str(c, "content"));
        // The expected row text is built from the user_name the backend stored with the comment.
        String shown = Json.str(c, "user_name") + "：剪到粉色部分前就停";
        idleUntil(() -> listTexts(cols).contains(shown), "the comment under the material");

        // one's own comment: deleted after the question
        listRow(listRow(cols, "给猫剪指甲的正确姿势").findViewById(R.id.rv_item_cof_comment), shown).performClick();
        idle();
        clickText(latestDialog().getWindow().getDecorView(), "删除");
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> ShadowToast.showedToast("删除成功"), "the comment deleted");
        assertNull(backend.store().table("fodder_comments").get(Json.integer(c, "id")));
        idleUntil(() -> !listTexts(cols).contains(shown), "the comment gone from the material");
        // With its only comment deleted, the material's counter reads plain «评论» with no number.
        assertEquals("评论", ((TextView) listRow(cols, "给猫剪指甲的正确姿势").findViewById(R.id.tv_item_cof_comment)).getText().toString());
    }

    @Test
    public void aColumnsMaterialsAreSortedByShares() {
        Activity home = signIn(backend, "14900018010", "secret8010", "素材排序店");
        int care = column("排序护理", 1);
        JsonObject shared = material(care, "被转发最多的护毛素材", 2);
        // Gives the first material a share_times of 5 on the object insert returned; the second
        // material has none.
        shared.addProperty("share_times", 5);
        material(care, "最新发布的护毛素材", 2);

        ActivityJump.pushJump(home, "wx_source_notice", care, null, false, false);
        Activity a = launch(nextIntent(home));
        View list = view(a, R.id.rv_home_content);
        idleUntil(() -> listTexts(list).contains("被转发最多的护毛素材") && listTexts(list).contains("最新发布的护毛素材"), "the column's materials");
        List<String> newest = listTexts(list);
        // Without a chosen sort, the later-inserted material is listed above the shared one.
        assertTrue(newest.toString(), newest.indexOf("最新发布的护毛素材") < newest.indexOf("被转发最多的护毛素材"));

        // «排序»: «按转发数»
        click(a, R.id.tv_home_content_sort);
        // The sort menu is a PopupWindow, taken from the application's shadow as the latest one
        // shown.
        android.widget.PopupWindow sort = org.robolectric.Shadows.shadowOf((android.app.Application)
                androidx.test.core.app.ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        android.widget.ListView choices = sort.getContentView().findViewById(R.id.id_bottom_list);
        View byShares = listRow(choices, "按转发数");
        // The choice is made through performItemClick with the row's own position, as a tap on
        // that list item would do.
        choices.performItemClick(byShares, choices.getPositionForView(byShares), 0);
        // Waits until the shared material is present and listed above the newer one.
        idleUntil(() -> {
            List<String> t = listTexts(list);
            return t.indexOf("被转发最多的护毛素材") >= 0 && t.indexOf("被转发最多的护毛素材") < t.indexOf("最新发布的护毛素材");
        }, "the most shared first");
    }

    @Test
    public void aColumnsMaterialsAreSearched() {
        Activity home = signIn(backend, "14900018011", "secret8011", "素材搜索店");
        int care = column("搜索护理", 1);
        material(care, "猫咪耳道清洁步骤", 2);
        material(care, "狗狗牙齿护理要点", 2);

        ActivityJump.pushJump(home, "wx_source_notice", care, null, false, false);
        Activity a = launch(nextIntent(home));
        View list = view(a, R.id.rv_home_content);
        idleUntil(() -> listTexts(list).contains("猫咪耳道清洁步骤") && listTexts(list).contains("狗狗牙齿护理要点"), "the column's materials");

        // Typing "牙齿" filters the column's materials, so only the one containing it stays.
        type(a, R.id.ed_home_content_search, "牙齿");
        idleUntil(() -> !listTexts(list).contains("猫咪耳道清洁步骤"), "the search");
        assertTrue(listTexts(list).contains("狗狗牙齿护理要点"));
    }

    @Test
    public void theMoreColumnsScreenOpenedAsTheSystemWouldShowsNoColumnAndCloses() {
        // nothing in the app starts it: opened from the manifest with no extras
        Activity signIn = signIn(backend, "14900018004", "secret8004", "更多栏目店");
        Activity more = launch(new Intent(signIn, HomeContentMoreCategoryActivity.class));
        // With no extras the screen's list has no items at all.
        assertEquals(0, ((RecyclerView) view(more, R.id.rv_hcmc_list)).getAdapter().getItemCount());
        click(more, R.id.ll_hcmc_title_left);
        assertTrue(more.isFinishing());
        // Leaving through the title's back area closes the screen with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, org.robolectric.Shadows.shadowOf(more).getResultCode());
    }

    /**
     * The signed-in shop's collection rows; the tests poll its size to learn when a collect or
     * uncollect has reached the backend.
     */
    private List<JsonObject> collected() {
        return backend.store().table("fodder_collections").where("shop_id", Integer.parseInt(CustomApp.shopId));
    }
}
