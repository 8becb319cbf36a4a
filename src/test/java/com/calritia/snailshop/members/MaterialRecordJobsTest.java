/*
 * Tests the shop's publish records page against the test backend. Each test signs a certified shop
 * in and seeds rows straight into the backend's fodders and fodder_comments tables. It then
 * launches CircleOfFriendsRecordActivity and waits until the list shows the seeded content,
 * because the rows load asynchronously. It drives the row buttons, the dialogs and the share
 * pages, and checks both the toasts and the stored rows. As the toasts show, the page treats
 * status 2 as approved and status 1 as still in review, and it routes type 2 rows to the video
 * share page.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.CircleOfFriendsRecordActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** Material circle: the shop's publish records «发布记录»: an approved material commented and forwarded «素材转发», a pending one refused a comment and deleted, one's own comment deleted. */
@RunWith(StartRunner.class)
public class MaterialRecordJobsTest {
    /**
     * Set in every setUp and given to startApp; the tests read and seed its store directly.
     */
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
     * Parses the app's current shop id from CustomApp.shopId, which is read after sign-in in every
     * test. Integer.parseInt throws NumberFormatException on a null or non-numeric value.
     */
    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /**
     * Seeds one picture material (type 1, sort_id 0) for the signed-in shop with the given status,
     * and returns the id that the store assigned under "id". For example, status 2 gives an
     * approved row and status 1 gives a pending one.
     */
    private int material(String content, int status) {
        return Json.integer(backend.store().table("fodders").insert("id", Json.obj("shop_id", shopId(), "name", "记录店",
                "content", content, "sort_id", 0, "type", 1, "status", status, "created", backend.now())), "id");
    }

    @Test
    public void anApprovedRecordIsCommentedAndAPendingOneDeleted() {
        // a certified shop (only those comment)
        backend.Accounts.Account account = backend.accounts().create("13900180021", "secret1821", "记录店");
        // Certifies the account's shop, since the existing comment says only certified shops may
        // comment.
        backend.shops().certify(account.shopId(), true, "");
        Activity signIn = launchToSignIn();
        signInByPassword(signIn, "13900180021", "secret1821");
        // Takes the intent that sign-in started, so it is not later mistaken for one started by
        // the records page.
        nextIntent(signIn);
        int approved = material("猫咪驱虫小知识", 2);
        int pending = material("周末到店洗护有礼", 1);

        // as the material page opens the shop's records
        Activity records = launch(new Intent(signIn, CircleOfFriendsRecordActivity.class));
        // Waits for both the RecyclerView and the pending row, because the records arrive
        // asynchronously after the page opens.
        idleUntil(() -> records.findViewById(R.id.rv_cof_material) != null
                && listTexts(records.findViewById(R.id.rv_cof_material)).contains("周末到店洗护有礼"), "the records");
        RecyclerView list = records.findViewById(R.id.rv_cof_material);
        assertTrue(listTexts(list).contains("猫咪驱虫小知识"));

        // a material still in review takes no comment
        listRow(list, "周末到店洗护有礼").findViewById(R.id.ll_item_cof_comment).performClick();
        idle();
        // The pending row's comment tap opens no dialog and only shows this toast.
        assertTrue(ShadowToast.showedToast("该素材暂未通过审核，无法评论!"));

        // the approved one: the comment box, the comment sent
        listRow(list, "猫咪驱虫小知识").findViewById(R.id.ll_item_cof_comment).performClick();
        idle();
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box.isShowing());
        EditText input = box.findViewById(R.id.ed_cof_comment);
        input.setText("记得每三个月驱一次");
        // Sends through the keyboard's send action; the box is submitted without any button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idleUntil(() -> ShadowToast.showedToast("已发送"), "the comment sent");
        // Finds the stored comment by the approved material's id. Its user_shop_id must equal the
        // signed-in shop.
        JsonObject c = backend.store().table("fodder_comments").first(x -> Json.integer(x, "fodder_id") == approved);
        assertNotNull(c);
        assertEquals("记得每三个月驱一次", Json.str(c, "content"));
        assertEquals(shopId(), Json.integer(c, "user_shop_id"));

        // the pending one deleted after the question
        listRow(list, "周末到店洗护有礼").findViewById(R.id.ll_item_cof_delete).performClick();
        idle();
        // The latest dialog is now the delete confirmation, so the cast to MaterialDialog holds.
        MaterialDialog sure = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否删除本条素材？删除后将无法恢复", sure.getContentView().getText().toString());
        sure.getActionButton(DialogAction.POSITIVE).performClick();
        // Waits until the row leaves the list before the toast and store checks, since the delete
        // completes asynchronously.
        idleUntil(() -> !listTexts(list).contains("周末到店洗护有礼"), "the record gone");
        assertTrue(ShadowToast.showedToast("删除成功"));
        assertNull(backend.store().table("fodders").get(pending));
        // Only the confirmed row is removed; the approved material stays in the store.
        assertNotNull(backend.store().table("fodders").get(approved));
        assertFalse(records.isFinishing());
    }

    @Test
    public void anApprovedRecordIsForwarded() {
        backend.Accounts.Account account = backend.accounts().create("13900180022", "secret1822", "转发店");
        backend.shops().certify(account.shopId(), true, "");
        Activity signIn = launchToSignIn();
        signInByPassword(signIn, "13900180022", "secret1822");
        nextIntent(signIn);
        int approved = material("秋冬换毛季护理要点", 2);
        // A pending row whose id is not kept; it only serves the refused-forward check.
        material("还在审核的素材", 1);

        Activity records = launch(new Intent(signIn, CircleOfFriendsRecordActivity.class));
        idleUntil(() -> records.findViewById(R.id.rv_cof_material) != null
                && listTexts(records.findViewById(R.id.rv_cof_material)).contains("秋冬换毛季护理要点"), "the records");
        RecyclerView list = records.findViewById(R.id.rv_cof_material);

        // one in review is not forwarded
        listRow(list, "还在审核的素材").findViewById(R.id.ll_item_cof_share).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("该素材暂未通过审核，无法转发!"));

        listRow(list, "秋冬换毛季护理要点").findViewById(R.id.ll_item_cof_share).performClick();
        idle();
        // Forwarding an approved picture material opens CircleOfFriendsShareActivity rather than
        // sharing at once.
        Intent toShare = nextIntent(records);
        assertEquals(com.calritia.snailshop.view.activity.CircleOfFriendsShareActivity.class.getName(),
                toShare.getComponent().getClassName());
        Activity share = launch(toShare);
        assertEquals("素材转发", ((android.widget.TextView) view(share, R.id.title_name)).getText().toString());
        // opening it counts once
        idleUntil(() -> Json.integer(backend.store().table("fodders").get(approved), "share_times") == 1, "the share counted");

        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        // Grants both storage permissions through Robolectric's application shadow before the
        // confirm tap, so the confirm runs without a runtime permission prompt.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        click(share, R.id.tv_cof_share_confirm);
        // The confirm finishes the share page once the forward is done.
        idleUntil(share::isFinishing, "the material forwarded");
        assertTrue(ShadowToast.showedToast("分享成功啦"));
        // The page starts a chooser, and the intent being shared rides in its EXTRA_INTENT.
        Intent chooser = nextStarted(share);
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("秋冬换毛季护理要点", sent.getStringExtra(Intent.EXTRA_TEXT));
        android.content.ClipboardManager clip = (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The material's content is also placed on the clipboard.
        assertEquals("秋冬换毛季护理要点", String.valueOf(clip.getPrimaryClip().getItemAt(0).getText()));
        // share_times is now 2: one count for opening the page and one for the confirm.
        assertEquals(2, Json.integer(backend.store().table("fodders").get(approved), "share_times"));
    }

    @Test
    public void aVideoRecordIsForwarded() {
        backend.Accounts.Account account = backend.accounts().create("13900180023", "secret1823", "视频转发店");
        backend.shops().certify(account.shopId(), true, "");
        Activity signIn = launchToSignIn();
        signInByPassword(signIn, "13900180023", "secret1823");
        nextIntent(signIn);
        // A video material carries its media in url_list, as an array of objects with a url and a
        // cover.
        com.google.gson.JsonArray urls = new com.google.gson.JsonArray();
        urls.add(Json.obj("url", "http://127.0.0.1:9/v/bath.mp4", "cover", "http://127.0.0.1:9/v/bath.png"));
        // Type 2 with status 2 makes an approved video record, which the page routes to
        // ShareVideoActivity.
        int video = Json.integer(backend.store().table("fodders").insert("id", Json.obj("shop_id", shopId(), "name", "视频转发店",
                "content", "泰迪洗澡全过程", "sort_id", 0, "type", 2, "status", 2, "url_list", urls,
                "created", backend.now())), "id");

        Activity records = launch(new Intent(signIn, CircleOfFriendsRecordActivity.class));
        idleUntil(() -> records.findViewById(R.id.rv_cof_material) != null
                && listTexts(records.findViewById(R.id.rv_cof_material)).contains("泰迪洗澡全过程"), "the records");
        RecyclerView list = records.findViewById(R.id.rv_cof_material);
        listRow(list, "泰迪洗澡全过程").findViewById(R.id.ll_item_cof_share).performClick();
        idle();
        Intent toShare = nextIntent(records);
        assertEquals(com.calritia.snailshop.view.activity.ShareVideoActivity.class.getName(), toShare.getComponent().getClassName());
        // The video's url reaches the share page as the "url" extra.
        assertEquals("http://127.0.0.1:9/v/bath.mp4", toShare.getStringExtra("url"));
        Activity share = launch(toShare);
        // Before any download, the percentage label shows the confirm text.
        assertEquals("确认转发", ((android.widget.TextView) view(share, R.id.tv_share_video_download_percentage)).getText().toString());
        idleUntil(() -> Json.integer(backend.store().table("fodders").get(video), "share_times") == 1, "the share counted");
        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        android.content.ClipboardManager clip = (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // On the video page the content is on the clipboard as soon as it opens, before any
        // confirm tap.
        assertEquals("泰迪洗澡全过程", String.valueOf(clip.getPrimaryClip().getItemAt(0).getText()));

        click(share, R.id.fl_share_video_download);
        // The confirm tap raises share_times from 1 to 2.
        idleUntil(() -> Json.integer(backend.store().table("fodders").get(video), "share_times") == 2, "the forward counted");
        // This toast text begins with a space, unlike the picture page's toast.
        assertTrue(ShadowToast.showedToast(" 分享成功啦"));
        Intent sent = nextStarted(share).getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text has to include the video url; the assert message prints the actual text
        // when it does not.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).contains("http://127.0.0.1:9/v/bath.mp4"));

        // back: the records learn it was forwarded
        share.onBackPressed();
        idle();
        assertTrue(share.isFinishing());
        // Going back finishes the page with RESULT_OK.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(share).getResultCode());
    }

    @Test
    public void ownCommentUnderARecordIsDeleted() {
        Activity signIn = signIn(backend, "14900018003", "secret8003", "记录评论店");
        // Looks up the signed-in account's user_id, so the comment seeded below counts as the
        // shop's own.
        int me = Json.integer(backend.accounts().byPhone("14900018003"), "user_id");
        int record = material("布偶猫换粮指南", 2);
        // A comment by another author (user_id 0) is seeded first. It must survive the delete and
        // leave the comment count at 1.
        backend.store().table("fodder_comments").insert("id", Json.obj("fodder_id", record, "user_id", 0,
                "user_shop_id", 0, "reply_id", 0, "content", "换粮要七天过渡", "user_name", "蜗牛官方", "created", backend.now()));
        int mine = Json.integer(backend.store().table("fodder_comments").insert("id", Json.obj("fodder_id", record,
                "user_id", me, "user_shop_id", shopId(), "reply_id", 0, "content", "已经按这个换好了",
                "user_name", "记录评论店", "created", backend.now())), "id");

        Activity records = launch(new Intent(signIn, CircleOfFriendsRecordActivity.class));
        idleUntil(() -> records.findViewById(R.id.rv_cof_material) != null
                && listTexts(records.findViewById(R.id.rv_cof_material)).contains("记录评论店：已经按这个换好了"), "the record's comments");
        RecyclerView list = records.findViewById(R.id.rv_cof_material);
        // The comment list is nested inside the record's row, so listRow is applied twice: first
        // to find the record, then to find its comment.
        listRow(listRow(list, "布偶猫换粮指南").findViewById(R.id.rv_item_cof_comment), "记录评论店：已经按这个换好了").performClick();
        idle();
        // Tapping one's own comment opens an action dialog, and its 删除 entry then opens a
        // confirmation.
        clickText(latestDialog().getWindow().getDecorView(), "删除");
        MaterialDialog sure = (MaterialDialog) latestDialog();
        // The confirmation quotes the comment's content.
        assertEquals("是否确认删除\"已经按这个换好了\"这条评论？", sure.getContentView().getText().toString());
        sure.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> ShadowToast.showedToast("删除成功"), "the comment deleted");
        assertNull(backend.store().table("fodder_comments").get(mine));
        idleUntil(() -> !listTexts(list).contains("记录评论店：已经按这个换好了"), "the comment gone from the record");
        assertTrue(listTexts(list).contains("蜗牛官方：换粮要七天过渡"));
        // The record's counter drops to one after the delete.
        assertEquals("评论：1", ((android.widget.TextView) listRow(list, "布偶猫换粮指南").findViewById(R.id.tv_item_cof_comment)).getText().toString());
    }
}
