/*
 * Tests the invite screen for a shop with and without the paid version. The paid path marks the
 * shop as bought, lets the home screen set CustomApp.isPlusVersion, then checks the invite code
 * shown and copied to the clipboard, the reward text from activity_links and the invite card with
 * its way to the records screen. Another test opens the card with a null shop extra, and the last
 * checks that an unpaid shop has its code hidden and is sent to the upgrade screen.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.HighVersionActivity;
import com.calritia.snailshop.bean.ShopDetailBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.AppHomeActivity;
import com.calritia.snailshop.view.activity.InviteActivity;
import com.calritia.snailshop.view.activity.InviteRecordActivity;
import com.calritia.snailshop.view.activity.InviteShareActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;
import backend.Shops;

/**
 * Invite «邀请有奖» (nothing starts it: opened as Android would from the manifest): a shop of
 * the paid version copies its invite code and opens the invite card «分享秘籍邀请»; any other shop
 * is offered the paid version instead.
 */
@RunWith(StartRunner.class)
public class InviteJobsTest {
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
     * Reads the signed-in store's invite_code from the backend, the value the screen must show and
     * copy.
     */
    private String inviteCode() {
        return Json.str(backend.shops().store(CustomApp.storeId), "invite_code");
    }

    @Test
    public void aPaidShopCopiesItsCodeAndOpensTheInviteCard() {
        Activity signIn = signIn(backend, "18100818021", "secret8021", "邀请有奖店");
        // the reward text, a link of the platform (taken out again for the other tests)
        JsonObject reward = backend.store().table("activity_links").insert("id", Json.obj("code", "invite_info",
                "url", "每邀请一家店铺认证成功奖励100蜗牛币", "mark", "", "image", "", "desc", ""));
        // The reward text sits in the url field of the invite_info row; finally removes that row
        // even when an assertion fails, so other tests never see it.
        try {
            inviteWithPaidVersion(signIn);
        } finally {
            backend.store().table("activity_links").remove(Json.integer(reward, "id"));
        }
    }

    private void inviteWithPaidVersion(Activity signIn) {
        backend.shops().markBought(Integer.parseInt(CustomApp.shopId), Shops.PLUS);
        // the home screen learns the shop's version
        launch(new Intent(signIn, AppHomeActivity.class));
        // The invite screen is opened only after CustomApp.isPlusVersion turns true, since the
        // paid path depends on it.
        idleUntil(() -> CustomApp.isPlusVersion, "the paid version known");

        Activity invite = launch(new Intent(signIn, InviteActivity.class));
        assertEquals("邀请有奖", text(invite, R.id.title_name));
        String code = inviteCode();
        idleUntil(() -> code.equals(text(invite, R.id.tv_invite_code)), "the shop's invite code");
        idleUntil(() -> "每邀请一家店铺认证成功奖励100蜗牛币".equals(text(invite, R.id.tv_invite_reward)), "the reward");
        assertEquals(View.VISIBLE, view(invite, R.id.tv_invite_code).getVisibility());

        click(invite, R.id.tv_invite_code);
        assertTrue(ShadowToast.showedToast("邀请码已复制"));
        ClipboardManager clip = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first clip item must hold the same code the screen shows.
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());

        // the invite card: the shop's name and its sign-up code
        click(invite, R.id.tv_invite_submit);
        Intent toCard = nextIntent(invite);
        assertEquals(InviteShareActivity.class.getName(), toCard.getComponent().getClassName());
        // The shop travels as a Parcelable extra; its invite_url must end with the code, so the
        // card points at this shop's code.
        ShopDetailBean shop = toCard.getExtras().getParcelable("shop");
        assertTrue(shop.getInvite_url(), shop.getInvite_url().endsWith("invite?code=" + code));
        Activity card = launch(toCard);
        idleUntil(() -> "邀请有奖店".equals(text(card, R.id.tv_invite_share_name)), "the invite card");
        assertEquals("邀请您加入蜗牛小店", text(card, R.id.tv_invite_share_desc));
        assertTrue(backend.calls().contains("GET v2/User/getUserInfo"));

        // «邀请记录»
        click(card, R.id.title_right);
        assertEquals(InviteRecordActivity.class.getName(), nextIntent(card).getComponent().getClassName());
    }

    @Test
    public void theInviteCardOpenedBeforeTheShopLoadedStillShows() {
        Activity signIn = signIn(backend, "18100818023", "secret8023", "邀请早开店");
        // «分享秘籍邀请» tapped before the shop's detail arrived: InviteActivity passes its shop, still null
        Activity card = launch(new Intent(signIn, InviteShareActivity.class).putExtra("shop", (ShopDetailBean) null));
        idleUntil(() -> "邀请您加入蜗牛小店".equals(text(card, R.id.tv_invite_share_desc)), "the invite card");
    }

    @Test
    public void aShopWithoutThePaidVersionIsOfferedItInstead() {
        Activity signIn = signIn(backend, "18100818022", "secret8022", "普通邀请店");
        Activity invite = launch(new Intent(signIn, InviteActivity.class));
        // Waits for the shop detail request first, so the hidden code is checked after the screen
        // knows the version, not merely before anything loaded.
        idleUntil(() -> backend.calls().contains("POST v2/Shop/detail"), "the shop's detail");
        assertEquals(View.GONE, view(invite, R.id.tv_invite_code).getVisibility());

        click(invite, R.id.tv_invite_submit);
        MaterialDialog tip = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(tip.getContentView().getText().toString().startsWith("您还不是"));
        // The dialog's positive button leads to the paid-version screen.
        tip.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals(HighVersionActivity.class.getName(), nextIntent(invite).getComponent().getClassName());
    }
}
