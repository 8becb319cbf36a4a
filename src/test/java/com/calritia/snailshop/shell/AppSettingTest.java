/*
 * Checks the settings entry reached through openPage with "setting_notice" under different device
 * profiles set by phone(), sunmiT1() and sunmi("D2"). On the default profile the settings activity
 * finishes at once and forwards an intent. On the till profiles it shows a row list, which the
 * helpers read and tap through the list adapter's data rather than its views. The tests check the
 * results in several places: CustomApp, SpUtil, the backend's tables and toasts. tearDown switches
 * back to phone() before stopping the app, so a profile chosen by one test does not stay set for
 * the next.
 */
package com.calritia.snailshop.shell;

import static com.calritia.snailshop.shell.ShellSteps.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.AppSettingBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.snail.link.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;
import com.google.gson.JsonObject;
import com.calritia.snailshop.start.StartRunner;

/**
 * App settings ("setting_notice"): a phone gets the Flutter settings page; a SunMi till the
 * native list, whose rows sign out, clear the cache (here and at the backend) and switch the
 * scanner mode kept on the device.
 */
@RunWith(StartRunner.class)
public class AppSettingTest {
    /**
     * Built on the APP package prefix and compared with the name of the opened activity.
     */
    private static final String SETTINGS = APP + "view.activity.AppSettingActivity";
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        phone();
        stopApp();
    }

    @SuppressWarnings("unchecked")
    private static List<AppSettingBean> rows(Activity settings) {
        RecyclerView rv = view(settings, R.id.rv_app_setting);
        return ((BaseQuickAdapter<AppSettingBean, ?>) rv.getAdapter()).getData();
    }

    /** Clicks the row of the title (null: the sign-out row). */
    private static void tapSetting(Activity settings, String title) {
        RecyclerView rv = view(settings, R.id.rv_app_setting);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        List<AppSettingBean> rows = rows(settings);
        for (int i = 0; i < rows.size(); i++) {
            AppSettingBean b = rows.get(i);
            // A null title matches the row whose item type is -1; otherwise titles must be equal,
            // and the first matching row is tapped.
            if (title == null ? b.getItemType() == -1 : title.equals(b.getTitle())) {
                // The data index leaves out header views, so the header count is added: with one
                // header, data row 2 is adapter position 3.
                tapRow(rv, i + adapter.getHeaderLayoutCount());
                return;
            }
        }
        // A missing row fails the test instead of doing nothing.
        throw new AssertionError("no setting row " + title);
    }

    /**
     * Returns the first matching row's content, or null when no row has that title.
     */
    private static String content(Activity settings, String title) {
        for (AppSettingBean b : rows(settings)) {
            if (title.equals(b.getTitle())) {
                return b.getContent();
            }
        }
        return null;
    }

    @Test
    public void phoneOpensTheFlutterSettingsPage() {
        Activity signIn = signedIn(backend, "13800004001", "设置店");
        Activity settings = openPage(signIn, "setting_notice");
        assertEquals(SETTINGS, name(settings));
        // On a phone the settings activity finishes right away; the page actually shown is the one
        // named by the forwarded intent.
        assertTrue(settings.isFinishing());
        Intent flutter = nextIntent(settings);
        assertEquals("com.snail.shop.mvvm.ui.activity.SnailFlutterBoostAct", component(flutter));
        assertEquals("store_setting", flutter.getStringExtra("url"));
    }

    @Test
    public void sunmiSignOutForgetsTheLoginAndReturnsToSignIn() {
        sunmiT1();
        Activity signIn = signedIn(backend, "13800004002", "商米设置店");
        Activity settings = openPage(signIn, "setting_notice");
        assertFalse(settings.isFinishing());
        List<String> shown = texts(settings);
        assertTrue(shown.toString(), shown.contains("设置"));
        assertTrue(shown.toString(), shown.contains("商米设置店"));
        // The manager's phone is shown with its middle four digits masked: "13800004002" becomes
        // "138****4002".
        assertEquals("138****4002", content(settings, "店长手机"));

        tapSetting(settings, null);
        MaterialDialog ask = (MaterialDialog) latestDialog();
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        idle();

        Intent next = nextIntent(settings);
        assertEquals(SIGN_IN, component(next));
        assertTrue(settings.isFinishing());
        // The token has to be cleared in memory and in storage. The stored read uses "x" as its
        // default, so the test passes only if an empty string is actually stored, not if the key
        // is simply missing.
        assertEquals("", CustomApp.token);
        assertEquals("", SpUtil.getInstance().getObject("token", "x", "s"));
    }

    @Test
    public void sunmiClearsTheCacheAndSwitchesTheScannerMode() {
        sunmiT1();
        Activity signIn = signedIn(backend, "13800004003", "缓存店");
        Activity settings = openPage(signIn, "setting_notice");
        assertNotNull(content(settings, "清除缓存"));

        tapSetting(settings, "清除缓存");
        int shopId = shopOf(backend, "13800004003");
        // Clearing the cache must leave exactly one record for this shop in the backend's
        // "cache_clears" table.
        idleUntil(() -> backend.store().table("cache_clears").where("shop_id", shopId).size() == 1, "the backend's cache clear");
        idleUntil(() -> "清除成功".equals(lastToast()), "the cleared toast");

        assertEquals("扫码模式", content(settings, "扫码模式"));
        tapSetting(settings, "扫码模式");
        MaterialDialog modes = (MaterialDialog) latestDialog();
        // Choosing the second mode stores 1 under "sunmi_input_type", whose read defaults to 0,
        // and the row's content changes with it.
        tapRow(modes.getRecyclerView(), 1);
        assertEquals(1, (int) SpUtil.getInstance().getObject("sunmi_input_type", 0, "i"));
        assertEquals("外接键盘模式", content(settings, "扫码模式"));
    }

    @Test
    public void sunmiVersionRowOffersOnlyANewerStoredVersion() {
        sunmiT1();
        Activity signIn = signedIn(backend, "13800004005", "版本店");
        Activity settings = openPage(signIn, "setting_notice");
        assertEquals("3.2.0", content(settings, "版本")); // the manifest's versionName

        tapSetting(settings, "版本");
        // With no newer version stored, tapping the row only reports that the app is up to date.
        idleUntil(() -> "已是最新版本".equals(lastToast()), "the up-to-date toast");

        // Version 321, named 3.2.1, is newer than the installed 3.2.0. The finally block removes
        // it again even if the assertions fail.
        JsonObject stored = backend.store().table("android_versions").insert("id", Json.obj("version_code", 321,
                "version_name", "3.2.1", "url", backend.baseUrl() + "apk/snailshop-3.2.1.apk", "content", "修复已知问题", "is_force", 0));
        try {
            tapSetting(settings, "版本");
            idleUntil(() -> dialogTexts().contains("3.2.1"), "the offer of 3.2.1");
            assertTrue(dialogTexts().toString(), dialogTexts().containsAll(List.of("修复已知问题", "立即下载", "取消")));
        } finally {
            backend.store().table("android_versions").remove(Json.integer(stored, "id"));
        }
    }

    @Test
    public void sunmiCustomerDisplaySettingsAreSavedAtTheBackend() {
        sunmi("D2"); // a till with a customer display
        Activity signIn = signedIn(backend, "13800004004", "副屏店");
        int shopId = shopOf(backend, "13800004004");
        // The stored settings are strings: display on, product list off and slides off, with one
        // picture.
        backend.store().table("second_screens").insert("id", Json.obj("shop_id", shopId, "display", "1",
                "display_product_list", "0", "display_slide", "0", "slide_picture_list", List.of("https://img.example/a.png")));
        Activity settings = openPage(signIn, "setting_notice");

        tapSetting(settings, "副屏设置");
        Activity screen = launch(nextIntent(settings));
        assertEquals(APP + "view.activity.ViceScreenActivity", name(screen));
        assertTrue(texts(screen).toString(), texts(screen).contains("副屏设置"));
        RecyclerView pictures = view(screen, R.id.rv_vice_screen_slide);
        // Two items are expected: the stored picture plus the tile for adding another.
        idleUntil(() -> pictures.getAdapter().getItemCount() == 2, "the stored picture and the add tile");

        // Toggling this switch and saving must turn "display_product_list" from "0" to "1" while
        // the other stored fields stay as they were.
        click(screen, R.id.tb_vice_screen_cash);
        click(screen, R.id.title_right);
        idleUntil(() -> "保存成功".equals(lastToast()), "the saved toast");
        assertTrue(screen.isFinishing());
        JsonObject saved = backend.store().table("second_screens").first(o -> Json.integer(o, "shop_id") == shopId);
        assertEquals("1", Json.str(saved, "display"));
        assertEquals("1", Json.str(saved, "display_product_list"));
        assertEquals("0", Json.str(saved, "display_slide"));
        assertEquals("https://img.example/a.png", saved.getAsJsonArray("slide_picture_list").get(0).getAsString());
    }
}
