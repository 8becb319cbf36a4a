/*
 * Tests how an article attached to a material opens. A material row carrying one article is
 * inserted, the material's detail is launched, the article block in its row is tapped, and the
 * intent it starts is captured. A kind 3 article with a url reaches the article screen as type 3,
 * with the url as its content, and loads in the web view. A kind 2 article reaches it as type 2,
 * and its HTML is put in a body and loaded as data.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.CofArticleActivity;
import com.calritia.snailshop.view.activity.CofCommentDetailActivity;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;

/** Material circle: a material's article «消正简介» (a linked page, a written one) opened from the material. */
@RunWith(StartRunner.class)
public class CofArticleJobsTest {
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

    /** A material of the brand with the article, opened as its list or a notice opens it; the article tapped. */
    private Intent toArticle(Activity signIn, com.google.gson.JsonObject article) {
        JsonArray articles = new JsonArray();
        articles.add(article);
        // Inserts the material with shop_id 0 and the given article as the only entry in
        // article_list, keeping the generated id.
        int fodder = Json.integer(backend.store().table("fodders").insert("id", Json.obj("shop_id", 0, "name", "蜗牛官方",
                "content", "换季了", "sort_id", 0, "type", 1, "status", 2, "article_list", articles,
                "created", backend.now())), "id");
        // The detail screen takes the material's id as an int extra.
        Activity detail = launch(new Intent(signIn, CofCommentDetailActivity.class).putExtra("material_id", fodder));
        View list = view(detail, R.id.rv_cof_cd_comments);
        String title = Json.str(article, "title");
        // Waits for the load, until the article's title appears in a row.
        idleUntil(() -> listTexts(list).contains(title), "the material and its article");
        // Taps the article block in that row and idles; the screen then starts the article page,
        // whose intent is returned.
        listRow(list, title).findViewById(R.id.ll_cof_comment_article).performClick();
        idle();
        return nextIntent(detail);
    }

    @Test
    public void aMaterialsArticleIsOpenedAsALinkOrShownAsWritten() {
        Activity signIn = signIn(backend, "15100000023", "secret0023", "素材文章店");
        Intent toArticle = toArticle(signIn, Json.obj("kind", 3, "title", "换毛季护理全攻略", "url", "https://article.example/coat", "content", ""));
        assertEquals(CofArticleActivity.class.getName(), toArticle.getComponent().getClassName());
        assertEquals(3, toArticle.getIntExtra("type", 0));
        // The article's url travels in the content extra.
        assertEquals("https://article.example/coat", toArticle.getStringExtra("content"));

        Activity article = launch(toArticle);
        assertEquals("换毛季护理全攻略", ((TextView) view(article, R.id.title_name)).getText().toString());
        com.tencent.smtt.sdk.WebView page = view(article, R.id.web_cof_article);
        assertEquals(View.VISIBLE, page.getVisibility());
        // The link is loaded straight into the visible web view.
        assertEquals("https://article.example/coat", page.getUrl());
        // The back button closes the article screen.
        click(article, R.id.title_left);
        assertTrue(article.isFinishing());

        // a written article: its text put in the page's body
        Intent toText = toArticle(signIn, Json.obj("kind", 2, "title", "驱虫小知识", "url", "", "content", "<p>每月体外驱虫一次</p>"));
        assertEquals(2, toText.getIntExtra("type", 0));
        Activity text = launch(toText);
        assertEquals("驱虫小知识", ((TextView) view(text, R.id.title_name)).getText().toString());
        com.tencent.smtt.sdk.WebView written = view(text, R.id.web_cof_article);
        // The Tencent WebView wraps an Android WebView; its Robolectric shadow records the data
        // last passed to loadDataWithBaseURL.
        String shown = org.robolectric.Shadows.shadowOf((android.webkit.WebView) written.getView()).getLastLoadDataWithBaseURL().data;
        // The loaded data is the assertion message, so a failure prints what the page received.
        assertTrue(shown, shown.contains("<body><p>每月体外驱虫一次</p></body>"));
    }
}
