/*
 * Checks the mini program's chat-support screen against the backend. The test seeds an owner and a
 * clerk in one shop and a chat_supports row naming the owner, then signs in as the owner. It opens
 * the screen, waits for the owner's name, opens the staff picker and picks the second entry.
 * Finally it checks the saved row now names the clerk. setUp must run first, because every seeded
 * row and stored-data check goes through the backend it creates.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.snail.shop.mvp.ui.activity.WxMiniImKeFuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Accounts;
import backend.BackendServer;
import backend.Json;
import backend.Shops;

/**
 * The mini program's customer service «接待客服» (nothing starts it: opened as Android would
 * from the manifest): the person who answers the mall's chats is shown and another staff member
 * chosen from the picker.
 */
@RunWith(StartRunner.class)
public class MiniProgramChatSupportJobTest {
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
     * Depth-first search for the first WheelView, with children visited in index order. Returns
     * null when the tree holds none, so a caller without a wheel fails later when it uses the
     * result, not here.
     */
    private static WheelView wheel(View root) {
        if (root instanceof WheelView) {
            return (WheelView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WheelView w = wheel(((ViewGroup) root).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void aClerkIsChosenToAnswerTheMallsChats() {
        Accounts.Account owner = backend.accounts().create("18100818011", "secret8011", "接待客服店");
        // The clerk is given a true name and joins the owner's shop with the clerk role. The owner
        // also gets a true name, so the picker has exactly two named staff to list.
        Accounts.Account clerk = backend.accounts().create("18100818012", "secret8012", null);
        backend.accounts().user(clerk.userId()).addProperty("truename", "小林");
        backend.shops().join(clerk.userId(), owner.shopId(), owner.storeId(), Shops.CLERK, "");
        backend.accounts().user(owner.userId()).addProperty("truename", "王店长");
        // The current answerer is seeded as the owner, so the screen has a stored choice to show
        // before any change.
        backend.store().table("chat_supports").insert("id", Json.obj("shop_id", owner.shopId(), "type", 1,
                "user_id", owner.userId()));
        Activity signIn = launchToSignIn();
        signInByPassword(signIn, "18100818011", "secret8011");
        nextIntent(signIn);

        Activity kf = launch(new Intent(signIn, WxMiniImKeFuActivity.class));
        assertEquals("接待客服", ((TextView) view(kf, R.id.title_name)).getText().toString());
        TextView chosen = view(kf, R.id.tv_im_kf);
        // The title alone does not show that loading finished. Waiting for the stored answerer's
        // name shows the chat_supports row has been read into the screen.
        idleUntil(() -> "王店长".equals(chosen.getText().toString()), "the person answering now");

        // the staff picker: the owner «店长» and the clerk
        click(kf, R.id.ll_choose_im_kf_container);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        WheelView staff = wheel(picker.getWindow().getDecorView());
        // Exactly two entries are required before picking, so index 1 is the second one. The
        // assertion on user_id below confirms it is the clerk.
        idleUntil(() -> staff.getAdapter() != null && staff.getAdapter().getItemsCount() == 2, "the staff");
        staff.setCurrentItem(1);
        clickText(kf, "确定");
        idleUntil(kf::isFinishing, "the choice saved");
        assertTrue(ShadowToast.showedToast("设置成功"));
        // The saved row is looked up by the owner's shop id, and its user_id must be the clerk's.
        JsonObject set = backend.store().table("chat_supports").first(c -> Json.integer(c, "shop_id") == owner.shopId());
        assertEquals(clerk.userId(), Json.integer(set, "user_id"));
        // Exactly one row remains for the shop, so the choice replaced the seeded row instead of
        // adding a second one.
        assertEquals(1, backend.store().table("chat_supports").where("shop_id", owner.shopId()).size());
    }
}
