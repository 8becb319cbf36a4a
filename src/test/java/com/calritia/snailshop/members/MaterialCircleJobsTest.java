package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.CircleOfFriendsCollectionActivity;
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

/** P18 material circle «素材»: a column's materials, liked, commented, and then all columns'; a collected one in «我的收藏». */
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

    private int column(String name, int sort) {
        // the material circle's columns, as the other material tests of this JVM know them
        if (backend.store().table("fodder_sorts").size() == 0) {
            backend.store().table("fodder_sorts").insert("id", Json.obj("name", "全部", "sort", 0));
            backend.store().table("fodder_sorts").insert("id", Json.obj("name", "萌宠日常", "sort", 1));
            backend.store().table("fodder_sorts").insert("id", Json.obj("name", "洗护美容", "sort", 2));
        }
        return Json.integer(backend.store().table("fodder_sorts").insert("id", Json.obj("name", name, "sort", sort, "is_hot", 0)), "id");
    }

    private JsonObject material(int sortId, String content, int status) {
        return backend.store().table("fodders").insert("id", Json.obj("shop_id", 0, "user_id", 0, "name", "蜗牛官方",
                "content", content, "sort_id", sortId, "type", 1, "pictures", List.of(), "status", status,
                "created", backend.now() - 3600));
    }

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
        Activity a = launch(nextIntent(home));
        View list = view(a, R.id.rv_home_content);
        idleUntil(() -> listTexts(list).contains("换毛季梳毛小技巧"), "the column's materials");
        List<String> shown = listTexts(list);
        assertFalse(shown.contains("还在审核的护理素材"));
        assertFalse(shown.contains("双十一满减海报文案"));
        assertEquals("赞", thumbsUp(list, "换毛季梳毛小技巧"));

        listRow(list, "换毛季梳毛小技巧").findViewById(R.id.ll_item_cof_thumbs_up).performClick();
        idleUntil(() -> "赞：1".equals(thumbsUp(list, "换毛季梳毛小技巧")), "the like");
        List<JsonObject> zans = backend.store().table("fodder_zans").where("fodder_id", Json.integer(coat, "id"));
        assertEquals(1, zans.size());
        assertEquals(Integer.parseInt(CustomApp.shopId), Json.integer(zans.get(0), "shop_id"));

        // the «全部» topic: every column's materials, each with its column's tag
        View tabs = row(view(a, R.id.rv_home_content), 0).findViewById(R.id.rv_header_home_content);
        listRow(tabs, "全部").performClick();
        idleUntil(() -> listTexts(list).contains("双十一满减海报文案"), "all columns' materials");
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
        listRow(list, "冬季洗护三要点").findViewById(R.id.fl_item_cof_collection).performClick();
        idleUntil(() -> collected().size() == 1, "the material collected");

        // «收藏»: the shop's collection, under its column's tab
        click(a, R.id.tv_home_content_col);
        Intent toCollection = nextIntent(a);
        assertEquals(CircleOfFriendsCollectionActivity.class.getName(), toCollection.getComponent().getClassName());
        Activity mine = launch(toCollection);
        assertEquals("我的收藏", ((TextView) view(mine, R.id.title_name)).getText().toString());
        View cols = view(mine, R.id.rv_cof_material);
        idleUntil(() -> listTexts(cols).contains("冬季洗护三要点"), "the collection");
        assertFalse(listTexts(cols).contains("冬季驱虫提醒"));

        listRow(cols, "冬季洗护三要点").findViewById(R.id.fl_item_cof_collection).performClick();
        idleUntil(() -> collected().isEmpty(), "the material taken out");
    }

    @Test
    public void aColumnsMaterialIsCommentedInTheList() {
        // a certified shop (only those comment)
        Accounts.Account account = backend.accounts().create("18100818061", "secret8061", "素材评论店");
        backend.shops().certify(account.shopId(), true, "");
        Activity home = launchToSignIn();
        signInByPassword(home, "18100818061", "secret8061");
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
        EditText input = box.findViewById(R.id.ed_cof_comment);
        assertEquals("评论一下", String.valueOf(input.getHint()));
        input.setText("出门回来记得检查耳后");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idleUntil(() -> ShadowToast.showedToast("已发送"), "the comment sent");
        JsonObject c = backend.store().table("fodder_comments").first(x -> Json.integer(x, "fodder_id") == Json.integer(tick, "id"));
        assertEquals("出门回来记得检查耳后", Json.str(c, "content"));
        assertEquals(account.shopId(), Json.integer(c, "user_shop_id"));
        assertEquals("", input.getText().toString());
        idleUntil(() -> listTexts(list).stream().anyMatch(t -> t.contains("出门回来记得检查耳后")), "the comment under the material");
    }

    private List<JsonObject> collected() {
        return backend.store().table("fodder_collections").where("shop_id", Integer.parseInt(CustomApp.shopId));
    }
}
