/*
 * Opens CustomizeHomeActivity and TextEditActivity with explicit intents that carry no extras,
 * after a signed-in start, and checks what each hands back. For the home editor, feature rows are
 * seeded before sign-in. The tests toggle edit mode with the title's right button and move icons
 * between the shown list and the grouped hidden list. They then save, or are refused, and read
 * both the home_displays row and the result code set on back. tearDown deletes every home_features
 * row before stopping the app.
 */
package com.calritia.snailshop.shell;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.CustomizeHomeActivity;
import com.google.gson.JsonObject;
import com.snail.shop.mvp.ui.activity.TextEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Screens that nothing in the program starts (no class, route, page or push name leads to
 * them), opened as Android opens them from the manifest: an explicit intent without extras, after
 * sign-in. CustomizeHomeActivity «自定义首页功能列表» and TextEditActivity «文本编辑».
 */
@RunWith(StartRunner.class)
public class ManifestOnlyScreensTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        // Removes each home_features row by its id; these rows carry no shop_id, so they are not
        // tied to the shop a test signed in to.
        backend.store().table("home_features").all().forEach(f -> backend.store().table("home_features").remove(Json.integer(f, "id")));
        stopApp();
    }

    /**
     * Seeds a feature and returns its assigned id; the title falls back to desc when category is
     * empty. As the first test shows, features with an empty category start on the home list, and
     * one with a category sits in the hidden list under a group row titled by that category.
     */
    private int feature(String desc, String category) {
        return Json.integer(backend.store().table("home_features").insert("id", Json.obj("type", 0, "category", category,
                "page_name", "member_notice", "desc", desc, "title", category.isEmpty() ? desc : category, "image", "", "url", "")), "id");
    }

    /** The icon of a hidden group (its grid inside the group's row). */
    private static View hiddenIcon(RecyclerView groups, String group, String icon) {
        // Finds the group's row by its text, then the icon's row inside that group's own grid.
        return listRow(listRow(groups, group).findViewById(R.id.rv_item_customize_home_group), icon);
    }

    @Test
    public void theHomesIconsAreChosenAndSaved() {
        feature("会员管理", "");
        int cashier = feature("收银", "");
        int stock = feature("库存盘点", "库存");
        // The features are seeded before this call so they are in place when the editor loads
        // them.
        Activity signIn = ShellSteps.signedIn(backend, "13500082001", "首页定制店");
        int shopId = Integer.parseInt(CustomApp.shopId);

        Activity edit = launch(new Intent(signIn, CustomizeHomeActivity.class));
        RecyclerView home = view(edit, R.id.rv_ch_on);
        RecyclerView hidden = view(edit, R.id.rv_ch_off);
        idleUntil(() -> listTexts(home).contains("收银") && listTexts(hidden).contains("库存"), "the shop's icons");

        // 编辑: the stock count goes onto the home, the members' icon off it (under its own title)
        click(edit, R.id.tv_ch_title_right);
        // Entering edit mode turns the right title button into 保存; pressing it again saves.
        assertTrue(texts(edit).contains("保存"));
        // A hidden icon clicked in edit mode moves onto the home, and a home icon clicked moves to
        // the hidden list; the 库存 group row is gone once its only icon has left.
        hiddenIcon(hidden, "库存", "库存盘点").performClick();
        idle();
        listRow(home, "会员管理").performClick();
        idle();
        List<String> shown = listTexts(home);
        // The moved icon follows the icons already shown, so 收银 comes before 库存盘点.
        assertTrue(shown.toString(), shown.indexOf("收银") < shown.indexOf("库存盘点"));
        assertTrue(shown.toString(), !shown.contains("会员管理"));
        assertTrue(listTexts(hidden).toString(), listTexts(hidden).contains("会员管理"));
        assertTrue(listTexts(hidden).toString(), !listTexts(hidden).contains("库存"));

        click(edit, R.id.tv_ch_title_right);
        idleUntil(() -> texts(edit).contains("编辑"), "the icons saved");
        assertTrue(ShadowToast.showedToast("保存成功"));
        JsonObject saved = backend.store().table("home_displays").first(d -> Json.integer(d, "shop_id") == shopId);
        // The saved ids follow the home order; if the store gave 收银 id 2 and 库存盘点 id 3, the JSON
        // array prints as "[2,3]".
        assertEquals("[" + cashier + "," + stock + "]", saved.get("ids").toString());

        // back: the caller is told the home changed; opened again, the saved choice shows
        click(edit, R.id.ll_ch_title_left);
        // After a save, leaving reports RESULT_OK to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        Activity again = launch(new Intent(signIn, CustomizeHomeActivity.class));
        RecyclerView homeAgain = view(again, R.id.rv_ch_on);
        idleUntil(() -> listTexts(homeAgain).contains("库存盘点"), "the saved home");
        assertTrue(!listTexts(homeAgain).contains("会员管理"));
        assertTrue(listTexts(view(again, R.id.rv_ch_off)).contains("会员管理"));
    }

    @Test
    public void theHomeKeepsOneIcon() {
        feature("收银", "");
        Activity signIn = ShellSteps.signedIn(backend, "13500082002", "首页定制店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        Activity edit = launch(new Intent(signIn, CustomizeHomeActivity.class));
        RecyclerView home = view(edit, R.id.rv_ch_on);
        idleUntil(() -> listTexts(home).contains("收银"), "the shop's icons");

        click(edit, R.id.tv_ch_title_right);
        listRow(home, "收银").performClick();
        idle();
        click(edit, R.id.tv_ch_title_right);
        assertTrue(ShadowToast.showedToast("首页至少保留一个功能"));
        assertTrue(texts(edit).contains("保存"));
        assertEquals(null, backend.store().table("home_displays").first(d -> Json.integer(d, "shop_id") == shopId));

        // leaving unsaved tells the caller nothing changed
        click(edit, R.id.ll_ch_title_left);
        // No save happened, so leaving reports RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
    }

    @Test
    public void aTextIsEditedAndHandedBack() {
        Activity signIn = ShellSteps.signedIn(backend, "13500082003", "文本编辑店");
        Activity edit = launch(new Intent(signIn, TextEditActivity.class));
        // Even without extras the second title button is visible, and it is the one that finishes
        // the screen.
        assertEquals(View.VISIBLE, view(edit, R.id.title_right_second).getVisibility());

        // The spaces around the text are trimmed in the content extra handed back.
        type(edit, R.id.ed_content, "  周一店休，周二照常营业  ");
        click(edit, R.id.title_right_second);
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("周一店休，周二照常营业", shadowOf(edit).getResultIntent().getStringExtra("content"));
    }
}
