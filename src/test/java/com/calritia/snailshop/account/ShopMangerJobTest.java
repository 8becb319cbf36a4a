/*
 * Checks the shop-switch screen for an account that owns two shops. setUp starts the app against a
 * fresh BackendServer before each test, and tearDown stops it after. The test creates the account
 * and its second shop, signs in by password and opens «shop_exchange» through a push jump. It then
 * checks three things: tapping the current shop asks nothing; tapping the other shop asks for
 * confirmation; and confirming closes the screen with RESULT_OK. It also checks that confirming
 * moves CustomApp.shopId and the user's default row in user_shops to the second shop, and that the
 * switch posts setDefaultShop.
 */
package com.calritia.snailshop.account;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import backend.Json;

/** «店铺切换» (shop_exchange): the user's shops, and switching makes another one current. */
@RunWith(StartRunner.class)
@Config(qualifiers = "w360dp-h1200dp") // each shop row lists its paid levels: two rows need a tall screen
public class ShopMangerJobTest {
    /**
     * Set anew in setUp for each test, and used both to seed accounts and shops and to read back
     * the backend's tables and call log.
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

    @Test
    public void switchingMakesTheOtherShopCurrent() {
        backend.accounts().create("13800003601", "secret", "一号店");
        // The user_id comes from the account record, so the second shop is attached to the same
        // user and the screen lists two rows.
        int uid = Json.integer(backend.accounts().byPhone("13800003601"), "user_id");
        JsonObject second = backend.shops().create(uid, "二号店", 1, null);
        int secondShop = Json.integer(second, "shop_id");

        Activity signIn = signInExisting("13800003601");
        // Read right after sign-in, before any switch, so the final inequality shows the second
        // shop id is really a different shop.
        int firstShop = Integer.parseInt(CustomApp.shopId);
        ActivityJump.pushJump(signIn, "shop_exchange", 0, null, false);
        Activity shops = follow(signIn);
        // The list loads asynchronously; the wait ends once the second shop's row is drawn, and
        // the first row is then checked on the same screen.
        idleFramesUntil(() -> texts(shops).contains("二号店"), "the user's shops");
        assertTrue(texts(shops).contains("一号店"));

        // the current shop: nothing to switch to
        int calls = backend.calls().size();
        clickText(shops, "一号店");
        assertTrue(dialogTexts().stream().noneMatch(t -> t.contains("是否切换至")));

        clickText(shops, "二号店");
        // The dialog texts are passed as the failure message, so a mismatch shows what was
        // actually asked.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("是否切换至二号店店铺?"));
        clickText(shops, "确认切换");
        // Confirming closes the screen, so the wait ends on isFinishing before the result code and
        // shared state are checked.
        idleFramesUntil(shops::isFinishing, "the switch to finish");
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(shops).getResultCode());
        assertEquals(String.valueOf(secondShop), CustomApp.shopId);
        // first() takes the first user_shops row for this user marked is_default 1; after the
        // switch that row must name the second shop.
        JsonObject def = backend.store().table("user_shops").first(m -> Json.integer(m, "user_id") == uid
                && Json.integer(m, "is_default") == 1);
        assertEquals(secondShop, Json.integer(def, "shop_id"));
        assertFalse(firstShop == secondShop);
        // Only calls made after the count taken before the taps are searched, so a setDefaultShop
        // from sign-in would not satisfy the check.
        assertTrue(backend.calls().subList(calls, backend.calls().size()).contains("POST v2/Shop/setDefaultShop"));
    }

    /** The sign-in screen of an account made beforehand, signed in by password. */
    private Activity signInExisting(String phone) {
        // The intent the sign-in starts is taken and not launched, so the test goes on from the
        // sign-in screen itself and opens «shop_exchange» from there.
        Activity signIn = launchToSignIn();
        signInByPassword(signIn, phone, "secret");
        nextIntent(signIn);
        return signIn;
    }
}
