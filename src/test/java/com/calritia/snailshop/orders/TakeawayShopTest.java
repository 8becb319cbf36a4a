/*
 * Covers two editors of 店铺资料 under Robolectric. bound signs in and inserts an ele_shops row with
 * name, description and content, returning the stored object that the assertions read; elmShop
 * launches 店铺资料 from signIn and checks its title. One test pauses the store through 营业状态 and
 * reopens 店铺资料 to see the new status. The other edits 公告简介, first with an announcement the backend
 * refuses, then with one it accepts. bound must run first, because it sets signIn.
 */
package com.calritia.snailshop.orders;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.ElmShopActivity;
import com.calritia.snailshop.view.activity.ElmShopBusinessActivity;
import com.calritia.snailshop.view.activity.ElmShopDescActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/**
 * Takeaway: the bound 饿了么 store's «店铺资料» — its business paused «营业状态» and its
 * introduction and announcement «公告简介» edited.
 */
@RunWith(StartRunner.class)
public class TakeawayShopTest {
    private BackendServer backend;
    /**
     * Set by bound and used by elmShop as the launching context.
     */
    private Activity signIn;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /** A shop whose 饿了么 store is bound; «店铺资料» as the takeaway product home opens it. */
    private JsonObject bound(String phone, String shop) {
        // The password is "secret" followed by the phone's last four digits, which is what
        // substring(7) leaves of an eleven-digit phone.
        signIn = StartSupport.signIn(backend, phone, "secret" + phone.substring(7), shop);
        // description is shown as the introduction and content as the announcement in 公告简介.
        return backend.store().table("ele_shops").insert("id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                "status", 1, "phone", phone, "name", shop + "外卖", "province", "浙江省", "city", "杭州市",
                "county", "西湖区", "address", "文三路1号", "description", "老店", "content", "满50包邮"));
    }

    private Activity elmShop(Activity from) {
        Activity shop = launch(new Intent(from, ElmShopActivity.class));
        assertEquals("店铺资料", text(shop, R.id.title_name));
        return shop;
    }

    @Test
    public void theStoresBusinessIsPaused() {
        JsonObject ele = bound("13903060051", "外卖营业店");
        Activity home = elmShop(signIn);
        // The status and the name are shown only after the store loads, hence the wait.
        idleUntil(() -> texts(home).contains("营业中"), "the store's status");
        assertTrue(texts(home).toString(), texts(home).contains("外卖营业店外卖"));

        click(home, R.id.ll_elm_shop_status);
        Activity business = follow(home);
        assertTrue(business instanceof ElmShopBusinessActivity);
        assertEquals("营业状态", text(business, R.id.title_name));
        RadioButton open = view(business, R.id.rb_elm_shop_business_open);
        // The open button is checked once the stored status has loaded.
        idleUntil(open::isChecked, "the store open");

        ((RadioButton) view(business, R.id.rb_elm_shop_business_pause)).performClick();
        click(business, R.id.tv_elm_shop_business_save);
        idleUntil(business::isFinishing, "the status saved");
        assertTrue(ShadowToast.showedToast("保存成功"));
        // Pausing and saving stores business_status 1 and finishes the screen with 保存成功.
        assertEquals(1, Json.integer(ele, "business_status"));

        // «店铺资料» opened again shows the store paused
        Activity again = elmShop(signIn);
        // The reopened screen loads the status again, so the wait proves the change was stored.
        idleUntil(() -> texts(again).contains("暂停营业"), "the paused status");
    }

    @Test
    public void theAnnouncementIsEditedAndAFailureKeepsTheText() {
        JsonObject ele = bound("13903060052", "外卖公告店");
        Activity shop = elmShop(signIn);
        click(shop, R.id.ll_elm_shop_desc);
        Activity desc = follow(shop);
        assertTrue(desc instanceof ElmShopDescActivity);
        assertEquals("公告简介", text(desc, R.id.title_name));
        idleUntil(() -> "满50包邮".equals(text(desc, R.id.ed_elm_shop_desc_announcement)), "the stored announcement");
        assertEquals("老店", text(desc, R.id.ed_elm_shop_desc_simple));

        // an announcement the platform refuses: the answer is shown and the screen stays
        type(desc, R.id.ed_elm_shop_desc_announcement, "长".repeat(501));
        click(desc, R.id.tv_elm_shop_desc_save);
        idleUntil(() -> ShadowToast.showedToast("公告不能超过500字"), "the refusal");
        // After the refusal the screen stays open and the stored announcement is unchanged.
        assertFalse(desc.isFinishing());
        assertEquals("满50包邮", Json.str(ele, "content"));

        type(desc, R.id.ed_elm_shop_desc_simple, "十年老店");
        type(desc, R.id.ed_elm_shop_desc_announcement, "满80包邮");
        click(desc, R.id.tv_elm_shop_desc_save);
        idleUntil(desc::isFinishing, "the announcement saved");
        // Both fields are sent in one save, and each one is stored.
        assertEquals("十年老店", Json.str(ele, "description"));
        assertEquals("满80包邮", Json.str(ele, "content"));
    }
}
