/*
 * Exercises the older poster screen: greeting cards seeded into greeting_cards are listed with a
 * category bar, a category narrows the list, a disabled card only shows a toast, and an enabled
 * one opens a WebView editor. The editor's preview asks the page for its data through JavaScript
 * and passes the answer, with the card's view page, to the preview screen. setUp adds
 * legacyHttp(backend) after startApp for this screen.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.PosterActivity;
import com.calritia.snailshop.activity.PosterWebActivity;
import com.calritia.snailshop.activity.ScreenshotsActivity;
import com.calritia.snailshop.start.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * The older poster screen (the old home's bag «海报», once the module is open): greeting cards by
 * category, a card opened in its editor page and its «预览» handed to the preview page.
 */
@RunWith(StartRunner.class)
public class GreetingCardPosterJobsTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
        legacyHttp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /**
     * Seeds one card whose view_url and edit_url carry its name, so each card's pages can be told
     * apart; is_disable is passed as the string true or false and created is the backend's current
     * time.
     */
    private void card(String name, String category, String disabled) {
        backend.store().table("greeting_cards").insert("id", Json.obj("name", name, "category_name", category,
                "mark", "", "image_url", "", "bg_url", "", "view_url", "http://127.0.0.1:9/card/view?name=" + name,
                "edit_url", "http://127.0.0.1:9/card/edit?name=" + name, "is_disable", disabled, "created", backend.now()));
    }

    @Test
    public void aCardOfACategoryIsEditedAndPreviewed() {
        Activity home = signIn(backend, "14800903005", "secret3005", "贺卡海报店");
        card("新春贺卡", "节日贺卡", "false");
        card("元宵贺卡", "节日贺卡", "true");
        card("开业大吉", "开业海报", "false");

        // as the old home's bag opens it
        Activity a = launch(new Intent(home, PosterActivity.class));
        View cards = view(a, R.id.recyclerView_poster);
        View bar = view(a, R.id.recyclerView_poster_bottom);
        idleUntil(() -> listTexts(bar).contains("节日贺卡") && listTexts(cards).contains("开业大吉"), "the cards");
        // The bar opens with 全部 ahead of the categories.
        assertEquals("全部", listTexts(bar).get(0));

        listRow(bar, "节日贺卡").findViewById(R.id.rl_itemPosterName_contain).performClick();
        idleUntil(() -> listTexts(cards).contains("元宵贺卡") && !listTexts(cards).contains("开业大吉"), "the category's cards");
        // Of the two festival cards, the one inserted later is expected first.
        assertEquals(List.of("元宵贺卡", "新春贺卡"), listTexts(cards));

        // a card still designed is not opened
        listRow(cards, "元宵贺卡").findViewById(R.id.ll_itemPoster_contain).performClick();
        assertTrue(ShadowToast.showedToast("设计中，敬请期待！"));
        // Nothing was started: the disabled card is answered only with the toast.
        assertEquals(null, Shadows.shadowOf(a).getNextStartedActivity());

        listRow(cards, "新春贺卡").findViewById(R.id.ll_itemPoster_contain).performClick();
        Intent toEditor = nextIntent(a);
        assertEquals(PosterWebActivity.class.getName(), toEditor.getComponent().getClassName());
        Activity editor = launch(toEditor);
        ShadowWebView web = Shadows.shadowOf((WebView) view(editor, R.id.webView_poster));
        // The editor loads the card's edit_url, built by card() from its name.
        assertEquals("http://127.0.0.1:9/card/edit?name=新春贺卡", web.getLastLoadedUrl());

        // «预览»: the editor page hands its data over, and the preview page gets it with the card's view page
        click(editor, R.id.tv_poster_show);
        assertEquals("javascript:getData()", web.getLastEvaluatedJavascript());
        // The callback is answered with a JSON string as the page's reply to getData().
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("{\"title\":\"恭贺新春\"}");
        Intent toPreview = nextIntent(editor);
        assertEquals(ScreenshotsActivity.class.getName(), toPreview.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/card/view?name=新春贺卡", toPreview.getStringExtra("url"));
        // The preview gets the card's view_url and the page's reply as it came, and the editor
        // stays open.
        assertEquals("{\"title\":\"恭贺新春\"}", toPreview.getStringExtra("value"));
        assertFalse(editor.isFinishing());
    }
}
