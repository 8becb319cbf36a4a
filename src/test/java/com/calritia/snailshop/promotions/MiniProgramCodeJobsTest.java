/*
 * Tests the picker for the pages a poster's code may open, which is read from the
 * qr_image_activities rows and filtered by kind. With no title, the kind-0 pages are listed; a
 * group-buy page sends the user to pick a group buy and returns the page url with a request whose
 * type and id come from that pick. With the official-account title, the kind-1 pages are listed;
 * one of them asks for the follow text and link, and the app then stores a wx_qr_codes row and
 * returns its url. Each result is relayed back by hand with receiveResult.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.SpcRequsetBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.SmallProgramCodeManagerActivity;
import com.calritia.snailshop.view.activity.SpcFightGroupActivity;
import com.calritia.snailshop.view.activity.WxSubscriptionSetFocusTextActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import backend.BackendServer;
import backend.Json;

/**
 * A poster's codes: a mini-program code «添加小程序码» opening a group buy «拼团» (the group buy is
 * chosen), and an official-account QR code «添加微信公众号二维码» with the text shown after following
 * «关注后提示文字».
 */
@RunWith(StartRunner.class)
public class MiniProgramCodeJobsTest {
    /**
     * Created in setUp; it seeds the code pages and group buys and is used to read the made code.
     */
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

    /**
     * Only group buys with status 1 and is_join 1 should appear in the chooser's first tab; the
     * other two rows each break one of these conditions.
     */
    private JsonObject group(int shop, String title, int status, int joined) {
        return backend.store().table("fight_groups").insert("id", Json.obj("shop_id", shop, "title", title,
                "pin_price", 49, "origin_price", 69, "status", status, "brand_id", 0, "is_join", joined));
    }

    @Test
    public void aRunningJoinedGroupBuyIsChosenForTheCode() {
        Activity signIn = signIn(backend, "15000061018", "secret61018", "小程序码店");
        int shop = Integer.parseInt(CustomApp.shopId);
        // The kind-0 page of type 6 is the group-buy page, and the kind-1 page must not show
        // without the title.
        backend.store().table("qr_image_activities").insert("id", Json.obj("pid", 0, "kind", 0, "type", 6,
                "desc", "拼团详情页", "url", "pages/pin/detail", "plus_level", 0));
        backend.store().table("qr_image_activities").insert("id", Json.obj("pid", 0, "kind", 1, "type", -2,
                "desc", "公众号关注页", "url", "", "plus_level", 0));
        JsonObject joined = group(shop, "罐头五人团", 1, 1);
        group(shop, "猫砂三人团", 2, 1);
        group(shop, "自建两人团", 1, 0);

        // as a poster's editor asks for a mini-program code
        Activity codes = launch(new Intent(signIn, SmallProgramCodeManagerActivity.class));
        assertEquals("添加小程序码", ((TextView) view(codes, R.id.title_name)).getText().toString());
        RecyclerView kinds = view(codes, R.id.rv_spcm_list);
        // Without the title extra, only kind-0 pages are listed.
        idleUntil(() -> listTexts(kinds).contains("拼团详情页"), "the pages a code may open");
        assertFalse(listTexts(kinds).contains("公众号关注页"));

        listRow(kinds, "拼团详情页").performClick();
        Intent pick = nextIntent(codes);
        assertEquals(SpcFightGroupActivity.class.getName(), pick.getComponent().getClassName());
        Activity groups = launch(pick);
        assertEquals("拼团", ((TextView) view(groups, R.id.title_name)).getText().toString());
        // the first tab, the group buys the shop joined that have not ended
        ViewPager pager = view(groups, R.id.vp_spc_fg_groups);
        idle();
        RecyclerView list = PromoSupport.find(((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView(),
                RecyclerView.class);
        idleUntil(() -> listTexts(list).contains("罐头五人团"), "the joined group buys");
        // The status-2 group and the one not joined are both left out of the first tab.
        assertFalse(listTexts(list).toString(), listTexts(list).contains("猫砂三人团"));
        assertFalse(listTexts(list).toString(), listTexts(list).contains("自建两人团"));

        listRow(list, "罐头五人团").performClick();
        // The tap alone finishes the chooser with RESULT_OK and the group buy's id.
        assertTrue(groups.isFinishing());
        Intent chosen = Shadows.shadowOf(groups).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(groups).getResultCode());
        assertEquals(Json.integer(joined, "id"), chosen.getIntExtra("id", 0));

        // the chosen group buy comes back: the code's page and its request go back to the poster
        Shadows.shadowOf(codes).receiveResult(pick, Activity.RESULT_OK, chosen);
        assertTrue(codes.isFinishing());
        Intent result = Shadows.shadowOf(codes).getResultIntent();
        assertEquals("pages/pin/detail", result.getStringExtra("url"));
        SpcRequsetBean request = result.getParcelableExtra("request");
        assertEquals(6, request.getType());
        assertEquals(Json.integer(joined, "id"), request.getNeed_id());
    }

    @Test
    public void anOfficialAccountCodeCarriesTheFollowTextAndLink() {
        Activity signIn = signIn(backend, "15000061019", "secret61019", "公众号码店");
        int shop = Integer.parseInt(CustomApp.shopId);
        backend.store().table("qr_image_activities").insert("id", Json.obj("pid", 0, "kind", 1, "type", -2,
                "desc", "关注后跳转链接", "url", "", "plus_level", 0));
        backend.store().table("qr_image_activities").insert("id", Json.obj("pid", 0, "kind", 1, "type", 0,
                "desc", "关注后打开首页", "url", "", "plus_level", 0));

        // as a poster's editor asks for the official account's QR code
        Activity codes = launch(new Intent(signIn, SmallProgramCodeManagerActivity.class)
                .putExtra("title", "添加微信公众号二维码"));
        RecyclerView kinds = view(codes, R.id.rv_spcm_list);
        idleUntil(() -> listTexts(kinds).contains("关注后跳转链接"), "the official account's pages");
        // a page's code is begun first, and its text screen left without an answer
        listRow(kinds, "关注后打开首页").performClick();
        // Cancelling the text screen for the type-0 page leaves the picker open, so a second page
        // can still be chosen.
        Shadows.shadowOf(codes).receiveResult(nextIntent(codes), Activity.RESULT_CANCELED, null);
        listRow(kinds, "关注后跳转链接").performClick();
        Intent ask = nextIntent(codes);
        Activity focus = launch(ask);
        assertEquals(WxSubscriptionSetFocusTextActivity.class, focus.getClass());
        assertEquals("关注后提示文字", ((TextView) view(focus, R.id.title_name)).getText().toString());

        // both are needed, the link first
        type(focus, R.id.ed_wx_sub_focus_text, "关注领新客券");
        // Saving with only the text typed is refused with a toast and the screen stays open, so
        // the link is the first field checked.
        click(focus, R.id.title_right);
        assertEquals("请输入自定义链接", lastToast());
        assertFalse(focus.isFinishing());
        type(focus, R.id.ed_wx_sub_focus_link, "https://shop.example/welcome");
        click(focus, R.id.title_right);
        assertTrue(focus.isFinishing());
        Intent typed = Shadows.shadowOf(focus).getResultIntent();

        // the code is made with the link as its scene and the text as its content
        Shadows.shadowOf(codes).receiveResult(ask, Activity.RESULT_OK, typed);
        idleUntil(codes::isFinishing, "the code made");
        // The shop's stored code has out_kind 2, scene holds the typed link and content holds the
        // typed text, and its url is also the url returned to the poster.
        JsonObject code = backend.store().table("wx_qr_codes").first(c -> Json.integer(c, "shop_id") == shop);
        assertEquals(2, Json.integer(code, "out_kind"));
        assertEquals("https://shop.example/welcome", Json.str(code, "scene"));
        assertEquals("关注领新客券", Json.str(code, "content"));
        assertEquals(Json.str(code, "url"), Shadows.shadowOf(codes).getResultIntent().getStringExtra("url"));
    }
}
