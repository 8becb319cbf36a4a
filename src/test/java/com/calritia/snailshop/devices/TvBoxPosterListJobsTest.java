/*
 * Drives the two poster template lists: by scene with a keyword search, and the shop's collected
 * templates. Scenes and templates are seeded with the helpers below; scene sorts are pushed below
 * the rows already in the table so this test's scenes lead the list. Each page is opened through
 * the intent a push jump starts. After loading, the tests switch scene, search by keyword and tap
 * a template, which must start the template page with that template's id. The collection page must
 * count and show only this shop's collected templates.
 */
package com.calritia.snailshop.devices;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.TvBoxPosterActivity;
import com.calritia.snailshop.view.activity.TvBoxPosterColActivity;
import com.calritia.snailshop.view.activity.TvBoxPosterTemplateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Store;

/** Devices: the TV box poster templates «海报» by scene and keyword, and the shop's collected ones «收藏». */
@RunWith(StartRunner.class)
public class TvBoxPosterListJobsTest {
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

    /** Sorts this test's scenes ahead of those already there (the stand-in's tables outlive a test). */
    private int ahead;

    /** The k-th scene of this test. */
    private int scene(String name, int k) {
        // `ahead` is set once per test instance, and JUnit builds a new instance for each test.
        // For example, with 3 scenes already stored, ahead is -10 × 13 = -130, so the scenes with
        // k = 1 and 2 get sorts -129 and -128.
        Store.Table scenes = backend.store().table("tv_box_poster_categories");
        if (ahead == 0) ahead = -10 * (scenes.size() + 10);
        return Json.integer(scenes.insert("id", Json.obj("name", name, "sort", ahead + k)), "id");
    }

    /**
     * Seeds a free template of type 1 under `scene` and returns its id for the intent checks.
     */
    private int template(int scene, String name) {
        return Json.integer(backend.store().table("tv_box_poster_templates").insert("id", Json.obj("name", name,
                "category_id", scene, "mark", "", "logo", "", "level_icon", "", "is_free", 1, "type", 1)), "id");
    }

    /**
     * Returns the started intent without launching it, so the caller launches it and checks the
     * page type.
     */
    private static Intent opened(Activity from, String page) {
        ActivityJump.pushJump(from, page, 0, null, false, false);
        return nextIntent(from);
    }

    @Test
    public void templatesAreShownBySceneAndKeyword() {
        Activity home = signIn(backend, "15100000004", "secret0004", "海报场景店");
        int opening = scene("开业", 1);
        int festival = scene("节日", 2);
        template(opening, "盛大开业");
        template(opening, "开业酬宾");
        int spring = template(festival, "春节促销");
        template(festival, "中秋团圆");

        // as a push opens it (ActivityJump page "tv_box_poster"): the first scene's templates
        Activity a = launch(opened(home, "tv_box_poster"));
        assertTrue(a instanceof TvBoxPosterActivity);
        View scenes = view(a, R.id.rv_tbp_category);
        View posters = view(a, R.id.rv_tbp_poster);
        // Opening with no scene chosen shows the first scene's templates only.
        idleUntil(() -> listTexts(posters).contains("盛大开业"), "the first scene's templates");
        List<String> sceneNames = listTexts(scenes);
        assertTrue(sceneNames.toString(), sceneNames.indexOf("开业") < sceneNames.indexOf("节日"));
        assertTrue(listTexts(posters).contains("开业酬宾"));
        assertFalse(listTexts(posters).contains("春节促销"));

        // Choosing the second scene must swap the list to its templates.
        listRow(scenes, "节日").performClick();
        idleUntil(() -> listTexts(posters).contains("春节促销"), "the festival's templates");
        assertFalse(listTexts(posters).contains("盛大开业"));

        EditText search = view(a, R.id.title_search);
        search.setText("团圆");
        // The search runs on the keyboard's search action, not on each text change.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits until the scene's other template is gone, which shows the keyword search has
        // replaced the list.
        idleUntil(() -> !listTexts(posters).contains("春节促销"), "the search");
        assertTrue(listTexts(posters).contains("中秋团圆"));

        search.setText("春节");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The second keyword brings back the template that the first search removed.
        idleUntil(() -> listTexts(posters).contains("春节促销"), "the second search");
        listRow(posters, "春节促销").performClick();
        idle();
        Intent next = nextIntent(a);
        assertEquals(TvBoxPosterTemplateActivity.class.getName(), next.getComponent().getClassName());
        // 0 is the default, so this also catches a missing id extra.
        assertEquals(spring, next.getIntExtra("id", 0));
    }

    @Test
    public void theCollectedTemplatesAreCountedAndOpened() {
        Activity home = signIn(backend, "15100000005", "secret0005", "海报收藏店");
        int opening = scene("开业", 1);
        int kept = template(opening, "盛大开业");
        int other = template(opening, "开业酬宾");
        template(opening, "开业大吉");
        int shop = Integer.parseInt(CustomApp.shopId);
        // Two collection rows for this shop and one for another shop; the header count must read
        // 2.
        backend.store().table("tv_box_poster_collections").insert("id", Json.obj("shop_id", shop, "poster_id", kept));
        backend.store().table("tv_box_poster_collections").insert("id", Json.obj("shop_id", shop, "poster_id", other));
        backend.store().table("tv_box_poster_collections").insert("id", Json.obj("shop_id", shop + 1000, "poster_id", opening));

        // as a push opens it (ActivityJump page "tv_box_collection")
        Activity a = launch(opened(home, "tv_box_collection"));
        assertTrue(a instanceof TvBoxPosterColActivity);
        View list = view(a, R.id.rv_tbpc_list);
        idleUntil(() -> listTexts(list).contains("2个收藏模板"), "the collected templates");
        List<String> shown = listTexts(list);
        assertTrue(shown.toString(), shown.contains("盛大开业") && shown.contains("开业酬宾"));
        // A template of the same scene that is not collected must be left out.
        assertFalse(shown.contains("开业大吉"));
        // The collected templates' scene name is shown in the list as well.
        assertTrue(shown.contains("开业"));

        listRow(list, "盛大开业").performClick();
        idle();
        Intent next = nextIntent(a);
        assertEquals(TvBoxPosterTemplateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(kept, next.getIntExtra("id", 0));
    }
}
