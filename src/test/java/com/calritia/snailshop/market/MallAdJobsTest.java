/*
 * Drives the mall ad screens and checks both what they show and what ends up in the backend's
 * "mall_ads" and "images" tables. Each test gets a backend from backend() and starts the app
 * against it in setUp, signs in a shop, and seeds rows. It then launches the ad list or the edit
 * screen directly, and follows the intents they fire through nextIntent and launch. Stored rows
 * are read only after idleUntil has seen the screen finish, so the app's requests have already
 * reached the backend.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.SmallAdActivity;
import com.calritia.snailshop.start.StartRunner;
import com.google.gson.JsonObject;
import com.snail.shop.mvp.ui.activity.WeChatMallAdvActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Store;

/** Mall: the mall home's ads «首页广告»: one edited and one deleted from the list, a new one saved. */
@RunWith(StartRunner.class)
public class MallAdJobsTest {
    /**
     * Assigned in setUp for each test; all seeding and every stored-row check go through its
     * store.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        // startApp takes the backend as its argument, so the backend is created first.
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    private int shopId() {
        // Parsed again on each call from CustomApp.shopId, so it follows whichever shop is signed
        // in; each test calls signIn before using it.
        return Integer.parseInt(CustomApp.shopId);
    }

    private Store.Table ads() {
        return backend.store().table("mall_ads");
    }

    private int ad(String title, String content) {
        // Inserts with "id" as the key column and returns the id the store assigned. Each seeded
        // ad has position 1, type 0 and an empty url and image_url, which is enough for the list
        // to show it as a tile.
        return Json.integer(ads().insert("id", Json.obj("shop_id", shopId(), "position", 1, "type", 0,
                "title", title, "content", content, "desc", "首页轮播", "url", "", "image_url", "")), "id");
    }

    /** The ad list (no screen of the app opens it; started as itself), waiting for {@code rows} tiles. */
    private static Activity list(Activity from, int rows) {
        Activity a = launch(new Intent(from, WeChatMallAdvActivity.class));
        RecyclerView tiles = view(a, R.id.rv_adv);
        // rows counts the add tile as well: two seeded ads give 3, and no ads give 1. The adapter
        // null check covers the moment before the screen has set one.
        idleUntil(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == rows, "the shop's ads");
        return a;
    }

    @Test
    public void anAdIsEditedAndAnotherDeletedFromTheList() {
        // signIn comes first because ad() stamps the rows with the signed-in shop's id.
        Activity home = signIn(backend, "13800020011", "secret0011", "广告店");
        int spring = ad("年货节", "满100减20");
        int dog = ad("狗粮上新", "新品九折");

        Activity a = list(home, 3);
        RecyclerView tiles = view(a, R.id.rv_adv);
        List<String> shown = listTexts(tiles);
        assertTrue(shown.toString(), shown.contains("年货节") && shown.contains("狗粮上新"));

        // the first ad: loaded from the backend, its title changed and saved
        listRow(tiles, "年货节").performClick();
        // idle lets the click's startActivity be recorded, so nextIntent can take it and launch
        // the edit screen.
        idle();
        Activity edit = launch(nextIntent(a));
        assertTrue(edit instanceof SmallAdActivity);
        EditText title = view(edit, R.id.ed_smallAd_title);
        // Waits for the title loaded from the backend before typing, so the later checks see the
        // typed text and not the loaded one.
        idleUntil(() -> "年货节".equals(title.getText().toString()), "the ad's details");
        assertEquals("满100减20", ((EditText) view(edit, R.id.ed_smallAd_content)).getText().toString());
        // The delete button shows for an existing ad; the new-ad test expects it GONE.
        assertEquals(View.VISIBLE, view(edit, R.id.tv_smallAd_delete).getVisibility());
        type(edit, R.id.ed_smallAd_title, "年货节大促");
        click(edit, R.id.ll_smallAd_save);
        idleUntil(edit::isFinishing, "the ad saved");
        assertTrue(ShadowToast.showedToast("广告保存成功！"));
        // The title changed, the content kept its old value, and the shop still has exactly 2 ads.
        // Saving an existing ad therefore updated its row and did not insert another.
        assertEquals("年货节大促", Json.str(ads().get(spring), "title"));
        assertEquals("满100减20", Json.str(ads().get(spring), "content"));
        assertEquals(2, ads().find(x -> Json.integer(x, "shop_id") == shopId()).size());

        // the second: deleted after the question
        listRow(tiles, "狗粮上新").performClick();
        idle();
        Activity del = launch(nextIntent(a));
        idleUntil(() -> "狗粮上新".equals(((EditText) view(del, R.id.ed_smallAd_title)).getText().toString()), "the ad");
        click(del, R.id.tv_smallAd_delete);
        // Delete asks first; the test reads the question from the latest MaterialDialog and
        // confirms with the positive button.
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否删除该广告", d.getContentView().getText().toString());
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(del::isFinishing, "the ad deleted");
        // Only the confirmed ad is gone; the edited one is still stored.
        assertNull(ads().get(dog));
        assertTrue(ads().get(spring) != null);
    }

    @Test
    public void aNewAdNeedsItsTitle() {
        Activity home = signIn(backend, "13800020012", "secret0012", "广告店二");

        // no ads yet: only the add tile
        list(home, 1);

        // as the list opens it with the picture picked from the phone (a fresh ad with its image)
        Activity edit = launch(new Intent(home, SmallAdActivity.class)
                .putExtra("WeChatImageMsg", "{\"image_url\":\"https://img.example/ad1.png\"}"));
        // No existing ad is loaded, so there is nothing to delete and the button stays hidden.
        assertEquals(View.GONE, view(edit, R.id.tv_smallAd_delete).getVisibility());
        type(edit, R.id.ed_smallAd_content, "到店有礼");
        click(edit, R.id.ll_smallAd_save);
        // An empty title is refused before any request: a toast is shown, the screen stays open,
        // and the shop has no stored ads.
        assertTrue(ShadowToast.showedToast("广告标题填写不正确"));
        assertFalse(edit.isFinishing());
        assertEquals(0, ads().find(x -> Json.integer(x, "shop_id") == shopId()).size());

        type(edit, R.id.ed_smallAd_title, "开业大吉");
        click(edit, R.id.ll_smallAd_save);
        idleUntil(edit::isFinishing, "the new ad saved");
        List<JsonObject> saved = ads().find(x -> Json.integer(x, "shop_id") == shopId());
        assertEquals(1, saved.size());
        assertEquals("开业大吉", Json.str(saved.get(0), "title"));
        assertEquals("到店有礼", Json.str(saved.get(0), "content"));
        assertEquals("https://img.example/ad1.png", Json.str(saved.get(0), "image_url"));
        // A new ad is stored at position 1.
        assertEquals(1, Json.integer(saved.get(0), "position"));
    }

    @Test
    public void anAdsPictureIsTakenFromTheDefaultGallery() {
        Activity home = signIn(backend, "13800341301", "secret1301", "广告图库店");
        // Rows with shop_id 0 play the platform's pictures. Only the type 2 row is expected in the
        // gallery; the type 1 row must be filtered out.
        JsonObject spring = backend.store().table("images").insert("id", Json.obj("shop_id", 0, "type", 2,
                "image_url", "https://img.example/banner-spring.png", "title", "春季上新"));
        JsonObject other = backend.store().table("images").insert("id", Json.obj("shop_id", 0, "type", 1,
                "image_url", "https://img.example/icon.png", "title", "图标"));
        // The finally block removes both rows even when an assertion fails, so they cannot leak
        // into later tests.
        try {
            Activity a = list(home, 1);
            // the add tile: the default gallery or the phone's album
            tapRow(view(a, R.id.rv_adv), 0);
            // The add tile opens a list dialog; its first entry is the default gallery.
            android.widget.ListView choices = ((android.app.AlertDialog) latestDialog()).getListView();
            assertEquals("默认图库", choices.getAdapter().getItem(0).toString());
            choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
            idle();
            // The gallery opens as a DialogFragment tagged "gallery", and its grid is looked up
            // inside that fragment's dialog.
            androidx.fragment.app.DialogFragment gallery = (androidx.fragment.app.DialogFragment)
                    ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("gallery");
            RecyclerView grid = gallery.getDialog().findViewById(R.id.rv_gallery);
            idleUntil(() -> listTexts(grid).contains("春季上新"), "the banner pictures");
            assertFalse(listTexts(grid).contains("图标"));
            listRow(grid, "春季上新").performClick();
            idle();
            // Picking a picture forwards to SmallAdActivity with the url inside WeChatImageMsg,
            // the same extra the previous test passes by hand.
            Intent toEdit = nextIntent(a);
            assertEquals(SmallAdActivity.class.getName(), toEdit.getComponent().getClassName());
            assertTrue(toEdit.getStringExtra("WeChatImageMsg"), toEdit.getStringExtra("WeChatImageMsg")
                    .contains("https://img.example/banner-spring.png"));
        } finally {
            // the platform's pictures are the stand-in's for every shop
            backend.store().table("images").remove(Json.integer(spring, "id"));
            backend.store().table("images").remove(Json.integer(other, "id"));
        }
    }
}
