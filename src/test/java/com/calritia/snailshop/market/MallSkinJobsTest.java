/*
 * Walks from the skin list to one skin's colors, then checks how the color screen's confirm button
 * follows the store. A color with a skin_color_buys row for the shop reads 立刻使用. Pressing it
 * writes one skin_uses row holding that color and skin, after which the label reads 使用中 and a
 * further press adds nothing. A color without a buy row reads 立刻购买 and leaves the stored use
 * unchanged.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.snail.shop.mvp.ui.activity.WeChatMallSkinActivity;
import com.snail.shop.mvp.ui.activity.WeChatMallSkinColorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;
import backend.Store;

/** Mall: the mall's skin «主题配色»: a bought color put to use, an unbought one offered for sale. */
@RunWith(StartRunner.class)
public class MallSkinJobsTest {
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

    private Store.Table uses() {
        // The shop's stored skin choices, always queried by shop id.
        return backend.store().table("skin_uses");
    }

    private int color(int skin, String name, String desc) {
        JsonArray images = new JsonArray();
        // Each color gets one image entry with an empty url; its code and name both take the given
        // name.
        images.add(Json.obj("id", 1, "skin_color_id", 0, "url", "", "sort", 1));
        return Json.integer(backend.store().table("skin_colors").insert("id", Json.obj("skin_id", skin, "code", name,
                "name", name, "color_logo", "", "desc", desc, "images", images)), "id");
    }

    @Test
    public void aBoughtColorIsUsedAndAnUnboughtOneOffered() {
        Activity home = signIn(backend, "13800020021", "secret0021", "换肤店");
        // One skin priced 68; its id links both colors created below.
        int skin = Json.integer(backend.store().table("skins").insert("id", Json.obj("code", "festival",
                "name", "节日主题", "logo", "", "price", 68, "desc", "红火过节", "created", 0)), "id");
        int red = color(skin, "中国红", "喜庆的红色");
        int gold = color(skin, "富贵金", "闪亮的金色");
        // Only red is bought, so gold must be offered for sale.
        backend.store().table("skin_color_buys").insert("id", Json.obj("shop_id", shopId(), "color_id", red));

        // the skins (no screen of the app opens the list; started as itself), the skin's colors
        Activity list = launch(new Intent(home, WeChatMallSkinActivity.class));
        RecyclerView skins = view(list, R.id.rvSimple);
        idleUntil(() -> listTexts(skins).contains("节日主题"), "the skins");
        listRow(skins, "节日主题").findViewById(R.id.tv_item_skin_confirm).performClick();
        idle();
        // The confirm on the skin row starts the colors screen itself, so nextIntent reads that
        // intent; the test checks its target class and skin_id extra, then launches it.
        Intent toColors = nextIntent(list);
        assertEquals(WeChatMallSkinColorActivity.class.getName(), toColors.getComponent().getClassName());
        assertEquals(skin, toColors.getExtras().getInt("skin_id"));
        Activity colors = launch(toColors);
        assertEquals("主题配色", ((TextView) view(colors, R.id.title_name)).getText().toString());

        // the first color is shown: bought, not in use
        TextView confirm = view(colors, R.id.tv_color_confirm);
        idleUntil(() -> "立刻使用".equals(confirm.getText().toString()), "the skin's colors");
        assertEquals("中国红", ((TextView) view(colors, R.id.tv_color_title)).getText().toString());
        assertEquals("喜庆的红色", ((TextView) view(colors, R.id.tv_color_intro)).getText().toString());
        // No use row exists for the shop before the press.
        assertNull(uses().first(u -> Json.integer(u, "shop_id") == shopId()));

        click(colors, R.id.tv_color_confirm);
        idleUntil(() -> "使用中".equals(confirm.getText().toString()), "the color in use");
        JsonObject use = uses().first(u -> Json.integer(u, "shop_id") == shopId());
        assertEquals(red, Json.integer(use, "color_id"));
        assertEquals(skin, Json.integer(use, "skin_id"));
        // in use: a second tap does nothing
        click(colors, R.id.tv_color_confirm);
        idle();
        // Still exactly one use row for the shop.
        assertEquals(1, uses().find(u -> Json.integer(u, "shop_id") == shopId()).size());

        // the other color is for sale, not for use
        RecyclerView swatches = view(colors, R.id.rv_color_list);
        // Row 1 is the second swatch, gold, in insertion order.
        tapRow(swatches, 1);
        idle();
        assertEquals("富贵金", ((TextView) view(colors, R.id.tv_color_title)).getText().toString());
        assertEquals("立刻购买", confirm.getText().toString());
        assertEquals(red, Json.integer(uses().first(u -> Json.integer(u, "shop_id") == shopId()), "color_id"));
        // The two ids differ, so the unchanged use row shows that gold was not put to use.
        assertTrue(gold != red);
    }
}
