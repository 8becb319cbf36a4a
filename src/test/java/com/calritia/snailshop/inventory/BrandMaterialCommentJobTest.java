/*
 * Opens one brand material with an existing comment from another user. It checks that tapping that
 * comment offers no dialog, that an empty comment is refused, and that a sent comment is stored,
 * counted and clears the input. Deleting one's own comment through its dialog's first choice
 * removes the row and lowers the count. send is the shared step that types text and fires the
 * keyboard's send action.
 */
package com.calritia.snailshop.inventory;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.BrandMaterailCommentDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Brand library: a brand's material «素材详情» is commented on, and only one's own comment can be deleted. */
@RunWith(StartRunner.class)
public class BrandMaterialCommentJobTest {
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

    private static void send(Activity a, String text) {
        // The comment is sent through the field's IME send action, as the keyboard's send key
        // would, with no button tap involved.
        EditText box = view(a, R.id.ed_brand_cd_comment);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle();
    }

    @Test
    public void aMaterialIsCommentedAndOnesOwnCommentDeleted() {
        Activity signIn = signIn(backend, "13900127002", "secret1272", "品牌素材店");
        // The material starts at comment_times 1, matching the one seeded comment below, which is
        // written by user 987654.
        JsonObject fodder = backend.store().table("brand_fodders").insert("id", Json.obj("brand_id", 1,
                "brand_info", Json.obj("name", "皇家", "logo", ""), "content", "新品幼猫粮上市", "source_type", 1,
                "url_list", List.of(), "created", "1765000000", "comment_times", 1));
        backend.store().table("brand_fodder_comments").insert("id", Json.obj("fodder_id", Json.integer(fodder, "id"),
                "user_id", 987654, "content", "期待试吃装", "created", "1765000100",
                "user_info", Json.obj("user_id", 987654, "nickname", "隔壁宠物店", "truename", "", "head_img_url", "")));

        // as the brand's material list opens one material (by its id)
        Activity details = launch(new Intent(signIn, BrandMaterailCommentDetailsActivity.class)
                .putExtra("id", Json.integer(fodder, "id")));
        assertEquals("素材详情", ((TextView) view(details, R.id.title_name)).getText().toString());
        View comments = view(details, R.id.rv_brand_cd_comments);
        idleUntil(() -> listTexts(comments).contains("期待试吃装"), "the material's comments");
        // The material's brand name "皇家" appears in the same list as its comments.
        assertTrue(listTexts(comments).contains("皇家"));

        // another shop's comment offers no deleting
        int dialogs = ShadowDialog.getShownDialogs().size();
        listRow(comments, "期待试吃装").performClick();
        idle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // an empty comment is not sent
        send(details, "");
        assertTrue(ShadowToast.showedToast("未填写评论内容"));

        send(details, "适口性怎么样？");
        idleUntil(() -> listTexts(comments).contains("适口性怎么样？"), "the new comment");
        JsonObject mine = backend.store().table("brand_fodder_comments").first(c -> "适口性怎么样？".equals(Json.str(c, "content")));
        assertEquals(Json.integer(fodder, "id"), Json.integer(mine, "fodder_id"));
        // Reads the object insert returned, so this expects it to reflect the stored row: 1 seeded
        // plus 1 sent makes 2.
        assertEquals(2, Json.integer(fodder, "comment_times"));
        assertEquals("", ((EditText) view(details, R.id.ed_brand_cd_comment)).getText().toString());

        // one's own comment: «删除»
        listRow(comments, "适口性怎么样？").performClick();
        idle();
        // The first row of the comment's menu dialog is «删除».
        tapRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 0);
        idleUntil(() -> !listTexts(comments).contains("适口性怎么样？"), "the comment gone");
        assertNull(backend.store().table("brand_fodder_comments").get(Json.integer(mine, "id")));
        // Deleting brings the count back from 2 to 1, and the other shop's comment stays listed.
        assertEquals(1, Json.integer(fodder, "comment_times"));
        assertTrue(listTexts(comments).contains("期待试吃装"));
    }
}
