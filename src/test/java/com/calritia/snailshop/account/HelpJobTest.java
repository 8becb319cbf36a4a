/*
 * Tests the help centre against backend tables seeded in setUp: two categories, the first with
 * four questions and the second with one, each question linking to a URL. The first test opens
 * help_page with an empty bundle. It checks that the home list shows only each category's first
 * questions, opens a question's page, and then opens the members category from its row head. The
 * second test opens help_page with a search term and types new terms into the search field,
 * watching the matches change.
 */
package com.calritia.snailshop.account;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Store;

/**
 * Help centre (help_page): «帮助中心» shows each category's first questions, a category shows
 * all of its questions, a search (help_page with a term) shows the questions that match, and a
 * question opens its page.
 */
@RunWith(StartRunner.class)
public class HelpJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
        Store.Table categories = backend.store().table("help_categories");
        // Seeds only when the table is empty, so a later run reuses the same rows instead of
        // duplicating them; the expected texts below rely on these five questions.
        if (categories.size() == 0) {
            Store.Table questions = backend.store().table("help_questions");
            int members = Json.integer(categories.insert("id", Json.obj("name", "会员管理")), "id");
            int cash = Json.integer(categories.insert("id", Json.obj("name", "收银记账")), "id");
            for (String t : new String[]{"如何添加会员", "会员如何充值", "批量导入会员", "删除会员后能恢复吗"}) {
                questions.insert("id", Json.obj("category_id", members, "title", t, "page_name", "inner_link_notice",
                        "url", "https://help.example/" + t.length(), "out_id", 0, "created", 1_700_000_000L));
            }
            questions.insert("id", Json.obj("category_id", cash, "title", "收银如何挂单", "page_name", "inner_link_notice",
                    "url", "https://help.example/cash", "out_id", 0, "created", 1_700_000_000L));
        }
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /** Every text shown, nested lists included. */
    private static List<String> shown(Activity a) {
        return texts(a);
    }

    @Test
    public void helpShowsCategoriesAndACategoryShowsAllItsQuestions() {
        Activity signIn = StartSupport.signIn(backend, "13800003301", "secret", "帮助店");
        ActivityJump.pushJump(signIn, "help_page", 0, new Bundle(), false);
        Activity help = follow(signIn);
        idleUntil(() -> shown(help).contains("如何添加会员"), "the help categories");
        List<String> first = shown(help);
        assertTrue(first.toString(), first.contains("会员管理"));
        assertTrue(first.toString(), first.contains("收银记账"));
        assertTrue(first.toString(), first.contains("收银如何挂单"));
        // This is the fourth members question, so its absence shows the home list stops before a
        // category's fourth question.
        assertFalse("only the first questions of a category", first.contains("删除会员后能恢复吗"));

        // a question opens its page
        clickText(help, "收银如何挂单");
        Intent page = nextIntent(help);
        // The question's own url row travels as the page's WEB_URL extra.
        assertEquals("https://help.example/cash", page.getStringExtra("WEB_URL"));

        // the category's head opens all of its questions
        RecyclerView list = view(help, R.id.rvSimple);
        // Finds the row holding 会员管理 among the list's attached children; if none matches,
        // membersRow stays null and the click below throws.
        View membersRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), "会员管理") != null) membersRow = list.getChildAt(i);
        }
        // The row's head view, not the row itself, is what opens the category.
        membersRow.findViewById(R.id.rl_item_help_head).performClick();
        idle();
        Activity category = follow(help);
        idleUntil(() -> shown(category).contains("删除会员后能恢复吗"), "the category's questions");
        assertEquals("会员管理", ((TextView) view(category, R.id.tv_title_name)).getText().toString());
        // The category screen shows its name as the title and hides the search field, which the
        // search screen keeps.
        assertEquals(View.GONE, view(category, R.id.ed_help_search).getVisibility());
        assertFalse(shown(category).contains("收银如何挂单"));
    }

    @Test
    public void aSearchShowsTheQuestionsThatMatch() {
        Activity signIn = StartSupport.signIn(backend, "13800003302", "secret", "帮助店");
        Bundle term = new Bundle();
        // The search term travels under the key url of the jump bundle.
        term.putString("url", "充值");
        ActivityJump.pushJump(signIn, "help_page", 0, term, false);
        Activity search = follow(signIn);
        idleUntil(() -> shown(search).contains("会员如何充值"), "the search result");
        assertFalse(shown(search).contains("如何添加会员"));

        // a new term searches again
        type(search, R.id.ed_help_search, "挂单");
        idleUntil(() -> shown(search).contains("收银如何挂单"), "the second search");
        // The new term replaces the old one rather than adding to its matches.
        assertFalse(shown(search).contains("会员如何充值"));

        // nothing matches: the list empties
        type(search, R.id.ed_help_search, "没有这个问题");
        // Waits for the previous match to vanish, which is how the empty result is seen.
        idleUntil(() -> !shown(search).contains("收银如何挂单"), "the empty search");
    }
}
