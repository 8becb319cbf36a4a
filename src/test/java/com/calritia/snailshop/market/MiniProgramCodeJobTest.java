/*
 * Exercises the screens that fetch and save mini program code pictures. One is the shop-wide code
 * screen reached from the management home. The other is the page list, which makes a code for a
 * chosen page and hands banners and helper modules to follow-up screens. Tests seed
 * qr_image_activities and spc_codes rows and drive the screens. They then read the request log
 * (backend.calls) and the content resolver's insert statements to see what was asked for and
 * saved. Code requests are counted before each action, so every test compares against its own
 * baseline instead of the log's total.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.SWCodeActivity;
import com.calritia.snailshop.view.activity.SmallProgramCodeManagerActivity;
import com.calritia.snailshop.view.activity.SpcBannerActivity;
import com.google.gson.JsonObject;
import com.snail.shop.mvvm.ui.activity.SmallProgramManagerAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** The mini program's code «小程序码», from the management home: it is fetched and saved as a picture. */
@RunWith(StartRunner.class)
public class MiniProgramCodeJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        // the platform's code pages are the stand-in's for every shop: each test lists its own
        backend.store().table("qr_image_activities").all()
                .forEach(a -> backend.store().table("qr_image_activities").remove(Json.integer(a, "id")));
        stopApp();
    }

    /** How many times the mini program's code has been asked for so far. */
    private int codesAsked() {
        // Counts log entries exactly equal to the code request. Callers take a count before acting
        // and compare afterwards, because the log may already hold such requests when a test
        // begins.
        return (int) backend.calls().stream().filter("GET v2/mall/we_chat_qr_image"::equals).count();
    }

    @Test
    public void theShopsCodeIsFetchedAndSaved() {
        Activity signIn = signIn(backend, "15200800061", "secret0061", "小程序码店");

        // the management home's features: «小程序码» is the first
        Activity home = launch(new Intent(signIn, SmallProgramManagerAct.class));
        RecyclerView features = view(home, R.id.rv_sp_manager_home_feature);
        // The wait requires all five features before tapping, so the tap at index 0 does not land
        // on an empty or half-filled list.
        idleUntil(() -> features.getAdapter().getItemCount() == 5, "the features");
        tapRow(features, 0);
        Activity code = follow(home);
        assertEquals(SWCodeActivity.class, code.getClass());
        // The save tap comes only after the code request appears in the log, so there is a fetched
        // code to save.
        idleUntil(() -> backend.calls().contains("GET v2/mall/we_chat_qr_image"), "the code fetched");

        click(code, R.id.tv_sw_code_save);
        // Only the toast's prefix is checked, and whatever follows it is left unchecked.
        idleUntil(() -> lastToast() != null && lastToast().startsWith("图片已保存在"), "the picture saved");
    }

    @Test
    public void aPagesCodeIsDownloadedAndSavedToTheGallery() {
        Activity signIn = signIn(backend, "18203000002", "secret0002", "小程序码下载店");
        // A single page with plus_level 0, so tapping it makes a code. The plus_level 1 page in
        // the banner test raises the upgrade question instead.
        backend.store().table("qr_image_activities").insert("id", Json.obj("pid", 0, "kind", 0, "type", 0,
                "desc", "小程序首页", "plus_level", 0));
        // the storage permission was granted before
        shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext())
                .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // as the posters' «下载小程序码» opens it
        Activity codes = launch(new Intent(signIn, SmallProgramCodeManagerActivity.class).putExtra("isDown", true));
        assertEquals("保存小程序码", ((android.widget.TextView) view(codes, R.id.title_name)).getText().toString());
        RecyclerView kinds = view(codes, R.id.rv_spcm_list);
        idleUntil(() -> listTexts(kinds).contains("小程序首页"), "the pages a code can be made for");
        // Earlier toasts are cleared, so the wait below ends only on a toast shown after this tap.
        org.robolectric.shadows.ShadowToast.reset();
        listRow(kinds, "小程序首页").performClick();

        // the code is made at width 2000, its picture downloaded and put in the gallery
        idleUntil(() -> lastToast() != null, "the picture saved");
        assertTrue(lastToast(), lastToast().startsWith("图片已保存在"));
        // The signed-in shop's id, parsed from its string form, picks out the spc_codes row this
        // tap created.
        int shopId = Integer.parseInt(com.calritia.snailshop.CustomApp.shopId);
        JsonObject made = backend.store().table("spc_codes").first(c -> Json.integer(c, "shop_id") == shopId);
        assertEquals(2000, Json.integer(made, "width"));
        // The picture request must use the created row's id, tying the download to the code just
        // made.
        assertTrue(backend.calls().toString(), backend.calls().contains("GET spc/" + Json.integer(made, "id") + ".png"));
        org.robolectric.shadows.ShadowContentResolver resolver = shadowOf(codes.getContentResolver());
        // The last insert statement is taken as the gallery entry for this save, and its display
        // name must end in .png.
        android.content.ContentValues saved = resolver.getInsertStatements().get(resolver.getInsertStatements().size() - 1)
                .getContentValues();
        assertTrue(saved.toString(), saved.getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".png"));
    }

    @Test
    public void theShopsCodeWithoutAnExtensionIsSavedAsJpg() {
        Activity signIn = signIn(backend, "15200800064", "secret0064", "小程序码存图店");
        // the shop's code has an address without an extension
        backend.store().table("spc_codes").insert("id", Json.obj("shop_id", Integer.parseInt(com.calritia.snailshop.CustomApp.shopId),
                "type", 0, "target", "", "width", 430, "url", backend.baseUrl() + "spc/home"));
        // The baseline is taken after seeding but before launch, so the wait ends only on the
        // request this screen makes.
        int asked = codesAsked();
        Activity code = launch(new Intent(signIn, SWCodeActivity.class));
        idleUntil(() -> codesAsked() > asked, "the code fetched");
        org.robolectric.shadows.ShadowContentResolver resolver = shadowOf(code.getContentResolver());
        // Recorded before the save, so inserts the save adds can be told apart from earlier ones.
        int inserts = resolver.getInsertStatements().size();

        click(code, R.id.tv_sw_code_save);
        String name = savedPictureName(resolver, inserts);
        // The pattern asks for word characters, an underscore, digits and .jpg, so a name such as
        // x_42.jpg passes and x_42.png fails.
        assertTrue(name, name.matches("\\w+_\\d+\\.jpg"));
    }

    @Test
    public void aPagesCodeWithoutAnExtensionIsSavedAsJpg() throws Exception {
        Activity signIn = signIn(backend, "18203000003", "secret0003", "小程序码存图店二");
        backend.store().table("qr_image_activities").insert("id", Json.obj("pid", 0, "kind", 0, "type", 0,
                "desc", "小程序首页", "plus_level", 0));
        // the page's code is a picture whose address has no extension (a dot only in a folder's name)
        java.io.File picture = cachedPicture("codes.d/home");
        backend.store().table("spc_codes").insert("id", Json.obj("shop_id", Integer.parseInt(com.calritia.snailshop.CustomApp.shopId),
                "type", 0, "target", "", "width", 2000, "url", picture.getAbsolutePath()));
        shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext())
                .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity codes = launch(new Intent(signIn, SmallProgramCodeManagerActivity.class).putExtra("isDown", true));
        RecyclerView kinds = view(codes, R.id.rv_spcm_list);
        idleUntil(() -> listTexts(kinds).contains("小程序首页"), "the pages a code can be made for");
        org.robolectric.shadows.ShadowContentResolver resolver = shadowOf(codes.getContentResolver());
        int inserts = resolver.getInsertStatements().size();
        listRow(kinds, "小程序首页").performClick();
        String name = savedPictureName(resolver, inserts);
        // Same rule as the shop-wide code but with _Picture_ between the parts, so a name such as
        // x_Picture_42.jpg passes.
        assertTrue(name, name.matches("\\w+_Picture_\\d+\\.jpg"));
    }

    @Test
    public void aBannersCodeIsAskedForAndAPaidPageIsRefused() {
        Activity signIn = signIn(backend, "15200800062", "secret0062", "小程序码店二");
        int shopId = Integer.parseInt(com.calritia.snailshop.CustomApp.shopId);
        // The baseline is taken before the pages are seeded. Each later check compares against it,
        // so requests made before this point do not count.
        int asked = codesAsked();
        backend.store().table("qr_image_activities").insert("id", Json.obj("pid", 0, "kind", 0, "type", 0,
                "desc", "小程序首页", "plus_level", 0));
        // Type 2 is the banner page, and type 6 with plus_level 1 is the paid page tapped first.
        backend.store().table("qr_image_activities").insert("id", Json.obj("pid", 0, "kind", 0, "type", 2,
                "desc", "首页轮播图", "plus_level", 0));
        backend.store().table("qr_image_activities").insert("id", Json.obj("pid", 0, "kind", 0, "type", 6,
                "desc", "拼团活动", "plus_level", 1));
        backend.store().table("mall_ads").insert("id", Json.obj("shop_id", shopId, "position", 1, "title", "新年大促",
                "image_url", "", "content", "", "desc", "", "url", "", "type", 0));
        // Kept so the check below can see that the banner screen returns this second banner's id,
        // not the first's.
        JsonObject summer = backend.store().table("mall_ads").insert("id", Json.obj("shop_id", shopId, "position", 1,
                "title", "夏日清凉", "image_url", "", "content", "", "desc", "", "url", "", "type", 0));

        // as the posters' «下载小程序码» opens it
        Activity codes = launch(new Intent(signIn, SmallProgramCodeManagerActivity.class).putExtra("isDown", true));
        RecyclerView kinds = view(codes, R.id.rv_spcm_list);
        idleUntil(() -> listTexts(kinds).contains("首页轮播图"), "the pages a code can be made for");
        // Exactly the three seeded pages must be shown, in this order.
        assertEquals(List.of("小程序首页", "首页轮播图", "拼团活动"), listTexts(kinds));

        // a page of the paid version: the upgrade question, no code
        listRow(kinds, "拼团活动").performClick();
        idle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("温馨提示"));
        // The count still equals the baseline, so tapping a paid page asked for no code.
        assertEquals(asked, codesAsked());
        latestDialog().dismiss();

        // a banner: the mall's banners, one chosen, its code asked for
        listRow(kinds, "首页轮播图").performClick();
        idle();
        // Tapping the banner page starts SpcBannerActivity instead of asking for a code.
        // Robolectric only records started intents, so the test takes the intent and launches it
        // itself.
        Intent toBanners = nextIntent(codes);
        assertEquals(SpcBannerActivity.class.getName(), toBanners.getComponent().getClassName());
        Activity banners = launch(toBanners);
        View list = view(banners, R.id.rv_spc_banner_list);
        idleUntil(() -> listTexts(list).contains("夏日清凉"), "the mall's banners");
        listRow(list, "夏日清凉").performClick();
        idle();
        assertTrue(banners.isFinishing());
        // The banner screen finishes with a result intent whose id extra names the chosen banner.
        Intent chosen = shadowOf(banners).getResultIntent();
        assertEquals(Json.integer(summer, "id"), chosen.getIntExtra("id", 0));
        // The result is handed back to the page list by hand. Only then does the list ask for a
        // code, exactly one more than the baseline.
        shadowOf(codes).receiveResult(toBanners, Activity.RESULT_OK, chosen);
        idleUntil(() -> codesAsked() == asked + 1, "the banner's code asked for");
    }

    @Test
    public void aHelpersPageIsChosenAndItsCodeAskedFor() {
        Activity signIn = signIn(backend, "15200800063", "secret0063", "小程序码店三");
        int asked = codesAsked();
        // The helper is a top-level page with plus_level 0. Its id becomes the pid of the two
        // pages below.
        JsonObject helper = backend.store().table("qr_image_activities").insert("id", Json.obj("pid", 0, "kind", 0, "type", 7,
                "desc", "铲屎官助手", "plus_level", 0));
        // Child pages point at the helper through pid, and the module screen lists them under the
        // helper's title.
        backend.store().table("qr_image_activities").insert("id", Json.obj("pid", Json.integer(helper, "id"), "kind", 0,
                "type", -3, "desc", "宠物档案", "plus_level", 0));
        backend.store().table("qr_image_activities").insert("id", Json.obj("pid", Json.integer(helper, "id"), "kind", 0,
                "type", -4, "desc", "洗护报告", "plus_level", 0));

        Activity codes = launch(new Intent(signIn, SmallProgramCodeManagerActivity.class).putExtra("isDown", true));
        RecyclerView kinds = view(codes, R.id.rv_spcm_list);
        idleUntil(() -> listTexts(kinds).contains("铲屎官助手"), "the pages a code can be made for");
        listRow(kinds, "铲屎官助手").performClick();
        idle();
        Intent toModule = nextIntent(codes);
        assertEquals(com.calritia.snailshop.view.activity.SpcModuleActivity.class.getName(), toModule.getComponent().getClassName());
        Activity module = launch(toModule);
        assertEquals("铲屎官助手", ((android.widget.TextView) view(module, R.id.title_name)).getText().toString());
        View list = view(module, R.id.rv_spc_module_list);
        idleUntil(() -> listTexts(list).contains("洗护报告"), "the helper's pages");
        // Both child pages must be listed, in this order.
        assertEquals(List.of("宠物档案", "洗护报告"), listTexts(list));
        listRow(list, "洗护报告").performClick();
        idle();
        assertTrue(module.isFinishing());
        // As with banners, the module's result is passed back by hand, and the page list then asks
        // for one code.
        shadowOf(codes).receiveResult(toModule, Activity.RESULT_OK, shadowOf(module).getResultIntent());
        idleUntil(() -> codesAsked() == asked + 1, "the page's code asked for");
    }
}
