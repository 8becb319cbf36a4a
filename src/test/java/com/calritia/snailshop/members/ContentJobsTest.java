/*
 * Runs the content-marketing screens end to end against a BackendServer: each test signs in its
 * own shop, seeds rows straight into the backend's store tables, launches activities under
 * StartRunner and polls with idleUntil until the screen shows them. Each hop is checked with
 * nextIntent before launch opens the next screen, so no test relies on the activity stack.
 * Outcomes are then read back from the store, such as the published material, the removed
 * collection row or the poster's diy_times. Tables can already hold rows from other tests in the
 * same JVM, so lookups go by shop id or by name and counts come from table sizes.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.CircleOfFriendsReleaseActivity;
import com.calritia.snailshop.view.activity.CofReleaseSuccessActivity;
import com.calritia.snailshop.view.activity.PosterColActivity;
import com.calritia.snailshop.view.activity.PosterDiyActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Content marketing: publishing a material «素材发布», the poster home «海报» (kinds, the daily poster), a kind's posters searched, the collected posters «海报收藏» and making one «制作海报». */
@RunWith(StartRunner.class)
public class ContentJobsTest {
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

    /**
     * CustomApp.shopId holds the signed-in shop's id as a string; it is parsed to match the
     * integer shop_id columns, and parseInt throws NumberFormatException if no shop has signed in
     * yet.
     */
    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    @Test
    public void aMaterialIsPublishedToTheChosenColumn() {
        Activity signIn = signIn(backend, "13800001801", "secret1801", "素材店");
        // Seeds the three columns only into an empty table; another test may have filled it
        // already, and seeding again would leave two rows for each name.
        if (backend.store().table("fodder_sorts").size() == 0) {
            backend.store().table("fodder_sorts").insert("id", Json.obj("name", "全部", "sort", 0));
            backend.store().table("fodder_sorts").insert("id", Json.obj("name", "萌宠日常", "sort", 1));
            backend.store().table("fodder_sorts").insert("id", Json.obj("name", "洗护美容", "sort", 2));
        }
        // The id is looked up by name rather than assumed, since the row may not be one this test
        // inserted.
        int grooming = Json.integer(backend.store().table("fodder_sorts").first(x -> "洗护美容".equals(Json.str(x, "name"))), "id");

        Activity release = launch(new Intent(signIn, CircleOfFriendsReleaseActivity.class));
        RecyclerView columns = view(release, R.id.rv_cof_release_category);
        // every column but the first ("全部"); the material circle's tests of this JVM may add columns
        int publishable = backend.store().table("fodder_sorts").size() - 1;
        // With only the three seeded columns, 3 - 1 = 2 rows are awaited; columns added by other
        // tests raise the table size and the row count alike.
        idleUntil(() -> columns.getAdapter().getItemCount() == publishable, "the columns to publish to");
        assertEquals("每条素材审核通过后奖励10蜗牛币", ((TextView) view(release, R.id.tv_cof_release_rule)).getText().toString());
        List<String> names = rowTexts(columns);
        assertTrue(names.containsAll(List.of("萌宠日常", "洗护美容")));
        // The 全部 column is in the table but must not be offered as a target.
        assertFalse(names.contains("全部"));

        click(release, R.id.title_right);
        assertEquals("请输入素材内容", lastToast());

        type(release, R.id.ed_cof_release_content, "今天给布偶洗了个香香澡");
        // The row is found by the column's name because its position depends on the table's order,
        // and the tap goes to the tag view inside the row.
        row(columns, names.indexOf("洗护美容")).findViewById(R.id.tv_item_cof_category_tag).performClick();
        idle();
        click(release, R.id.title_right);
        Intent next = nextIntent(release);
        assertEquals(CofReleaseSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(release.isFinishing());

        // Only this shop's account has published, so the first fodder with its shop id is the new
        // material.
        JsonObject published = backend.store().table("fodders").first(f -> Json.integer(f, "shop_id") == shopId());
        assertEquals("今天给布偶洗了个香香澡", Json.str(published, "content"));
        // The sort_id must equal the grooming column's id found by name above, which shows the
        // tapped row mapped to the right column.
        assertEquals(grooming, Json.integer(published, "sort_id"));
        assertEquals(1, Json.integer(published, "type"));

        // the shop's publish records («发布记录», as the material page opens them) list it
        Activity records = launch(new Intent(signIn, com.calritia.snailshop.view.activity.CircleOfFriendsRecordActivity.class));
        // The records list may not exist until the page has built its views, so the null check
        // comes first and && keeps listTexts from ever seeing null.
        idleUntil(() -> records.findViewById(R.id.rv_cof_material) != null
                && listTexts(records.findViewById(R.id.rv_cof_material)).contains("今天给布偶洗了个香香澡"), "the record listed");
    }

    @Test
    public void collectedPostersAreListedAndOneOpensTheMaker() {
        Activity signIn = signIn(backend, "13800001802", "secret1802", "海报店");
        JsonObject cat = backend.store().table("posters").insert("id", Json.obj("name", "猫咪节海报", "logo", "", "level_icon", ""));
        JsonObject dog = backend.store().table("posters").insert("id", Json.obj("name", "狗狗洗澡季", "logo", "", "level_icon", ""));
        // A second shop collects the other poster; the count of 1 awaited below shows the list
        // keeps only the signed-in shop's rows.
        int otherShop = backend.accounts().create("13800001809", "other1809", "别家海报店").shopId();
        backend.store().table("poster_collections").insert("id", Json.obj("shop_id", shopId(), "poster_id", Json.integer(cat, "id")));
        backend.store().table("poster_collections").insert("id", Json.obj("shop_id", otherShop, "poster_id", Json.integer(dog, "id")));

        Activity col = launch(new Intent(signIn, PosterColActivity.class));
        RecyclerView list = view(col, R.id.rv_poster_col_list);
        idleUntil(() -> list.getAdapter().getItemCount() == 1, "the shop's collected posters");
        assertEquals(List.of("猫咪节海报"), rowTexts(list));

        row(list, 0).performClick();
        Intent maker = nextIntent(col);
        assertEquals(PosterDiyActivity.class.getName(), maker.getComponent().getClassName());
        // getIntExtra falls back to 0 here, so a missing poster_id extra fails the comparison.
        assertEquals(Json.integer(cat, "id"), maker.getIntExtra("poster_id", 0));
    }

    @Test
    public void aCollectedPosterIsTakenOutOfTheCollectionAndSavedInTheMaker() throws Exception {
        Activity signIn = signIn(backend, "14900018007", "secret8007", "海报制作店");
        // The poster's picture is a real PNG file in the app's cache, 75 by 133 pixels, one tenth
        // of the 750 by 1334 size its layout declares.
        java.io.File picture = new java.io.File(signIn.getCacheDir(), "cat-day.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(75, 133, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The layout has no image boxes and one word box, whose text is what the maker is then
        // awaited to show.
        String position = "{\"name\":\"猫咪节\",\"width\":750,\"height\":1334,\"imgBoxList\":[],\"wordBoxList\":[{"
                + "\"word\":\"全场洗护八折\",\"color\":\"#333333\",\"psize\":40,\"px\":50,\"py\":200,"
                + "\"pwordWidth\":600,\"pwordHeight\":80,\"textAlign\":\"center\"}]}";
        int cat = Json.integer(backend.store().table("posters").insert("id", Json.obj("name", "猫咪节海报", "logo", "",
                "level_icon", "", "picture", picture.getAbsolutePath(), "position", position)), "id");
        backend.store().table("poster_collections").insert("id", Json.obj("shop_id", shopId(), "poster_id", cat));
        // Storage permissions are granted up front so saving to the gallery is not held up waiting
        // for a grant.
        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);

        Activity col = launch(new Intent(signIn, PosterColActivity.class));
        RecyclerView list = view(col, R.id.rv_poster_col_list);
        idleUntil(() -> list.getAdapter().getItemCount() == 1, "the shop's collected posters");
        row(list, 0).performClick();
        Activity maker = launch(nextIntent(col));
        idleUntil(() -> texts(maker).contains("全场洗护八折"), "the poster's text");
        // the text is on the poster the save takes a picture of
        assertTrue(texts(view(maker, R.id.scroll_poster_diy)).contains("全场洗护八折"));
        TextView collect = view(maker, R.id.title_right_second);
        assertEquals("取消收藏", collect.getText().toString());

        // taken out of the collection after the question
        collect.performClick();
        idle();
        assertTrue(dialogTexts().contains("是否取消收藏该海报"));
        ((com.afollestad.materialdialogs.MaterialDialog) latestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        // Confirming with the positive button sends the removal; the label turning back to 收藏
        // marks that it went through.
        idleUntil(() -> "收藏".equals(collect.getText().toString()), "the poster taken out");
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("取消成功"));
        assertTrue(backend.store().table("poster_collections").where("shop_id", shopId()).isEmpty());

        // saved to the gallery after the question; the poster counts one more made of it
        click(maker, R.id.title_right);
        assertTrue(dialogTexts().contains("是否保存海报？"));
        ((com.afollestad.materialdialogs.MaterialDialog) latestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        // Saving draws the poster and writes it out, so the test polls for the success dialog
        // rather than checking at once.
        idleUntil(() -> dialogTexts().contains("保存成功"), "the poster saved");
        // The newest insert recorded by the shadow content resolver is the saved image; its
        // MediaStore display name is read from it.
        org.robolectric.shadows.ShadowContentResolver resolver = org.robolectric.Shadows.shadowOf(maker.getContentResolver());
        String name = resolver.getInsertStatements().get(resolver.getInsertStatements().size() - 1).getContentValues()
                .getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME);
        // 猫咪节 is in both the poster's name and its layout's name, so the check holds with either
        // as the file name; the message shows the name on failure.
        assertTrue(name, name.contains("猫咪节"));
        // diy_times was not set on the seeded row and must reach 1 after one save; it is polled
        // since the count may land after the dialog.
        idleUntil(() -> Json.integer(backend.store().table("posters").get(cat), "diy_times") == 1, "the poster's use counted");
    }

    @Test
    public void thePosterHomeShowsItsKindsAndTheDailyPosterAndOpensTheMaker() {
        Activity home = signIn(backend, "14900018008", "secret8008", "海报首页店");
        // One kind with one poster, plus two daily posters so that «换一张» has a second one to move
        // to.
        int festival = Json.integer(backend.store().table("poster_kinds").insert("id", Json.obj("name", "节日海报", "sort", 1)), "id");
        int lantern = Json.integer(backend.store().table("posters").insert("id", Json.obj("name", "元宵节洗护",
                "logo", "", "level_icon", "", "kind_id", festival)), "id");
        backend.store().table("posters").insert("id", Json.obj("name", "每日一图·晒猫", "logo", "", "level_icon", "", "is_daily", 1));
        backend.store().table("posters").insert("id", Json.obj("name", "每日一图·遛狗", "logo", "", "level_icon", "", "is_daily", 1));

        // as the poster push opens it (ActivityJump page "poster_notice", no kind)
        ActivityJump.pushJump(home, "poster_notice", 0, null, false, false);
        Activity a = launch(nextIntent(home));
        assertEquals("海报", ((TextView) view(a, R.id.title_name)).getText().toString());
        RecyclerView list = view(a, R.id.rv_poster_home_list);
        idleUntil(() -> listTexts(list).contains("元宵节洗护") && listTexts(list).contains("每日一图·晒猫"), "the kinds and the daily poster");
        assertTrue(listTexts(list).contains("节日海报"));

        // «换一张»: the next daily poster
        // (the list's header)
        row(list, 0).findViewById(R.id.tv_poster_home_day_change).performClick();
        idleUntil(() -> listTexts(list).contains("每日一图·遛狗"), "another daily poster");
        // Only one daily poster is shown at a time: after the change the first is gone.
        assertFalse(listTexts(list).contains("每日一图·晒猫"));

        // a kind's poster opens the maker with it
        listRow(listRow(list, "节日海报").findViewById(R.id.rv_item_poster_home), "元宵节洗护").performClick();
        // The poster was found inside the row of its kind, since each kind's row holds its own
        // RecyclerView of posters.
        Intent maker = nextIntent(a);
        assertEquals(PosterDiyActivity.class.getName(), maker.getComponent().getClassName());
        assertEquals(lantern, maker.getIntExtra("poster_id", 0));
    }

    @Test
    public void aKindsPostersAreSearchedAndOneOpensTheMaker() {
        Activity home = signIn(backend, "14900018009", "secret8009", "海报分类店");
        // Two kinds, two posters in the first and one in the second, so the kind page can be shown
        // to keep to its own kind.
        int autumn = Json.integer(backend.store().table("poster_kinds").insert("id", Json.obj("name", "秋季促销", "sort", 2)), "id");
        int other = Json.integer(backend.store().table("poster_kinds").insert("id", Json.obj("name", "开业庆典", "sort", 3)), "id");
        backend.store().table("posters").insert("id", Json.obj("name", "秋季洗护满减", "logo", "", "level_icon", "", "kind_id", autumn));
        int grooming = Json.integer(backend.store().table("posters").insert("id", Json.obj("name", "秋季美容套餐",
                "logo", "", "level_icon", "", "kind_id", autumn)), "id");
        backend.store().table("posters").insert("id", Json.obj("name", "开业大吉", "logo", "", "level_icon", "", "kind_id", other));

        // the poster home's «更多» of the kind
        ActivityJump.pushJump(home, "poster_notice", 0, null, false, false);
        Activity a = launch(nextIntent(home));
        RecyclerView homeList = view(a, R.id.rv_poster_home_list);
        idleUntil(() -> listTexts(homeList).contains("秋季促销"), "the poster kinds");
        // The «更多» of this kind's own row is tapped, so the category_id passed must be this kind's
        // id.
        listRow(homeList, "秋季促销").findViewById(R.id.tv_item_poster_home_more).performClick();
        Intent more = nextIntent(a);
        assertEquals(autumn, more.getIntExtra("category_id", 0));
        Activity kind = launch(more);
        RecyclerView posters = view(kind, R.id.rv_poster_list);
        idleUntil(() -> listTexts(posters).contains("秋季美容套餐"), "the kind's posters");
        assertTrue(listTexts(posters).contains("秋季洗护满减"));
        assertFalse(listTexts(posters).contains("开业大吉"));
        // The category bar lists 全部 and the kinds; containsAll is used because other tests can add
        // kinds to the same store.
        assertTrue(listTexts(view(kind, R.id.rv_poster_category)).containsAll(List.of("全部", "秋季促销", "开业庆典")));

        // searched by name
        type(kind, R.id.search_title_input, "美容");
        idleUntil(() -> !listTexts(posters).contains("秋季洗护满减"), "the search");
        assertEquals(List.of("秋季美容套餐"), rowTexts(posters));

        row(posters, 0).performClick();
        Intent maker = nextIntent(kind);
        assertEquals(PosterDiyActivity.class.getName(), maker.getComponent().getClassName());
        assertEquals(grooming, maker.getIntExtra("poster_id", 0));
    }
}
