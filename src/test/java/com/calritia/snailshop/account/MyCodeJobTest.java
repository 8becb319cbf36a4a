/*
 * Covers the activation-code screen reached by the my_activation_code page name: listing the
 * shop's codes with their state, using a code from the list, and typing one into a dialog. Codes
 * are seeded through backend.shops(). Ownership of a level is read back with isBought, so each
 * test checks both the screen and the backend. rowWith and shows find a list row by a substring of
 * any text inside it.
 */
package com.calritia.snailshop.account;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;
import backend.Shops;

/** «我的激活码» (my_activation_code): the shop's codes, and using one gives the paid level. */
@RunWith(StartRunner.class)
public class MyCodeJobTest {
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
     * Only signs in, with a fixed password and shop name; each test opens the code screen itself.
     */
    private Activity openCodes(String phone) {
        Activity signIn = StartSupport.signIn(backend, phone, "secret", "激活码店");
        return signIn;
    }

    /**
     * Searches only the list's current children and returns the first one whose view tree shows
     * the substring.
     */
    private static View rowWith(Activity a, String part) {
        RecyclerView list = view(a, R.id.rv_my_code_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), part)) return list.getChildAt(i);
        }
        // The failure lists every text on screen.
        throw new AssertionError("no row shows " + part + ": " + texts(a));
    }

    /**
     * Depth-first: it returns true as soon as any TextView's text contains part. String.valueOf
     * turns a null text into "null" instead of throwing. A view that is neither a TextView nor a
     * ViewGroup never matches.
     */
    private static boolean shows(View v, String part) {
        if (v instanceof android.widget.TextView && String.valueOf(((android.widget.TextView) v).getText()).contains(part)) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), part)) return true;
        }
        return false;
    }

    @Test
    public void anUnusedCodeIsUsedFromTheList() {
        Activity signIn = openCodes("13800003401");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // An unused one-year code for the shop's PLUS level.
        backend.shops().addShopActivationCode(shopId, "PLUS0001", Shops.PLUS, 365, "赠送年卡");
        // A thirty-day code; the next statement writes the shop id into its stored row, and the
        // assertions below expect this row to show as used.
        backend.shops().addShopActivationCode(shopId, "PLUS0002", Shops.PLUS, 30, "已用月卡");
        backend.store().table("activation_codes").first(c -> "PLUS0002".equals(Json.str(c, "code")))
                .addProperty("shop_id", shopId);

        ActivityJump.pushJump(signIn, "my_activation_code", 0, null, false);
        Activity codes = follow(signIn);
        idleUntil(() -> texts(codes).stream().anyMatch(t -> t.contains("PLUS0001")), "the shop's codes");
        assertTrue(texts(codes).toString(), texts(codes).stream().anyMatch(t -> t.contains("激活码时长：365天") && t.contains("未使用")));
        assertTrue(texts(codes).toString(), texts(codes).stream().anyMatch(t -> t.contains("激活码时长：30天") && t.contains("已使用")));
        // The used code's row hides its use button.
        assertEquals(View.GONE, rowWith(codes, "PLUS0002").findViewById(R.id.tv_item_my_code_copy).getVisibility());
        // Nothing has been used yet, so the level is not owned.
        assertFalse(backend.shops().isBought(shopId, Shops.PLUS));

        // The button's id says copy, but pressing it uses the code: success closes the screen and
        // grants the level.
        rowWith(codes, "PLUS0001").findViewById(R.id.tv_item_my_code_copy).performClick();
        idleUntil(codes::isFinishing, "the codes screen to close");
        assertTrue(backend.shops().isBought(shopId, Shops.PLUS));
        // The used code's row now carries the shop id.
        assertEquals(shopId, Json.integer(backend.store().table("activation_codes")
                .first(c -> "PLUS0001".equals(Json.str(c, "code"))), "shop_id"));
    }

    @Test
    public void aTypedCodeIsUsedAndAWrongOneRefused() {
        Activity signIn = openCodes("13800003402");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // A CHAIN code with no shop attached, so it can only be typed in.
        backend.shops().addActivationCode("CARD7777", Shops.CHAIN, 365);

        ActivityJump.pushJump(signIn, "my_activation_code", 0, null, false);
        Activity codes = follow(signIn);
        idle();

        clickText(codes, "使用激活码");
        // This code was never seeded.
        typeInDialog("请输入激活码", "WRONG000");
        clickText(codes, "激活");
        // The request is made and refused, so the screen stays open and the level is not granted.
        idleUntil(() -> backend.calls().contains("POST v2/activation/plus"), "the activation request");
        idle();
        assertFalse(codes.isFinishing());
        assertFalse(backend.shops().isBought(shopId, Shops.CHAIN));

        clickText(codes, "使用激活码");
        typeInDialog("请输入激活码", "CARD7777");
        clickText(codes, "激活");
        // A valid typed code closes the screen just as a listed one does.
        idleUntil(codes::isFinishing, "the codes screen to close");
        assertTrue(backend.shops().isBought(shopId, Shops.CHAIN));
    }
}
