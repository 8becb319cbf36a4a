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

/** P18 material circle: a material's article «消正简介» (a linked page, a written one) opened from the material. */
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

    @Test
    public void aMaterialsLinkedArticleIsOpened() {
        Activity signIn = signIn(backend, "15100000023", "secret0023", "素材文章店");
        JsonArray articles = new JsonArray();
        articles.add(Json.obj("kind", 3, "title", "换毛季护理全攻略", "url", "https://article.example/coat", "content", ""));
        int fodder = Json.integer(backend.store().table("fodders").insert("id", Json.obj("shop_id", 0, "name", "蜗牛官方",
                "content", "换毛季来了", "sort_id", 0, "type", 1, "status", 2, "article_list", articles,
                "created", backend.now())), "id");

        // the material, as its list or a notice opens it
        Activity detail = launch(new Intent(signIn, CofCommentDetailActivity.class).putExtra("material_id", fodder));
        View list = view(detail, R.id.rv_cof_cd_comments);
        idleUntil(() -> listTexts(list).contains("换毛季护理全攻略"), "the material and its article");

        listRow(list, "换毛季护理全攻略").findViewById(R.id.ll_cof_comment_article).performClick();
        idle();
        Intent toArticle = nextIntent(detail);
        assertEquals(CofArticleActivity.class.getName(), toArticle.getComponent().getClassName());
        assertEquals(3, toArticle.getIntExtra("type", 0));
        assertEquals("https://article.example/coat", toArticle.getStringExtra("content"));

        Activity article = launch(toArticle);
        assertEquals("换毛季护理全攻略", ((TextView) view(article, R.id.title_name)).getText().toString());
        com.tencent.smtt.sdk.WebView page = view(article, R.id.web_cof_article);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("https://article.example/coat", page.getUrl());

        click(article, R.id.title_left);
        assertTrue(article.isFinishing());
    }

    @Test
    public void aMaterialsWrittenArticleIsShown() {
        Activity signIn = signIn(backend, "15100000024", "secret0024", "素材图文店");
        JsonArray articles = new JsonArray();
        articles.add(Json.obj("kind", 2, "title", "驱虫小知识", "url", "", "content", "<p>每月体外驱虫一次</p>"));
        int fodder = Json.integer(backend.store().table("fodders").insert("id", Json.obj("shop_id", 0, "name", "蜗牛官方",
                "content", "驱虫季到了", "sort_id", 0, "type", 1, "status", 2, "article_list", articles,
                "created", backend.now())), "id");

        Activity detail = launch(new Intent(signIn, CofCommentDetailActivity.class).putExtra("material_id", fodder));
        View list = view(detail, R.id.rv_cof_cd_comments);
        idleUntil(() -> listTexts(list).contains("驱虫小知识"), "the material and its article");
        listRow(list, "驱虫小知识").findViewById(R.id.ll_cof_comment_article).performClick();
        idle();
        Intent toArticle = nextIntent(detail);
        assertEquals(2, toArticle.getIntExtra("type", 0));

        // the article's text, put in the page's body
        Activity article = launch(toArticle);
        assertEquals("驱虫小知识", ((TextView) view(article, R.id.title_name)).getText().toString());
        com.tencent.smtt.sdk.WebView page = view(article, R.id.web_cof_article);
        String shown = org.robolectric.Shadows.shadowOf((android.webkit.WebView) page.getView()).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("<body><p>每月体外驱虫一次</p></body>"));
    }
}
