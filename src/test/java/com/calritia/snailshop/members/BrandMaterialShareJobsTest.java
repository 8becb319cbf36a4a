/*
 * Opens the material share page with a bean built from a stored brand_fodders row and checks what
 * confirming does. Opening the page alone raises share_times to 1. With one picture, confirm
 * finishes the page with RESULT_OK, raises the count to 2, starts an intent carrying the picture's
 * url and puts the material's text on the clipboard. With two pictures, confirm instead shows a
 * dialog offering to save them to the album; when the messaging app is missing, the page stays
 * open and the count is unchanged.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.BrandMaterialBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.BrandMaterialShareActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** Brand materials: a brand's material forwarded «素材转发»: one picture shared, several offered for the album. */
@RunWith(StartRunner.class)
public class BrandMaterialShareJobsTest {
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
     * Stores a material whose url_list holds one {"url": p} object per picture. share_times starts
     * at 0, so the counts checked below are absolute.
     */
    private JsonObject material(String content, String... pictures) {
        JsonArray urls = new JsonArray();
        for (String p : pictures) urls.add(Json.obj("url", p));
        return backend.store().table("brand_fodders").insert("id", Json.obj("brand_name", "皇家", "content", content,
                "url_list", urls, "share_times", 0));
    }

    /**
     * Reads share_times from the stored row by id, not from m, so it sees the counts the backend
     * has written.
     */
    private int shares(JsonObject m) {
        return Json.integer(backend.store().table("brand_fodders").get(Json.integer(m, "id")), "share_times");
    }

    /** As the brand material list opens its share button (BrandMaterialFragment, "share" the material). */
    private static Activity open(Activity from, JsonObject m) {
        Bundle b = new Bundle();
        // Gson maps the JSON row onto the Parcelable bean under the "share" key, so the page gets
        // the stored row's id, content and pictures.
        b.putParcelable("share", new Gson().fromJson(m, BrandMaterialBean.ListBean.class));
        Activity a = launch(new Intent(from, BrandMaterialShareActivity.class).putExtras(b));
        assertEquals("素材转发", ((TextView) view(a, R.id.title_name)).getText().toString());
        Application app = ApplicationProvider.getApplicationContext();
        // Storage permissions are granted on the application after launch, so they are held when
        // confirm is clicked.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return a;
    }

    @Test
    public void aOnePictureMaterialIsShared() {
        Activity home = signIn(backend, "13900180041", "secret1841", "品牌转发店");
        JsonObject m = material("皇家猫粮新品试吃", "http://127.0.0.1:9/b/one.png");

        Activity a = open(home, m);
        RecyclerView pics = view(a, R.id.rv_bm_share_pic);
        idle();
        assertEquals(2, pics.getAdapter().getItemCount()); // the picture and the add tile
        // Opening the page counts one share; waiting for it keeps the count at 1 before confirm
        // adds the next.
        idleUntil(() -> shares(m) == 1, "the share counted on opening");

        click(a, R.id.tv_bm_share_confirm);
        // Finishing marks the share as done; after that the count reads 2.
        idleUntil(a::isFinishing, "the material shared");
        assertTrue(ShadowToast.showedToast("分享成功啦"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(2, shares(m));
        // The started intent wraps the share intent in EXTRA_INTENT, as a chooser intent does. The
        // shared text is the picture's url, while the material's content goes to the clipboard.
        Intent sent = nextStarted(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://127.0.0.1:9/b/one.png", sent.getStringExtra(Intent.EXTRA_TEXT));
        ClipboardManager clip = (ClipboardManager) ((Application) ApplicationProvider.getApplicationContext())
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("皇家猫粮新品试吃", String.valueOf(clip.getPrimaryClip().getItemAt(0).getText()));
    }

    @Test
    public void severalPicturesNeedWeChatForTheAlbum() {
        Activity home = signIn(backend, "13900180042", "secret1842", "品牌转发店二");
        JsonObject m = material("狗粮对比评测", "http://127.0.0.1:9/b/1.png", "http://127.0.0.1:9/b/2.png");

        Activity a = open(home, m);
        idleUntil(() -> shares(m) == 1, "the share counted on opening");
        click(a, R.id.tv_bm_share_confirm);
        // With two pictures, confirm opens this dialog instead of sharing.
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("因为微信6.7.3版本以上不再支持多图转发至朋友圈，是否下载所有素材图片到相册？", d.getContentView().getText().toString());
        // Accepting the dialog ends in the missing-app toast. The page stays open, and share_times
        // stays at the 1 counted on opening.
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("您还没有安装微信"));
        assertFalse(a.isFinishing());
        assertEquals(1, shares(m));
    }
}
