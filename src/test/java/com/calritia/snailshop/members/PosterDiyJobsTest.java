package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.PosterDiyActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** P18 «制作海报»: a poster template filled in, saved to the gallery; the template collected and taken back. */
@RunWith(StartRunner.class)
public class PosterDiyJobsTest {
    private static final String POSITION = "{\"name\":\"中秋团圆\",\"width\":750,\"height\":1334,\"imgBoxList\":[],\"wordBoxList\":["
            + "{\"word\":\"中秋特惠\",\"pwordWidth\":400,\"pwordHeight\":60,\"px\":40,\"py\":80,\"psize\":32,\"color\":\"#333333\"}]}";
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

    private int template() {
        return Json.integer(backend.store().table("posters").insert("id", Json.obj("name", "中秋团圆", "picture", "",
                "logo", "", "level_icon", "", "position", POSITION)), "id");
    }

    /** As the «制作海报» message opens a template (ActivityJump page "build_poster_notice"). */
    private static Activity open(Activity home, int id) {
        // storage may be written (the screen asks for it before it builds the poster)
        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityJump.pushJump(home, "build_poster_notice", id, null, false, false);
        Activity a = launch(nextIntent(home));
        assertTrue(a instanceof PosterDiyActivity);
        idleUntil(() -> texts(view(a, R.id.cl_poster_diy_f_box)).contains("中秋特惠"), "the template's words");
        return a;
    }

    @Test
    public void aPosterIsSavedToTheGalleryAndCountedOnItsTemplate() {
        Activity home = signIn(backend, "14800903003", "secret3003", "中秋海报店");
        int id = template();
        Activity a = open(home, id);

        click(a, R.id.title_right);
        idleUntil(() -> dialogTexts().contains("是否保存海报？"), "the question");
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> dialogTexts().contains("保存成功"), "the poster saved");
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(List.of("返回首页", "继续编辑", "立即分享")));
        ShadowContentResolver resolver = Shadows.shadowOf(a.getContentResolver());
        ContentValues values = resolver.getInsertStatements().get(resolver.getInsertStatements().size() - 1).getContentValues();
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        assertTrue(name, name.endsWith("_中秋团圆.jpg"));

        idleUntil(() -> Json.integer(backend.store().table("posters").get(id), "diy_times") == 1, "the template's count");
    }

    @Test
    public void theTemplateIsCollectedAndTakenBack() {
        Activity home = signIn(backend, "14800903004", "secret3004", "海报收藏店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        int id = template();
        Activity a = open(home, id);
        TextView col = view(a, R.id.title_right_second);
        assertEquals("收藏", col.getText().toString());

        click(a, R.id.title_right_second);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("是否收藏该海报？"));
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> ShadowToast.showedToast("收藏成功"), "the template collected");
        assertEquals("取消收藏", col.getText().toString());
        JsonObject row = backend.store().table("poster_collections").first(c -> Json.integer(c, "shop_id") == shopId);
        assertNotNull(row);
        assertEquals(id, Json.integer(row, "poster_id"));

        click(a, R.id.title_right_second);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("是否取消收藏该海报"));
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> ShadowToast.showedToast("取消成功"), "the collection taken back");
        assertEquals("收藏", col.getText().toString());
        assertNull(backend.store().table("poster_collections").first(c -> Json.integer(c, "shop_id") == shopId));
    }
}
