/*
 * Exercises the snail school home, a category's lesson list, keyword search and the bought-lessons
 * list against seeded backend tables. category and lesson insert rows and return their generated
 * ids. school opens the school the way a push does and waits until a known lesson text shows, so
 * every test starts from a loaded home. The first test checks that the home shows each category's
 * newer lesson under a header naming the categories, then opens a category and one of its lessons.
 * The second searches from the title box and opens the bought list, which is fed by a seeded paid
 * order.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.SnailBoughtLessonsActivity;
import com.calritia.snailshop.view.activity.SnailSchoolActivity;
import com.calritia.snailshop.view.activity.SnailSchoolLessonDetailsActivity;
import com.calritia.snailshop.view.activity.SnailSchoolLessonsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Store;

/** Snail school «蜗牛学堂»: its home, a category's lessons, a search, and the shop's bought lessons. */
@RunWith(StartRunner.class)
public class SnailSchoolHomeJobsTest {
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

    /** Sorts this test's categories ahead of those already there (the stand-in's tables outlive a test). */
    private int ahead;

    /** The k-th category of this test. */
    private int category(String name, int k) {
        Store.Table categories = backend.store().table("school_categories");
        // Computed once per test instance, since JUnit makes a new instance per test. With 5
        // existing rows it is -10 × 15 = -150, so k = 1 and k = 2 get sort -149 and -148. size +
        // 10 is at least 10, so ahead is never 0 again after this line.
        if (ahead == 0) ahead = -10 * (categories.size() + 10);
        // Category rows are keyed on "category_id", and that generated id is returned.
        return Json.integer(categories.insert("category_id", Json.obj("name", name, "url", "", "sort", ahead + k)), "category_id");
    }

    /**
     * Each lesson gets one image entry with an empty url and a nested lecturer name.
     * discount_price 49 is what the list later shows as 蜗牛VIP：49.00.
     */
    private int lesson(int categoryId, String categoryName, String desc) {
        JsonArray images = new JsonArray();
        images.add(Json.obj("img_url", ""));
        return Json.integer(backend.store().table("school_lessons").insert("lesson_id", Json.obj("type", 0,
                "category_id", categoryId, "category_name", categoryName, "lecturer_id", 8, "lecturer", Json.obj("name", "王老师"),
                "discount_price", 49, "original_price", 99, "video_url", "", "out_url", "", "img_url", "",
                "desc", desc, "images", images)), "lesson_id");
    }

    /** As a push opens the school (ActivityJump page "school_notice"). */
    private static Activity school(Activity from, String shown) {
        ActivityJump.pushJump(from, "school_notice", 0, null, false, false);
        Activity a = launch(nextIntent(from));
        assertTrue(a instanceof SnailSchoolActivity);
        View list = view(a, R.id.rv_snail_school_home);
        // Waiting for a specific lesson text rather than any row keeps the caller from asserting
        // on a list that is still empty or only partly loaded.
        idleUntil(() -> listTexts(list).contains(shown), "the school's lessons");
        return a;
    }

    @Test
    public void aCategorysLessonsOpenFromTheSchoolHome() {
        Activity home = signIn(backend, "15100000002", "secret0002", "学堂首页店");
        int shop = category("门店经营", 1);
        int care = category("宠物护理", 2);
        // older is inserted before newer, so newer gets the later id; the home and the category
        // list are expected to show it first or alone.
        int older = lesson(shop, "门店经营", "会员体系搭建");
        int newer = lesson(shop, "门店经营", "新店开业引流三招");
        lesson(care, "宠物护理", "猫咪洗护要点");

        // the home: each category's newest lesson, under the categories
        Activity a = school(home, "新店开业引流三招");
        List<String> shown = listTexts(view(a, R.id.rv_snail_school_home));
        assertTrue(shown.toString(), shown.contains("猫咪洗护要点"));
        assertFalse(shown.contains("会员体系搭建"));
        // Row 0 is the header; its slots follow sort order, so shop (k = 1) fills slot 1 and care
        // (k = 2) fills slot 2.
        View header = row(view(a, R.id.rv_snail_school_home), 0);
        assertEquals("门店经营", ((TextView) header.findViewById(R.id.tv_header_snail_school_category_1)).getText().toString());
        assertEquals("宠物护理", ((TextView) header.findViewById(R.id.tv_header_snail_school_category_2)).getText().toString());

        // the first category: its lessons, newest first
        header.findViewById(R.id.ll_header_snail_school_category_1).performClick();
        idle();
        Activity lessons = launch(nextIntent(a));
        assertTrue(lessons instanceof SnailSchoolLessonsActivity);
        assertEquals("门店经营", ((TextView) view(lessons, R.id.title_name)).getText().toString());
        View list = view(lessons, R.id.rvSimple);
        idleUntil(() -> listTexts(list).contains("会员体系搭建"), "the category's lessons");
        List<String> rows = listTexts(list);
        // Newest first: the later-inserted lesson precedes the earlier one.
        assertTrue(rows.indexOf("新店开业引流三招") < rows.indexOf("会员体系搭建"));
        assertFalse(rows.contains("猫咪洗护要点"));
        assertTrue(rows.contains("蜗牛VIP：49.00"));

        listRow(list, "会员体系搭建").performClick();
        idle();
        android.content.Intent details = nextIntent(lessons);
        assertEquals(SnailSchoolLessonDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The tapped row carries the older lesson's id. The next line confirms the two ids differ,
        // so this check cannot pass by accident.
        assertEquals(older, details.getIntExtra("lesson_id", 0));
        assertTrue(newer != older);
    }

    @Test
    public void aSearchFindsLessonsAndBoughtOnesAreListed() {
        Activity home = signIn(backend, "15100000003", "secret0003", "学堂已购店");
        // With k = 0 this category's sort equals ahead itself.
        int shop = category("会员运营", 0);
        int bought = lesson(shop, "会员运营", "新店开业引流三招");
        lesson(shop, "会员运营", "会员储值方案");
        // the shop's paid order of the first lesson
        backend.store().table("school_orders").insert("id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                "user_id", 1, "lesson_id", bought, "pay_way", 3, "mark", "支付宝支付", "status", 1, "created", 1765000000L));

        Activity a = school(home, "会员储值方案");

        // a keyword searched from the title's box
        EditText box = view(a, R.id.search_title_input);
        box.setText("引流");
        // Sends the search action as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View list = view(a, R.id.rv_snail_school_home);
        // Both lessons are on the home before the search, so the unmatched one disappearing is the
        // sign that results have replaced it.
        idleUntil(() -> !listTexts(list).contains("会员储值方案"), "the search's lessons");
        assertTrue(listTexts(list).contains("新店开业引流三招"));

        // «已购课程»: the lesson bought, with when
        click(a, R.id.search_title_right);
        Activity mine = launch(nextIntent(a));
        assertTrue(mine instanceof SnailBoughtLessonsActivity);
        View boughtList = view(mine, R.id.rvSimple);
        idleUntil(() -> listTexts(boughtList).contains("新店开业引流三招"), "the bought lessons");
        // Only the ordered lesson is listed, not every lesson of the category.
        assertFalse(listTexts(boughtList).contains("会员储值方案"));
        assertTrue(listTexts(boughtList).stream().anyMatch(t -> t.startsWith("购买时间：")));
    }
}
