package com.calritia.snailshop.account;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.GuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Store;

/**
 * The quick-start guide (GuideActivity, which nothing in the app starts: opened as from the
 * manifest): its pages come from the platform one after another, «知道了» goes on and on the last
 * page closes the guide, and the back key does not leave it.
 */
@RunWith(StartRunner.class)
public class GuideJobTest {
    private BackendServer backend;
    private final List<Integer> seeded = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        // the guide is the whole platform's: later tests start without these pages
        for (int id : seeded) {
            backend.store().table("novice_guides").remove(id);
        }
        stopApp();
    }

    private void page(String desc, String mark) {
        Store.Table guides = backend.store().table("novice_guides");
        seeded.add(Json.integer(guides.insert("id", Json.obj("desc", desc, "mark", mark, "video", "")), "id"));
    }

    @Test
    public void theGuideShowsItsPagesInTurnAndTheLastOneClosesIt() {
        page("开单收银", "选好商品一键结账");
        page("会员管理", "办卡充值都在这里");
        Activity signIn = signIn(backend, "13300000301", "secret", "指南店");

        Activity guide = launch(new Intent(signIn, GuideActivity.class));
        idleUntil(() -> texts(guide).contains("1/2"), "the guide's first page");
        assertTrue(texts(guide).toString(), texts(guide).containsAll(List.of("开单收银", "选好商品一键结账", "知道了")));
        assertTrue(backend.calls().contains("GET v2/get/novice/guide"));
        // the first page has nothing to go back to, and the back key stays on the guide
        assertEquals(View.GONE, view(guide, R.id.title_left).getVisibility());
        assertTrue(guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(guide.isFinishing());

        clickText(guide, "知道了");
        idleUntil(() -> texts(guide).contains("2/2"), "the guide's second page");
        assertTrue(texts(guide).toString(), texts(guide).containsAll(List.of("会员管理", "办卡充值都在这里")));
        assertFalse(texts(guide).contains("开单收银"));
        assertFalse(guide.isFinishing());

        clickText(guide, "知道了");
        assertTrue(guide.isFinishing());
    }
}
